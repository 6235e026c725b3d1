/*
 * Defines the SQLite table for wines collected into a user's cellar: the table name, 32 column
 * names and, in TYPES, the SQL type for each column at the matching index. Both arrays hold 32
 * entries, and position is the only thing that pairs a type with its column. Adding, removing or
 * moving a column in one array without doing the same in the other shifts every later type onto
 * the wrong column.
 */
package com.norderio.database.tables;

/**
 * 我的酒窖
 */
public class MyCellarTable extends BaseTable {

    public static final String TABLE_NAME = "my_cellar_collect_table";

    /**
     * The constants are declared in a different order from COLUMNS, so look up a column's index in
     * the array, not here.
     */
    public static final String CELLAR_SIGN = "cellar_sign";
    public static final String CELLAR_WINE_ID = "cellar_wine_id";
    public static final String REGION = "region";
    public static final String COUNTRY = "country";
    public static final String NAME = "name";

    public static final String NAME_EN = "name_en";
    public static final String YEAR = "year";
    public static final String USER_GRADE = "user_grade";
    public static final String SUB_REGION = "sub_region";
    public static final String VILLAGE_REGION = "village_region";
    public static final String WINERY = "winery";
    public static final String PRICE = "price";
    public static final String CURRENCY = "currency";

    /**
     * USER_ID, WINE_ID, CELLAR_WINE_ID, SIGN and CELLAR_SIGN take indexes 1 to 5 and are all TEXT
     * NOT NULL, as is CREATE_TIME at index 22. Every other column besides _id is plain TEXT.
     */
    public static final String USER_ID = "user_id";
    public static final String WINE_ID = "wine_id";
    public static final String SIGN = "sign";
    public static final String WTOKEN = "wtoken";
    public static final String READ_CHECK = "read_check";
    public static final String ZAN_STATE ="zan_state";
    /**
     * ZAN_COUNT, like YEAR, PRICE and REMARKCOUNT, is TEXT. Under SQLite's text affinity, sorting
     * on it compares strings: "10" comes before "9" unless the value is cast.
     */
    public static final String ZAN_COUNT = "zan_count";

    public static final String FIND_FLAG = "find_flag";
    public static final String CREATE_TIME = "create_time";
    public static final String SHOW_TIME ="show_time";
    public static final String CURTIME_COUNT = "curtime_count";
    /**
     * A few stored names, such as buyStatus, shareUrl and remarkCount, are camelCase while the
     * rest are snake_case. The string value, not the constant's name, is the real column name.
     */
    public static final String BUYSTATUS = "buyStatus";
    public static final String WLABLE_IMG = "wlable_img";
    public static final String SMALL_IMG = "small_img";
    public static final String SHAREURL = "shareUrl";
    public static final String REMARKCOUNT = "remarkCount";
    public static final String LOWPRICEBUY = "low_price_buy";
    public static final String RECOMMURL = "recommurl";

    // 我的酒窖表 列
    public static final String[] COLUMNS ={
            _ID, USER_ID, WINE_ID, CELLAR_WINE_ID, SIGN, CELLAR_SIGN, WTOKEN, NAME, NAME_EN, COUNTRY, REGION, SUB_REGION,
            VILLAGE_REGION,WINERY, YEAR, PRICE, CURRENCY, FIND_FLAG, USER_GRADE, READ_CHECK, ZAN_COUNT, ZAN_STATE, CREATE_TIME, SHOW_TIME,
            CURTIME_COUNT,BUYSTATUS,WLABLE_IMG,SMALL_IMG,SHAREURL,REMARKCOUNT,LOWPRICEBUY,RECOMMURL
    };

    // 我的酒窖表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT_NOT_NULL, TYPE_TEXT_NOT_NULL, TYPE_TEXT_NOT_NULL, TYPE_TEXT_NOT_NULL, TYPE_TEXT,
            TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,
            TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT_NOT_NULL,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,TYPE_TEXT,
            TYPE_TEXT,TYPE_TEXT
    };
}
