/*
 * Supplies the concrete database behind AppDatabase: it defines the five tables, checks their
 * shape when the stored schema is migrated, empties them on request and creates each DAO on
 * demand. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper, and that
 * delegate creates or drops tables, validates them against the expected columns and runs
 * registered callbacks on create and open. The invalidation tracker watches the same five table
 * names, so they must stay in step with the CREATE statements, the validation block and
 * clearAllTables. DAO objects are cached in volatile fields and built once under a lock on this
 * database.
 */
package io.virtualapp.fake.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room生成的AppDatabase实现，负责建表、校验表结构以及创建各个Dao。
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {

    /**
     * Each DAO is built lazily and cached; volatile lets the unlocked fast path in the getters
     * below see a fully constructed object published by another thread.
     */
    private volatile LocationInfoDao _locationInfoDao;
    private volatile SpriteConfigDao _spriteConfigDao;
    private volatile UserInfoDao _userInfoDao;
    private volatile UserDao _userDao;
    private volatile VirtualStepsDao _virtualStepsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 12 must equal the @Database version; the two strings after the delegate
        // are the identity hash, which must match the value written into room_master_table, and a
        // legacy hash that RoomOpenHelper also accepts as a match.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs for a fresh file or after dropAllTables; IF NOT EXISTS keeps a repeated
                // call harmless. location_info gets an AUTOINCREMENT integer key, while the other
                // four tables use a key the caller supplies.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `location_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `addrStr` TEXT, `cityName` TEXT, `adcode` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sprite_config` (`Id` INTEGER NOT NULL, `Name` TEXT, `FileEle` TEXT, `PrefabName` TEXT, `ImgName` TEXT, `BigImgPath` TEXT, `SmallImgPath` TEXT, `Level` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`userId` TEXT NOT NULL, `inviteId` TEXT, `fatherId` TEXT, `versionCode` TEXT, `googleVersionCode` TEXT, `startTime` INTEGER NOT NULL, `deadLine` INTEGER NOT NULL, `vipType` INTEGER NOT NULL, `inviteNum` INTEGER NOT NULL, `bind` INTEGER NOT NULL, `vipPhone` TEXT, `oldImei` TEXT, `channel` TEXT, `tag` INTEGER NOT NULL, `inChina` INTEGER NOT NULL, `points` INTEGER NOT NULL, `imsi` TEXT, `isExpired` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userName` TEXT NOT NULL, `userId` TEXT, `inviteId` TEXT, `fatherId` TEXT, `versionCode` TEXT, `googleVersionCode` TEXT, `startTime` INTEGER NOT NULL, `deadLine` INTEGER NOT NULL, `vipType` INTEGER NOT NULL, `inviteNum` INTEGER NOT NULL, `virtualId` TEXT, `stonetime` INTEGER NOT NULL, `channel` TEXT, `tag` INTEGER NOT NULL, `inChina` INTEGER NOT NULL, `points` INTEGER NOT NULL, `imsis` TEXT, `imeis` TEXT, `proxyid` TEXT, `leftmoney` TEXT, `appurl` TEXT, `totalmoney` TEXT, `totalnum` TEXT, `proxyratio` TEXT, `zfb` TEXT, `realname` TEXT, `validnum` TEXT, `status` TEXT, PRIMARY KEY(`userName`))");
                // today_step is the table backing the VirtualSteps entity, so table name and class
                // name differ here and in validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `today_step` (`id` TEXT NOT NULL, `lastVirtualStep` REAL NOT NULL, `virtualId` TEXT, `lastRealStep` REAL NOT NULL, `startVirtual` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `orignalMax` INTEGER NOT NULL, `realMax` INTEGER NOT NULL, `hasGetMax` INTEGER NOT NULL, `maxon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the schema identity hash under the fixed row id 42;
                // INSERT OR REPLACE overwrites it, and on later opens RoomOpenHelper compares the
                // stored value with the hash passed to it to catch a schema that changed without a
                // version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"979c65f990ca7f9890e877a3ee314962\")");
            }

            // Drops the five tables when a version change has no migration path, as
            // fallbackToDestructiveMigration allows; createAllTables then rebuilds them empty. A
            // table left out of this list would survive with its old shape.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `location_info`");
                _db.execSQL("DROP TABLE IF EXISTS `sprite_config`");
                _db.execSQL("DROP TABLE IF EXISTS `user_info`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `today_step`");
            }

            // Lets callbacks added on the builder react to the first creation of the file; the
            // null check covers a builder with no callbacks added.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open connection for RoomDatabase, then lets the invalidation tracker
                // prepare its change tracking on it before user callbacks run, so callbacks
                // already see a tracked database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after a migration: for each table it builds the expected shape, reads the real
            // one from the file and throws IllegalStateException on any difference, which stops
            // the open instead of letting DAOs meet unexpected columns.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsLocationInfo = new HashMap<String, TableInfo.Column>(6);
                // Column arguments are name, SQLite type, not-null flag and primary key position;
                // position 1 marks the single key column and 0 means not in the key, matching id
                // INTEGER PRIMARY KEY NOT NULL above.
                _columnsLocationInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLocationInfo.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                _columnsLocationInfo.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                _columnsLocationInfo.put("addrStr", new TableInfo.Column("addrStr", "TEXT", false, 0));
                _columnsLocationInfo.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
                _columnsLocationInfo.put("adcode", new TableInfo.Column("adcode", "TEXT", false, 0));
                // Empty sets record that the entity declares no foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationInfo = new TableInfo("location_info", _columnsLocationInfo, _foreignKeysLocationInfo, _indicesLocationInfo);
                // TableInfo.read takes the live column list from the file, so a missing table, or
                // a column whose type, nullability or key position differs, makes equals false.
                final TableInfo _existingLocationInfo = TableInfo.read(_db, "location_info");
                if (! _infoLocationInfo.equals(_existingLocationInfo)) {
                    // The message shows both shapes; a latitude stored as TEXT would print REAL
                    // under Expected and TEXT under Found.
                    throw new IllegalStateException("Migration didn't properly handle location_info(io.virtualapp.fake.modules.LocationInfo).\n"
                            + " Expected:\n" + _infoLocationInfo + "\n"
                            + " Found:\n" + _existingLocationInfo);
                }
                // Initial capacities match the column counts: 9 here, 18 for user_info, 28 for
                // user and 10 for today_step.
                final HashMap<String, TableInfo.Column> _columnsSpriteConfig = new HashMap<String, TableInfo.Column>(9);
                _columnsSpriteConfig.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
                _columnsSpriteConfig.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                _columnsSpriteConfig.put("FileEle", new TableInfo.Column("FileEle", "TEXT", false, 0));
                _columnsSpriteConfig.put("PrefabName", new TableInfo.Column("PrefabName", "TEXT", false, 0));
                _columnsSpriteConfig.put("ImgName", new TableInfo.Column("ImgName", "TEXT", false, 0));
                _columnsSpriteConfig.put("BigImgPath", new TableInfo.Column("BigImgPath", "TEXT", false, 0));
                _columnsSpriteConfig.put("SmallImgPath", new TableInfo.Column("SmallImgPath", "TEXT", false, 0));
                // Level and isSelected are INTEGER NOT NULL, so the database holds no null for
                // them, while every text column here is nullable.
                _columnsSpriteConfig.put("Level", new TableInfo.Column("Level", "INTEGER", true, 0));
                _columnsSpriteConfig.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpriteConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpriteConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSpriteConfig = new TableInfo("sprite_config", _columnsSpriteConfig, _foreignKeysSpriteConfig, _indicesSpriteConfig);
                final TableInfo _existingSpriteConfig = TableInfo.read(_db, "sprite_config");
                if (! _infoSpriteConfig.equals(_existingSpriteConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle sprite_config(io.virtualapp.fake.modules.SpriteConfig).\n"
                            + " Expected:\n" + _infoSpriteConfig + "\n"
                            + " Found:\n" + _existingSpriteConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(18);
                // userId is the not-null TEXT key, matching the CREATE statement; the REPLACE
                // insert in UserInfoDao overwrites an earlier row with the same userId.
                _columnsUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
                _columnsUserInfo.put("inviteId", new TableInfo.Column("inviteId", "TEXT", false, 0));
                _columnsUserInfo.put("fatherId", new TableInfo.Column("fatherId", "TEXT", false, 0));
                _columnsUserInfo.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0));
                _columnsUserInfo.put("googleVersionCode", new TableInfo.Column("googleVersionCode", "TEXT", false, 0));
                _columnsUserInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsUserInfo.put("deadLine", new TableInfo.Column("deadLine", "INTEGER", true, 0));
                _columnsUserInfo.put("vipType", new TableInfo.Column("vipType", "INTEGER", true, 0));
                _columnsUserInfo.put("inviteNum", new TableInfo.Column("inviteNum", "INTEGER", true, 0));
                _columnsUserInfo.put("bind", new TableInfo.Column("bind", "INTEGER", true, 0));
                _columnsUserInfo.put("vipPhone", new TableInfo.Column("vipPhone", "TEXT", false, 0));
                _columnsUserInfo.put("oldImei", new TableInfo.Column("oldImei", "TEXT", false, 0));
                _columnsUserInfo.put("channel", new TableInfo.Column("channel", "TEXT", false, 0));
                _columnsUserInfo.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0));
                _columnsUserInfo.put("inChina", new TableInfo.Column("inChina", "INTEGER", true, 0));
                _columnsUserInfo.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
                _columnsUserInfo.put("imsi", new TableInfo.Column("imsi", "TEXT", false, 0));
                _columnsUserInfo.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
                if (! _infoUserInfo.equals(_existingUserInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle user_info(io.virtualapp.fake.modules.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(28);
                // user is keyed by userName, not userId, so two rows here may share a userId while
                // user_info allows only one.
                _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 1));
                _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                _columnsUser.put("inviteId", new TableInfo.Column("inviteId", "TEXT", false, 0));
                _columnsUser.put("fatherId", new TableInfo.Column("fatherId", "TEXT", false, 0));
                _columnsUser.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0));
                _columnsUser.put("googleVersionCode", new TableInfo.Column("googleVersionCode", "TEXT", false, 0));
                _columnsUser.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsUser.put("deadLine", new TableInfo.Column("deadLine", "INTEGER", true, 0));
                _columnsUser.put("vipType", new TableInfo.Column("vipType", "INTEGER", true, 0));
                _columnsUser.put("inviteNum", new TableInfo.Column("inviteNum", "INTEGER", true, 0));
                _columnsUser.put("virtualId", new TableInfo.Column("virtualId", "TEXT", false, 0));
                _columnsUser.put("stonetime", new TableInfo.Column("stonetime", "INTEGER", true, 0));
                _columnsUser.put("channel", new TableInfo.Column("channel", "TEXT", false, 0));
                _columnsUser.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0));
                _columnsUser.put("inChina", new TableInfo.Column("inChina", "INTEGER", true, 0));
                _columnsUser.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
                _columnsUser.put("imsis", new TableInfo.Column("imsis", "TEXT", false, 0));
                _columnsUser.put("imeis", new TableInfo.Column("imeis", "TEXT", false, 0));
                _columnsUser.put("proxyid", new TableInfo.Column("proxyid", "TEXT", false, 0));
                _columnsUser.put("leftmoney", new TableInfo.Column("leftmoney", "TEXT", false, 0));
                _columnsUser.put("appurl", new TableInfo.Column("appurl", "TEXT", false, 0));
                _columnsUser.put("totalmoney", new TableInfo.Column("totalmoney", "TEXT", false, 0));
                _columnsUser.put("totalnum", new TableInfo.Column("totalnum", "TEXT", false, 0));
                _columnsUser.put("proxyratio", new TableInfo.Column("proxyratio", "TEXT", false, 0));
                _columnsUser.put("zfb", new TableInfo.Column("zfb", "TEXT", false, 0));
                _columnsUser.put("realname", new TableInfo.Column("realname", "TEXT", false, 0));
                _columnsUser.put("validnum", new TableInfo.Column("validnum", "TEXT", false, 0));
                _columnsUser.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (! _infoUser.equals(_existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle user(io.virtualapp.fake.modules.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsTodayStep = new HashMap<String, TableInfo.Column>(10);
                // The key is TEXT, so step rows are found by a string the caller chooses rather
                // than a generated number.
                _columnsTodayStep.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                // lastVirtualStep and lastRealStep are REAL while the other counters are INTEGER;
                // changing a type in the entity means changing both this map and the CREATE
                // statement.
                _columnsTodayStep.put("lastVirtualStep", new TableInfo.Column("lastVirtualStep", "REAL", true, 0));
                _columnsTodayStep.put("virtualId", new TableInfo.Column("virtualId", "TEXT", false, 0));
                _columnsTodayStep.put("lastRealStep", new TableInfo.Column("lastRealStep", "REAL", true, 0));
                _columnsTodayStep.put("startVirtual", new TableInfo.Column("startVirtual", "INTEGER", true, 0));
                _columnsTodayStep.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0));
                _columnsTodayStep.put("orignalMax", new TableInfo.Column("orignalMax", "INTEGER", true, 0));
                _columnsTodayStep.put("realMax", new TableInfo.Column("realMax", "INTEGER", true, 0));
                _columnsTodayStep.put("hasGetMax", new TableInfo.Column("hasGetMax", "INTEGER", true, 0));
                _columnsTodayStep.put("maxon", new TableInfo.Column("maxon", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTodayStep = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTodayStep = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTodayStep = new TableInfo("today_step", _columnsTodayStep, _foreignKeysTodayStep, _indicesTodayStep);
                final TableInfo _existingTodayStep = TableInfo.read(_db, "today_step");
                if (! _infoTodayStep.equals(_existingTodayStep)) {
                    throw new IllegalStateException("Migration didn't properly handle today_step(io.virtualapp.fake.modules.VirtualSteps).\n"
                            + " Expected:\n" + _infoTodayStep + "\n"
                            + " Found:\n" + _existingTodayStep);
                }
            }
        }, "979c65f990ca7f9890e877a3ee314962", "8fc50de3f9c66d2970e38eac2e1630d3");
        // The file name comes from configuration, which getInstance sets to location.db; the
        // callback ties the open helper to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration builds the helper; no connection is opened yet, so
        // creation and validation happen on first database access.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the tables whose changes are reported to observers; the names must match the
        // CREATE statements exactly.
        return new InvalidationTracker(this, "location_info","sprite_config","user_info","user","today_step");
    }

    @Override
    public void clearAllTables() {
        // Refuses main-thread use under RoomDatabase's own rule, since deleting and vacuuming can
        // take long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes share one transaction, so a failure in any of them rolls back all;
            // with no foreign keys the delete order does not matter.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `location_info`");
            _db.execSQL("DELETE FROM `sprite_config`");
            _db.execSQL("DELETE FROM `user_info`");
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `today_step`");
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally releases the transaction even when a DELETE throws; without
            // setTransactionSuccessful it rolls back.
            super.endTransaction();
            // A full checkpoint copies write-ahead log pages into the main file so VACUUM can
            // reclaim the freed space; the cursor is closed at once since only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LocationInfoDao locationInfoDao() {
        // Double-checked creation: the volatile read returns a cached DAO without locking, and the
        // second check under the lock stops two threads that both saw null from building two
        // objects. The same pattern repeats for each DAO below.
        if (_locationInfoDao != null) {
            return _locationInfoDao;
        } else {
            synchronized(this) {
                if(_locationInfoDao == null) {
                    _locationInfoDao = new LocationInfoDaoImpl(this);
                }
                return _locationInfoDao;
            }
        }
    }

    @Override
    public SpriteConfigDao spriteConfigDao() {
        if (_spriteConfigDao != null) {
            return _spriteConfigDao;
        } else {
            synchronized(this) {
                if(_spriteConfigDao == null) {
                    // Each DAO implementation receives this database object, so all of them work
                    // through the same open helper and invalidation tracker.
                    _spriteConfigDao = new SpriteConfigDaoImpl(this);
                }
                return _spriteConfigDao;
            }
        }
    }

    @Override
    public UserInfoDao userInfoDao() {
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            synchronized(this) {
                if(_userInfoDao == null) {
                    // Built at most once per database object; later calls return the same
                    // UserInfoDaoImpl.
                    _userInfoDao = new UserInfoDaoImpl(this);
                }
                return _userInfoDao;
            }
        }
    }

    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    // Every getter locks on this, so first-time creation of one DAO briefly blocks
                    // first-time creation of the others.
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public VirtualStepsDao virtualStepsDao() {
        if (_virtualStepsDao != null) {
            return _virtualStepsDao;
        } else {
            synchronized(this) {
                if(_virtualStepsDao == null) {
                    // VirtualStepsDao is served by TodayStepDaoImpl, named after the today_step
                    // table rather than the interface.
                    _virtualStepsDao = new TodayStepDaoImpl(this);
                }
                return _virtualStepsDao;
            }
        }
    }
}
