package com.norderio.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norderio.ui.base.NordeRioApplication;

/**
 * GIF工具类
 *
 */
public class FrescoUtil {

    //播放GIF（加载drawable文件夹下gif图片）
    public static void playGifRes(SimpleDraweeView mDraweeView, int resource){
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + NordeRioApplication.getInstance().getPackageName() + "/" + resource))
                .build();
        // Replaces any controller the view had, so a previous image or animation is discarded.
        mDraweeView.setController(controller);
    }

}
