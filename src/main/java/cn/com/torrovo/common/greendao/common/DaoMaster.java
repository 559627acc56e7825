/*
 * greenDAO schema entry point for seven tables at schema version 21. Static helpers create or drop
 * every table. OpenHelper creates them when the database file is first made, and DevOpenHelper
 * handles any version change by dropping and recreating all tables, which loses stored rows. A
 * DaoMaster registers each DAO class so newSession can build DaoSession objects from its config
 * map, and newDevSession chains helper, master and session in one call.
 */
package cn.com.torrovo.common.greendao.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the base master; raising it makes existing databases go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists true allows running against a database that already holds some tables;
        // onCreate passes false because the file is new.
        DealLogInfoDao.createTable(db, ifNotExists);
        ErrorLogInfoDao.createTable(db, ifNotExists);
        ExtendInfoDao.createTable(db, ifNotExists);
        StAccountInfoDetailDao.createTable(db, ifNotExists);
        UserEmailHistoryDao.createTable(db, ifNotExists);
        UserInfoDetailDao.createTable(db, ifNotExists);
        UserPhoneHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DealLogInfoDao.dropTable(db, ifExists);
        ErrorLogInfoDao.dropTable(db, ifExists);
        ExtendInfoDao.dropTable(db, ifExists);
        StAccountInfoDetailDao.dropTable(db, ifExists);
        UserEmailHistoryDao.dropTable(db, ifExists);
        UserInfoDetailDao.dropTable(db, ifExists);
        UserPhoneHistoryDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Builds every table when the database is first opened at the current schema version.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true tolerates tables absent from the old schema; every row is lost, then
            // onCreate rebuilds the tables with ifNotExists false.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which DaoSession later looks up and
        // clones; a DAO left out here makes the DaoSession constructor fail on that lookup.
        registerDaoClass(DealLogInfoDao.class);
        registerDaoClass(ErrorLogInfoDao.class);
        registerDaoClass(ExtendInfoDao.class);
        registerDaoClass(StAccountInfoDetailDao.class);
        registerDaoClass(UserEmailHistoryDao.class);
        registerDaoClass(UserInfoDetailDao.class);
        registerDaoClass(UserPhoneHistoryDao.class);
    }

    public DaoSession newSession() {
        // The default Session identity scope caches entities per session, so loading the same key
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} -
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or the drop-all onUpgrade as
        // needed.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
