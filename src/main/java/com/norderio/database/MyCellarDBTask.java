/*
 * Keeps each user's cellar entries in the SQLite table my_cellar_collect_table, and the upsert
 * keys each row on the cellar_wine_id and user_id pair. Writes go through getContentValues, which
 * flattens a CellarBean into column values. Reads go through the private cursor overload of
 * getMyCellarBean, which rebuilds a MyCellarBean from one row. Both mappings use the same column
 * names, so a new column has to be added to both and to the table. Each call fetches its database
 * handle from the DatabaseHelper singleton instead of holding one.
 */
package com.norderio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.norderio.bean.MyCellarBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的酒窖
 */
public class MyCellarDBTask {

    /**
     * Shared Gson instance, used only to turn the low-price-buy object into JSON text before it is
     * stored.
     */
    private static Gson gson = new Gson();

    /**
     * Writable handle taken from the DatabaseHelper singleton on each call; it serves the
     * existence check as well as the writes.
     */
    private static SQLiteDatabase getWsd() {
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    private static SQLiteDatabase getRsd() {
        return DatabaseHelper.getInstance().getReadableDatabase();
    }

    /**
     * Upserts one entry by first looking for a row with the same cellar_wine_id and user_id, then
     * updating that row or inserting a new one. The result means different things per branch: the
     * number of rows updated, or the row id from insert (-1 if the insert fails) narrowed to int.
     */
    public static int addOrUpdateMyCellar(CellarBean searchResultBean, String userId) {

        ContentValues contentValues = getContentValues(searchResultBean, userId);

        // The cursor is used only for its count, and it is closed in both branches before the
        // write so it is not left open.
        Cursor mCursor = getWsd().query("my_cellar_collect_table", null,
                "cellar_wine_id=? AND user_id=?",
                new String[]{searchResultBean.getCellar_wineid(), userId}, null, null, null);

        if (mCursor != null && mCursor.getCount() > 0) {
            if (mCursor != null)
                mCursor.close();
            String whereClause = "cellar_wine_id=? AND user_id=?";
            String[] whereArgs = new String[]{searchResultBean.getCellar_wineid(), userId};
            // Only keys present in contentValues are changed, so optional fields that were empty
            // on the bean keep the values already stored in the row.
            return getWsd().update("my_cellar_collect_table", contentValues, whereClause, whereArgs);
        } else {
            if (mCursor != null)
                mCursor.close();
            return (int) getWsd().insert("my_cellar_collect_table", "_id", contentValues);
        }
    }

    /**
     * Takes the key's user id from the bean itself, so the bean must already carry it.
     */
    public static int addOrUpdateMyCellar(MyCellarBean bean) {
        return addOrUpdateMyCellar(bean, bean.getUserId());
    }

    /**
     * Returns every entry for the user in whatever order SQLite yields the rows, since there is no
     * ORDER BY, and an empty list when there are none. A null userId becomes the text "null"
     * through String.valueOf, so it never matches a NULL user_id.
     */
    public static List<CellarBean> getMyCellarList(String userId) {
        List<CellarBean> cellarBeanList = new ArrayList<>();
        String sql = "select * from my_cellar_collect_table where user_id=?";
        Cursor cursor = getRsd().rawQuery(sql, new String[]{String.valueOf(userId)});
        while (cursor.moveToNext()) {
            // A MyCellarBean is added to a List<CellarBean>, so callers receive the subclass
            // instances behind the base type.
            MyCellarBean bean = getMyCellarBean(cursor);
            cellarBeanList.add(bean);
        }
        cursor.close();
        return cellarBeanList;
    }

    /**
     * Looks up the entry for the cellar_wine_id and user_id pair that addOrUpdateMyCellar keys on,
     * or returns null when none exists. The finally block closes the cursor on both returns.
     */
    public static MyCellarBean getMyCellarBean(String cellarWineId, String userId) {
        String sql = "select * from my_cellar_collect_table where cellar_wine_id=? AND user_id=?";

        Cursor cursor = getRsd().rawQuery(sql, new String[]{String.valueOf(cellarWineId), String.valueOf(userId)});
        try {
            if (cursor.moveToNext()) {
                return getMyCellarBean(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * wine_id is not the upsert key, so several rows can match; this returns the first one the
     * cursor yields, or null.
     */
    public static MyCellarBean getMyCellarByWineId(String wineId, String userId) {
        String sql = "select * from my_cellar_collect_table where wine_id=? AND user_id=?";
        Cursor cursor = getRsd().rawQuery(sql, new String[]{String.valueOf(wineId), String.valueOf(userId)});
        try {
            if (cursor.moveToNext()) {
                return getMyCellarBean(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Removes only the row matched by the upsert key and does nothing if there is none.
     */
    public static void removeMyCellar(String cellarWineId, String userId) {
        String sql = "delete from my_cellar_collect_table where cellar_wine_id=? AND user_id=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(cellarWineId), String.valueOf(userId)});
    }

    /**
     * 酒窖中包含指定的wineId，可能存在多个相同WineId
     *
     * @param wineId
     * @param userId
     */
    public static void removeMyCellarWineId(String wineId, String userId) {
        // Deletes every row of this user that shares the wine id, which can be more than one row.
        String sql = "delete from my_cellar_collect_table where wine_id=? AND user_id=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(wineId), String.valueOf(userId)});
    }

    /**
     * Clears the table for all users, whereas removeMyCellarFromUserId keeps other users' rows.
     */
    public static void removeAll() {
        getWsd().delete("my_cellar_collect_table", null, null);
    }

    public static void removeMyCellarFromUserId(String userId) {
        String sql = "delete from my_cellar_collect_table where user_id=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(userId)});
    }
    /**
     * Builds the column values for an upsert, and the optional fields fall into three groups.
     * name, name_en, country, region and sub_region are written as a single space when empty, year
     * is written as an empty string, and the other optional fields are left out. Left-out columns
     * stay untouched on update and take the table default on insert. For example, a bean with an
     * empty country and village_region but a set winery yields country " " and a winery value,
     * with no village_region key at all.
     */
    private static ContentValues getContentValues(CellarBean searchResultBean, String userId) {
        ContentValues contentValues = new ContentValues();
        // These five keys are always put, even when the getter returns null, so an update can
        // overwrite the stored value with NULL.
        contentValues.put("wine_id", searchResultBean.getWine_id());
        contentValues.put("user_id", userId);
        contentValues.put("cellar_wine_id", searchResultBean.getCellar_wineid());
        contentValues.put("sign", searchResultBean.getSign());
        contentValues.put("cellar_sign", searchResultBean.getCellar_sign());

        if (!StringUtils.isEmpty(searchResultBean.getWtoken()))
            contentValues.put("wtoken", searchResultBean.getWtoken());

        if (!StringUtils.isEmpty(searchResultBean.getName()))
            contentValues.put("name", searchResultBean.getName());
        else
            contentValues.put("name", " ");

        if (!StringUtils.isEmpty(searchResultBean.getName_en()))
            contentValues.put("name_en", searchResultBean.getName_en());
        else
            contentValues.put("name_en", " ");

        if (!StringUtils.isEmpty(searchResultBean.getCountry()))
            contentValues.put("country", searchResultBean.getCountry());
        else
            contentValues.put("country", " ");

        if (!StringUtils.isEmpty(searchResultBean.getRegion()))
            contentValues.put("region", searchResultBean.getRegion());
        else
            contentValues.put("region", " ");

        if (!StringUtils.isEmpty(searchResultBean.getSub_region()))
            contentValues.put("sub_region", searchResultBean.getSub_region());
        else contentValues.put("sub_region", " ");

        if (!StringUtils.isEmpty(searchResultBean.getVillage_region()))
            contentValues.put("village_region", searchResultBean.getVillage_region());

        if (!StringUtils.isEmpty(searchResultBean.getWinery()))
            contentValues.put("winery", searchResultBean.getWinery());

        if (!StringUtils.isEmpty(searchResultBean.getYear()))
            contentValues.put("year", searchResultBean.getYear());
        else
            contentValues.put("year", "");

        if (!StringUtils.isEmpty(searchResultBean.getPrice()))
            contentValues.put("price", searchResultBean.getPrice());

        if (!StringUtils.isEmpty(searchResultBean.getCurrency()))
            contentValues.put("currency", searchResultBean.getCurrency());

        if (!StringUtils.isEmpty(searchResultBean.getFind_flag()))
            contentValues.put("find_flag", searchResultBean.getFind_flag());

        if (!StringUtils.isEmpty(searchResultBean.getUser_grade()))
            contentValues.put("user_grade", searchResultBean.getUser_grade());

        if (!StringUtils.isEmpty(searchResultBean.getRead_check()))
            contentValues.put("read_check", searchResultBean.getRead_check());

        if (!StringUtils.isEmpty(searchResultBean.getZan_count()))
            contentValues.put("zan_count", searchResultBean.getZan_count());

        if (!StringUtils.isEmpty(searchResultBean.getZan_state()))
            contentValues.put("zan_state", searchResultBean.getZan_state());

        if (!StringUtils.isEmpty(searchResultBean.getCreate_time()))
            contentValues.put("create_time", searchResultBean.getCreate_time());

        if (!StringUtils.isEmpty(searchResultBean.getShowTime()))
            contentValues.put("show_time", searchResultBean.getShowTime());

        if (!StringUtils.isEmpty(searchResultBean.getCurtimeCount()))
            contentValues.put("curtime_count", searchResultBean.getCurtimeCount());

        if (!StringUtils.isEmpty(searchResultBean.getBuyStatus()))
            contentValues.put("buyStatus", searchResultBean.getBuyStatus());

        if (!StringUtils.isEmpty(searchResultBean.getWlable_img()))
            contentValues.put("wlable_img", searchResultBean.getWlable_img());

        if (!StringUtils.isEmpty(searchResultBean.getSmall_img()))
            contentValues.put("small_img", searchResultBean.getSmall_img());

        if (!StringUtils.isEmpty(searchResultBean.getShareUrl()))
            contentValues.put("shareUrl", searchResultBean.getShareUrl());

        if (!StringUtils.isEmpty(searchResultBean.getRemarkCount()))
            contentValues.put("remarkCount", searchResultBean.getRemarkCount());

        // The nested low-price-buy object is stored as one JSON string, and reading the row back
        // yields that raw text rather than the object.
        SearchResultBaseBean.LowPriceBuyBean mLowPriceBuyBean = searchResultBean.getLowPriceBuy();
        if (mLowPriceBuyBean != null) {
            String lowPriceBuyString = gson.toJson(mLowPriceBuyBean);
            contentValues.put("low_price_buy", lowPriceBuyString);
        }

        // Checked only against null, not with StringUtils.isEmpty like the fields above, so an
        // empty string is still stored.
        String recommUrl = searchResultBean.getRecommUrl();
        if (recommUrl != null) {
            contentValues.put("recommurl", recommUrl);
        }

        return contentValues;
    }

    /**
     * Maps the cursor's current row to a bean, so the caller must already have moved the cursor
     * onto a row. Every column named here must exist in the result, because each one is looked up
     * by name through getColumnIndex.
     */
    private static MyCellarBean getMyCellarBean(Cursor cursor) {
        MyCellarBean bean = new MyCellarBean();
        bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        bean.setWine_id(cursor.getString(cursor.getColumnIndex("wine_id")));
        bean.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        bean.setCellar_wineid(cursor.getString(cursor.getColumnIndex("cellar_wine_id")));
        bean.setSign(cursor.getString(cursor.getColumnIndex("sign")));
        bean.setCellar_sign(cursor.getString(cursor.getColumnIndex("cellar_sign")));
        bean.setWtoken(cursor.getString(cursor.getColumnIndex("wtoken")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setName_en(cursor.getString(cursor.getColumnIndex("name_en")));
        bean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        bean.setRegion(cursor.getString(cursor.getColumnIndex("region")));
        bean.setSub_region(cursor.getString(cursor.getColumnIndex("sub_region")));
        bean.setVillage_region(cursor.getString(cursor.getColumnIndex("village_region")));
        bean.setWinery(cursor.getString(cursor.getColumnIndex("winery")));
        bean.setYear(cursor.getString(cursor.getColumnIndex("year")));
        bean.setPrice(cursor.getString(cursor.getColumnIndex("price")));
        bean.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
        bean.setFind_flag(cursor.getString(cursor.getColumnIndex("find_flag")));
        bean.setUser_grade(cursor.getString(cursor.getColumnIndex("user_grade")));
        bean.setRead_check(cursor.getString(cursor.getColumnIndex("read_check")));
        bean.setZan_count(cursor.getString(cursor.getColumnIndex("zan_count")));
        bean.setZan_state(cursor.getString(cursor.getColumnIndex("zan_state")));
        bean.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));

        bean.setShowTime(cursor.getString(cursor.getColumnIndex("show_time")));
        bean.setCurtimeCount(cursor.getString(cursor.getColumnIndex("curtime_count")));

        bean.setBuyStatus(cursor.getString(cursor.getColumnIndex("buyStatus")));
        bean.setWlable_img(cursor.getString(cursor.getColumnIndex("wlable_img")));
        bean.setSmall_img(cursor.getString(cursor.getColumnIndex("small_img")));
        bean.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
        bean.setRemarkCount(cursor.getString(cursor.getColumnIndex("remarkCount")));

        // stored as JSON text
        bean.setLowPriceBuy(cursor.getString(cursor.getColumnIndex("low_price_buy")));

        bean.setRecommUrl(cursor.getString(cursor.getColumnIndex("recommurl")));
        return bean;
    }

    /**
     * Asks DatabaseHelper to check this table for the low_price_buy column, which the row mapper
     * above reads.
     */
    public static void updateTable() {
        DatabaseHelper.checkColumnExists(getWsd(), "my_cellar_collect_table", "low_price_buy");
    }

    public static void updateMyCellarDB(){
    }

}
