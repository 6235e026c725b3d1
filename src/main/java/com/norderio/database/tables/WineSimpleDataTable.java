/*
 * Defines the SQLite table of basic wine data: the table name, 13 column names and, in TYPES, the
 * SQL type for each column at the matching index. Its columns are those of MyWineSimpleDataTable
 * without the per-user USER_ID, CELLAR_WINE_ID and READ_CHECK.
 */
package com.norderio.database.tables;

/**
 * 酒基本数据表
 */
public class WineSimpleDataTable extends BaseTable {
    public static final String TABLE_NAME = "wine_simple_data_table";

    /**
     * WINE_ID at index 1 is the only TEXT NOT NULL column, so every row needs a wine id.
     */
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
     * USERGRADE is the last entry and the only INTEGER column besides _id. YEAR and ORG_PRICE are
     * TEXT.
     */
    public static final String USERGRADE = "user_grade"; //自己评分

    // wine_simple_data_table表 列
    public static final String[] COLUMNS ={
            _ID, WINE_ID, NAME_CH, NAME_EN, COUNTRY, REGION, SUB_REGION, VILLAGE_REGION,WINERY, YEAR, ORG_PRICE, CURRENCY, USERGRADE
    };

    // wine_simple_data_table表 类型
    public static final String[] TYPES = {
            TYPE_PRIMARY_KEY, TYPE_TEXT_NOT_NULL, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_TEXT,TYPE_TEXT,
            TYPE_TEXT, TYPE_TEXT, TYPE_TEXT, TYPE_INT
    };
}
