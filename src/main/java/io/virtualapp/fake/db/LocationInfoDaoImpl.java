/*
 * Stores and reads LocationInfo objects in the location_info table through the given RoomDatabase.
 * The constructor builds three statement adapters for insert, delete and update. Each adapter
 * pairs a SQL string with a bind method that copies object fields into numbered parameters, and
 * each public write method runs one adapter inside a transaction. getAll runs a plain query and
 * rebuilds one LocationInfo per row from the cursor. Parameter positions in each bind method must
 * follow the column order in its SQL string.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.virtualapp.fake.modules.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationInfoDaoImpl implements LocationInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocationInfo;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfLocationInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocationInfo;

  public LocationInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT means a key clash throws and leaves the table as it was. nullif(?, 0) turns an id
    // of 0 into NULL, so id 0 is never stored as 0, while id 7 is stored as 7.
    this.__insertionAdapterOfLocationInfo = new EntityInsertionAdapter<LocationInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `location_info`(`id`,`latitude`,`longitude`,`addrStr`,`cityName`,`adcode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        // Null strings are stored as SQL NULL through bindNull, and getAll reads them back as null
        // with getString.
        if (value.getAddrStr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddrStr());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCityName());
        }
        if (value.getAdcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdcode());
        }
      }
    };
    // Rows are deleted by id alone, so the other fields of the passed object play no part. An id
    // with no matching row deletes nothing.
    this.__deleteAdapterOfLocationInfo = new EntityDeletionOrUpdateAdapter<LocationInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `location_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocationInfo = new EntityDeletionOrUpdateAdapter<LocationInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `location_info` SET `id` = ?,`latitude` = ?,`longitude` = ?,`addrStr` = ?,`cityName` = ?,`adcode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        if (value.getAddrStr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddrStr());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCityName());
        }
        if (value.getAdcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdcode());
        }
        // Parameter 7 feeds the WHERE clause with the same id as parameter 1. An update therefore
        // rewrites the other fields of the row with that id but never moves the row to a new id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(LocationInfo locationInfo) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back; delete and update follow the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationInfo.insert(locationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocationInfo locationInfo) {
    __db.beginTransaction();
    try {
      __deleteAdapterOfLocationInfo.handle(locationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocationInfo locationInfo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLocationInfo.handle(locationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationInfo> getAll() {
    final String _sql = "SELECT * FROM location_info";
    // No arguments are bound here. The statement comes from a shared pool and must be released in
    // finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAddrStr = _cursor.getColumnIndexOrThrow("addrStr");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfAdcode = _cursor.getColumnIndexOrThrow("adcode");
      // The list is sized from the row count, and an empty table yields an empty list rather than
      // null.
      final List<LocationInfo> _result = new ArrayList<LocationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationInfo _item;
        _item = new LocationInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpAddrStr;
        _tmpAddrStr = _cursor.getString(_cursorIndexOfAddrStr);
        _item.setAddrStr(_tmpAddrStr);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _item.setCityName(_tmpCityName);
        final String _tmpAdcode;
        _tmpAdcode = _cursor.getString(_cursorIndexOfAdcode);
        _item.setAdcode(_tmpAdcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
