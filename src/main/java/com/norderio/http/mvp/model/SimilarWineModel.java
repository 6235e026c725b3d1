/*
 * Requests wines similar to one wine id. It adds user authorization and the wine id to the base
 * parameters for code 55009001 and returns the service's Observable of SimilarWine. The same code
 * also selects the URL.
 */
package com.norderio.http.mvp.model;

import com.norderio.bean.json.SimilarWine;
import com.norderio.http.ApiInt;
import com.norderio.http.BaseApi;
import com.norderio.http.mvp.model.service.SimilarWineService;
import com.norderio.http.retrofit.RetrofitFactory;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class SimilarWineModel {



    public static Observable<SimilarWine> getSimilarWine(String wine_id){
        JSONObject jsonObject = null;
        try {
            jsonObject = BaseApi.getBaseRequestParams(String.valueOf(55009001));
            // Unlike the detail-style models, wine_id and queryFlag 1 sit at the top level beside
            // authparams and authmode "user", with no nested detail object.
            jsonObject.put("authparams", BaseApi.getUserJSONObject());
            jsonObject.put("authmode", "user");
            jsonObject.put("wine_id", wine_id);
            jsonObject.put("queryFlag", 1);
        } catch (JSONException e) {
            // A JSONException is only printed, so the request may go out without the fields that
            // follow the failing put.
            e.printStackTrace();
        }

        return RetrofitFactory.getInstance().create(SimilarWineService.class).getSimilarWine(ApiInt.getUrl(55009001),
                jsonObject);
    }

}
