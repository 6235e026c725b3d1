/*
 * Defines the SQLite table for the user account record: its name, 11 column names and, in TYPES,
 * the SQL type for each column at the same index. COLUMNS and TYPES must change together so that
 * the positions keep matching.
 */
package com.norderio.database.tables;

/**
 * 用户中心AccountTable
 */
public class AccountTable extends BaseTable {
    public static final String TABLE_NAME = "account_table";

    /**
     * FLAG is declared first but sits at index 9 of COLUMNS, after LOGIN_TYPE, so only the array
     * order sets a column's position.
     */
    public static final String FLAG ="flag";

    /**
     * USER_ID is the only column besides _id that is TEXT NOT NULL, and LOGIN_TYPE and FLAG are
     * INTEGER, so an insert without a user id fails.
     */
    public static final String USER_ID = "user_id";
    public static final String SESSION_ID = "session_id";
    public static final String EMAIL = "email";
    public static final String NICKNAME = "nickname";
    public static final String GENDER = "gender";
    public static final String TELEPHONE = "telephone";
    public static final String AVATAR_PATH = "avatar_path";
    public static final String LOGIN_TYPE = "login_type";
    public static final String SIGNATURE = "signature";

    // account_table表 列
    public static final String[] COLUMNS ={
            _ID, USER_ID, SESSION_ID, EMAIL, NICKNAME, GENDER, TELEPHONE, AVATAR_PATH, LOGIN_TYPE, FLAG, SIGNATURE
    };

    // account_table表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_INT, TYPE_INT,TYPE_TEXT
    };
}
