/*
 * Hosts a recommend screen whose main content is a WebView page, wrapped in a pull-to-refresh
 * layout and a status layout that shows a loading view until the page is far enough along. The
 * page calls back through two JavaScript bridges. One reports a scroll value that decides whether
 * pull-to-refresh may start. The other carries share data and pipe-separated commands for account
 * keys, login, payment, product pages and mini programs. Other code can queue URLs through the
 * static loadUrl, and they are flushed once page progress reaches 95. A second path caches ad,
 * wine and activity recommend lists to files, fills adapters from the cache first and then from
 * network callbacks keyed by request code, while EventBus events drive a guide popup sequence and
 * a reload after login.
 */
package com.norderio.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.birbit.android.jobqueue.network.NetworkEventProvider;
import com.birbit.android.jobqueue.network.NetworkUtilImpl;
import com.norderio.activity.wxapi.WXUtils;
import com.norderio.bean.AccountBean;
import com.norderio.bean.ShareInfoBean;
import com.norderio.bean.json.RecommendBean;
import com.norderio.bean.json.RecommendContentBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.support.file.FileManager;
import com.norderio.ui.base.BaseForTabActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.statuslayoutmanager.StatusLayoutManager;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomViewPager;
import com.norderio.ui.widget.MyWebView;
import com.norderio.ui.widget.ProgressSpinnerImageView;
import com.norderio.ui.widget.UltraPtrHeaderView;
import com.norderio.ui.widget.ZLoadingView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being an activity, it is the page-change listener for the wine and activity tabs;
 * onPageSelected switches which recommend lists and ad pager are active.
 */
public class RecommendActivity extends BaseForTabActivity implements ViewPager.OnPageChangeListener {
    private static final String RECOMMEND_WINE_FILE_NAME = "recommend_wine";
    private static final String RECOMMEND_WINE_Ad_FILE_NAME = "recommend_wine_ad";
    private static final String RECOMMEND_ACTIVITY_FILE_NAME = "recommend_activity";
    private static final String RECOMMEND_ACTIVITY_Ad_FILE_NAME = "recommend_activity_ad";
    public static final String HAVE_SHOW_COUPON_GUIDE = "coupon_guide";
    public static final String HAVE_SHOW_WAITER_GUIDE = "waiter_guide";
    public static final String IS_FIRST_TIME_INTO_RECOMMEND = "first_time_recommend";
    /**
     * Four cache files, one per recommend response kind, each holding a serialized RecommendBean
     * in the app files directory; onSuccess writes them and onPageSelected reads them back before
     * the network answers.
     */
    private final String wineAdFilePath = FileManager.getFilesDirPath() + File.separator + RECOMMEND_WINE_Ad_FILE_NAME;
    private final String wineFilePath = FileManager.getFilesDirPath() + File.separator + RECOMMEND_WINE_FILE_NAME;
    private final String activityAdFilePath = FileManager.getFilesDirPath() + File.separator + RECOMMEND_ACTIVITY_Ad_FILE_NAME;
    private final String activityFilePath = FileManager.getFilesDirPath() + File.separator + RECOMMEND_ACTIVITY_FILE_NAME;
    /**
     * Ad indicator dot ids in pager order; only the first six ads can get a dot, and initDotView
     * hides the dots past the current ad count.
     */
    private final int[] dots = {R.id.iv_recommend_dot_1, R.id.iv_recommend_dot_2, R.id.iv_recommend_dot_3,
            R.id.iv_recommend_dot_4,
            R.id.iv_recommend_dot_5, R.id.iv_recommend_dot_6};
    private ImagePagerAdapter imagePagerAdapter = null;
    private WineImageAdapter wineImageAdapter = null;
    private ActivityImageAdapter activityImageAdapter = null;
    private CustomViewPager recommendVp;
    private TextView tabWineTv;
    private TextView tabActivityTv;
    private View wineAdHeaderView;
    private View activityAdHeaderView;
    private ListView wineLv;
    private ListView activityLv;
    /**
     * Which tab is showing; the ad pager listener and the ad click handler both use it to pick the
     * wine or activity page index.
     */
    private AdType selectedPage = AdType.WINE;
    /**
     * adBeans backs the shared ImagePagerAdapter for whichever tab is selected, so it is cleared
     * on every tab switch; wineBeans and activityBeans back the two list adapters.
     */
    private List<RecommendContentBean> adBeans = new ArrayList<RecommendContentBean>();
    private List<RecommendContentBean> wineBeans = new ArrayList<RecommendContentBean>();
    private List<RecommendContentBean> activityBeans = new ArrayList<RecommendContentBean>();
    private String domainAdUrl;
    private String domainWineUrl;
    private String domainActivityUrl;
    private AutoScrollViewPager mActivityAdAsvp;
    /**
     * Last ad page selected per tab, written by AdOnPageChangeListener and read when an ad image
     * is clicked.
     */
    private int mWinePageSelected = 0;
    private int mActivityPageSelected = 0;
    private AutoScrollViewPager mWineAdAsvp;
    /**
     * Home page of the WebView; shouldOverrideUrlLoading loads only this exact URL in place, and
     * the jsInvoke domain checks are run against it.
     */
    private String myWebViewUrl = "";
    @ViewInject(R.id.recom_webView)
    private static MyWebView myWebView;
    private Map<Integer, ShareInfoBean> shareInfo = new HashMap<Integer, ShareInfoBean>();
    @ViewInject(R.id.rotate_header_web_view_frame)
    private PtrClassicFrameLayout mPtrLayoutForWeb;
    private UltraPtrHeaderView mPtrUIHandler;
    private StatusLayoutManager mStatusLayoutManager;
    /**
     * Last value sent by the page through webScrollListener; any value above zero blocks
     * pull-to-refresh.
     */
    private int mWebContentHeight = 0;
    /**
     * Set by dispatchTouchEvent to true when the current gesture moves more downward than
     * sideways.
     */
    private boolean actionPullDown;
    private float mActionDownX;
    private float mActionDownY;
    @ViewInject(R.id.recommend_relat_network_err)
    private LinearLayout recommend_relat_network_err;
    @ViewInject(R.id.network_refresh)
    private Button network_refresh;
    /**
     * Runs on the thread that created the activity, so bridge callbacks coming from a WebView
     * background thread post here to touch views. Message 0 shows the network error panel, message
     * 1 sends keyStr back to the page.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    recommend_relat_network_err.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    if (myWebView != null) {
                        // keyStr is set by jsInvoke command 1 just before message 1 is sent, so
                        // the page receives the freshly built key.
                        myWebView.loadUrl("javascript:callbackfunction(1,'" + keyStr + "')");
                    }
                    break;
                }
            }
        }
    };
    @ViewInject(R.id.webview_progress)
    private ProgressSpinnerImageView webview_progress;
    /**
     * Last progress reported by the WebChromeClient; static loadUrl compares it with 95 to decide
     * between queuing and loading at once.
     */
    private static int mWebLoadProgress;
    /**
     * URLs waiting for the page to reach 95 percent progress; loadUrlList empties it.
     */
    private static ArrayList<String> loadUrlTask = new ArrayList<String>();
    private boolean showingPopup = false;
    private View[] layouts;

    /**
     * Pager adapter over fixed page views from layouts; each page object is the view itself, which
     * is why isViewFromObject compares by identity and destroyItem removes the same view.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(layouts[position]);
            return layouts[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(layouts[position]);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    };
    /**
     * These three fields are filled by the generated ViewBinder during ButterKnife.bind in
     * onCreate.
     */
    @Bind(R.id.iv_btn_adv_search)
    ImageView mIvBtnAdvSearch;
    @Bind(R.id.btn_option)
    View mBtnOption;
    @Bind(R.id.iv_popup)
    ImageView mIvPopup;
    /**
     * Pipe-joined key string built by jsInvoke command 1: upper-case MD5, user id, session id and
     * login flag.
     */
    private String keyStr;

    @OnClick(R.id.iv_btn_adv_search)
    public void onViewClicked() {
        startActivity(AdvSearchActivity.createIntent(mActivityInstance));
    }

    /**
     * Static accessor for the shared WebView; returns null once this activity has been destroyed
     * and cleared the field.
     */
    public static MyWebView getMyWebView() {
        return myWebView;
    }

    public static void setMyWebView(MyWebView myWebView) {
        RecommendActivity.myWebView = myWebView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind and ViewUtils.inject, since both look
        // the annotated fields up in the inflated layout, and init uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        // Registered here and unregistered in onDestroy; onEvent receives popup and login events
        // between the two.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void handleLogin() {
    }

    /**
     * Builds the loading status layout around the pull-to-refresh frame, sets the home URL, then
     * wires refresh, WebView settings, retry, network listener and the JavaScript bridge.
     */
    private void init() {
        mStatusLayoutManager = new StatusLayoutManager.Builder(mPtrLayoutForWeb)
                .setLoadingLayout(new ZLoadingView(mActivityInstance, getString(R.string.loadings))).build();
        // The loading view stays until the WebView passes 70 percent progress, when
        // onProgressChanged switches to the success layout.
        mStatusLayoutManager.showLoadingLayout();
        myWebViewUrl = SysConfig.getDomainIdUrl("7");
        PreferencesUtils.getBoolean(mActivityInstance, "testServer");
        initPtr();
        setWebView();
        // The retry button on the network error panel reloads the home URL and shows a progress
        // dialog, which onProgressChanged dismisses past 70 percent.
        network_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebView.loadUrl(myWebViewUrl);
                showProgressDialog(R.string.loadings);
            }
        });
        // When connectivity changes and the device is connected again, the home page is reloaded;
        // runOnUiThread is needed because the WebView may only be used on the UI thread.
        NetworkUtilImpl networkUtil = new NetworkUtilImpl(mActivityInstance);
        networkUtil.setListener(new NetworkEventProvider.Listener() {
            @Override
            public void onNetworkChange(int networkState) {
                if (Utility.isConnected(mActivityInstance)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (myWebView != null) {
                                myWebView.loadUrl(myWebViewUrl);
                            }
                        }
                    });
                }
            }
        });
        invoke();
        findViewById(R.id.ll_btn_goto_text_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.umengCustom(mActivityInstance, "click_text_search_in_main");
                Intent it = TextSearchActivity.createIntent(mActivityInstance);
                startActivityWithoutTransition(it);
            }
        });
    }

    /**
     * Pull-to-refresh reloads the home URL and posts a statistics event; whether a pull may start
     * depends on the page scroll value and the gesture direction.
     */
    private void initPtr() {
        mPtrLayoutForWeb.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                myWebView.loadUrl(myWebViewUrl);
                EventBus.getDefault().post(AppMessageEvent.SEND_JS_STATISTICS);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The page reports a positive value when it is not at its top, so a downward drag
                // then scrolls the page instead of refreshing.
                if (mWebContentHeight > 0) {
                    return false;
                }
                // Only a mainly downward gesture can refresh, and then only if the WebView itself
                // cannot scroll further up.
                if (actionPullDown) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, myWebView, header);
                }
                return false;
            }
        });
        mPtrUIHandler = new UltraPtrHeaderView(this);
        mPtrLayoutForWeb.setHeaderView(mPtrUIHandler);
        mPtrLayoutForWeb.addPtrUIHandler(mPtrUIHandler);
        mPtrLayoutForWeb.setDurationToClose(200);
        // The header stays visible while refreshing until refreshComplete is called from
        // onProgressChanged.
        mPtrLayoutForWeb.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Classifies every touch gesture before normal dispatch. From a down at (100, 100), a move to
     * (110, 160) gives deltaX 10 and deltaY 60, so actionPullDown becomes true; an upward move
     * gives a negative deltaY and false. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mActionDownX = ev.getRawX();
                mActionDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                float deltaX = Math.abs(currentX - mActionDownX);
                float deltaY = currentY - mActionDownY;
                if (deltaY > deltaX) {
                    actionPullDown = true;
                } else {
                    actionPullDown = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Configures the WebView, installs chrome and view clients for progress, navigation and
     * errors, then starts the first load or shows the error panel.
     */
    private void setWebView() {
        WebSettings webSettings = myWebView.getSettings();
        //允许运行JS
        webSettings.setJavaScriptEnabled(true);
        //禁止缩放
        webSettings.setSupportZoom(false);
        //关闭数据库
        webSettings.setDatabaseEnabled(false);
        //支持本地LocalStorage
        webSettings.setDomStorageEnabled(true);
        // 启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.0; zh-CN; MI-ONEPlus) AppleWebKit/534.13 (KHTML, like Gecko) NorderioBrowser/5.9 Mobile Safari/534.13");
        myWebView.setSelected(false);
        // setWebContentsDebuggingEnabled exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                myWebView.setWebContentsDebuggingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These later calls win over the earlier ones, so zoom ends up enabled together with wide
        // viewport and overview mode.
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕大小
        myWebView.setVerticalScrollBarEnabled(true);
        // Progress thresholds: at 95 or more queued URLs are flushed, above 70 the progress
        // dialog, refresh header and loading layout are closed, and above 6 the error panel is
        // hidden when connected. At 80, for example, the loading views close but the queue waits.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mWebLoadProgress = newProgress;
                if (newProgress >= 95) {
                    loadUrlList(myWebView, loadUrlTask);
                }
                if (newProgress > 70) {
                    dismissProgressDialog();
                    mPtrLayoutForWeb.refreshComplete();
                    mStatusLayoutManager.showSuccessLayout();
                }
                if (Utility.isConnected(RecommendActivity.this)) {
                    if (newProgress > 6) {
                        recommend_relat_network_err.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                title.equals("404 Not Found");
            }
        });

        // Returning true stops the WebView from following links itself: any URL other than the
        // exact home URL opens in the inner browser, and the home URL is loaded again here.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!myWebViewUrl.equals(url)) {
                    Utility.openInnerBrowser(RecommendActivity.this, view.getTitle(), url, 0);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.e("errorCode" + errorCode + " , description: " + description);
                if (errorCode == -2) {
                    if (!Utility.isConnected(mActivityInstance)) {
                        recommend_relat_network_err.setVisibility(View.VISIBLE);
                    } else {
                        recommend_relat_network_err.setVisibility(View.GONE);
                        if (!SysConfig.getIpDomain("7").equals(failingUrl)) {
                            view.loadUrl(SysConfig.getIpDomain("7"));
                        }
                    }
                } else if (errorCode == -8) {
                    view.loadUrl("file:///android_asset/img/webviewerr/timeout.html");
                    handler.sendEmptyMessageDelayed(0, 500);
                } else {
                    view.loadUrl("file:///android_asset/img/webviewerr/timeout.html");
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
        myWebView.setVisibility(View.VISIBLE);
        // With a connection, autoRefresh starts the pull-to-refresh cycle whose onRefreshBegin
        // performs the first load of the home URL.
        if (!Utility.isConnected(this)) {
            recommend_relat_network_err.setVisibility(View.VISIBLE);
        } else {
            mPtrLayoutForWeb.autoRefresh();
        }

        // Exposes onWebScrollToTop to the page under the name webScrollListener; its value feeds
        // checkCanDoRefresh.
        myWebView.addJavascriptInterface(new MyWebView.IOnWebScrollListener() {
            @JavascriptInterface
            @Override
            public void onWebScrollToTop(int next) {
                mWebContentHeight = next;
            }
        }, "webScrollListener");
    }

    /**
     * Registers the command bridge with the WebView under the name given at its end. Its methods
     * are called by page JavaScript on a WebView background thread, which is why view work goes
     * through handler.
     */
    public void invoke() {
        myWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void invoke(int shareInfoState, int key, String msg) {
                // State 1 carries share data as imageUrl|content|targetUrl|title; msg must hold at
                // least four fields. The entry is stored under key, replacing any earlier one with
                // that key.
                if (shareInfoState == 1) {
                    String[] allInfo = msg.split("\\|");
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.setImageUrl(allInfo[0]);
                    shareInfoBean.setContent(allInfo[1]);
                    shareInfoBean.setTargetUrl(allInfo[2]);
                    shareInfoBean.setTitle(allInfo[3]);
                    shareInfo.put(key, shareInfoBean);
                }
                shareInfo.size();
            }

            @JavascriptInterface
            public void launchMiniProgram(String originId, String path, int miniProgramType) {
                WXUtils.launchMiniProgram(RecommendActivity.this, originId, path, miniProgramType);
            }

            @JavascriptInterface
            public void jsInvoke(String msg) {
                AppLogger.e("网页js传进来的参数:" + msg);
                String[] allInfo = msg.split("\\|");
                // Command 1 sends an account key only when the home URL's domain contains one of
                // the comma-separated entries configured under id 16.
                if (allInfo[0].equals("1")) {
                    String allUrl = SysConfig.getDomainIdUrl("16");
                    String[] allUrls = allUrl.split(",");
                    boolean isNeed = false;
                    for (int i = 0; i < allUrls.length; i++) {
                        // This is a substring test, so an entry matches any domain that contains
                        // it.
                        if (StringUtils.getUrlDomain(myWebViewUrl).contains(allUrls[i])) {
                            isNeed = true;
                            break;
                        }
                    }
                    if (isNeed) {
                        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                        // Without an account nothing is sent back and the page gets no callback.
                        if (accountBean == null) {
                            return;
                        }
                        String userId = accountBean.getUserId();
                        String sessionId = accountBean.getSessionId();
                        int isLogin = 0;
                        // isLogin is 1 only for login type -1.
                        if (accountBean.getLoginType() == -1) {
                            isLogin = 1;
                        }
                        // For user u1, session s9 and login type -1 this is u1&s9&1&mallkey=
                        // followed by the key, and keyStr becomes the upper-case MD5 of that, then
                        // |u1|s9|1.
                        String paramStr = userId + "&" + sessionId + "&" + isLogin + "&mallkey=" +
                                "YOUR_MALL_KEY";   //亚当键 固定
                        String keyMD5 = new MD5().getMD5ofStr(paramStr);
                        keyMD5 = keyMD5.toUpperCase();
                        keyStr = keyMD5 + "|" + userId + "|" + sessionId + "|" + isLogin; //发送参数是大写的md5
                        handler.sendEmptyMessage(1);
                    }
                } else if (allInfo[0].equals("2")) {
                    // Command 2 opens login for a result; a later ON_LOGIN_SUCCESS event reloads
                    // the home page.
                    Intent intent = new Intent(RecommendActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 666);
                } else if (allInfo[0].equals("10")) {
                    // Command 10 closes this activity.
                    finish();
                } else if (allInfo[0].equals("11")) {
                } else if (allInfo[0].equals("clientInstalled")) {
                    // Runs the same domain and account checks as command 1.
                    String allUrl = SysConfig.getDomainIdUrl("16");
                    String[] allUrls = allUrl.split(",");
                    boolean isNeed = false;
                    for (int i = 0; i < allUrls.length; i++) {
                        if (StringUtils.getUrlDomain(myWebViewUrl).contains(allUrls[i])) {
                            isNeed = true;
                            break;
                        }
                    }
                    if (isNeed) {
                        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                        if (accountBean == null) {
                            return;
                        }
                        String isLogin="0";
                        if(accountBean.getLoginType()==-1){
                            isLogin="1";
                        }
                        String paramStr = accountBean.getUserId() + "&" + accountBean.getSessionId() + "&"
                                +isLogin + "&mallkey=" +
                                "YOUR_MALL_KEY";   //亚当键 固定
                        String keyMD5 = new MD5().getMD5ofStr(paramStr);
                        keyMD5 = keyMD5.toUpperCase();
                    }
                } else if (allInfo[0].equals("payrequest")) {
                    // payrequest needs the charge as its second field; it starts
                    // WXPayEntryActivity from the app's own wxapi package, built from
                    // getPackageName, behind a progress dialog the user cannot cancel.
                    if (allInfo.length >= 2) {
                        showProgressCancelFalse("请稍候");
                        Intent intent = new Intent();
                        String packageName = getPackageName();
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi" +
                                ".WXPayEntryActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", allInfo[1]);
                        startActivityForResult(intent, 883);
                    }
                } else if (allInfo[0].equals("wineInfo")) {
                    // wineInfo needs fields 1 and 2; field 3 is optional and becomes an empty
                    // string when absent.
                    Utility.openWineDetail(RecommendActivity.this, allInfo[1], allInfo[2],
                            allInfo.length > 3 ? allInfo[3] : "", null);
                } else if ("baiChuan".equals(allInfo[0])) {
                    BaiChuanUtils.openProduct(RecommendActivity.this, allInfo[1]);
                } else if ("YOUR_MINI_PROGRAM_ID".equals(allInfo[0])) {
                    // This command passes the whole split message on to WXUtils.launchMiniProgram.
                    WXUtils.launchMiniProgram(RecommendActivity.this, allInfo);
                }
            }
        }, "norderio");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies an ad response: accepted responses replace adBeans only when columns are non-empty,
     * so an empty list keeps the current ads. Synchronized because cache loads and network
     * callbacks can both call it.
     */
    synchronized private void handlerRecommendAd(AdType adType, RecommendBean recommendBean) {
        if (recommendBean != null && recommendBean.getResult() != null) {
            if ("1".equals(recommendBean.getResult().getAccept())) {
                domainAdUrl = recommendBean.getUrl_domain();
                if (recommendBean.getColumns() != null && recommendBean.getColumns().size() > 0) {
                    adBeans = recommendBean.getColumns();
                    imagePagerAdapter.notifyDataSetChanged();
                    if (adType == AdType.WINE) {
                        // The dots are laid out on the header of the tab the response belongs to,
                        // with one visible dot per ad.
                        initDotView(wineAdHeaderView);
                    } else {
                        initDotView(activityAdHeaderView);
                    }
                }
            } else {
                // Rejected responses go to handleResultCode with the shared failure message.
                handleResultCode(recommendBean.getResult(), R.string.get_recommend_fail);
            }
        }
    }

    /**
     * Same accept and non-empty rules as the ad handler, applied to the wine list and its adapter.
     */
    synchronized private void handlerRecommendWine(RecommendBean recommendBean) {
        if (recommendBean != null && recommendBean.getResult() != null) {
            if ("1".equals(recommendBean.getResult().getAccept())) {
                domainWineUrl = recommendBean.getUrl_domain();
                if (recommendBean.getColumns() != null && recommendBean.getColumns().size() > 0) {
                    wineBeans = recommendBean.getColumns();
                    wineImageAdapter.notifyDataSetChanged();
                }
            } else {
                handleResultCode(recommendBean.getResult(), R.string.get_recommend_fail);
            }
        }
    }

    /**
     * Same rules for the activity list, with the emptiness test done by ListUtils.isEmpty.
     */
    synchronized private void handlerRecommendActivity(RecommendBean recommendBean) {
        if (recommendBean != null && recommendBean.getResult() != null) {
            if ("1".equals(recommendBean.getResult().getAccept())) {
                domainActivityUrl = recommendBean.getUrl_domain();
                if (!ListUtils.isEmpty(recommendBean.getColumns())) {
                    activityBeans = recommendBean.getColumns();
                    activityImageAdapter.notifyDataSetChanged();
                }
            } else {
                handleResultCode(recommendBean.getResult(), R.string.get_recommend_fail);
            }
        }
    }

    /**
     * Recolors the tab titles, clears the shared ads so ads from the other tab are not shown, and
     * swaps which ad pager auto-scrolls.
     */
    @Override
    public void onPageSelected(int position) {
        int selectedColor = getResources().getColor(R.color.wine_red);
        tabWineTv.setTextColor(position == 0 ? selectedColor : Color.BLACK);
        tabActivityTv.setTextColor(position == 1 ? selectedColor : Color.BLACK);
        adBeans.clear();
        imagePagerAdapter.notifyDataSetChanged();
        if (position == 1) {
            selectedPage = AdType.ACTIVITY;
            mActivityAdAsvp.startAutoScroll();
            mWineAdAsvp.stopAutoScroll();
            // For the activity tab, cached data is shown first and the network requests follow;
            // the progress dialog is shown only when no cached ad file exists.
            if (new File(activityFilePath).exists()) {
                RecommendBean recommendBean = (RecommendBean) FileManager.loadSerializedObject(activityFilePath);
                handlerRecommendActivity(recommendBean);
            }
            NorderioApi.getRecommendActivity(this, 1, 10);
            if (new File(activityAdFilePath).exists()) {
                RecommendBean recommendBean = (RecommendBean) FileManager.loadSerializedObject
                        (activityAdFilePath);
                handlerRecommendAd(AdType.ACTIVITY, recommendBean);
            } else {
                showProgressDialog(R.string.getting_recommend);
            }
            NorderioApi.getRecommendAdActivity(this);
        } else {
            // The wine tab reloads only its cached ads here and starts no network request.
            selectedPage = AdType.WINE;
            mActivityAdAsvp.stopAutoScroll();
            mWineAdAsvp.startAutoScroll();
            if (new File(wineAdFilePath).exists()) {
                RecommendBean recommendBean = (RecommendBean) FileManager.loadSerializedObject(wineAdFilePath);
                handlerRecommendAd(AdType.WINE, recommendBean);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only 1053 and 1056, the two ad requests, dismiss the progress dialog on failure; 1054 and
     * 1055 fail silently after the base handling.
     */
    @Override
    public void onFailure(HttpException error, String errorNo, int requestCode, Object object, String msg,
                          String response) {
        super.onFailure(error, errorNo, requestCode, object, msg, response);
        switch (requestCode) {
            case 1054:
                break;
            case 1053:
                dismissProgressDialog();
                break;
            case 1055:
                break;
            case 1056:
                dismissProgressDialog();
                break;
        }
    }

    /**
     * Each request code caches its response to the matching file before applying it, so the next
     * tab switch can show it before the network answers. The base onSuccess runs after this
     * handling.
     */
    @Override
    public void onSuccess(Object obj, int requestCode, Object param) {
        switch (requestCode) {
            case 1054: {
                RecommendBean recommendBean = (RecommendBean) obj;
                FileManager.saveSerializedObject(recommendBean, wineFilePath);
                handlerRecommendWine(recommendBean);
            }
            break;
            case 1053: {
                dismissProgressDialog();
                RecommendBean recommendBean = (RecommendBean) obj;
                FileManager.saveSerializedObject(recommendBean, wineAdFilePath);
                handlerRecommendAd(AdType.WINE, recommendBean);
                break;
            }
            case 1055: {
                RecommendBean recommendBean = (RecommendBean) obj;
                FileManager.saveSerializedObject(recommendBean, activityFilePath);
                handlerRecommendActivity(recommendBean);
            }
            break;
            case 1056: {
                dismissProgressDialog();
                RecommendBean recommendBean = (RecommendBean) obj;
                FileManager.saveSerializedObject(recommendBean, activityAdFilePath);
                handlerRecommendAd(AdType.ACTIVITY, recommendBean);
            }
            break;
        }
        super.onSuccess(obj, requestCode, param);
    }

    /**
     * Shows one dot per ad up to six: with 3 ads, dots 0 to 2 are visible and 3 to 5 are gone.
     */
    private void initDotView(View headerVIew) {
        for (int i = 0; i < dots.length; i++) {
            if (i < adBeans.size()) {
                headerVIew.findViewById(dots[i]).setVisibility(View.VISIBLE);
            } else {
                headerVIew.findViewById(dots[i]).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the dot at position as selected and every other dot as normal; a position of six or
     * more returns with the dots unchanged.
     */
    private void setDotView(View headerView, int position) {
        if (position >= dots.length) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            if (i != position) {
                ((ImageView) headerView.findViewById(dots[i])).setBackgroundResource(R.drawable.bg_dot_normal);
            } else {
                ((ImageView) headerView.findViewById(dots[i])).setBackgroundResource(R.drawable.bg_dot_selected);
            }
        }
    }

    /**
     * Tells the shared ad pager and its handlers which tab's data is showing.
     */
    private enum AdType {
        WINE,
        ACTIVITY
    }

    /**
     * Records the ad page for the current tab and moves its selected dot; the ad click handler
     * reads the recorded page.
     */
    public class AdOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (selectedPage == AdType.WINE) {
                mWinePageSelected = position;
                setDotView(wineAdHeaderView, position);
            } else {
                mActivityPageSelected = position;
                setDotView(activityAdHeaderView, position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Pages are plain ImageViews built from adBeans; getItemPosition makes notifyDataSetChanged
     * rebuild all pages after adBeans is replaced or cleared.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return adBeans.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageIv = new ImageView(RecommendActivity.this);
            imageIv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image load is posted so it runs after the view is attached and laid out; the URL
            // is the ad domain followed by the bean's file path.
            imageIv.post(new Runnable() {
                @Override
                public void run() {
                    imageLoader.displayImage(domainAdUrl + adBeans.get(position).getFile_path(), imageIv,
                            options);
                }
            });
            ((ViewPager) container).addView(imageIv, 0);
            imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the recorded page of the current tab rather than the position this page
                    // was built for, and opens the link with type 0 for wine and 1 for activity.
                    int position = selectedPage == AdType.WINE ? mWinePageSelected : mActivityPageSelected;
                    int type = selectedPage == AdType.WINE ? 0 : 1;
                    Utility.openInnerBrowser(RecommendActivity.this, adBeans.get(position).getName(),
                            adBeans.get(position).getLink_url(), type);
                }
            });
            return imageIv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        // 数据变化时强制重建所有页
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds list rows from wineBeans with image, name and price; rows are reused through
     * convertView.
     */
    public class WineImageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            return wineBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return wineBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(RecommendActivity.this).inflate(R.layout.listitem_recommend,
                        null);
            }
            final ImageView wineIv = (ImageView) convertView.findViewById(R.id.iv_recommend);
            TextView titleTv = (TextView) convertView.findViewById(R.id.tv_recommend_title);
            TextView priceTv = (TextView) convertView.findViewById(R.id.tv_recommend_price);
            final RecommendContentBean recommendWineBean = wineBeans.get(position);
            // The image URL is domainWineUrl plus the bean's file path, loaded after the view is
            // laid out.
            wineIv.post(new Runnable() {
                @Override
                public void run() {
                    imageLoader.displayImage(domainWineUrl + recommendWineBean.getFile_path(), wineIv,
                            options);
                }
            });
            titleTv.setText(recommendWineBean.getName());
            priceTv.setText(recommendWineBean.getPrice());
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracts one from the list position to get the bean index, treating position 0 as a
            // header row; type 0 marks a wine link.
            Utility.openInnerBrowser(RecommendActivity.this, wineBeans.get(position - 1).getName(),
                    wineBeans.get(position - 1).getLink_url(), 0);
        }
    }

    /**
     * Same row layout as the wine list, filled from activityBeans.
     */
    public class ActivityImageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        @Override
        public int getCount() {
            return activityBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return activityBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(RecommendActivity.this).inflate(R.layout.listitem_recommend,
                        null);
            }
            final ImageView activityIv = (ImageView) convertView.findViewById(R.id.iv_recommend);
            TextView titleTv = (TextView) convertView.findViewById(R.id.tv_recommend_title);
            TextView priceTv = (TextView) convertView.findViewById(R.id.tv_recommend_price);
            final RecommendContentBean recommendActivityBean = activityBeans.get(position);
            activityIv.post(new Runnable() {
                @Override
                public void run() {
                    imageLoader.displayImage(domainActivityUrl + recommendActivityBean.getFile_path(),
                            activityIv, options);
                }
            });
            titleTv.setText(recommendActivityBean.getName());
            // The shared row layout's price field is hidden for activity rows.
            priceTv.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same header offset as the wine list; type 1 marks an activity link.
            Utility.openInnerBrowser(RecommendActivity.this, activityBeans.get(position - 1).getName(),
                    activityBeans.get(position - 1).getLink_url(), 1);
        }
    }

    /**
     * Maps the payment result codes success, fail, cancel and invalid to Chinese titles; any other
     * title is shown as is. The dialog closes only through its button.
     */
    public void showMsg(String title, String msg1, String msg2) {
        if (!StringUtils.isBlank(title)) {
            if (title.equals("success")) {
                title = "支付成功";
            } else if (title.equals("fail")) {
                title = "支付失败";
            } else if (title.equals("cancel")) {
                title = "用户取消支付";
            } else if (title.equals("invalid")) {
                title = "未安装支付客户端";
            }
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(title);
        builder.setNegativeButton(R.string.acmera_flash_hint, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * With progress below 95 the URL is queued for loadUrlList; at 95 or more it loads at once,
     * and is dropped if the WebView is already gone.
     */
    public static void loadUrl(String url) {
        if (mWebLoadProgress < 95) {
            loadUrlTask.add(url);
        } else if (myWebView != null) {
            myWebView.loadUrl(url);
        }
    }

    /**
     * Drains the list: each entry is removed after use and i is stepped back, so i stays 0 until
     * the list is empty. Empty URLs are removed without loading.
     */
    public void loadUrlList(WebView webView, ArrayList<String> urls) {
        if (webView != null) {
            for (int i = 0; i < ListUtils.getSize(urls); i++) {
                String url = urls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                urls.remove(url);
                i--;
            }
        }
    }

    /**
     * Delivered on the main thread, so both cases may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent msgEvent) {
        switch (msgEvent) {
            case SHOW_RECOMMEND_ACTIVITY_POPUP:
                showPopup();
                break;
            case ON_LOGIN_SUCCESS:
                myWebView.loadUrl(myWebViewUrl);
                break;
        }
    }

    /**
     * Shows the waiter guide, then the coupon guide; tapping one stores its flag and calls this
     * method again to move on. Once both flags are stored the image is hidden and a completion
     * event is posted. The showingPopup flag stops a second request from replacing a guide that is
     * still shown.
     */
    private synchronized void showPopup() {
        if (showingPopup) {
            return;
        }
        boolean shownWaiter = PreferencesUtils.getBoolean(mActivityInstance, HAVE_SHOW_WAITER_GUIDE);
        boolean shownCoupon = PreferencesUtils.getBoolean(mActivityInstance, HAVE_SHOW_COUPON_GUIDE);
        if (!shownWaiter) {
            showingPopup = true;
            mIvPopup.setVisibility(View.VISIBLE);
            mIvPopup.setImageResource(R.drawable.popup_guide_ai_waiter);
            mIvPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showingPopup = false;
                    mIvPopup.setVisibility(View.GONE);
                    mIvPopup.setImageResource(0);
                    PreferencesUtils.putBoolean(mActivityInstance, HAVE_SHOW_WAITER_GUIDE, true);
                    showPopup();
                }
            });
        } else if (!shownCoupon) {
            showingPopup = true;
            mIvPopup.setVisibility(View.VISIBLE);
            mIvPopup.setImageResource(R.drawable.popup_guide_coupon);
            mIvPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showingPopup = false;
                    mIvPopup.setVisibility(View.GONE);
                    mIvPopup.setImageResource(0);
                    PreferencesUtils.putBoolean(mActivityInstance, HAVE_SHOW_COUPON_GUIDE, true);
                    showPopup();
                }
            });
        } else {
            // Reached immediately when both guides were seen before, so listeners still receive
            // the completion event.
            mIvPopup.setVisibility(View.GONE);
            EventBus.getDefault().post(AppMessageEvent.COMPLETES_SHOW_RECOMMEND_ACTIVITY_POPUP);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static field can point to another instance's WebView set through setMyWebView;
        // destroying only this activity's own view leaves that one in use.
        if (myWebView != null && myWebView == findViewById(R.id.recom_webView)) {
            myWebView.destroy();
            myWebView = null;
        }
    }
}
