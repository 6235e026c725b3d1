/*
 * Stores social-account token data (token, openid, open key, refresh token and creation time) in
 * weibo_table, and the upsert keys each row on the user_id and weibo_type pair. addOrUpdateWeibo
 * upserts on that pair, and the two getters rebuild WeiboBean objects from rows. The remaining
 * methods delete the rows of a list of users or move rows to a new user id.
 */
package com.norderio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norderio.bean.WeiboBean;

import java.util.ArrayList;
import java.util.List;

public class WeiboDBTask {

    private static SQLiteDatabase getWsd() {
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    private static SQLiteDatabase getRsd() {
        return DatabaseHelper.getInstance().getReadableDatabase();
    }

    /**
     * Saving the same user and type again replaces the earlier token fields. The result is the
     * updated count or the insert row id narrowed to int.
     */
    public static int addOrUpdateWeibo(WeiboBean bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", bean.getUserId());
        contentValues.put("token", bean.getToken());
        contentValues.put("openid", bean.getOpenid());
        contentValues.put("open_key", bean.getOpenKey());
        contentValues.put("token_create_time", bean.getTokenCreateTime());
        contentValues.put("weibo_type", bean.getWeiboType());
        contentValues.put("RefreshToken", bean.getRefreshToken());

        // weibo_type is an int on the bean but is passed as text in the selection arguments
        // through String.valueOf.
        Cursor mCursor = getWsd().query("weibo_table", null,
                "user_id=? AND weibo_type=?",
                new String[]{bean.getUserId(), String.valueOf(bean.getWeiboType())}, null, null, null);
        boolean exists = mCursor != null && mCursor.getCount() > 0;
        if (mCursor != null) {
            mCursor.close();
        }
        if (exists) {
            String whereClause = "user_id=? AND weibo_type=?";
            String[] whereArgs = new String[]{bean.getUserId(), String.valueOf(bean.getWeiboType())};
            return getWsd().update("weibo_table", contentValues, whereClause, whereArgs);
        }
        return (int) getWsd().insert("weibo_table", "_id", contentValues);
    }

    /**
     * Returns every row of the user in no set order, and an empty list when there are none.
     */
    public static List<WeiboBean> getWeiBoList(String userId) {
        String sql = "select * from weibo_table where user_id=?";
        SQLiteDatabase rsd = getRsd();
        Cursor cursor = rsd.rawQuery(sql, new String[]{String.valueOf(userId)});
        List<WeiboBean> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            WeiboBean bean = new WeiboBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
            bean.setToken(cursor.getString(cursor.getColumnIndex("token")));
            bean.setOpenKey(cursor.getString(cursor.getColumnIndex("open_key")));
            bean.setOpenid(cursor.getString(cursor.getColumnIndex("openid")));
            bean.setTokenCreateTime(cursor.getLong(cursor.getColumnIndex("token_create_time")));
            bean.setWeiboType(cursor.getInt(cursor.getColumnIndex("weibo_type")));
            bean.setRefreshToken(cursor.getString(cursor.getColumnIndex("RefreshToken")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public static WeiboBean getWeiboBean(String userId, int weiboType) {
        // weiboType is an int, so it is joined into the SQL text as a number while userId stays a
        // bound argument.
        String sql = "select * from weibo_table where user_id=? and weibo_type=" + weiboType;
        SQLiteDatabase rsd = getRsd();
        Cursor cursor = rsd.rawQuery(sql, new String[]{String.valueOf(userId)});
        // Returns on the first row, so the result is the first match for the pair or null, and the
        // cursor is closed on both paths.
        while (cursor.moveToNext()) {
            WeiboBean bean = new WeiboBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
            bean.setToken(cursor.getString(cursor.getColumnIndex("token")));
            bean.setOpenKey(cursor.getString(cursor.getColumnIndex("open_key")));
            bean.setOpenid(cursor.getString(cursor.getColumnIndex("openid")));
            bean.setTokenCreateTime(cursor.getLong(cursor.getColumnIndex("token_create_time")));
            bean.setWeiboType(cursor.getInt(cursor.getColumnIndex("weibo_type")));
            bean.setRefreshToken(cursor.getString(cursor.getColumnIndex("RefreshToken")));
            cursor.close();
            return bean;
        }
        cursor.close();
        return null;
    }

    /**
     * Accepts one or more user ids separated by commas and deletes all of their rows in one
     * statement. Each id is trimmed and bound to its own placeholder, so " a, b" becomes ["a",
     * "b"] and the SQL ends in "in (?,?)". A null argument becomes the single id "null" through
     * String.valueOf.
     */
    public static void removeWeiBo(String userIds) {
        String[] ids = String.valueOf(userIds).split(",");
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim();
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        String sql = "delete from weibo_table where user_id in (" + placeholders + ")";
        getWsd().execSQL(sql, ids);
    }

    /**
     * Reassigns every token row of oldUserId to newUserId and leaves other users' rows as they
     * are.
     */
    public static void updateWeiBo(String oldUserId, String newUserId) {
        String sql = "update weibo_table set user_id=? where user_id=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(newUserId), String.valueOf(oldUserId)});
    }
}
