package com.norderio.http.mvp.model.service;

import com.norderio.bean.json.InspectImageBean;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Posts the parts (jparams) and the image part as multipart to the full URL of command 5008.
 */
public interface AutoCropImageService {
    @Multipart
    @POST
    Observable<InspectImageBean> autoCropByAi(@Url String url, @PartMap Map<String, RequestBody> params,
                                              @Part MultipartBody.Part media);
}
