/*
 * Lets the user pick one of three share modes for a wine (0 screenshot of a web page, 1 wine
 * label, 2 web page), preview it, and then share it through the UMeng share SDK or save it as a
 * JPEG. initView reads the intent extras, starts in label mode and blurs Utility.bitmap on a
 * worker thread; handler message 5 applies the blur and chains to message 1, which fills the label
 * preview. Picking mode 0 or 2 with no cached capture calls Loadingweb. The WebView loads the page
 * twice, then posts message 4, which captures it into the static bitmap and snapshots
 * share_web_layout into bitmaps. The field shateTag holds the current mode, and onClick, the
 * handler and the share calls all read it.
 */
package com.norderio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Constants;
import com.norderio.utils.ImageBlur;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ortiz.touch.TouchImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class WineDetailshareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: the WineSimpleDataBean supplies wine_name and wine_name_en for the label
     * preview. The WineDetailBean supplies the page URL to load, plus the wine id and share URL
     * reported after a web-page share.
     */
    public static final String WINE_SIMPLE_DATAS = "wine_simple_datas";
    public static final String WINE_DETAIL_DATA = "wine_Detail_Data";

    @ViewInject(R.id.header_stauts_bar)
    private TextView header_stauts_bar;
    @ViewInject(R.id.wine_img)
    private ImageView wine_img;
    @ViewInject(R.id.explain)
    private TextView explain;
    @ViewInject(R.id.share_sina)
    private ImageView share_sina;
    @ViewInject(R.id.share_btn)
    private TextView share_btn;
    @ViewInject(R.id.share_cancel)
    private TextView share_cancel;
    @ViewInject(R.id.share_wx)
    private ImageView share_wx;
    @ViewInject(R.id.share_wxq)
    private ImageView share_wxq;
    @ViewInject(R.id.share_QQ)
    private ImageView share_QQ;
    @ViewInject(R.id.network_refresh)
    private Button network_refresh;
    @ViewInject(R.id.save_btn)
    private Button save_btn;
    @ViewInject(R.id.detail_webview)
    private WebView detail_webview;
    @ViewInject(R.id.progress_lay)
    private RelativeLayout progress_lay;
    @ViewInject(R.id.share_progress_dialog)
    private ImageView share_progress_dialog;
    @ViewInject(R.id.share_progress_text)
    private TextView share_progress_text;
    @ViewInject(R.id.title)
    private TextView header_title;
    @ViewInject(R.id.share_web)
    public LinearLayout share_web;
    @ViewInject(R.id.wine_search_foreign)
    private LinearLayout wine_search_foreign;
    @ViewInject(R.id.screenshot_img)
    private ImageView screenshot_img;
    @ViewInject(R.id.screenshot_text)
    private TextView screenshot_text;
    @ViewInject(R.id.winelabel_img)
    private ImageView winelabel_img;
    @ViewInject(R.id.winelabel_text)
    private TextView winelabel_text;
    @ViewInject(R.id.webpage_img)
    private ImageView webpage_img;
    @ViewInject(R.id.webpage_text)
    private TextView webpage_text;
    @ViewInject(R.id.screenshot)
    private LinearLayout screenshot;
    @ViewInject(R.id.winelabel)
    private LinearLayout winelabel;
    @ViewInject(R.id.webpage)
    private LinearLayout webpage;
    @ViewInject(R.id.share_img1)
    private ImageView share_img1;
    @ViewInject(R.id.share_img2)
    private ImageView share_img2;
    @ViewInject(R.id.share_labe_one)
    private TextView share_labe_one;
    @ViewInject(R.id.share_labe_two)
    private TextView share_labe_two;
    @ViewInject(R.id.share_labe_lay)
    private RelativeLayout share_labe_lay;
    @ViewInject(R.id.share_dome_one)
    private ImageView share_dome_one;
    @ViewInject(R.id.share_types)
    private RelativeLayout share_type;
    @ViewInject(R.id.web_pic_layout)
    private RelativeLayout web_pic_layout;
    /**
     * Zoomable preview for the screenshot mode; handler case 4 resets its zoom to 1 each time it
     * shows a new capture.
     */
    @ViewInject(R.id.share_dome_bg)
    private TouchImageView share_dome_bg;
    @ViewInject(R.id.share_dome_bg_two)
    private ImageView share_dome_bg_two;
    @ViewInject(R.id.btn_back)
    private View btn_back;
    @ViewInject(R.id.web_pic)
    private ImageView web_pic;
    @ViewInject(R.id.share_icon_layout)
    private LinearLayout share_icon_layout;
    @ViewInject(R.id.share_type_icon)
    private RelativeLayout share_type_icon;
    @ViewInject(R.id.share_icom_right)
    private ImageView share_icom_right;
    @ViewInject(R.id.share_web_layout)
    private RelativeLayout share_web_layout;
    private boolean isloaded = true;
    Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    int ROTATION_ANIMATION_DURATION = 1200;
    /**
     * Both arrays are indexed by share mode 0..2: shareChoose gives the chosen tab its selected
     * icon and the other two their normal icons.
     */
    int[] shareImagePresse = new int[]{R.drawable.share_pic_icon_sel, R.drawable.share_lable_icon_sel, R.drawable.share_details_icon_sel};
    int[] shareImage = new int[]{R.drawable.share_pic_icon_nor, R.drawable.share_lable_icon_nor, R.drawable.share_details_icon_nor};

    /**
     * Current mode: 0 screenshot, 1 label, 2 web page. It starts at 1 to match initView, and each
     * tab handler in onClick sets it after updating the views.
     */
    private int shateTag = 1;
    /**
     * Set the first time the page reports 100% progress, when a single reload is triggered. It is
     * never cleared, so a later Loadingweb from network_refresh goes straight to capture at 100%.
     */
    private boolean isreloadweb = false;
    /**
     * Set by the WebViewClient on a timeout or host-lookup error; while true, reaching 100% shows
     * share_web instead of posting a capture. network_refresh clears it.
     */
    private boolean isnetworkerror = false;
    private boolean isbitmapnull = false;
    private int progress = 0;

    /**
     * Fresh WebView capture made by savepic, kept apart from the static bitmap; onDestroy recycles
     * it.
     */
    private Bitmap printsceenBitmap = null;
    /**
     * Snapshot of share_web_layout shown in web-page mode. Handler case 4 creates it only while it
     * is null, so it is taken once per activity.
     */
    private Bitmap bitmaps = null;
    private WineSimpleDataBean mWineSimpleDataBean = null;
    private WineDetailBean wineDetailDataBean = null;
    /**
     * Full WebView content captured in handler case 4. Being static, it is a single value for the
     * class. It serves as the screenshot preview and the tag 2 share image, and its null check in
     * onClick decides whether the page must be loaded. onDestroy recycles and clears it.
     */
    public static Bitmap bitmap = null;
    /**
     * Image URL from the intent, passed on to PersonalityLabelActivity unchanged.
     */
    private String imgUrl = null;
    private boolean isclick = false;
    /**
     * Path of the last JPEG written by savepic; the second press of save_btn opens it in a viewer.
     */
    private String savePicPath;

    /**
     * Created as a field with the no-argument constructor, so it is bound to the looper of the
     * thread constructing the activity, the main thread. The worker thread and the delayed capture
     * therefore touch views only through here.
     */
    Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Drawable dr = (Drawable) msg.obj;
                    break;
                // Fills the label preview only if the user is still in label mode when the message
                // arrives; an empty Chinese or English name hides its TextView instead of showing
                // blank text.
                case 1:
                    if (shateTag == 1) {
                        share_dome_one.setImageBitmap(Utility.bitmap);
                        share_labe_lay.setVisibility(View.VISIBLE);
                        if (!mWineSimpleDataBean.wine_name.equals("")) {
                            share_labe_one.setText(mWineSimpleDataBean.wine_name);
                        } else {
                            share_labe_one.setVisibility(View.GONE);
                        }
                        if (!mWineSimpleDataBean.wine_name_en.equals("")) {
                            share_labe_two.setText(mWineSimpleDataBean.wine_name_en);
                        } else {
                            share_labe_two.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Posted 1000 ms after the reloaded page reaches 100%. It captures the whole page
                // into bitmap, and takes the layout snapshot only on the first successful capture.
                case 4:
                    dismissProgressDialog();
                    bitmap = getBitmapByWebView(WineDetailshareActivity.this, detail_webview);
                    if (bitmaps == null) {
                        if (null != bitmap) {
                            bitmaps = getBitmapByView(share_web_layout);
                        }
                    }
                    // The preview follows the mode at delivery time, because the user may switch
                    // tabs during the delay; in label mode (1) nothing is shown.
                    if (share_type.getVisibility() == View.VISIBLE) {
                        if (shateTag == 0) {
                            share_dome_bg.setVisibility(View.VISIBLE);
                            share_dome_bg.setImageBitmap(bitmap);
                            share_dome_bg.setZoom(1);
                        } else if (shateTag == 2) {
                            web_pic.setImageBitmap(bitmaps);
                            web_pic_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Result of blurredPicture(5): the Drawable was built off the main thread and is
                // applied here, and then message 1 fills the label in over the blurred background.
                case 5:
                    dismissProgressDialog();
                    Drawable dw = (Drawable) msg.obj;
                    share_dome_bg_two.setBackground(dw);
                    handler.sendEmptyMessage(1);//load the shares pic
                    break;
            }
        }
    };

    /**
     * The order matters: inflate the layout, inject the views, then run initView, which uses the
     * injected fields.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_detail_share);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * Reads the intent extras, wires every clickable view to onClick and shows the label mode. The
     * non-cancellable progress dialog stays up until handler case 5 dismisses it.
     */
    public void initView() {
        btn_back.setVisibility(View.GONE);
        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra(WINE_SIMPLE_DATAS);
        wineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(WINE_DETAIL_DATA);
        imgUrl = getIntent().getStringExtra(PersonalityLabelActivity.EXTRA_IMGURL);
        header_title.setText(wineDetailDataBean.getShareImgUrl());
        header_stauts_bar.setVisibility(View.GONE);
        AppUtil.umengCustom(mActivityInstance, "10015");
        share_sina.setOnClickListener(this);
        share_QQ.setOnClickListener(this);
        share_wx.setOnClickListener(this);
        share_wxq.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        network_refresh.setOnClickListener(this);
        screenshot.setOnClickListener(this);
        winelabel.setOnClickListener(this);
        webpage.setOnClickListener(this);
        share_cancel.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        share_type.setOnClickListener(this);
        share_dome_bg.setOnClickListener(this);
        web_pic.setOnClickListener(this);
        // shareChoose(1) only restyles the tabs; shateTag must be set alongside it, or the handler
        // and share buttons would act on a stale mode.
        shareChoose(1);
        shateTag = 1;
        share_web.setVisibility(View.GONE);
        share_btn.setText(getResources().getString(R.string.next));
        share_type.setVisibility(View.VISIBLE);
        share_type_icon.setVisibility(View.VISIBLE);
        share_dome_bg_two.setVisibility(View.VISIBLE);
        web_pic_layout.setVisibility(View.GONE);
        share_dome_one.setVisibility(View.VISIBLE);
        share_icon_layout.setVisibility(View.GONE);
        showProgressCancelFalse();
        // The 5 becomes the message's what, so the blurred result is handled by case 5 of the
        // handler.
        blurredPicture(5);
    }

    /**
     * Configures the WebView and loads the share image URL. Completion is not returned but comes
     * through the WebChromeClient progress callback, which eventually posts handler message 4.
     */
    public void Loadingweb() {
        showProgressCancelFalseString(getResources().getString(R.string.loading_now));
        WebSettings webSettings = detail_webview.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.0; zh-CN; MI-ONEPlus) AppleWebKit/534.13 (KHTML, like Gecko) NorderioBrowser/5.9 Mobile Safari/534.13");
        detail_webview.getSettings().setJavaScriptEnabled(true);
        detail_webview.getSettings().setDomStorageEnabled(true);
        detail_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        detail_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        detail_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        detail_webview.getSettings().setAllowFileAccess(true);
        // -1 is WebSettings.LOAD_DEFAULT, the normal cache behaviour.
        detail_webview.getSettings().setCacheMode(-1);
        detail_webview.setSoundEffectsEnabled(true);
        detail_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        detail_webview.loadUrl(wineDetailDataBean.getShareImgUrl());
        // Only timeout and host-lookup errors are handled: both hide the two previews, show
        // share_web, close the dialog and set isnetworkerror; other error codes fall through to
        // the default behaviour.
        detail_webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorCode == ERROR_TIMEOUT) {
                    share_dome_bg.setVisibility(View.GONE);
                    web_pic_layout.setVisibility(View.GONE);
                    isnetworkerror = true;
                    share_web.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                } else if (errorCode == ERROR_HOST_LOOKUP) {
                    web_pic_layout.setVisibility(View.GONE);
                    share_dome_bg.setVisibility(View.GONE);
                    share_web.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                    isnetworkerror = true;
                }
            }
        });
        // Trace: the first 100% reloads the page and sets isreloadweb. The next 100% with no error
        // posts message 4 after 1000 ms, and with an error it shows share_web. Every later 100%
        // report with no error posts another message 4.
        detail_webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress = newProgress;
                if (progress >= 100) {
                    if (!isreloadweb) {//load the page a second time
                        detail_webview.reload();
                        isloaded = false;
                        isreloadweb = true;
                    } else if (!isnetworkerror) {
                        handler.sendEmptyMessageDelayed(4, 1000);
                        share_web.setVisibility(View.GONE);
                    } else if (isnetworkerror) {
                        share_web.setVisibility(View.VISIBLE);
                    }
                } else if (progress > 1) {
                    SetDialogString("拼命加载中，请稍后");
                }
            }
        });
    }

    /**
     * Purely visual: highlights tab shareType, greys out the other two and sets the explanation
     * text. It leaves shateTag alone, and values outside 0..2 change nothing.
     */
    private void shareChoose(int shareType) {
        switch (shareType) {
            case 0:
                screenshot_img.setImageResource(shareImagePresse[0]);
                screenshot_text.setTextColor(getResources().getColor(R.color.norderio_ietm_state_2));
                winelabel_img.setImageResource(shareImage[1]);
                winelabel_text.setTextColor(getResources().getColor(R.color.sharecolor));
                webpage_img.setImageResource(shareImage[2]);
                webpage_text.setTextColor(getResources().getColor(R.color.sharecolor));
                explain.setText(getResources().getString(R.string.screenshots));
                break;
            case 1:
                screenshot_img.setImageResource(shareImage[0]);
                screenshot_text.setTextColor(getResources().getColor(R.color.sharecolor));
                winelabel_img.setImageResource(shareImagePresse[1]);
                winelabel_text.setTextColor(getResources().getColor(R.color.norderio_ietm_state_2));
                webpage_img.setImageResource(shareImage[2]);
                webpage_text.setTextColor(getResources().getColor(R.color.sharecolor));
                explain.setText(getResources().getString(R.string.winelabel));
                break;
            case 2:
                screenshot_img.setImageResource(shareImage[0]);
                screenshot_text.setTextColor(getResources().getColor(R.color.sharecolor));
                winelabel_img.setImageResource(shareImage[1]);
                winelabel_text.setTextColor(getResources().getColor(R.color.sharecolor));
                webpage_img.setImageResource(shareImagePresse[2]);
                webpage_text.setTextColor(getResources().getColor(R.color.norderio_ietm_state_2));
                explain.setText(getResources().getString(R.string.webpages));
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each platform button follows the same rule: mode 2 shares the web page (tag 1), mode
            // 0 shares the captured image (tag 2), and mode 1 shares nothing. Each branch first
            // logs its own UMeng custom event.
            case R.id.share_sina:
                if (shateTag == 2) {
                    AppUtil.umengCustom(mActivityInstance, "10024");
                    shareConten(SHARE_MEDIA.SINA, 1);
                } else if (shateTag == 0) {
                    AppUtil.umengCustom(mActivityInstance, "10016");
                    shareConten(SHARE_MEDIA.SINA, 2);
                }
                break;
            // Retries after a network error; isreloadweb is already true, so this load skips the
            // extra reload.
            case R.id.network_refresh:
                isnetworkerror = false;
                Loadingweb();
                break;
            // Modes 0 and 2 swap the tab row for the share icon row, and only mode 0 shows the
            // save button. Mode 1 hands off to PersonalityLabelActivity with the image URL and the
            // detail bean.
            case R.id.share_btn:
                switch (shateTag) {
                    case 0://to share screenshot
                        share_type_icon.setVisibility(View.GONE);
                        share_icon_layout.setVisibility(View.VISIBLE);
                        save_btn.setVisibility(View.VISIBLE);
                        share_btn.setVisibility(View.GONE);
                        share_icom_right.setVisibility(View.GONE);
                        share_cancel.setText(getResources().getString(R.string.laber_return));
                        break;
                    case 1://to personal labe view
                        Intent intent = new Intent(this, PersonalityLabelActivity.class);
                        intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, imgUrl);
                        intent.putExtra(PersonalityLabelActivity.EXTRA_WINE_DATE, wineDetailDataBean);
                        startActivity(intent);
                        break;
                    case 2://to share webpage
                        share_type_icon.setVisibility(View.GONE);
                        share_icon_layout.setVisibility(View.VISIBLE);
                        save_btn.setVisibility(View.GONE);
                        share_btn.setVisibility(View.GONE);
                        share_icom_right.setVisibility(View.GONE);
                        share_cancel.setText(getResources().getString(R.string.laber_return));
                        break;
                }
                break;
            // Leaves the icon row if it is showing, otherwise closes the activity; the save button
            // is made visible in both cases.
            case R.id.share_cancel:
                share_cancel.setText(getResources().getString(R.string.cancel));
                if (share_icon_layout.getVisibility() == View.VISIBLE) {
                    shareCancel();
                } else {
                    this.finish();
                }
                save_btn.setVisibility(View.VISIBLE);
                break;
            // The button text acts as state. While it reads label_share_save, a press saves. A
            // successful save changes the text, so the next press opens savePicPath in an image
            // viewer instead, until shareCancel restores the text.
            case R.id.save_btn:
                if (save_btn.getText().toString().equals(AppUtil.getRString(R.string.label_share_save))) {
                    savepic();
                    AppUtil.umengCustom(mActivityInstance, "10020");
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(new File(savePicPath));
                    intent.setDataAndType(uri, "image/*");
                    startActivity(intent);
                }
                break;
            case R.id.share_wx:
                if (shateTag == 2) {
                    AppUtil.umengCustom(mActivityInstance, "10023");
                    shareConten(SHARE_MEDIA.WEIXIN, 1);
                } else if (shateTag == 0) {
                    AppUtil.umengCustom(mActivityInstance, "10019");
                    shareConten(SHARE_MEDIA.WEIXIN, 2);
                }
                break;
            case R.id.share_wxq:
                if (shateTag == 2) {
                    AppUtil.umengCustom(mActivityInstance, "10022");
                    shareConten(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                } else if (shateTag == 0) {
                    AppUtil.umengCustom(mActivityInstance, "10018");
                    shareConten(SHARE_MEDIA.WEIXIN_CIRCLE, 2);
                }
                break;
            case R.id.share_QQ:
                if (shateTag == 2) {
                    AppUtil.umengCustom(mActivityInstance, "10021");
                    shareConten(SHARE_MEDIA.QQ, 1);
                } else if (shateTag == 0) {
                    AppUtil.umengCustom(mActivityInstance, "10017");
                    shareConten(SHARE_MEDIA.QQ, 2);
                }
                break;
            // Reuses the cached capture if there is one, otherwise loads the page; handler case 4
            // later shows the capture if the mode is still 0.
            case R.id.screenshot:
                share_btn.setText(getResources().getString(R.string.wine_detail_bottom_share));
                share_dome_one.setVisibility(View.GONE);
                if (bitmap == null) {
                    Loadingweb();
                } else {
                    share_dome_bg.setImageBitmap(bitmap);
                    share_dome_bg.setVisibility(View.VISIBLE);
                }
                web_pic_layout.setVisibility(View.GONE);
                share_dome_bg_two.setVisibility(View.GONE);
                shareChoose(0);
                share_labe_lay.setVisibility(View.GONE);
                shateTag = 0;
                break;
            // Restores the label preview directly from the bean names and Utility.bitmap, without
            // waiting for any message.
            case R.id.winelabel:
                share_web.setVisibility(View.GONE);
                share_btn.setText(getResources().getString(R.string.next));
                share_dome_one.setVisibility(View.VISIBLE);
                share_dome_bg.setVisibility(View.GONE);
                share_dome_bg.setImageBitmap(Utility.bitmap);
                share_labe_lay.setVisibility(View.VISIBLE);
                share_dome_bg_two.setVisibility(View.VISIBLE);
                web_pic_layout.setVisibility(View.GONE);
                share_labe_one.setText(mWineSimpleDataBean.wine_name);
                share_labe_two.setText(mWineSimpleDataBean.wine_name_en);
                shareChoose(1);
                shateTag = 1;
                break;
            // Whether to load depends on bitmap, not bitmaps, since handler case 4 creates both
            // from the same capture pass.
            case R.id.webpage:
                share_btn.setText(getResources().getString(R.string.wine_detail_bottom_share));
                share_dome_one.setVisibility(View.GONE);
                share_dome_bg_two.setVisibility(View.GONE);
                share_dome_bg.setVisibility(View.GONE);
                share_labe_lay.setVisibility(View.GONE);
                if (bitmap == null) {
                    Loadingweb();
                } else {
                    web_pic.setImageBitmap(bitmaps);
                    web_pic_layout.setVisibility(View.VISIBLE);
                }
                shareChoose(2);
                shateTag = 2;
                break;
            // Tapping the screenshot preview opens GalleryShareActivity with no extras.
            case R.id.share_dome_bg:
                Intent it = new Intent(this, GalleryShareActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Reverses the mode 0/2 layout set by share_btn and resets the save label, so the next save
     * press writes a new file.
     */
    private void shareCancel() {
        share_icon_layout.setVisibility(View.GONE);
        share_type_icon.setVisibility(View.VISIBLE);
        share_btn.setVisibility(View.VISIBLE);
        share_icom_right.setVisibility(View.VISIBLE);
        save_btn.setText(AppUtil.getRString(R.string.label_share_save));
    }

    /**
     * save pic
     */
    private void savepic() throws OutOfMemoryError {
        // The file is named from System.currentTimeMillis(), for example <millis>.jpg under
        // Constants.getPicPath(), so repeated saves never overwrite each other. The page is
        // captured afresh rather than reusing bitmap.
        try {
            String path = Constants.getPicPath();
            File dir = new File(path);
            if (!dir.exists()) dir.mkdirs();
            //save pic to file
            String url = path + File.separator + System.currentTimeMillis() + ".jpg";
            savePicPath = url;
            printsceenBitmap = getBitmapByWebView(this, detail_webview);
            // Written at quality 50. A false result or any Exception shows the error toast, while
            // an OutOfMemoryError is not an Exception and propagates, as the throws clause
            // declares.
            boolean isw = ImageUtils.writeToFile(url, printsceenBitmap, 50);
            if (isw) {
                ToastUtils.showCenter(WineDetailshareActivity.this, R.string.image_save_success);
                AppUtil.refreshPhoto2(url);
                save_btn.setText(AppUtil.getRString(R.string.label_share_save_success));
            } else {
                ToastUtils.showCenter(WineDetailshareActivity.this, R.string.printscreen_err);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showCenter(WineDetailshareActivity.this, R.string.printscreen_err);
        }
    }

    /**
     * capturePicture records the whole page content, not just the visible viewport, and it is
     * drawn into an ARGB_8888 bitmap at 4 bytes per pixel, so a 1080 x 5000 page needs about 21.6
     * MB. Bitmap.createBitmap throws IllegalArgumentException if the picture has zero width or
     * height.
     */
    public Bitmap getBitmapByWebView(Activity context, WebView detail_webview) throws OutOfMemoryError {
        Picture mpic = detail_webview.capturePicture();
        Bitmap bitmap = Bitmap.createBitmap(mpic.getWidth(), mpic.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mpic.draw(canvas);
        return bitmap;
    }

    /**
     * webpage or bitmap
     *
     * @param media
     * @param tag   1. webpage 2. bitmap
     */
    private void shareConten(SHARE_MEDIA media, final int tag) {
        // A new share helper is built per call: platform, then listener, then content chosen by
        // tag, then share().
        final UMengShareUtil umengUtil = new UMengShareUtil(this);
        umengUtil.setPlatform(media);
        umengUtil.setCallBack(new UMShareListener() {
            // Every success shows a toast. A web-page share (tag 1) with a detail bean is also
            // reported with the wine id, the share URL and a platform code: QQ "5", WEIXIN_CIRCLE
            // "1", WEIXIN "4", SINA "2", or "" for any other platform.
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                ToastUtils.show(WineDetailshareActivity.this, R.string.share_success, Toast.LENGTH_SHORT);
                if (tag == 1 && wineDetailDataBean != null) {
                    String shareOrgin = "";
                    switch (shareMedia) {
                        case QQ:
                            shareOrgin = "5";
                            break;

                        case WEIXIN_CIRCLE:
                            shareOrgin = "1";
                            break;

                        case WEIXIN:
                            shareOrgin = "4";
                            break;

                        case SINA:
                            shareOrgin = "2";
                            break;
                    }
                    NorderioApi.TakeUserLabel(WineDetailshareActivity.this, wineDetailDataBean.getWine_id(), wineDetailDataBean.getShareUrl(), shareOrgin);
                }

            }

            // The failure toast appends the throwable's message in square brackets.
            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                ToastUtils.show(WineDetailshareActivity.this, AppUtil.getRString(R.string.share_failure) + "[" + throwable.getMessage() + "] ", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                ToastUtils.show(WineDetailshareActivity.this, R.string.share_cancel, Toast.LENGTH_SHORT);
            }

            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }
        });
        // Tag 1 attaches the wine detail plus Utility.bitmap as the image. Tag 2 needs the static
        // capture, and while it is null the user gets a toast and nothing is shared.
        if (tag == 1) {
            //webpage
            umengUtil.withWine(wineDetailDataBean, null);
            umengUtil.withMedia(new UMImage(this, Utility.bitmap));
        } else if (tag == 2) {
            //bitmap

            if (null == bitmap) {
                ToastUtils.show(this, "图片加载中，请稍后");
                return;
            }
            umengUtil.withMedia(new UMImage(this, bitmap));
        }

        umengUtil.share();
    }

    /**
     * Returns an empty string instead of failing when no detail bean was passed.
     */
    private String getShareUrl() {
        if (wineDetailDataBean == null) {
            return "";
        }
        return wineDetailDataBean.getShareUrl();
    }

    private void openShare(String imgUrl, final Bitmap src) {

    }

    /**
     * Thread loading blurred pucture
     */
    private void blurredPicture(final int inthandler) {
        // The box blur of Utility.bitmap runs on a new thread, and its Drawable travels back with
        // what = inthandler, so views are changed only inside handleMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drawable bd = ImageBlur.BoxBlurFilter(Utility.bitmap);
                Message message = new Message();
                message.what = inthandler;
                message.obj = bd;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Back with the icon row hidden leaves through BaseActivity.onBackKeyUp. Back with it showing
     * behaves like share_cancel. The method returns true for every key, so all key-up events are
     * consumed here.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && share_icon_layout.getVisibility() == View.GONE) {
            myFinish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && share_icon_layout.getVisibility() == View.VISIBLE) {
            share_cancel.setText(getResources().getString(R.string.cancel));
            shareCancel();
        }
        return true;
    }

    private void myFinish() {
        onBackKeyUp();
    }

    /**
     * A pending capture message is removed, so case 4 cannot run after destruction. Each bitmap is
     * recycled only if it exists and is not already recycled, then nulled so later null checks see
     * it gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(4);
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (null != bitmaps && !bitmaps.isRecycled()) {
            bitmaps.recycle();
            bitmaps = null;
        }
        if (null != printsceenBitmap && !printsceenBitmap.isRecycled()) {
            printsceenBitmap.recycle();
            printsceenBitmap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isclick = false;
    }

    /**
     * Draws the layout at its current laid-out size, so it must run after layout; a zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap getBitmapByView(RelativeLayout rl_shareview) throws OutOfMemoryError {
        Bitmap bitmap = Bitmap.createBitmap(rl_shareview.getWidth(), rl_shareview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rl_shareview.draw(canvas);
        return bitmap;
    }

    /**
     * Forwards the result to UMShareAPI, which lets the share SDK complete a share and call the
     * listener set in shareConten.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
