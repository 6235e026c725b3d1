/*
 * Shows foreign price pages for one wine as three WebViews in a swipeable pager, loading three
 * URLs taken from the WineDetailBean passed in EXTRA_DATA. Each page is inflated from the same
 * layout and has its own loading overlay, which that page's progress callback hides or shows
 * again. The three tab icons and the pager stay in step: a tab click sets the pager's page, and
 * each page change restyles all three tabs through setstat. A shared WebViewClient keeps followed
 * links in the current page with the same extra headers and answers one ad host with an empty
 * body. The back key first steps back in the visible page's history, and a help dialog appears on
 * its own only on the first visit.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.adapter.MyViewPageAdapter;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomViewPager;
import com.norderio.ui.widget.MyWebView;
import com.norderio.ui.widget.ZProgressHUD;
import com.norderio.utils.AppUtil;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WineForeignPriceActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.fprice_viewpager)
    private CustomViewPager viewpager;
    @ViewInject(R.id.fp_img1)
    private ImageView fp_img1;
    @ViewInject(R.id.fp_line1)
    private TextView fp_line1;
    @ViewInject(R.id.fp_img2)
    private ImageView fp_img2;
    @ViewInject(R.id.fp_line2)
    private TextView fp_line2;
    @ViewInject(R.id.fp_img3)
    private ImageView fp_img3;
    @ViewInject(R.id.fp_line3)
    private TextView fp_line3;
    @ViewInject(R.id.fp_name_tv)
    private TextView fp_name_tv;
    @ViewInject(R.id.fp_detailed_tv)
    private TextView fp_detailed_tv;
    @ViewInject(R.id.fp_price_help)
    private LinearLayout fp_price_help;
    private MyWebView web1;
    private LinearLayout loadLayout1;
    private MyWebView web2;
    private LinearLayout loadLayout2;
    private MyWebView web3;
    private LinearLayout loadLayout3;
    private ImageView iv_rota1;
    private ImageView iv_rota2;
    private ImageView iv_rota3;

    private WineDetailBean wineDetailDataBean = null;
    /**
     * Intent key under which the caller passes the WineDetailBean; without it the screen closes at
     * once.
     */
    public static String EXTRA_DATA = "extradata";
    /**
     * Pager pages in tab order: indexes 0, 1 and 2 must match fp_img1 to fp_img3 and the cases in
     * setstat and onKeyUp.
     */
    private List<View> listviews = new ArrayList<>();
    /**
     * Headers sent with the three first loads and with every link followed through webViewClient.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Preference key that is set to true once the price tips dialog has been shown.
     */
    public static final String HAVE_COMMING = "have_comming";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreignprice);
        ViewUtils.inject(this);
        init();
    }


    private void init() {
        title.setText(R.string.foreign_price_title);
        // 点击事件
        fp_img1.setOnClickListener(this);
        fp_img2.setOnClickListener(this);
        fp_img3.setOnClickListener(this);
        fp_price_help.setOnClickListener(this);

        wineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(EXTRA_DATA);
        // A missing bean ends the activity before any WebView is created, so the web and spinner
        // fields stay null.
        if (wineDetailDataBean == null) {
            onBackKeyUp();
            finish();
            return;
        }

        // Three separate inflations of one layout give each page its own WebView, loading text and
        // spinner, each looked up inside that page's view.
        View view1 = View.inflate(this, R.layout.item_webview, null);
        View view2 = View.inflate(this, R.layout.item_webview, null);
        View view3 = View.inflate(this, R.layout.item_webview, null);

        web1 = (MyWebView) view1.findViewById(R.id.item_mywebview);
        web2 = (MyWebView) view2.findViewById(R.id.item_mywebview);
        web3 = (MyWebView) view3.findViewById(R.id.item_mywebview);

        TextView tv1 = (TextView) view1.findViewById(R.id.tv_progress_dialog_message);
        iv_rota1 = (ImageView) view1.findViewById(R.id.iv_progress_dialog_spinner_rote);
        loadLayout1 = (LinearLayout) view1.findViewById(R.id.linear_progress_dialog);
        tv1.setText(R.string.loadings);
        // The spinner starts rotating at once, before any load begins; setstat restarts it when
        // its page is selected.
        iv_rota1.startAnimation(ZProgressHUD.mRotateAnimation);

        TextView tv2 = (TextView) view2.findViewById(R.id.tv_progress_dialog_message);
        iv_rota2 = (ImageView) view2.findViewById(R.id.iv_progress_dialog_spinner_rote);
        loadLayout2 = (LinearLayout) view2.findViewById(R.id.linear_progress_dialog);
        tv2.setText(R.string.loadings);
        iv_rota2.startAnimation(ZProgressHUD.mRotateAnimation);

        TextView tv3 = (TextView) view3.findViewById(R.id.tv_progress_dialog_message);
        iv_rota3 = (ImageView) view3.findViewById(R.id.iv_progress_dialog_spinner_rote);
        loadLayout3 = (LinearLayout) view3.findViewById(R.id.linear_progress_dialog);
        tv3.setText(R.string.loadings);
        iv_rota3.startAnimation(ZProgressHUD.mRotateAnimation);

        // One client serves all three views, so link handling and ad blocking are the same on
        // every page.
        web1.setWebViewClient(webViewClient);
        web2.setWebViewClient(webViewClient);
        web3.setWebViewClient(webViewClient);
        web1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The overlay is hidden once progress reaches 90 and is shown again only when a
                // new load drops progress to 30 or below; values from 31 to 89 leave it as it is.
                // For example, 20 then 95 hides it, and a later 10 brings it back.
                if (newProgress >= 90) {
                    loadLayout1.setVisibility(View.GONE);
                } else if (newProgress <= 30) {
                    if (loadLayout1.getVisibility() == View.GONE)
                        loadLayout1.setVisibility(View.VISIBLE);
                }

            }
        });
        web2.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 90) {
                    loadLayout2.setVisibility(View.GONE);
                } else if (newProgress <= 30) {
                    if (loadLayout2.getVisibility() == View.GONE)
                        loadLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
        web3.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 90) {
                    loadLayout3.setVisibility(View.GONE);
                } else if (newProgress <= 30) {
                    if (loadLayout3.getVisibility() == View.GONE)
                        loadLayout3.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both headers carry the same value and go with each of the three first loads.
        extraHeaders.put("Referer", "winelabel.example");
        extraHeaders.put("URL_REFERER", "winelabel.example");

        // The three URLs fill pages 0, 1 and 2 in the same order as the tab icons.
        web1.loadUrl(wineDetailDataBean.getWsearcher_url(), extraHeaders);
        web2.loadUrl(wineDetailDataBean.getSnooth_url(), extraHeaders);
        web3.loadUrl(wineDetailDataBean.getCtracker_url(), extraHeaders);

        listviews.add(view1);
        listviews.add(view2);
        listviews.add(view3);

        viewpager.setAdapter(new MyViewPageAdapter(listviews));
        // Only onPageSelected does work; setstat runs only on page changes, so the tabs' look
        // before the first swipe or click is not set here.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setstat(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //提示语只提示一次
        if (!PreferencesUtils.getBoolean(this, HAVE_COMMING)) {
            // Shown on its own only while the preference is false; the help panel can still open
            // it at any time through onClick.
            showPriceTipsDialog();
        }

    }

    /**
     * 价格对比帮助
     */
    private void showPriceTipsDialog() {
        // The flag is written before the dialog appears, so the dialog counts as seen however it
        // is closed.
        PreferencesUtils.putBoolean(this, HAVE_COMMING, true);
        // The first button only dismisses; the second dismisses and then opens a fixed explanation
        // page in the app's inner browser.
        showDialogWithMsgGravity(R.string.price_explain,
                R.string.foreign_price_tip, 3, R.string.acmera_flash_hint,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        dialogInterface.dismiss();
                    }
                }, R.string.more_explain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        dialogInterface.dismiss();
                        Utility.openInnerBrowser(WineForeignPriceActivity.this, "https://m.winelabel.example/iims/html/e954d51f-59ed-4797-967b-8b7db075f420app.html");
                    }
                }
        );
    }

    WebViewClient webViewClient = new WebViewClient() {
        // Returning true tells the WebView the load is handled here; the URL is loaded again in
        // the same view with extraHeaders, so followed links keep those headers.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 直接加载
            webView.loadUrl(url, extraHeaders);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Ad resources get an empty response, so only they are skipped and the page still loads.
            if (url.contains("googleads.g.doubleclick.net")) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            // Every other URL falls through to the default, so the WebView fetches it normally.
            return super.shouldInterceptRequest(webView, url);
        }
    };

    /**
     * 刷新图标选中状态
     *
     * @param n 选中编号
     */
    private void setstat(int n) {
        // Selected tabs get 6dp of padding and unselected ones 9dp, so the selected icon draws
        // larger in the same box; dip2px turns these values into pixels for the screen density.
        int padingthit = AppUtil.dip2px(this, 6f);
        int padingting = AppUtil.dip2px(this, 9f);
        // Each of the three blocks gives its own tab either the selected or the unselected style,
        // so n from 0 to 2 leaves exactly one tab selected and any other n leaves none. Only the
        // selected block changes the name and detail texts.
        if (n == 0) {
            fp_name_tv.setText(R.string.winesearcher);
            fp_detailed_tv.setText(R.string.foreign_wine_search);
            fp_img1.setBackgroundColor(AppUtil.getRColor(R.color.white));
            fp_img1.setImageResource(R.drawable.searcher_icon_sel);
            fp_img1.setPadding(padingthit, padingthit, padingthit, padingthit);
            fp_line1.setVisibility(View.VISIBLE);
            // Restarts the rotation on the spinner of the page just selected.
            iv_rota1.startAnimation(ZProgressHUD.mRotateAnimation);
        } else {
            fp_img1.setBackgroundColor(AppUtil.getRColor(R.color.transparent));
            fp_img1.setImageResource(R.drawable.searcher_icon_nor);
            fp_img1.setPadding(padingting, padingting, padingting, padingting);
            fp_line1.setVisibility(View.INVISIBLE);
        }
        if (n == 1) {

            fp_name_tv.setText(R.string.snooth);
            fp_detailed_tv.setText(R.string.foreign_snooth);
            fp_img2.setBackgroundColor(AppUtil.getRColor(R.color.white));
            fp_img2.setImageResource(R.drawable.snooth_icon_sel);
            fp_img2.setPadding(padingthit, padingthit, padingthit, padingthit);
            fp_line2.setVisibility(View.VISIBLE);
            iv_rota2.startAnimation(ZProgressHUD.mRotateAnimation);
        } else {
            fp_img2.setBackgroundColor(AppUtil.getRColor(R.color.transparent));
            fp_img2.setImageResource(R.drawable.snooth_icon_nor);
            fp_img2.setPadding(padingting, padingting, padingting, padingting);
            fp_line2.setVisibility(View.INVISIBLE);
        }
        if (n == 2) {
            fp_name_tv.setText(R.string.cellar_tracker);
            fp_detailed_tv.setText(R.string.foreign_tarcker);
            fp_img3.setBackgroundColor(AppUtil.getRColor(R.color.white));
            fp_img3.setImageResource(R.drawable.cellar_icon_sel);
            fp_img3.setPadding(padingthit, padingthit, padingthit, padingthit);
            fp_line3.setVisibility(View.VISIBLE);
            iv_rota3.startAnimation(ZProgressHUD.mRotateAnimation);
        } else {
            fp_img3.setBackgroundColor(AppUtil.getRColor(R.color.transparent));
            fp_img3.setImageResource(R.drawable.cellar_icon_nor);
            fp_img3.setPadding(padingting, padingting, padingting, padingting);
            fp_line3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // When the page changes, setCurrentItem triggers onPageSelected, which restyles the tabs,
        // so this method only moves the pager.
        switch (v.getId()) {
            case R.id.fp_img1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.fp_img2:
                viewpager.setCurrentItem(1);
                break;
            case R.id.fp_img3:
                viewpager.setCurrentItem(2);
                break;
            case R.id.fp_price_help:
                showPriceTipsDialog();
                break;
        }
    }

    /**
     * 处理回退事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first walks the visible page's own history; only when that page cannot go back does
        // the event reach the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            switch (viewpager.getCurrentItem()) {
                case 0:
                    if (web1.canGoBack()) {
                        web1.goBack();
                        return true;
                    }
                    break;
                case 1:
                    if (web2.canGoBack()) {
                        web2.goBack();
                        return true;
                    }
                    break;
                case 2:
                    if (web3.canGoBack()) {
                        web3.goBack();
                        return true;
                    }
                    break;
            }
        }
        // Other keys, and back on a page that has no earlier history, get the default handling.
        return super.onKeyUp(keyCode, event);
    }

}
