/*
 * Declares the Room operations on the user table: REPLACE-on-conflict insert, entity update, an
 * unfiltered select returning one User, and deletion of every row.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.virtualapp.fake.modules.User;

@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);
    @Update
    void update(User user);
    @Query("SELECT * FROM user")
    User getUser();

    @Query("DELETE FROM user")
    void deleteAll();
}
