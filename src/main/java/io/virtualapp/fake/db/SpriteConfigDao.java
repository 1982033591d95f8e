/*
 * Declares access to the sprite_config table: insert one SpriteConfig, replacing any row with the
 * same key, list all rows, or fetch one row by id.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import io.virtualapp.fake.modules.SpriteConfig;

import java.util.List;

@Dao
public interface SpriteConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SpriteConfig spriteConfig);

    @Query("SELECT * FROM sprite_config")
    List<SpriteConfig> getAll();

    @Query("SELECT * FROM sprite_config WHERE id = :id")
    SpriteConfig getById(String id);
}
