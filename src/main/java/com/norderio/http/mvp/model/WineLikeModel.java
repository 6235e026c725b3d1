/*
 * Reads the like state of one wine. The base parameters for code 2101 get a nested "detail"
 * object, the request goes to WineLikeService at that code's URL, and the caller gets an
 * Observable of WineLikeBean.
 */
package com.norderio.http.mvp.model;

import com.norderio.bean.json.WineLikeBean;
import com.norderio.http.ApiInt;
import com.norderio.http.BaseApi;
import com.norderio.http.mvp.model.service.WineLikeService;
import com.norderio.http.retrofit.RetrofitFactory;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class WineLikeModel {


    public static Observable<WineLikeBean> getWineLike(String wineId, String sign) {
        JSONObject jsonObject = null;
        try {
            jsonObject = BaseApi.getBaseRequestParams(String.valueOf(2101));
            // This is the same detail shape that SetWineLikeStatusModel sends, minus the type
            // field: category "wine", wine_id and sign.
            JSONObject detailObject = new JSONObject();
            detailObject.put("category", "wine");
            detailObject.put("wine_id",wineId);
            detailObject.put("sign",sign);
            jsonObject.put("detail", detailObject);
        } catch (JSONException e) {
            // A JSONException is only printed, so the request is sent with whatever fields were
            // already set.
            e.printStackTrace();
        }

        return RetrofitFactory.getInstance().create(WineLikeService.class).getWineLike(ApiInt.getUrl(2101),
                jsonObject);
    }

}
