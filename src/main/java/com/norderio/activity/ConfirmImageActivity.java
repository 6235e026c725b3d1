/*
 * Previews one image file and asks the user to confirm sending it. A caller builds the launch
 * intent with createIntent, which stores the file path under TAG_PATH. onCreate reads that path
 * back, loads the file into mIvImage with Glide and sets the screen title. Tapping the option
 * button ends the activity with RESULT_OK and hands back the same intent, so the path reaches the
 * caller's result.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.ui.base.BaseActivity;

import java.io.File;

/**
 * 预览图片确认发送
 *
 */
public class ConfirmImageActivity extends BaseActivity {
    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_news_count)
    TextView mTvNewsCount;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    ImageView mBtnOption;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.header_in_activity_layout)
    LinearLayout mHeaderInActivityLayout;
    @Bind(R.id.iv_image)
    ImageView mIvImage;

    /**
     * Extra key shared by createIntent and onCreate.
     */
    public static final String TAG_PATH = "path";

    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, ConfirmImageActivity.class);
        intent.putExtra(TAG_PATH,path);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_image);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // until then the bound fields are null.
        ButterKnife.bind(this);
        // The activity must be started with this extra; a null path makes the File constructor
        // throw.
        String path=getIntent().getStringExtra(TAG_PATH);
        mIvImage.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(new File(path))
                .into(mIvImage);
        mTitle.setText("确认发送");
        // Tints the option icon white.
        mBtnOption.setColorFilter(getResources().getColor(R.color.white));
        mBtnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the launching intent itself as result data, so it still carries the path
                // under TAG_PATH.
                setResult(RESULT_OK,getIntent());
                finish();
            }
        });
    }
}
