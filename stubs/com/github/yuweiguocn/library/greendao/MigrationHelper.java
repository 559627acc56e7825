// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn.library.greendao),
// which no registry serves. On a schema change it copies the rows of the given DAO tables into
// temporary tables, lets the listener drop and recreate all tables, and copies the rows back into
// the columns the old and new tables share.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(database, daoClass).tablename;
            if (tableExists(database, table)) {
                database.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                database.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            List<String> newColumns = columns(database, table);
            List<String> shared = new ArrayList<>();
            for (String column : columns(database, temp)) {
                if (newColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            if (!shared.isEmpty()) {
                String list = String.join(",", shared);
                database.execSQL("REPLACE INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            database.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database database, String table) {
        try (Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database database, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        }
        return columns;
    }
}
