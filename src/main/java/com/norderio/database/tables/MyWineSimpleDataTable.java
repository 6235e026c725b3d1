/*
 * Defines the SQLite table of a user's cellar wine summaries, using the same column names as
 * WineSimpleDataTable plus USER_ID, CELLAR_WINE_ID and READ_CHECK. COLUMNS lists 16 names and
 * TYPES gives the SQL type for each at the same index. The order in COLUMNS differs from the
 * declaration order below.
 */
package com.norderio.database.tables;

/**
 * 我的酒窖_数据表
 */
public class MyWineSimpleDataTable extends BaseTable {
    public static final String TABLE_NAME = "my_wine_simple_data_table";

    /**
     * Despite the index labels, USER_ID and CELLAR_WINE_ID are nullable TEXT. WINE_ID at index 1
     * is the only NOT NULL column besides _id.
     */
    public static final String USER_ID = "user_id"; //用户ID索引标示
    public static final String CELLAR_WINE_ID = "cellar_wine_id";  //用户数据ID索引标示
    public static final String WINE_ID = "wine_id";  //酒ID索引标示

    public static final String NAME_CH = "name_ch"; //酒名称_中文
    public static final String NAME_EN = "name_en"; //酒名称_英文
    public static final String YEAR = "year"; //年份
    public static final String COUNTRY = "country"; //国家
    public static final String REGION = "region"; //地区
    public static final String SUB_REGION = "sub_region"; //产区
    public static final String VILLAGE_REGION = "village_region"; //小产区
    public static final String WINERY = "winery"; //庄园
    public static final String CURRENCY = "currency"; //货币
    public static final String ORG_PRICE = "org_price"; //原价格
    /**
     * USERGRADE is the last column and the only INTEGER one apart from _id. READ_CHECK, just
     * before it, is TEXT.
     */
    public static final String USERGRADE = "user_grade"; //自己评分
    public static final String READ_CHECK = "read_check"; //是否已读标示

    // my_wine_simple_data_table表 列
    public static final String[] COLUMNS ={
            _ID, WINE_ID, USER_ID, CELLAR_WINE_ID, NAME_CH, NAME_EN, COUNTRY, REGION, SUB_REGION, VILLAGE_REGION,
            WINERY, YEAR, ORG_PRICE, CURRENCY, READ_CHECK, USERGRADE
    };

    // my_wine_simple_data_table表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT,
            TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_INT
    };
}
