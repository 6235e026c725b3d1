/*
 * Builds a bottom-anchored share dialog whose body is a grid of icon-and-label items, five per
 * row. The Builder stores one listener per share target, and create() uses them to decide which
 * items to show. create() walks the fixed list from getShareList and skips each entry whose
 * listener is unset (isContinue). It packs the remaining entries into rows and wires each item's
 * click to onClick(Share, ShareDialog). That method picks the listener by the entry's type code
 * and calls it with the dialog and BUTTON_POSITIVE.
 */
package com.norderio.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.bean.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ShareDialog
 * @Description: 分享对话框
 */
public class ShareDialog extends Dialog {
    /**
     * create() uses this constructor, passing R.style.camera_dialog_hint as the theme.
     */
    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * All listeners must be set before create(), because create() reads them once to decide which
     * items exist. Every setter returns the builder for chaining except
     * setSquareBtnOnClickListener, which returns void.
     */
    public static class Builder {
        private Context context;
        /**
         * Sina button click listener.
         */
        private DialogInterface.OnClickListener sinaButtonClickListener;
        /**
         * Each listener field matches one type code in the switches below: 1 square, 2 sina, 3 QQ,
         * 4 wx, 5 wxq, 6 copy link, 7 refresh, 8 card. A null field hides that item.
         */
        private DialogInterface.OnClickListener wxButtonClickListener;
        private DialogInterface.OnClickListener wxqButtonClickListener;
        private DialogInterface.OnClickListener QQButtonClickListener;
        private DialogInterface.OnClickListener copyLinkListener;
        private DialogInterface.OnClickListener refreshListener;
        private DialogInterface.OnClickListener cardListener;
        private DialogInterface.OnClickListener squareBtnOnClickListener;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Set sina button builder.
         *
         * @param sinaButtonClickListener the sina button click listener
         * @return the builder
         */
        public Builder setSinaButton(OnClickListener sinaButtonClickListener) {
            this.sinaButtonClickListener = sinaButtonClickListener;
            return this;
        }

        /**
         * Set card button builder.
         *
         * @param cardListener the card listener
         * @return the builder
         */
        public Builder setCardButton(OnClickListener cardListener) {
            this.cardListener = cardListener;
            return this;
        }

        /**
         * Set qq button builder.
         *
         * @param QQButtonClickListener the qq button click listener
         * @return the builder
         */
        public Builder setQQButton(OnClickListener QQButtonClickListener) {
            this.QQButtonClickListener = QQButtonClickListener;
            return this;
        }

        /**
         * Set wx button builder.
         *
         * @param wxButtonClickListener the wx button click listener
         * @return the builder
         */
        public Builder setWxButton(OnClickListener wxButtonClickListener) {
            this.wxButtonClickListener = wxButtonClickListener;
            return this;
        }

        /**
         * Set wxq button builder.
         *
         * @param wxqButtonClickListener the wxq button click listener
         * @return the builder
         */
        public Builder setWxqButton(OnClickListener wxqButtonClickListener) {
            this.wxqButtonClickListener = wxqButtonClickListener;
            return this;
        }

        /**
         * Set copy link btn builder.
         *
         * @param copyLinkListener the copy link listener
         * @return the builder
         */
        public Builder setCopyLinkBtn(OnClickListener copyLinkListener) {
            this.copyLinkListener = copyLinkListener;
            return this;
        }

        /**
         * Set refresh listener builder.
         *
         * @param refreshListener the refresh listener
         * @return the builder
         */
        public Builder setRefreshListener(OnClickListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

        /**
         * This setter returns void, so it ends a call chain instead of continuing it.
         */
        public void setSquareBtnOnClickListener(OnClickListener listener) {
            this.squareBtnOnClickListener = listener;
        }

        /**
         * Maps an item's type code to its listener at click time. A code outside 1–8 does nothing,
         * and a null listener is ignored by the two-argument overload.
         */
        private void onClick(Share share, final ShareDialog dialog) {
            switch (share.type) {
                case 1:
                    onClick(dialog, squareBtnOnClickListener);
                    break;
                case 2:
                    onClick(dialog, sinaButtonClickListener);
                    break;
                case 3:
                    onClick(dialog, QQButtonClickListener);
                    break;
                case 4:
                    onClick(dialog, wxButtonClickListener);
                    break;
                case 5:
                    onClick(dialog, wxqButtonClickListener);
                    break;
                case 6:
                    onClick(dialog, copyLinkListener);
                    break;
                case 7:
                    onClick(dialog, refreshListener);
                    break;
                case 8:
                    onClick(dialog, cardListener);
                    break;
            }
        }

        /**
         * Returns true when the item should be skipped, meaning its listener is null. Example:
         * with only the wx and copy-link listeners set, codes 1, 2, 3, 5, 7 and 8 return true, and
         * the grid holds two items in one row. The default branch returns false, so an unknown
         * code would be shown, but getShareList only yields codes 1–8.
         */
        private boolean isContinue(Share share) {
            switch (share.type) {
                case 1:
                    return squareBtnOnClickListener == null ? true : false;
                case 2:
                    return sinaButtonClickListener == null ? true : false;
                case 3:
                    return QQButtonClickListener == null ? true : false;
                case 4:
                    return wxButtonClickListener == null ? true : false;
                case 5:
                    return wxqButtonClickListener == null ? true : false;
                case 6:
                    return copyLinkListener == null ? true : false;
                case 7:
                    return refreshListener == null ? true : false;
                case 8:
                    return cardListener == null ? true : false;
                default:
                    return false;
            }
        }

        /**
         * Every item passes BUTTON_POSITIVE as the which argument, so a listener cannot tell items
         * apart by it; each item needs its own listener. Nothing here dismisses the dialog.
         */
        private void onClick(ShareDialog dialog, OnClickListener listener) {
            if (listener != null) {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }


        /**
         * Create share dialog.
         *
         * @return the share dialog
         */
        public ShareDialog create() {
            final ShareDialog dialog = new ShareDialog(context, R.style.camera_dialog_hint);
            // A tap outside the dialog closes it.
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            // getWindow() is checked for null before the dialog is anchored to the bottom of the
            // screen.
            if (null != window) window.setGravity(Gravity.BOTTOM);

            final LayoutInflater inflater = LayoutInflater.from(context);
            // The root is inflated without a parent; rows are appended to it as items are placed.
            final ViewGroup contetnView = (ViewGroup) inflater.inflate(R.layout.share_dialog, null);

            // i counts only the items actually shown, so skipped entries leave no gaps in the
            // grid.
            int i = 0;
            ViewGroup row = null;
            for (final Share share : getShareList(context)) {
                if(isContinue(share)) {
                    continue;
                }
                // Every fifth shown item starts a new row. Example with 7 items: i=0 opens the
                // first row with no top padding, and i=5 opens the second row with 24dp top
                // padding, which holds items 5 and 6.
                if (i % 5 == 0) {
                    row = (ViewGroup) inflater.inflate(R.layout.item_share_dialog_row, null);
                    // i / 5 is the row index, so only row 0 gets zero top padding.
                    if (i / 5 == 0) {
                        row.setPadding(0, 0, 0, 0);
                    } else {
                        row.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,context.getResources().getDisplayMetrics()),0,0);
                    }
                    contetnView.addView(row);
                }
                // i is incremented after the row check, so the shown items at i = 0–4 land in the
                // first row.
                i++;

                ViewGroup item = (ViewGroup) inflater.inflate(R.layout.item_share_dialog, null);
                // Converts 70dp to pixels, rounding by adding 0.5 before the int cast. At density
                // 2.625 this gives 183.75 + 0.5 = 184.25, which becomes 184.
                int itemHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70, context.getResources().getDisplayMetrics()) + 0.5f);
                // Zero width with weight 1 splits a row's width equally among its items, so a last
                // row of two items gives each one half.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, itemHeight, 1);
                item.setLayoutParams(lp);
                ((ImageView) item.findViewById(R.id.ivIcon)).setImageResource(share.icon);
                ((TextView) item.findViewById(R.id.tvTitle)).setText(share.text);
                // The lambda captures this entry and the dialog. The listener is looked up from
                // the builder field when the click happens, not when the item is built.
                item.setOnClickListener(view -> onClick(share, dialog));

                // row is never null here: the first shown item has i == 0, which always inflates a
                // row.
                row.addView(item);
            }

            dialog.setContentView(contetnView);
            dialog.setContentView(contetnView);
            return dialog;
        }

    }

    /**
     * Display order follows this list, not the numeric codes, so code 5 appears before code 4.
     * Labels come from string resources of the given context.
     */
    private static List<Share> getShareList(Context context) {
        List<Share> list = new ArrayList<>();
        list.add(new Share(1, R.drawable.ic_taozui, context.getString(R.string.tab_square)));
        list.add(new Share(2, R.drawable.icon_weibo, context.getString(R.string.account_bound_wb)));
        list.add(new Share(3, R.drawable.icon_qq, context.getString(R.string.share_qq)));
        list.add(new Share(5, R.drawable.icon_moment, context.getString(R.string.share_wxq)));
        list.add(new Share(4, R.drawable.icon_wechat, context.getString(R.string.account_bound_wx)));
        list.add(new Share(6, R.drawable.icon_copy, context.getString(R.string.copy_link)));
        list.add(new Share(7, R.drawable.icon_update, context.getString(R.string.network_refresh)));
        list.add(new Share(8, R.drawable.icon_creative, context.getString(R.string.share_card)));

        return list;
    }
}
