/*
 * Shared SQLite type strings for the table classes, which also inherit BaseColumns' _ID column
 * name "_id".
 */
package com.norderio.database.tables;

import android.provider.BaseColumns;

public class BaseTable implements BaseColumns {

    public static final String TYPE_INT = "INTEGER";
    public static final String TYPE_TEXT = "TEXT";

    public static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";
    public static final String TYPE_INT_UNIQUE = "INTEGER UNIQUE";
    /**
     * In SQLite this makes the column an alias for the rowid, and AUTOINCREMENT stops deleted ids
     * from being handed out again.
     */
    public static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
    public static final String TYPE_BOOLEAN = "INTEGER(1)";

}
