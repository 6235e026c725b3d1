package com.norderio.http.mvp.model.service;

import com.norderio.bean.json.BaseApiBean;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts the JSON as the form field jparams to the full URL of its command.
 */
public interface StandardApiService {
    @FormUrlEncoded
    @POST
    Observable<BaseApiBean> getBaseApi(@Url String url, @Field("jparams") JSONObject jparams);
}
