/*
 * Defines the SQLite table holding Weibo login data: eight columns in COLUMNS, each with its SQL
 * type at the same index in TYPES.
 */
package com.norderio.database.tables;

/**
 * 微博登录信息
 */
public class WeiboTable extends BaseTable {
    public static final String TABLE_NAME = "weibo_table";

    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String OPENID = "openid";
    public static final String OPEN_KEY = "open_key";
    /**
     * TOKEN_CREATE_TIME and WEIBO_TYPE are INTEGER, and USER_ID is the only NOT NULL column
     * besides _id.
     */
    public static final String TOKEN_CREATE_TIME = "token_create_time";
    public static final String WEIBO_TYPE = "weibo_type";
    /**
     * The stored name is "RefreshToken". SQLite matches column names without regard to case.
     */
    public static final String REFRESH_TOKEN = "RefreshToken";

    // weibo_table表 列
    public static final String[] COLUMNS ={
            _ID, USER_ID, TOKEN, OPENID, OPEN_KEY, TOKEN_CREATE_TIME, WEIBO_TYPE, REFRESH_TOKEN
    };

    // weibo_table表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT, TYPE_TEXT,TYPE_TEXT, TYPE_INT, TYPE_INT, TYPE_TEXT
    };
}
