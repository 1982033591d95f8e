/*
 * Persists UserInfo objects in the user_info table, where updates and lookups match on the userId
 * column. The constructor builds an insertion adapter and an update adapter over the same eighteen
 * columns in the same order. insert and update each run one adapter inside a transaction.
 * findByUserId runs a one-parameter query and maps at most one row back into a UserInfo, or
 * returns null. The bind methods and the SQL column lists must stay in step, since parameters are
 * matched by position only.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.virtualapp.fake.modules.UserInfo;

public class UserInfoDaoImpl implements UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfo;

  public UserInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that clashes on a key or unique constraint and writes the new
        // values. Inserting a stored user again therefore overwrites that user instead of failing.
        return "INSERT OR REPLACE INTO `user_info`(`userId`,`inviteId`,`fatherId`,`versionCode`,`googleVersionCode`,`startTime`,`deadLine`,`vipType`,`inviteNum`,`bind`,`vipPhone`,`oldImei`,`channel`,`tag`,`inChina`,`points`,`imsi`,`isExpired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Each nullable string is stored as SQL NULL via bindNull, and findByUserId reads it back
        // as null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getInviteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInviteId());
        }
        if (value.getFatherId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFatherId());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersionCode());
        }
        if (value.getGoogleVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoogleVersionCode());
        }
        // Positions 6 to 10 and 14 to 16 are bound as integers. On reading, startTime and deadLine
        // use getLong and the rest use getInt.
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getDeadLine());
        stmt.bindLong(8, value.getVipType());
        stmt.bindLong(9, value.getInviteNum());
        stmt.bindLong(10, value.getBind());
        if (value.getVipPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVipPhone());
        }
        if (value.getOldImei() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOldImei());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChannel());
        }
        stmt.bindLong(14, value.getTag());
        stmt.bindLong(15, value.getInChina());
        stmt.bindLong(16, value.getPoints());
        if (value.getImsi() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImsi());
        }
        final int _tmp;
        // isExpired is stored as 1 or 0, since SQLite has no boolean type, and reading treats any
        // nonzero value as true.
        _tmp = value.isExpired() ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, and the transaction in update then rolls back.
        // Positions 1 to 18 carry the new values, and position 19 selects the row.
        return "UPDATE OR ABORT `user_info` SET `userId` = ?,`inviteId` = ?,`fatherId` = ?,`versionCode` = ?,`googleVersionCode` = ?,`startTime` = ?,`deadLine` = ?,`vipType` = ?,`inviteNum` = ?,`bind` = ?,`vipPhone` = ?,`oldImei` = ?,`channel` = ?,`tag` = ?,`inChina` = ?,`points` = ?,`imsi` = ?,`isExpired` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getInviteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInviteId());
        }
        if (value.getFatherId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFatherId());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersionCode());
        }
        if (value.getGoogleVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoogleVersionCode());
        }
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getDeadLine());
        stmt.bindLong(8, value.getVipType());
        stmt.bindLong(9, value.getInviteNum());
        stmt.bindLong(10, value.getBind());
        if (value.getVipPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVipPhone());
        }
        if (value.getOldImei() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOldImei());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChannel());
        }
        stmt.bindLong(14, value.getTag());
        stmt.bindLong(15, value.getInChina());
        stmt.bindLong(16, value.getPoints());
        if (value.getImsi() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImsi());
        }
        final int _tmp;
        _tmp = value.isExpired() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // Position 19 repeats userId, so the changed row is the one whose userId equals the
        // object's own; userId is set to that same value and cannot be renamed this way. A null
        // userId makes the clause userId = NULL, which matches nothing, so no row changes.
        if (value.getUserId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserId());
        }
      }
    };
  }

  @Override
  public void insert(UserInfo ui) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // discards the write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(ui);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserInfo ui) {
    __db.beginTransaction();
    try {
      // The row count from handle is dropped. A userId with no stored row leaves the table
      // unchanged and raises nothing.
      __updateAdapterOfUserInfo.handle(ui);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfo findByUserId(String id) {
    final String _sql = "SELECT * FROM user_info WHERE userId = ?";
    // One argument slot is taken from the statement pool, and it must be released in finally once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null yields userId = NULL, which is never true, so findByUserId(null) returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // All eighteen indices are resolved by name before any row is read. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfInviteId = _cursor.getColumnIndexOrThrow("inviteId");
      final int _cursorIndexOfFatherId = _cursor.getColumnIndexOrThrow("fatherId");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
      final int _cursorIndexOfGoogleVersionCode = _cursor.getColumnIndexOrThrow("googleVersionCode");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfDeadLine = _cursor.getColumnIndexOrThrow("deadLine");
      final int _cursorIndexOfVipType = _cursor.getColumnIndexOrThrow("vipType");
      final int _cursorIndexOfInviteNum = _cursor.getColumnIndexOrThrow("inviteNum");
      final int _cursorIndexOfBind = _cursor.getColumnIndexOrThrow("bind");
      final int _cursorIndexOfVipPhone = _cursor.getColumnIndexOrThrow("vipPhone");
      final int _cursorIndexOfOldImei = _cursor.getColumnIndexOrThrow("oldImei");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfInChina = _cursor.getColumnIndexOrThrow("inChina");
      final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
      final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
      final int _cursorIndexOfIsExpired = _cursor.getColumnIndexOrThrow("isExpired");
      final UserInfo _result;
      // moveToFirst is false for an empty result, which gives null. If several rows share the
      // userId, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        final String _tmpUserId;
        // Columns are copied back in the same order as the bind methods, each with the cursor
        // getter matching its Java type.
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
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpDeadLine;
        _tmpDeadLine = _cursor.getLong(_cursorIndexOfDeadLine);
        _result.setDeadLine(_tmpDeadLine);
        final int _tmpVipType;
        _tmpVipType = _cursor.getInt(_cursorIndexOfVipType);
        _result.setVipType(_tmpVipType);
        final int _tmpInviteNum;
        _tmpInviteNum = _cursor.getInt(_cursorIndexOfInviteNum);
        _result.setInviteNum(_tmpInviteNum);
        final int _tmpBind;
        _tmpBind = _cursor.getInt(_cursorIndexOfBind);
        _result.setBind(_tmpBind);
        final String _tmpVipPhone;
        _tmpVipPhone = _cursor.getString(_cursorIndexOfVipPhone);
        _result.setVipPhone(_tmpVipPhone);
        final String _tmpOldImei;
        _tmpOldImei = _cursor.getString(_cursorIndexOfOldImei);
        _result.setOldImei(_tmpOldImei);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(_tmpChannel);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final int _tmpInChina;
        _tmpInChina = _cursor.getInt(_cursorIndexOfInChina);
        _result.setInChina(_tmpInChina);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        _result.setPoints(_tmpPoints);
        final String _tmpImsi;
        _tmpImsi = _cursor.getString(_cursorIndexOfImsi);
        _result.setImsi(_tmpImsi);
        final boolean _tmpIsExpired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExpired);
        _tmpIsExpired = _tmp != 0;
        _result.setExpired(_tmpIsExpired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
