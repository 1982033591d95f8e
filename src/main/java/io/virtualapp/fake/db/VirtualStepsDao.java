/*
 * Declares access to the today_step table: insert a VirtualSteps row, replacing any with the same
 * key, update an existing row, or fetch one by id.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.virtualapp.fake.modules.VirtualSteps;

@Dao
public interface VirtualStepsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VirtualSteps step);

    @Update
    void update(VirtualSteps step);

    @Query("SELECT * FROM today_step WHERE id=:id")
    VirtualSteps getById(String id);
}
