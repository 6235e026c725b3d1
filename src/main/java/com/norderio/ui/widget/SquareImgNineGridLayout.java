/*
 * Shows a nine-grid of images loaded with Glide and handles taps on them. A tap first sends a
 * "view image" log event built from the hosting BaseActivity's logger bean. It then opens
 * GalleryActivity on the full URL list at the tapped index, passing the tapped view along. When
 * the host is TabSquareActivity, the gallery is launched from
 * MainTabhostActivity.mActivityInstance instead of from the host.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.TabSquareActivity;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;

import java.util.ArrayList;

public class SquareImgNineGridLayout extends NineGridLayout {

    public SquareImgNineGridLayout(Context context) {
        super(context);
    }

    public SquareImgNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(ImageView imageView, String url, int parentWidth) {
        Glide.with(getContext()).load(url).into(imageView);
        return true;
    }

    @Override
    protected void displayImage(ImageView imageView, String url) {
        Glide.with(getContext()).load(url).into(imageView);
    }

    @Override
    protected void onClickImage(final View view , int i, String url, ArrayList<String> urlList) {

        BaseActivity baseActivity = null;
        if(getContext() instanceof BaseActivity){
            baseActivity = (BaseActivity)getContext();
        }
        //获取参数配置bean
        if(baseActivity != null){
            NorderioLoggerBean loggerBean = baseActivity.getBaseLoggerBean();

            if(loggerBean != null){
                // The event name is written into the bean, then read back through getOp_event() as
                // one of the logger arguments.
                loggerBean.setOp_event("查看图片");
                // The anonymous SimpleCallback overrides nothing.
                NorderioApi.norderioLogger(new SimpleCallback() {
                }, loggerBean.getModule(), loggerBean.getSub_module(), loggerBean.getOp_event(), loggerBean.getWine_id(), loggerBean.getYear(), loggerBean.getJson_data());
            }

        }

        // When the context is not a BaseActivity, baseActivity is null, instanceof yields false,
        // and the else branch is taken.
        if (baseActivity instanceof TabSquareActivity) {
            // Passes the tapped view as the only element of the view array, together with its
            // index i in urlList.
            GalleryActivity.viewBigImgs(MainTabhostActivity.mActivityInstance, urlList, i, new View[]{view});
        } else {
            GalleryActivity.viewBigImgs(baseActivity, urlList, i, new View[]{view});
        }
    }
}
