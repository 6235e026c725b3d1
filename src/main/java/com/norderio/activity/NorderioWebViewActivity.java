/*
 * Hosts an in-app browser built on a MyWebView. onCreate reads the share type and start URL from
 * the intent, and initWebView configures the page, registers the WebViewClient and WebChromeClient
 * pair and a JavaScript object named norderio, then loads the URL. Page start and finish callbacks
 * drive the header, the back and forward buttons and the progress bar. Each finished page is asked
 * for share data through shareInfo(1..4), which the page returns through invoke into the
 * synchronized shareInfo map that the share dialog reads. Bridge methods run off the main thread
 * and go through handler or runOnUiThread before they touch views or call back into the page.
 * File-chooser, login and payment results come back through handleTakePicture and
 * onActivityResult.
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
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.norderio.activity.wxapi.WXUtils;
import com.norderio.bean.AccountBean;
import com.norderio.bean.ShareInfoBean;
import com.norderio.bean.ShareUrlToSquareBean;
import com.norderio.bean.StartFromUrlBean;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.cm.CMPay;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.ui.popup.LongClickOnWebPopupWindow;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.MyWebView;
import com.norderio.ui.widget.ShareDialog;
import com.norderio.ui.widget.SwipeRefreshForWebView;
import com.norderio.utils.AndroidBug5497Workaround;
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
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本应用内部使用的浏览器
 */
public class NorderioWebViewActivity extends PhotographActivity {

    /**
     * Intent extra keys read in onCreate. SHARE_TYPE 10 makes the window fullscreen, hides the
     * header and bottom bar and ignores key releases; SHARE_TYPE 12 publishes this instance in the
     * static norderioWebViewActivity field.
     */
    public static final String SHARE_TYPE = "share_type";
    public static final String SHARE_CONTENT = "share_content";
    public static final String URL = "url";
    /**
     * URLs ending with this suffix are handed to the system viewer in shouldOverrideUrlLoading
     * instead of being loaded in the page.
     */
    private final String APK_SUFFIX = ".apk";
    /**
     * Request codes checked in onActivityResult. A non-OK result for IMG or COVER cancels the
     * pending file callback, an OK LOGIN reloads the page, and PAY dismisses the progress dialog
     * and shows the payment outcome.
     */
    private final static int REQUEST_CODE_FOR_IMG = 1;
    private final static int REQUEST_CODE_FOR_COVER = 3;
    private final static int REQUEST_CODE_FOR_LOGIN = 666;
    private final static int REQUEST_CODE_FOR_PAY = 883;
    /**
     * What codes for handler; bridge methods post these so that the WebView is used only from the
     * main thread.
     */
    private final static int MSG_CODE_FOR_JS_KEY = 0;
    private final static int MSG_CODE_RELEASE_WEBVIEW = 1;
    private final static int MSG_CODE_THIRD_PARTY_IS_EXIST = 2;
    private final static int MSG_CODE_FOR_JS_POSITION = 3;
    /**
     * Set only when the activity is started with share type 12. onDestroy clears it only while it
     * still points at this instance, so destroying an older instance does not wipe a newer one.
     */
    public static NorderioWebViewActivity norderioWebViewActivity;
    @Bind(R.id.tv_back_text)
    TextView mTvBackText;
    @Bind(R.id.ll_btn_back_layout)
    LinearLayout mLlBtnBackLayout;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshForWebView mSwipeRefreshLayout;
    @Bind(R.id.title)
    TextView mTvTitle;
    @Bind(R.id.btn_option)
    Button mShareBtn;
    @Bind(R.id.web_header)
    LinearLayout web_header;
    @Bind(R.id.ll_web_activity_root)
    LinearLayout ll_web_activity_root;
    @Bind(R.id.web_bottom)
    LinearLayout web_bottom;
    @Bind(R.id.btn_back)
    View btn_back;
    /**
     * Assigned in initWebView, so every member that uses it depends on onCreate having called
     * initWebView first.
     */
    protected MyWebView webView;
    private ProgressBar progressBar;
    /**
     * Built on the bridge thread by jsInvoke command 1 as hash|userId|sessionId|state, then read
     * by handler when MSG_CODE_FOR_JS_KEY arrives.
     */
    String keyStr;
    /**
     * Found by id in onCreate and enabled from the WebView history in onPageFinished.
     */
    private Button mPreviewBtn = null;
    private Button mNextBtn = null;
    private boolean isShare = false;
    /**
     * handleTakePicture and onSelectPicCancel answer the single-Uri callback first if it is set,
     * otherwise the array one, and null whichever they answered so the page is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Stays -1 when the intent carries no SHARE_TYPE extra.
     */
    private int shareType = -1;
    /**
     * Reset to null on each page start; only parseDocFromUrl fills it.
     */
    private String mCurrentWebviewTitle = null;
    private String webviewImageUrl = null;
    /**
     * Bitmap that Glide loads synchronously when the page reports share data for key 2. The QQ
     * button uses it and falls back to the app icon drawable while it is null.
     */
    private Bitmap mShareQQThumb;
    /**
     * Keys 1 to 4 are read by showcontent as Sina, QQ, WeChat circle and WeChat friend. The map is
     * written from main-thread page callbacks and from the bridge thread in invoke, hence the
     * synchronized wrapper. onOutClick opens the dialog only when it holds exactly four entries.
     */
    private Map<Integer, ShareInfoBean> shareInfo = Collections.synchronizedMap(new HashMap<Integer, ShareInfoBean>());
    /**
     * Duration in milliseconds of the bottom toolbar slide in showTools.
     */
    private long TIME_ANIMATION = 200;
    /**
     * Back-area listener used while the WebView has no history; initHeaderBack swaps it with
     * onPreView based on canGoBack.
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
    /**
     * Data for posting the page to the square. The page's shareToSquare bridge command fills it,
     * setWebShareJs(true) replaces it, and each page start cleans it. The square button completes
     * it with the title, URL and favicon when the page gave none.
     */
    private ShareUrlToSquareBean mUrlToSquareBean = new ShareUrlToSquareBean();
    /**
     * Shown and hidden Y positions of web_bottom, measured once after the first layout in
     * initWebView. Hidden equals shown plus the bar height plus 6 px, so the bar moves fully below
     * its resting place.
     */
    private float web_bottomY;
    private float mWebToolBottomY;
    /**
     * Recomputed on every move in dispatchTouchEvent: true when the finger has moved down further
     * than sideways.
     */
    private boolean actionPullDown;
    /**
     * Scroll offset applied to the WebView when MSG_CODE_FOR_JS_POSITION is handled.
     */
    int sy = 0;
    private float mActionDownX;
    private float mActionDownY;
    private boolean isToolsHide;
    private boolean toolBarAnimating;
    private String url;
    private int selectImgMax = 1;

    /**
     * Title of the last finished page; invoke uses it as the share title when the page sends an
     * empty or undefined one.
     */
    private String mWebTitle;
    private int photosType = 0;


    /**
     * Reports load progress, page titles and file-chooser requests from the WebView.
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {

        // Progress runs from 0 to 100. The refresh spinner stops once progress passes 90, before
        // onPageFinished, which also stops it.
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
            //加载进度大于90%时停止刷新动画
            if (progress > 90 && mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // A page titled exactly 404 Not Found is replaced by the bundled error page. This title is
        // still shown until the error page reports its own.
        public void onReceivedTitle(WebView view, String title) {
            if (title.equals("404 Not Found")) {
                view.loadUrl("file:///android_asset/img/webviewerr/error404.html");
            }
            mTvTitle.setText(title);
        }

        // For Android 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true takes ownership of the callback, so it must later receive a value, or
            // null on cancel, through handleTakePicture or onSelectPicCancel.
            mValueCallback = filePathCallback;
            NorderioWebViewActivity.this.selectImgMax = selectImgMax > 1 ? selectImgMax : 1;
            goToPhotos(NorderioWebViewActivity.this.selectImgMax);
            return true;
        }

        // For Android > 4.1.1
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            // These openFileChooser overloads are not overrides; older WebView versions call them
            // by name. All three end in the single-argument form.
            openFileChooser(uploadMsg);
        }

        //选择照片
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            openFileChooser(uploadMsg);
        }

        // openFileChooser for Android < 3.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Stored callback that handleTakePicture answers ahead of the array form.
            mUploadMessage = uploadMsg;
            NorderioWebViewActivity.this.selectImgMax = 1;
            goToPhotos(NorderioWebViewActivity.this.selectImgMax);
        }


        private void goToPhotos(int maxCount) {
            NorderioWebViewActivity.this.selectPicSrc();
        }
    };

    /**
     * The order of steps matters. The fullscreen flag is set before setContentView, and views are
     * bound before initWebView uses web_bottom and mSwipeRefreshLayout. The URL extra is required,
     * because initWebView calls contains on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareType = getIntent().getIntExtra(SHARE_TYPE, -1);
        if (shareType == 10) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (shareType == 12) {
            norderioWebViewActivity = this;
        }
        setContentView(R.layout.activity_norderio_webview);
        // Fills the @Bind fields; this must run after setContentView and before anything reads
        // those fields.
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        AndroidBug5497Workaround.assistActivity(this);
        url = getIntent().getStringExtra(URL);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        initWebView(url);
        CMPay.init(this);
        mPreviewBtn = (Button) findViewById(R.id.btn_preview);
        mNextBtn = (Button) findViewById(R.id.btn_next);
        // The back and forward buttons start disabled, and onPageFinished enables them from the
        // WebView history.
        mPreviewBtn.setEnabled(false);
        mNextBtn.setEnabled(false);
        mShareBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the page for fresh share data and opens the dialog only if all four entries
                // are already present.
                onOutClick(null);
            }
        });
        mShareBtn.setBackgroundResource(R.drawable.share_button);
        if (shareType == 10) {
            hiddenHeaderAndBoottom();
        }

        // Runs on every layout pass. While the keyboard shows, the WebView is pinned to 270 dp
        // converted by AppUtil.dip2px; otherwise its height goes back to MATCH_PARENT. In the
        // keyboard branch the params are set only when the height differs.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                InputMethodManager imm = (InputMethodManager) NorderioWebViewActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean softShowing = NorderioWebViewActivity.this.isSoftShowing();
                if (softShowing) {
                    imm.showSoftInput(webView, 0);
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    if (layoutParams.height != AppUtil.dip2px(NorderioWebViewActivity.this, 270)) {
                        layoutParams.height = AppUtil.dip2px(NorderioWebViewActivity.this, 270);
                        webView.setLayoutParams(layoutParams);
                    }
                } else {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(layoutParams);
                }

            }
        });
        // For a plain image or an image inside a link, shows LongClickOnWebPopupWindow with the
        // hit-test URL, centered on the root layout. false is returned in every case, so the
        // WebView's own long-press handling still runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //在长按图片时，进行的长按监听
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                int type = result.getType();
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE: // 图片
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: // 带有链接的图片类型
                        final LongClickOnWebPopupWindow popup = new LongClickOnWebPopupWindow(NorderioWebViewActivity.this, result.getExtra());
                        popup.showAtLocation(ll_web_activity_root, Gravity.CENTER,0,0);
                        // return false will create a Context Menu dialog
                        return false;
                    default:
                        break;
                }
                return false;
            }
        });
        // Starts with the close-activity listener; initHeaderBack replaces it after each page
        // finishes.
        mLlBtnBackLayout.setOnClickListener(returnBeforeActivity);
        // Registered here and unregistered in onDestroy. onEvent finishes this activity on
        // EXIT_WEB or PUBLISH_A_SQUARE_URL.
        EventBus.getDefault().register(this);
        // ADJUST_RESIZE lets the visible frame shrink for the keyboard, and isSoftShowing detects
        // that shrink from the global layout listener.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 判断软键盘是否弹出
     *
     * @return
     */
    private boolean isSoftShowing() {
        //获取screen的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取当前屏幕的可见区的高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // The keyboard counts as shown when the visible frame ends above the decor bottom by more
        // than the navigation bar. Example: decor 1920, frame bottom 1080 and bar 0 give 840 > 0,
        // so true. With no keyboard and a 126 px bar, 1920 - 1794 - 126 = 0, so false.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() > 0;
    }

    /**
     * Navigation bar height, computed as the real display height minus the usable height. It
     * returns 0 without measuring at API 17 and below. Example: real 1920 and usable 1794 give
     * 126.
     */
    private int getSoftButtonsBarHeight() {
        if (android.os.Build.VERSION.SDK_INT <= 17) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Delivered on the main thread. Both events close this browser, including the EXIT_WEB that
     * this activity itself posts in btnClickReturnBeforeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent event) {
        switch (event) {
            case EXIT_WEB:
                finish();
                break;
            case PUBLISH_A_SQUARE_URL:
                finish();
                break;
        }

    }

    /**
     * Called only for share type 10.
     */
    private void hiddenHeaderAndBoottom() {
        web_header.setVisibility(View.GONE);
        web_bottom.setVisibility(View.GONE);
    }

    /**
     * Swaps only the share button's background drawable; the button's enabled state is not
     * changed. Every call in this class passes true.
     */
    private void setEnabled(boolean b) {
        if (b) {
            mShareBtn.setBackgroundResource(R.drawable.share_button);
        } else {
            mShareBtn.setBackgroundResource(R.drawable.share_button_bitmap_xml);
        }
    }

    /**
     * showTools and hideTools slide web_bottom between the measured positions and record the
     * result in isToolsHide. Before the first layout measurement both positions are still 0.
     */
    private void showTools() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(web_bottom, "y", new float[]{mWebToolBottomY, web_bottomY});
        animator.setDuration(TIME_ANIMATION);
        animator.start();
        isToolsHide = false;
    }

    private void hideTools(long timeAnimation) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(web_bottom, "y", new float[]{web_bottomY, mWebToolBottomY});
        animator.setDuration(timeAnimation);
        animator.start();
        isToolsHide = true;
    }


    /**
     * Configures the WebView and loads url. It then attaches the download listener, the JavaScript
     * bridge, the toolbar measurement and pull-to-refresh.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(String url) {
        webView = (MyWebView) findViewById(R.id.web_page_view);
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebChromeClient(mChromeClient);
        webView.setWebViewClient(mWebViewClient);
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the norderio bridge and for the javascript: calls this class
        // makes.
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        webSettings.setDomStorageEnabled(true);

        // Pages see this fixed string instead of the device's own user agent.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.0; zh-CN; MI-ONEPlus) AppleWebKit/534.13 (KHTML, like Gecko) NorderioBrowser/5.9 Mobile Safari/534.13");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setSoundEffectsEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Remote debugging is turned off from KITKAT on, where the static method exists; a failure
        // is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                MyWebView.setWebContentsDebuggingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //由于系统权限原因，Android 5.0 之后禁止 https地址 中使用http url ，
        //使用下面这句代码，保证在 5.0 版本中https中的图片被加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The SDK string is parsed to an int. setDisplayZoomControls(false) keeps pinch zoom but
        // hides the on-screen zoom buttons.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        AppLogger.e("url:" + url);
        // Only this first request to that host carries the extra Referer headers; later
        // navigations from the page do not.
        if (url.contains("wine-searcher.com")) {
            Map<String, String> header = new HashMap<>();
            header.put("Referer", "vendor.example");
            header.put("URL_REFERER", "vendor.example");
            webView.loadUrl(url, header);
        } else {
            webView.loadUrl(url);
        }
        // shouldOverrideUrlLoading updates this field on each http or ftp navigation, and jsInvoke
        // checks its domain.
        this.url = url;
        // Every download is passed to the system as an ACTION_VIEW intent instead of being saved
        // by the app.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                NorderioWebViewActivity.this.startActivity(intent);
            }
        });
        // Registers the object that pages call as window.norderio.
        invoke();

        // Measured once after the first layout and then removed; the removal call differs because
        // removeOnGlobalLayoutListener exists only from API 16. Example: a bar at Y 1700 with
        // height 120 gives shown 1706 and hidden 1832.
        web_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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

        // Gives the refresh layout the WebView to check scrolling against. A pull calls
        // onRefreshClick, which reloads the page or steps back off an error page.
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
     * Default share entry used until the page reports its own: the page title as content, the URL
     * as target, plus a fixed logo image and a fixed title.
     */
    private ShareInfoBean getShareInfo(String url, String title) {
        ShareInfoBean shareBean = new ShareInfoBean();
        shareBean.setContent(title);
        shareBean.setImageUrl("https://vendor.example/images/logo.png");
        shareBean.setTargetUrl(url);
        shareBean.setTitle("好酒为您推荐");
        return shareBean;
    }

    /**
     * With history, the back area shows its text and arrow and steps the WebView back. Without
     * history, both are hidden and tapping the area closes the activity.
     */
    private void initHeaderBack(boolean canGoBack) {
        if (canGoBack) {
            mTvBackText.setVisibility(View.VISIBLE);
            mLlBtnBackLayout.setOnClickListener(onPreView);
            btn_back.setVisibility(View.VISIBLE);
        } else {
            mTvBackText.setVisibility(View.GONE);
            btn_back.setVisibility(View.GONE);
            mLlBtnBackLayout
                    .setOnClickListener(returnBeforeActivity);
        }
    }


    /**
     * Fetches the current URL again with Jsoup and records its title and the first img's src,
     * resolved to an absolute URL by abs:src. This blocks on the network, so it must run off the
     * main thread. Any failure is logged and leaves the fields unchanged.
     */
    private void parseDocFromUrl() {
        try {
            Document doc = Jsoup.connect(webView.getUrl()).get();
            mCurrentWebviewTitle = doc.title();
            Elements imgElements = doc.getElementsByTag("img");
            if (imgElements != null && imgElements.size() > 0) {
                webviewImageUrl = imgElements.get(0).attr("abs:src");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes navigation, swaps in error pages and keeps per-page share state in step with loading.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        // Older signature: only the default behaviour runs here, so the error-page handling below
        // applies only where the WebResourceRequest form is called, from API 23 on.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            AppLogger.e("WebView.onReceivedError");
            // Failures of subresources such as images or scripts are ignored; only a failing main
            // document gets an error page.
            if (!request.isForMainFrame()) {
                return;
            }
            String failingUrl = request.getUrl().toString();
            String description = error.getDescription().toString();
            int errorCode = error.getErrorCode();
            AppLogger.e("errorCode" + errorCode + " , description: " + description);
            // On a DNS failure, the failing domain is compared with the configured domain ids 1 to
            // N, where N is the share config count. A match reloads the same URL with that domain
            // replaced by getIpDomain of that id; otherwise the bundled DNS error page loads. An
            // exception in the lookup is swallowed and also ends on the error page.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                boolean faild = true;
                try {
                    for (int i = 1; i <= SysConfig.getShareConfigBeans().size(); i++) {
                        String urlDomain = StringUtils.getUrlDomain(failingUrl);
                        if (SysConfig.getDomainIdUrl("" + i).equals(urlDomain) || SysConfig.getDomainIdUrl("" + i) == urlDomain) {
                            view.loadUrl(failingUrl.replace(urlDomain, SysConfig.getIpDomain("" + i)));
                            AppLogger.e("failingUrl" + failingUrl);
                            faild = false;
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                if (faild) {
                    view.loadUrl("file:///android_asset/img/webviewerr/dnserror.html");
                }
            } else if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                view.loadUrl("file:///android_asset/img/webviewerr/timeout.html");
            }
        }

        // Cancelling makes the load fail on any certificate error, so the page is not shown.
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书校验失败时不继续加载
        }

        // Returns true when the URL was handed to another app or handled here, and false to let
        // the WebView load it. The protected hook runs first. canForward is set back to true so
        // that forward can be enabled again after a retry from an error page.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            NorderioWebViewActivity.this.shouldOverrideUrlLoading(view, url);

            try {
                canForward = true;
                // The .apk check comes first, so an http link to an apk leaves the app instead of
                // loading.
                if (url.endsWith(APK_SUFFIX)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("smsto:") || url.startsWith("sms:")) {
                    // Example: sms:123?body=Hi%20there becomes SENDTO on sms:123 with sms_body Hi
                    // there. A decoding error lands in the catch, which returns true.
                    if (url.contains("?body=")) {
                        String uri = url.substring(0, url.indexOf("?body="));
                        String body = url.substring(url.indexOf("?body=") + "?body=".length());
                        body = URLDecoder.decode(body, "UTF-8");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("sms_body", body);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("alipay")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("https")) {
                    NorderioWebViewActivity.this.url = url;
                    return false;
                } else if (url.startsWith("open9kacha")) {
                    StartFromUrlBean startFromUrlBean = SplashActivity.startFromNorderioSchemeUrl(mActivityInstance, Uri.parse(url), null);
                    if (!WineDetailActivity.isSame(mActivityInstance, startFromUrlBean.getWineSimpleDataBean())) {
                        MainTabhostActivity.parseOpenAction(mActivityInstance, startFromUrlBean);
                    }
                    return true;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                AppLogger.e("" + e);
                return true;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // stopLoading stops the whole page load, not just this resource, whenever a resource
            // from that host is requested.
            if (url.contains("googleads.g.doubleclick.net")) {
                view.stopLoading();
            }
        }

        // On the vendor host, a path containing wine with non-blank wine_id and sign parameters
        // opens the native wine detail screen and finishes this activity, unless that wine is
        // already showing. Example: a query of wine_id=5&sign=ab with no year opens wine 5 with a
        // null year.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                URL isKackahref = new URL(url);
                String host = isKackahref.getHost();
                if (host.contains("vendor.example")) {
                    String path = isKackahref.getPath();
                    if (path.contains("wine") || path.contains("Wine")) {
                        Uri uri = Uri.parse(url);
                        String wineid = uri.getQueryParameter("wine_id");
                        String sign = uri.getQueryParameter("sign");
                        String year = uri.getQueryParameter("year");
                        if (!StringUtils.isBlank(wineid) && !StringUtils.isBlank(sign)) {
                            WineSimpleDataBean wineSimpleDataBean = new WineSimpleDataBean();
                            wineSimpleDataBean.setWine_id(wineid);
                            wineSimpleDataBean.setYear(year);
                            wineSimpleDataBean.setSign(sign);
                            if (!WineDetailActivity.isSame(mActivityInstance, wineSimpleDataBean)) {
                                WineDetailActivity.openWineDetaiBySimpleData(mActivityInstance, wineSimpleDataBean, getBaseLoggerBean());
                                finish();
                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Per-page state is reset as each load starts: the captured title and image, the
            // button background and the square share data.
            webviewImageUrl = null;
            mCurrentWebviewTitle = null;
            setEnabled(true);
            progressBar.setVisibility(View.VISIBLE);
            // When StringUtils.checkHost does not match the vendor host, all four share slots get
            // defaults at once, so sharing works even if the page never reports its own data.
            if (!StringUtils.checkHost(url, "vendor")) {
                setEnabled(true);
                String title = view.getTitle();
                shareInfo.put(1, getShareInfo(url, title));
                shareInfo.put(2, getShareInfo(url, title));
                shareInfo.put(3, getShareInfo(url, title));
                shareInfo.put(4, getShareInfo(url, title));
            }
            if (mUrlToSquareBean != null) {
                mUrlToSquareBean.clean();
            }

        }

        // Stops progress and refresh, clears the map and asks the page for share data, updates
        // back and forward and the title, then writes defaults into all four slots. Replies from
        // the page through invoke replace those defaults key by key.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            mWebTitle = title;
            setEnabled(true);
            setWebShareJs(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            boolean canGoBack = view.canGoBack();
            initHeaderBack(canGoBack);
            mPreviewBtn.setEnabled(canGoBack ? true : false);
            // Forward is enabled only if history allows it and no error-page retry has cleared
            // canForward.
            mNextBtn.setEnabled(view.canGoForward() && canForward ? true : false);
            // Titles that Utility.isWebUrlValid accepts are shown as blank.
            mTvTitle.setText(Utility.isWebUrlValid(title) ? "" : title);
            setEnabled(true);
            shareInfo.put(1, getShareInfo(url, title));
            shareInfo.put(2, getShareInfo(url, title));
            shareInfo.put(3, getShareInfo(url, title));
            shareInfo.put(4, getShareInfo(url, title));
        }
    };
    /**
     * Page-controlled switch for pull-to-refresh, set from the bridge. dispatchTouchEvent allows a
     * refresh only when this flag is true and the move is downward.
     */
    private boolean mEnableSwipeByWebControl = true;


    /**
     * Empty hook called first for every URL in shouldOverrideUrlLoading; its outcome does not
     * affect the routing that follows.
     */
    protected void shouldOverrideUrlLoading(WebView view, String url) {

    }

    /**
     * Built during field initialisation on the main thread, so it handles messages there. Bridge
     * methods post to it to reach the WebView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CODE_FOR_JS_POSITION:
                    webView.setScrollY(sy);
                    break;
                case MSG_CODE_FOR_JS_KEY:
                    // Answers the page's key request with keyStr inside a single-quoted JavaScript
                    // string.
                    webView.loadUrl("javascript:callbackfunction(1,'" + keyStr + "')");
                    break;
                case MSG_CODE_RELEASE_WEBVIEW:
                    setEnabled(true);
                    break;
                case MSG_CODE_THIRD_PARTY_IS_EXIST:
                    // msg.obj holds hash|1 or hash|0, built in jsInvoke's clientInstalled command.
                    webView.loadUrl("javascript:callbackfunction('clientInstalled','" + msg.obj.toString() + "')");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Cleared when refresh steps back off an error page, so forward stays disabled and cannot
     * return to the failed page. The next overridden navigation sets it again.
     */
    private boolean canForward = true;
    private String picPath = null;


    /**
     * Share type 10 swallows every key release. Back steps through WebView history first and calls
     * onBackKeyUp only when there is none. Other keys get the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (shareType == 10) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                goBack();
            } else {
                onBackKeyUp();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onPreviewClick(View view) {
        if (webView.canGoBack()) {
            goBack();
        }
    }

    /**
     * Single overridable point for stepping back, used by the back key, the back area and the
     * error-page refresh.
     */
    protected void goBack() {
        webView.goBack();
    }

    public void onNextClick(View view) {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * On a bundled error page, refresh steps back to the page before it instead of reloading the
     * error page, and disables forward. Otherwise the current page reloads. Before any URL is
     * known, nothing happens.
     */
    public void onRefreshClick(View view) {
        String url = webView.getUrl();
        if (url != null) {
            if (url.equals("file:///android_asset/img/webviewerr/error404.html")
                    || url.equals("file:///android_asset/img/webviewerr/default.html")
                    || url.equals("file:///android_asset/img/webviewerr/dnserror.html")
                    || url.equals("file:///android_asset/img/webviewerr/timeout.html")) {
                goBack();
                canForward = false;
            } else {
                webView.reload();
            }
        }
    }

    /**
     * Called from the share button and from the page's command 11 on the bridge thread, so the
     * work moves to the UI thread. It asks the page for share data again without clearing, and
     * opens the dialog only if all four keys are already filled. Replies that arrive after that
     * check do not open it.
     */
    public void onOutClick(View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    setWebShareJs(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!mShareBtn.isEnabled()) {
                    return;
                }
                if (shareInfo.size() == 4) {
                    openJsShare(shareInfo);
                }
            }
        });
    }

    /**
     * Decides on every move whether pull-to-refresh may start: only a gesture that moves down more
     * than sideways allows it. Example: from (100,200) to (130,260), x is 30 and y is 60, so
     * refresh is enabled if the page allows it. At (180,240), 80 > 40, so it is disabled. The
     * event always continues to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActionDownX = event.getRawX();
                mActionDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float mActionMoveX = event.getRawX();
                float mActionMoveY = event.getRawY();
                float x = Math.abs(mActionMoveX - mActionDownX);
                float y = mActionMoveY - mActionDownY;
                if (y > x) {
                    actionPullDown = true;
                } else {
                    actionPullDown = false;
                }
                mSwipeRefreshLayout.setEnabled(mEnableSwipeByWebControl && actionPullDown ? true : false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 请求网页提供分享信息，isToJs 为 true 时先清空已有的分享信息
     *
     * @param isToJs
     */
    public void setWebShareJs(boolean isToJs) {
        if (isToJs) {
            shareInfo.clear();
            mUrlToSquareBean = new ShareUrlToSquareBean();
        }
        // Requests one share slot per call, then the square data. Pages answer through invoke and
        // jsInvoke; pages without these functions leave the map as it was.
        webView.loadUrl("javascript:shareInfo(1)");
        webView.loadUrl("javascript:shareInfo(2)");
        webView.loadUrl("javascript:shareInfo(3)");
        webView.loadUrl("javascript:shareInfo(4)");
        webView.loadUrl("javascript:shareToSquare()");

    }

    public void onCloseClick(View view) {
        onBackKeyUp();
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode, Object parsedObject, String url, String result) {
        super.onFailure(error, msg, requestCode, parsedObject, url, result);
    }

    /**
     * Request code 4 carries a list of short URLs, and only its first entry is read.
     */
    @Override
    public void onSuccess(Object result, int requestCode, Object parsedObject) {
        super.onSuccess(result, requestCode, parsedObject);
        switch (requestCode) {
            case 4:
                List<ShortUrlBean> shortUrls = (List<ShortUrlBean>) result;
                if (!ListUtils.isEmpty(shortUrls)) {
                    ShortUrlBean shortUrlBean = shortUrls.get(0);
                    String url_short = shortUrlBean.getUrl_short();
                    StringUtils.isEmpty(url_short);
                }
                break;
        }
    }

    /***
     * 注册供网页 js 调用的接口对象
     */
    public void invoke() {
        // Each annotated method of this object can be called from the page as window.norderio.
        // They run on the WebView's bridge thread, not the main thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void invoke(int mustBuyKey, int methodKey, String str) {
                AppLogger.i("invoke type: " + mustBuyKey + " shareType: " + methodKey + " value: " + str);
                if (mustBuyKey == 1) {
                    String[] strSplit = str.split("\\|");
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    String imageUrl = strSplit[0];
                    shareInfoBean.setImageUrl(imageUrl);
                    String content = strSplit[1];
                    content = replaceUndefined(content, "");
                    shareInfoBean.setContent(content);
                    shareInfoBean.setTargetUrl(strSplit[2]);
                    String title = strSplit[3];
                    title = replaceUndefined(title, mWebTitle);
                    shareInfoBean.setTitle(title);
                    shareInfo.put(methodKey, shareInfoBean);
                    // For slot 2 the thumbnail is fetched synchronously at 110 by 110; Glide's
                    // blocking get works here because the bridge runs off the main thread. A
                    // failure keeps the previous bitmap.
                    if (methodKey == 2) {
                        try {
                            mShareQQThumb = Glide.with(mActivityInstance)
                                    .load(imageUrl)
                                    .asBitmap()
                                    .into(110, 110)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Once all four slots are present, the main thread restores the share button
                // background.
                if (shareInfo.size() == 4) {
                    handler.sendEmptyMessage(MSG_CODE_RELEASE_WEBVIEW);
                }
            }

            @JavascriptInterface
            public void loadUrlInNewWeb(String url) {
                Utility.openInnerBrowser(mActivityInstance, url);
            }

            @JavascriptInterface
            public String getAndroidAppVersionName() {
                return NordeRioApplication.getInstance().getVersionName();
            }

            // The view change is posted to the UI thread, but the flag is set at once, so the next
            // move in dispatchTouchEvent already respects it.
            @JavascriptInterface
            public void disableSwipeToRefreshInAndroidWebView() {
                if (mSwipeRefreshLayout != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                    });
                    mEnableSwipeByWebControl = false;
                }

            }

            @JavascriptInterface
            public void enableSwipeToRefreshInAndroidWebView() {
                if (mSwipeRefreshLayout != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    });
                    mEnableSwipeByWebControl = true;
                }
            }
            //打开微信小程序
            @JavascriptInterface
            public void launchMiniProgram(String appId, String path, int type) {
                // Passes the page's arguments straight to WXUtils.
                WXUtils.launchMiniProgram(NorderioWebViewActivity.this, appId, path, type);
            }

            // str is a pipe-separated command, and its first part selects the action. Unknown
            // commands are ignored. Several commands read later parts by index, so a command
            // shorter than its form throws.
            @JavascriptInterface
            public void jsInvoke(String str) {

                AppLogger.e("网页js（jsInvoke）传进来的参数:" + str);
                String[] split = str.split("\\|");
                switch (split[0]) {
                    // Answers only when the current URL's domain equals one of the comma-separated
                    // domains configured under id 16, or ends with it as a subdomain. The key is
                    // the upper-case MD5 of userId&sessionId&state plus the mall key, where state
                    // is 1 for login type -1. Example: domains a.com,b.com match shop.b.com
                    // through the .b.com suffix.
                    case "1"://上传KEY
                        String goodDomain = SysConfig.getDomainIdUrl("16");
                        String[] goodDomainUrls = goodDomain.split(",");
                        boolean isHaveGood = false;
                        for (String goodDomainUrl : goodDomainUrls) {
                            String urlDomain = StringUtils.getUrlDomain(url);
                            if (urlDomain.equals(goodDomainUrl) || urlDomain.endsWith("." + goodDomainUrl)
                                    || urlDomain.endsWith("://" + goodDomainUrl)) {
                                isHaveGood = true;
                                break;
                            }
                        }
                        if (isHaveGood) {
                            AccountBean currentAccount = NordeRioApplication.getInstance().getAccountBean();
                            String userId = currentAccount.getUserId();
                            String sessionId = currentAccount.getSessionId();
                            int state = currentAccount.getLoginType() == -1 ? 1 : 0;
                            String s = userId + "&" + sessionId + "&" + state + "&mallkey=YOUR_MALL_KEY";
                            MD5 m = new MD5();
                            s = m.getMD5ofStr(s).toUpperCase();
                            keyStr = s + "|" + userId + "|" + sessionId + "|" + state;
                            handler.sendEmptyMessage(MSG_CODE_FOR_JS_KEY);
                        }
                        break;
                    // The login result comes back in onActivityResult, which reloads the page when
                    // it is OK.
                    case "2"://跳转登陆
                        Intent intent = new Intent(NorderioWebViewActivity.this, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_FOR_LOGIN);
                        break;
                    case "10":
                        finish();
                        break;
                    case "11":
                        onOutClick(null);
                        break;
                    // payrequest|charge shows the progress dialog unless it is already showing,
                    // and starts the app's WXPayEntryActivity with the charge. The
                    // REQUEST_CODE_FOR_PAY result dismisses the dialog.
                    case "payrequest": //支付
                        if (split.length >= 2) {
                            if (!progressIsShowing()) {
                                showProgressCancelFalse();
                            }
                            Intent payintent = new Intent();
                            String packageName = getPackageName();
                            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                            payintent.setComponent(componentName);
                            payintent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", split[1]);
                            startActivityForResult(payintent, REQUEST_CODE_FOR_PAY);
                        }
                        break;
                    // wineInfo|a|b with an optional fourth part; that part becomes the sku id,
                    // which is blank when absent.
                    case "wineInfo": //酒款详情
                        String skuId = "";
                        if (split.length > 3) {
                            skuId = split[3];
                        }
                        Utility.openWineDetail(NorderioWebViewActivity.this, split[1], split[2], skuId, null);
                        break;
                    // Uses a looser domain test than command 1: the URL domain only has to contain
                    // a configured domain. alipay always answers 1. weixin answers from the WeChat
                    // API check, and with a third part of 1 also shows a dialog when the client is
                    // missing. Other client names, or a domain that does not match, get no answer.
                    case "clientInstalled": //询问是否安装
                        AccountBean currentAccount = NordeRioApplication.getInstance().getAccountBean();
                        String domain = SysConfig.getDomainIdUrl("16");
                        String[] domains = domain.split(",");
                        boolean isMyDomainHost = false;
                        for (String shareUrlDomain : domains) {
                            if (StringUtils.getUrlDomain(url).contains(shareUrlDomain)) {
                                isMyDomainHost = true;
                                break;
                            }
                        }
                        if (isMyDomainHost) {
                            String s = currentAccount.getUserId() + "&" + currentAccount.getSessionId() + "&" + (currentAccount.getLoginType() == -1 ? 1 : 0) + "&mallkey=YOUR_MALL_KEY";
                            MD5 m = new MD5();
                            s = m.getMD5ofStr(s).toUpperCase();
                            if (split.length >= 2) {

                                if (split[1].equals("alipay")) {
                                    String result = s + "|1";
                                    Message msg = new Message();
                                    msg.what = MSG_CODE_THIRD_PARTY_IS_EXIST;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                } else if (split[1].equals("weixin")) {
                                    boolean hasInstalled = WXAPIFactory.createWXAPI(NorderioWebViewActivity.this, Constants.getWeixinAppId()).isWXAppInstalled();
                                    if (hasInstalled) {
                                        String result = s + "|1";
                                        Message msg = new Message();
                                        msg.what = MSG_CODE_THIRD_PARTY_IS_EXIST;
                                        msg.obj = result;
                                        handler.sendMessage(msg);
                                    } else {
                                        String result = s + "|0";
                                        Message msg = new Message();
                                        msg.what = MSG_CODE_THIRD_PARTY_IS_EXIST;
                                        msg.obj = result;
                                        handler.sendMessage(msg);
                                        if (split.length >= 3) {
                                            if (split[2].equals("1")) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showMsg("未安装微信", "", "");
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        break;
                    case "baiChuan": //跳转
                        String wid = split[1];
                        BaiChuanUtils.openProduct(NorderioWebViewActivity.this, wid);
                        break;
                    // A new bean replaces the old one before it is filled in the order thumb,
                    // source, URL and name. A short command leaves the later fields empty, and the
                    // exception is only logged.
                    case "shareToSquare":
                        mUrlToSquareBean = new ShareUrlToSquareBean();
                        try {
                            mUrlToSquareBean.setImgurl_thumb(split[1]);
                            mUrlToSquareBean.setImgurl_source(split[2]);
                            mUrlToSquareBean.setUrl(split[3]);
                            mUrlToSquareBean.setName_ch(split[4]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case "cmPay":
                        //CMPay 支付
                        cmPay(split);
                        break;
                    // The command name is matched literally, and the whole split array goes to
                    // WXUtils.
                    case "gh_f1aaa60dcb13": {
                        WXUtils.launchMiniProgram(NorderioWebViewActivity.this, split);
                    }
                    break;
                    default:
                        break;

                }
            }

        }, "norderio");
    }

    /**
     * money is split[1]; exactly 10 selects the first pay code and any other value the second. The
     * outcome arrives later through CMPay.Callback and is reported to the page by payComplete with
     * status 1 or 0.
     */
    public void cmPay(String[] split) {
        final String money = split[1];
        String pid = "";
        if ("10".equals(money)) {
            pid = "YOUR_PAYCODE_1";
        } else {
            pid = "YOUR_PAYCODE_2";
        }
        CMPay.pay(this, pid, new CMPay.Callback() {

            @Override
            public void onSuccess() {
                payComplete(money, 1);
            }

            @Override
            public void onFailure() {
                payComplete(money, 0);
            }
        });
    }

    /**
     * money is inserted unquoted, so the page receives a numeric literal. Example: 10 with success
     * gives javascript:cmPayComplete(10,1).
     */
    public void payComplete(String money, int status) {
        webView.loadUrl(String.format(Locale.getDefault(), "javascript:cmPayComplete(%s,%d)", money, status));
    }

    /**
     * Returns defaultTitle for null, an empty string or any casing of undefined, and content
     * otherwise. Example: UNDEFINED gives the default.
     */
    public static String replaceUndefined(String content, String defaultTitle) {

        return (TextUtils.isEmpty(content) || "undefined".equalsIgnoreCase(content)) ? defaultTitle : content;
    }

    /**
     * Branches by request code, then always passes the result to the superclass and to UMShareAPI
     * so that share callbacks can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_FOR_LOGIN == requestCode) {
            onRefreshClick(null);
        } else if (requestCode == REQUEST_CODE_FOR_PAY) {
            dismissProgressDialog();
            if (resultCode == Activity.RESULT_OK) {
                // Any OK payment result reloads the page first; cancel stops before the dialog,
                // and other results are shown through showMsg.
                String result = data.getExtras().getString("pay_result");
                onRefreshClick(null);
                if (!StringUtils.isBlank(result) && result.equals("cancel")) {
                    return;
                }
                showMsg(result, data.getExtras().getString("error_msg"), data.getExtras().getString("extra_msg"));

            }
        } else if ((requestCode == REQUEST_CODE_FOR_IMG || requestCode == REQUEST_CODE_FOR_COVER) && resultCode != Activity.RESULT_OK) {
            onSelectPicCancel();
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivityInstance).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Besides the normal return, posts EXIT_WEB, which every registered browser instance, this one
     * included, handles by finishing.
     */
    @Override
    public void btnClickReturnBeforeActivity(View v) {
        super.btnClickReturnBeforeActivity(v);
        EventBus.getDefault().post(AppMessageEvent.EXIT_WEB);
    }

    /**
     * Maps the payment results success, fail, cancel and invalid to Chinese messages. Any other
     * title, including blank, is shown as given in a dialog that closes only through its button.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (!StringUtils.isBlank(title)) {
            if (title.equals("success")) {
                str = "支付成功";
            } else if (title.equals("fail")) {

                str = "支付失败";
            } else if (title.equals("cancel")) {

                str = "用户取消支付";
            } else if (title.equals("invalid")) {
                str = "未安装支付客户端";
            }
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(str);
        builder.setNegativeButton(R.string.acmera_flash_hint,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        final CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void openJsShare(Map<Integer, ShareInfoBean> shareInfos) {
        showcontent(shareInfos);
    }

    /**
     * Builds a new dialog on each call and binds slot 1 to Sina, 2 to QQ, 3 to WeChat circle and 4
     * to WeChat friend. Each share button closes the dialog only when the share call reports it
     * started. url is captured once, so later navigation does not change what copy-link and the
     * square button use.
     */
    private void showcontent(final Map<Integer, ShareInfoBean> shareInfos) {
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only a successful share shows a toast; errors and cancels stay silent.
                ToastUtils.show(NorderioWebViewActivity.this, R.string.share_success, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };

        ShareDialog.Builder builder = new ShareDialog.Builder(this);


        final String url = webView.getUrl();
        // Guests go through doLoginIfGuest and the dialog stays open. If the page gave no ready
        // URL and title, the square bean is filled from the WebView title, the captured URL and a
        // favicon.ico path at the URL's scheme and host.
        if (showTaoZui()) {
            builder.setSquareBtnOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean b = doLoginIfGuest();
                    if (b) {
                        return;
                    }
                    if (!mUrlToSquareBean.checkUrlTitleIsReady()) {
                        mUrlToSquareBean.setName_ch(webView.getTitle());
                        mUrlToSquareBean.setUrl(url);
                        try {
                            URL murl = new URL(url);
                            String host = murl.getHost();
                            // Everything before the first occurrence of the host text, plus the
                            // host, forms the origin, so the scheme is kept and the path is
                            // dropped.
                            int i = url.indexOf(host);
                            String head = url.substring(0, i);
                            String domain = head + host;
                            String logo = domain + "/favicon.ico";
                            mUrlToSquareBean.setImgurl_source(logo);
                            mUrlToSquareBean.setImgurl_thumb(logo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = EditSquareMsgActivity.createIntent(mActivityInstance, mUrlToSquareBean);
                    mActivityInstance.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        //新浪分享
        builder.setSinaButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareInfoBean shareInfoBean = shareInfos.get(1);
                UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
                web.setTitle(shareInfoBean.getTitle());
                web.setDescription(shareInfoBean.getContent());
                web.setThumb(new UMImage(NorderioWebViewActivity.this, shareInfoBean.getImageUrl()));
                UMengShareUtil sina = new UMengShareUtil(NorderioWebViewActivity.this);
                sina.setPlatform(SHARE_MEDIA.SINA);
                sina.setCallBack(umShareListener);
                sina.withMedia(web);
                if (sina.share()) {
                    dialog.dismiss();
                }
            }
        });
        //QQ好友
        builder.setQQButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UMengShareUtil qq = new UMengShareUtil(NorderioWebViewActivity.this);
                qq.setPlatform(SHARE_MEDIA.QQ);
                qq.setCallBack(umShareListener);
                ShareInfoBean shareInfoBean = shareInfos.get(2);
                UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
                web.setTitle(shareInfoBean.getTitle());
                web.setDescription(shareInfoBean.getContent());
                String imgUrl = shareInfoBean.getImageUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    if ("https://vendor.example/images/logo.png".equals(imgUrl)) {
                        imgUrl = "icon_9_norderio";
                    }
                }
                // The thumbnail is the bitmap prefetched in invoke for slot 2, or the app icon
                // drawable when none was loaded.
                web.setThumb(mShareQQThumb != null ? new UMImage(NorderioWebViewActivity.this, mShareQQThumb) : new UMImage(NorderioWebViewActivity.this, R.drawable.icon_9_norderio));
                qq.withMedia(web);
                if (qq.share()) {
                    dialog.dismiss();
                }
            }
        });
        //微信好友
        builder.setWxButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (shareWeiXin(shareInfos, umShareListener))
                    dialog.dismiss();
            }
        });
        //微信朋友圈
        builder.setWxqButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (shareWeiXinCircle(shareInfos.get(3), umShareListener)) {
                    dialog.dismiss();
                }
            }
        });
        //复制链接
        builder.setCopyLinkBtn(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The full URL is copied at once and the dialog closes. If the short-link request
                // later returns a non-empty JSON array, the first url_short overwrites the
                // clipboard. Parse or network failures are only logged and leave the long URL in
                // place.
                AppUtil.copyTextToClipboard(mActivityInstance, url);
                dialog.dismiss();
                NorderioApi.getShortLink(url, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String resultStr = responseInfo.result;
                        AppLogger.e("新浪短链接api：" + resultStr);
                        try {
                            JSONArray jsonArray = new JSONArray(resultStr);
                            if (jsonArray.length() > 0) {
                                String short_url = jsonArray.getJSONObject(0)
                                        .getString("url_short");
                                ClipboardManager clipboard = (ClipboardManager)
                                        NordeRioApplication.getInstance()
                                                .getSystemService(CLIPBOARD_SERVICE);
                                clipboard.setText(short_url);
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
                    public void onResponse(Object response, int id) {
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }
                });
            }
        });
        //刷新
        builder.setRefreshListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRefreshClick(null);
                dialog.dismiss();
            }
        });

        // Hook that receives the builder just before create; it does nothing here.
        cardShare(builder);
        ShareDialog shareDialog = builder
                .create();
        shareDialog.show();

    }

    protected void cardShare(ShareDialog.Builder builder) {
    }

    /**
     * Subclasses return false to leave out the square button.
     */
    protected boolean showTaoZui() {
        return true;
    }


    /**
     * Returns whether UMengShareUtil.share reports the share started; the caller closes the dialog
     * only then.
     */
    protected boolean shareWeiXinCircle(ShareInfoBean shareInfoBean, UMShareListener umShareListener) {
        UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
        web.setTitle(shareInfoBean.getTitle());//标题
        web.setDescription(shareInfoBean.getContent());//描述
        web.setThumb(new UMImage(NorderioWebViewActivity.this, shareInfoBean.getImageUrl()));
        UMengShareUtil weiXin = new UMengShareUtil(NorderioWebViewActivity.this);
        weiXin.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        weiXin.setCallBack(umShareListener);
        weiXin.withMedia(web);
        return weiXin.share();

    }

    /**
     * Reads slot 4 and returns the same started flag as the circle share.
     */
    protected boolean shareWeiXin(Map<Integer, ShareInfoBean> shareInfos, UMShareListener umShareListener) {
        ShareInfoBean shareInfoBean = shareInfos.get(4);
        UMWeb web = new UMWeb(shareInfoBean.getTargetUrl());
        web.setTitle(shareInfoBean.getTitle());//标题
        web.setDescription(shareInfoBean.getContent());//描述
        web.setThumb(new UMImage(NorderioWebViewActivity.this, shareInfoBean.getImageUrl()));
        UMengShareUtil weiXin = new UMengShareUtil(NorderioWebViewActivity.this);
        weiXin.setPlatform(SHARE_MEDIA.WEIXIN);
        weiXin.setCallBack(umShareListener);
        weiXin.withMedia(web);
        return weiXin.share();

    }

    /**
     * WebView pause and resume follow the activity, so the page's processing pauses while the
     * activity is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }


    /**
     * A null uri returns without answering either callback. Otherwise the single-Uri callback is
     * answered first if it is set, else the array one with a one-element array, and the answered
     * callback is cleared.
     */
    @Override
    public void handleTakePicture(String filePath, Uri uri) {
        if (uri == null)
            return;
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        } else if (mValueCallback != null)

        {
            Uri result = uri;
            Uri[] results = new Uri[]{result};
            if (results[0] != null) {
                mValueCallback.onReceiveValue(results);
            }
            mValueCallback = null;
        }
    }

    /**
     * Item clicks go to this activity as its DialogInterface.OnClickListener, which it inherits.
     * Backing out of the dialog cancels the pending file callback.
     */
    public void selectPicSrc() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this)
                .setTitle("请选择图片：")
                .setItems(R.array.select_wine_pictrue, this);
        listDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onSelectPicCancel();
            }
        });
        listDialog.show();
    }


    /**
     * Answering with null lets the WebView open a chooser again later.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (norderioWebViewActivity == this) {
            norderioWebViewActivity = null;
        }
    }
}
