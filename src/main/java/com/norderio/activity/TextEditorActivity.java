/*
 * A one-field text editor that returns its text to the screen that opened it. createIntent stores
 * the starting text under TAG_TEXT, and initView prefills the EditText from that extra. Saving
 * puts the edited text back under the same key, sets it as a RESULT_OK result and finishes. The
 * caller must start this screen for a result to receive the text.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.R;
import com.norderio.ui.base.BaseActivity;

public class TextEditorActivity extends BaseActivity {
    /**
     * The same key carries the input text and the returned text.
     */
    public static final String TAG_TEXT = "default_text";

    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.tv_editor_title)
    TextView mTvEditorTitle;
    @Bind(R.id.et_text_content)
    EditText mEtTextContent;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.cv_btn_save)
    CardView mCvBtnSave;

    public static Intent createIntent(Context context, String text) {
        Intent intent = new Intent(context, TextEditorActivity.class);
        intent.putExtra(TAG_TEXT, text);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("添加文字备注");
        String content = getIntent().getStringExtra(TAG_TEXT);
        // A null or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(content)) {
            mEtTextContent.setText(content);
        }
        mCvBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The text is returned with RESULT_OK even when empty. Leaving by back sets no
                // result here, so the caller gets the default cancel code.
                intent.putExtra(TAG_TEXT, mEtTextContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
