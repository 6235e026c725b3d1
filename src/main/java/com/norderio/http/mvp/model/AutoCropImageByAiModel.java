/*
 * Sends an image for automatic cropping. The request carries the base parameters for code 5008
 * plus user authorization, sent as a multipart "jparams" string part with the file as part
 * "media". It returns the Retrofit service's Observable of InspectImageBean, and the same code
 * 5008 also picks the endpoint URL through ApiInt.getUrl.
 */
package com.norderio.http.mvp.model;

import com.norderio.bean.json.InspectImageBean;
import com.norderio.http.ApiInt;
import com.norderio.http.BaseApi;
import com.norderio.http.mvp.model.service.AutoCropImageService;
import com.norderio.http.retrofit.RetrofitFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCropImageByAiModel {


    public static Observable<InspectImageBean> autoCropByAi(File file){
        JSONObject jsonObject = null;
        // A JSONException is printed and not rethrown, so the request is still built from whatever
        // fields were added before the failure.
        try {
            jsonObject = BaseApi.getBaseRequestParams(String.valueOf(5008));
            jsonObject.put("authparams", BaseApi.getUserJSONObject());
            jsonObject.put("authmode", "user");
            jsonObject.put("objPosiFlag", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("jparams", RetrofitUtils.createPartFromString(jsonObject.toString()));

        // A null file becomes a null part from prepareFilePart, which is passed to the service as
        // is.
        return RetrofitFactory.getInstance().create(AutoCropImageService.class).autoCropByAi(ApiInt.getUrl(5008),
                params, RetrofitUtils.prepareFilePart("media", file));
    }

}
