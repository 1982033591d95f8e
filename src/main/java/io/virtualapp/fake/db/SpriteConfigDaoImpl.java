/*
 * Saves and reads SpriteConfig objects in the sprite_config table through the given RoomDatabase.
 * Writes go through a single insertion adapter that binds nine fields in column order, and they
 * run inside a transaction so a failed insert leaves nothing behind. getAll and getById both run a
 * pooled query and map cursor columns to setters by name. Both close the cursor and release the
 * statement in finally. getById maps only the first row and returns null when none matches.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.virtualapp.fake.modules.SpriteConfig;

import java.util.ArrayList;
import java.util.List;

public class SpriteConfigDaoImpl implements SpriteConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSpriteConfig;

  public SpriteConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpriteConfig = new EntityInsertionAdapter<SpriteConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row whose key clashes with the new one first, so saving
        // the same Id twice keeps only the latest values. Unlike location_info, Id is bound as it
        // is, so an Id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `sprite_config`(`Id`,`Name`,`FileEle`,`PrefabName`,`ImgName`,`BigImgPath`,`SmallImgPath`,`Level`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpriteConfig value) {
        // Parameters 1 to 9 follow the column list in the INSERT text. Id and Level are bound as
        // integers, and each null string field is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFileEle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileEle());
        }
        if (value.getPrefabName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrefabName());
        }
        if (value.getImgName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgName());
        }
        if (value.getBigImgPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBigImgPath());
        }
        if (value.getSmallImgPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSmallImgPath());
        }
        stmt.bindLong(8, value.getLevel());
        final int _tmp;
        // isSelected is stored as 1 or 0, and reading maps any nonzero value back to true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
  }

  @Override
  public void insert(SpriteConfig spriteConfig) {
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpriteConfig.insert(spriteConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SpriteConfig> getAll() {
    final String _sql = "SELECT * FROM sprite_config";
    // No arguments are bound, and the pooled statement is handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved once before the loop. A missing column throws instead of yielding a
      // wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfFileEle = _cursor.getColumnIndexOrThrow("FileEle");
      final int _cursorIndexOfPrefabName = _cursor.getColumnIndexOrThrow("PrefabName");
      final int _cursorIndexOfImgName = _cursor.getColumnIndexOrThrow("ImgName");
      final int _cursorIndexOfBigImgPath = _cursor.getColumnIndexOrThrow("BigImgPath");
      final int _cursorIndexOfSmallImgPath = _cursor.getColumnIndexOrThrow("SmallImgPath");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Level");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // An empty table gives an empty list rather than null.
      final List<SpriteConfig> _result = new ArrayList<SpriteConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpriteConfig _item;
        _item = new SpriteConfig();
        final long _tmpId;
        // Id is read as a long, matching the bindLong used on insert.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpFileEle;
        _tmpFileEle = _cursor.getString(_cursorIndexOfFileEle);
        _item.setFileEle(_tmpFileEle);
        final String _tmpPrefabName;
        _tmpPrefabName = _cursor.getString(_cursorIndexOfPrefabName);
        _item.setPrefabName(_tmpPrefabName);
        final String _tmpImgName;
        _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
        _item.setImgName(_tmpImgName);
        final String _tmpBigImgPath;
        _tmpBigImgPath = _cursor.getString(_cursorIndexOfBigImgPath);
        _item.setBigImgPath(_tmpBigImgPath);
        final String _tmpSmallImgPath;
        _tmpSmallImgPath = _cursor.getString(_cursorIndexOfSmallImgPath);
        _item.setSmallImgPath(_tmpSmallImgPath);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SpriteConfig getById(String id) {
    // The SQL writes id in lower case while the column is named Id. SQLite matches column names
    // without regard to case, so the query still filters on that column.
    final String _sql = "SELECT * FROM sprite_config WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and id = NULL is never true in SQL, so getById(null) finds no
    // row and returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfFileEle = _cursor.getColumnIndexOrThrow("FileEle");
      final int _cursorIndexOfPrefabName = _cursor.getColumnIndexOrThrow("PrefabName");
      final int _cursorIndexOfImgName = _cursor.getColumnIndexOrThrow("ImgName");
      final int _cursorIndexOfBigImgPath = _cursor.getColumnIndexOrThrow("BigImgPath");
      final int _cursorIndexOfSmallImgPath = _cursor.getColumnIndexOrThrow("SmallImgPath");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("Level");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final SpriteConfig _result;
      // Only the first matching row is mapped. With no row the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new SpriteConfig();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpFileEle;
        _tmpFileEle = _cursor.getString(_cursorIndexOfFileEle);
        _result.setFileEle(_tmpFileEle);
        final String _tmpPrefabName;
        _tmpPrefabName = _cursor.getString(_cursorIndexOfPrefabName);
        _result.setPrefabName(_tmpPrefabName);
        final String _tmpImgName;
        _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
        _result.setImgName(_tmpImgName);
        final String _tmpBigImgPath;
        _tmpBigImgPath = _cursor.getString(_cursorIndexOfBigImgPath);
        _result.setBigImgPath(_tmpBigImgPath);
        final String _tmpSmallImgPath;
        _tmpSmallImgPath = _cursor.getString(_cursorIndexOfSmallImgPath);
        _result.setSmallImgPath(_tmpSmallImgPath);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
