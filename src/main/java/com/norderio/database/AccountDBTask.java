/*
 * Stores and reads local account rows in account_table through the DatabaseHelper singleton. Both
 * save methods fill an AccountBean and hand it to addOrUpdateAccount, which looks the row up by
 * user_id and then updates it or inserts a new one. getAccount reads one row back into a bean, and
 * removeAll deletes every row. Optional fields left null (or an empty email) are left out of the
 * write, so an update keeps whatever values are already stored for them.
 */
package com.norderio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norderio.bean.AccountBean;
import com.norderio.utils.StringUtils;

/**
 * 用户账户操作类
 */
public class AccountDBTask {
    /**
     * SQLiteOpenHelper opens the database on first use, running onCreate or onUpgrade if needed,
     * and reopens it after removeAll has closed it.
     */
    private static SQLiteDatabase getWsd(){
        return DatabaseHelper.getInstance().getWritableDatabase();
    }
    private static SQLiteDatabase getRsd(){
        return DatabaseHelper.getInstance().getReadableDatabase();
    }

//  save/update the account info into the DB
//   @param user_id 用户id
  public static int saveAccountInfo(String user_id, String sessionid,String email, int type, int flag) {
      AccountBean accountBean = new AccountBean();
      accountBean.setUserId(user_id);
      accountBean.setSessionId(sessionid);
      accountBean.setEmail(email);
      accountBean.setLoginType(type);
      accountBean.setFlag(flag);
        int i = addOrUpdateAccount(accountBean);
        return i;
    }
    public static int saveAccountInfo(String user_id, String sessionid,String email, int type, int flag,String nickname,String avatarPath) {
        AccountBean accountBean = new AccountBean();
        accountBean.setUserId(user_id);
        accountBean.setSessionId(sessionid);
        accountBean.setEmail(email);
        accountBean.setLoginType(type);
        accountBean.setFlag(flag);
        accountBean.setNickname(nickname);
        accountBean.setAvatarPath(avatarPath);

        int i = addOrUpdateAccount(accountBean);
        return i;
    }
    /**
     * The result depends on the path taken. An update returns the number of rows changed. An
     * insert returns the new row id cast to int, or -1 when SQLiteDatabase.insert fails.
     */
    public static int addOrUpdateAccount(AccountBean accountBean){

        ContentValues values = new ContentValues();
        values.put("user_id",accountBean.getUserId());
        values.put("session_id",accountBean.getSessionId());
        values.put("login_type", accountBean.getLoginType());
        // Email is skipped when empty, but the other optional fields are skipped only when null.
        // An empty nickname string therefore does overwrite the stored one.
        if(!StringUtils.isEmpty(accountBean.getEmail()))
            values.put("email", accountBean.getEmail());
        if(accountBean.getNickname() != null)
            values.put("nickname", accountBean.getNickname());
        if(accountBean.getGender() != null)
            values.put("gender", accountBean.getGender());
        if(accountBean.getTelephone() != null)
            values.put("telephone",accountBean.getTelephone());
        if(accountBean.getAvatarPath() != null)
            values.put("avatar_path",accountBean.getAvatarPath());
        // login_type and flag are ints and are always written, so an update always resets them to
        // the bean's values.
        values.put("flag", accountBean.getFlag());
        if(accountBean.getSignature() != null)
            values.put("signature",accountBean.getSignature());
        // The cursor only answers whether the user_id already has a row; it is closed before the
        // write.
        Cursor cursor = getWsd().query("account_table", null, "user_id" + "=?",
                new String[]{accountBean.getUserId()}, null, null, null);

        boolean exists = cursor != null && cursor.getCount() > 0;
        if(cursor != null)
            cursor.close();
        if(exists){//待测

            return getWsd().update("account_table",values,"user_id" + "=?",
                    new String[]{accountBean.getUserId()});

        }else{
           // user_id is passed as the null-column hack, so even an all-null row would still
           // produce a valid INSERT.
           return (int) getWsd().insert("account_table", "user_id", values);
        }

    }

   public static AccountBean getAccount(String userId) {
       // A null or empty userId is replaced with the fixed id "413957" before the query.
       userId = StringUtils.isEmpty(userId) ? "413957" : userId;


			String sql = "select * from "
					+ "account_table" + " where "
					+ "user_id" + "=?";
			Cursor cursor = getRsd().rawQuery(sql, new String[]{userId});
			// Only the first matching row is read. Columns are looked up by name, so their order
			// in the table does not matter.
			if (cursor.moveToNext()) {
                String _id = cursor.getString(cursor.getColumnIndex("_id"));
                String user_id = cursor.getString(cursor
						.getColumnIndex("user_id"));
                String session_id = cursor.getString(cursor.getColumnIndex("session_id"));
				String email = cursor.getString(cursor
						.getColumnIndex("email"));
				String nickname = cursor.getString(cursor
						.getColumnIndex("nickname"));
                String gender = cursor.getString(cursor
                        .getColumnIndex("gender"));
                String telephone = cursor.getString(cursor.getColumnIndex("telephone"));
                String avatar_path = cursor.getString(cursor.getColumnIndex("avatar_path"));
                int login_type = cursor.getInt(cursor.getColumnIndex("login_type"));
                int flag = cursor.getInt(cursor.getColumnIndex("flag"));
                String signature = cursor.getString(cursor.getColumnIndex("signature"));
                AccountBean accountBean = new AccountBean();
                accountBean.setId(_id);
                accountBean.setUserId(user_id);
                accountBean.setSessionId(session_id);
                accountBean.setEmail(email);
                accountBean.setNickname(nickname);
                accountBean.setGender(gender);
                accountBean.setTelephone(telephone);
                accountBean.setAvatarPath(avatar_path);
                accountBean.setLoginType(login_type);
                accountBean.setFlag(flag);
                accountBean.setSignature(signature);
                cursor.close();
				return accountBean;
			}
			// The no-match path closes the cursor too before returning null.
			cursor.close();
			return null;
	}

	/**
	 * All rows are deleted and the shared database is then closed. Later calls reopen it through
	 * the helper.
	 */
	public static void removeAll() {
        getWsd().delete("account_table",null,null);
        getWsd().close();
	}



}
