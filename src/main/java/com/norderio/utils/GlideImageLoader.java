package com.norderio.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.bean.AccountBean;
import com.norderio.http.ApiInt;
import com.norderio.ui.base.NordeRioApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GlideImageLoader {

    public static void loadImage(final ImageView imageView, String mediaId){
        // The loading drawable is shown at once, so the view never keeps an older image while this
        // one loads.
        imageView.setImageResource(R.drawable.loading_iv);
        // Any value starting with "http" takes this branch, including "https" URLs.
        if(mediaId.startsWith("http")){
            Glide.with(NordeRioApplication.getInstance()).load(mediaId).asBitmap()
                    .placeholder(R.drawable.loading_iv)
                    .error(R.drawable.loadfail_iv)
                    .into(imageView);
        }else{
            Bitmap bmp=AppUtil.decodeFile(mediaId.replace("file://", ""));
            if(bmp!=null){
                imageView.setImageBitmap(bmp);
                if(bmp.isRecycled()){
                    bmp.recycle();
                }
            }else{
                // Request number passed to `ApiInt.getRequestDomain` to build the endpoint URL.
                int apiInt = 2117;
                String url = ApiInt.getRequestDomain(apiInt);
                AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                // The media id is sent unchanged, with the current account's user and session ids
                // as query parameters.
                OkHttpUtils.get().url(url).addParams("user_id", accountBean.getUserId()).addParams("session_id", accountBean.getSessionId()).addParams("media_id", mediaId)
                        .build().execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        imageView.setImageResource(R.drawable.loadfail_iv);
                    }

                    @Override
                    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
                        // Delegates unchanged to the library's default bitmap parsing.
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        try {
                            // Scaled to fit the view's size; if scaling throws, the failure
                            // drawable is shown and the bitmap is dropped.
                            bitmap = BitmapUtil.zoomBitmapByViewSize(imageView, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            imageView.setImageResource(R.drawable.loadfail_iv);
                            bitmap=null;
                        }
                        if (bitmap == null) {
                            imageView.setImageResource(R.drawable.loadfail_iv);
                        }else{
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
    }
}
