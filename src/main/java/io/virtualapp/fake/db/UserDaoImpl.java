/*
 * Reads and writes User records in the user table through a RoomDatabase. insert upserts with
 * INSERT OR REPLACE, update rewrites the row whose userName matches, deleteAll empties the table,
 * and getUser maps the first row of an unfiltered select back to a User, or returns null when the
 * table is empty. Each write runs in its own transaction, which commits only when the statement
 * finishes without throwing. The insert and update adapters bind the same 28 columns in the same
 * order. Any column change must be mirrored in both SQL strings, both bind methods and the getUser
 * mapping.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.virtualapp.fake.modules.User;

public class UserDaoImpl implements UserDao {
	/**
	 * Database whose transactions wrap every write and which runs the select in getUser.
	 */
	private final RoomDatabase __db;
	/**
	 * Adapter used by insert. Its SQL comes from createQuery and its parameters from bind.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfUser;
	/**
	 * Adapter used by update. bind fills all 28 SET values plus the userName key.
	 */
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;
	/**
	 * Statement for deleteAll. It is acquired before each use and released afterwards so the
	 * compiled DELETE can be reused.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public UserDaoImpl(RoomDatabase db) {
		__db = db;
		__insertionAdapterOfUser = new EntityInsertionAdapter<User>(db) {
			@Override
			public String createQuery() {
				// OR REPLACE deletes and replaces any row clashing on a unique or primary key, so
				// inserting a User that already exists overwrites it instead of failing.
				return "INSERT OR REPLACE INTO `user`(`userName`,`userId`,`inviteId`,`fatherId`,`versionCode`,`googleVersionCode`,`startTime`,`deadLine`,`vipType`,`inviteNum`,`virtualId`,`stonetime`,`channel`,`tag`,`inChina`,`points`,`imsis`,`imeis`,`proxyid`,`leftmoney`,`appurl`,`totalmoney`,`totalnum`,`proxyratio`,`zfb`,`realname`,`validnum`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, User value) {
				// Parameters are 1-based and match the column list above: 1 is userName through 28
				// for status. Each String getter that returns null is bound as SQL NULL, never as
				// an empty string.
				if (value.getUserName() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getUserName());
				}
				if (value.getUserId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getUserId());
				}
				if (value.getInviteId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getInviteId());
				}
				if (value.getFatherId() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getFatherId());
				}
				if (value.getVersionCode() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getVersionCode());
				}
				if (value.getGoogleVersionCode() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getGoogleVersionCode());
				}
				// startTime, deadLine, vipType and inviteNum are bound with bindLong and have no
				// null check. getUser reads the first two back with getLong and the other two with
				// getInt.
				stmt.bindLong(7, value.getStartTime());
				stmt.bindLong(8, value.getDeadLine());
				stmt.bindLong(9, value.getVipType());
				stmt.bindLong(10, value.getInviteNum());
				if (value.getVirtualId() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getVirtualId());
				}
				// stonetime is stored as a long and read back with getLong.
				stmt.bindLong(12, value.getStonetime());
				if (value.getChannel() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getChannel());
				}
				// tag, inChina and points are bound as longs but read back with getInt. A stored
				// value outside the int range would be narrowed on read.
				stmt.bindLong(14, value.getTag());
				stmt.bindLong(15, value.getInChina());
				stmt.bindLong(16, value.getPoints());
				// From imsis through status, every field is a String bound the same way: NULL when
				// absent, text otherwise.
				if (value.getImsis() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getImsis());
				}
				if (value.getImeis() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getImeis());
				}
				if (value.getProxyid() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getProxyid());
				}
				if (value.getLeftmoney() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getLeftmoney());
				}
				if (value.getAppurl() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, value.getAppurl());
				}
				if (value.getTotalmoney() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getTotalmoney());
				}
				if (value.getTotalnum() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, value.getTotalnum());
				}
				if (value.getProxyratio() == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindString(24, value.getProxyratio());
				}
				if (value.getZfb() == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindString(25, value.getZfb());
				}
				if (value.getRealname() == null) {
					stmt.bindNull(26);
				} else {
					stmt.bindString(26, value.getRealname());
				}
				if (value.getValidnum() == null) {
					stmt.bindNull(27);
				} else {
					stmt.bindString(27, value.getValidnum());
				}
				if (value.getStatus() == null) {
					stmt.bindNull(28);
				} else {
					stmt.bindString(28, value.getStatus());
				}
			}
		};
		__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(db) {
			@Override
			public String createQuery() {
				// The row is found by userName rather than userId. A User whose userName matches
				// no row updates nothing and raises no error. OR ABORT stops the statement on a
				// constraint failure.
				return "UPDATE OR ABORT `user` SET `userName` = ?,`userId` = ?,`inviteId` = ?,`fatherId` = ?,`versionCode` = ?,`googleVersionCode` = ?,`startTime` = ?,`deadLine` = ?,`vipType` = ?,`inviteNum` = ?,`virtualId` = ?,`stonetime` = ?,`channel` = ?,`tag` = ?,`inChina` = ?,`points` = ?,`imsis` = ?,`imeis` = ?,`proxyid` = ?,`leftmoney` = ?,`appurl` = ?,`totalmoney` = ?,`totalnum` = ?,`proxyratio` = ?,`zfb` = ?,`realname` = ?,`validnum` = ?,`status` = ? WHERE `userName` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, User value) {
				// Indexes 1–28 match the SET list in createQuery, in the same order as the insert
				// adapter.
				if (value.getUserName() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getUserName());
				}
				if (value.getUserId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getUserId());
				}
				if (value.getInviteId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getInviteId());
				}
				if (value.getFatherId() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getFatherId());
				}
				if (value.getVersionCode() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getVersionCode());
				}
				if (value.getGoogleVersionCode() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getGoogleVersionCode());
				}
				stmt.bindLong(7, value.getStartTime());
				stmt.bindLong(8, value.getDeadLine());
				stmt.bindLong(9, value.getVipType());
				stmt.bindLong(10, value.getInviteNum());
				if (value.getVirtualId() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getVirtualId());
				}
				stmt.bindLong(12, value.getStonetime());
				if (value.getChannel() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getChannel());
				}
				stmt.bindLong(14, value.getTag());
				stmt.bindLong(15, value.getInChina());
				stmt.bindLong(16, value.getPoints());
				if (value.getImsis() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getImsis());
				}
				if (value.getImeis() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getImeis());
				}
				if (value.getProxyid() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getProxyid());
				}
				if (value.getLeftmoney() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getLeftmoney());
				}
				if (value.getAppurl() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, value.getAppurl());
				}
				if (value.getTotalmoney() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getTotalmoney());
				}
				if (value.getTotalnum() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, value.getTotalnum());
				}
				if (value.getProxyratio() == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindString(24, value.getProxyratio());
				}
				if (value.getZfb() == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindString(25, value.getZfb());
				}
				if (value.getRealname() == null) {
					stmt.bindNull(26);
				} else {
					stmt.bindString(26, value.getRealname());
				}
				if (value.getValidnum() == null) {
					stmt.bindNull(27);
				} else {
					stmt.bindString(27, value.getValidnum());
				}
				if (value.getStatus() == null) {
					stmt.bindNull(28);
				} else {
					stmt.bindString(28, value.getStatus());
				}
				// Parameter 29 feeds WHERE userName = ?. It comes from the same getter as
				// parameter 1, so userName is rewritten with its own value. A null userName
				// matches no row, because NULL = NULL is not true in SQL.
				if (value.getUserName() == null) {
					stmt.bindNull(29);
				} else {
					stmt.bindString(29, value.getUserName());
				}
			}
		};
		// Holds the text of the unconditional DELETE. The shared statement compiles it for use by
		// deleteAll.
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM user";
				return _query;
			}
		};
	}

	@Override
	public void insert(final User user) {
		// If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
		// insert back.
		__db.beginTransaction();
		try {
			__insertionAdapterOfUser.insert(user);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final User user) {
		__db.beginTransaction();
		try {
			// handle runs the UPDATE for this one entity. The affected-row count it returns is
			// ignored, so callers cannot tell whether a row matched.
			__updateAdapterOfUser.handle(user);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteAll() {
		// The statement is acquired before the transaction opens. It is released only after
		// endTransaction, in the finally block, so it is returned even if the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();
		try {
			// Removes every row. On an empty table this is a no-op that still commits.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Releasing after endTransaction hands the statement back to the shared holder for the
			// next deleteAll call.
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}

	@Override
	public User getUser() {
		final String _sql = "SELECT * FROM user";
		// Zero arguments are passed because the select has no placeholders. The pooled query is
		// released in the finally block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The query has no WHERE or ORDER BY, so which row comes first is left to SQLite.
		final Cursor _cursor = __db.query(_statement);
		try {
			// Each lookup throws IllegalArgumentException if the column is missing, so a table out
			// of step with these 28 names fails before any row is read.
			final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfInviteId = _cursor.getColumnIndexOrThrow("inviteId");
			final int _cursorIndexOfFatherId = _cursor.getColumnIndexOrThrow("fatherId");
			final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
			final int _cursorIndexOfGoogleVersionCode = _cursor.getColumnIndexOrThrow("googleVersionCode");
			final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
			final int _cursorIndexOfDeadLine = _cursor.getColumnIndexOrThrow("deadLine");
			final int _cursorIndexOfVipType = _cursor.getColumnIndexOrThrow("vipType");
			final int _cursorIndexOfInviteNum = _cursor.getColumnIndexOrThrow("inviteNum");
			final int _cursorIndexOfVirtualId = _cursor.getColumnIndexOrThrow("virtualId");
			final int _cursorIndexOfStonetime = _cursor.getColumnIndexOrThrow("stonetime");
			final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
			final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
			final int _cursorIndexOfInChina = _cursor.getColumnIndexOrThrow("inChina");
			final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
			final int _cursorIndexOfImsis = _cursor.getColumnIndexOrThrow("imsis");
			final int _cursorIndexOfImeis = _cursor.getColumnIndexOrThrow("imeis");
			final int _cursorIndexOfProxyid = _cursor.getColumnIndexOrThrow("proxyid");
			final int _cursorIndexOfLeftmoney = _cursor.getColumnIndexOrThrow("leftmoney");
			final int _cursorIndexOfAppurl = _cursor.getColumnIndexOrThrow("appurl");
			final int _cursorIndexOfTotalmoney = _cursor.getColumnIndexOrThrow("totalmoney");
			final int _cursorIndexOfTotalnum = _cursor.getColumnIndexOrThrow("totalnum");
			final int _cursorIndexOfProxyratio = _cursor.getColumnIndexOrThrow("proxyratio");
			final int _cursorIndexOfZfb = _cursor.getColumnIndexOrThrow("zfb");
			final int _cursorIndexOfRealname = _cursor.getColumnIndexOrThrow("realname");
			final int _cursorIndexOfValidnum = _cursor.getColumnIndexOrThrow("validnum");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final User _result;
			// Only the first row is mapped, and any others are ignored. An empty table makes
			// getUser return null, so callers must check for it.
			if(_cursor.moveToFirst()) {
				// User is built with its no-argument constructor, and then each column is copied
				// through its setter.
				_result = new User();
				final String _tmpUserName;
				// getString returns null for a NULL column, so a value stored as NULL comes back
				// as null.
				_tmpUserName = _cursor.getString(_cursorIndexOfUserName);
				_result.setUserName(_tmpUserName);
				final String _tmpUserId;
				_tmpUserId = _cursor.getString(_cursorIndexOfUserId);
				_result.setUserId(_tmpUserId);
				final String _tmpInviteId;
				_tmpInviteId = _cursor.getString(_cursorIndexOfInviteId);
				_result.setInviteId(_tmpInviteId);
				final String _tmpFatherId;
				_tmpFatherId = _cursor.getString(_cursorIndexOfFatherId);
				_result.setFatherId(_tmpFatherId);
				final String _tmpVersionCode;
				_tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
				_result.setVersionCode(_tmpVersionCode);
				final String _tmpGoogleVersionCode;
				_tmpGoogleVersionCode = _cursor.getString(_cursorIndexOfGoogleVersionCode);
				_result.setGoogleVersionCode(_tmpGoogleVersionCode);
				final long _tmpStartTime;
				// startTime, deadLine and stonetime use getLong, matching how bind stored them.
				_tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
				_result.setStartTime(_tmpStartTime);
				final long _tmpDeadLine;
				_tmpDeadLine = _cursor.getLong(_cursorIndexOfDeadLine);
				_result.setDeadLine(_tmpDeadLine);
				final int _tmpVipType;
				// A NULL in an integer column comes back from getInt as 0, not null.
				_tmpVipType = _cursor.getInt(_cursorIndexOfVipType);
				_result.setVipType(_tmpVipType);
				final int _tmpInviteNum;
				_tmpInviteNum = _cursor.getInt(_cursorIndexOfInviteNum);
				_result.setInviteNum(_tmpInviteNum);
				final String _tmpVirtualId;
				_tmpVirtualId = _cursor.getString(_cursorIndexOfVirtualId);
				_result.setVirtualId(_tmpVirtualId);
				final long _tmpStonetime;
				_tmpStonetime = _cursor.getLong(_cursorIndexOfStonetime);
				_result.setStonetime(_tmpStonetime);
				final String _tmpChannel;
				_tmpChannel = _cursor.getString(_cursorIndexOfChannel);
				_result.setChannel(_tmpChannel);
				final int _tmpTag;
				_tmpTag = _cursor.getInt(_cursorIndexOfTag);
				_result.setTag(_tmpTag);
				final int _tmpInChina;
				// inChina is read as a plain int, not converted to a boolean.
				_tmpInChina = _cursor.getInt(_cursorIndexOfInChina);
				_result.setInChina(_tmpInChina);
				final int _tmpPoints;
				_tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
				_result.setPoints(_tmpPoints);
				final String _tmpImsis;
				_tmpImsis = _cursor.getString(_cursorIndexOfImsis);
				_result.setImsis(_tmpImsis);
				final String _tmpImeis;
				_tmpImeis = _cursor.getString(_cursorIndexOfImeis);
				_result.setImeis(_tmpImeis);
				final String _tmpProxyid;
				_tmpProxyid = _cursor.getString(_cursorIndexOfProxyid);
				_result.setProxyid(_tmpProxyid);
				final String _tmpLeftmoney;
				_tmpLeftmoney = _cursor.getString(_cursorIndexOfLeftmoney);
				_result.setLeftmoney(_tmpLeftmoney);
				final String _tmpAppurl;
				_tmpAppurl = _cursor.getString(_cursorIndexOfAppurl);
				_result.setAppurl(_tmpAppurl);
				final String _tmpTotalmoney;
				_tmpTotalmoney = _cursor.getString(_cursorIndexOfTotalmoney);
				_result.setTotalmoney(_tmpTotalmoney);
				final String _tmpTotalnum;
				_tmpTotalnum = _cursor.getString(_cursorIndexOfTotalnum);
				_result.setTotalnum(_tmpTotalnum);
				final String _tmpProxyratio;
				_tmpProxyratio = _cursor.getString(_cursorIndexOfProxyratio);
				_result.setProxyratio(_tmpProxyratio);
				final String _tmpZfb;
				_tmpZfb = _cursor.getString(_cursorIndexOfZfb);
				_result.setZfb(_tmpZfb);
				final String _tmpRealname;
				_tmpRealname = _cursor.getString(_cursorIndexOfRealname);
				_result.setRealname(_tmpRealname);
				final String _tmpValidnum;
				_tmpValidnum = _cursor.getString(_cursorIndexOfValidnum);
				_result.setValidnum(_tmpValidnum);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
				_result.setStatus(_tmpStatus);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Runs even if mapping throws. The cursor is closed, then the pooled query is
			// returned.
			_cursor.close();
			_statement.release();
		}
	}
}
