/*
 * Runnable holding an activity and an account that, when run, may show a dialog suggesting the
 * user bind a phone number. If the timestamp saved under date_of_check_phone_num is absent or more
 * than seven days old, it posts to the UI thread. There it builds a message with a clickable span
 * that opens a second info dialog, and offers bind and cancel buttons that each log a click event.
 * The timestamp is written after the dialog is shown, so the interval counts from the last
 * display.
 */
package com.norderio.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;

class MainTabhostActivity$9 implements Runnable {
    final MainTabhostActivity activity;
    final AccountBean accountBean;

    MainTabhostActivity$9(MainTabhostActivity activity, AccountBean accountBean) {
        this.activity = activity;
        this.accountBean = accountBean;
    }

    public void run() {
        // Suggest binding a phone number at most once every seven days
        if (!PreferencesUtils.contains(MainTabhostActivity.mActivityInstance, "date_of_check_phone_num") || System.currentTimeMillis() - PreferencesUtils.getLong(MainTabhostActivity.mActivityInstance, "date_of_check_phone_num") > DateUtil.LONG_OF_DAY * 7L) {
            MainTabhostActivity.mActivityInstance.runOnUiThread(() -> {
                try {
                    ClickableSpan linkspan = new ClickableSpan() {
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#c13b4d"));
                            ds.setUnderlineText(true);
                        }

                        public void onClick(View view) {
                            new CustomDialog.Builder(MainTabhostActivity.mActivityInstance).setMessage((int) R.string.net_law_24).setNegativeButton("知道了", (dialog, which) -> dialog.cancel()).create().show();
                        }
                    };
                    SpannableString spannableString = new SpannableString(MainTabhostActivity.mActivityInstance.getResources().getString(R.string.bind_phone_as_law));
                    // Make the law reference in the message clickable
                    spannableString.setSpan(linkspan, 2, 16, 33);
                    CustomDialog dialog = new CustomDialog.Builder(MainTabhostActivity.mActivityInstance).setMessage(spannableString).setPositiveButton("去绑定", (bindDialog, which) -> {
                        // The second flag passed is the negation of checkMail on the account
                        // email.
                        this.activity.startActivity(BindPhoneActivity.createIntent(MainTabhostActivity.mActivityInstance, !StringUtils.checkMail(this.accountBean.getEmail()), true));
                        bindDialog.cancel();
                        new NorderioLoggerBean().setModule("发现").setSub_module("建议绑定手机号").setOp_event("点击去绑定").send(new SimpleCallback() {
                        });
                    }).setNegativeButton("取消", (cancelDialog, which) -> {
                        cancelDialog.cancel();
                        new NorderioLoggerBean().setModule("发现").setSub_module("建议绑定手机号").setOp_event("点击取消").send(new SimpleCallback() {
                        });
                    }).create();
                    // Taps outside the dialog do not dismiss it, which leaves the buttons as the
                    // visible way to close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // The timestamp is saved only after show succeeds. If anything above throws,
                    // the catch skips this line and the next run tries again.
                    PreferencesUtils.putLong(MainTabhostActivity.mActivityInstance, "date_of_check_phone_num", System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
