/*
 * Persists VirtualSteps records in the today_step table through a RoomDatabase. The insertion
 * adapter writes with INSERT OR REPLACE, the update adapter rewrites the row matched by id, and
 * getById reads one row back into a new VirtualSteps. insert and update each run inside their own
 * transaction, so a write that throws is rolled back instead of being left half done. Both
 * adapters bind the same ten columns in the same order. A column added to the entity must be added
 * to both SQL strings, both bind methods and the cursor mapping in getById.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.virtualapp.fake.modules.VirtualSteps;

public class TodayStepDaoImpl implements VirtualStepsDao {
	/**
	 * Database that owns the transactions opened by insert and update and runs the query in
	 * getById.
	 */
	private final RoomDatabase __db;
	/**
	 * Built once in the constructor and shared by every insert call. Its statement text comes from
	 * createQuery and its parameters from bind.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfVirtualSteps;
	/**
	 * Used only for updates here. The adapter binds all SET values and then the WHERE key.
	 */
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfVirtualSteps;

	public TodayStepDaoImpl(RoomDatabase db) {
		__db = db;
		__insertionAdapterOfVirtualSteps = new EntityInsertionAdapter<VirtualSteps>(db) {
			@Override
			public String createQuery() {
				// OR REPLACE means a row clashing on a unique or primary key is deleted and
				// replaced rather than raising an error, so insert also works as an upsert.
				return "INSERT OR REPLACE INTO `today_step`(`id`,`lastVirtualStep`,`virtualId`,`lastRealStep`,`startVirtual`,`rate`,`orignalMax`,`realMax`,`hasGetMax`,`maxon`) VALUES (?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, VirtualSteps value) {
				// Parameter indexes are 1-based and must follow the column order in createQuery: 1
				// is id, 2 is lastVirtualStep, and so on up to 10 for maxon. A null id is bound as
				// SQL NULL.
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				// Both step counts are bound as doubles, but getById reads them back with
				// getFloat, which narrows the stored value to float precision.
				stmt.bindDouble(2, value.getLastVirtualStep());
				if (value.getVirtualId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getVirtualId());
				}
				stmt.bindDouble(4, value.getLastRealStep());
				final int _tmp;
				// Booleans are stored as integers, with true as 1 and false as 0. getById treats
				// any nonzero value as true.
				_tmp = value.isStartVirtual() ? 1 : 0;
				stmt.bindLong(5, _tmp);
				stmt.bindLong(6, value.getRate());
				stmt.bindLong(7, value.getOrignalMax());
				stmt.bindLong(8, value.getRealMax());
				final int _tmp_1;
				_tmp_1 = value.isHasGetMax() ? 1 : 0;
				stmt.bindLong(9, _tmp_1);
				stmt.bindLong(10, value.getMaxon());
			}
		};
		__updateAdapterOfVirtualSteps = new EntityDeletionOrUpdateAdapter<VirtualSteps>(db) {
			@Override
			public String createQuery() {
				// OR ABORT stops the statement on a constraint failure. Because update wraps it in
				// a transaction, nothing from that call is committed. A model whose id matches no
				// row changes nothing and raises no error.
				return "UPDATE OR ABORT `today_step` SET `id` = ?,`lastVirtualStep` = ?,`virtualId` = ?,`lastRealStep` = ?,`startVirtual` = ?,`rate` = ?,`orignalMax` = ?,`realMax` = ?,`hasGetMax` = ?,`maxon` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, VirtualSteps value) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				stmt.bindDouble(2, value.getLastVirtualStep());
				if (value.getVirtualId() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getVirtualId());
				}
				stmt.bindDouble(4, value.getLastRealStep());
				final int _tmp;
				_tmp = value.isStartVirtual() ? 1 : 0;
				stmt.bindLong(5, _tmp);
				stmt.bindLong(6, value.getRate());
				stmt.bindLong(7, value.getOrignalMax());
				stmt.bindLong(8, value.getRealMax());
				final int _tmp_1;
				_tmp_1 = value.isHasGetMax() ? 1 : 0;
				stmt.bindLong(9, _tmp_1);
				stmt.bindLong(10, value.getMaxon());
				// Parameter 11 feeds WHERE id = ?. It comes from the same getId as parameter 1, so
				// the id column is rewritten with its own value. A null id matches no row, because
				// NULL = NULL is not true in SQL.
				if (value.getId() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getId());
				}
			}
		};
	}

	@Override
	public void insert(final VirtualSteps model) {
		// The try/finally pattern is begin, work, mark successful, end. If the adapter throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back.
		__db.beginTransaction();
		try {
			__insertionAdapterOfVirtualSteps.insert(model);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final VirtualSteps model) {
		__db.beginTransaction();
		try {
			__updateAdapterOfVirtualSteps.handle(model);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public VirtualSteps getById(String id) {
		final String _sql = "SELECT * FROM today_step WHERE id=?";
		// The statement is taken from Room's pool sized for one argument. It must be released in
		// the finally block below so that it goes back to the pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// Binding NULL produces id=NULL, which never matches a row. getById(null) therefore
		// returns null.
		if (id == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, id);
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
			// so schema drift fails here rather than silently giving defaults.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfLastVirtualStep = _cursor.getColumnIndexOrThrow("lastVirtualStep");
			final int _cursorIndexOfVirtualId = _cursor.getColumnIndexOrThrow("virtualId");
			final int _cursorIndexOfLastRealStep = _cursor.getColumnIndexOrThrow("lastRealStep");
			final int _cursorIndexOfStartVirtual = _cursor.getColumnIndexOrThrow("startVirtual");
			final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
			final int _cursorIndexOfOrignalMax = _cursor.getColumnIndexOrThrow("orignalMax");
			final int _cursorIndexOfRealMax = _cursor.getColumnIndexOrThrow("realMax");
			final int _cursorIndexOfHasGetMax = _cursor.getColumnIndexOrThrow("hasGetMax");
			final int _cursorIndexOfMaxon = _cursor.getColumnIndexOrThrow("maxon");
			final VirtualSteps _result;
			// Only the first row is mapped, and any further rows are ignored. An empty result
			// gives null.
			if(_cursor.moveToFirst()) {
				final String _tmpId;
				_tmpId = _cursor.getString(_cursorIndexOfId);
				// The id goes through the VirtualSteps constructor, and every other column is
				// applied with a setter.
				_result = new VirtualSteps(_tmpId);
				_result.setLastVirtualStep(_cursor.getFloat(_cursorIndexOfLastVirtualStep));
				_result.setVirtualId(_cursor.getString(_cursorIndexOfVirtualId));
				_result.setLastRealStep(_cursor.getFloat(_cursorIndexOfLastRealStep));
				final boolean _tmpStartVirtual;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfStartVirtual);
				// For example, a stored 1 or 5 gives true and a stored 0 gives false.
				_tmpStartVirtual = _tmp != 0;
				_result.setStartVirtual(_tmpStartVirtual);
				final int _tmpRate;
				_tmpRate = _cursor.getInt(_cursorIndexOfRate);
				_result.setRate(_tmpRate);
				final int _tmpOrignalMax;
				_tmpOrignalMax = _cursor.getInt(_cursorIndexOfOrignalMax);
				_result.setOrignalMax(_tmpOrignalMax);
				final int _tmpRealMax;
				_tmpRealMax = _cursor.getInt(_cursorIndexOfRealMax);
				_result.setRealMax(_tmpRealMax);
				final boolean _tmpHasGetMax;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfHasGetMax);
				_tmpHasGetMax = _tmp_1 != 0;
				_result.setHasGetMax(_tmpHasGetMax);
				final int _tmpMaxon;
				_tmpMaxon = _cursor.getInt(_cursorIndexOfMaxon);
				_result.setMaxon(_tmpMaxon);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Runs even when mapping throws. The cursor is closed first, then the pooled query is
			// returned.
			_cursor.close();
			_statement.release();
		}
	}
}
