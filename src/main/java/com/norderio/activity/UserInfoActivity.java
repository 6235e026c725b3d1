/*
 * Shows a user's profile, filled from intent extras that the createIntent factories build. The
 * signed-in user can edit it when AppUtil.isCurrLoginUser(mId) holds; other users' profiles stay
 * read-only. Nickname and signature share one edit screen: setBackVisibility swaps the scroll list
 * for an edit box and records which field is open, and the option button saves that field.
 * Birthday, job and city changes are set on the shared mUserBean and sent through
 * sendUserInfoToCloud. Nickname, sex, signature and avatar saves report back through the
 * activity's own onSuccess and onFailure, keyed by code. City data is parsed on a pool thread, and
 * a city picker clicked too early waits for it.
 */
package com.norderio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

import cn.jiguang.imui.utils.date.DateStyle;
import cn.jiguang.imui.utils.date.DateUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norderio.actionsheet.ActionSheet;
import com.norderio.actionsheet.Method;
import com.norderio.bean.AccountBean;
import com.norderio.bean.CityBean;
import com.norderio.bean.JobBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.config.SysConfig;
import com.norderio.database.AccountDBTask;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.support.file.FileManager;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ThreadPoolUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Handles clicks itself for the back, option, avatar and address views. setNickName, setSign,
 * setSex and onLogoutClick take a View but are not registered as listeners in this class.
 */
public class UserInfoActivity extends PhotographActivity implements View.OnClickListener {
    /**
     * Values stored in mSetTextTag to choose what the option button saves. setBark passes -1,
     * which matches neither, when it returns to the list view.
     */
    public static final int SET_TAG_NICKNAME = 0;
    public static final int SET_TAG_SIGN = 1;

    /**
     * Intent extra keys shared by the three createIntent factories and initView. Each factory puts
     * EXTRA_PIC as an empty string.
     */
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_LV = "lv";
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_PIC = "pic";
    public static final String EXTRA_NIKENAME = "nikename";
    public static final String EXTRA_SIGNATURE = "Signature";
    public static final String EXTRA_id = "mId";
    public static final String EXTRA_SEX = "mGender";
    public static final String EXTRA_ATTEST = "attest";

    /**
     * Path of the resampled avatar file, set in handleTakePicture and read again in
     * onRefreshAvatarImageView after the upload succeeds.
     */
    private String picPath = null;


    /**
     * Puts an empty EXTRA_BEAN and no EXTRA_LV or EXTRA_ATTEST, so the level row stays hidden and
     * the certification row falls back to its placeholder text.
     */
    @Deprecated
    public static Intent createIntent(Context context, AccountBean bean, String tagAction) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_AVATAR, bean.getAvatarPath());
        intent.putExtra(EXTRA_PIC, "");
        intent.putExtra(EXTRA_id, bean.getUserId());
        intent.putExtra("tag_action", tagAction);
        intent.putExtra(EXTRA_SIGNATURE, bean.getSignature());
        intent.putExtra(EXTRA_NIKENAME, bean.getNickname());
        intent.putExtra(EXTRA_SEX, bean.getGender());
        // The empty bean keeps mUserBean non-null in initView. The birthday, job and city rows
        // therefore stay in their gray placeholder state, and the editors' setters have an object
        // to write to.
        intent.putExtra(EXTRA_BEAN, new UserBean());
        return intent;
    }

    public static Intent createIntent(Context context, UserBean userBean, String tagAction, String uid) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_AVATAR, userBean.getThumburl());
        intent.putExtra(EXTRA_PIC, "");
        intent.putExtra("tag_action", tagAction);
        intent.putExtra(EXTRA_id, uid);
        intent.putExtra(EXTRA_SIGNATURE, userBean.getSignature());
        intent.putExtra(EXTRA_NIKENAME, userBean.getNickname());
        intent.putExtra(EXTRA_SEX, userBean.getGender());
        intent.putExtra(EXTRA_BEAN, userBean);
        // If getLevel() or getLevel_name() throws, for example because the level is null, the
        // exception is printed and EXTRA_LV stays unset. initView then hides the level row.
        try {
            intent.putExtra(EXTRA_LV, userBean.getLevel().getLevel_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //认证信息
        UserBean.CertificateBean certificate = null;
        // Prefers the current certificate content and falls back to the old content, else the
        // empty string. For example, content "" with old content "A" gives "A", and both empty
        // gives "", so initView shows placeholder text.
        String cetificateContent = "";
        if (userBean != null && (certificate = userBean.getCertificate()) != null) {
            String mCetificateContent = certificate.getContent();
            String old_cert_content = certificate.getOld_cert_content();

            if (!TextUtils.isEmpty(mCetificateContent)) {
                cetificateContent = mCetificateContent;
            } else if (!TextUtils.isEmpty(old_cert_content)) {
                cetificateContent = old_cert_content;
            }
        }
        intent.putExtra(EXTRA_ATTEST, cetificateContent);
        return intent;
    }

    /**
     * Reads the level text straight from getLevel_info and stores the square-list bean itself
     * under EXTRA_BEAN.
     */
    @Deprecated
    public static Intent createIntent(Context context, SquareMsgListBean.SquareListBean.UserInfoBean userBean, String tagAction) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_AVATAR, userBean.getThumb_head());
        intent.putExtra(EXTRA_PIC, "");
        intent.putExtra("tag_action", tagAction);
        intent.putExtra(EXTRA_id, userBean.getUser_id());
        intent.putExtra(EXTRA_SIGNATURE, userBean.getSignature());
        intent.putExtra(EXTRA_NIKENAME, userBean.getNickname());
        intent.putExtra(EXTRA_SEX, userBean.getSex());
        intent.putExtra(EXTRA_LV, userBean.getLevel_info());
        intent.putExtra(EXTRA_BEAN, userBean);

        //认证信息
        UserBean.CertificateBean certificate = null;
        // Uses the same certificate fallback as the UserBean factory: current content, then old
        // content, then "".
        String cetificateContent = "";
        if (userBean != null && (certificate = userBean.getCertificate()) != null) {
            String mCetificateContent = certificate.getContent();
            String old_cert_content = certificate.getOld_cert_content();

            if (!TextUtils.isEmpty(mCetificateContent)) {
                cetificateContent = mCetificateContent;
            } else if (!TextUtils.isEmpty(old_cert_content)) {
                cetificateContent = old_cert_content;
            }
        }
        intent.putExtra(EXTRA_ATTEST, cetificateContent);
        return intent;
    }

    @ViewInject(R.id.btn_option)
    private Button btnOption;

    @ViewInject(R.id.btn_back)
    private View btn_back;

    @ViewInject(R.id.info_address)
    private LinearLayout info_address;

    @ViewInject(R.id.info_avatar)
    private LinearLayout info_avatar;

    @ViewInject(R.id.user_info_linear)
    private LinearLayout user_info_linear;

    @ViewInject(R.id.info_exittext)
    private EditText info_exittext;

    @ViewInject(R.id.info_nikename_text)
    private TextView tvNikeName;

    @ViewInject(R.id.info_sex_text)
    private TextView tvSex;

    @ViewInject(R.id.sl_info)
    private ScrollView sl_info;

    @Bind(R.id.info_sign_text)
    TextView mInfoSignText;

    @Bind(R.id.tv_attest_content)
    TextView mTvAttestContent;

    @Bind(R.id.rl_cer_layout)
    RelativeLayout mRlCerLayout;

    @Bind(R.id.info_level_text)
    TextView mInfoLevelText;

    @Bind(R.id.ll_level_layout)
    LinearLayout mLlLevelLayout;

    /**
     * Arrow icons on the editable rows. initRightIcon shows them only on the signed-in user's own
     * profile.
     */
    @Bind(R.id.iv_right_1)
    ImageView mIvRight1;
    @Bind(R.id.iv_right_2)
    ImageView mIvRight2;
    @Bind(R.id.iv_right_3)
    ImageView mIvRight3;
    @Bind(R.id.iv_right_4)
    ImageView mIvRight4;
    @Bind(R.id.iv_right_5)
    ImageView mIvRight5;
    @Bind(R.id.iv_right_6)
    ImageView mIvRight6;
    @Bind(R.id.account_avatar)
    CircleImageView avatar;
    @Bind(R.id.btn_user_info_logo_out)
    Button mBtnUserInfoLogoOut;
    /*
     * 编辑区域标签，控制点击保存按钮执行不同的逻辑
     */
    private int mSetTextTag;

    /**
     * Comes from the tag_action extra and is never null after initView. This matters because
     * onLogoutClick switches on it, and a switch on a null String throws NullPointerException.
     */
    private String mAction;
    private String nickname;
    private String sex;
    /**
     * Shared by the birthday, job and city editors. Each sets its new value on this bean before
     * sending the whole bean, so after a failed save the bean holds the new value while the rows
     * still show the old one.
     */
    private UserBean mUserBean;
    private String mId;
    private String avaterPath;
    private AccountBean mAccountBean;
    private String mSignature;
    private String attest;
    private String mLevel;
    private String settingPic;
    /**
     * Set by initCityData on the pool thread once both lists are filled, and read by the city
     * row's click listener.
     */
    private boolean mIsCityDataLoadSuccessful = false;
    /**
     * Set when the city row is clicked before the data is ready, so that initCityData opens the
     * picker itself after loading.
     */
    private boolean mIsWaitingDataToOpenPicker = false;


    /**
     * Parallel lists: options2Items.get(i) holds the city names of options1Items.get(i), so the
     * picker's first and second indexes address both.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Both injectors must run before initView, which uses fields filled by each.
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        TextView myTitle = (TextView) findViewById(R.id.title);
        myTitle.setText(R.string.user_info_title);
        btn_back.setOnClickListener(this);
        btnOption.setOnClickListener(this);
        // initView attaches the city row listener before loading starts, so a click during loading
        // is recorded in mIsWaitingDataToOpenPicker rather than lost.
        initView();

        loadCityData();
    }

    private void loadCityData() {
        // Reads and parses the bundled province file off the UI thread; only the picker display is
        // posted back to the UI thread.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                initCityData();
            }
        });
    }

    private void initCityData() {
        // On unreadable JSON parseData returns an empty list. Both lists then stay empty and the
        // loaded flag is still set to true.
        options1Items = parseData(JSONUtils.getJsonFromFile(mActivityInstance, "resource/province.json"));

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // City names are appended in source order, so a city's index here equals its index in
            // the picker's second column.
            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(options1Items.get(i).getCityList().get(c).getName());//添加城市
                Province_AreaList.add(new ArrayList<String>());
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

        }
        // The flag is set only after both lists are complete, so a picker opened from the click
        // listener sees full data.
        mIsCityDataLoadSuccessful = true;
        if (mIsWaitingDataToOpenPicker) {
            // The picker must be shown on the UI thread, so the call is posted with runOnUiThread
            // instead of being made here on the pool thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCityPicker();
                }
            });
        }
    }

    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                // options1 and options2 are the selected province and city positions. For example,
                // options1 2 and options2 0 read province 2 and the city at
                // options2Items.get(2).get(0).
                String cityName = options2Items.get(options1).get(options2);
                String tx = province + cityName;
                // An empty city name saves nothing. Otherwise both province and city are set on
                // mUserBean and the bean is sent.
                if (!TextUtils.isEmpty(cityName)) {
                    mUserBean.setProvince(province);
                    mUserBean.setCity(cityName);
                    sendUserInfoToCloud(mUserBean);
                }
            }
        }).setCancelText("取消").setSubmitText("完成")
                .setContentTextSize(18)//设置滚轮文字大小
                .setSubmitColor(getResources().getColor(R.color.login_red_c13b4d))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.login_red_c13b4d))//取消按钮文字颜色
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.creative_card_text_black_333333))
                .setTextColorCenter(getResources().getColor(R.color.creative_card_text_black_333333)) //设置选中项文字颜色
                .build();
        // Two lists give a two-column picker: the province, then the cities of the chosen
        // province.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    /**
     * Converts the JSON array to CityBean objects one element at a time. Any error, including a
     * null element, is printed and the items read so far are returned, so bad input gives a
     * partial or empty list instead of an exception.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }

    private void initView() {
        Intent intent = getIntent();
        mAction = intent.getStringExtra("tag_action");
        // A missing action becomes "", so the string switches on mAction here and in onLogoutClick
        // never receive null.
        if (mAction == null) {
            mAction = "";
        }
        mLevel = intent.getStringExtra(EXTRA_LV);
        avaterPath = intent.getStringExtra(EXTRA_AVATAR);
        nickname = intent.getStringExtra(EXTRA_NIKENAME);
        mSignature = intent.getStringExtra(EXTRA_SIGNATURE);
        sex = intent.getStringExtra(EXTRA_SEX);
        mId = intent.getStringExtra(EXTRA_id);
        attest = intent.getStringExtra(EXTRA_ATTEST);
        settingPic = intent.getStringExtra(EXTRA_PIC);
        mUserBean = (UserBean) intent.getSerializableExtra(EXTRA_BEAN);

        //设置用户名
        tvNikeName.setText(nickname);

        //设置简介
        if (!TextUtils.isEmpty(mSignature)) {
            mInfoSignText.setText(mSignature);
        } else {
            if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                mInfoSignText.setText("快来说点什么吧~");
            } else {
                mInfoSignText.setText("这个人很懒，什么都没留下呢");
            }
        }

        // The level row appears only when a level text was passed. The UserBean factory may leave
        // it out, and the AccountBean factory never sets it.
        if (TextUtils.isEmpty(mLevel)) {
            mLlLevelLayout.setVisibility(View.GONE);
        } else {
            mLlLevelLayout.setVisibility(View.VISIBLE);
            mInfoLevelText.setText(mLevel);
        }
        //设置性别
        if (sex != null) {
            if (sex.equals("M")) {
                tvSex.setText(getResources().getString(R.string.man));
            } else if (sex.equals("F")) {
                tvSex.setText(getResources().getString(R.string.girl));
            }
        }

        info_avatar.setOnClickListener(this);
        info_address.setOnClickListener(this);

        mAccountBean = NordeRioApplication.getInstance().getAccountBean();

        // An empty avatar path shows the default icon instead of asking Glide to load nothing.
        if (!TextUtils.isEmpty(avaterPath)) {
            Glide.with(mActivityInstance)
                    .load(avaterPath)
                    .into(avatar);
        } else {
            avatar.setImageResource(R.drawable.login_user_default_icon);
        }

        // Only the register action changes the bottom button. It becomes visible with a new label,
        // and onLogoutClick then finishes with RESULT_OK instead of logging out.
        if (!TextUtils.isEmpty(mAction)) {
            switch (mAction) {
                case "register":
                    mBtnUserInfoLogoOut.setVisibility(View.VISIBLE);
                    mBtnUserInfoLogoOut.setText("完成");

                    break;
            }
        }
        // The certificate row is made visible only when there is content. Otherwise only its text
        // changes, and its visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(attest)) {
            mTvAttestContent.setText(attest);
            mRlCerLayout.setVisibility(View.VISIBLE);
        } else {
            if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                mTvAttestContent.setText("加入咔嚓认证，彰显大V尊贵身份");
            } else {
                mTvAttestContent.setText("暂无认证内容");
            }
        }
        // Opens level details only on the own profile, using the user info held by
        // MainTabhostActivity's static instance. Any exception is printed and the click then does
        // nothing.
        mLlLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                        Intent intent = LevelActivity.createIntent(mActivityInstance, MainTabhostActivity.mActivityInstance.getUserInfoBean());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Fetches fresh user info before opening the certification screen, so that screen gets the
        // server's current certificate rather than the intent's copy. An unsuccessful result goes
        // to handleResultCode, and a network failure shows an error dialog.
        mRlCerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                    showProgressDialog();
                    NorderioApi.getUserInfo(new SimpleCallback() {
                        @Override
                        public void onFailure(HttpException e, String url, int code, Object obj, String message, String extMessage) {
                            super.onFailure(e, url, code, obj, message, extMessage);
                            dismissProgressDialog();
                            showErrCodeDesDialog(e, code, message, extMessage, 2);
                        }

                        @Override
                        public void onSuccess(Object result, int code, Object obj) {
                            super.onSuccess(result, code, obj);
                            dismissProgressDialog();
                            UserInfoBean userInfoBean = (UserInfoBean) result;
                            if (userInfoBean != null) {
                                if (userInfoBean.isSuccess()) {
                                    UserBean userBean = userInfoBean.getUser();
                                    if (userBean != null) {
                                        startActivity(AttestationActivity.createIntent(mActivityInstance, userBean));
                                    }
                                } else {
                                    handleResultCode(userInfoBean.getResult());
                                }
                            }
                        }
                    }, mId);
                }
            }
        });
        // Each arrow is tinted gray and hidden unless this is the own profile.
        initRightIcon(mIvRight1);
        initRightIcon(mIvRight2);
        initRightIcon(mIvRight3);
        initRightIcon(mIvRight4);
        initRightIcon(mIvRight5);
        initRightIcon(mIvRight6);

        //生日选择器
        initBirthdayView(findViewById(R.id.btn_rl_birthday), mUserBean, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen date with DateStyle.YYYY_MM_DD, stores it on mUserBean and
                // saves the whole bean.
                String text = DateUtil.DateToString(date, DateStyle.YYYY_MM_DD);
                mUserBean.setBirth_date(text);
                sendUserInfoToCloud(mUserBean);
            }
        });

        initJobView(findViewById(R.id.btn_rl_job), mUserBean);
        //地区选择器
        initCityView(findViewById(R.id.btn_rl_city), mUserBean);

        //注册日期
        initRegDateView(findViewById(R.id.btn_rl_reg_date), mUserBean);
    }

    /**
     * The registration date is displayed but never editable, since no listener is attached. Its
     * arrow is INVISIBLE on the own profile, which keeps its space, and GONE otherwise, which
     * removes it. The text stays gray.
     */
    private void initRegDateView(View btnRlRegDate, UserBean currentUserBean) {
        if (btnRlRegDate != null) {
            ImageView rightIcon = (ImageView) btnRlRegDate.findViewById(R.id.iv_right_reg_date);
            if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                rightIcon.setVisibility(View.INVISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);
            }
            TextView tvRegDate = ((TextView) btnRlRegDate.findViewById(R.id.info_reg_date));
            tvRegDate.setTextColor(getResources().getColor(R.color.title_text_gray_939393));
            if (currentUserBean != null && !TextUtils.isEmpty(currentUserBean.getCreate_time())) {
                ((TextView) btnRlRegDate.findViewById(R.id.info_reg_date)).setText(currentUserBean.getCreate_time());

            }
        }
    }

    /**
     * Shows the occupation in dark text, or leaves the gray placeholder. On the own profile a
     * click opens JobListActivity with the current occupation, and the choice comes back through
     * onActivityResult under request code 12312.
     */
    private void initJobView(View btnRlJob, final UserBean currentUserBean) {
        if (btnRlJob != null) {
            ImageView rightIcon = (ImageView) btnRlJob.findViewById(R.id.iv_right_job);
            initRightIcon(rightIcon);
            TextView tvJob = ((TextView) btnRlJob.findViewById(R.id.info_job));
            tvJob.setTextColor(getResources().getColor(R.color.title_text_gray_939393));
            if (currentUserBean != null && !TextUtils.isEmpty(currentUserBean.getOccupation())) {
                ((TextView) btnRlJob.findViewById(R.id.info_job)).setText(currentUserBean.getOccupation());
                tvJob.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
            }
            if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                btnRlJob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = JobListActivity.createIntent(mActivityInstance, currentUserBean.getOccupation());
                        startActivityForResult(intent, 12312);
                    }
                });
            }
        }
    }


    /**
     * Same pattern as the job row: dark text when a birth date exists. On the own profile a click
     * opens the date picker with the caller's listener, which saves the result.
     */
    private void initBirthdayView(View btnRlBirthday, UserBean userBean, final OnTimeSelectListener onTimeSelectListener) {
        if (btnRlBirthday != null) {
            ImageView rightIcon = (ImageView) btnRlBirthday.findViewById(R.id.iv_right_birthday);
            initRightIcon(rightIcon);
            TextView tvBirthday = ((TextView) btnRlBirthday.findViewById(R.id.info_birthday));
            tvBirthday.setTextColor(getResources().getColor(R.color.title_text_gray_939393));
            if (userBean != null && !TextUtils.isEmpty(userBean.getBirth_date())) {
                ((TextView) btnRlBirthday.findViewById(R.id.info_birthday)).setText(userBean.getBirth_date());
                tvBirthday.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
            }
            if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                btnRlBirthday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBirthdaySelecter(mActivityInstance, onTimeSelectListener);
                    }
                });
            }
        }

    }

    /**
     * Calendar months are zero-based, so set(1900, 0, 1) is 1 January 1900 and set(1990, 0, 1)
     * preselects 1 January 1990. The upper bound is the current moment, so future dates cannot be
     * chosen. The boolean array shows only the year, month and day columns.
     */
    public static void showBirthdaySelecter(Activity activity, final OnTimeSelectListener onTimeSelectListener) {
        //控制时间显示范围
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(1900, 0, 1);
        Calendar calendar = Calendar.getInstance();
        calendar.set(1990, 0, 1);
        TimePickerView outPut = new TimePickerBuilder(activity, onTimeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("完成") //确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setSubmitColor(activity.getResources().getColor(R.color.login_red_c13b4d))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.login_red_c13b4d))//取消按钮文字颜色
                .setDate(calendar)
                .setRangDate(minDate, maxDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        outPut.show(); //弹出选择器
    }

    /**
     * Shows the stored city in dark text. On the own profile a click opens the picker if the city
     * data is loaded; otherwise it records the wait so that initCityData opens the picker after
     * loading.
     */
    private void initCityView(View view, final UserBean userBean) {
        if (view != null) {
            ImageView rightIcon = (ImageView) view.findViewById(R.id.iv_right_city);
            initRightIcon(rightIcon);
            TextView tvCity = ((TextView) view.findViewById(R.id.info_city));
            tvCity.setTextColor(getResources().getColor(R.color.title_text_gray_939393));
            if (userBean != null && !TextUtils.isEmpty(userBean.getCity())) {
                ((TextView) view.findViewById(R.id.info_city)).setText(userBean.getCity());
                tvCity.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
            }
            if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsCityDataLoadSuccessful) {
                            showCityPicker();
                        } else {
                            mIsWaitingDataToOpenPicker = true;
                        }
                    }
                });
            }

        }
    }


    /**
     * Sends the whole bean, so every field set on it earlier goes along with the one just changed.
     * A failure only dismisses the progress dialog and leaves the rows unchanged.
     */
    private void sendUserInfoToCloud(UserBean userBean) {
        showProgressDialog();
        NorderioApi.sendSaveUserInfo(new SimpleCallback(mActivityInstance) {
            @Override
            public void onFailure(HttpException e, String url, int code, Object obj, String message, String extMessage) {
                super.onFailure(e, url, code, obj, message, extMessage);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Object result, int code, Object obj) {
                super.onSuccess(result, code, obj);
                dismissProgressDialog();
                BaseApiBean baseApiBean = (BaseApiBean) result;
                if (baseApiBean != null) {
                    // On success all three editable rows are refreshed from the sent bean, not
                    // only the changed one, and switched to dark text.
                    if (baseApiBean.isSuccess()) {
                        ((TextView) findViewById(R.id.info_birthday)).setText(userBean.getBirth_date());
                        ((TextView) findViewById(R.id.info_birthday)).setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));

                        ((TextView) findViewById(R.id.info_job)).setText(userBean.getOccupation());
                        ((TextView) findViewById(R.id.info_job)).setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));

                        ((TextView) findViewById(R.id.info_city)).setText(userBean.getCity());
                        ((TextView) findViewById(R.id.info_city)).setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));

                    } else {
                        handleResultCode(baseApiBean.getResult());
                    }
                }
            }
        }, userBean, null);
    }


    /**
     * Gray tint is applied in every case, but the icon is visible only on the signed-in user's own
     * profile.
     */
    private void initRightIcon(ImageView rightIcon) {
        rightIcon.setColorFilter(getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
        if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                setBark();
                break;
            case R.id.info_avatar:
                // On another user's profile the avatar opens the gallery viewer, if a path exists.
                // On the own profile it opens the picture source dialog.
                if (!AppUtil.isCurrLoginUser(mId)) {
                    if (!TextUtils.isEmpty(avaterPath)) {
                        ArrayList<String> urlList = new ArrayList<>();
                        urlList.add(avaterPath);
                        GalleryActivity.viewBigImgs(mActivityInstance, urlList, new View[]{avatar});
                    }
                } else {
                    onSettingAvatarClick();
                }
                break;
            case R.id.btn_option:
                // mSetTextTag was set by setBackVisibility when the edit box opened. With -1
                // neither case matches, so the option button does nothing on the list view.
                switch (mSetTextTag) {
                    case SET_TAG_NICKNAME:
                        saveNickName();
                        break;
                    case SET_TAG_SIGN:
                        saveSign();
                        break;
                }
                break;
            case R.id.info_address:
                Utility.openInnerBrowser(this, "", SysConfig.getDomainIdUrl("17"), -2);
                break;
        }

    }

    /**
     * Unlike the nickname, an empty signature is accepted. The request passes "0" as its fourth
     * argument, as saveNickName does, and onSuccess refreshes the nickname and signature views
     * only for 1007 results whose obj is "0".
     */
    private void saveSign() {
        mSignature = info_exittext.getText().toString();
        mUserBean.setSignature(mSignature);
        NorderioApi.sendSaveUserInfo(this, nickname, sex, "0", mSignature);
        showProgressDialog("正在保存");
    }

    private void saveNickName() {
        String unickName = info_exittext.getText().toString();
        // A blank nickname is rejected with a toast and an animation on the edit box, and nothing
        // is sent.
        if (StringUtils.isBlank(unickName)) {//抽象成字符串判断
            ToastUtils.show(this, R.string.user_info_nick_err);
            info_exittext.startAnimation(AppUtil.getAnimation(UserInfoActivity.this));
        } else {
            nickname = unickName;
            mUserBean.setNickname(nickname);
            NorderioApi.sendSaveUserInfo(this, nickname, sex, "0");

            showProgressDialog(R.string.upload_user_nickname_toast);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here so that it first leaves the edit box and only finishes the
        // activity from the list view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBark();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Item clicks in the picture source dialog are delivered to this activity as the dialog's
     * listener.
     */
    public void onSettingAvatarClick() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.select_user_pictrue))
                .setItems(R.array.select_wine_pictrue, this).show();
    }

    public void setNickName(View v) {
        // Editing is allowed only on the own profile.
        if (!AppUtil.isCurrLoginUser(mId)) {
            return;
        }
        setBackVisibility(false, SET_TAG_NICKNAME);
    }

    public void setSign(View v) {
        if (AppUtil.isCurrLoginUser(mId)) {//是我的信息
            setBackVisibility(false, SET_TAG_SIGN);
        }
    }

    /**
     * From the list view this finishes the activity. From the edit box it returns to the list with
     * tag -1, discarding unsaved text.
     */
    private void setBark() {
        if (user_info_linear.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            setBackVisibility(true, -1);
        }
    }

    /**
     * Shows either the list view (isVisibility true) or the edit box prefilled for tag. Both
     * branches hide the bottom button, so after editing has been opened it stays hidden, including
     * the button that the register action relabelled.
     */
    public void setBackVisibility(boolean isVisibility, int tag) {
        mSetTextTag = tag;
        if (isVisibility) {
            user_info_linear.setVisibility(View.VISIBLE);
            sl_info.setVisibility(View.VISIBLE);
            info_exittext.setVisibility(View.GONE);

            TextView myTitle = ((TextView) findViewById(R.id.title));
            myTitle.setText(R.string.user_info_title);

            btnOption.setText("");

            mBtnUserInfoLogoOut.setVisibility(View.GONE);
        } else {
            sl_info.setVisibility(View.GONE);
            user_info_linear.setVisibility(View.GONE);
            info_exittext.setVisibility(View.VISIBLE);
            info_exittext.setText(getEditTextText(tag));
            TextView myTitle = ((TextView) findViewById(R.id.title));
            myTitle.setText(getPageTitle(tag));

            btnOption.setText(getResources().getString(R.string.setting_save));

            mBtnUserInfoLogoOut.setVisibility(View.GONE);
        }
    }

    /**
     * An unknown tag, such as -1, gives an empty title.
     */
    private String getPageTitle(int tag) {
        String title = "";
        switch (tag) {
            case SET_TAG_NICKNAME:
                title = getString(R.string.user_info_nick);
                break;
            case SET_TAG_SIGN:
                title = "介绍修改";
                break;
        }
        return title;
    }

    /**
     * Prefills the edit box with the current nickname or signature; an unknown tag gives "".
     */
    private String getEditTextText(int tag) {
        String result = "";
        switch (tag) {
            case SET_TAG_NICKNAME:
                result = nickname;
                break;
            case SET_TAG_SIGN:
                result = mSignature;
                break;
        }
        return result;
    }

    /**
     * Saves right after selection, passing "1" as the fourth argument. Index 0 is male and 1 is
     * female. mUserBean gets sex for any index, so another index only rewrites the current value.
     */
    public void setSex(View v) {
        if (!AppUtil.isCurrLoginUser(mId)) {
            return;
        }
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.show("", new String[]{getResources().getString(R.string.man),
                        getResources().getString(R.string.girl)},
                new Method.Action1<Integer>() {

                    @Override
                    public void invoke(Integer index) {
                        if (index == 0) {
                            actionSheet.hide();
                            tvSex.setText(getResources().getString(R.string.man));
                            sex = "M";
                            NorderioApi.sendSaveUserInfo(UserInfoActivity.this,
                                    nickname, sex, "1");
                        } else if (index == 1) {
                            actionSheet.hide();
                            tvSex.setText(getResources().getString(R.string.girl));
                            sex = "F";
                            NorderioApi.sendSaveUserInfo(UserInfoActivity.this,
                                    nickname, sex, "1");
                        }
                        mUserBean.setGender(sex);
                    }

                });
    }


    /**
     * Two passes: a picked image (input non-null) is first sent to UCrop, writing into the cache
     * file "cropped". onActivityResult then calls back with a file path and null input, which
     * takes the upload branch.
     */
    @Override
    public void handleTakePicture(String filePath, Uri input) {
        if (input != null) {
            final File desFile = new File(getCacheDir(), "cropped");
            final Uri output = Uri.fromFile(desFile);
            UCrop.of(input, output).start(mActivityInstance);

        } else {
            // Example: cache dir /data/c and time 1700 give /data/c/1700.jpg, so each upload
            // writes a new file name. The upload starts only if resampling succeeds.
            picPath = getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            if (ImageUtils.resampleImage(filePath, picPath, 90)) {
                showProgressDialog(R.string.upload_user_avatar);
                FileApi.uploadAvatar(this, picPath, picPath);
            }
        }
    }

    /**
     * Only codes 1008 and 1007 get an error dialog; other codes are left to the superclass.
     */
    @Override
    public void onFailure(HttpException e, String url, int code, Object obj, String message, String extMessage) {
        super.onFailure(e, url, code, obj, message, extMessage);
        switch (code) {
            case 1008:
                showErrCodeDesDialog(e, code, message, extMessage);
                break;
            case 1007:
                showErrCodeDesDialog(e, code, message, extMessage);
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int code, Object obj) {
        super.onSuccess(result, code, obj);
        switch (code) {
            case 1008:
                dismissProgressDialog();
                BaseApiBean uploadAvatarResult = (BaseApiBean) result;
                // An accept value of "1" counts as success; anything else goes to handleResultCode
                // with the upload-failed message.
                if ("1".equals(uploadAvatarResult.getResult().getAccept())) {
                    ToastUtils.show(this, R.string.upload_user_avatar_successed);
                    onRefreshAvatarImageView();
                } else {
                    handleResultCode(uploadAvatarResult.getResult(), R.string.upload_user_avatar_failed);
                }
                break;
            case 1007:
                // Only 1007 results whose obj is "0" are handled here. setSex passes "1" as its
                // fourth argument, so its response gets no toast here.
                if (obj.toString().equals("0")) {
                    dismissProgressDialog();
                    BaseApiBean uploadInfoResult = (BaseApiBean) result;
                    if ("1".equals(uploadInfoResult.getResult().getAccept())) {
                        ToastUtils.show(UserInfoActivity.this, R.string.upload_user_nickname);
                        tvNikeName.setText(nickname);
                        if (!TextUtils.isEmpty(mSignature)) {
                            mInfoSignText.setText(mSignature);
                        }
                        setBackVisibility(true, -1);
                        // After a successful save the cached account gets the new nickname and
                        // signature, is written to the database and broadcast through EventBus so
                        // that other screens refresh.
                        AccountBean accountBean = getAccountBean();
                        if (accountBean != null) {
                            accountBean.setNickname(nickname);
                            accountBean.setSignature(mSignature);
                        }

                        AppLogger.e(accountBean.toString());
                        AccountDBTask.addOrUpdateAccount(accountBean);
                        AppMessageEvent.REFRESH_USER_INFO.setAccountBean(accountBean);
                        EventBus.getDefault().post(AppMessageEvent.REFRESH_USER_INFO);
                    } else {
                        handleResultCode(uploadInfoResult.getResult(), R.string.upload_user_nickname_failed);
                    }
                }
                break;
        }
    }


    /**
     * Shows the local file at once through both image loaders, then broadcasts the new path so
     * that other screens refresh their avatar.
     */
    private void onRefreshAvatarImageView() {
        imageLoader.displayImage("file://" + picPath, avatar, optionsRoundAvatar);

        Glide.with(mActivityInstance)
                .load(new File(picPath))
                .into(avatar);
        AppMessageEvent.REFRESH_USER_AVATAR.setUserAvatarPath(picPath);
        EventBus.getDefault().post(AppMessageEvent.REFRESH_USER_AVATAR);
    }

    public void onLogoutClick(View view) {
        // The register flow reports RESULT_OK and closes; every other action, including "", goes
        // to the logout confirmation.
        switch (mAction) {
            case "register":
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                logOut();
                break;
        }
    }

    /**
     * Asks for confirmation first. Only the positive button clears stored credentials and calls
     * logout().
     */
    private void logOut() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        CustomDialog dialog;

        builder.setMessage(R.string.logout_notice);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                UMShareAPI mShareAPI = UMShareAPI.get(mActivityInstance);
                UMAuthListener umAuthListener = new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        //授权开始的回调
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }

                };

                int loginType = NordeRioApplication.getInstance().getAccountBean().getLoginType();
                SharedPreferences sp = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0);
                // user_id is removed for every login type before the switch. commit writes
                // synchronously, so the removal is stored before logout() runs.
                sp.edit().remove("user_id").commit();
                // Login type 0 also removes the stored password. Types 5, 2 and 7 revoke the QQ,
                // SINA and WEIXIN authorisations respectively. The listener's callbacks are empty,
                // so the revocation result is not checked.
                switch (loginType) {
                    case 0:
                        sp.edit().remove("password").commit();
                        break;
                    case 5:
                        sp.edit().remove("user_id").commit();
                        mShareAPI.deleteOauth(mActivityInstance, SHARE_MEDIA.QQ, umAuthListener);
                        break;
                    case 2:
                        sp.edit().remove("user_id").commit();
                        mShareAPI.deleteOauth(mActivityInstance, SHARE_MEDIA.SINA, umAuthListener);
                        break;
                    case 7:
                        sp.edit().remove("user_id").commit();
                        mShareAPI.deleteOauth(mActivityInstance, SHARE_MEDIA.WEIXIN, umAuthListener);
                        break;
                    default:
                        sp.edit().remove("user_id").commit();
                        break;
                }
                // Resets the stored all_count counter to 0 before logout().
                PreferencesUtils.putInt(mActivityInstance, "all_count", 0);
                logout();
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful crop is uploaded only if its output resolves to an existing file; otherwise
        // a toast reports the image missing.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            final Uri output = UCrop.getOutput(data);
            String realPath = FileManager.getRealFilePath(mActivityInstance, output);
            if (realPath != null && new File(realPath).exists()) {
                handleTakePicture(realPath, null);
            } else {
                Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 12312) {
            if (resultCode == RESULT_OK) {
                JobBean job = (JobBean) data.getSerializableExtra("curr_job");
                if (job != null && !TextUtils.isEmpty(job.getName())) {
                    mUserBean.setOccupation(job.getName());
                    sendUserInfoToCloud(mUserBean);
                }
            }
        } else {
            // Any other request code is passed to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
