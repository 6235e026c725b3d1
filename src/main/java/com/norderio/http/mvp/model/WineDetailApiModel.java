/*
 * Fetches the details of one wine. A "detail" object is nested in the base parameters for code
 * 1017, sent to WineDetailApiService at that code's URL, and the caller gets an Observable of
 * WineDetailApiBean.
 */
package com.norderio.http.mvp.model;

import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.http.ApiInt;
import com.norderio.http.BaseApi;
import com.norderio.http.mvp.model.service.WineDetailApiService;
import com.norderio.http.retrofit.RetrofitFactory;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class WineDetailApiModel {

    public static Observable<WineDetailApiBean> getWineDetail(String wineId,String sign,String year) {
        JSONObject jsonObject = null;
        try {
            jsonObject = BaseApi.getBaseRequestParams(String.valueOf(1017));
            // The detail object carries category "wine", wine_id, sign and year. year goes in as
            // the given string and may be null.
            JSONObject detailObject = new JSONObject();
            detailObject.put("category", "wine");
            detailObject.put("wine_id",wineId);
            detailObject.put("sign",sign);
            detailObject.put("year",year);
            jsonObject.put("detail", detailObject);
        } catch (JSONException e) {
            // A JSONException is printed and not rethrown, so a partly built request is still
            // sent.
            e.printStackTrace();
        }

        return RetrofitFactory.getInstance().create(WineDetailApiService.class).getWineDetail(ApiInt.getUrl(1017),
                jsonObject);
    }

}
