/*
 * Shows a report screen for a square message, a reply comment or a user, lets the reader pick a
 * reason and submit it, and handles the server replies. A caller builds the launch Intent with one
 * of the createIntent overloads. onCreate copies the extras into fields, binds the views and calls
 * initView. initView first asks the server whether this item was already reported, then fills the
 * header and wires the reason group, the detail box and the commit button. The chosen reason's
 * text goes into report_type and is sent with the typed remark when commit is tapped. Both the
 * check and the submission come back through onSuccess, where the boolean flag tells them apart.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.bean.InformBean;
import com.norderio.bean.json.SquareCommentListBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.custom.SmoothRadioButton;
import com.norderio.ui.custom.SmoothRadioGroup;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

/**
 * 举报的页面
 */
public class InformActivity extends BaseActivity {

    private String suerid;  // 被举报的人ID
    private String comment_id;  // 被举报的评论ID
    private String name;    // 被举报的人名字
    private String content; // 被举报的评论内容
    private int comment_type;  // 举报的类型 (1:一级吐槽，2:二级评论，3:用户)
    /**
     * Taken from the label of the checked radio button; it stays null until a reason is picked.
     */
    private String report_type;  // 举报的类型 (文字)

    public static final int TYPE_MSG = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_USER = 3;

    /**
     * Extra keys shared by createIntent, which writes them, and onCreate, which reads them back.
     */
    public static final String TAG_SUERID = "suerid";
    public static final String TAG_COMMENT_ID = "comment_id";
    public static final String TAG_NAME = "name";
    public static final String TAG_CONTENT = "content";
    public static final String TAG_COMMENT_TYPE = "comment_type";

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;    // 被举报的人名字显示
    @Bind(R.id.tv_content)
    TextView mTvContent;     // 被举报的内容显示
    @Bind(R.id.rb_inform_ad)
    SmoothRadioButton mRbInformAd;
    @Bind(R.id.rb_inform_watering)
    SmoothRadioButton mRbInformWatering;
    @Bind(R.id.rb_inform_other)
    SmoothRadioButton mRbInformOther;
    @Bind(R.id.rb_inform_sex)
    SmoothRadioButton mRbInformSex;
    @Bind(R.id.rb_inform_abuse)
    SmoothRadioButton mRbInformAbuse;
    @Bind(R.id.et_other_detail)
    EditText mEtOtherDetail;
    @Bind(R.id.tv_text_max)
    TextView mTvTextMax;
    @Bind(R.id.tv_feedback_write_count)
    TextView mTvFeedbackWriteCount;
    @Bind(R.id.rl_other_detail_layout)
    RelativeLayout mRlOtherDetailLayout;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.rg_inform_reason)
    SmoothRadioGroup mRgInformReason;

    /**
     * 吐槽广场一级消息的举报
     */
    public static Intent createIntent(Context context, SquareMsgListBean.SquareListBean bean) {
        // The publisher is the reported user and the pub id is the reported item;
        // bean.getUserInfo() must be non-null or this call throws.
        return createIntent(context, bean.getUser_id(), bean.getPub_id(), TYPE_MSG,
                bean.getUserInfo().getNickname(), bean.getContent());
    }

    /**
     * 吐槽广场一级回复楼层的举报
     */
    public static Intent createIntent(Context context, SquareCommentListBean.OpinionListBean bean) {
        return createIntent(context, bean.getUser_id(), bean.getOpinion_id(), TYPE_COMMENT,
                bean.getUserInfo().getNickname(), bean.getContent());
    }

    /**
     * 用户信息的举报
     */
    public static Intent createIntent(Context context, SquareMsgListBean.SquareListBean.UserInfoBean bean) {
        String id = bean.getUser_id();
        // A user report reuses the user id as the item id and passes no content, so initView hides
        // the content view.
        return createIntent(context, id, id, TYPE_USER, bean.getNickname(), null);
    }

    /**
     * 构建举报界面的Intent
     *
     * @param suerid       被举报评论的作者id
     * @param comment_id   被举报评论的id
     * @param comment_type 被举报评论的类别
     * @param name         被举报评论的作者昵称
     * @param content      被举报评论的内容
     */
    @NonNull
    public static Intent createIntent(Context context, String suerid, String comment_id,
                                      int comment_type, String name, @Nullable String content) {
        // content may be null; it is stored as a null extra and read back as null.
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra(TAG_SUERID, suerid);
        intent.putExtra(TAG_COMMENT_ID, comment_id);
        intent.putExtra(TAG_COMMENT_TYPE, comment_type);
        intent.putExtra(TAG_NAME, name);
        intent.putExtra(TAG_CONTENT, content);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        // Binding has to follow setContentView so the views exist, and must precede initView,
        // which uses the bound fields.
        ButterKnife.bind(this);

        suerid = getIntent().getStringExtra(TAG_SUERID);
        comment_id = getIntent().getStringExtra(TAG_COMMENT_ID);
        name = getIntent().getStringExtra(TAG_NAME);
        content = getIntent().getStringExtra(TAG_CONTENT);
        // Defaults to 0 when the extra is absent, which matches none of the TYPE constants, so the
        // header then gets no suffix.
        comment_type = getIntent().getIntExtra(TAG_COMMENT_TYPE, 0);
        initView();
    }


    // sueid, comment_id, comment_type(1:一级吐槽，2:二级评论)
    private void initView() {
        // The check runs before any listener is set; its reply arrives later in onSuccess and may
        // then lock the form.
        NorderioApi.haveInform(mActivityInstance, suerid, comment_id, comment_type); // 先判断是否已经举报了
        mTitle.setText("举报");

        if (TextUtils.isEmpty(content)){
            mTvContent.setVisibility(View.GONE);
        }else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);
        }  // 显示被举报的内容
        // setText resets the header, and the steps below append to it in order. Example: for
        // TYPE_COMMENT and name Tom the text becomes 举报, then Tom in red, then 的评论; for TYPE_USER
        // it becomes 举报用户： followed by the red name.
        mTvUserName.setText("举报");    //将名字显示

        if (comment_type == TYPE_USER){
            mTvUserName.append("用户：");
        }

        if (name != null){
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.login_red_c13b4d));
            // The span covers the whole name from 0 to its length, and the exclusive bounds keep
            // the colour from spreading to the suffix appended after it.
            builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvUserName.append(builder);
        }

        if (comment_type == TYPE_COMMENT) {
            mTvUserName.append("的评论");
        }
        if (comment_type == TYPE_MSG) {
            mTvUserName.append("的酒评");
        }



        mRgInformReason.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup smoothRadioGroup, int checkedId) {
                // The checked id is used to find the button, and its label becomes the report
                // reason, so the visible text is what gets sent.
                SmoothRadioButton checkedRadioButton = (SmoothRadioButton) findViewById(checkedId);
                report_type = checkedRadioButton.getText().toString();
                // Only the other reason needs typed detail: commit is enabled only if the box
                // already holds text, while any other reason enables it at once.
                if (checkedId == R.id.rb_inform_other){
                    mRlOtherDetailLayout.setVisibility(View.VISIBLE);
                    mBtnCommit.setSelected(checkOtherContent());
                    mBtnCommit.setClickable(checkOtherContent());
                } else {
                    mRlOtherDetailLayout.setVisibility(View.GONE);
                    mBtnCommit.setSelected(true);
                    mBtnCommit.setClickable(true);
                }
            }
        });

        mEtOtherDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length drives both the commit state and the counter, whichever reason is
                // checked. For example, typing 5 characters shows 5 and enables commit; clearing
                // the box shows 0 and disables it.
                int length = s != null? s.length() : 0;

                mBtnCommit.setSelected(length > 0);
                mBtnCommit.setClickable(length > 0);
                mTvFeedbackWriteCount.setText(String.valueOf(length));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The remark is read even when the detail panel is hidden, so it carries whatever
                // was last typed there.
                String remark = mEtOtherDetail.getText().toString();
                NorderioApi.inform(mActivityInstance, suerid, comment_id, comment_type, report_type, remark);

            }
        });


        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable; it keeps commit disabled until a reason is chosen.
        mBtnCommit.setClickable(false);
    }

    /**
     * 检查输入框的内容，是否有效
     */
    public boolean checkOtherContent() {
        // Any single character counts as valid, whitespace included.
        return !TextUtils.isEmpty(mEtOtherDetail.getText());

    }


    @Override
    public void onSuccess(Object model, int what, Object flag) {
        super.onSuccess(model, what, flag);

        switch (what) {

            // Both request codes share one handler; the flag, not the code, tells a status check
            // from a submission.
            case 8030:
            case 8031:
                dismissProgressDialog();
                InformBean informBean = (InformBean) model;
                if (informBean != null && informBean.isSuccess()) {

                        // flag must be a non-null Boolean here, or the cast and unboxing throw.
                        boolean isJustCheck = (boolean) flag;
                        if (isJustCheck){ //刚进入这个页面，查询用户是否已经被举报了
                            // When the item is already reported, commit shows a pending label and
                            // is disabled. The group and each reason button are also made
                            // non-clickable, so no new reason can be picked.
                            if (informBean.haveInform()) {
                                mBtnCommit.setText("已举报，受理中");
                                mBtnCommit.setSelected(false);
                                mBtnCommit.setClickable(false);

                                mRgInformReason.setEnabled(false);
                                mRbInformAd.setClickable(false);
                                mRbInformAbuse.setClickable(false);
                                mRbInformOther.setClickable(false);
                                mRbInformSex.setClickable(false);
                                mRbInformWatering.setClickable(false);

                            }
                        } else {
                            // A completed submission is confirmed with a centred toast, and the
                            // screen closes.
                            ToastUtils.showCenter(mActivityInstance, "已举报，受理中");
                            finish();
                        }


                } else if (informBean != null) {

                    // An unsuccessful reply goes to the shared result-code handling; a null reply
                    // does nothing beyond dismissing the dialog.
                    handleResultCode(informBean.getResult());
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String message, int what, Object errorData, String fromType, String flag) {
        super.onFailure(error, message, what, errorData, fromType, flag);
        // Only code 8030 dismisses the progress dialog on failure; other codes get the base
        // handling alone.
        switch (what) {
            case 8030:
                dismissProgressDialog();
                break;
        }
    }
}
