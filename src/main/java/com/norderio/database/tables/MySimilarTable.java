/*
 * Defines the SQLite table of similar-wine rows: 19 column names in COLUMNS and, in TYPES, each
 * column's SQL type at the same index. Rows carry a SEARCH_ID, a column name that also appears in
 * SearchRecordTable. Both arrays are 19 long and must stay aligned position by position.
 */
package com.norderio.database.tables;

/**
 * 相似酒列表
 */
public class MySimilarTable extends BaseTable {
    public static final String TABLE_NAME = "my_similar_table_2";

    /**
     * SEARCH_ID, WINE_ID and SIGN, at indexes 1 to 3, are the TEXT NOT NULL columns, so a row
     * cannot be inserted without all three.
     */
    public static final String SEARCH_ID = "search_id";
    public static final String WINE_ID = "wine_id";
    public static final String SIGN = "sign";      //酒加密标识
    public static final String WINE_NAME = "wine_name";
    public static final String WINE_NAME_EN = "wine_name_en";
    public static final String ADVERT_FLAG = "advert_flag";  //广告标示

    public static final String COUNTRY = "country";
    public static final String REGION = "region";
    public static final String SUB_REGION = "sub_region";
    public static final String VILLAGE_REGION = "village_region";
    public static final String WINERY = "winery";
    public static final String GRAPE_VARIETY = "grape_variety";

    public static final String YEAR = "year";
    public static final String PRICE = "price";
    public static final String GRADE = "grade";
    public static final String DESCRIPTION = "description";
    public static final String URL = "url";
    /**
     * MATCH is last in COLUMNS and is the only INTEGER column apart from _id. YEAR, PRICE and
     * GRADE are all stored as TEXT.
     */
    public static final String MATCH = "match";


    // my_similar_table_2表 列
    public static final String[] COLUMNS ={
            _ID, SEARCH_ID, WINE_ID, SIGN, WINE_NAME, WINE_NAME_EN, ADVERT_FLAG, COUNTRY, REGION, SUB_REGION,
            VILLAGE_REGION, WINERY, GRAPE_VARIETY, YEAR, PRICE, GRADE, DESCRIPTION, URL, MATCH
    };

    // my_similar_table_2表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT_NOT_NULL, TYPE_TEXT_NOT_NULL, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT,
            TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_INT
    };
}
