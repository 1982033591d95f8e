/*
 * Declares the operations on the location_info table: add, remove or change one LocationInfo row,
 * and read every row back as a list.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.virtualapp.fake.modules.LocationInfo;

import java.util.List;

@Dao
public interface LocationInfoDao {

    @Insert
    void insert(LocationInfo locationInfo);

    @Delete
    void delete(LocationInfo locationInfo);

    @Update
    void update(LocationInfo locationInfo);

    @Query("SELECT * FROM location_info")
    List<LocationInfo> getAll();
}
