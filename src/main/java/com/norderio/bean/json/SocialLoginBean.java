/*
 * Carries a social login response: a new-user flag, the user, the login type and an optional
 * advert. The advert's JSON shape varies, so it is kept raw and converted only when it is read.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norderio.utils.JSONUtils;

public class SocialLoginBean extends BaseApiBean {

    private static final long serialVersionUID = -4025543636875523703L;
    /**
     * isNewUser tests for exactly 1 and setIs_newUser writes only 1 or 0, so any other number from
     * the JSON reads as false.
     */
    private int is_newUser;
    private SocialUserBean user;
    private int loginType;

    private Object advert;//登录有可能返回广告json,也有可能直接是空串

    public boolean isNewUser() {
        return is_newUser == 1;
    }

    public void setIs_newUser(boolean is_newUser) {
        this.is_newUser = is_newUser ? 1 : 0;
    }

    public SocialUserBean getUser() {
        return user;
    }

    public void setUser(SocialUserBean user) {
        this.user = user;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public AdvertBean getAdvert() {
        if (advert != null) {
            // Gson keeps an Object field as a map, list, string or number, and writing it back
            // gives "{...}" only for a map. An empty string becomes "\"\"", so it fails the brace
            // test and null is returned. A bean stored by setAdvert also goes through this round
            // trip.
            String advertStr = new Gson().toJson(advert);//有可能返回错误的数据.

            if (!TextUtils.isEmpty(advertStr)){
                if (advertStr.startsWith("{") && advertStr.endsWith("}")){
                    return JSONUtils.toBean(advertStr,AdvertBean.class);
                }
            }
        }
        return null;
    }

    public void setAdvert(AdvertBean advert) {
        this.advert = advert;
    }
}
