/*
 * Shows a modal progress dialog with a spinning image and optional text, then swaps the spinner
 * for a success or failure icon and closes itself. The constructor inflates the layout and starts
 * the shared rotation; dismissWithSuccess or dismissWithFailure changes the text and icon and
 * calls dismissDialog, which posts this object as a Runnable on the content view with a 3000 ms
 * delay. When it runs, run() calls dismiss(), which puts the spinner back through reset() before
 * closing, so the same instance can be shown again. An OnDialogDismiss callback set before a
 * dismiss method runs becomes the dismiss listener, and it also fires when the failure icon is
 * tapped.
 */
package com.norderio.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.config.SysConfig;
import com.norderio.http.BaseApi;
import com.norderio.utils.Utility;

/**
 * 用于网络请求之时使用
 *
 */
public class ZProgressHUD extends Dialog implements Runnable {
    Context context;
    TextView tvMessage;
    ImageView ivProgressSpinner;
    AnimationDrawable adProgressSpinner;
    ImageView ivSuccess;
    ImageView ivFailure;
    /** 旋转的图片 */
    ImageView iv_progress_dialog_spinner_rote;
    /** 旋转的布局 */
    RelativeLayout iv_progress_dialog_spinner_relative;

    private LinearLayout linear_progress_dialog;

    /**
     * Static, so every instance shares one animation object, and each constructor reconfigures it
     * and starts it on its own spinner view. It turns from 0 to 720 degrees about the view's
     * centre, which is two full turns in each 1200 ms cycle.
     */
    public static RotateAnimation mRotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    int ROTATION_ANIMATION_DURATION = 1200;

    /** view */
    View view;

    public static int REQUEST_FAILED = 90000;
    public static int REQUEST_SUCCESS = 90001;

    /**
     * 用户报错的时候提醒用，点击恢复原来状态
     */
    private OnDialogDismiss onDialogDismiss;

    public interface OnDialogDismiss {
        void onDismiss();
    }

    public ZProgressHUD(Context context) {
        // The window feature has to be requested before setContentView at the end of the
        // constructor, because Android rejects feature requests once content has been added.
        super(context, R.style.Progress_Dialog_Theme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_progress_hud, null);
        linear_progress_dialog = (LinearLayout) view.findViewById(R.id.linear_progress_dialog);
        tvMessage = (TextView) view.findViewById(R.id.tv_progress_dialog_message);
        ivSuccess = (ImageView) view.findViewById(R.id.iv_progress_dialog_success);
        ivFailure = (ImageView) view.findViewById(R.id.iv_progress_dialog_failure);
        ivProgressSpinner = (ImageView) view.findViewById(R.id.iv_progress_dialog_spinner);
        iv_progress_dialog_spinner_rote = (ImageView) view.findViewById(R.id.iv_progress_dialog_spinner_rote);
        iv_progress_dialog_spinner_relative = (RelativeLayout) view.findViewById(R.id.iv_progress_dialog_spinner_relative);

        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        iv_progress_dialog_spinner_rote.startAnimation(mRotateAnimation);

        setContentView(view);
    }

    public OnDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    /**
     * 设置提示信息
     * @param message
     */
    public void setMessage(String message) {
        // Null or empty text collapses the label with GONE, and any other text makes it visible
        // again.
        if(TextUtils.isEmpty(message)){
            tvMessage.setVisibility(View.GONE);
        }else{
            tvMessage.setVisibility(View.VISIBLE);
        }
        tvMessage.setText(message);
    }

    /**
     * Unlike setMessage, this leaves the label's visibility as it is, so if an earlier empty
     * message collapsed the label, text set here stays hidden.
     */
    public void showMessage(int resId) {
        tvMessage.setText(resId);
        show();
    }

    @Override
    public void show() {
        // Showing is skipped while the owning Activity is finishing. The cast requires the
        // constructor's context to be an Activity, otherwise it throws ClassCastException.
        if(!((Activity)context).isFinishing())
            super.show();
    }

    @Override
    public void dismiss() {
        // dismissDialog() posts a new delayed run(), and reset() right after removes it again.
        // Only the listener hookup survives, and the dialog closes at once.
        dismissDialog();
        reset();
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void dismissWithSuccess(int resId) {
        dismissWithSuccess(context.getResources().getString(resId));
    }

    /**
     * Null text is shown as an empty string. The success icon then stays on screen for the 3000 ms
     * delay before the dialog closes.
     */
    public void dismissWithSuccess(String message) {
        if (message != null) {
            tvMessage.setText(message);
        } else {
            tvMessage.setText("");
        }
        showSuccessImage();
        dismissDialog();
    }

    public void dismissWithFailure(int resId, boolean isDismiss) {
        dismissWithFailure(context.getResources().getString(resId), isDismiss);
    }

    public void dismissWithFailure(String message, boolean isDismiss) {
        // The label text comes from SysConfig descriptions, not from the message argument. When
        // offline it uses code "-1". When online it uses BaseApi.httpErrCode, so 404 with a
        // description D gives "D(404)". With no description for that code, the code "0" text is
        // used instead, giving "D0(404)".
        String errMsg = null;
        if (!Utility.isConnected(context)) {
            //网络未连接
            errMsg = SysConfig.getCodeDescription("-1");
        } else {
            errMsg = SysConfig.getCodeDescription(BaseApi.httpErrCode + "");
            if (errMsg != null) {
                errMsg += "(" + BaseApi.httpErrCode + ")";
            }
        }
        if (errMsg == null) {
            errMsg = SysConfig.getCodeDescription("0") + "(" + BaseApi.httpErrCode + ")";
        }
        tvMessage.setText(errMsg);
        showFailureImage();
        // When isDismiss is false, the failure state stays on screen until something else
        // dismisses the dialog.
        if (isDismiss) {
            dismissDialog();
        }
    }

    protected void showSuccessImage() {
        iv_progress_dialog_spinner_relative.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);

        linear_progress_dialog.setBackgroundResource(R.drawable.dialog_background);
    }

    protected void showFailureImage() {
        iv_progress_dialog_spinner_relative.setVisibility(View.GONE);
        ivFailure.setVisibility(View.VISIBLE);

        linear_progress_dialog.setBackgroundResource(R.drawable.dialog_background);

        // A tap only calls the callback, so closing the dialog is left to the callback.
        ivFailure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogDismiss != null) {
                    onDialogDismiss.onDismiss();
                }
            }
        });
    }

    protected void reset() {
        // This cancels any pending delayed close, brings back the spinner and hides both result
        // icons.
        view.removeCallbacks(this);
        iv_progress_dialog_spinner_relative.setVisibility(View.VISIBLE);
        ivFailure.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
    }

    protected void dismissHUD() {
        // run() calls dismiss() 3000 ms after this post, unless reset() removes the callback
        // first.
        view.postDelayed(this, 3000);
    }

    private void dismissDialog() {
        // The dismiss listener is installed only when a callback is already set at this moment.
        if(onDialogDismiss != null){
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDialogDismiss.onDismiss();
                }
            });
        }
        dismissHUD();
    }

    @Override
    public void run() {
        dismiss();
    }
}
