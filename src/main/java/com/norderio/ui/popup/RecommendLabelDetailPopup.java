/*
 * Shows a small popup, sized to its content, that lists the award or score labels of one
 * recommended wine. BasePopupWindow drives the lifecycle: onCreatePopupView inflates the layout
 * and binds the container field, and the constructor then fills that container through
 * RecommendWineAdapter according to the type. Touching outside dismisses it, and it opens by
 * sliding down while fading in.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.adapter.RecommendWineAdapter;
import com.norderio.bean.json.SimilarWine;

import razerdp.basepopup.BasePopupWindow;

public class RecommendLabelDetailPopup extends BasePopupWindow {

    private Activity mActivity;

    private SimilarWine.JsonDataBean.RecommDataBean mRecommDataBean;

    private int mType;

    @Bind(R.id.ll_label_detail_content)
    LinearLayout mLlLabelDetailContent;

    public RecommendLabelDetailPopup(Activity activity, SimilarWine.JsonDataBean.RecommDataBean bean, int type) {
        super(activity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mRecommDataBean = bean;
        mType = type;
        // The container field must already be bound by onCreatePopupView here; a null bean skips
        // filling, so the popup is still configured but empty.
        if (mRecommDataBean != null) {
            // Type 1 shows the awards as honor labels and type 2 shows the score as grade labels;
            // any other value leaves the container empty.
            switch (mType) {
                case 1:
                    RecommendWineAdapter.bindHonorLabels(mLlLabelDetailContent, mRecommDataBean.getAwards(), mActivity);
                    break;
                case 2:
                    RecommendWineAdapter.bindGradeLabels(mLlLabelDetailContent, mRecommDataBean.getScore(), mActivity);
                    break;
            }
        }
        setDismissWhenTouchOuside(true);
        // Both focus settings are off, so the popup does not take focus away from the activity's
        // window.
        setFocusable(false);
        setWindowFocusable(false);
    }

    public RecommendLabelDetailPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }


    @Override public View getClickToDismissView() {
        return findViewById(R.id.popup_window_background);
    }

    @Override public View onCreatePopupView() {
        View retView = null;
        retView = createPopupById(R.layout.popup_label_detail);
        ButterKnife.bind(this, retView);
        return retView;
    }

    @Override public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }

    @Override protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Only the Y offset changes, from -100 to 0 in absolute pixels, so the content drops 100
        // pixels into place over 250 ms while the default alpha animation fades it in.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -100,
                Animation.ABSOLUTE, 0);
        animation.setDuration(250);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(animation);
        return set;
    }

}
