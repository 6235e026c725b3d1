/*
 * Lets the user fill in a nickname, gender, birthday, job and avatar, then either save or skip and
 * continue to the main tab screen. The gender sheet, birthday picker and job list each store a
 * value in mGender, mBirthday or mJob. The nickname watcher, those pickers and the job result all
 * recompute the save button's state from whether the nickname is non-empty. A picked avatar is
 * cropped with UCrop, returns through onActivityResult, and is resampled and uploaded at once.
 * Server replies come back through onSuccess and onFailure, told apart by api code: 1007 leads to
 * saveComplete when accepted, and 1008 resets the avatar when rejected.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.imui.utils.date.DateStyle;
import cn.jiguang.imui.utils.date.DateUtil;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.norderio.actionsheet.ActionSheet;
import com.norderio.actionsheet.Method;
import com.norderio.bean.JobBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.support.file.FileManager;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.utils.AppMessageEvent;
import com.lidroid.xutils.exception.HttpException;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SupplementInfoActivity extends PhotographActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.header_in_activity_layout)
    LinearLayout mHeaderInActivityLayout;
    @Bind(R.id.btn_iv_upload_avatar)
    ImageView mBtnIvUploadAvatar;
    @Bind(R.id.et_nick_name)
    EditText mEtNickName;
    @Bind(R.id.btn_tv_set_gender)
    TextView mBtnTvSetGender;
    @Bind(R.id.btn_tv_set_birthday)
    TextView mBtnTvSetBirthday;
    @Bind(R.id.btn_tv_set_job)
    TextView mBtnTvSetJob;
    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;

    /**
     * Birthday text in DateStyle.YYYY_MM_DD form. It stays null until a date is picked and is sent
     * as null if none was picked.
     */
    private String mBirthday;
    /**
     * Path of the last resampled avatar file. It is set to "" when the upload is rejected or
     * fails.
     */
    private String picPath = null;//头像
    private String mJob = null;
    /**
     * Holds "M" or "F" after a pick from the gender sheet, and null until then.
     */
    String mGender;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SupplementInfoActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_info);
        // Binding must come before initView, because initView reads the bound views.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        // Save starts disabled and only becomes clickable once a recompute finds a nickname.
        mBtnSave.setClickable(false);
        // The back view is hidden, the back key handler is empty and swipe-back is forced off, so
        // leaving this screen goes through save or skip.
        mBtnBack.setVisibility(View.INVISIBLE);
        mBtnBack.setClickable(false);
        mTitle.setText("完善个人信息");

        mBtnOption.setText("跳过");
        mBtnOption.setTextColor(getResources().getColor(R.color.title_text_gray_939393));

        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnSave.setSelected(haveEditInfo());
                // Clickability follows the selected state, so the two always match after a text
                // change.
                mBtnSave.setClickable(mBtnSave.isSelected());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Only the nickname counts toward enabling save. For example, with a gender picked and an
     * empty nickname this returns false.
     */
    private boolean haveEditInfo() {
        return !TextUtils.isEmpty(mEtNickName.getText());
    }


    @OnClick({R.id.btn_iv_upload_avatar, R.id.btn_tv_set_gender, R.id.btn_tv_set_birthday, R.id.btn_tv_set_job, R.id.btn_save, R.id.btn_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skip leaves the screen through saveComplete without sending any of the entered
            // values.
            case R.id.btn_option:  //跳过
                saveComplete();
                getBaseLoggerBean().setOp_event("点击跳过").send(mActivityInstance);
                break;
            case R.id.btn_tv_set_gender://设置性别
                setSex();
                break;
            case R.id.btn_tv_set_birthday://设置生日
                UserInfoActivity.showBirthdaySelecter(mActivityInstance, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The formatted date is both stored for sending and shown as the button
                        // text.
                        mBirthday = DateUtil.DateToString(date, DateStyle.YYYY_MM_DD);
                        mBtnTvSetBirthday.setText(mBirthday);
                        mBtnSave.setSelected(haveEditInfo());
                        mBtnSave.setClickable(mBtnSave.isSelected());
                    }
                });


                break;
            case R.id.btn_tv_set_job://设置工作
                // 12312 is the request code that onActivityResult matches to read the chosen job;
                // the current mJob is passed along with it.
                startActivityForResult(JobListActivity.createIntent(mActivityInstance, mJob), 12312);
                break;
            case R.id.btn_iv_upload_avatar://上传头像
                openDefaultImageSelector(getString(R.string.select_user_pictrue));
                break;
            case R.id.btn_save://完成
                // The nickname is checked again before sending. Gender, birthday and job go as
                // null if they were never picked.
                if (haveEditInfo()) {
                    //保存  网络
                    showProgressDialog();
                    NorderioApi.sendSaveUserInfo(mActivityInstance, mEtNickName.getText().toString(), mGender, mBirthday, mJob, null);
                    getBaseLoggerBean().setOp_event("点击完成").send(mActivityInstance);
                }
                break;
        }
    }


    public void setSex() {
        // The sheet is final so the selection callback can hide it.
        final ActionSheet sheet = new ActionSheet(SupplementInfoActivity.this);//得到sheet的实例；

        sheet.show(
                "",
                new String[]{getResources().getString(R.string.man),
                        getResources().getString(R.string.girl)},
                new Method.Action1<Integer>() {
                    @Override
                    public void invoke(Integer i) {
                        mBtnTvSetGender.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
                        // Index 0 gives "M" and index 1 gives "F". Any other index leaves the
                        // gender and the sheet as they are, but the text colour still changes.
                        if (i.intValue() == 0) {
                            sheet.hide();
                            mBtnTvSetGender.setText(getResources().getString(R.string.man));
                            mGender = "M";
                        } else if (i.intValue() == 1) {
                            sheet.hide();
                            mBtnTvSetGender.setText(getResources().getString(R.string.girl));
                            mGender = "F";
                        }
                        mBtnSave.setSelected(haveEditInfo());
                        mBtnSave.setClickable(mBtnSave.isSelected());
                    }

                });
    }

    @Override
    public void handleTakePicture(final String imgPath, Uri imgUri) {
        // A non-null uri starts cropping. The crop result returns through onActivityResult, which
        // calls this method again with a null uri and so takes the else branch.
        if (imgUri != null) {
            // The crop output always goes to the same "cropped" file in the cache dir, so each
            // crop overwrites the previous one.
            final UCrop uCrop = UCrop.of(imgUri, Uri.fromFile(new File(getCacheDir(), "cropped")));

            uCrop.start(mActivityInstance);
        } else {
            // The file name comes from the current time in milliseconds, so each resample writes a
            // new file.
            picPath = getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            // If resampling fails, nothing is shown or uploaded, but picPath still holds the new
            // path.
            if (ImageUtils.resampleImage(imgPath, picPath, 90)) {
                Glide.with(mActivityInstance).load(new File(picPath)).into(mBtnIvUploadAvatar);
                FileApi.uploadAvatar(SupplementInfoActivity.this, picPath, picPath);
                // Only the selected state is set here; clickability is left unchanged.
                mBtnSave.setSelected(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            // The crop uri is resolved to a file path. A null path or a missing file shows a toast
            // instead of uploading.
            String imgPath = FileManager.getRealFilePath(mActivityInstance, resultUri);
            if (imgPath != null && new File(imgPath).exists()) {
                //调用uplad
                handleTakePicture(imgPath, null);
            } else {
                Toast.makeText(SupplementInfoActivity.this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 12312) {
            if (resultCode == RESULT_OK) {
                // The job screen's result extra "curr_job" is read. An empty or absent name leaves
                // mJob unchanged, but the save state is still recomputed.
                JobBean jobBean = (JobBean) data.getSerializableExtra("curr_job");
                if (jobBean != null && !TextUtils.isEmpty(jobBean.getName())) {
                    mJob = jobBean.getName();
                    mBtnTvSetJob.setText(mJob);
                }
                mBtnSave.setSelected(haveEditInfo());
                mBtnSave.setClickable(mBtnSave.isSelected());
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachSwipeableContentLayout(boolean swipeBackEnable) {
        // The argument is ignored, and false is always passed, so swipe-back is off on this
        // screen.
        super.attachSwipeableContentLayout(false);
    }

    @Override
    public void onFailure(HttpException httpException, String orignalStr, int httpApiCode, Object o, String requestParam, String method) {
        super.onFailure(httpException, orignalStr, httpApiCode, o, requestParam, method);
        // The progress dialog is dismissed for every failure code, not only for the save request.
        dismissProgressDialog();
        switch (httpApiCode) {
            case 1007:
                showErrCodeDesDialog(httpException, httpApiCode, requestParam, method);

                break;
            case 1008:
                // A failed avatar upload clears the path and puts back the placeholder image.
                picPath = "";
                showErrCodeDesDialog(httpException, httpApiCode, requestParam, method);
                mBtnIvUploadAvatar.setImageResource(R.drawable.ic_photo);
                break;

        }
    }

    @Override
    public void onSuccess(Object o, int httpApiCode, Object o1) {
        super.onSuccess(o, httpApiCode, o1);
        switch (httpApiCode) {
            case 1007:
                BaseApiBean bean = (BaseApiBean) o;
                // An accept of "1" posts a refresh here, and saveComplete then posts the same
                // event again before leaving.
                if ("1".equals(bean.getResult().getAccept())) {
                    //刷新我的页面 通知
                    EventBus.getDefault().post(AppMessageEvent.REFRESH_USER_INFO);
                    saveComplete();
                } else {
                    handleResultCode(bean.getResult());
                }
                break;
            case 1008:
                BaseApiBean avatarBean = (BaseApiBean) o;
                if ("1".equals(avatarBean.getResult().getAccept())) {

                } else {
                    handleResultCode(avatarBean.getResult());
                    mBtnIvUploadAvatar.setImageResource(R.drawable.ic_photo);
                    picPath = "";
                }
                break;
        }
    }

    /**
     * Posts the refresh event, opens the main tab screen, selects its first tab and finishes, so
     * back will not return here.
     */
    private void saveComplete() {
        EventBus.getDefault().post(AppMessageEvent.REFRESH_USER_INFO);

        startActivity(new Intent(SupplementInfoActivity.this, MainTabhostActivity.class));
        MainTabhostActivity.setCurrentTab0(mActivityInstance);
        finish();
    }

    @Override
    public String getModuleName() {
        return "完善个人信息页面";
    }

    @Override
    public void onBackKeyUp() {
    }


}
