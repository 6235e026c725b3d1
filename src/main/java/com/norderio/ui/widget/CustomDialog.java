/*
 * Builds a themed dialog from one inflated layout, using a chained builder whose setters only
 * record values. create inflates the layout and wires the close icon, then takes one of two paths.
 * If list data was given, it hides the button bar and fills a vertical list of clickable rows.
 * Otherwise it shows the title, the positive and negative buttons, and a message, a custom content
 * view or an empty body. Button and row callbacks receive the created dialog and do not dismiss
 * it, so callers decide when it closes.
 */
package com.norderio.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.utils.AppUtil;

/**
 * Dialog subclass that adds no behaviour beyond the two Dialog constructors; all setup happens in
 * Builder.create.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Setters only store values; visibility, text and handlers are applied in create. Most setters
     * return this for chaining, but setShowListLayout and setListback return nothing.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private int mPositiveButtonColor = 0xff000000;
        /**
         * Any View visibility constant given through setCloseBtnVisivility is passed straight to
         * setVisibility on the close icon; by default the icon is gone.
         */
        private int mCloseBtnVisibility = View.GONE;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private View contentView;
        /**
         * When non-null, create switches to list mode and ignores the title, buttons and message.
         */
        private String[] listData;
        /**
         * The message gravity in msgGravity is applied only when this flag is true; setMsgGravity
         * sets both together.
         */
        private boolean setGravity=false;
        private int msgGravity;
        private listback back;
        private View.OnClickListener mCloseListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the resource right away with the builder's context and keeps it as a
         * CharSequence.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A "left" argument passed to create is applied after this gravity and overrides it.
         */
        public Builder setMsgGravity(boolean yes,int gravity){
            setGravity=yes;
            msgGravity=gravity;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCloseBtnVisivility(int visivility) {
            this.mCloseBtnVisibility = visivility;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public View.OnClickListener getCloseListener() {
            return mCloseListener;
        }

        /**
         * Runs after the dialog has been dismissed by a tap on the close icon; the dismiss happens
         * even when this is null.
         */
        public Builder setCloseListener(View.OnClickListener closeListener) {
            this.mCloseListener = closeListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A null text hides the cancel button and its divider in create.
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Leaves every field unchanged and only returns the builder for chaining.
         */
        public Builder useDefaultTitle() {

            return this;
        }

        /**
         * Installs a cancel button with a fixed label; Dialog.cancel dismisses the dialog and
         * fires any cancel listener.
         */
        public Builder useDefaultNegativeButton() {
            return setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }

        /**
         * Same fixed-label cancel button, but after cancelling it also finishes the host when the
         * builder's context is an Activity; with any other context only the dialog is cancelled.
         */
        public Builder useDefaultNegativeButtonWithFinish() {
            return setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            try {
                                Activity act=null;
                                if(context instanceof  Activity){
                                    act=(Activity)context;
                                }
                                if(act!=null){
                                    act.finish();
                                }
                            } catch (Exception e) {
                               // Any exception from finishing is printed and swallowed, so the
                               // click handler returns normally.
                               e.printStackTrace();
                            }

                        }
                    });
        }

        /**
         * Each string becomes one row in create, and a tap on a row reports its index to the
         * listback.
         */
        public void setShowListLayout(String[] data){
            this.listData=data;
        }

        public void setListback(listback back){
            this.back=back;
        }

        /**
         * which is the zero-based index of the tapped row.
         */
        public interface listback{
            void onClick(CustomDialog dialog, int which);
        }

        /**
         * The varargs only matter in message mode: if the first element is "left", the message is
         * left-aligned. With no arguments array.length is 0 and that check is skipped.
         */
        public CustomDialog create(String... array) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.camera_dialog_hint);
            // Tapping outside the dialog cancels it.
            dialog.setCanceledOnTouchOutside(true);
            final View layout = inflater.inflate(
                    R.layout.custom_dialog, null);

            dialog.setContentView(layout);

            View closeView = layout.findViewById(R.id.iv_btn_close_dismiss_dialog);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the caller's close listener runs, so the
                    // listener sees it already closing.
                    dialog.dismiss();
                    if (mCloseListener != null) {
                        mCloseListener.onClick(v);
                    }
                }
            });
            closeView.setVisibility(mCloseBtnVisibility);

            if(listData!=null){
                // List mode hides the button bar; rows replace the buttons.
                layout.findViewById(R.id.custom_bt_layout).setVisibility(View.GONE);
                LinearLayout listLayout = (LinearLayout) layout
                        .findViewById(R.id.custom_list_layout);
                listLayout.setVisibility(View.VISIBLE);
                int num=listData.length;
                for(int i=0;i<num;i++){
                    MyTextView view=new MyTextView(context);
                    // Each row spans the full width and is 46dp tall, converted to pixels.
                    final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AppUtil.dip2px(context,46));
                    view.setLayoutParams(params);
                    view.setText(listData[i]);
                    view.setTextColor(AppUtil.getRColor(R.color.black));
                    view.setGravity(Gravity.CENTER_VERTICAL);
                    view.setPadding(AppUtil.dip2px(context,26),0,0,0);
                    view.setTextSize(16);
                    // The row index is stored as the tag so the click handler can recover it via
                    // toString and Integer.valueOf; tapping the third row passes 2.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog stays open here; the listback must dismiss it if needed.
                            back.onClick(dialog,Integer.valueOf(v.getTag().toString()));
                        }

                    });
                    listLayout.addView(view);
                    // Dividers go only between rows, so three items give three rows and two 1px
                    // dividers.
                    if(i!=num-1){
                        TextView line=new TextView(context);
                        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
                        line.setBackgroundColor(AppUtil.getRColor(R.color.grey_recommend_tab));
                        listLayout.addView(line);
                    }
                }

            }else{

                // set the dialog title
                if (this.title == null) {
                    ((TextView) layout.findViewById(R.id.tv_title)).setVisibility(View.GONE);
                }

                ((TextView) layout.findViewById(R.id.tv_title))
                        .setText(this.title);
                // set the confirm button
                if (this.positiveButtonText != null) {
                    Button filed=(Button) layout
                            .findViewById(R.id.btn_ok);
                    filed.setText(this.positiveButtonText);
                    // Without a listener the OK button gets no click handler, and tapping it does
                    // nothing.
                    if (this.positiveButtonClickListener != null) {

                        filed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is not dismissed automatically; the listener decides.
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    }
                    // When the negative text is null or empty, the positive button gets a blue
                    // text colour, and one specific label is swapped for another fixed label.
                    if(TextUtils.isEmpty(negativeButtonText)){
                        filed.setTextColor(Color.parseColor("#037bff"));
                        if("确定".equals(this.positiveButtonText)){
                            // The builder field is overwritten too, so a later create on the same
                            // builder shows the replaced text.
                            this.positiveButtonText="知道了";
                            filed.setText(this.positiveButtonText);
                        }
                    }
                } else {
                    // if no confirm button just set the visibility to GONE
                    layout.findViewById(R.id.btn_ok).setVisibility(
                            View.GONE);
                }
                // set the cancel button
                final Button negativeBt=(Button) layout
                        .findViewById(R.id.btn_cancel);
                if (this.negativeButtonText != null) {

                    negativeBt.setText(this.negativeButtonText);
                    // With only a negative button, its background is cleared and its text is
                    // enlarged to 19sp.
                    if(positiveButtonText==null){

                            negativeBt.setBackgroundResource(0);

                        negativeBt.setTextSize(19);

                    }
                    // This looks up the same view as negativeBt.
                    if (this.negativeButtonClickListener != null) {

                        ((Button) layout.findViewById(R.id.btn_cancel))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        negativeButtonClickListener.onClick(
                                                dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                    }


                } else {
                    // if no cancel button just set the visibility to GONE
                    layout.findViewById(R.id.tv_line).setVisibility(View.GONE);
                    // The divider next to the cancel button is hidden together with it.
                    layout.findViewById(R.id.btn_cancel).setVisibility(
                            View.GONE);
                }

                // With neither button text set, the whole button bar is hidden.
                if( this.negativeButtonText==null&&this.positiveButtonText==null){
                    layout.findViewById(R.id.ll_button_container).setVisibility(View.GONE);
                }

                // set the content message
                if (this.message != null) {
                    // A message takes precedence; contentView is used only when the message is
                    // null.
                    TextView textview1 = ((TextView) layout.findViewById(cn.jiguang.imui.R.id.message));
                    textview1.setText(message);
                    // LinkMovementMethod makes link spans in the message clickable.
                    textview1.setMovementMethod(LinkMovementMethod.getInstance());
                    if(setGravity){
                        textview1.setGravity(msgGravity);
                    }
                    // This runs after setMsgGravity's gravity, so "left" wins over it.
                    if(array.length>0&&array[0].equals("left")){
                        textview1.setGravity(Gravity.LEFT);
                    }
                } else if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog body
                    ((LinearLayout) layout.findViewById(cn.jiguang.imui.R.id.content)).removeAllViews();
                    ((LinearLayout) layout.findViewById(cn.jiguang.imui.R.id.content))
                            .addView(contentView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                    
                }else {
                    // With neither a message nor a content view, the body container is emptied and
                    // hidden.
                    LinearLayout ll = (LinearLayout) layout.findViewById(cn.jiguang.imui.R.id.content);
                    ll.removeAllViews();
                    ll.setVisibility(View.GONE);
                }
            }
           dialog.setContentView(layout);

            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }


    }

}
