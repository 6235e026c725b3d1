/*
 * Runs a WebView screen that loads the URL passed in its intent and routes each link either to the
 * WebView or to another app or screen. It also exposes a JavaScript bridge named "norderio",
 * through which the page supplies share data and asks for a login key, native login, payment, app
 * checks or closing. Page-load callbacks reset and refill the synchronized shareInfo map under
 * keys 1 to 4, and the bridge's invoke method overwrites those entries as the page answers the
 * shareInfo(n) calls; the share dialog reads the same keys. A file-chooser request parks a
 * callback in mUploadMessage or mValueCallback until handleTakePicture or onSelectPicCancel
 * completes it. Results from login (666), payment (883) and request codes 1 and 3 come back
 * through onActivityResult, and an EXIT_WEB event on EventBus finishes the screen.
 */
package com.norderio.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.norderio.activity.wxapi.WXUtils;
import com.norderio.bean.AccountBean;
import com.norderio.bean.ShareInfoBean;
import com.norderio.bean.StartFromUrlBean;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.ui.popup.LongClickOnWebPopupWindow;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.MyWebView;
import com.norderio.ui.widget.ShareDialog;
import com.norderio.ui.widget.SwipeRefreshForWebView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.Constants;
import com.norderio.utils.ListUtils;
import com.norderio.utils.MD5;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Builds on PhotographActivity: selectPicSrc passes this activity as the item listener of the
 * picture-source dialog, and handleTakePicture, onSuccess and onFailure override callbacks from
 * that side.
 */
public  class HCIWebViewActivity extends PhotographActivity {

    /**
     * Intent extra that holds the page to load; initWebView calls contains on it, so it must be
     * present.
     */
    public static final String URL = "url";
    /**
     * Intent extra read once in onCreate; open() always passes -1 here.
     */
    public static final String SHARE_TYPE = "share_type";
    public static final String SHARE_CONTENT = "share_content";

    /**
     * Result extra under which the "slide" bridge command hands its value back to the caller.
     */
    public static final String TAG_HCI_KEY = "hci";

    /**
     * Request code that open(Activity) uses when the caller gives none.
     */
    public static final int REQUEST_HCI_CODE = 112;

    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreate, so it is null before that call
     * and after unbind.
     */
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshForWebView mSwipeRefreshLayout;

    private MyWebView webView;
    /**
     * Holds the last http, https or ftp URL that shouldOverrideUrlLoading let through; the
     * jsInvoke commands check this domain before they build a login key.
     */
    private String url;
    private final String APK_SUFFIX = ".apk";

    /**
     * Page title captured in onPageFinished; the bridge's invoke uses it when the page sends an
     * empty or "undefined" title.
     */
    private String mWebTitle;

    private Button mPreviewBtn = null;
    private Button mNextBtn = null;
    private ProgressBar progressBar;

    private boolean isShare = false;

    /**
     * Assigned in onCreate only when the share type extra is 12.
     */
    public static HCIWebViewActivity norderioWebViewActivity;

    /**
     * Besides -1, the code acts on two values: 10 makes the window fullscreen, hides header and
     * bottom and swallows key-ups, and 12 publishes this instance in norderioWebViewActivity.
     */
    private int shareType = -1; // 不分享
    /**
     * A 110x110 bitmap fetched when the page answers for share slot 2; the QQ button uses it as
     * the thumbnail and falls back to the app icon drawable while it is null.
     */
    private Bitmap mShareQQThumb;
    /**
     * Reset to null in onPageStarted and filled only by parseDocFromUrl.
     */
    private String mCurrentWebviewTitle = null;
    private String webviewImageUrl = null;

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.btn_back)
    private View   btn_back;

    @ViewInject(R.id.ll_web_activity_root)
    private LinearLayout ll_web_activity_root;
    // 回传给网页的校验串
    String keyStr;

    /**
     * Synchronized because the JavaScript bridge writes it from a WebView background thread while
     * page callbacks and the share dialog use it on the main thread. Keys 1 to 4 are the share
     * slots (1 SINA, 2 QQ, 3 WEIXIN_CIRCLE, 4 WEIXIN), and size 4 is the signal that every slot is
     * filled.
     */
    private Map<Integer,ShareInfoBean> shareInfo = Collections.synchronizedMap(new HashMap<Integer,ShareInfoBean>());

    private boolean actionPullDown;
    /**
     * Raw screen position of the last ACTION_DOWN, kept so dispatchTouchEvent can classify the
     * moves that follow.
     */
    private float mActionDownX;
    private float mActionDownY;

    private int photosType = 0;
    private String picPath = null;

    /**
     * Back button handler; btnClickReturnBeforeActivity also posts EXIT_WEB, so every open
     * instance of this screen closes.
     */
    private View.OnClickListener returnBeforeActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            btnClickReturnBeforeActivity(v);
        }
    };

    private View.OnClickListener onPreView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPreviewClick(v);
        }
    };

    public static void open(Activity activity) {
       // Delegates with REQUEST_HCI_CODE so callers can match the result without choosing a code.
       open(activity, REQUEST_HCI_CODE);
    }

    /**
     * Starts the screen for a result on the fixed HCI page with share type -1; when there is no
     * connection it only shows a network-error toast and starts nothing.
     */
    public static void open(Activity activity, int requestCode) {
        if (Utility.isConnected(activity)) {
            Intent intent = new Intent(activity, HCIWebViewActivity.class);
            String url = "https://m.vinoapp.example/hciWeb/";
            intent.putExtra(URL, url);
            intent.putExtra(SHARE_TYPE, -1);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, R.string.unknown_network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share type is read first because it decides the window flags, which are set before
        // the layout is inflated.
        shareType = getIntent().getIntExtra(SHARE_TYPE, -1);
        if (shareType==10) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else if(shareType==12){
            norderioWebViewActivity = this;
        }
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the WebView
        // shrinks instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.activity_hci_webview);
        // Both binders must run before initWebView: ButterKnife fills mSwipeRefreshLayout and
        // xUtils fills the @ViewInject fields (title, btn_back, root, web_header, web_bottom), and
        // initWebView uses web_bottom and mSwipeRefreshLayout.
        ButterKnife.bind(this); //为控件绑定事件、监听
        ViewUtils.inject(this);

        url = getIntent().getStringExtra(URL);

        setStautsBarGone(mActivityInstance);

        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        // initWebView also assigns webView, so every later line that touches webView depends on
        // this call coming first.
        initWebView(url);

        mPreviewBtn = (Button) findViewById(R.id.btn_preview);
        mNextBtn = (Button) findViewById(R.id.btn_next);
        // Both history buttons start disabled; onPageFinished enables them from the WebView's back
        // and forward history.
        mPreviewBtn.setEnabled(false);
        mNextBtn.setEnabled(false);

        if (shareType == 10) {
            hiddenHeaderAndBoottom();
        }

        // 软键盘弹出时调整webView高度
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Probes the keyboard on every layout pass: hideSoftInputFromWindow returns true
                // only if it was showing, so it is shown again and the WebView is pinned to 270dp;
                // otherwise the height returns to MATCH_PARENT. The equality check skips
                // re-setting the same height, since setLayoutParams requests another layout pass.
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.hideSoftInputFromWindow(webView.getWindowToken(), 0)) {
                    // IME is active, show it again
                    imm.showSoftInput(webView, 0);
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    if (params.height != AppUtil.dip2px(HCIWebViewActivity.this, 270)) {
                        params.height = AppUtil.dip2px(HCIWebViewActivity.this, 270);
                        webView.setLayoutParams(params);
                    }
                } else {
                    // IME is not active
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(params);
                }
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MyWebView.HitTestResult webviewHitTestResult = ((android.webkit.WebView) v).getHitTestResult();
                // Only image hits (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) open the popup, with the
                // image URL taken from getExtra; returning false leaves the WebView's own
                // long-press handling in place.
                int kind = webviewHitTestResult.getType();
                if (kind == MyWebView.HitTestResult.IMAGE_TYPE || kind == MyWebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String linkUrl = webviewHitTestResult.getExtra();
                    LongClickOnWebPopupWindow longClickOnWebPopupWindow = new LongClickOnWebPopupWindow(HCIWebViewActivity.this, linkUrl);
                    longClickOnWebPopupWindow.showAtLocation(ll_web_activity_root, Gravity.CENTER, 0, 0);
                }

                return false;
            }
        });
        // Paired with unregister in onDestroy; the subscription is what lets an EXIT_WEB event
        // posted by any instance close this one.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; every event other than EXIT_WEB is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent event) {
        switch (event) {
            case EXIT_WEB:
                finish();
                break;
        }
    }

    private void hiddenHeaderAndBoottom() {
        // Used for share type 10, which shows the page with no header and no bottom bar.
        web_header.setVisibility(View.GONE);
        web_bottom.setVisibility(View.GONE);

    }
    private boolean isToolsHide;
    @ViewInject(R.id.web_header)
    private LinearLayout    web_header;
    @ViewInject(R.id.web_bottom)
    private LinearLayout    web_bottom;

    /**
     * Shown and hidden y of the bottom tool bar, both measured once by the layout listener in
     * initWebView; they stay 0 until that first layout pass.
     */
    private float           web_bottomY;
    private float           mWebToolBottomY;
    private long            TIME_ANIMATION = 200;

    private boolean toolBarAnimating;
    /**
     * Slides web_bottom from the hidden y back to the shown y over TIME_ANIMATION (200 ms) and
     * records the state in isToolsHide.
     */
    private void showTools() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(web_bottom, "y", mWebToolBottomY, web_bottomY);
        animator.setDuration(TIME_ANIMATION);
        animator.start();
        isToolsHide = false;
    }

    /**
     * Reverse of showTools, with a caller-chosen duration, so a duration of 0 hides the bar at
     * once.
     */
    private void hideTools(long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(web_bottom, "y", web_bottomY, mWebToolBottomY);
        animator.setDuration(duration);
        animator.start();
        isToolsHide = true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(String url) {
        // Besides setup, this assigns the webView field and stores the loaded URL, and the
        // onCreate code after it relies on both.
        webView = (MyWebView) findViewById(R.id.web_page_view);

        webView.setBackgroundColor(Color.WHITE);
        webView.setWebChromeClient(mChromeClient);
        webView.setWebViewClient(mWebViewClient);
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webviewSettings = webView.getSettings();

        // JavaScript must stay on: the shareInfo(n) calls, callbackfunction replies and the
        // norderio bridge all depend on it.
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setAppCacheEnabled(true); // 是否使用缓存
        webviewSettings.setDomStorageEnabled(true);
        // A fixed user agent replaces the device default, so every device presents the same agent
        // string to the pages.
        webviewSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.0; zh-CN; MI-ONEPlus) AppleWebKit/534.13 (KHTML, like Gecko) VinoBrowser/5.9 Mobile Safari/534.13");
        webviewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webviewSettings.setPluginState(WebSettings.PluginState.ON);
        webviewSettings.setAllowFileAccess(true);
        webviewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setSoundEffectsEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // 关闭webview远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Turns off remote debugging of WebView contents for the whole app process; the
                // try only keeps a failure here from stopping setup.
                MyWebView.setWebContentsDebuggingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ---------------自适应屏幕------------
        webviewSettings.setSupportZoom(true);
        // Pinch zoom with the built-in controls stays on, while the on-screen zoom buttons are
        // hidden from API 11 up; Build.VERSION.SDK is the API level as a string.
        webviewSettings.setBuiltInZoomControls(true);
        webviewSettings.setUseWideViewPort(true);
        webviewSettings.setLoadWithOverviewMode(true);
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 11) {
            webView.getSettings().setDisplayZoomControls(false);

        }

        // ---------------自适应屏幕------------
        AppLogger.e("url:" + url);
        // Only URLs on this one domain are loaded with the extra Referer headers; every other URL
        // loads with no extra headers.
        if (url.contains("wine-searcher.com")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Referer", "vinoapp.example");
            map.put("URL_REFERER", "vinoapp.example");
            webView.loadUrl(url, map);
        } else {
            webView.loadUrl(url);
        }
        this.url = url;
        // Downloads are not fetched by the WebView; each one becomes an ACTION_VIEW intent so
        // another app handles the file.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Registers the bridge object under the name "norderio" that the page scripts call.
        invoke();

        // Measures the bottom bar once after its first layout: the shown y is getY()+6 and the
        // hidden y adds the height and 6 more, e.g. getY 1800 and height 120 give 1806 and 1932.
        // The listener then removes itself, using the older method name below API 16.
        web_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                web_bottomY = web_bottom.getY() + 6;
                mWebToolBottomY = web_bottomY + web_bottom.getHeight() + 6;
                if (Build.VERSION.SDK_INT >= 16) {
                    web_bottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    web_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // Pull-to-refresh starts off; pages switch it on or off through the bridge, and
        // setViewGroup gives the layout the WebView it watches.
        mSwipeRefreshLayout.setEnabled(false); //是否可以下拉
        mSwipeRefreshLayout.setViewGroup(webView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshClick(null);
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#c13b4d"));
    }

    /**
     * Shows the back button and moves the title 40dp right to make room for it, or hides the
     * button and sets the margin back to 0.
     */
    private void initHeaderBack(boolean visible) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        if (visible) {
            layoutParams.leftMargin = AppUtil.dip2px(mActivityInstance, 40);
            btn_back.setVisibility(View.VISIBLE);
        } else {
            layoutParams.leftMargin = AppUtil.dip2px(mActivityInstance, 0);
            btn_back.setVisibility(View.GONE);
        }
        title.setLayoutParams(layoutParams);
    }

    /**
     * Downloads the current page a second time with Jsoup to read its title and the absolute src
     * of its first img tag. The get() call blocks on the network, and any failure only prints the
     * stack trace and leaves the two fields as they were.
     */
    private void parseDocFromUrl() {
        try {
            Document doc = Jsoup.connect(webView.getUrl()).get();
            mCurrentWebviewTitle = doc.title();
            Elements imgEs = doc.getElementsByTag("img");
            if (imgEs != null && imgEs.size() > 0) {
                Element imgE = imgEs.get(0);
                webviewImageUrl = imgE.attr("abs:src");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With share type 10 every key-up is consumed, so back does nothing; otherwise back walks
        // the WebView history first and calls onBackKeyUp only from the first page.
        if (shareType==10) {
            return true;
        }else if( keyCode == KeyEvent.KEYCODE_BACK){
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
            }else{
                onBackKeyUp();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Cleared when refresh leaves an error page by going back, so the next onPageFinished keeps
     * Next disabled rather than pointing at the error page; shouldOverrideUrlLoading sets it again
     * on the next link.
     */
    private boolean canForward = true;

    public void onPreviewClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
        }
    }

    public void onNextClick(View v) {
        if (webView.canGoForward())
            webView.goForward();// 前进下一个页面
    }

    public void onRefreshClick(View v) {
        String u = webView.getUrl();
        // On one of the four bundled error pages, refresh moves back one history entry instead of
        // reloading the local asset; any other page, including a null URL, is reloaded.
        if (u != null && (u.equals("file:///android_asset/img/webviewerr/error404.html")
                || u.equals("file:///android_asset/img/webviewerr/default.html")
                || u.equals("file:///android_asset/img/webviewerr/dnserror.html")
                || u.equals("file:///android_asset/img/webviewerr/timeout.html"))) {
            webView.goBack();
            canForward = false;
        } else {
            webView.reload();
        }
    }

    public void onCloseClick(View v) {
        onBackKeyUp();
    }

    public void onOutClick(View v) {
        // Runs on the UI thread because jsInvoke command 11 calls this from the bridge thread. The
        // shareInfo(n) scripts run again without clearing the map, and the dialog opens only if
        // all four slots already exist; answers that arrive later do not open it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setWebShareJs(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (shareInfo.size() == 4) {
                    openJsShare(shareInfo);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the down point and marks each move as a pull-down when the downward distance
        // exceeds the horizontal distance, e.g. down at (100,200) and move to (130,260) gives 60 >
        // 30, so true. An upward move always gives false, and every event is still passed on
        // unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mActionDownX = ev.getRawX();
                mActionDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                float dx = Math.abs(rawX - mActionDownX);
                // 纵向位移大于横向位移即视为下拉
                actionPullDown = rawY - mActionDownY > dx;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The pending file-chooser answer: mUploadMessage serves the openFileChooser path and
     * mValueCallback serves onShowFileChooser; completing code answers whichever is set and then
     * nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mValueCallback;

    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress above 90 stops the refresh spinner early, without waiting for
            // onPageFinished.
            progressBar.setProgress(newProgress);
            if (newProgress > 90) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A 404 is detected only by an exact title match, which swaps in the bundled error404
            // page; canGoBack-based refresh then leaves it.
            if (title.equals("404 Not Found")) {
                view.loadUrl("file:///android_asset/img/webviewerr/error404.html");
            }
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this callback will be answered;
            // handleTakePicture or onSelectPicCancel must do so. The limit is raised to at least 1
            // before the dialog opens.
            mValueCallback = filePathCallback;
            selectImgMax = selectImgMax > 1 ? selectImgMax : 1;
            goToPhotos(selectImgMax);
            return true;

        }

        // The openFileChooser overloads all funnel into this one-argument form, which keeps the
        // callback and sets a single-image limit.
        public void openFileChooser(ValueCallback uploadMsg) {
            mUploadMessage = uploadMsg;
            selectImgMax = 1;
            goToPhotos(selectImgMax);
        }
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }
        public void openFileChooser(ValueCallback uploadMsgs, String acceptType, String capture) {
            openFileChooser(uploadMsgs);
        }

        private void goToPhotos(int selectImgMax) {
            selectPicSrc();
        }
    };


    private int selectImgMax = 1;

    public void selectPicSrc() {
        // Items come from the select_wine_pictrue array, and clicks go to the activity as the
        // listener; only a cancel (back or touch outside) is handled here.
        AlertDialog.Builder builder= new AlertDialog.Builder(this).setTitle("请选择图片：").setItems(R.array.select_wine_pictrue, this);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onSelectPicCancel();
            }
        });
        builder.show();
    }
    /**
     * Answers the pending callback with null and drops it, so each chooser request gets exactly
     * one answer; without that answer the WebView would not open a new chooser.
     */
    private void onSelectPicCancel() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        } else if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }

        private WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Error pages are chosen only for main-frame failures on API 21+; below 23 the
                // code and description stay 0 and null, so neither branch below fires.
                super.onReceivedError(view, request, error);
                AppLogger.e("WebView.onReceivedError");
                int errorCode = 0;
                String description = null;
                String failingUrl = null;
                if (Build.VERSION.SDK_INT >= 21) {
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    Uri url = request.getUrl();
                    failingUrl = url.toString();
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    description = error.getDescription().toString();
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    errorCode = error.getErrorCode();
                }
                AppLogger.e("errorCode" + errorCode + " , description: " + description);
                boolean isBreak = true;
                // On a host-lookup failure, domain ids 1 to the number of share config beans are
                // tried; the first whose domain equals the failing host has its IP swapped into
                // the URL and reloaded, e.g. a host equal to getDomainIdUrl("2") becomes
                // getIpDomain("2"). An exception inside the loop is swallowed, and with no match
                // the bundled dnserror page loads.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    // 域名解析失败时改用配置的IP重新加载
                    try {
                        for (int i = 1; i <= SysConfig.getShareConfigBeans().size(); i++) {
                            String f = StringUtils.getUrlDomain(failingUrl);
                            if (SysConfig.getDomainIdUrl(i + "").equals(f) || SysConfig.getDomainIdUrl(i + "") == f) {
                                String ip = SysConfig.getIpDomain(i + "");
                                String newUrl = failingUrl.replace(f, ip);
                                view.loadUrl(newUrl);
                                AppLogger.e("failingUrl" + failingUrl);
                                isBreak = false;
                                break;
                            }

                        }
                    } catch (Exception e) {
                        
                    }
                    if (isBreak) {
                        view.loadUrl("file:///android_asset/img/webviewerr/dnserror.html");
                    }
                } else if (errorCode == ERROR_TIMEOUT) {
                    // 網絡連接超時
                    view.loadUrl("file:///android_asset/img/webviewerr/timeout.html");
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load outright; the user gets no prompt to continue.
                handler.cancel();
            }

            // Returns false only for http, https and ftp, which the WebView loads itself once the
            // url field has been updated. Every other URL goes to an intent or screen and returns
            // true, and any exception, such as no app to handle an intent, is logged and the load
            // dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                try {
                    canForward = true;
                    // The suffix test is case-sensitive, so only URLs ending in lowercase ".apk"
                    // go to the system viewer.
                    if (url.endsWith(APK_SUFFIX)) { // 下载应用
                        Uri uri = Uri.parse(url);
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                        return true;
                    } else if (url.startsWith("tel:")) { // 打电话
                        Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        return true;
                    } else if (url.startsWith("mailto:")) { // 发送邮件
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        return true;
                    } else if (url.startsWith("smsto:") || url.startsWith("sms:")) { // 发信息
                        // For "sms:123?body=Hi%20there" the part before "?body=" ("sms:123")
                        // becomes the SENDTO URI and the decoded text "Hi there" goes in sms_body.
                        if (url.contains("?body=")) {
                            int bodyIndex = url.indexOf("?body=");
                            String number = url.substring(0, bodyIndex);
                            String content = URLDecoder.decode(url.substring(bodyIndex+"?body=".length()), "UTF-8");
                            Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse(number));
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("sms_body", content);
                            startActivity(intent2);
                        }else {
                            Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                        }
                        return true;
                    } else if (url.startsWith("alipay")) { // 支付宝
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent2);
                        return true;

                    }
                    // 标准http网址
                    else if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("https")) {
                        HCIWebViewActivity.this.url = url;
                        return false;
                    }else if(url.startsWith("openvinoapp")){
                        Uri uri = Uri.parse(url);
                        StartFromUrlBean bean = SplashActivity.startFromNorderioSchemeUrl(mActivityInstance, uri, null);
                        MainTabhostActivity.parseOpenAction(mActivityInstance , bean);
                        return true;
                    }
                    else {
                        // Any other scheme is offered to the system; if no app matches, the catch
                        // below logs it and the load is dropped.
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent2);
                        return true;
                    }
                } catch (Exception e) {
                    AppLogger.e(e + "");
                    return true;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // A resource from the blocked ad host stops the whole page load, not just that
                // resource.
                if (url.contains("googleads.g.doubleclick.net")) {
                    view.stopLoading();
                    return;
                }
            }

            /**
             * 网页开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clears the parsed title and image of the last page. For hosts that fail the
                // checkHost test, all four slots get a default share entry for the new URL, so
                // sharing already works while the page loads.
                super.onPageStarted(view, url, favicon);
                webviewImageUrl = null;
                mCurrentWebviewTitle = null;
                setEnabled(true);
                if (!StringUtils.checkHost(url, "vinoapp")) {
                    setEnabled(true);
                    ShareInfoBean info = new ShareInfoBean();
                    info.setContent(view.getTitle());
                    info.setImageUrl("https://vinoapp.example/images/logo.png");
                    info.setTargetUrl(url);
                    info.setTitle("品酒助手为您推荐");
                    shareInfo.put(1, info);
                    shareInfo.put(2, info);
                    shareInfo.put(3, info);
                    shareInfo.put(4, info);
                }

            }

            /**
             * 网页加载结束
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // The map is cleared and the page is asked again through setWebShareJs(true), then
                // every slot is filled with defaults; since the JavaScript calls run
                // asynchronously, bridge answers that arrive after this point overwrite those
                // defaults.
                super.onPageFinished(view, url);
                mWebTitle = view.getTitle();
                setEnabled(true);
                setWebShareJs(true);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mPreviewBtn.setEnabled(view.canGoBack());
                // Next needs both forward history and canForward, so after refresh has backed out
                // of an error page it stays disabled until a new link is followed.
                mNextBtn.setEnabled((view.canGoForward() && canForward));
                setEnabled(true);

                // All four keys point at this one bean, so a change to it shows in every slot
                // until invoke replaces a slot with its own bean.
                ShareInfoBean info = new ShareInfoBean();
                info.setContent(view.getTitle());// 分享内容
                info.setImageUrl("https://vinoapp.example/images/logo.png");// 图片连接
                info.setTargetUrl(url);// 地址
                info.setTitle("品酒助手为您推荐");// 标题
                shareInfo.put(1, info);
                shareInfo.put(2, info);
                shareInfo.put(3, info);
                shareInfo.put(4, info);

            }
        };
    /********************* JS 分享 *************************/
    int scrollY = 0;
    /**
     * Runs the page's shareInfo function for slots 1 to 4; invoke stores each answer under its
     * wait argument. Passing true empties the map first, so a size of 4 again means every slot was
     * refreshed.
     */
    public void setWebShareJs(boolean istrue) {
        if (istrue) {
            shareInfo.clear();
        }
        webView.loadUrl("javascript:shareInfo(1)");// 创建微博
        webView.loadUrl("javascript:shareInfo(2)");// 创建qq
        webView.loadUrl("javascript:shareInfo(3)");// 创建朋友圈
        webView.loadUrl("javascript:shareInfo(4)");// 创建微信好友
    }
    /********************* JS 分享 *************************/

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created during activity construction, so these cases run on the main thread; bridge
            // methods post here before touching the WebView. Cases: 0 sends keyStr to
            // callbackfunction, 1 re-enables controls, 2 sends a clientInstalled answer, 3
            // restores scrollY.
            switch (msg.what) {
                case 0:
                    // keyStr is placed inside a single-quoted JavaScript string literal.
                    webView.loadUrl("javascript:callbackfunction(1,'" + keyStr + "')");
                    break;
                case 1: // 重新开启按钮
                    setEnabled(true);
                    break;
                case 2:
                    webView.loadUrl("javascript:callbackfunction('clientInstalled','" + msg.obj.toString() + "')");
                    break;
                case 3: // 恢复之前的滚动位置
                    webView.setScrollY(scrollY);
                    break;
                default:
                    break;
            }
        }
    };
    /********************* 调用JS *************************/
    public void invoke() {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void invoke(int pos, int wait, String obj) {
                // With pos 1, obj must hold at least four '|'-separated parts: image URL, content,
                // target URL and title, e.g. "img|Nice wine|target|undefined" stores content "Nice
                // wine" with mWebTitle as the title. The bean is saved under wait, and for slot 2
                // the image is also loaded synchronously into the QQ thumbnail, which blocks this
                // bridge thread until Glide finishes.
                if (pos == 1) {
                    AppLogger.e("invoke" + obj);
                    String shareInfos[] = obj.split("\\|");
                    ShareInfoBean info = new ShareInfoBean();
                    String imageUrl = shareInfos[0];
                    info.setImageUrl(imageUrl);// 图片连接
                    String content = shareInfos[1];
                    content = repalceUndefined(content, "");
                    info.setContent(content);// 分享内容
                    info.setTargetUrl(shareInfos[2]);// 地址
                    String title = shareInfos[3];
                    try {
                        title = repalceUndefined(title, mWebTitle);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    info.setTitle(title);// 标题
                    shareInfo.put(wait, info);
                    if (wait == 2) {
                        try {
                            FutureTarget<Bitmap> binitmap = Glide.with(mActivityInstance)
                                    .load(imageUrl)
                                    .asBitmap()
                                    .into(110, 110);
                            mShareQQThumb = binitmap.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Once all four slots are present, message 1 is posted to the main thread; it does
                // not open the share dialog.
                if (shareInfo.size() == 4) {
                    handler.sendEmptyMessage(1);
                }

            }

            @JavascriptInterface
            public void loadUrlInNewWeb(String linkUrl) {
                // Opens the link in the app's own browser screen instead of navigating this
                // WebView.
                Utility.openInnerBrowser(mActivityInstance, linkUrl);
            }

            @JavascriptInterface
            public String getAndroidAppVersionName() {
                return NordeRioApplication.getInstance().getVersionName();
            }

            @JavascriptInterface
            public void disableSwipeToRefreshInAndroidWebView() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }

            @JavascriptInterface
            public void enableSwipeToRefreshInAndroidWebView() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }


            @JavascriptInterface
            public void launchMiniProgram(String userName, String path, int miniProgramType) {
                // Passes the arguments straight to WXUtils.launchMiniProgram.
                WXUtils.launchMiniProgram(HCIWebViewActivity.this, userName, path, miniProgramType);
            }
            // js 调用原生
            @JavascriptInterface
            public void jsInvoke(String str) {
                AppLogger.e("网页js（jsInvoke）传进来的参数:" + str);
                // Commands are '|'-separated, with the command name first and its arguments after,
                // e.g. "clientInstalled|weixin|1".
                String result[] = str.split("\\|");
                if (result[0].equals("1")) { // 生成登录校验串回传网页
                // Command 1 answers only when the current url's domain equals one of the
                // comma-separated entries for domain id 16, or ends with that entry after "." or
                // "//"; e.g. entry "b.c" matches "a.b.c" but not "ab.c". Otherwise it returns
                // without any reply.
                String[] url_id = SysConfig.getDomainIdUrl("16").split(",");
                    if ( !(url_id.length>0)  ) {
                        return;
                    }
                    String pageDomain = StringUtils.getUrlDomain(HCIWebViewActivity.this.url);
                    boolean isQualified = false;
                    if (pageDomain != null) {
                        for (int i = 0; i < url_id.length; i++) {
                            if (!TextUtils.isEmpty(url_id[i]) && (pageDomain.equals(url_id[i]) || pageDomain.endsWith("//" + url_id[i]) || pageDomain.endsWith("." + url_id[i]))) {
                                isQualified = true;
                                break;
                            }
                        }
                    }
                    if (!isQualified) {
                        return;
                    }
                    // The login flag is "1" when getLoginType() is -1 and "0" otherwise; the MD5
                    // of userid&sessionid&flag&mallkey is joined with the plain values into
                    // keyStr, and message 0 delivers it to the page.
                    AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                    String userid = accountBean.getUserId();
                    String sessionid = accountBean.getSessionId();
                    String loginatus = "0"; // 当前判断是否登陆成功
                    if (accountBean.getLoginType() == -1) { // -1
                        loginatus = "1";
                    }
                    String Str = userid + "&" + sessionid + "&" + loginatus + "&mallkey=MALL_KEY_PLACEHOLDER";
                    MD5 md5 = new MD5();
                    String str1 = md5.getMD5ofStr(Str).toUpperCase();
                    keyStr = str1 + "|" + userid + "|" + sessionid + "|" + loginatus;
                    handler.sendEmptyMessage(0);
                } else if (result[0].equals("2")) { // login  native登录
                    // Opens native login with request code 666; a RESULT_OK return reloads the
                    // page in onActivityResult.
                    Intent intent = new Intent();
                    intent.setClass(HCIWebViewActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 666);
                } else if (result[0].equals("10")) {
                    // 关闭当前界面
                    finish();
                } else if (result[0].equals("11")) {
                    // 分享
                    onOutClick(null);
                } else if (result[0].equals("clientInstalled")) {// 验证是否安装手机客户端
                    // Uses a looser domain test than command 1, a plain contains on each entry.
                    // alipay always answers flag 1; weixin answers isWXAppInstalled as 1 or 0, and
                    // a third part "1" also shows a dialog when it is absent. The reply is the MD5
                    // key and flag joined by '|', sent as message 2.
                    String[] domains = SysConfig.getDomainIdUrl("16").split(",");
                    String url = StringUtils.getUrlDomain(HCIWebViewActivity.this.url);
                    boolean isQualified = false;// 是否可点击
                    for (int i = 0; i < domains.length; i++) {
                        if (url.contains(domains[i])) {
                            isQualified = true;
                            break;
                        }
                    }

                    if (isQualified) {
                        AccountBean accountBean = NordeRioApplication.getInstance()
                                .getAccountBean();
                        String userid = accountBean.getUserId();
                        String sessionid = accountBean.getSessionId();
                        String loginatus = "0"; // 当前判断是否登陆成功
                        if (accountBean.getLoginType() == -1) { // -1
                            loginatus = "1";
                        }
                        String Str = userid + "&" + sessionid + "&" + loginatus
                                + "&mallkey=MALL_KEY_PLACEHOLDER";
                        MD5 md5 = new MD5();
                        String str1 = md5.getMD5ofStr(Str).toUpperCase();
                        if (result.length >= 2) {
                            if (result[1].equals("alipay")) {
                                Message msg = new Message();
                                msg.what = 2;
                                String flag = "1";// 已安装
                                str1 = str1 + "|" + flag;
                                msg.obj = str1;
                                handler.sendMessage(msg);
                            } else if (result[1].equals("weixin")) {
                                IWXAPI api = WXAPIFactory.createWXAPI(
                                        HCIWebViewActivity.this,
                                        Constants.getWeixinAppId());
                                if (api.isWXAppInstalled()) {
                                    String flag = "1";// 已安装
                                    str1 = str1 + "|" + flag;
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = str1;
                                    handler.sendMessage(msg);
                                } else {
                                    String flag = "0";// 未安装
                                    str1 = str1 + "|" + flag;
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = str1;
                                    handler.sendMessage(msg);
                                    if (result.length >= 3) {
                                        if (result[2].equals("1")) {
                                            showMsg("未安装微信", "", "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (result[0].equals("payrequest")) {
                    // 支付
                    if (result.length >= 2) {
                        // Shows a non-cancelable progress dialog and starts the package's
                        // wxapi.WXPayEntryActivity with the charge string; onActivityResult for
                        // 883 dismisses the dialog.
                        if (!progressIsShowing()) {
                            showProgressCancelFalse();
                        }
                        Intent intent = new Intent();
                        String packageName =getPackageName();
                        ComponentName componetName = new ComponentName(
                                packageName,
                                packageName+".wxapi.WXPayEntryActivity");

                        intent.setComponent(componetName);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result[1]);
                        startActivityForResult(intent, 883);
                    }

                } else if (result[0].equals("wineInfo")) {
                    // Needs at least three parts: wine id and wine W id; the title is an optional
                    // fourth part that defaults to empty.
                    String wId = result[1];
                    String wineWId = result[2];
                    String title = result.length > 3 ? result[3] : "";
                    Utility.openWineDetail(HCIWebViewActivity.this, wId, wineWId, title, null);
                } else if ("baiChuan".equals(result[0])) {
                    BaiChuanUtils.openProduct(HCIWebViewActivity.this, result[1]);
                } else if ("slide".equals(result[0])) {
                    // Returns the argument followed by the user id (nothing is added when there is
                    // no account) under TAG_HCI_KEY, then closes with RESULT_OK.
                    if (result.length > 1) {
                        String encode = result[1];
                        Intent intent = new Intent();
                        AccountBean accountBean = getAccountBean();
                        intent.putExtra(TAG_HCI_KEY, encode + (accountBean == null ? "" : accountBean.getUserId()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if ("gh_MINI_PROGRAM_ID".equals(result[0])) {
                    // Hands the whole split array to WXUtils, command name included.
                    WXUtils.launchMiniProgram(HCIWebViewActivity.this, result);
                }

            }

        }, "norderio");

    }

    /**
     * Returns newd when msg is null, empty or "undefined" in any letter case, e.g. "Undefined"
     * becomes newd; any other msg is returned unchanged.
     */
    public static final String repalceUndefined(String msg, String newd) {
        if (TextUtils.isEmpty(msg) || "undefined".equalsIgnoreCase(msg)) {
            msg = newd;
        }
        return msg;
    }
    /********************* 调用JS *************************/


    @Override
    public void onFailure(HttpException arg0, String arg1, int action_id, Object tag_obj,
                          String from_type, String from_msg) {
        super.onFailure(arg0, arg1, action_id, tag_obj, from_type, from_msg);
    }

    @Override
    public void onSuccess(Object arg0, int action_id, Object tag_obj) {
        super.onSuccess(arg0, action_id, tag_obj);
        if (action_id == 4) {
            List<ShortUrlBean> list = (List<ShortUrlBean>) arg0;
            if (!ListUtils.isEmpty(list)) {
                StringUtils.isEmpty(list.get(0).getUrl_short());
            }
        }

    }

    private void openJsShare(Map<Integer ,ShareInfoBean > map){
        // Callers check that all four slots exist first, because each dialog button reads its own
        // slot from this map.
        showcontent(map);

    }
    /**
     * SINA reads slot 1, QQ slot 2, WEIXIN slot 4 and WEIXIN_CIRCLE slot 3; each share button
     * closes the dialog only when share() returns true, so a failed start leaves it open for
     * another try.
     */
    private void showcontent(final Map<Integer, ShareInfoBean> map) {

        // Only a finished share gives feedback, as a toast; errors and cancels stay silent.
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.show(HCIWebViewActivity.this, R.string.share_success, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        };

        ShareDialog.Builder builder = new ShareDialog.Builder(HCIWebViewActivity.this);
        builder.setSinaButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareInfoBean shareInfoBean = map.get(1);
                UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
                web.setTitle(shareInfoBean.getTitle());//标题
                web.setDescription(shareInfoBean.getContent());//描述
                UMImage mediaUrl = new UMImage(HCIWebViewActivity.this, shareInfoBean.getImageUrl());
                web.setThumb(mediaUrl);  //缩略图
                boolean result = new UMengShareUtil(HCIWebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA).setCallBack(umShareListener)
                        .withMedia(web)
                        .share();
                if (result) {
                    dialog.dismiss();
                }
            }
        });
        builder.setQQButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UMengShareUtil uMengShareUtil = new UMengShareUtil(HCIWebViewActivity.this);
                uMengShareUtil.setPlatform(SHARE_MEDIA.QQ);
                uMengShareUtil.setCallBack(umShareListener);
                ShareInfoBean shareInfoBean = map.get(2);
                UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
                web.setTitle(shareInfoBean.getTitle());//标题
                web.setDescription(shareInfoBean.getContent());//描述
                String imageUrl = shareInfoBean.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    "https://vinoapp.example/images/logo.png".equals(imageUrl);
                }
                UMImage mediaUrl;
                // The QQ thumbnail ignores the slot's image URL; it uses the bitmap preloaded for
                // slot 2, or the app icon when none was loaded.
                if (mShareQQThumb != null) {
                    mediaUrl = new UMImage(HCIWebViewActivity.this, mShareQQThumb);
                } else {
                    mediaUrl = new UMImage(HCIWebViewActivity.this, R.drawable.icon_9_norderio);
                }
                web.setThumb(mediaUrl);  //缩略图
                uMengShareUtil.withMedia(web);
                boolean result = uMengShareUtil.share();
                if (result) {
                    dialog.dismiss();
                }
            }
        });
        builder.setWxButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareInfoBean shareInfoBean = map.get(4);
                UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
                web.setTitle(shareInfoBean.getTitle());//标题
                web.setDescription(shareInfoBean.getContent());//描述
                UMImage mediaUrl = new UMImage(HCIWebViewActivity.this, shareInfoBean.getImageUrl());
                web.setThumb(mediaUrl);  //缩略图
                boolean result = new UMengShareUtil(HCIWebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallBack(umShareListener)
                        .withMedia(web)
                        .share();
                if (result) {
                    dialog.dismiss();
                }
            }
        });
        builder.setWxqButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareInfoBean shareInfoBean = map.get(3);
                UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
                web.setTitle(shareInfoBean.getTitle());//标题
                web.setDescription(shareInfoBean.getContent());//描述
                UMImage mediaUrl = new UMImage(HCIWebViewActivity.this, shareInfoBean.getImageUrl());
                web.setThumb(mediaUrl);  //缩略图
                boolean result = new UMengShareUtil(HCIWebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallBack(umShareListener)
                        .withMedia(web)
                        .share();
                if (result) {
                    dialog.dismiss();
                }
            }
        });
        builder.setCopyLinkBtn(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The full URL goes to the clipboard at once. If the short-link request returns a
                // non-empty JSON array, the first url_short replaces it; otherwise the full URL
                // stays.
                AppUtil.copyTextToClipboard(mActivityInstance, webView.getUrl());
                dialog.dismiss();
                NorderioApi.getShortLink(webView.getUrl(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String shortUrl = responseInfo.result;// 获取短链接
                        AppLogger.e("新浪短链接api：" + shortUrl);
                        try {
                            JSONArray jsonArray = new JSONArray(shortUrl);
                            if (jsonArray.length() > 0) {
                                shortUrl = jsonArray.getJSONObject(0).getString("url_short");
                                ClipboardManager cmb = (ClipboardManager) NordeRioApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(shortUrl);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        AppLogger.e("新浪短链接失败：" + msg + ",  " + error.toString());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object o, int id) {

                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }
                });

            }
        });
        builder.setRefreshListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refresh follows the same rules as the toolbar button, including backing out of
                // bundled error pages.
                onRefreshClick(null);
                dialog.dismiss();
            }
        });
        ShareDialog dialog =builder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's pause and resume to the WebView, so page processing stops and
        // restarts with the screen.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 666 reloads only on RESULT_OK. 883 always closes the progress dialog and on RESULT_OK
        // reloads and shows pay_result. For 1 and 3, any non-OK result answers the pending chooser
        // with null. super and UMShareAPI receive every result afterwards.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            onRefreshClick(null);
        } else if (requestCode == 883) { // 支付结果
            dismissProgressDialog();
            if (resultCode == Activity.RESULT_OK) {
                /**
                 * 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String result = data.getExtras().getString("pay_result");
                onRefreshClick(null);

                // A "cancel" result ends here, after the reload but without a dialog; other
                // values, blank ones included, go on to showMsg.
                if(!StringUtils.isBlank(result)){
                    if(result.equals("cancel")){
                        return;
                    }

                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息

                showMsg(result, errorMsg, extraMsg);
            }
        }else if (requestCode ==3 || requestCode ==1){//取消选择图片
            if (resultCode != Activity.RESULT_OK) {
                onSelectPicCancel();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivityInstance).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void btnClickReturnBeforeActivity(View v) {
        // Posts EXIT_WEB after the base handling, so this instance and any other open instance
        // both finish.
        super.btnClickReturnBeforeActivity(v);
        EventBus.getDefault().post(AppMessageEvent.EXIT_WEB);
    }

    public void showMsg(String result,String errorMsg,String extraMsg){
        // Turns the four known pay results into user text; any other string, such as the
        // not-installed notice from clientInstalled, is shown unchanged.
        if (!StringUtils.isBlank(result)) {
            if (result.equals("success")) {
                result = "支付成功";
            } else if (result.equals("fail")) {
                result = "支付失败";
            } else if (result.equals("cancel")) {
                result = "用户取消支付";
            } else if (result.equals("invalid")) {
                result = "未安装支付客户端";
            }
        }
        CustomDialog.Builder d = new CustomDialog.Builder(this);
        d.setMessage(result);
        d.setNegativeButton(R.string.acmera_flash_hint, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog owndialog = d.create();
        // Only the button closes the dialog; touches outside it are ignored.
        owndialog.setCanceledOnTouchOutside(false);
        owndialog.show();
    }

    @Override
    protected void attachSwipeableContentLayout(boolean flag) {
        // Always passes false whatever flag the caller gives, so the swipeable content layout is
        // never attached to this screen.
        super.attachSwipeableContentLayout(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    private void setEnabled(boolean enabled) {
    }

    @Override
    public void handleTakePicture(String path, Uri uri) {
        // Delivers the picked or captured image to whichever chooser callback is pending, as a
        // one-element array for mValueCallback; a null uri leaves the callback waiting.
        if(uri !=null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            } else if (mValueCallback != null) {
                Uri[] uris = new Uri[]{uri};
                if (uris[0] != null) {
                    mValueCallback.onReceiveValue(uris);
                }
                mValueCallback = null;
            }
        }
    }
}
