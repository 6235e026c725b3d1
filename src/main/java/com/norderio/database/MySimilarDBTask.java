/*
 * Caches the wines returned for a search in my_similar_table_2, and the upsert keys each row on
 * the wine_id and search_id pair and stores a match score with it. addOrUpdateMySimilar flattens a
 * SearchResultBaseBean through getContentValues and upserts it. getMySimilarBean reads every row
 * of a search back as MySimilarBean objects, highest score first. removeMySimilar drops a whole
 * search. Database handles come from the DatabaseHelper singleton on each call.
 */
package com.norderio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norderio.bean.MySimilarBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MySimilarDBTask {

    private static SQLiteDatabase getWsd(){
        return DatabaseHelper.getInstance().getWritableDatabase();
    }

    private static SQLiteDatabase getRsd(){
        return DatabaseHelper.getInstance().getReadableDatabase();
    }

    /**
     * Saving the same wine under the same search id again replaces the earlier row instead of
     * adding a second one. The result is the updated row count in the update branch, or the insert
     * row id (-1 on failure) narrowed to int.
     */
    public static int addOrUpdateMySimilar(SearchResultBaseBean similar,String searchId, int match){
        ContentValues contentValues = getContentValues(similar,searchId, match);
        Cursor mCursor = getWsd().query("my_similar_table_2", null,
                "wine_id=? AND search_id=?",
                new String[]{similar.getWine_id(), searchId}, null, null, null);
        // The count is read before the cursor is closed, because a closed cursor can no longer be
        // queried.
        boolean exists = mCursor != null && mCursor.getCount() > 0;
        if(mCursor != null) mCursor.close();
        if(exists){
            String whereClause = "wine_id=? AND search_id=?";
            String[] whereArgs = new String[]{similar.getWine_id(), searchId};
            return getWsd().update("my_similar_table_2", contentValues, whereClause, whereArgs);
        }
        return (int)getWsd().insert("my_similar_table_2", "_id", contentValues);
    }

    public static List<MySimilarBean> getMySimilarBean(String searchId){
        // ORDER BY match DESC puts the best-scoring results first; rows with equal scores come
        // back in no set order.
        String sql = "select * from my_similar_table_2 where search_id=? ORDER BY match DESC ";
        SQLiteDatabase rsd = getRsd();
        Cursor cursor = rsd.rawQuery(sql, new String[]{String.valueOf(searchId)});
        List<MySimilarBean> similarBeanList = new ArrayList<>();
        while(cursor.moveToNext()){
            MySimilarBean bean = new MySimilarBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setSearchId(cursor.getString(cursor.getColumnIndex("search_id")));
            bean.setWine_id(cursor.getString(cursor.getColumnIndex("wine_id")));
            bean.setSign(cursor.getString(cursor.getColumnIndex("sign")));
            bean.setWine_name(cursor.getString(cursor.getColumnIndex("wine_name")));
            bean.setWine_name_en(cursor.getString(cursor.getColumnIndex("wine_name_en")));
            bean.setAdvert_flag(cursor.getString(cursor.getColumnIndex("advert_flag")));
            bean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
            bean.setRegion(cursor.getString(cursor.getColumnIndex("region")));
            bean.setSub_region(cursor.getString(cursor.getColumnIndex("sub_region")));
            bean.setVillage_region(cursor.getString(cursor.getColumnIndex("village_region")));
            bean.setWinery(cursor.getString(cursor.getColumnIndex("winery")));
            cursor.getString(cursor.getColumnIndex("grape_variety"));
            bean.setYear(cursor.getString(cursor.getColumnIndex("year")));
            bean.setPrice(cursor.getString(cursor.getColumnIndex("price")));
            bean.setGrade(cursor.getString(cursor.getColumnIndex("grade")));
            bean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            // match is read back as an int, the same type getContentValues writes.
            bean.setMatch(cursor.getInt(cursor.getColumnIndex("match")));
            similarBeanList.add(bean);
        }
        cursor.close();
        return similarBeanList;
    }

    /**
     * Deletes every cached result of the search in one statement.
     */
    public static void removeMySimilar(String searchId){
        String sql = "delete from my_similar_table_2 where search_id=?";
        getWsd().execSQL(sql, new Object[]{String.valueOf(searchId)});
    }

    /**
     * Only search_id, wine_id, sign and match are always set. Every other field is left out when
     * it is empty, so an update keeps the value already stored for that field.
     */
    private static ContentValues getContentValues(SearchResultBaseBean similar,String searchId, int match){
        ContentValues mContentValues = new ContentValues();

        mContentValues.put("search_id", searchId);
        mContentValues.put("wine_id", similar.getWine_id());
        mContentValues.put("sign", similar.getSign());
        if(!StringUtils.isEmpty(similar.getWine_name()))
            mContentValues.put("wine_name", similar.getWine_name());

        if(!StringUtils.isEmpty(similar.getWine_name_en()))
            mContentValues.put("wine_name_en", similar.getWine_name_en());

        if(!StringUtils.isEmpty(similar.getAdvert_flag()))
            mContentValues.put("advert_flag", similar.getAdvert_flag());

        if(!StringUtils.isEmpty(similar.getCountry()))
            mContentValues.put("country", similar.getCountry());

        if(!StringUtils.isEmpty(similar.getRegion()))
            mContentValues.put("region", similar.getRegion());

        if(!StringUtils.isEmpty(similar.getSub_region()))
            mContentValues.put("sub_region", similar.getSub_region());

        if(!StringUtils.isEmpty(similar.getVillage_region()))
            mContentValues.put("village_region", similar.getVillage_region());

        if(!StringUtils.isEmpty(similar.getWinery()))
            mContentValues.put("winery", similar.getWinery());

        // The grape list is stored as the single text produced by its toString, not as separate
        // values.
        if(!ListUtils.isEmpty(similar.getGrape_variety()))
            mContentValues.put("grape_variety", similar.getGrape_variety().toString());

        if(!StringUtils.isEmpty(similar.getYear()))
            mContentValues.put("year", similar.getYear());

        if(!StringUtils.isEmpty(similar.getPrice()))
            mContentValues.put("price", similar.getPrice());

        if(!StringUtils.isEmpty(similar.getGrade()))
            mContentValues.put("grade", similar.getGrade());

        // description and url come from the nested activity object and are set only when that
        // object exists and the field is non-empty.
        if(similar.getActivity() != null){
            if(!StringUtils.isEmpty(similar.getActivity().getDescription()))
                mContentValues.put("description", similar.getActivity().getDescription());
            if(!StringUtils.isEmpty(similar.getActivity().getUrl()))
                mContentValues.put("url", similar.getActivity().getUrl());
        }
        mContentValues.put("match", match);
        return mContentValues;
    }

}
