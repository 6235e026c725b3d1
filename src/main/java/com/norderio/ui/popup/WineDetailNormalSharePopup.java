/*
 * Shows a full-screen dimmed share sheet for a wine detail page and routes every button tap
 * through one onClick keyed by view id. Social platforms go through shareConten, which builds a
 * UMeng share and, on success, sends a label request to the server. The label button opens
 * PersonalityLabelActivity, copy link puts the share URL on the clipboard, and save picture
 * renders the given ScrollView into a JPEG for logged-in users. The constructor resolves the image
 * URL, inflates the layout and binds the views, so the bound fields are usable only after it
 * returns. A tap on the dim backdrop closes the popup, while a tap inside the icon panel does not.
 */
package com.norderio.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.activity.PersonalityLabelActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.Constants;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * 酒详情普通分享popup.
 */
public class WineDetailNormalSharePopup extends PopupWindow {

    private View mContentView;
    private BaseActivity mActivityInstance;
    private WineDetailBean mWineDetailDataBean = null;

    /**
     * Extra handlers keyed by view id, filled through addClickListener; onClick looks up only the
     * creative share id, so entries for other ids are stored but not called.
     */
    private HashMap<Integer,NorderioOnClickListener> mClickListenerHashMap = new HashMap<Integer,NorderioOnClickListener>();

    @Bind(R.id.rl_btn_creative_share)
    RelativeLayout mRlBtnCreativeShare;
    @Bind(R.id.rl_btn_share_copy_link)
    RelativeLayout mRlBtnShareCopyLink;
    @Bind(R.id.rl_btn_share_label)
    RelativeLayout mRlBtnShareLabel;
    @Bind(R.id.rl_btn_share_qq)
    RelativeLayout mRlBtnShareQq;
    @Bind(R.id.rl_btn_share_sina)
    RelativeLayout mRlBtnShareSina;
    @Bind(R.id.rl_btn_share_wx)
    RelativeLayout mRlBtnShareWx;
    @Bind(R.id.rl_btn_share_wx_pyq)
    RelativeLayout mRlBtnShareWxPyq;

    /***********************
     * 截屏功能
     ***********************/
    //截图
    @Bind(R.id.rl_btn_share_save_pic)
    RelativeLayout mRlBtnShareSavePic;
    @Bind(R.id.share_icon_layout)
    LinearLayout mShareIconLayout;
    /**
     * Holds the bitmap rendered by the latest savepic call.
     */
    private Bitmap printsceenBitmap = null;
    /**
     * Image passed to PersonalityLabelActivity; resolved once in the constructor and may stay
     * null.
     */
    private  String imgUrl;
    /**
     * The scrolling view that savepic renders into an image.
     */
    private ScrollView detail_webview;

    /**
     * Path chosen by the latest savepic call; it is set before the bitmap is written, so it holds
     * the path even when the write fails.
     */
    private String savePicPath;

    public WineDetailNormalSharePopup(final BaseActivity activityInstance ,final WineDetailBean wineDetailDataBean ,final ScrollView  view ,String url) {
        super(activityInstance);

        // A non-empty url wins; otherwise the first wine image is used, e.g. url "" with images
        // [a.jpg, b.jpg] gives a.jpg, and a null bean or an empty image list leaves imgUrl null.
        if(TextUtils.isEmpty(url)){
         if(wineDetailDataBean!=null && !ListUtils.isEmpty(wineDetailDataBean.getWineImg())){
             imgUrl=wineDetailDataBean.getWineImg().get(0);
         }

        }else{
            imgUrl=url;
        }

        this.detail_webview=view;
        mWineDetailDataBean = wineDetailDataBean;
        this.mActivityInstance = activityInstance;
        mContentView = LayoutInflater.from(activityInstance).inflate(R.layout.popup_wine_share, null);
        this.setContentView(mContentView);
        // Binding must follow inflation, because it looks up the bound ids inside mContentView.
        ButterKnife.bind(this, mContentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half-transparent black covers the whole window, since width and height are MATCH_PARENT,
        // dimming the page behind the sheet.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        // Being focusable, together with the background drawable set above, lets the Back key
        // dismiss the popup.
        this.setFocusable(true);
        this.setTouchable(true);

        // The root fills the screen, so taps outside the icon panel land here and close the popup;
        // the panel has its own click listener and consumes its own taps.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setAnimationStyle(R.style.pop_window_anim_style);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 加入点击监听,目前提供 创意拼图 按钮 监听。
     * @param viewId
     * @param listener
     */
    public void addClickListener(int viewId , NorderioOnClickListener listener){
        mClickListenerHashMap.put(viewId,listener);
    }

    @OnClick({R.id.rl_btn_share_sina, R.id.rl_btn_share_qq,
            R.id.rl_btn_share_wx_pyq, R.id.rl_btn_share_wx,
            R.id.rl_btn_share_label, R.id.rl_btn_creative_share,
            R.id.rl_btn_share_save_pic,
            R.id.rl_btn_share_copy_link, R.id.share_icon_layout})
    public void onClick(View view) {

        // Starts true, so every branch closes the popup unless a share call returns false; only
        // the QQ and both WeChat branches overwrite it, so Sina always closes.
        boolean isContentShare = true;
        switch (view.getId()) {
            case R.id.rl_btn_creative_share:
                if(mClickListenerHashMap!=null){
                    if(mClickListenerHashMap.containsKey(R.id.rl_btn_creative_share)){
                        NorderioOnClickListener listener = mClickListenerHashMap.get(R.id.rl_btn_creative_share);
                        if(listener!=null){
                            listener.onClick();
                        }
                    }
                }
                break;
            // Taps inside the icon panel return before the dismiss at the end, which keeps the
            // sheet open.
            case R.id.share_icon_layout:
                return;
            case R.id.rl_btn_share_sina:
                AppUtil.umengCustom(mActivityInstance,"10024");
                shareConten(SHARE_MEDIA.SINA);
                break;
            case R.id.rl_btn_share_qq:
                AppUtil.umengCustom(mActivityInstance,"10021");
                isContentShare = shareConten(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_btn_share_wx_pyq://微信朋友圈
                AppUtil.umengCustom(mActivityInstance,"10022");
                isContentShare = shareConten(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rl_btn_share_wx:
                AppUtil.umengCustom(mActivityInstance,"10023");
                isContentShare = shareConten(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_btn_share_label:
                //分享并得标签
                Intent intent = new Intent(mActivityInstance, PersonalityLabelActivity.class);
                intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL,imgUrl);
                intent.putExtra(PersonalityLabelActivity.EXTRA_WINE_DATE, mWineDetailDataBean);
                mActivityInstance.startActivity(intent);
                break;
            case R.id.rl_btn_share_copy_link:
                // Uses the text ClipboardManager from android.text, whose setText stores plain
                // text.
                ClipboardManager cmb = (ClipboardManager) mActivityInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mWineDetailDataBean.getShareUrl());
                ToastUtils.show(mActivityInstance, "复制成功");
                break;
            case R.id.rl_btn_share_save_pic:
                //保存系统相册中去
                if(NordeRioApplication.getInstance().isGuest()){
                    mActivityInstance.showLoginDialog("登录成功后，体验创意卡片保存",false);
                }else{
                  savepic(detail_webview);

                }
                AppUtil.umengCustom(mActivityInstance,"10020");
                break;
        }
        if (isContentShare) {
            this.dismiss();
        }
    }



    /**
     * Builds a share for one platform, registers the result callback and then starts the share;
     * the returned flag decides in onClick whether the popup closes.
     */
    private boolean shareConten(SHARE_MEDIA media) {
        UMengShareUtil umengShare = new UMengShareUtil(mActivityInstance);
        umengShare.setPlatform(media);
        umengShare.setCallBack(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.show(mActivityInstance, R.string.share_success, 0);
                if (mWineDetailDataBean != null) {
                    //得标签
                    String source = "";
                    // Maps the platform reported in the callback to the source code sent with the
                    // label request, e.g. a WEIXIN result sends "4"; any other platform sends an
                    // empty source.
                    switch (platform) {
                        case WEIXIN_CIRCLE:
                            source = "1";
                            break;
                        case SINA:
                            source = "2";
                            break;
                        case WEIXIN:
                            source = "4";
                            break;
                        case QQ:
                            source = "5";
                            break;
                    }
                    // Runs only on a successful share and only when a bean exists, using the
                    // bean's wine id and share URL.
                    NorderioApi.TakeUserLabel(mActivityInstance, mWineDetailDataBean.getWine_id()
                            , mWineDetailDataBean.getShareUrl(), source);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Shows the failure string followed by the throwable's message in brackets; a null
                // message appears as "[null] ".
                ToastUtils.show(mActivityInstance, AppUtil.getRString(R.string.share_failure) + "[" + t.getMessage() + "] ", 0);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
        // WeChat friends get the mini-program form of the wine content; moments, QQ and Sina get
        // the plain wine content with a null second argument.
        if (media == SHARE_MEDIA.WEIXIN) {
            umengShare.withWineDetailForWeChatMin(mWineDetailDataBean);
        } else {
            umengShare.withWine(mWineDetailDataBean, null);
        }
        return umengShare.share();

    }

    /**
     * The catch covers only Exception, so an OutOfMemoryError while rendering the bitmap is not
     * handled here and reaches the caller, as the throws clause declares.
     */
    private void savepic(ScrollView view) throws OutOfMemoryError {
        try {
            String picPathStr = Constants.getPicPath();
            File dirFile = new File(picPathStr);
            // Creates the picture folder and any missing parent folders before the first save.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            // A random UUID name keeps each save from overwriting an earlier one, giving a path of
            // the form picdir/uuid.jpg.
            String picSavePath = picPathStr + File.separator + UUID.randomUUID().toString() + ".jpg";
            savePicPath = picSavePath;

            printsceenBitmap=BitmapUtil.getBitmapByScrollViewWithWhiteBg(view);
            // writeToFile reports success as a boolean; on true the folder is shown and
            // refreshPhoto2 is called with the new file, otherwise an error toast appears.
            if (ImageUtils.writeToFile(picSavePath, printsceenBitmap, 50)) {
                ToastUtils.showLong(mActivityInstance, "图片已保存到相册：" + picPathStr);
                AppUtil.refreshPhoto2(picSavePath);
            } else {
                ToastUtils.showCenter(mActivityInstance, R.string.printscreen_err);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showCenter(mActivityInstance, R.string.printscreen_err);
        }
    }

}
