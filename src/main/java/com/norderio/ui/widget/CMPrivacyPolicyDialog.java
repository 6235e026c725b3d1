package com.norderio.ui.widget;

import android.app.Activity;
import android.view.View;

/**
 * The agreement and privacy dialog shown before China Mobile one-tap sign-in. Agreeing closes it
 * and runs the given listener; declining only closes it, so the sign-in screen stays open.
 */
public class CMPrivacyPolicyDialog extends PrivacyPolicyDialog {

    private View.OnClickListener mOnAgreeListener;

    public CMPrivacyPolicyDialog(Activity context, View.OnClickListener onAgreeListener) {
        super(context);
        mOnAgreeListener = onAgreeListener;
    }

    @Override
    protected void onClickEvent(View view) {
        dismiss();
        if (mOnAgreeListener != null) {
            mOnAgreeListener.onClick(view);
        }
    }

    @Override
    protected void onCancelEvent() {
        dismiss();
    }
}
