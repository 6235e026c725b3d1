/*
 * Collects the details of a wine for a scanned barcode and submits them: two label photos, the
 * barcode, the wine name, the company, the contact person and the contact info. Each photo button
 * records which slot it fills and opens the image picker, and handleTakePicture stores the chosen
 * file path and shows a preview. Commit checks the inputs and queues both local images for upload.
 * onUploadFinish then maps each local path to its uploaded URL and calls commitBarCodeWineInfo.
 * The reply arrives in onSuccess, which closes the screen two seconds after a success, or in
 * onFailure, which only dismisses the progress dialog.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.http.NorderioApi;
import com.norderio.utils.AndroidBug5497Workaround;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录入条码对应的酒款信息
 */
public class CommitWineInfoActivity extends ImageUpLoadActivity {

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
    Button mBtnOption;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.header_in_activity_layout)
    LinearLayout mHeaderInActivityLayout;
    @Bind(R.id.tv_commit_tips_title)
    TextView mTvCommitTipsTitle;
    @Bind(R.id.cv_btn_commit)
    CardView mCvBtnCommit;
    @Bind(R.id.iv_img_front)
    ImageView mIvImgFront;
    @Bind(R.id.ll_btn_front)
    LinearLayout mLlBtnFront;
    @Bind(R.id.iv_img_rear)
    ImageView mIvImgRear;
    @Bind(R.id.ll_btn_rear)
    LinearLayout mLlBtnRear;
    @Bind(R.id.tv_tips_bar_code)
    TextView mTvTipsBarCode;
    @Bind(R.id.et_bar_code)
    EditText mEtBarCode;
    @Bind(R.id.et_wine_name)
    EditText mEtWineName;
    @Bind(R.id.et_company_name)
    EditText mEtCompanyName;
    @Bind(R.id.tv_tips_contact_info)
    TextView mTvTipsContactInfo;
    @Bind(R.id.et_contact_info)
    EditText mEtContactInfo;
    @Bind(R.id.et_contacts)
    EditText mEtContacts;
    @Bind(R.id.tv_tips_front)
    TextView mTvTipsFront;
    @Bind(R.id.tv_tips_rear)
    TextView mTvTipsRear;
    /**
     * intent tag
     */
    public static final String TAG_BAR_CODE = "tag_bar_code";

    /**
     * The barcode from the intent, used for the heading and to prefill the input field; the
     * submission reads the field, not this value.
     */
    private String mBarCode;
    /**
     * Local file names from the picker; only handleTakePicture sets them, and they stay null until
     * a photo is picked.
     */
    private String mFrontImgPath;
    private String mRearImgPath;
    /**
     * View id of the photo button pressed last; it is 0 until then, a value that handleTakePicture
     * ignores.
     */
    private int mPicRequestCode;


    public static Intent createIntent(Context context, String barCode) {
        Intent intent = new Intent(context, CommitWineInfoActivity.class);
        intent.putExtra(TAG_BAR_CODE, barCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_commit_wine_info);
        AndroidBug5497Workaround.assistActivity(this);
        // Must come after setContentView, because the binder looks up the inflated views, and
        // before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBarCode = getIntent().getStringExtra(TAG_BAR_CODE);
        mTitle.setText("录入酒款信息");
        // One red "*" span is appended to each of the four labels whose inputs checkInfo requires.
        SpannableStringBuilder spb = StringUtils.getColorText("*", getResources().getColor(R.color.login_red_c13b4d));
        mTvTipsBarCode.append(spb);
        mTvTipsContactInfo.append(spb);
        mTvTipsFront.append(spb);
        mTvTipsRear.append(spb);
        mTvCommitTipsTitle.setText(String.format(getResources().getString(R.string.commit_wine_info_title), mBarCode));
        mEtBarCode.setText(mBarCode);
        // Sends a broadcast whose action is MainTabhostActivity's class name, so any receiver
        // registered for that action is notified when this screen opens.
        Intent intent = new Intent(MainTabhostActivity.class.getName());
        sendBroadcast(intent);
    }

    @OnClick({R.id.ll_btn_front, R.id.ll_btn_rear, R.id.cv_btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both photo buttons fall through to the same call, each passing its own id as the
            // request code.
            case R.id.ll_btn_front:
            case R.id.ll_btn_rear:
                requestPic(view.getId());
                break;
            case R.id.cv_btn_commit:
                if (checkInfo()) {
                    // The dialog stays up through the upload; onUploadFinish shows it again, and
                    // onSuccess or onFailure dismisses it.
                    showProgressDialog();
                    // The front image is queued before the rear, but the results are later looked
                    // up by path, not by order.
                    addImgIntoUploadTask(mFrontImgPath);
                    addImgIntoUploadTask(mRearImgPath);
                    upLoadImg();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验信息
     *
     * @return
     */
    private boolean checkInfo() {
        // Any one empty value fails the whole check with a single dialog. For example, with both
        // photos picked but the contact info blank, the all-fields message still appears. The
        // barcode is read from the input field, so clearing the prefilled code also fails here.
        if (TextUtils.isEmpty(mEtBarCode.getText())
                || TextUtils.isEmpty(mEtContactInfo.getText())
                || TextUtils.isEmpty(mFrontImgPath)
                || TextUtils.isEmpty(mRearImgPath)) {
            showDialog("酒款正标、酒款背标、商品条码、联系方式均不能为空");
            return false;
        }
        // A path can name a file that has gone since it was picked, so both files must still
        // exist; a failure while checking shows the same picture message.
        try {
            File frontImg = new File(mFrontImgPath);
            File RearImg = new File(mRearImgPath);
            if (!frontImg.exists() || !RearImg.exists()) {
                showDialog("酒款图片异常，请重新选择");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            showDialog("酒款图片异常，请重新选择");
            return false;
        }
    }

    private void requestPic(int requestCode) {
        mPicRequestCode = requestCode;
        openDefaultImageSelector("请选择");
    }

    @Override
    public void handleTakePicture(String fileName, Uri fileUrl) {
        // The id saved by requestPic decides which slot the picked image fills. The preview loads
        // from the Uri, while the file name is what checkInfo tests and what gets uploaded.
        switch (mPicRequestCode) {
            case R.id.ll_btn_front:
                Glide.with(mActivityInstance).load(fileUrl).into((ImageView) findViewById(R.id.iv_img_front));
                mFrontImgPath = fileName;
                break;
            case R.id.ll_btn_rear:
                Glide.with(mActivityInstance).load(fileUrl).into((ImageView) findViewById(R.id.iv_img_rear));
                mRearImgPath = fileName;
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinish(HashMap<String, String> resultHashMap) {
        // These values, including the local mBarCode that shadows the field, are read at this
        // moment, so the submission carries the field contents as they are when the upload
        // finishes.
        String mBarCode = mEtBarCode.getText().toString();
        String mWineName = mEtWineName.getText().toString();
        String mCompanyName = mEtCompanyName.getText().toString();
        String mContacts = mEtContacts.getText().toString();
        String mContactInfo = mEtContactInfo.getText().toString();
        // The upload result map is keyed by local path; if both photos are the same file, both
        // lookups return the same URL.
        String frontImgUrl = resultHashMap.get(mFrontImgPath);
        String rearImgUrl = resultHashMap.get(mRearImgPath);
        showProgressDialog();
        NorderioApi.commitBarCodeWineInfo(this, mBarCode, mWineName, mCompanyName, mContacts,
                mContactInfo, frontImgUrl, rearImgUrl);
    }

    @Override
    public void onFailure(HttpException error, String msg, int tag, Object bean, String result, String baseUrl) {
        super.onFailure(error, msg, tag, bean, result, baseUrl);
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object result, int countTag, Object bean) {
        super.onSuccess(result, countTag, bean);
        // Only replies tagged 1081 are handled here; replies with other tags reach only the
        // superclass.
        if (countTag == 1081) {
            dismissProgressDialog();
            BaseApiBean baseApiBean = (BaseApiBean) result;
            // A null result just closes the dialog and shows no message.
            if (baseApiBean != null) {
                if (baseApiBean.isSuccess()) {
                    dismissProgressDialog();
                    ToastUtils.showCenter(mActivityInstance, "提交成功");
                    // The Timer runs its task once, on its own thread, after 2000 ms, so the toast
                    // stays visible for about two seconds before finish; cancel ends the timer
                    // thread after that single run.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            finish();
                        }
                    }, 2000);
                } else {
                    // When the submission is rejected, the screen stays open with its inputs for
                    // another attempt.
                    handleResultCode(baseApiBean.getResult());
                }
            }
        }
    }
}
