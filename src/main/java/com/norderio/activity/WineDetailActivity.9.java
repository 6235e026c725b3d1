package com.norderio.activity;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.norderio.actionsheet.ActionSheet;
import com.norderio.actionsheet.Method;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailAdBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineLikeInfoBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.FeedbackPopup;
import com.norderio.ui.popup.SquareFullTextSharePopup;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Constants;
import com.norderio.utils.ImageBlur;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.norderio.utils.Utility;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 葡萄酒详情
 */
public class WineDetailActivity extends AccountActivity implements View.OnClickListener {
    private int mBound_red;
    private int progress;
    private boolean issavepic;

    public static Bitmap drawableBitmap;

    private String wine_id = "";

    private WineDetailBean wineDetailDataBean = null;


    private WineLikeInfoBean wineLikeInfoBean = null;

    @ViewInject(R.id.detail_webview)
    private WebView detail_webview;


    private WineSimpleDataBean mWineSimpleDataBean;
    private AccountBean mAccountBean = null;

    public int mAvatarWidth;

    @butterknife.OnClick(R.id.collector_error_detail_relative)
    public void onClick() {
        AppUtil.umengCustom(mActivityInstance, "click_wine_feedback");
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // A login type of -1 counts as logged out, the same as having no account.
        if (mAccountBean == null || mAccountBean.getLoginType() == -1) {
            builder.setMessage(R.string.feedback_must_login);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.signup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtil.umengCustom(mActivityInstance, "wine_feedback_regist");
                    Intent intent = new Intent();
                    intent.putExtra("open_singup", true);
                    intent.setClass(WineDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            // "activity_name" is set only by openWineDetaiBySimpleData when a class is passed.
            // Camera and web entries get the popup bound to mSearchId; all others open the
            // feedback editor for this wine.
            String activityName = getIntent().getStringExtra("activity_name");
            if (ViewPageCameraActivity.class.getName().equals(activityName) || MyNorderioWebActivity.class.getName().equals(activityName)) {
                new FeedbackPopup(mActivityInstance, mSearchId).showPopupWindow();
            } else {
                startActivity(EditFeedbackActivity.createIntent(mActivityInstance, null, wine_id, "type_wine"));
            }
        }
    }


    //======================处理收藏者用户，拍摄增加=======================


    private void initCollectorAndSearcherList(final SearchUserByNameBean collecterListBean, LinearLayout cellerOrSearch,
                                              String msg, final int apiint) {
        // This is set before the empty check, so it holds 32dp even when no row is built. It
        // becomes the height of every avatar cell.
        mAvatarWidth = AppUtil.dip2px(this, 32);
        // With no users the container is left untouched and its visibility is not changed.
        if (collecterListBean == null || ListUtils.isEmpty(collecterListBean.getUser())) {
            return;
        }
        final List<SquareMsgListBean.SquareListBean.UserInfoBean> list = collecterListBean.getUser();
        int size = ListUtils.getSize(list);
        if (size <= 0) return;
        LinearLayout linearLayout = new LinearLayout(mActivityInstance);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a fixed weight sum of 7 and weight 1 per cell, each cell is always 1/7 of the row.
        // Three avatars take 3/7 of the width and leave the rest empty, not stretched.
        linearLayout.setWeightSum(7.0f);
        // at most six avatars, the seventh slot is the "more" button
        for (int i = 0; i < size && i <= 5; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(mActivityInstance);
            relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            CircleAvatarView avatarView = new CircleAvatarView(mActivityInstance);
            int widtsize = AppUtil.dip2px(mActivityInstance, 32);
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(widtsize, widtsize);
            avatarView.setLayoutParams(params);
            relativeLayout.addView(avatarView);

            final ImageView identityImg = new ImageView(mActivityInstance);
            params = new RelativeLayout.LayoutParams(AppUtil.dip2px(mActivityInstance, 26), AppUtil.dip2px(mActivityInstance, 14));
            // The 26x14dp badge starts at half of the 32dp avatar (16dp) and 18dp down, so it
            // overlaps the avatar's lower right.
            params.leftMargin = widtsize / 2;
            params.topMargin = AppUtil.dip2px(mActivityInstance, 18);
            identityImg.setLayoutParams(params);
            relativeLayout.addView(identityImg);

            final SquareMsgListBean.SquareListBean.UserInfoBean userInfoBean = list.get(i);
            int flag = userInfoBean.getAttention_flag();
            // Flags 1 and 3 show the friend badge and 2 shows the fans badge. Any other value
            // clears the image with resource 0.
            switch (flag) {
                case 1:
                case 3:
                    identityImg.setImageResource(R.drawable.icon_friend);
                    break;
                case 2:
                    identityImg.setImageResource(R.drawable.icon_fans);
                    break;
                default:
                    identityImg.setImageResource(0);
            }

            // Prefer the original head, then the thumbnail. If both are empty, draw the nickname
            // as text.
            String thumbHead = userInfoBean.getOriginal_head();
            if (TextUtils.isEmpty(thumbHead)) {
                thumbHead = userInfoBean.getThumb_head();
            }
            if (TextUtils.isEmpty(thumbHead)) {
                avatarView.setText(userInfoBean.getNickname());
            } else {
                Glide.with(mActivityInstance)
                        .load(thumbHead)
                        .into(avatarView);
            }

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the two api codes below log a click event. Any other value still opens
                    // the profile.
                    switch (apiint) {
                        case 55001008:
                            AppUtil.umengCustom(mActivityInstance, "click_collector");
                            break;
                        case 55003003:
                            AppUtil.umengCustom(mActivityInstance, "click_searcher");
                            break;
                    }
                    Intent intent = UserHomeActivity2.createIntent(mActivityInstance, userInfoBean);
                    startActivity(intent);
                }
            });
            linearLayout.addView(relativeLayout);
            // Read the params only after addView. The parent fills in LinearLayout.LayoutParams at
            // that point; before it, getLayoutParams would return null.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params2.gravity = Gravity.CENTER;
            params2.width = 0;
            params2.height = mAvatarWidth;
            params2.weight = 1.0f;
            relativeLayout.setLayoutParams(params2);
        }
        // The "more" cell depends on the server's total count, not on the list size. A list of 6
        // with a total of 10 still shows it.
        int mTotal_atter_count = Integer.valueOf(collecterListBean.getTotal_count()).intValue();
        if (mTotal_atter_count > 6) {
            final TextView relativeView = new TextView(mActivityInstance);
            // Add the view before reading its params, for the same reason as the avatar cells
            // above.
            linearLayout.addView(relativeView);
            AppUtil.letTextViewSupportIconfont(mActivityInstance, relativeView);
            relativeView.setTextSize(24f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeView.getLayoutParams();
            params.width = 0;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.weight = 1.0f;
            params.gravity = Gravity.CENTER;
            relativeView.setLayoutParams(params);
            relativeView.setGravity(Gravity.CENTER);
            relativeView.setText(mActivityInstance.getString(R.string.iconfont_more_right));
            relativeView.setTextColor(mBound_red);
            relativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (apiint) {
                        case 55001008:
                            AppUtil.umengCustom(mActivityInstance, "click_more_collector");
                            break;
                        case 55003003:
                            AppUtil.umengCustom(mActivityInstance, "click_more_searcher");
                            break;
                    }
                    Intent intent = UserListActivity.creatIntent(mActivityInstance, msg, wine_id, apiint, collecterListBean);
                    startActivity(intent);
                }
            });
        }
        // Each call appends one more row to cellerOrSearch. Calling it twice on the same container
        // shows two rows.
        cellerOrSearch.setVisibility(View.VISIBLE);
        cellerOrSearch.addView(linearLayout);
    }

    /**
     * 广告点击
     */
    private void maybeYouLikeIt(WineDetailAdBean.AdList adList, WineDetailAdBean wineDetailAdBean) {
        AppUtil.umengCustom(mActivityInstance, "P02_R03_B16");
        // With a large image the banner is hidden and the ad dialog opens. Its animation is
        // cleared first so it does not keep running on a gone view. Otherwise the ad URL opens in
        // the inner browser.
        if (!StringUtils.isBlank(adList.getMaxImg())) {
            wine_detail_adimg.clearAnimation();
            wine_detail_adimg.setVisibility(View.GONE);
            Utility.setAdDialog(WineDetailActivity.this, wineDetailAdBean, true);
        } else {
            Utility.openInnerBrowser(WineDetailActivity.this, adList.getAdUrl());
        }
    }

    /**
     * This needs mAccountBean, mWineSimpleDataBean and wineLikeInfoBean to be set. It only updates
     * an existing cellar row and never inserts one.
     */
    private void saveWineCellarData() {
        String userId = mAccountBean.getUserId();
        CellarBean cellarBean = MyCellarDBTask.getMyCellarByWineId(mWineSimpleDataBean.wine_id, userId);
        if (cellarBean != null) {
            // A null like count leaves the stored row unchanged.
            if (wineLikeInfoBean.getCount() == null) {
                return;
            }
            cellarBean.setZan_count(wineLikeInfoBean.getCount());
            cellarBean.setZan_state(wineLikeInfoBean.getState());
            cellarBean.setRead_check("0");
            MyCellarDBTask.addOrUpdateMyCellar(cellarBean, userId);
            // The action is the CellarCollectActivity class name, so receivers listening on that
            // name can refresh.
            sendBroadcast(new Intent(CellarCollectActivity.class.getName()));
        }
    }

    boolean shouldScroll;


    Handler handler;


    private void setLikeView(WineDetailActivity.BottomBtnHolder holder, int mCount, int mState) {
        // The number is shown only when the wine is liked and the count is positive. Otherwise the
        // fixed label is shown. Child 0 carries the selected state.
        boolean isLiked = mState == 1;
        if (isLiked && mCount > 0) {
            holder.mTvLikeCount.setText(String.valueOf(mCount));
        } else {
            holder.mTvLikeCount.setText("喜欢");
        }
        holder.mLlBtnWineLike.getChildAt(0).setSelected(isLiked);
    }

    private void showRemoveActionSheet() {
        final ActionSheet sheet = new ActionSheet(this);
        String[] items = this.getResources().getStringArray(R.array.remove_wine_detail);
        sheet.show("", items, new Method.Action1<Integer>() {
            @Override
            public void invoke(Integer integer) {
                // Hide the sheet first. Only index 0 acts; other items just close it.
                sheet.hide(0);
                if (integer == 0) {
                    showRemoveWineCollectDialog();
                }
            }
        });
    }



    @ViewInject(R.id.wine_detail_adimg)
    public ImageView wine_detail_adimg;

    private String mSearchId;


    private void savepic() throws OutOfMemoryError {
        // This does nothing unless issavepic is set. The flag is cleared only after a successful
        // write, so a failed save can be tried again.
        if (issavepic) {
            try {
                String filePath = Constants.getPicPathShare();
                File mFile = new File(filePath);
                if (!mFile.exists()) {
                    mFile.mkdirs();
                }
                // The name is the current time in millis plus ".jpg", written at quality 50.
                if (ImageUtils.writeToFile(filePath + File.separator + System.currentTimeMillis() + ".jpg", bitmap, 50)) {
                    ToastUtils.showCenter(this, R.string.image_save_success);
                    issavepic = false;
                } else {
                    ToastUtils.showCenter(this, R.string.printscreen_err);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showCenter(this, R.string.printscreen_err);
            }
        }
    }

    /**
     * Blurs off the main thread and posts the Drawable with what = number, so the handler chooses
     * the target. handler must be assigned before this runs.
     */
    private void blurredPicture(final int number, final Bitmap bitmap) {
        new Thread(new Runnable() {
            public void run() {
                Drawable drawable = ImageBlur.BoxBlurFilter(bitmap);
                Message msg = new Message();
                msg.what = number;
                msg.obj = drawable;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private Bitmap bitmap;

    public Bitmap getBitmapByWebView(Activity ctx, WebView v) throws OutOfMemoryError {
        // UNSPECIFIED in both directions measures the full content, not just the visible part. The
        // bitmap can be very tall: at 4 bytes per ARGB_8888 pixel, 1080x5000 is about 21.6 MB,
        // hence the declared OutOfMemoryError.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        int picw = v.getMeasuredWidth();
        int pich = v.getMeasuredHeight();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(picw, pich, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint paint = new Paint();
        c.drawBitmap(b, 0, b.getHeight(), paint);
        v.draw(c);
        return b;
    }

    /**
     * This uses the current laid-out size. A zero width or height makes createBitmap throw
     * IllegalArgumentException, so call it only after layout.
     */
    public Bitmap getBitmapByLinearLayout(LinearLayout layout) throws OutOfMemoryError {
        int height = layout.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawableBitmap != null && drawableBitmap.isRecycled()) {
            drawableBitmap.recycle();
        }
        // Clearing the static field stops it from holding a bitmap after this screen is gone.
        drawableBitmap = null;
        EventBus.getDefault().unregister(this);
    }

    private void shareConten(SHARE_MEDIA share_media, int shareType) {

        String title = null;
        if (StringUtils.isEmpty(wineDetailDataBean.getName_ch())) {
            title = wineDetailDataBean.getName_en();
        } else {
            title = wineDetailDataBean.getName_ch();
        }

        // The share carries whatever is currently in the bitmap field. Only success shows a toast
        // and logs; errors and cancels are ignored.
        new UMengShareUtil(this)
                .setPlatform(share_media)
                .withWine(wineDetailDataBean, bitmap)
                .setCallBack(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show(WineDetailActivity.this, R.string.share_success, Toast.LENGTH_SHORT);
                        NorderioLoggerBean bean = getBaseLoggerBean();
                        bean.setWine_id(wine_id);
                        bean.setSub_module("全部分享");
                        bean.setOp_event("分享成功");
                        NorderioApi.norderioLogger(mActivityInstance, bean);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    public void Loadingweb() {
        showProgressCancelFalseString(getResources().getString(R.string.loading_now));
        WebSettings webSettings = detail_webview.getSettings();// detail_webview是webView控件

        // Every load sends this fixed user agent, whatever the device.
        String ua = "Mozilla/5.0 (Linux; U; Android 4.0; zh-CN; MI-ONEPlus) AppleWebKit/534.13 (KHTML, like Gecko) NorderioBrowser/5.9 Mobile Safari/534.13";
        webSettings.setUserAgentString(ua); // 设置 UserAgent
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        detail_webview.setSoundEffectsEnabled(true);// 触摸反馈
        detail_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The page loaded here is the share image URL of the detail bean.
        String finalUrl = wineDetailDataBean.getShareImgUrl();
        detail_webview.loadUrl(finalUrl);
        detail_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        detail_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress = newProgress;
                // A callback at 100 posts message 4 one second later. Each further callback at 100
                // posts another.
                if (progress >= 100) {
                    handler.sendEmptyMessageDelayed(4, 1000);
                }
            }
        });
    }


    public static void openWineDetaiBySimpleData(Activity pAcitivity, WineSimpleDataBean bean, NorderioLoggerBean loggerBean) {
        openWineDetaiBySimpleData(pAcitivity, bean, loggerBean, null);
    }

    /**
     * Both branches call setIntentClass; the only difference is the "activity_name" extra that
     * onClick reads back.
     */
    public static void openWineDetaiBySimpleData(Activity pAcitivity, WineSimpleDataBean bean, NorderioLoggerBean loggerBean, Class pClass) {
        Intent intent = new Intent();
        if (pClass != null) {
            intent.putExtra("activity_name", pClass.getName());
            setIntentClass(pAcitivity, intent, bean);
        } else {
            setIntentClass(pAcitivity, intent, bean);
        }
        pAcitivity.startActivity(intent);
        // Logging happens after the start with an empty callback, so its result is ignored.
        if (loggerBean != null) {
            String module = loggerBean.getModule();
            String submodule = loggerBean.getSub_module();
            String opEvent = loggerBean.getOp_event();
            String wineId = loggerBean.getWine_id();
            String year = loggerBean.getYear();
            String jsonData = loggerBean.getJson_data();

            NorderioApi.norderioLogger(new SimpleCallback() {
            }, module, submodule, opEvent, wineId, year, jsonData);
        }
    }


    /**
     * Eventbus 通知界面更新的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishAMsg(AppMessageEvent appMessageEvent) {
        // Only PUBLISH_A_SQUARE_MSG is handled. It marks the list to scroll, reloads it and opens
        // the share popup with an empty file list.
        switch (appMessageEvent) {
            case PUBLISH_A_SQUARE_MSG:
                shouldScroll = true;
                getWinePublishList();
                List<File> files = new ArrayList<>();
                showPopupToSharePublish(mActivityInstance, appMessageEvent.getPushContent(), (ArrayList<File>) files, wineDetailDataBean, appMessageEvent.getSquareListBean());
                break;
        }
    }

    public static void showPopupToSharePublish(BaseActivity pAcitivity, String pContentToShare, @NonNull ArrayList<File> pFiles, WineDetailBean pDetailBean, SquareMsgListBean.SquareListBean pListBean) {

        // pContentToShare must not be null, because the StringBuilder constructor throws on null.
        // The share URL is appended with no separator.
        StringBuilder builder = new StringBuilder(pContentToShare);
        if (pDetailBean != null && !TextUtils.isEmpty(pDetailBean.getShareUrl())) {
            builder.append(pDetailBean.getShareUrl());
        }
        String content = builder.toString();
        boolean hasWechat = false;
        List<PackageInfo> packageInfos = AppUtil.scanIntsalledApps(pAcitivity);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.tencent.mm".equals(packageInfo.packageName)) {
                hasWechat = true;
                break;
            }
        }
        SquareFullTextSharePopup squareFullTextSharePopup = new SquareFullTextSharePopup(pAcitivity, pListBean);

        // If pDetailBean is null, the exception is caught here and the popup still opens without a
        // logger bean.
        try {
            NorderioLoggerBean bean = pAcitivity.getBaseLoggerBean();
            bean.setWine_id(pDetailBean.getWine_id());
            bean.setYear(pDetailBean.getYear());
            squareFullTextSharePopup.setLoggerBean(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        squareFullTextSharePopup.showAtLocation(pAcitivity.getRootView(), Gravity.CENTER, 0, 0);
    }


}
