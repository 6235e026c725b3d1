/*
 * A compound view pairing a title TextView with a CheckBox inside a RelativeLayout root. Every
 * constructor inflates view_text_check into this view and binds the fields with ButterKnife; the
 * constructors that receive attributes then read the title text. Tapping the root toggles the
 * checkbox. isSelected and setSelected forward to the checkbox's selected state, which is separate
 * from its checked state.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.activity.R;

public class TextCheckView extends RelativeLayout {

    @Bind(R.id.tv_text_check_title)
    TextView mTvTextCheckTitle;
    @Bind(R.id.cb_text_check_box)
    CheckBox mCbTextCheckBox;
    @Bind(R.id.rv_text_check_root)
    RelativeLayout mRvTextCheckRoot;

    /**
     * This constructor skips initAttr, so the title stays as the layout defines it until setText
     * is called.
     */
    public TextCheckView(Context context) {
        super(context);

        // Inflating with attachToRoot true adds the layout as a child of this view.
        // ButterKnife.bind must run after it so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.view_text_check, this, true);
        ButterKnife.bind(this);
    }

    public TextCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_text_check, this, true);
        ButterKnife.bind(this);
        // initAttr must follow bind, because it writes to mTvTextCheckTitle.
        initAttr(attrs);

    }

    /**
     * The listener goes straight to the checkbox, so it fires both for direct checkbox taps and
     * for root-tap toggles.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mCbTextCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray textCheck = getContext().obtainStyledAttributes(attrs, R.styleable.TextCheck);
        // Reads index 0 of the TextCheck styleable as the title; the array is recycled right after
        // the string is read.
        String checkText = textCheck.getString(0);
        textCheck.recycle();
        mTvTextCheckTitle.setText(checkText);
    }

    public TextCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_text_check, this, true);
        ButterKnife.bind(this);
        initAttr(attrs);
    }

    public void setText(String text) {
        mTvTextCheckTitle.setText(text);
    }

    public String getText() {
        return mTvTextCheckTitle.getText().toString();
    }

    /**
     * Reports the checkbox's selected flag, not whether it is checked.
     */
    @Override
    public boolean isSelected() {
        return mCbTextCheckBox.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {

        mCbTextCheckBox.setSelected(selected);
    }

    /**
     * The click wiring for these two ids is done by the ViewBinder.
     */
    @OnClick({R.id.cb_text_check_box, R.id.rv_text_check_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_text_check_box:
                // The checkbox toggles itself on a tap, so nothing more is needed here.
                break;
            case R.id.rv_text_check_root:
                // Flipping through setChecked fires any OnCheckedChangeListener set with
                // setOnCheckedChangeListener, just as a direct checkbox tap does.
                mCbTextCheckBox.setChecked(!mCbTextCheckBox.isChecked());
                break;
        }
    }
}
