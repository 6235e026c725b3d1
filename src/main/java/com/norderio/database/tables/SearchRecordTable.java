/*
 * Defines the SQLite search history table: five columns, each with its SQL type at the same index
 * in TYPES. PIC_PATH is the only required column.
 */
package com.norderio.database.tables;

/**
 * 搜索记录表
 */
public class SearchRecordTable extends BaseTable {
    public static final String TABLE_NAME = "search_record_table";

    public static final String PIC_PATH = "pic_path";
    public static final String SEARCH_ID = "search_id";
    public static final String CREATE_TIME = "create_time";
    /**
     * The stored name is "userId", not the "user_id" the other tables use, so use this constant
     * for this table.
     */
    public static final String USER_ID = "userId";

    // search_record_table表 列
    public static final String[] COLUMNS ={
            _ID, PIC_PATH, SEARCH_ID, CREATE_TIME, USER_ID
    };

    // search_record_table表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT
    };
}
