/*
 * A modal dialog that shows a privacy-policy text in which two phrases become clickable links,
 * each opening its URL through Utility.openInnerBrowser. The OK button only dismisses the dialog.
 * The cancel button and a back-key cancel both dismiss it and also finish the hosting activity.
 * The text, phrases, URLs, button label and window size all come from protected methods, so a
 * subclass can replace them. show() resizes the window to four fifths of the screen.
 */
package com.norderio.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.utils.Utility;

public class PrivacyPolicyDialog extends Dialog {

    /**
     * Kept so that cancelling can finish this activity and the link spans can use it to open the
     * browser.
     */
    private Activity activity;

    public PrivacyPolicyDialog(@NonNull Activity context) {
        super(context, R.style.camera_dialog_hint);

        setContentView(R.layout.privacy_policy);
        activity = context;

        findViewById(R.id.btn_ok).setOnClickListener(this::onClickEvent);

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setText(context.getString(getCancelBtnText()));
        btnCancel.setOnClickListener(this::onCancelEvent);

        TextView content = (TextView) findViewById(R.id.tv_content);
        String text = context.getString(getPrivacyPolicyContent());
        SpannableString ss = new SpannableString(text);

        // Each call links the phrase wherever it first appears in the content string, so the two
        // calls are independent and their order does not matter.
        setSpan(text, getUserAgreement(), getUserAgreementUrl(), ss);
        setSpan(text, getPrivacyPolicy(), getPrivacyPolicyUrl(), ss);

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans and
        // the links would do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ss);

        // Taps outside the dialog are ignored, but a back-key cancel still goes to onCancelEvent,
        // so it finishes the activity just as the cancel button does.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this::onCancelEvent);
    }

    protected void onClickEvent(View view) {
        dismiss();
    }

    /**
     * Adapter that lets a View click listener reach the shared cancel logic.
     */
    private void onCancelEvent(View view) {
        onCancelEvent();
    }

    /**
     * Adapter that lets a DialogInterface cancel listener reach the same logic.
     */
    private void onCancelEvent(DialogInterface dialog) {
        onCancelEvent();
    }

    /**
     * Dismisses the dialog before finishing the activity, so the dialog is closed before its owner
     * goes away.
     */
    protected void onCancelEvent() {
        dismiss();
        activity.finish();
    }

    /**
     * The phrase must appear in the text. Its first occurrence spans from index to index +
     * key.length(), exclusive at both ends, so typing next to it would not extend the link.
     */
    private void setSpan(String text, int res, String moreUrl, SpannableString ss) {
        String key = getContext().getString(res);
        final int index = text.indexOf(key);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Utility.openInnerBrowser(activity, moreUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super.updateDrawState is not called, so only the colour changes and
                // ClickableSpan's default underline is not applied.
                ds.setColor(getContext().getResources().getColor(R.color.winery_red));
            }
        }, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void show() {
        // The size is set only after super.show(), once the window is shown. A missing window
        // leaves the default size.
        super.show();

        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager wm = window.getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = window.getAttributes();

        setWidthHeight(metrics, lp);

        window.setGravity(Gravity.CENTER);
        // Clearing the decor padding makes the content fill the whole size given in lp.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置窗口尺寸
        window.setAttributes(lp);
    }

    /**
     * The division is done before the multiplication, so the remainder is dropped. For example,
     * 1080 / 5 * 4 = 864 and 1920 / 5 * 4 = 1536.
     */
    protected void setWidthHeight(DisplayMetrics metrics, WindowManager.LayoutParams lp) {
        lp.width = metrics.widthPixels / 5 * 4;
        lp.height = metrics.heightPixels / 5 * 4;
    }

    @StringRes
    protected int getCancelBtnText() {
        return R.string.privacy_policy_btn_cancel;
    }

    @StringRes
    protected int getPrivacyPolicy() {
        return R.string.privacy_policy;
    }

    @StringRes
    protected int getPrivacyPolicyContent() {
        return R.string.privacy_policy_content;
    }

    /**
     * Link target for the privacy-policy phrase. Subclasses may override it.
     */
    protected String getPrivacyPolicyUrl() {
        return "https://cms.app.example/index.php/2017/11/14/yinsizhengce/";
    }

    @StringRes
    protected int getUserAgreement() {
        return R.string.user_agreement;
    }

    protected String getUserAgreementUrl() {
        return "https://cms.app.example/index.php/2017/11/14/fuwuxieyi/";
    }
}
