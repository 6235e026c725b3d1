package com.norderio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.baidu.location.LocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.norderio.bean.AccountBean;
import com.norderio.bean.StartFromUrlBean;
import com.norderio.bean.json.AdvertBean;
import com.norderio.bean.json.BatchUserBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.NewsCommentCountBean;
import com.norderio.bean.json.NewsPraiseCountBean;
import com.norderio.bean.json.ReceviceUserListBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserAllListNews;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserIdAllListNews;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.bean.json.VersionBean;
import com.norderio.bean.json.VersionInfoBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.bean.json.XgBean;
import com.norderio.bean.json.XgParamBean;
import com.norderio.bean.json.wine.UnReadMsgCountBean;
import com.norderio.config.SysConfig;
import com.norderio.database.AccountDBTask;
import com.norderio.http.ApiInt;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.receiver.NetworkConnectChangedReceiver;
import com.norderio.support.file.FileManager;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.AddInfoPopup;
import com.norderio.ui.popup.AdvertPopupWindow;
import com.norderio.ui.popup.LoginTipPopup;
import com.norderio.ui.popup.PhotoSearchGuidePopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.NorderioSurfaceView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.BaiduLocationUtil;
import com.norderio.utils.Constants;
import com.norderio.utils.DownloadUpdataApk;
import com.norderio.utils.InternetUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ThreadPoolUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.OpenCVLoader;

import razerdp.basepopup.BasePopupWindow;

/**
 * 主界面，承载底部各个标签页
 */
public class MainTabhostActivity extends TabActivity implements
        View.OnClickListener, DialogInterface.OnClickListener {

    public static final int CAMERA_RESULT = 0;
    public static final int PIC_RESULT = 1;
    public static final int START_DOWNLOAD_APK = 3;
    public static final int REG_WIFI_LISTENER = 7;
    public static final int SEARCH_GUIDE = 2;
    public static final int CAMERA_RESULT_err = 3;
    public static final int RESULT_OPEN_CAMERA = 7;
    public static final int RUN_JS_FUNCTION_FOR_GUEST = 6;
    public static final String IMAGE_URI = "image_uri";
    public static final String HAVE_SHOW_CAMERA_GUIDE_IN_TAB = "camera_tab";
    public static final String HAVE_SHOW_TEXT_SEARCH_GUIDE_IN_TAB = "text_search_tab";
    public static final String HAVE_SHOW_HESHA_GUIDE_IN_TAB = "hesha_tab";
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 10000;
    /**
     * 收藏室标记
     */
    public static final int TAB_CELLAR_COLLECT_TAG = 1;
    /**
     * 我的咔咔标记
     */
    public static final int TAB_MYKACHA_TAG = 2;
    /**
     * 我的设置标记
     */
    public static final int TAB_MYSETTING_TAG = 3;
    /**
     * 推荐频道标记
     */
    public static final int TAB_RECOMMEND_TAG = 0;
    public static final String TAB_TAG = "tab_tag";
    public static final String TAG_ACTION = "action";
    public static final String EXTEND_URL = "extendUrl";
    public static final String AD_LINK_URL = "adLineUrl";
    public static final String ADVERT = "advert";
    public static final String START_FROM_URL = "start_from_url";
    public static final String ACTION_CAMERA = "camera";
    public static final String NEED_TO_UPDATE = "need_to_update";
    public static final String SEARCH_GUIDE_MODE = "search_guide_mode";

    @Bind(R.id.tab_cellar_collect_img)
    ImageView mIvTab1;
    @Bind(R.id.view_stub_hesha_guide)
    ViewStub mViewStubHeshaGuide;
    @Bind(R.id.tab_cellar_collect)
    RelativeLayout mTabCellarCollect;
    @Bind(R.id.tab_my_norderio)
    RelativeLayout mTabMyNorderio;
    @Bind(R.id.tab_camera)
    ImageView mTabCamera;
    @Bind(R.id.tab_setting)
    RelativeLayout mTabSetting;
    @Bind(R.id.tab_recommend)
    RelativeLayout mTabRecommend;
    @Bind(R.id.tv_mykacha_msg_count)
    TextView mTvMykachaMsgCount;
    @Bind(R.id.tv_mine_msg_count)
    TextView mTvMineMsgCount;
    @ViewInject(android.R.id.tabhost)
    private TabHost rl_content_view;
    private static Class mLastOnResumeTargetActivity;
    private static Class mLastOnGetUserInfoTargetActivity;
    private String mIntentAction;
    private boolean showingPopup;
    private boolean goCameraBySearch;
    private LinearLayout tabCon;
    public static TabHost tabHost;
    private String mSearchGuideImagePath;
    private NorderioSurfaceView mSurfaceVGuide;
    private View mGuideLayout;
    private View mCloseGuide;
    private View mHeshaGuide;
    private final int SHOW_ADVERT_POPUP = 1;
    private String picPath = "";
    private Uri imageFileUri = null;
    private boolean openCameraFlag = true;
    private StartFromUrlBean mStartFromUrlBean;
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;
    @ViewInject(R.id.tab_norderio_unread)
    protected static ImageView myNorderioUnRead;
    @ViewInject(R.id.tab_setting_unread)
    public static ImageView settingUnRead;
    public static String cameraPath = Constants.getPicPath();
    public static String cameraBackFalg = "pic";
    public static final String picFilePath = "path";
    public static MainTabhostActivity mActivityInstance;
    public static UserAllListNews allListNews;
    private static List<OnSquareMsgCountChangeListener> mOnSquareMsgCountChangeListenerList = new ArrayList<>();

    public static Class getLastOnResumeTargetActivity() {
        return mLastOnResumeTargetActivity;
    }

    public static void setLastOnResumeTargetActivity(Class lastOnResumeTargetActivity) {
        mLastOnResumeTargetActivity = lastOnResumeTargetActivity;
    }

    // 本地用户信息
    private UserBean mCurrUserBean;
    private UserInfoBean mUserInfoBean;

    public UserBean getCurrUserBean() {
        if (mUserInfoBean != null) {
            return mUserInfoBean.getUser();
        }
        return null;
    }

    public void setCurrUserBean(UserInfoBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
        if (mUserInfoBean != null) {
            mCurrUserBean = userInfoBean.getUser();
            try {
                mCurrUserBean.setId(NordeRioApplication.getInstance().getAccountBean().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(AppMessageEvent.REFRESH_USER_INFO.setUserBean(mCurrUserBean));
        }
    }

    public UserInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
    }

    private VersionBean mVersionBean;

    public VersionBean getVersionBean() {
        return mVersionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.mVersionBean = versionBean;
    }

    private Receiver receiver;
    private AdvertBean mAdvertBean;

    private HttpHandler<File> mDownloadhandler;

    public static final String CustomContent = "customContent";

    /**
     * 初始化底部菜单栏
     */
    private String tags[] = {"0", "1", "2", "3",};
    int imgIds[] = {R.drawable.icon_tab_recommend_unselected,
            R.drawable.icon_tab_taozui_unselected, R.drawable.tab_camera_normal_new,
            R.drawable.icon_tab_history_unselected, R.drawable.icon_tab_mine_unselected,};
    int imgPressedIds[] = {R.drawable.icon_tab_recommend_selected,
            R.drawable.icon_tab_taozui_selected,R.drawable.tab_camera_pressed_new,
            R.drawable.icon_tab_history_selected,R.drawable.icon_tab_mine_selected,};
    private TextView t[] = new TextView[5];

    private boolean isShowUnRead = true;

    public static String opinion_noticeCount;
    public static String praise_noticeCount;

    public MainTabhostActivity() {
    }


    public void initImageLoader(Context context) {
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPoolSize(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (mActivityInstance != null) {
                EventBus.getDefault().unregister(mActivityInstance);
            }
        } catch (Exception e) {
        }
        mActivityInstance = this;
        setContentView(R.layout.activity_main_tabhost);
        ButterKnife.bind(this);
        ifIsStartFromUrl(null);
        AppUtil.setTranslucentStatus(this, R.layout.activity_main_tabhost);
        ViewUtils.inject(this);

        NordeRioApplication.mMainActivity = this;
        mSearchGuideImagePath = FileManager.getFilesDirPath() + File.separator
                + "norderio_search_help.jpg";
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec(tags[0]).setIndicator(tags[0])
                .setContent(new Intent(this, RecommendActivity.class)));
        tabHost.addTab(tabHost.newTabSpec(tags[1]).setIndicator(tags[1])
                .setContent(new Intent(this, TabSquareActivity.class)));
        tabHost.addTab(tabHost.newTabSpec(tags[2]).setIndicator(tags[2])
                .setContent(new Intent(this, MyNorderioWebActivity.class)));
        tabHost.addTab(tabHost.newTabSpec(tags[3]).setIndicator(tags[3])
                .setContent(getMineIntent()));
        tabCon = (LinearLayout) findViewById(R.id.tab_content);
        for (int i = 0; i < 5; i++) {
            RelativeLayout tabs = (RelativeLayout) tabCon.getChildAt(i);
            // 中间摄像头按钮单独处理
            if(i!=2){
                tabImgs[i] = tabs.getChildAt(0);
            }
            t[i] = (TextView) tabs.getChildAt(1);

            tabs.setOnClickListener(this);
        }
        tabImgs[2] = findViewById(R.id.tab_camera);
        tabImgs[2].setOnClickListener(this);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                PreferencesUtils.putInt(MainTabhostActivity.this, "tab_tag", Integer.valueOf(tabId));
                int fIndex = Integer.parseInt(tabId);

                setSelectedState(fIndex);
                String trackId = "";
                String viewName = "";
                switch (fIndex > 1 ? (fIndex + 1) : fIndex) {
                    case 0:
                        trackId = "tab_1";
                        viewName = "发现";
                        break;
                    case 1:
                        trackId = "tab_2";
                        viewName = "淘醉";
                        break;
                    case 3:
                        trackId = "tab_4";
                        viewName = "记录";
                        break;
                    case 4:
                        trackId = "tab_5";
                        viewName = "我的";
                        break;
                }
                AppUtil.umengCustom(trackId);
                String openAction = "打开" + viewName;
                if ("打开淘醉".equals(openAction)) openAction = "进入想喝广场";
                NorderioApi.norderioLogger(new SimpleCallback() {
                }, viewName, "", openAction, "", "", null);
            }
        });
        File file = new File(cameraPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(Constants.getPicTempPath());
        if (!file1.exists()) {
            file1.mkdirs();
        }
        try {
            handlePushJson(getIntent().getStringExtra(CustomContent));
        } catch (Exception e) {
            ToastUtils.show(this, R.string.push_err);
        }

        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainTabhostActivity.class.getName());
        filter.addAction(MainTabhostActivity.class.getSimpleName());
        filter.addAction(SearchStatisticsNorderioActivity.class.getSimpleName());
        filter.addAction(RecommendActivity.class.getSimpleName());
        registerReceiver(receiver, filter, Manifest.permission.JPUSH_MESSAGE, null);

        Intent i = getIntent();
        mIntentAction = i.getStringExtra(TAG_ACTION);
        String adLinkUrl = i.getStringExtra(AD_LINK_URL);
        String extendUrl = i.getStringExtra(EXTEND_URL);
        mAdvertBean = (AdvertBean) i.getSerializableExtra(ADVERT);
        if (!StringUtils.isBlank(extendUrl)) {
            Utility.openInnerBrowser(this, extendUrl, 10);
        } else if (!StringUtils.isBlank(adLinkUrl)) {
            Utility.openInnerBrowser(this, adLinkUrl);
        } else {
            handler.sendEmptyMessage(0);
        }
        // 广告的弹出
        handler.sendEmptyMessageDelayed(SHOW_ADVERT_POPUP, 500);

        EventBus.getDefault().register(this);
        checkUpdateApp();
        handler.sendEmptyMessage(REG_WIFI_LISTENER);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                ApiInt.reLoadMapUrl(true);
                // 请求服务器配置接口
            }
        });
        // 检查 doAction
        doAction(mIntentAction);

        // 启动120秒后定时拉取消息数量
        int interval = 2 * 60 * 1000;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshAllMsgCount();
            }
        }, interval);
        /** 这个第一个页面进来时先去初始化*/
        WXAPIFactory.createWXAPI(mActivityInstance, Constants.getWeixinAppId(), true).registerApp(Constants.getWeixinAppId());

        handler.post(new Runnable() {
            @Override
            public void run() {
                // 初始化图片缓存
                initImageLoader(getApplicationContext());
                // 初始化百川
                BaiChuanUtils.init(getApplication());
                String PID = Constants.getBaichuanPid();
                AlibcTradeSDK.setTaokeParams(new AlibcTaokeParams(PID, null, null));
                // fresco
                Fresco.initialize(getApplicationContext());
                // 条码扫描
                ZXingLibrary.initDisplayOpinion(getApplicationContext());
                NordeRioApplication.getInstance().mLocationClient =
                        new LocationClient(getApplicationContext());
                NordeRioApplication.getInstance().mLocationClient.registerLocationListener(
                        NordeRioApplication.getInstance().myListener);
                BaiduLocationUtil.initLocation(NordeRioApplication.getInstance().mLocationClient);
                //初始化OpenCV
                OpenCVLoader.initDebug();
            }
        });
    }

    @NonNull
    private Intent getMineIntent() {
        Intent intent;
        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
        String userId;
        if (accountBean != null) {
            userId = accountBean.getUserId();
        } else {
            userId = "";
        }
        intent = new Intent(this, SquareMineActivity.class);
        return intent;
    }

    private void doAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case ACTION_CAMERA:
                    readyAndOpenCamera();
                    break;
                default:
                    break;
            }
        }
    }

    private AddInfoPopup mAddInfoPopup;

    private synchronized void showAddInfoPopup() {
        if (mAddInfoPopup != null && mAddInfoPopup.isShowing()) {
            return;
        }
        if (mCurrUserBean != null) {// 本地用户信息不为空
            String updateDesc = null;
            if (mCurrUserBean.isDefault_nick_flag()
                    && TextUtils.isEmpty(mCurrUserBean.getThumburl())) {// 昵称，头像为空
                updateDesc = "完善个人信息\n让更多酒友了解你";
            } else if (mCurrUserBean.isDefault_nick_flag()) {// 昵称为空
                updateDesc = "完善个人昵称\n让更多酒友了解你";
            } else if (TextUtils.isEmpty(mCurrUserBean.getThumburl())) {// 头像为空
                updateDesc = "完善个人头像\n让更多酒友了解你";
            } else {
                return;
            }
            if (AddInfoPopup.needToShowUpdatePopup(mActivityInstance, mCurrUserBean)) {
                mAddInfoPopup = new AddInfoPopup(mActivityInstance);
                mAddInfoPopup.setUpdateDesc(updateDesc);
                mAddInfoPopup.showPopupWindow();
            }
        } else {// 本地用户信息为空
            AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
            int loginType = 0;
            try {
                loginType = accountBean.getLoginType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (-1 != loginType) {
                NorderioApi.getUserInfo(new SimpleCallback() {
                    @Override
                    public void onSuccess(Object obj, int id, Object tag) {
                        if (id == 1010) {// 获取用户信息
                            UserInfoBean userInfoBean = (UserInfoBean) obj;
                            if (userInfoBean.getResult().getAccept()
                                    .equals("1")) {
                                setCurrUserBean(userInfoBean);
                                showAddInfoPopup();
                            }
                        }
                    }
                }, false);
            }
        }
    }

    /**
     * 检查更新app
     */
    private void checkUpdateApp() {
        boolean boo = this.getIntent().getBooleanExtra(NEED_TO_UPDATE, false);
        final String versionName = NordeRioApplication.getInstance().getVersionName();
        final String currentVersionName = PreferencesUtils.getString(mActivityInstance,
                "local_apk_version", "0");
        if (boo) {
            NorderioApi.getVersionBean(new SimpleCallback() {
                @Override
                public void onSuccess(Object obj, int id, Object tag) {
                    if (id == 1061) {// 获取当前版本
                        // 解析当前版本的json
                        try {
                            mVersionBean = (VersionBean) obj;
                            if (mVersionBean != null
                                    && mVersionBean.getGeneral() != null
                                    && mVersionBean.getGeneral().getUpgrade() != null
                                    && "1".equals(mVersionBean.getGeneral().getUpgrade())) {// 有新版本更新
                                VersionInfoBean versionInfoBean = mVersionBean.getGeneral()
                                        .getInfo();
                                String url = versionInfoBean.getUrl_path();
                                String newVersionName = versionInfoBean.getVersion();
                                boolean isAutoUpdate = PreferencesUtils.getBoolean(
                                        mActivityInstance, "auto_update", true);// 自动更新标志
                                if (!currentVersionName.equals(newVersionName) && isAutoUpdate) {
                                    DownloadUpdataApk downloadUpdataApk = new DownloadUpdataApk(
                                            mActivityInstance, url, newVersionName, false, false);
                                    if (InternetUtil.getNetworkState(mActivityInstance) == 1) {
                                        if (mDownloadhandler == null) {

                                            Message msg = handler.obtainMessage();
                                            msg.what = START_DOWNLOAD_APK;
                                            msg.obj = downloadUpdataApk;
                                            handler.sendMessage(msg);
                                        } else {
                                            EventBus.getDefault().post(AppMessageEvent.ON_WIFI_OPEN);
                                        }
                                    } else {
                                        EventBus.getDefault().post(AppMessageEvent.ON_WIFI_CLOSE);

                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, versionName);
        }
    }

    private void showGuidePopupInMain() {
        if (showingPopup) {
            return;
        }
        final boolean cameraHaveShow = PreferencesUtils.getBoolean(MainTabhostActivity.this,
                HAVE_SHOW_CAMERA_GUIDE_IN_TAB, false);
        final boolean waiterHaveShow = PreferencesUtils.getBoolean(mActivityInstance, "waiter_guide");
        final boolean couponHaveShow = PreferencesUtils.getBoolean(mActivityInstance, "coupon_guide");
        // 拍照入口的弹窗
        if (!cameraHaveShow) {
            PhotoSearchGuidePopup cameraPopup = new PhotoSearchGuidePopup(mActivityInstance);
            cameraPopup.showPopupWindow();
            showingPopup = true;
            cameraPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showingPopup = false;
                    PreferencesUtils.putBoolean(mActivityInstance, HAVE_SHOW_CAMERA_GUIDE_IN_TAB, true);
                }
            });
        } else if (!waiterHaveShow || !couponHaveShow) {
            EventBus.getDefault().post(AppMessageEvent.SHOW_RECOMMEND_ACTIVITY_POPUP);
            showTabCovers(true);
        } else {
            // 非引导时绑定手机号的弹窗
            if (!showingPopup && tabHost.getCurrentTab() == TAB_RECOMMEND_TAG) {
                try {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            AccountBean bean = NordeRioApplication.getInstance().getAccountBean();
                            if (bean == null) {
                                return;
                            }
                            if (!bean.isGuest() && !StringUtils.checkPhoneNumber(String.valueOf(bean.getTelephone()))) {
                                checkHaveBindPhone(bean);
                            }
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkHaveBindPhone(final AccountBean bean) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // 请求服务器配置接口
                ApiInt.reLoadMapUrl(false);
                if (!StringUtils.isBlank(NorderioApi.getDomainUrl())) {
                    Intent intent = new Intent(MainTabhostActivity.this, BindPhoneTipWebActivity.class);
                    intent.putExtra(BindPhoneTipWebActivity.MODE, BindPhoneTipWebActivity.GUIDE_BIND_PHONE);
                    MainTabhostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1) {
                                startActivityForResult(intent, LoginTipPopup.REQUEST_LOGIN);
                            }
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgCount(AppMessageEvent event) {
        if (event == null) return;
        try {
            switch (event) {
                case REFRESH_UNREAD_MSG:
                    //刷新未读信息数量
                    UnReadMsgCountBean countBean = event.getUnReadMsgCountBean();
                    if (countBean == null) {
                        return;
                    }
                    UnReadMsgCountBean.UnreadMsglistBean bean = countBean.getUnread_msglist();
                    if (bean != null) {
                        int searchMsg = bean.getSearch();
                        int mineMsg = bean.getMine();
                        initTabMsgCount(searchMsg, mTvMykachaMsgCount);
                        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                        if (accountBean != null && accountBean.getLoginType() != -1) {
                            initTabMsgCount(mineMsg, mTvMineMsgCount);
                        }
                    }
                    break;
                case USER_LOG_OUT:
                    //退出登录,更新userinfo
                    mCurrUserBean = null;
                    mUserInfoBean = null;
                    break;
                case SEND_JS_STATISTICS:
                case ON_LOGIN_SUCCESS:
                    //首页的js统计
                    sendJsStatistics();
                    break;
                case ON_TAB2_RESUME:
                    showAddInfoPopup();
                    break;
                case COMPLETES_SHOW_RECOMMEND_ACTIVITY_POPUP:
                    showTabCovers(false);
                    break;
                case ON_WIFI_CLOSE:
                    if (mDownloadhandler != null) {
                        mDownloadhandler.pause();
                    }
                    break;
                case ON_WIFI_OPEN:
                    if (mDownloadhandler != null) {
                        mDownloadhandler.resume();
                    } else {
                        checkUpdateApp();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void initTabMsgCount(int count, TextView textView) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(AppUtil.count99Plus(String.valueOf(count)));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void initGuide() {
        if (PreferencesUtils.getBoolean(this, "hasShowGuide", false)) {
            return;
        }
        mSurfaceVGuide = (NorderioSurfaceView) findViewById(R.id.sfv_main_guide);
        mSurfaceVGuide.setResAndDuration(Constants.MAIN_SCAN_GUIDE_RES_IDS, 80);
        findViewById(R.id.iv_btn_close_guide_sfv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtils.putBoolean(MainTabhostActivity.this, "hasShowGuide", true);
            }
        });
        mGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.umengCustom(mActivityInstance, "click_main_camera_guide");
            }
        });
    }

    private void closeGuide() {
        if (mSurfaceVGuide != null) {
            mSurfaceVGuide.stop();
        }
        if (mGuideLayout != null) {
            mGuideLayout.setVisibility(View.GONE);
        }
    }

    private void startGuide() {
        if (PreferencesUtils.getBoolean(this, "hasShowGuide", false)) {
            return;
        }
        if (mSurfaceVGuide != null) {
            mSurfaceVGuide.start();
        }
        if (mGuideLayout != null) {
            mGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    public void getAllMsg(final GetNewsListener listener, BaseActivity activity) {
        NorderioApi.sendAllMsgList(new SimpleCallback(activity) {
            @Override
            public void onFailure(HttpException error, String errorMsg, int id, Object tag, String msg, String content) {
                super.onFailure(error, errorMsg, id, tag, msg, content);
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onSuccess(Object obj, int id, Object tag) {
                allListNews = (UserAllListNews) obj;
                if (listener != null) {
                    listener.onGetNewsSuccess(allListNews);
                }
                if (allListNews != null && allListNews.getStatus().equals("0")) {

                    if (!ListUtils.isEmpty(allListNews.getMsgList())) {

                        // 未读数大于0
                        int count = sumNewsCount(0);
                        if (count > 0 && isShowUnRead) {
                            settingUnRead.setVisibility(View.VISIBLE);
                        }
                        List<UserIdAllListNews> msgList = allListNews.getMsgList();
                        if (!ListUtils.isEmpty(msgList)) {
                            DbUtils dbUtils = DbUtils.create(mActivityInstance);
                            for (UserIdAllListNews list : msgList) {
                                list.initLastMsgContent();
                                if (!list.shouldCache()) {
                                    try {
                                        dbUtils.saveOrUpdate(list);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }, null, null);

        // 查询最新的评论数量
        NorderioApi.queryNewCommentCount(new SimpleCallback() {
            @Override
            public void onSuccess(Object obj, int id, Object tag) {
                opinion_noticeCount = ((NewsCommentCountBean) obj).getOpinion_noticeCount();
                updateMsgCount(opinion_noticeCount, praise_noticeCount);
            }
        });

        // 查询最新的点赞数量
        NorderioApi.queryNewPraiseCount(new SimpleCallback() {

            @Override
            public void onSuccess(Object obj, int id, Object tag) {
                praise_noticeCount = ((NewsPraiseCountBean) obj).getPraise_noticeCount();
                updateMsgCount(opinion_noticeCount, praise_noticeCount);
            }
        });
    }

    public void refreshAllMsgCount() {
        getAllMsg(new GetNewsListener() {
            @Override
            public void onGetNewsSuccess(UserAllListNews news) {
                NorderioApi.getAllMsgCount(new SimpleCallback() {
                    @Override
                    public void onSuccess(Object obj, int id, Object tag) {
                        UnReadMsgCountBean unReadMsgCountBean = (UnReadMsgCountBean) obj;
                        if (unReadMsgCountBean != null) {
                            AppMessageEvent.REFRESH_UNREAD_MSG.setUnReadMsgCountBean(unReadMsgCountBean);
                            EventBus.getDefault().post(AppMessageEvent.REFRESH_UNREAD_MSG);
                        }
                    }
                });
            }

            @Override
            public void onFail() {

            }
        }, null);
    }


    private void updateMsgCount(String... mgs) {
        int value = 0;
        for (String str : mgs) {
            if (!TextUtils.isEmpty(str)) {
                value += Integer.valueOf(str);
            }
        }
        if (!ListUtils.isEmpty(mOnSquareMsgCountChangeListenerList)) {
            for (OnSquareMsgCountChangeListener l : mOnSquareMsgCountChangeListenerList) {
                if (l != null) {
                    l.onMessageCountChange(value);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent i) {
        AppLogger.e("耗时0:" + System.currentTimeMillis());
        ifIsStartFromUrl(i);
        super.onNewIntent(i);
    }

    private void ifIsStartFromUrl(final Intent i) {

        AppLogger.e("MainTabHost:ifIsStartFromUrl");
        AppLogger.e("耗时1:" + System.currentTimeMillis());
        Intent intent = i == null ? getIntent() : i;
        AppLogger.e("耗时2:" + System.currentTimeMillis());
        mStartFromUrlBean = (StartFromUrlBean) intent
                .getSerializableExtra(START_FROM_URL);
        parseOpenAction(mActivityInstance, mStartFromUrlBean);
    }

    public static void parseOpenAction(Activity activity, StartFromUrlBean bean) {

        if (bean == null) return;
        AppLogger.e("耗时3:" + System.currentTimeMillis());
        String action = bean.getAction();
        switch (action) {
            case "okcVisitSb":

                BaseActivity baseActivity = null;
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;
                }
                if (baseActivity != null) {
                    baseActivity.showProgressDialog();
                }
                String userId = bean.getStringVar();
                BaseActivity finalBaseActivity = baseActivity;
                NorderioApi.getUserInfoByUserid(new SimpleCallback() {
                    @Override
                    public void onSuccess(Object obj, int id, Object tag) {
                        if (finalBaseActivity != null) {
                            finalBaseActivity.dismissProgressDialog();
                        }
                        BatchUserBean b = (BatchUserBean) obj;
                        if (b != null) {
                            List<SquareMsgListBean.SquareListBean.UserInfoBean> datas = b.getJsonData();
                            if (!ListUtils.isEmpty(datas)) {
                                Intent i = UserHomeActivity2.createIntent(activity, datas.get(0));
                                activity.startActivity(i);
                            }
                        }
                    }
                }, userId);

                break;
            case "okcSearchWine":
                AppLogger.e("耗时4:" + System.currentTimeMillis());
                if (mActivityInstance != null) {
                    if (mActivityInstance.openCameraFlag) {
                        mActivityInstance.openCameraFlag = false;
                        mActivityInstance.openCamera();
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mActivityInstance.openCameraFlag = true;
                            }
                        }, 2000);
                    }
                    AppUtil.umengCustom(activity, "tab_3");
                }
                break;
            case "okcMyMsg":
                Intent msgIntent = new Intent(activity, NewsActivity.class);
                if (!StringUtils.isBlank(bean.getUser_id())) {
                    ReceviceUserListBean u = new ReceviceUserListBean();
                    u.setUser_id(bean.getUser_id());
                    u.setIdentity_auth(bean.getIdentity_auth());
                    msgIntent.putExtra(NewsActivity.Extra_User, u);
                }
                activity.startActivity(msgIntent);
                break;
            case "okcFullText":
                Intent ft = SquareCommentActivity.createIntent(activity, bean.getStringVar());
                activity.startActivity(ft);
                break;
            case "okcWineInfo":
            case "okcSquarePubish":
                Intent wx = new Intent();
                WineDetailActivity.setIntentClass(activity, wx, bean.getWineSimpleDataBean());
                wx.putExtra("open_action", action);
                activity.startActivity(wx);
                break;
            case "okcActivityWeb":
                Utility.openInnerBrowser(activity, bean.getUrl());
                break;
        }
    }

    public static int sumNewsCount(int unReadCount) {
        if (allListNews != null) {
            List<UserIdAllListNews> l = allListNews.getMsgList();
            if (!ListUtils.isEmpty(l)) {
                for (UserIdAllListNews m : l) {
                    try {
                        unReadCount = unReadCount + Integer.valueOf(m.getUnreadcount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return unReadCount;
    }

    /**
     * 处理推送json
     */
    @SuppressWarnings("rawtypes")
    private void handlePushJson(String json) throws Exception {
        if (json == null || json.equals("")) {
            int fIndex = PreferencesUtils.getInt(this, "tab_tag", 0);
            tabHost.setCurrentTabByTag(String.valueOf(fIndex));
            setSelectedState(fIndex);
            runJsStatistics("run");
            return;
        }
        XgBean xgBean = new XgBean();
        Gson gson = new Gson();
        Map m1 = gson.fromJson(json, Map.class);
        xgBean.setType((String) m1.get("type"));
        Object params = m1.get("params");
        AppLogger.i("handlePushJson params: " + params);
        if (params instanceof String) {
            xgBean.setParams(new XgParamBean());
        } else {
            xgBean.setParams(gson.fromJson(gson.toJson(params), XgParamBean.class));
        }

        String type = xgBean.getType();
        if (type == null) {
            return;
        } else if (type.equals("wine")) {
            tabHost.setCurrentTabByTag(String.valueOf(TAB_MYKACHA_TAG));
            setSelectedState(TAB_MYKACHA_TAG);
            NorderioApi.markServiceMsgAsRead(new SimpleCallback() {
            }, xgBean.getParams().getSid());
            startWineDetailActivity(xgBean.getParams().getId(), xgBean.getParams().getSign(),
                    xgBean.getParams().getCid(), xgBean.getParams().getCsign());
        } else if (type.equals("url")) {
            tabHost.setCurrentTabByTag(String.valueOf(TAB_RECOMMEND_TAG));
            setSelectedState(TAB_RECOMMEND_TAG);
            Utility.openInnerBrowser(this, "",
                    xgBean.getParams().getUrl(), 0);
        } else if (type.equals("recommend")) {
            tabHost.setCurrentTabByTag(String.valueOf(TAB_RECOMMEND_TAG));
            setSelectedState(TAB_RECOMMEND_TAG);
        } else if (type.equals("cellar")) {
            tabHost.setCurrentTabByTag(String.valueOf(TAB_CELLAR_COLLECT_TAG));
            setSelectedState(TAB_CELLAR_COLLECT_TAG);
        } else if (type.equals("kaca")) {
            tabHost.setCurrentTabByTag(String.valueOf(TAB_MYKACHA_TAG));
            setSelectedState(TAB_MYKACHA_TAG);
        } else if (type.equals("settings")) {
            isShowUnRead = false;
            tabHost.setCurrentTabByTag(String.valueOf(TAB_MYSETTING_TAG));
            setSelectedState(TAB_MYSETTING_TAG);
        } else if (type.equals("feedback")) {
            if (FeedbackActivity2.isAlive) {
                //已启动
                sendBroadcast(new Intent(FeedbackActivity2.class.getName()));
            } else {
                isShowUnRead = false;
                tabHost.setCurrentTabByTag(String.valueOf(TAB_MYSETTING_TAG));
                setSelectedState(TAB_MYSETTING_TAG);
                startActivity(new Intent(this, AboutNorderioActivity.class));
                startActivity(new Intent(this, FeedbackActivity2.class));
            }
        } else if (type.equals("mymsg")) {
            isShowUnRead = false;
            tabHost.setCurrentTabByTag(String.valueOf(TAB_MYSETTING_TAG));
            setSelectedState(TAB_MYSETTING_TAG);
            Intent intent = new Intent(this, NewsActivity.class);
            switch (xgBean.getParams().getType()) {
                case "user":
                    ReceviceUserListBean r = new ReceviceUserListBean();
                    r.setUser_id(xgBean.getParams().getUser_id());
                    r.setXgBean(xgBean);
                    intent.putExtra(NewsActivity.Extra_User, r);
                    this.startActivity(intent);
                    break;
                case "praise":
                    intent = new Intent(mActivityInstance, NewsPraiseActivity.class);
                    mActivityInstance.startActivity(intent);
                    break;
                case "opinion":
                    intent = new Intent(mActivityInstance, NewsCommentActivity.class);
                    mActivityInstance.startActivity(intent);
                    break;
            }
        } else if ("pubmsg".equals(type)) {
            XgParamBean xgParamBean = xgBean.getParams();
            if (xgParamBean != null) {
                String pubId = xgParamBean.getPub_id();
                if (!TextUtils.isEmpty(pubId)) {
                    startActivity(SquareCommentActivity.createIntent(mActivityInstance, pubId));
                }
            }
        }
    }

    public void setCurrentTabByTagMyNorderio() {
        tabHost.setCurrentTabByTag(String.valueOf(TAB_MYKACHA_TAG));
        setSelectedState(TAB_MYKACHA_TAG);
    }

    private void startWineDetailActivity(String wineId, String sign, String cellarWineId,
                                         String cellarSign) {
        CellarBean c = new CellarBean();
        c.setWine_id(wineId);
        c.setSign(sign);
        c.setCellar_wineid(cellarWineId);
        c.setCellar_sign(cellarSign);
        Intent intent = new Intent();
        String wineUrl = SysConfig.getDomainUrl() + c.getWine_id() + File.separator
                + c.getSign();
        WineSimpleDataBean wineSimpleDataBean = new WineSimpleDataBean(c, wineUrl, false);
        WineDetailActivity.setIntentClass(this, intent, wineSimpleDataBean);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        String includeAction = "";
        if (mStartFromUrlBean != null) {
            includeAction = mStartFromUrlBean.getAction();
            switch (includeAction) {
                case "okcNorderioChannel":
                    mTabRecommend.performClick();
                    break;
                case "okcSearchWine":
                    mTabCamera.performClick();
                    break;
                case "okcMyCellar":
                    mTabCellarCollect.performClick();
                    break;
                case "okcMyNorderio":
                    mTabMyNorderio.performClick();
                    break;
                case "okcMyMsg":
                    Intent msgIntent = new Intent(this, NewsActivity.class);
                    if (!StringUtils.isBlank(mStartFromUrlBean.getUser_id())) {
                        ReceviceUserListBean u = new ReceviceUserListBean();
                        u.setUser_id(mStartFromUrlBean.getUser_id());
                        u.setIdentity_auth(mStartFromUrlBean.getIdentity_auth());
                        msgIntent.putExtra(NewsActivity.Extra_User, u);
                    }
                    startActivity(msgIntent);
                    break;
            }
            mStartFromUrlBean = null;
        }
        if (NordeRioApplication.getInstance().getAccountBean() != null) {
            final AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
            int loginType = accountBean.getLoginType();
            if (loginType == -1) {
                runJsStatistics("1");
            }
            if (-1 != loginType) {
                NorderioApi.getUserInfo(new SimpleCallback() {
                    @Override
                    public void onSuccess(Object obj, int id, Object tag) {
                        MainTabhostActivity activity = MainTabhostActivity.this;
                        BaseActivity.checkApiAlert(obj, mActivityInstance);
                        if (id == 1010) {// 获取用户信息
                            if ((Boolean) tag) {// 设置完信息后刷新用户信息
                                return;
                            }
                            UserInfoBean userInfoBean = (UserInfoBean) obj;
                            if (userInfoBean.getResult().getAccept()
                                    .equals("1")) {
                                setCurrUserBean(userInfoBean);
                                accountBean.setAvatarPath(mCurrUserBean.getThumburl());
                                accountBean.setEmail(mCurrUserBean.getUser_name());
                                accountBean.setGender(mCurrUserBean.getGender());
                                accountBean.setNickname(mCurrUserBean.getNickname());
                                accountBean.setTelephone(mCurrUserBean.getTelephone());
                                accountBean.setSignature(mCurrUserBean.getSignature());
                                accountBean.setUserEmail(mCurrUserBean.getEmail());
                                accountBean.setSet_pwd_flag(mCurrUserBean.getSet_pwd_flag());
                                accountBean.setThird_user(mCurrUserBean.getThird_user());
                                accountBean.setUsertype(mCurrUserBean.getUsertype());
                                AccountDBTask.addOrUpdateAccount(accountBean);
                                // 登录成功后判断是否打开等级页面
                                if (LevelActivity.class
                                        .equals(mLastOnGetUserInfoTargetActivity)) {
                                    Intent levelIntent = LevelActivity.createIntent(
                                            mActivityInstance, userInfoBean);
                                    activity.startActivity(levelIntent);
                                    mLastOnGetUserInfoTargetActivity = null;
                                }
                            }
                        }
                    }
                }, false);
            } else {// 未登录
                mCurrUserBean = null;
            }
        }
        gotoTargetActivity();
        refreshAllMsgCount();
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
        }
    }

    private void showTabCovers(boolean show) {
        findViewById(R.id.v_tab_covers).setClickable(show);
        findViewById(R.id.v_tab_covers).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_tab_line).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.tab_camera).setClickable(!show);
        if (show) {
            ((ImageView) findViewById(R.id.tab_camera)).setColorFilter(Color.parseColor("#a5000000"));
        } else {
            ((ImageView) findViewById(R.id.tab_camera)).clearColorFilter();
        }
    }

    /**
     * 启动目标页面
     */
    private void gotoTargetActivity() {
        if (LoginActivity.class.equals(mLastOnResumeTargetActivity)) {// 从登录页面返回
            startActivity(LoginActivity.createRegistIntent(mActivityInstance));
            mLastOnGetUserInfoTargetActivity = LevelActivity.class;// 获取用户信息后打开等级页面
            mLastOnResumeTargetActivity = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        handler.removeMessages(0);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        showGuidePopupInMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
        if (networkConnectChangedReceiver != null) {
            unregisterReceiver(networkConnectChangedReceiver);
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFileUri != null) {
            outState.putString(IMAGE_URI, imageFileUri.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(IMAGE_URI)) {
            imageFileUri = Uri.parse(savedInstanceState.getString(IMAGE_URI));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_recommend:
                String startTabTag = tabHost.getCurrentTabTag();
                tabHost.setCurrentTabByTag(tags[TAB_RECOMMEND_TAG]);
                runJsStatistics(startTabTag);
                break;
            case R.id.tab_cellar_collect:
                tabHost.setCurrentTabByTag(tags[TAB_CELLAR_COLLECT_TAG]);
                break;
            case R.id.tab_camera:
                AccountBean bean = NordeRioApplication.getInstance().getAccountBean();
                if (bean == null || bean.getLoginType() == -1) {
                    if (!LoginTipPopup.needToShowLoginPopup(mActivityInstance)) {
                        readyAndOpenCamera();
                        break;
                    }
                    final LoginTipPopup loginTipPopup = new LoginTipPopup(mActivityInstance);
                    loginTipPopup.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            readyAndOpenCamera();
                            loginTipPopup.dismiss();
                        }
                    });
                    loginTipPopup.setOnUpdateClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivityInstance, LoginActivity.class);
                            intent.putExtra(TAG_ACTION, ACTION_CAMERA);
                            startActivityForResult(intent, RESULT_OPEN_CAMERA);
                            loginTipPopup.dismiss();
                        }
                    });
                    loginTipPopup.showPopupWindow();
                    break;
                }
                readyAndOpenCamera();
                break;
            case R.id.tab_my_norderio:
                tabHost.setCurrentTabByTag(tags[TAB_MYKACHA_TAG]);
                break;
            case R.id.tab_setting:
                AccountBean bean1 = NordeRioApplication.getInstance().getAccountBean();
                if (bean1 == null || -1 == bean1.getLoginType()) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                } else {
                    tabHost.setCurrentTabByTag(tags[TAB_MYSETTING_TAG]);
                }

                break;
            default:
                break;
        }
    }

    private void readyAndOpenCamera() {
        PreferencesUtils.putBoolean(this, "hasShowGuide", true);
        if (Utility.isConnected(this)) {
            if (openCameraFlag) {
                openCameraFlag = false;
                openCamera();
                // 2秒内防止重复打开相机
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        openCameraFlag = true;
                    }
                }, 2000);
            }
            AppUtil.umengCustom(mActivityInstance, "tab_3");
            NorderioApi.norderioLogger(new SimpleCallback() {
            }, "拍照", "", "打开拍照", "", "", null);
        } else {
            ToastUtils.show(this, R.string.unknown_network_error);
        }
    }

    private void runJsStatistics(String startTabTag) {
        if (tags[TAB_RECOMMEND_TAG].equals(startTabTag)) {
            return;
        }
        sendJsStatistics();
    }

    private void sendJsStatistics() {
        // js内部使用的统计方法
        AppLogger.e("js统计方法:进入runJsStatistics");
        String userId = "";
        String sessionId = "";
        int loginType = 0;
        AccountBean bean = NordeRioApplication.getInstance().getAccountBean();
        if (bean != null) {
            userId = bean.getUserId();
            sessionId = bean.getSessionId();
            loginType = bean.getLoginType();
        }
        String guestFlag = loginType == -1 ? "1" : "0";
        String param = userId + "|" + sessionId + "|" + guestFlag;
        String func = "recordIndex('" + param + "')";
        String fullFunc = "javascript:" + func;
        // 日志中不输出会话id
        String maskedFunc = "javascript:recordIndex('" + userId + "|***|" + guestFlag + "')";
        AppLogger.e("js统计方法:执行咔嚓频道统计：" + maskedFunc);
        RecommendActivity.loadUrl(fullFunc);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (FileManager.isExternalStorageMounted()) {
                    ContentValues values = new ContentValues();
                    imageFileUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (imageFileUri != null) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                        if (Utility.isIntentSafe(this, intent)) {
                            startActivityForResult(intent, CAMERA_RESULT_err);
                        } else {
                            Toast.makeText(this,
                                    getString(R.string.dont_have_camera_app),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.cant_insert_album),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.no_sdcard),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 1:
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PIC_RESULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.cant_select_album,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_OPEN_CAMERA) {// 登录成功打开拍照
                readyAndOpenCamera();
            } else {
                switch (requestCode) {
                    case CAMERA_RESULT:
                        if (data == null) {
                            new AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.select))
                                    .setItems(R.array.select_wine_pictrue, this).show();
                        } else {
                            picPath = data.getStringExtra(cameraBackFalg);
                            if (picPath != null && new File(picPath).exists()) {
                                searchWineActivity(picPath);
                            } else {
                                Toast.makeText(this, R.string.cant_found_select_image,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        break;
                    case PIC_RESULT:
                        // 获取选中图片的路径
                        Uri image = data.getData();
                        picPath = Utility.getPicPathFromUri(image, this);
                        if (picPath != null && new File(picPath).exists()) {
                            searchWineActivity(picPath);
                        } else {
                            Toast.makeText(this, R.string.cant_found_select_image,
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SEARCH_GUIDE:
                        picPath = mSearchGuideImagePath;
                        searchWineActivity();
                        break;
                    case CAMERA_RESULT_err:
                        picPath = Utility.getPicPathFromUri(imageFileUri, this);
                        if (picPath != null && new File(picPath).exists()) {
                            searchWineActivity(picPath);
                        } else {
                            Toast.makeText(this, R.string.cant_found_select_image,
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        } else if (resultCode == -2 && requestCode == SEARCH_GUIDE) {
            openCamera();
        }
    }

    public void openCamera() {
        if (cameraPath != null) {
            goCameraBySearch = false;
            cameraPermissionApply();
        } else {
            Toast.makeText(this, getString(R.string.cant_insert_album), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void searchWineActivity(String pic) {

        Intent intent = new Intent(this, UploadImgActivity.class);
        intent.putExtra("picPath", pic);
        startActivity(intent);
    }


    private void searchWineActivity() {
        goCameraBySearch = true;
        cameraPermissionApply();
    }

    /**
     * 申请相机权限，授权后打开相机
     */
    private void cameraPermissionApply() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")//权限名
                .rationale((context, permissions, executor) -> {
                    showCameraPermissionDialog(executor);
                })//重复提示
                .onGranted(permissions -> {
                    startCamera();
                })
                .onDenied(permissions -> {  // 权限被拒绝
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) { // 是否有不再提示并拒绝的权限
                        showCameraPermissionDialog(null);
                    }
                })
                .start();
    }

    private void showCameraPermissionDialog(RequestExecutor executor) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("使用该功能需要相机权限，否则无法正常使用，是否去授权？");
        builder.setTitle("授权");
        builder.setPositiveButton(R.string.ok, (di, i) -> {
            di.dismiss();
            if (executor == null) {
                AndPermission.with(this)
                        .runtime()
                        .setting()
                        .execute(PERMISSION_REQUEST_CODE_CAMERA);
            } else {
                executor.execute();
            }

        });
        builder.setNegativeButton(R.string.cancel, (di, i) -> {
            di.dismiss();
            if (executor != null) {
                executor.cancel();
            }
        });
        builder.create().show();

    }

    private void startCamera() {
        Intent intent = new Intent(this, ViewPageCameraActivity.class);
        if (goCameraBySearch) {
            intent.putExtra(SEARCH_GUIDE_MODE, true);
            intent.putExtra("picPath", picPath);
            startActivity(intent);
        } else {
            intent.putExtra(picFilePath, MainTabhostActivity.cameraPath);
            startActivityForResult(intent, CAMERA_RESULT);// 相机
            overridePendingTransition(R.anim.overview_up, R.anim.overview_common);
        }
    }

    View[] tabImgs = new View[5];

    private void setSelectedState(int tag) {
        if(tag>1){
            tag++;
        }
        for (int i = 0; i < 5; i++) {
            // 中间摄像头
            if(i!=2){
                if (tag == i) {
                    ((ImageView) tabImgs[i]).setImageResource(imgPressedIds[i]);
                    t[i].setTextColor(getResources().getColor(R.color.main_tab_name_selected));
                } else {
                    ((ImageView) tabImgs[i]).setImageResource(imgIds[i]);
                    t[i].setTextColor(getResources().getColor(R.color.main_tab_name_normal));
                }
            }
        }
    }


    public static void setCurrentTab0(Context context) {
        context.sendBroadcast(new Intent(RecommendActivity.class.getSimpleName()));
    }

    public static void setCurrentTab1(Context context) {
        context.sendBroadcast(new Intent(SearchStatisticsNorderioActivity.class.getSimpleName()));
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MainTabhostActivity.class.getName())) {
                setCurrentTabByTagMyNorderio();
            } else if (intent.getAction().equals(MainTabhostActivity.class.getSimpleName())) {
                String xg_context = intent.getStringExtra("xg_context");
                if (!StringUtils.isBlank(xg_context)) {
                    try {
                        handlePushJson(xg_context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(MainTabhostActivity.this, R.string.push_err);
                    }
                }
            } else if (intent.getAction().equals(SearchStatisticsNorderioActivity.class.getSimpleName())) {
                tabHost.setCurrentTabByTag(tags[TAB_CELLAR_COLLECT_TAG]);
            } else if (RecommendActivity.class.getSimpleName().equals(intent.getAction())) {
                tabHost.setCurrentTabByTag(tags[TAB_RECOMMEND_TAG]);
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_DOWNLOAD_APK:
                    DownloadUpdataApk d = (DownloadUpdataApk) msg.obj;
                    if (d != null) {
                        mDownloadhandler = d.startDownload();
                    }
                    break;
                case REG_WIFI_LISTENER:
                    registerNetworkConnectChangeReceiver();
                    break;
                case 0:
                    // 每5分钟拉取一次消息
                    getAllMsg(null, null);
                    handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
                    break;
                case RUN_JS_FUNCTION_FOR_GUEST: {
                    AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                    if (accountBean != null && accountBean.getLoginType() == -1) {
                        runJsStatistics("1");
                    }
                    break;
                }
                case SHOW_ADVERT_POPUP:// 弹出式广告
                    if (mAdvertBean != null
                            && !TextUtils.isEmpty(mAdvertBean.getPicurl())) {
                        AppLogger.e("弹出式广告:" + mAdvertBean.getAdurl());
                        AdvertPopupWindow advertPopupWindow = new AdvertPopupWindow(
                                MainTabhostActivity.this, mAdvertBean);
                        advertPopupWindow.showAtLocation(rl_content_view, Gravity.CENTER, 0, 0);
                        tabHost.setCurrentTab(Integer.valueOf(mAdvertBean.getShowFlag()));
                    }
                    break;
            }
        }
    };

    public interface OnSquareMsgCountChangeListener {
        public void onMessageCountChange(int count);
    }

    public static int addOnSquareMsgCountChangeListener(OnSquareMsgCountChangeListener l) {
        mOnSquareMsgCountChangeListenerList.add(l);
        return ListUtils.getSize(mOnSquareMsgCountChangeListenerList) - 1;
    }

    private void registerNetworkConnectChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(networkConnectChangedReceiver, filter);
    }

    public static void startMainActivity(Activity activity, int switchTo) {
        PreferencesUtils.putInt(activity, "tab_tag", switchTo);
        Intent intent = new Intent(activity, MainTabhostActivity.class);
        intent.putExtra(TAG_ACTION,
                activity.getIntent().getStringExtra(TAG_ACTION));
        activity.startActivity(intent);
    }

    public interface GetNewsListener {
        void onFail();

        void onGetNewsSuccess(UserAllListNews news);
    }
}
