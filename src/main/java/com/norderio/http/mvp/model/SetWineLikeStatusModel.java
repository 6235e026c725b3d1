/*
 * Sends the like status of one wine. Base parameters for code 2100 get a "detail" object, and the
 * JSONObject goes to StandardApiService at the URL for the same code. The caller gets an
 * Observable of BaseApiBean.
 */
package com.norderio.http.mvp.model;

import com.norderio.bean.json.BaseApiBean;
import com.norderio.http.ApiInt;
import com.norderio.http.BaseApi;
import com.norderio.http.mvp.model.service.StandardApiService;
import com.norderio.http.retrofit.RetrofitFactory;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class SetWineLikeStatusModel {


    public static Observable<BaseApiBean> setWineLikeStatus(String wineId, String sign, String type) {
        JSONObject jsonObject = null;
        try {
            jsonObject = BaseApi.getBaseRequestParams(String.valueOf(2100));
            // The detail object holds category "wine", wine_id, sign and the type argument, which
            // WineLikeModel's read request does not send.
            JSONObject detailObject = new JSONObject();
            detailObject.put("category", "wine");
            detailObject.put("wine_id",wineId);
            detailObject.put("sign",sign);
            detailObject.put("type",type);
            jsonObject.put("detail", detailObject);
        } catch (JSONException e) {
            // A JSONException is only printed, so the request goes out with whatever was added
            // before the failure.
            e.printStackTrace();
        }

        return RetrofitFactory.getInstance().create(StandardApiService.class).getBaseApi(ApiInt.getUrl(2100),
                jsonObject);
    }

}
