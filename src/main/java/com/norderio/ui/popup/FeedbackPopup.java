/*
 * Popup shown for a search result that lets the user ask for expert help or go straight to the
 * feedback editor for that search. A tap first dismisses the popup and then goes to a private
 * listener for the two action buttons. The recommend button sends a feedback request for the
 * stored search id under a progress dialog. On success it asks whether to also open the editor.
 * The other action button opens the editor directly. The owning BaseActivity provides the progress
 * dialog, the error dialogs and the activity launch.
 */
package com.norderio.ui.popup;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.activity.EditFeedbackActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomDialog;
import com.lidroid.xutils.exception.HttpException;

import razerdp.basepopup.BasePopupWindow;

/**
 * 反馈需求的弹窗
 */

public class FeedbackPopup extends BasePopupWindow {
    /**
     * Handles only the recommend and the direct-edit ids, because onViewClicked forwards nothing
     * else. It reads mActivity and mSearchId when a click arrives, so the constructors must have
     * set them first.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_square_msg_recommend:
                    // The progress dialog is dismissed in both callback branches, so it cannot
                    // stay on screen after the request ends.
                    mActivity.showProgressDialog();
                    NorderioApi.searchResultFeedback(new SimpleCallback() {
                        @Override
                        public void onFailure(HttpException error,
                                              String msg, int what, Object extra, String errorCode, String errorDes) {
                            super.onFailure(error, msg, what, extra, errorCode, errorDes);
                            // The error dialog gets the raw code and description from the
                            // callback, so it can show the server's message.
                            mActivity.showErrCodeDesDialog(error, what, errorCode, errorDes);
                            mActivity.dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(Object msg, int what, Object extra) {
                            super.onSuccess(msg, what, extra);
                            mActivity.dismissProgressDialog();
                            BaseApiBean response = (BaseApiBean) msg;
                            // A null response leaves the screen with nothing shown beyond the
                            // progress dialog just dismissed.
                            if (response != null) {
                                // Success only queues the request. The confirm button then opens
                                // the editor with the same search id and the "type_result" mode
                                // that the direct-edit button uses.
                                if (response.isSuccess()) {
                                    new CustomDialog.Builder(mActivity)
                                            .setMessage("已加入酒咔嚓专家服务队列，您还需要提交酒款信息吗？")
                                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();

                                                    Intent intent = EditFeedbackActivity.createIntent(mActivity, null, mSearchId, "type_result");
                                                    mActivity.startActivity(intent);
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            })
                                            .create()
                                            .show();
                                } else {
                                    // A non-success result is passed to the activity, which
                                    // decides how to react to the code.
                                    mActivity.handleResultCode(response.getResult());
                                }

                            }
                        }
                    }, mSearchId, "");
                    break;
                // Skips the server request and opens the editor at once for this search.
                case R.id.tv_btn_square_msg_delete:
                    Intent intent = null;
                    intent = EditFeedbackActivity.createIntent(mActivity, null, mSearchId, "type_result");
                    mActivity.startActivity(intent);


                    break;
            }
        }
    };
    private BaseActivity mActivity;

    /**
     * This is the constructor the click flow needs, since it is the one that stores the search id.
     */
    public FeedbackPopup(BaseActivity context, String searchId) {
        super(context);
        this.mActivity = context;
        mSearchId = searchId;

        // Lets the popup move up when the soft keyboard shows.
        setAdjustInputMethod(true);
    }

    /**
     * Sets only the activity. mSearchId keeps its default value.
     */
    public FeedbackPopup(BaseActivity context, int width, int height) {
        super(context, width, height);
        this.mActivity = context;
    }


    private String mSearchId;


    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Slides the content up from 100 px below its place over 150 ms, while the default fade
        // runs. Passing false to the set lets each animation keep its own interpolator.
        Animation showAnimation = new TranslateAnimation(0f, 0f, 100, 0f);
        showAnimation.setDuration(150);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(showAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        // Taps on this background view dismiss the popup.
        return findViewById(R.id.popup_window_background);
    }

    @Override
    public View onCreatePopupView() {
        View v = createPopupById(R.layout.popup_feedback);
        // Binding here attaches the click listeners to the newly inflated view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.tv_btn_square_msg_cancel_close, R.id.tv_btn_square_msg_recommend, R.id.tv_btn_square_msg_delete})
    public void onViewClicked(View view) {
        // Dismisses before dispatch, so the cancel button needs no case of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_btn_square_msg_recommend:
            case R.id.tv_btn_square_msg_delete:
                mOnClickListener.onClick(view);
                break;
        }
    }
}
