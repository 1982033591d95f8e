package io.virtualapp.fake.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.virtualapp.fake.modules.UserInfo;

// 访问数据库中user_info表的Dao，用于查询、插入和修改用户信息
@Dao
public interface UserInfoDao {

    // 查询用户信息
    @Query("SELECT * FROM user_info WHERE userId = :userid")
    UserInfo findByUserId(String userid);

    // 插入用户信息，已存在时替换
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserInfo info);

    // 修改用户信息
    @Update
    void update(UserInfo info);
}
