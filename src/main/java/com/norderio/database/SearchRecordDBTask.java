/*
 * Records image searches in search_record_table, and the upsert keys each row on its picture path,
 * storing the search id, user id and creation time with it. Rows can be upserted, listed per user
 * newest first, looked up by path, moved to another user id, or deleted one at a time or all at
 * once.
 */
package com.norderio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norderio.bean.SearchRecordBean;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDBTask {

    private static SQLiteDatabase getWsd(){
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    private static SQLiteDatabase getRsd(){
        return DatabaseHelper.getInstance().getReadableDatabase();
    }

    /**
     * The lookup uses pic_path alone, so saving the same path again overwrites the earlier row,
     * including its userId and create_time, whichever user saved it before. The result is the
     * updated count or the insert row id narrowed to int.
     */
    public static int addOrUpdateMySimilar(SearchRecordBean bean){
        ContentValues contentValues = new ContentValues();
        contentValues.put("search_id", bean.getSearchId());
        contentValues.put("pic_path", bean.getPicPath());
        contentValues.put("userId", bean.getUserId());
        contentValues.put("create_time", bean.getCreateTime());

        Cursor mCursor = getWsd().query("search_record_table", null,
                "pic_path=?",
                new String[]{bean.getPicPath()}, null, null, null);
        boolean exists = mCursor != null && mCursor.getCount() > 0;
        if(mCursor != null) mCursor.close();
        if(exists){
            String whereClause = "pic_path=?";
            String[] whereArgs = new String[]{bean.getPicPath()};
            return getWsd().update("search_record_table", contentValues, whereClause, whereArgs);
        }
        return (int)getWsd().insert("search_record_table", "_id", contentValues);
    }

    /**
     * Reassigns every record of oldUserId to newUserId and leaves other users' rows as they are.
     */
    public static void updateSearchRecord(String oldUserId, String newUserId) {
        String sql = "update search_record_table set userId=? where userId=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(newUserId), String.valueOf(oldUserId)});
    }

    public static List<SearchRecordBean> getSearchRecordBeanList(String userId){
        List<SearchRecordBean> list = new ArrayList<>();
        // Lists rows by create_time DESC, with the order following how SQLite compares the stored
        // create_time values.
        String sql = "select * from search_record_table where userId=? ORDER BY create_time DESC ";
        SQLiteDatabase rsd = getRsd();
        Cursor cursor = rsd.rawQuery(sql, new String[]{String.valueOf(userId)});

        while(cursor.moveToNext()){
            SearchRecordBean bean = new SearchRecordBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setSearchId(cursor.getString(cursor.getColumnIndex("search_id")));
            bean.setPicPath(cursor.getString(cursor.getColumnIndex("pic_path")));
            bean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            bean.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public static SearchRecordBean getSearchRecordBean(String picpath){
        String sql = "select * from search_record_table where pic_path=?";
        SQLiteDatabase rsd = getRsd();
        Cursor cursor = rsd.rawQuery(sql, new String[]{String.valueOf(picpath)});
        // The loop returns on its first pass, so this yields the first matching row or null, and
        // the cursor is closed on both paths.
        while(cursor.moveToNext()){
            SearchRecordBean bean = new SearchRecordBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setSearchId(cursor.getString(cursor.getColumnIndex("search_id")));
            bean.setPicPath(cursor.getString(cursor.getColumnIndex("pic_path")));
            bean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            bean.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
            cursor.close();
            return bean;
        }
        cursor.close();
        return null;
    }

    public static void removeMySimilar(String picpath){
        String sql = "delete from search_record_table where pic_path=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(picpath)});
    }

    public static void removeAllMySimilar(){
        // The condition 1=1 matches every row, so this removes all records of all users.
        String sql = "delete from search_record_table where 1=1";
        getWsd().execSQL(sql);
    }

}
