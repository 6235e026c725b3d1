/*
 * Opens norderio.db at schema version 8 through one process-wide SQLiteOpenHelper built on the
 * application context. onCreate builds seven tables from the parallel column and type arrays of
 * the table classes, inside one transaction. onUpgrade applies migrations chosen by the old
 * version, then drops and rebuilds the cellar and account tables, and records a version marker in
 * preferences. createTable turns a name and its two arrays into the CREATE TABLE statement used by
 * both creation and the migrations. checkColumnExists tests the stored schema SQL for a column
 * name.
 */
package com.norderio.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norderio.database.tables.AccountTable;
import com.norderio.database.tables.MyCellarTable;
import com.norderio.database.tables.MySimilarTable;
import com.norderio.database.tables.MyWineSimpleDataTable;
import com.norderio.database.tables.SearchRecordTable;
import com.norderio.database.tables.WeiboTable;
import com.norderio.database.tables.WineSimpleDataTable;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.PreferencesUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Preference key under which onUpgrade writes 8 * 10, that is 80.
     */
    public static final String DATABASE_VERSION_TAG = "database_version_tag";

    /* 数据库版本 */
    private static final int DATABASE_VERSION = 8;

    private static final String DATABASE_NAME = "norderio.db";
    private static DatabaseHelper singleton = null;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized keeps two threads from each building a helper. Using the application instance
     * means no shorter-lived context is retained.
     */
    public synchronized static DatabaseHelper getInstance() {
        if (singleton == null) {
            singleton = new DatabaseHelper(NordeRioApplication.getInstance());
        }
        return singleton;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isTemp true in these calls means CREATE TABLE IF NOT EXISTS, not a temporary table, so
        // tables that already exist are left as they are.
        db.beginTransaction();
        // 用户Account表
        db.execSQL(createTable("account_table",
                AccountTable.COLUMNS, AccountTable.TYPES, true));
        // 酒柜和收藏信息表
        db.execSQL(createTable("my_cellar_collect_table", MyCellarTable.COLUMNS, MyCellarTable.TYPES, true));
        // 相似酒表
        db.execSQL(createTable("my_similar_table_2",
                MySimilarTable.COLUMNS, MySimilarTable.TYPES, true));
        // 搜索历史
        db.execSQL(createTable("search_record_table", SearchRecordTable.COLUMNS,
						SearchRecordTable.TYPES, true));
        // 微博表
        db.execSQL(createTable("weibo_table",
                WeiboTable.COLUMNS, WeiboTable.TYPES, true));
        db.execSQL(createTable("wine_simple_data_table", WineSimpleDataTable.COLUMNS,
						WineSimpleDataTable.TYPES, true));
        db.execSQL(createTable(
                "my_wine_simple_data_table",
                MyWineSimpleDataTable.COLUMNS,
                MyWineSimpleDataTable.TYPES,
                true
        ));
        // Marking the transaction successful before endTransaction is what makes the seven CREATE
        // statements commit.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper behaviour throws an SQLiteException, so opening a database
        // newer than version 8 fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps run in order and can combine. Old version 1 runs handleVersionChange, then the
        // weibo and cellar copies because 1 < 4, then the rebuilds. Version 4 runs only the
        // three-column cellar copy before the rebuilds, and versions 5 to 7 run only the rebuilds.
        if (oldVersion == 1) {
            handleVersionChange(db);
        }
        if (oldVersion < 4) {
            handleChangeWebTable(db);
            handleChangeMyCellarTable(db);
        }
        if (oldVersion == 4) {
            handleChangeMyCellarTable5(db);
        }
        // Runs on every upgrade: both tables are dropped and recreated empty with the current
        // columns.
        reCreateTable(db, "my_cellar_collect_table",
                MyCellarTable.COLUMNS, MyCellarTable.TYPES);
        reCreateTable(db, "account_table", AccountTable.COLUMNS,
                AccountTable.TYPES);
        PreferencesUtils.putInt(NordeRioApplication.getInstance(), DATABASE_VERSION_TAG, 8 * 10);
    }

    /**
     * 删除并重建表, 出错时忽略
     */
    private void reCreateTable(SQLiteDatabase db, String tableName,
                               String[] columns, String[] types) {
        // Both statements share one try, so an exception from DROP, such as a missing table, also
        // skips the CREATE, and nothing is reported.
        try {
            db.execSQL("DROP TABLE " + tableName);
            db.execSQL(createTable(tableName, columns, types, false));
        } catch (Exception e) {
        }
    }

    /**
     * create table
     *
     * @param tableName table name
     * @param columns   column name array
     * @param types     column type array
     * @return the SQL query to be executed to create the desired table
     */
    private String createTable(String tableName, String[] columns,
                               String[] types, boolean isTemp) {
        // Columns and types are paired by index, so the two arrays must have equal, non-zero
        // length.
        if (tableName == null
                || columns == null
                || types == null
                || types.length != columns.length
                || types.length == 0) {
            throw new IllegalArgumentException("Invalid parameters for creating table " + tableName);
        }

        // false gives a plain CREATE TABLE, which fails if the table exists. That is why the
        // migrations rename or drop the table first.
        StringBuilder query = new StringBuilder(
                isTemp ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ");
        query.append(tableName);
        query.append(" (");

        int size = columns.length;
        // Example: columns {"_id","name"} with types {"INTEGER","TEXT"} and isTemp true give
        // "CREATE TABLE IF NOT EXISTS t (_id INTEGER, name TEXT);".
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                query.append(", ");
            }
            query.append(columns[i]);
            query.append(' ');
            query.append(types[i]);
        }
        query.append(");");
        return query.toString();
    }

    /**
     * 处理微博表发生的变化的函数, 新增的最后一列以空值填充
     */
    private void handleChangeWebTable(SQLiteDatabase db) {
        // 1.重命名之前的表
        db.execSQL("ALTER TABLE " + "weibo_table" + " RENAME TO " + "weibo_table" + "_TEMP");
        // 2.创建新表
        db.execSQL(createTable("weibo_table", WeiboTable.COLUMNS,
                WeiboTable.TYPES, false));

        // 3.复制旧表数据到新表
        StringBuffer sb = new StringBuffer();
        // Builds a positional SELECT list, because the INSERT below names no target columns.
        // Columns 0 to length-2 are copied and an empty value fills the last one. With 5 columns:
        // i = 0..3 append c0,c1,c2,c3, then at i = 3 the ,"" fill is added and the loop stops. The
        // old table must have those length-1 columns.
        for (int i = 0; i < WeiboTable.COLUMNS.length; i++) {
            String columnName = WeiboTable.COLUMNS[i];
            sb.append(columnName);
            if (i == WeiboTable.COLUMNS.length - 2) {
                sb.append(",\"\"");
                break;
            }
            sb.append(",");
        }
        db.execSQL("INSERT INTO " + "weibo_table" + " SELECT "
                + sb.toString() + " FROM " + "weibo_table" + "_TEMP");
        // 4.删除旧表
        db.execSQL("DROP TABLE " + "weibo_table" + "_TEMP");
    }

    /**
     * 给MyCellarTable增加五个字段, 以空值填充
     */
    private void handleChangeMyCellarTable(SQLiteDatabase db) {
        // 1.重命名之前的表
        db.execSQL("ALTER TABLE " + "my_cellar_collect_table" + " RENAME TO " + "my_cellar_collect_table" + "_TEMP");
        // 2.创建新表
        db.execSQL(createTable("my_cellar_collect_table", MyCellarTable.COLUMNS,
                MyCellarTable.TYPES, false));

        // 3.复制旧表数据到新表
        StringBuffer sb = new StringBuffer();
        // The INSERT is positional, so the old table must hold the first length-5 columns of
        // MyCellarTable.COLUMNS under the same names.
        for (int i = 0; i < MyCellarTable.COLUMNS.length; i++) {
            String columnName = MyCellarTable.COLUMNS[i];
            sb.append(columnName);
            // Copies columns 0 to length-6 and adds five fills. With 10 columns, that is 5 copied
            // plus 5 fills.
            if (i == MyCellarTable.COLUMNS.length - 6) {
                sb.append(",\"\",\"\",\"\",\"\",\"\"");
                break;
            }
            sb.append(",");
        }
        db.execSQL("INSERT INTO " + "my_cellar_collect_table" + " SELECT "
                + sb.toString() + " FROM " + "my_cellar_collect_table" + "_TEMP");
        // 4.删除旧表
        db.execSQL("DROP TABLE " + "my_cellar_collect_table" + "_TEMP");

    }

    /**
     * 数据库版本为4的用户升级时, 给MyCellarTable增加三个字段, 以空值填充
     */
    private void handleChangeMyCellarTable5(SQLiteDatabase db) {
        // 1.重命名之前的表
        db.execSQL("ALTER TABLE " + "my_cellar_collect_table" + " RENAME TO " + "my_cellar_collect_table" + "_TEMP");
        // 2.创建新表
        db.execSQL(createTable("my_cellar_collect_table", MyCellarTable.COLUMNS,
                MyCellarTable.TYPES, false));

        // 3.复制旧表数据到新表
        StringBuffer sb = new StringBuffer();
        // Copies columns 0 to length-4 and adds three empty fills. With 10 columns, i = 0..6
        // copies 7 columns, and the 3 fills bring the total to 10.
        for (int i = 0; i < MyCellarTable.COLUMNS.length; i++) {
            String columnName = MyCellarTable.COLUMNS[i];
            sb.append(columnName);
            if (i == MyCellarTable.COLUMNS.length - 4) {
                sb.append(",\"\",\"\"" +
                        ",\"\"");
                break;
            }
            sb.append(",");
        }
        db.execSQL("INSERT INTO " + "my_cellar_collect_table" + " SELECT "
                + sb.toString() + " FROM " + "my_cellar_collect_table" + "_TEMP");
        // 4.删除旧表
        db.execSQL("DROP TABLE " + "my_cellar_collect_table" + "_TEMP");

    }

    /**
     * 处理版本不一致的错误  , 直接清空表, 让用户重新缓存数据了
     */
    private void handleVersionChange(SQLiteDatabase db) {
        // The cellar table is dropped along with its rows. The similar table is only created if it
        // is missing, so existing rows there are kept.
        db.execSQL("drop table if exists " + "my_cellar_collect_table");
        db.execSQL(createTable("my_cellar_collect_table",
                MyCellarTable.COLUMNS, MyCellarTable.TYPES, true));
        db.execSQL(createTable("my_similar_table_2",
                MySimilarTable.COLUMNS, MySimilarTable.TYPES, true));
    }

    /**
     * Matches the table's CREATE statement in sqlite_master with LIKE '%name%'. This is a
     * substring test, so "tag" also matches a column "tags", and LIKE ignores ASCII case. Query
     * errors are printed and give false, and the cursor is always closed.
     */
    public static boolean checkColumnExists(SQLiteDatabase db, String tableName,
                                            String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});

            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
