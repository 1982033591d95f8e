/*
 * Declares the app's single Room database over five entity tables, stored in location.db at schema
 * version 12, with one DAO per table. Callers get it through getInstance, which builds it on first
 * use and returns the same object afterwards.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import io.virtualapp.fake.modules.LocationInfo;
import io.virtualapp.fake.modules.SpriteConfig;
import io.virtualapp.fake.modules.User;
import io.virtualapp.fake.modules.UserInfo;
import io.virtualapp.fake.modules.VirtualSteps;

/**
 * 应用的Room数据库，在整个应用程序中以单例模式使用。
 */
@Database(entities = {
        LocationInfo.class,
        SpriteConfig.class,
        UserInfo.class,
        User.class,
        VirtualSteps.class
}, version = 12, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * 单例实例，在LOCK加锁后创建与获取
     */
    private static AppDatabase instance;
    private static final Object LOCK = new Object();
    // Every call takes LOCK, so threads racing on first use still get one database. The
    // application context keeps the instance from holding the passed component. Queries may run on
    // the main thread, and a version change without a migration drops and recreates all tables,
    // losing their rows.
    public static AppDatabase getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = Room.databaseBuilder(context
                        .getApplicationContext(), AppDatabase.class, "location.db")
                        .allowMainThreadQueries()
                        /**允许在版本升级中清空所有的数据库中的表，重新建立新的数据库。
                        此功能将禁用数据迁移功能*/
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return instance;
        }
    }
    // LocationInfo对应的Dao
    public abstract LocationInfoDao locationInfoDao();
    // SpriteConfig对应的Dao
    public abstract SpriteConfigDao spriteConfigDao();
    // UserInfo对应的Dao
    public abstract UserInfoDao userInfoDao();

    public abstract UserDao userDao();

    public abstract VirtualStepsDao virtualStepsDao();
}
