/*
 * Lets a user apply for identity certification, or view the state of an earlier application.
 * createIntent packs the certificate and user into the intent, and initView either switches to the
 * status panel through showStatusView or leaves the form, prefilled from the user. Picture tiles
 * in a flexbox are added through PhotoActivity and onActivityResult and kept in step with the base
 * class's upload task. Commit either submits the form directly or uploads the pictures first, with
 * onUploadFinish passing their URLs to commit. The response, handled in onSuccess or onFailure,
 * shows the in-review panel or reports the error.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.norderio.R;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.UserBean;
import com.norderio.http.NorderioApi;
import com.norderio.utils.AndroidBug5497Workaround;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ScreenUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.likebamboo.imagechooser.ui.PhotoActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 身份认证
 */
public class AttestationActivity extends ImageUpLoadActivity {
    /**
     * Request code matching the PhotoActivity result in onActivityResult to this screen's picture
     * picker.
     */
    public static final int REQUEST_ADD_PIC = 11;
    /**
     * Cap on selected pictures: it hides the add tile in checkPhotoCount and limits how many
     * PhotoActivity may return.
     */
    public static final int MAX_PIC = 5;

    /**
     * The add-picture tile. It stays the last child of mFblPics because new image tiles are
     * inserted just before it.
     */
    private View mBtnAddImg;
    public static final String TAG_CER = "certificateBean";
    public static final String TAG_USER_INFO = "user_info";//userBean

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
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.et_attest_name)
    EditText mEtAttestName;
    @Bind(R.id.tv_title_phone)
    TextView mTvTitlePhone;
    @Bind(R.id.et_attest_phone)
    EditText mEtAttestPhone;
    @Bind(R.id.tv_title_text)
    TextView mTvTitleText;
    @Bind(R.id.et_attest_text)
    EditText mEtAttestText;
    @Bind(R.id.tv_text_count)
    TextView mTvTextCount;
    @Bind(R.id.tv_pics_count)
    TextView mTvPicsCount;
    @Bind(R.id.fbl_pics)
    FlexboxLayout mFblPics;
    @Bind(R.id.et_attest_desc)
    EditText mEtAttestDesc;
    @Bind(R.id.tv_desc_count)
    TextView mTvDescCount;
    @Bind(R.id.cv_btn_commit)
    CardView mCvBtnCommit;
    @Bind(R.id.sl_edit_layout)
    ScrollView mSlEditLayout;
    @Bind(R.id.iv_status_img)
    ImageView mIvStatusImg;
    @Bind(R.id.tv_status_title)
    TextView mTvStatusTitle;
    @Bind(R.id.tv_status_content)
    TextView mTvStatusContent;
    @Bind(R.id.tv_status_btn_text)
    TextView mTvStatusBtnText;
    @Bind(R.id.cv_btn_status)
    CardView mCvBtnStatus;
    @Bind(R.id.cv_btn_status_cancel)
    CardView mCvBtnStatusCancel;
    @Bind(R.id.ll_status_layout)
    LinearLayout mLlStatusLayout;
    @Bind(R.id.ll_header_2)
    LinearLayout mLlHeader2;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;

    private UserBean.CertificateBean mCertificateBean;

    /**
     * Values compared against the certificate's flag to choose the status panel. The separate
     * status field is compared against "0", "1" and "2", and read-status updates set it to "0" or
     * "2".
     */
    public static final String STATUS_IN_REVIEW = "1";//审核中
    public static final String STATUS_SUCCESED = "2";//成功
    public static final String STATUS_FAIL = "-1";//失败
    private UserBean mUserBean;

    /**
     * A null userBean gives an intent with no extras; initView then finds no certificate, shows
     * the form and prefills nothing.
     */
    public static Intent createIntent(Context context, UserBean userBean) {
        Intent intent = new Intent(context, AttestationActivity.class);
        if (userBean != null) {
            intent.putExtra(TAG_CER, userBean.getCertificate());
            intent.putExtra(TAG_USER_INFO, userBean);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before initView, because
        // initView uses the bound fields straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        initView();
    }

    private void initView() {
        // The status panel replaces the form only when the certificate exists and its status is
        // neither empty nor "0"; the panel's content is chosen by the flag, not by the status.
        mCertificateBean = (UserBean.CertificateBean) getIntent().getSerializableExtra(TAG_CER);
        mUserBean = (UserBean) getIntent().getSerializableExtra(TAG_USER_INFO);
        if (mCertificateBean != null && !"0".equals(mCertificateBean.getStatus()) && !TextUtils.isEmpty(mCertificateBean.getStatus())) {
            showStatusView(mCertificateBean.getFlag(), mCertificateBean);
        }

        mTitle.setText("身份认证");
        // Appends a red asterisk to the labels of the three fields checkIsCommitable requires.
        mTvTitleName.append(StringUtils.getColorText("*", getResources().getColor(R.color.login_red_c13b4d)));
        mTvTitlePhone.append(StringUtils.getColorText("*", getResources().getColor(R.color.login_red_c13b4d)));
        mTvTitleText.append(StringUtils.getColorText("*", getResources().getColor(R.color.login_red_c13b4d)));

        // mBtnAddImg must be assigned and added before checkPhotoCount, which sets its visibility
        // and fills the initial "0/5" counter.
        mBtnAddImg = getAddImgBtnView(R.drawable.add_image_2);
        mFblPics.addView(mBtnAddImg);
        checkPhotoCount();
        // One watcher is shared by the name and phone inputs; every edit re-runs checkIsCommitable
        // so the commit card's colour follows the form.
        TextWatcher mNameTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                checkIsCommitable();
            }

        };
        mEtAttestName.addTextChangedListener(mNameTextWatcher);
        mEtAttestPhone.addTextChangedListener(mNameTextWatcher);
        mEtAttestText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilds the counter as the red current length plus "/100"; for example, 37
                // characters show "37/100". The watcher only displays the length and does not cut
                // the text.
                SpannableStringBuilder stringBuilder = StringUtils.getColorText(String.valueOf(charSequence.length()), getResources().getColor(R.color.login_red_c13b4d));
                mTvTextCount.setText("");
                mTvTextCount.append(stringBuilder);
                mTvTextCount.append("/100");

                checkIsCommitable();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEtAttestDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same counter for the description against 200. The description is optional, so this
            // watcher does not call checkIsCommitable.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                SpannableStringBuilder stringBuilder = StringUtils.getColorText(String.valueOf(charSequence.length()), getResources().getColor(R.color.login_red_c13b4d));
                mTvDescCount.setText("");
                mTvDescCount.append(stringBuilder);
                mTvDescCount.append("/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mCvBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no picture is selected, the form is submitted at once. Otherwise the dialog
                // shows the next upload's number over the total: with 0 successes out of 3
                // selected it reads "1/3". upLoadImg then runs, and onUploadFinish calls commit
                // later. In both cases the dialog is dismissed in onSuccess or onFailure.
                if (checkIsCommitable()) {
                    if (getSelectedImgCount() < 1) {
                        showProgressDialog("正在上传，请稍候");
                        commit(null);
                    } else {
                        showProgressDialog("正在上传（" + (getSuccessedImgCount() + 1) + "／" + getSelectedImgCount() + "），请稍候");
                        upLoadImg();
                    }
                } else {
                    ToastUtils.showCenter(mActivityInstance, "还有必填信息没填写完整哦", 1);
                }
            }
        });

        // Prefills the contact field with the phone number and falls back to the email only when
        // the phone is empty. The nickname is appended to the user name label.
        if (mUserBean != null) {
            String phone = mUserBean.getTelephone();
            String email = mUserBean.getEmail();
            if (!TextUtils.isEmpty(phone)) {
                mEtAttestPhone.setText(phone);
            } else if (!TextUtils.isEmpty(email)) {
                mEtAttestPhone.setText(email);
            }
            String mUserName = mUserBean.getNickname();
            mTvUserName.append(mUserName);
        }
    }


    @Override
    protected void onProgressDialogCancel(DialogInterface dialog) {
        // Cancelling the progress dialog goes through giveUpUpload, the same call onDestroy makes.
        giveUpUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        giveUpUpload();
    }

    /**
     * 显示审核状态
     */
    private void showStatusView(String flag, UserBean.CertificateBean certificateBeanTmp) {
        // The form is hidden before the panel is filled, so every flag value leaves the editor
        // hidden. A flag matching none of the three cases gets no texts or listeners set here.
        hideEditor();
        mLlStatusLayout.setVisibility(View.VISIBLE);
        // Also fetches the certificate held by the main tab activity's current user. The status
        // changes below are then applied to that copy as well as this screen's field.
        UserBean userBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
        UserBean.CertificateBean certificateBean = null;
        if (userBean != null) {
            certificateBean = userBean.getCertificate();
        }

        switch (flag) {
            case STATUS_IN_REVIEW:
                mIvStatusImg.setImageResource(R.drawable.image_in_review);
                mTvStatusTitle.setText("专家审核中，请耐心等待~");
                mTvStatusContent.setText("我们会在1-5个工作日内进行审核，并告知您结果");
                mCvBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mTvStatusBtnText.setText("我知道了");
                mCvBtnStatusCancel.setVisibility(View.GONE);
                break;
            case STATUS_FAIL:
                mIvStatusImg.setImageResource(R.drawable.image_fire);
                mTvStatusTitle.setText("很抱歉，您的认证申请未通过审核");
                mTvStatusContent.setText("您还可以尝试重新申请");
                // The reason text from the server replaces the generic retry message only when it
                // is non-empty.
                if (certificateBeanTmp != null && !TextUtils.isEmpty(certificateBeanTmp.getReason_content())) {
                    mTvStatusContent.setText("未通过原因：" + certificateBeanTmp.getReason_content());
                }
                final UserBean.CertificateBean finalMainCertificate = certificateBean;
                mCvBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-applying resets the status to "0" on the server and in both local
                        // copies, then swaps the panel for the form. The listener uses the
                        // mCertificateBean field, not the parameter passed in.
                        NorderioApi.setAttestReadStatus(mActivityInstance, mCertificateBean.getId(), "0");
                        mCertificateBean.setStatus("0");
                        if (finalMainCertificate != null) {
                            finalMainCertificate.setStatus("0");
                        }
                        mLlStatusLayout.setVisibility(View.GONE);
                        showEditor();
                    }
                });
                mTvStatusBtnText.setText("重新申请");
                mCvBtnStatusCancel.setVisibility(View.VISIBLE);
                mCvBtnStatusCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Status "1" is changed to "2" as soon as the failure panel is shown, on the
                // server and locally, so the result is not flagged again.
                if ("1".equals(mCertificateBean.getStatus())) {
                    NorderioApi.setAttestReadStatus(mActivityInstance, mCertificateBean.getId(), "2");
                    mCertificateBean.setStatus("2");
                    if (certificateBean != null) {
                        certificateBean.setStatus("2");
                    }
                }
                break;
            case STATUS_SUCCESED:
                mIvStatusImg.setImageResource(R.drawable.image_succeed);
                mTvStatusTitle.setText("恭喜你，认证成功");
                mTvStatusContent.setText("现在，大家都可以看到你的闪亮头衔啦！");
                final UserBean.CertificateBean finalMainCertificate1 = certificateBean;
                mCvBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acknowledging success resets the status to "0" everywhere, then closes
                        // the screen.
                        NorderioApi.setAttestReadStatus(mActivityInstance, mCertificateBean.getId(), "0");
                        mCertificateBean.setStatus("0");
                        if (finalMainCertificate1 != null) {
                            finalMainCertificate1.setStatus("0");
                        }
                        finish();
                    }
                });
                mTvStatusBtnText.setText("我知道了");
                mCvBtnStatusCancel.setVisibility(View.GONE);
                // The same "1" to "2" update as in the failure case, applied when the success
                // panel is shown.
                if ("1".equals(mCertificateBean.getStatus())) {
                    NorderioApi.setAttestReadStatus(mActivityInstance, mCertificateBean.getId(), "2");
                    mCertificateBean.setStatus("2");
                    if (certificateBean != null) {
                        certificateBean.setStatus("2");
                    }
                }
                break;
        }
    }

    /**
     * 显示编辑页面
     */
    private void showEditor() {
        // Restores the tall header (163dp with a drawable background) that the form layout uses.
        mSlEditLayout.setVisibility(View.VISIBLE);
        mLlHeader2.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = mHeaderInActivityLayout.getLayoutParams();
        layoutParams.height = AppUtil.dip2px(mActivityInstance, 163);
        mHeaderInActivityLayout.setLayoutParams(layoutParams);
        mHeaderInActivityLayout.setBackgroundResource(R.drawable.bg_user_home_header);
    }

    /**
     * 隐藏编辑页面
     */
    private void hideEditor() {
        mSlEditLayout.setVisibility(View.GONE);
        mLlHeader2.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = mHeaderInActivityLayout.getLayoutParams();
        // The compact header is 44dp plus the system status bar height, so the red bar also fills
        // the area behind the status bar.
        layoutParams.height = AppUtil.dip2px(mActivityInstance, 44) + ScreenUtils.getStatusHeight(mActivityInstance);
        mHeaderInActivityLayout.setLayoutParams(layoutParams);
        mHeaderInActivityLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.login_red_c13b4d)));
    }

    /**
     * 提交
     */
    private void commit(HashMap<String, String> uploadImgHashMap) {
        String name = mEtAttestName.getText().toString();
        String phone = mEtAttestPhone.getText().toString();
        String text = mEtAttestText.getText().toString();
        String desc = mEtAttestDesc.getText().toString();
        ArrayList<String> imgUrls = new ArrayList<>();
        // Only the map's values, the uploaded URLs, are sent. They come out in HashMap iteration
        // order, which need not match the order the pictures were picked. A null or empty map
        // sends an empty list.
        if (uploadImgHashMap != null && uploadImgHashMap.size() > 0) {
            for (String key : uploadImgHashMap.keySet()) {
                imgUrls.add(uploadImgHashMap.get(key));
            }
        }
        JSONArray jsonArray = EditSquareMsgActivity.formatImgUrls(imgUrls);
        NorderioApi.commitAttestation(mActivityInstance, name, phone, text, desc, jsonArray);
    }


    @Override
    public void onFailure(HttpException error, String msg, int requestType, Object object, String description, String url) {
        super.onFailure(error, msg, requestType, object, description, url);
        // Request type 55001111 only dismisses the dialog; the base class's onFailure has already
        // run. Request type 5005 also shows the error and gives up the remaining upload.
        switch (requestType) {
            case 55001111:
                dismissProgressDialog();
                break;
            case 5005:
                dismissProgressDialog();
                showErrCodeDesDialog(error, requestType, description, url);
                giveUpUpload();
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int requestType, Object object) {
        super.onSuccess(result, requestType, object);
        switch (requestType) {
            case 55001111:
                dismissProgressDialog();
                // A null result only dismisses the dialog. A failed result shows the server's
                // description, and the form stays editable.
                BaseApiBean2 baseApiBean2 = (BaseApiBean2) result;
                if (baseApiBean2 != null) {
                    if (baseApiBean2.isSuccess()) {
                        ToastUtils.showCenter(mActivityInstance, "提交成功", 0);
                        // The in-review case does not use the certificate argument, so this also
                        // works when the screen was opened without a certificate.
                        showStatusView(STATUS_IN_REVIEW, mCertificateBean);
                        //刷新MainActivity
                        try {
                            // Calls onResume on the main tab activity directly so it reloads. Any
                            // exception is only printed and does not affect this screen.
                            MainTabhostActivity.mActivityInstance.onResume();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        showDialog(baseApiBean2.getDescription());
                    }
                }
                break;
        }
    }

    @Override
    public void onUploadFinish(HashMap<String, String> uploadImgHashMap) {
        // Receives the uploaded picture URLs from the base class once every selected image is
        // done, and submits the form with them.
        commit(uploadImgHashMap);
    }

    /**
     * Returns true only when name, phone and text are all non-empty; whitespace counts as content.
     * The description and pictures are optional. As a side effect it colours the commit card: pale
     * "#e58390" when incomplete, the theme red when ready.
     */
    private boolean checkIsCommitable() {
        if (TextUtils.isEmpty(mEtAttestName.getText())
                || TextUtils.isEmpty(mEtAttestPhone.getText())
                || TextUtils.isEmpty(mEtAttestText.getText())) {
            mCvBtnCommit.setCardBackgroundColor(Color.parseColor("#e58390"));
            return false;
        } else {
            mCvBtnCommit.setCardBackgroundColor(getResources().getColor(R.color.login_red_c13b4d));
            return true;
        }
    }

    /***
     * 显示图片Item
     */
    private View getImgItemView(final String pagePath) {
        // Inflated without attaching; the caller decides where the tile goes, which is just before
        // the add tile.
        final View itemView = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_img_with_delete_btn, mFblPics, false);
        final ImgItemHolder itemHolder = new ImgItemHolder(itemView);

        Glide.with(mActivityInstance).load(new File(pagePath)).into(itemHolder.mIvrImg);

        itemHolder.mIvBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting removes the tile, drops the path from the upload task and re-runs
                // checkPhotoCount. Dropping below 5 makes the add tile visible again.
                mFblPics.removeView(itemView);
                removeImgFromUploadTask(pagePath);
                checkPhotoCount();
            }
        });

        itemHolder.mIvrImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at click time, so it still matches after earlier tiles have
                // been deleted.
                int position = mFblPics.indexOfChild(itemView);
                GalleryActivity.viewBigImgs(mActivityInstance, getSelectedPicPaths(), position, new View[]{itemHolder.mIvrImg});
            }
        });
        return itemView;
    }

    /***
     * 处理 addImgBtn
     */
    private View getAddImgBtnView(int imgResId) {
        // Reuses the picture tile layout so the add button matches the image tiles in size and
        // shape.
        final View itemView = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_img_with_delete_btn, mFblPics, false);
        final ImgItemHolder itemHolder = new ImgItemHolder(itemView);

        Glide.with(mActivityInstance).load(imgResId).into(itemHolder.mIvrImg);
        //隐藏删除按钮
        itemHolder.mIvBtnDelete.setVisibility(View.INVISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(mActivityInstance, "加图片");
                Intent intent = new Intent(mActivityInstance, PhotoActivity.class);
                // The picker is told how many more it may return; with 2 already selected it may
                // return 3.
                intent.putExtra("Max", MAX_PIC - getSelectedImgCount());
                startActivityForResult(intent, REQUEST_ADD_PIC);
            }

        });
        return itemView;
    }

    /**
     * Holds the image and delete button of one tile; ButterKnife.bind fills both in the
     * constructor.
     */
    static class ImgItemHolder {
        @Bind(R.id.ivr_img)
        RoundedImageView mIvrImg;
        @Bind(R.id.iv_btn_delete)
        ImageView mIvBtnDelete;

        ImgItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void checkPhotoCount() {
        // At 5 or more selected pictures the add tile is hidden. The label shows the count in red
        // against the cap; 3 selected reads "认证材料（3/5）".
        if (getSelectedImgCount() >= MAX_PIC) {
            mBtnAddImg.setVisibility(View.GONE);
        } else {
            mBtnAddImg.setVisibility(View.VISIBLE);
        }

        mTvPicsCount.setText("认证材料（");
        mTvPicsCount.append(StringUtils.getColorText(String.valueOf(getSelectedImgCount()), getResources().getColor(R.color.login_red_c13b4d)));
        mTvPicsCount.append("/" + MAX_PIC + "）");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for this screen's request code with RESULT_OK and a data
        // intent; any other result is ignored apart from the super call.
        if (requestCode == REQUEST_ADD_PIC && resultCode == RESULT_OK && null != data) {
            ArrayList<String> paths = data.getStringArrayListExtra(PhotoActivity.EXTRA_PATH);
            // The returned paths are registered with the upload task before the empty check, so
            // this call also receives an empty or null list.
            addImgIntoUploadTask(paths);
            if (!ListUtils.isEmpty(paths)) {
                for (int i = 0; i < paths.size(); i++) {
                    View view = getImgItemView(paths.get(i));
                    // Each tile is inserted at childCount minus one, just before the add tile,
                    // which keeps the picked order. With only the add tile present the first path
                    // goes to index 0, the next to 1. The guard covers a flexbox with no children.
                    int index = mFblPics.getChildCount() - 1;
                    if (index < 0) index = 0;
                    mFblPics.addView(view, index);
                }
                checkPhotoCount();
            } else {
                // An empty or missing path list shows a toast, and the picture counter is left
                // unchanged.
                Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
