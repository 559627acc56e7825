/*
 * SQLite open helper that DbManager.initGreenDao uses for its database. On a schema version change
 * it calls MigrationHelper.migrate with the listed DAO classes. DaoMaster supplies the callbacks
 * to drop and recreate all tables.
 */
package cn.com.torrovo.common.greendao.dbUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.torrovo.common.greendao.common.DaoMaster;
import cn.com.torrovo.common.greendao.common.ErrorLogInfoDao;
import cn.com.torrovo.common.greendao.common.ExtendInfoDao;
import cn.com.torrovo.common.greendao.common.UserEmailHistoryDao;
import cn.com.torrovo.common.greendao.common.UserInfoDetailDao;
import cn.com.torrovo.common.greendao.common.UserPhoneHistoryDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only these five DAO classes are passed to the migration. The deal-log and ST-account
        // DAOs are not among them.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // Called back by the migration to create every table the DaoMaster knows.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Called back by the migration to drop every table the DaoMaster knows.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoDetailDao.class,UserEmailHistoryDao.class, UserPhoneHistoryDao.class, ErrorLogInfoDao.class, ExtendInfoDao.class);
    }
}
