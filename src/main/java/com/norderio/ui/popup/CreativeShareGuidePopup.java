/*
 * Shows a share guide over a wine card. The parent class inflates the guide layout and fills the
 * card, and this class shrinks the card to 60% and handles the close and share buttons. Either
 * button dismisses the popup and stores true under the "card_guide" preference key. Share then
 * calls the listener set through setOnClickListener.
 */
package com.norderio.ui.popup;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norderio.activity.R;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.PreferencesUtils;

public class CreativeShareGuidePopup
        extends CreativeCradContentPopup {

    /**
     * Public, so other code can read the same key that onViewClicked writes.
     */
    public static final String PREFRESH_TAG_HAS_SHOW_CARD_GUIDE = "card_guide";
    @Bind(R.id.iv_btn_close_guide)
    ImageView mIvBtnCloseGuide;
    @Bind(R.id.iv_btn_share)
    ImageView mIvBtnShare;
    @Bind(R.id.iv_line_down)
    ImageView mIvLineDown;
    @Bind(R.id.tv_hesha_guide_text)
    TextView mTvHeshaGuideText;
    @Bind(R.id.rl_share_btn_layout)
    RelativeLayout mRlShareBtnLayout;
    @Bind(R.id.iv_finger)
    ImageView mIvFinger;
    private NorderioOnClickListener mOnClickListener;
    BaseActivity mActivityInstance;

    public CreativeShareGuidePopup(BaseActivity activityInstance, WineDetailBean bean, String firstBmpUrl) {
        super(activityInstance, bean, firstBmpUrl, R.layout.popup_creative_share_guide);
        // Kept for the preference write in onViewClicked.
        mActivityInstance = activityInstance;

        View contentView = getContentView();
        View cardView = contentView.findViewById(R.id.card_bmp_taker);

        // Zero-duration animators apply the 0.6 scale at once, shrinking the card about its pivot,
        // which is the view's center by default.
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cardView, "scaleY", 0.6f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cardView, "scaleX", 0.6f);
        scaleYAnim.setDuration(0);
        scaleYAnim.start();
        scaleXAnim.setDuration(0);
        scaleXAnim.start();
    }

    public NorderioOnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(NorderioOnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @OnClick({R.id.iv_btn_close_guide, R.id.iv_btn_share})
    public void onViewClicked(View view) {
        // Dismissal and the preference write come before the switch, so both buttons do them, and
        // the share listener runs after the popup has closed.
        dismiss();
        PreferencesUtils.putBoolean(mActivityInstance, PREFRESH_TAG_HAS_SHOW_CARD_GUIDE, true);
        switch (view.getId()) {
            case R.id.iv_btn_close_guide:
                dismiss();
                break;
            case R.id.iv_btn_share:
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                break;
        }
    }
}
