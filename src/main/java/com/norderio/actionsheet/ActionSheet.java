/*
 * Builds a bottom-anchored dialog from a vertical list of fixed-height text rows. show() closes
 * any open sheet, then adds an optional gray title, one black row per item and a cancel row, and
 * shows the dialog. mDialog is the only state: hide() dismisses and clears it, and hide(int) does
 * the same later, but only if that dialog is still the current one.
 */
package com.norderio.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu sliding up from the bottom of the screen: an optional title, one row per item and a
 * cancel row. Tapping an item passes its index to the action; the action hides the sheet itself.
 */
public class ActionSheet {

    private static final int ROW_HEIGHT_DP = 50;

    private final Activity mActivity;
    private Dialog mDialog;

    public ActionSheet(Activity activity) {
        mActivity = activity;
    }

    public void show(String title, String[] items, final Method.Action1<Integer> action) {
        // Closes a sheet left open by an earlier call, so one ActionSheet never has two dialogs
        // showing.
        hide();
        LinearLayout sheet = new LinearLayout(mActivity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            addRow(sheet, title, Color.GRAY, null);
        }
        for (int i = 0; i < items.length; i++) {
            // Each listener keeps its own copy of the loop index, so the action receives the
            // position of the tapped item.
            final int index = i;
            addRow(sheet, items[i], Color.BLACK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.invoke(index);
                }
            });
        }
        addRow(sheet, mActivity.getString(android.R.string.cancel), Color.BLACK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(sheet);
        Window window = mDialog.getWindow();
        if (window != null) {
            // The transparent window background, bottom gravity, full width and wrapped height
            // make the white list sit flush at the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        mDialog.show();
    }

    private void addRow(LinearLayout sheet, String text, int color, View.OnClickListener listener) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(listener);
        // For example, 50 dp on a screen of density 2.0 gives 100 pixels; the cast drops any
        // fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP, mActivity.getResources().getDisplayMetrics());
        sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so a later delayed hide sees no
        // current sheet.
        mDialog = null;
    }

    /**
     * Hides the sheet after delayMillis.
     */
    public void hide(int delayMillis) {
        final Dialog dialog = mDialog;
        if (dialog == null || delayMillis <= 0) {
            hide();
            return;
        }
        dialog.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the sheet was hidden or a new one shown during the delay, mDialog no longer
                // refers to this dialog, and the newer sheet is left alone.
                if (mDialog == dialog) {
                    hide();
                }
            }
        }, delayMillis);
    }
}
