/*
 * Shows a wine's detail page in the inherited web view, with a native bottom bar for like,
 * evaluate, collect and note actions. Start-up reads the wine's identifiers from the intent and
 * requests the detail. When the detail arrives, initViewWithWineInfo stores it, requests like info
 * and grade, and wires the collect and note buttons, so those buttons depend on the detail having
 * loaded. Like and collect clicks change the bar at once, and their callbacks roll it back when
 * the server call fails. onSuccess and onFailure switch on numeric result types and codes to
 * handle prices, grade and the add-collect result, and a successful login reloads the detail and
 * like state.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.ShareInfoBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.CellarBean2;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineGradeListBean;
import com.norderio.bean.json.WineLikeBean;
import com.norderio.bean.json.WineLikeInfoBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.http.mvp.presenter.SetWineLikeStatusPresenter;
import com.norderio.http.mvp.presenter.WineDetailApiPresenter;
import com.norderio.http.mvp.presenter.WineLikePresenter;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.http.mvp.view.TagMVPView;
import com.norderio.http.retrofit.BaseErrorStatus;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.WineDetailCreativeSharePopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.ShareDialog;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.DiskCacheHelper;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WineDetailWebActivity extends NorderioWebViewActivity {

    /**
     * Retailer prices taken from the 1041 result; this stays null until that result arrives.
     */
    private WineDetailBeanPrice mPrices;
    /**
     * Wraps the native bottom bar. It is built in initViews, so it exists only once setContentView
     * has run.
     */
    WineDetailActivity.BottomBtnHolder mBottomBtnHolder;
    /**
     * Like count and state, both held as strings. This is null until the first like response, and
     * like clicks do nothing until then. Clicks edit it locally, and revertLikeView undoes the
     * edit if the server rejects the change.
     */
    private WineLikeInfoBean wineLikeInfoBean = null;
    /**
     * Detail from the server, null until it loads. While it is null, the share overrides defer to
     * the base class, the creative popup is skipped and the collect and note buttons stay unwired.
     */
    private WineDetailBean wineDetailDataBean = null;
    private AccountBean mAccountBean = null;
    WineSimpleDataBean mWineSimpleDataBean;
    /**
     * Copied from the intent's wine_simple_data extra; these stay empty strings when that extra is
     * absent.
     */
    String wine_id = "";
    String sign = "";

    /**
     * Request code for the login screen; onActivityResult acts only on a RESULT_OK reply carrying
     * this code.
     */
    public static final int REQUEST_CODE_LOGIN = 1000;
    /**
     * Address prefix of the detail page; shouldOverrideUrlLoading shows the bottom bar only for
     * URLs that start with it.
     */
    public static final String URL = "https://h5.sample-host.example/index.php/Wine/detail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested layout and always inflates the wine detail layout, then binds the
        // bottom bar right away so it exists before any handler uses it.
        super.setContentView(R.layout.activity_wine_detail_web);
        initViews();
    }

    private void initViews() {
        // The holder receives the bar's root view; the note tips icon is looked up separately by
        // its id.
        mBottomBtnHolder = new WineDetailActivity.BottomBtnHolder(findViewById(R.id.ll_wine_detail_bottom_btn_group));
        mBottomBtnHolder.mIvNoteTips = (ImageView) findViewById(R.id.iv_tips_note);

        mBottomBtnHolder.mLlBtnWineLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before the like info has loaded are ignored, because there is no
                // state to toggle yet.
                if (wineLikeInfoBean != null) {
                    String state = wineLikeInfoBean.getState();
                    // Sends the opposite of the current state, then updates the count
                    // optimistically. Example: state "1" with count "5" sends "0" and sets the
                    // count to 4; the label then shows plain text, because setLikeView shows the
                    // number only when liked.
                    SetWineLikeStatusPresenter.setWineLikeStatus(mSetWineLikeStatusView, wine_id, sign, state.equals("1") ? "0" : "1");

                    NorderioLoggerBean mNorderioLoggerBean = getBaseLoggerBean()
                            .setSub_module("点赞")
                            .setWine_id(wine_id);

                    if (state.equals("1")) {
                        int count = Integer.valueOf(wineLikeInfoBean.getCount()) - 1;
                        wineLikeInfoBean.setCount(String.valueOf(count));
                        setLikeView(mBottomBtnHolder, count, 0);
                        mNorderioLoggerBean.setOp_event("取消点赞");
                        wineLikeInfoBean.setState("0");
                    } else {
                        int count = Integer.valueOf(wineLikeInfoBean.getCount()) + 1;
                        wineLikeInfoBean.setCount(String.valueOf(count));
                        setLikeView(mBottomBtnHolder, count, 1);
                        mNorderioLoggerBean.setOp_event("点击点赞");
                        wineLikeInfoBean.setState("1");
                    }
                    // The log event is sent whichever way the toggle went.
                    mNorderioLoggerBean.send(mActivityInstance);
                }
            }
        });

        mBottomBtnHolder.mLlBtnWineEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evaluating from the bar opens the editor with a starting rating of zero.
                gotoEditMsg(0);
            }
        });
    }

    private void initData() {
        // The wine_simple_data extra supplies id, sign and year. wine_id and sign keep their empty
        // defaults if the extra is absent, but the detail request below reads id, sign and year
        // straight from the bean.
        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra("wine_simple_data");
        if (mWineSimpleDataBean != null) {
            wine_id = mWineSimpleDataBean.wine_id;
            sign = mWineSimpleDataBean.sign;
        }
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();

        // mWineDetailApiView.hideLoading dismisses this dialog. The detail response drives the
        // rest of the screen setup through initViewWithWineInfo.
        showProgressDialog(R.string.get_wine_detail_data);
        WineDetailApiPresenter.getWineDetail(mWineDetailApiView, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, mWineSimpleDataBean.year);
    }

    @Override
    protected void cardShare(ShareDialog.Builder builder) {
        // Adds a card option to the share dialog; it closes the dialog before opening the creative
        // share popup.
        builder.setCardButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showCreativeSharePopup();
            }
        });
    }

    private void showCreativeSharePopup() {
        // Guests go through the login check instead. The popup also needs both the detail and the
        // intent bean.
        if(doLoginIfGuest()) return;
        if(wineDetailDataBean == null || mWineSimpleDataBean == null) return;

        // Copies sign and year onto the detail bean, because the popup receives only that bean.
        wineDetailDataBean.setSign(sign);
        wineDetailDataBean.setYear(mWineSimpleDataBean.getYear());
        WineDetailCreativeSharePopup popup = new WineDetailCreativeSharePopup(this, wineDetailDataBean);
        // Below Android N the popup hangs under the status bar header; from N on it is centred on
        // the root layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popup.showAsDropDown(findViewById(R.id.header_stauts_bar));
        } else {
            popup.showAtLocation((View) findViewById(R.id.ll_web_activity_root), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected boolean shareWeiXinCircle(ShareInfoBean shareInfoBean, UMShareListener shareListener) {
        boolean shredShowDialog = false;
        // Uses the wine-specific circle share only when the share info's target URL is not normal,
        // the detail has loaded and the web view is on its first page. Otherwise it defers to the
        // base class. The returned flag is whatever share() reports.
        if (!shareInfoBean.isTargetUrlNormal() && wineDetailDataBean != null && isWineDetail()) {
            shredShowDialog = new UMengShareUtil(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallBack(shareListener)
                    .withWine(wineDetailDataBean, null)
                    .share();
        } else {
            return super.shareWeiXinCircle(shareInfoBean, shareListener);
        }
        return shredShowDialog;
    }

    @Override
    protected boolean shareWeiXin(Map<Integer, ShareInfoBean> shareInfoBeanMap, UMShareListener shareListener) {
        boolean shredShowDialog = false;
        // Unlike the circle share, this ignores the share info map. It uses the wine detail
        // whenever the detail is loaded and the web view is on its first page.
        if (wineDetailDataBean != null && isWineDetail()) {
            shredShowDialog = new UMengShareUtil(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallBack(shareListener)
                    .withWineDetailForWeChatMin(wineDetailDataBean)
                    .share();
        } else {
            return super.shareWeiXin(shareInfoBeanMap, shareListener);
        }
        return shredShowDialog;
    }

    private void gotoEditMsg(float ratingNum) {
        // The analytics event fires before the login check, so guest clicks are counted too.
        AppUtil.umengCustom(mActivityInstance, "click_have_drank");
        if (doLoginIfGuest()) {
            return;
        }
        Intent intent = new Intent(this, EditSquareMsgActivity.class);
        intent.putExtra("wine_detail", wineDetailDataBean);
        intent.putExtra("wine_simple_data", mWineSimpleDataBean);
        // The retailer list is mPrices passed through WineDetailActivity.deletePOP. rating_num is
        // the starting rating: 0 from the evaluate button, 2.5 from the okcSquarePubish open
        // action.
        intent.putExtra("wine_retailear", WineDetailActivity.deletePOP(mPrices));
        intent.putExtra("rating_num", ratingNum);
        startActivity(intent);
    }

    /**
     * 设置喜欢的界面[文字和图片]
     *
     * @param state 1:已点赞
     */
    private void setLikeView(WineDetailActivity.BottomBtnHolder bottomBtnHolder, int count, int state) {
        // The count replaces the label only when the wine is liked and the count is positive.
        // Liked with 3 shows "3"; liked with 0, or not liked, shows the text label. The like
        // button's first child carries the selected look.
        boolean selected = state == 1;
        if (selected && count > 0) {
            bottomBtnHolder.mTvLikeCount.setText(String.valueOf(count));
        } else {
            bottomBtnHolder.mTvLikeCount.setText("喜欢");
        }
        bottomBtnHolder.mLlBtnWineLike.getChildAt(0).setSelected(selected);
    }

    private void revertLikeView() {
        // Undoes an optimistic toggle by applying the inverse step. Example: if a like moved the
        // count from 4 to 5 with state "1", this sets the count to 4 and the state to "0".
        if (wineLikeInfoBean == null) return;
        boolean liked = "1".equals(wineLikeInfoBean.getState());
        int count = Integer.valueOf(wineLikeInfoBean.getCount()) + (liked ? -1 : 1);
        wineLikeInfoBean.setCount(String.valueOf(count));
        wineLikeInfoBean.setState(liked ? "0" : "1");
        setLikeView(mBottomBtnHolder, count, liked ? 0 : 1);
    }

    /**
     * 更新点赞状态，同时保存到数据库
     */
    private void saveWineCellarData() {
        // Changes the user's stored cellar record for this wine only if such a record exists;
        // wines not in the cellar are left untouched.
        String userId = mAccountBean.getUserId();
        CellarBean cellarBean = MyCellarDBTask.getMyCellarByWineId(mWineSimpleDataBean.wine_id, userId);
        if (cellarBean != null) {
            // A missing count leaves the record unchanged.
            if (wineLikeInfoBean.getCount() == null) {
                return;
            }
            cellarBean.setZan_count(wineLikeInfoBean.getCount());
            cellarBean.setZan_state(wineLikeInfoBean.getState());
            // Resets read_check to "0" and then sends a broadcast whose action is
            // CellarCollectActivity's class name.
            cellarBean.setRead_check("0");
            MyCellarDBTask.addOrUpdateMyCellar(cellarBean, userId);
            sendBroadcast(new Intent(CellarCollectActivity.class.getName()));
        }
    }

    /**
     * 详情信息加载完后，请求喜欢信息
     */
    final void initViewWithWineInfo(WineDetailBean beanData) {
        // Runs on every detail response, including the reload after login. Each run replaces the
        // bean and rebinds the bottom bar listeners.
        this.wineDetailDataBean = beanData;
        // Copies display fields into the intent bean, which is later passed to the editor screens.
        mWineSimpleDataBean.wine_name = wineDetailDataBean.getName_ch();
        mWineSimpleDataBean.wine_name_en = wineDetailDataBean.getName_en();
        mWineSimpleDataBean.country = wineDetailDataBean.getCountry();
        mWineSimpleDataBean.region = wineDetailDataBean.getRegion();
        mWineSimpleDataBean.imageUrl = wineDetailDataBean.getWlable_img();
        try {
            // The okcSquarePubish open action jumps straight to the editor with a 2.5 rating.
            // Failures while reading the extra are only printed.
            if ("okcSquarePubish".equals(getIntent().getStringExtra("open_action"))) {
                gotoEditMsg(2.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Like info and grade are requested only at this point. onSuccess's 1088 branch writes a
        // grade into the bean set above, so that bean must exist before a grade arrives.
        WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
        NorderioApi.getWineDetailGeade(this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign);
        initBottomBtnBar(mWineSimpleDataBean);
    }

    /**
     * 初始化收藏状态
     *
     * @param wineSimpleDataBean
     */
    private void initBottomBtnBar(final WineSimpleDataBean wineSimpleDataBean) {
        // Nothing is wired without a detail, because the initial collect state comes from
        // haveCollected.
        if (wineDetailDataBean != null) {
            boolean collectState = wineDetailDataBean.haveCollected();
            mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(collectState);
            // The note layout is shown only for collected wines, so it always follows the collect
            // state.
            mBottomBtnHolder.showNoteLayout(collectState);
            mBottomBtnHolder.mLlBtnWineNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks whether a note already exists. The first returned record opens in the
                    // editor; an empty list, an unsuccessful result or a failed request all open a
                    // new note through goToWineNoteCollect.
                    if (wineSimpleDataBean != null) {
                        showProgressDialog();
                        NorderioApi.getWineCollectInfo(new SimpleCallback() {
                            @Override
                            public void onFailure(HttpException error, String msg, int code, Object object, String jsonStr, String url) {
                                super.onFailure(error, msg, code, object, jsonStr, url);
                                goToWineNoteCollect();
                                dismissProgressDialog();
                            }

                            @Override
                            public void onSuccess(Object t, int resultType, Object requestTag) {
                                super.onSuccess(t, resultType, requestTag);
                                CellarCollectBean2 bean = (CellarCollectBean2) t;
                                if (bean.isSuccess()) {
                                    List<CellarBean2> resList = bean.getRes();
                                    if (!ListUtils.isEmpty(resList) && resList.get(0) != null) {
                                        Intent intent = EditSquareMsgActivity.createIntent(mActivityInstance, resList.get(0), true);
                                        mActivityInstance.startActivity(intent);
                                    } else {
                                        goToWineNoteCollect();
                                    }
                                } else {
                                    goToWineNoteCollect();
                                }
                                dismissProgressDialog();
                            }
                        }, wineSimpleDataBean.wine_id, wineSimpleDataBean.sign, wineSimpleDataBean.year);
                    } else {
                        goToWineNoteCollect();
                    }
                    // Logged on every click, before the lookup has completed.
                    getBaseLoggerBean().setOp_event("点击编辑笔记").send(mActivityInstance);
                }
            });
            mBottomBtnHolder.mLlBtnWineCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doLoginIfGuest()) {
                        return;
                    }
                    // Captures the state from before the click. The callback restores it if the
                    // server call fails or returns an unsuccessful result, undoing the optimistic
                    // change made below.
                    final boolean isSelected = mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).isSelected();
                    SimpleCallback callback = new SimpleCallback(mActivityInstance) {
                        @Override
                        public void onFailure(HttpException error, String msg, int code, Object object, String jsonStr, String url) {
                            super.onFailure(error, msg, code, object, jsonStr, url);
                            mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(isSelected);
                            mBottomBtnHolder.showNoteLayout(isSelected);
                        }

                        @Override
                        public void onSuccess(Object t, int resultType, Object requestTag) {
                            super.onSuccess(t, resultType, requestTag);
                            BaseApiBean2 bean = (BaseApiBean2) t;
                            // A null bean counts as success and leaves the new state in place.
                            if (bean != null && !bean.isSuccess()) {
                                handleResultStatus(bean);
                                mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(isSelected);
                                mBottomBtnHolder.showNoteLayout(isSelected);
                            }
                        }
                    };
                    // Removal asks for confirmation first, since the prompt warns that the wine's
                    // notes are deleted too. The button flips only after the user confirms.
                    if (isSelected) {
                        // Errors while building or showing the dialog are printed, and the state
                        // is left as it was.
                        try {
                            new CustomDialog.Builder(mActivityInstance)
                                    .setMessage("取消收藏后，您添加的笔记也将删除，确定取消吗？")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                        NorderioApi.removeWineCollect(callback, wine_id, sign, mWineSimpleDataBean.year);
                                        mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(false);
                                        mBottomBtnHolder.showNoteLayout(false);
                                    }).setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                                    .create()
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Collecting publishes a note that carries only id, sign and year, and
                        // selects the button straight away.
                        NorderioApi.publishToNote(callback, null, wine_id, sign, mWineSimpleDataBean.year,
                                null, null, null, null, null, null);
                        mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(true);
                        mBottomBtnHolder.showNoteLayout(true);
                    }
                }
            });
        }
    }

    /**
     * 跳转到收藏笔记编辑页面
     */
    private void goToWineNoteCollect() {
        startActivity(EditSquareMsgActivity.createIntent(mActivityInstance, wineDetailDataBean, mWineSimpleDataBean, 0, true));
    }

    /**
     * 登录完成后的回调
     */
    public void handleLogin() {
        // Re-reads the account because the user has changed, then reloads the detail and like
        // state rather than adding a collection.
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        handleAddWineCollect(true);
    }

    /**
     * 处理登录/注册后的操作
     *
     * @param isCollectWine true:刷新详情和喜欢状态 false:添加收藏
     */
    private void handleAddWineCollect(boolean isCollectWine) {
        if (isCollectWine) {
            WineDetailApiPresenter.getWineDetail(mWineDetailApiView, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, mWineSimpleDataBean.year); // 刷新详情界面数据
            WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);  // 刷新喜欢状态信息
        } else {
            // Shows a progress dialog; the 55001101 branch of onSuccess dismisses a progress
            // dialog.
            showProgressDialog(R.string.sending_add_wine_collect);
            NorderioApi.addCellarCollect(this, wine_id, sign, mWineSimpleDataBean.year);
        }
    }

    public void startLogin() {
        // The reply comes back through onActivityResult with REQUEST_CODE_LOGIN.
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
    }

    @Override
    protected void goBack() {
        // After the base goBack runs, the bar reappears once the web view has no back history
        // left.
        super.goBack();
        Log.i(WineDetailWebActivity.class.getSimpleName(), "goBack: url: " + webView.getUrl() + " canGoBack: " + webView.canGoBack());
        if (isWineDetail()) {
            mBottomBtnHolder.rootView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isWineDetail() {
        // The first loaded page is treated as the detail page: when the web view has no back
        // history, it is showing that page.
        return !webView.canGoBack();
    }

    @Override
    protected void shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        Log.i(WineDetailWebActivity.class.getSimpleName(), "shouldOverrideUrlLoading: url: " + url);
        // Any address beginning with URL keeps the bar visible; every other page hides it.
        if (url.startsWith(URL)) {
            mBottomBtnHolder.rootView.setVisibility(View.VISIBLE);
        } else {
            mBottomBtnHolder.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showTaoZui() {
        return false;
    }

    @Override
    public void onSuccess(Object t, int resultType, Object requestTag) {
        super.onSuccess(t, resultType, requestTag);
        // resultType identifies which request answered, and each case casts t to that request's
        // bean.
        switch (resultType) {
            case 1041:
                mPrices = (WineDetailBeanPrice) t;
                // Stamps the wine id onto the prices, which gotoEditMsg later passes to the
                // editor.
                if (mPrices != null) mPrices.setWine_id(wine_id);
                break;
            case 1088:
                WineGradeListBean gradeListBean = (WineGradeListBean) t;
                // The grade is copied only when the result's accept flag is "1".
                // wineDetailDataBean must already be set at this point.
                if ("1".equals(gradeListBean.getResult().getAccept())) {
                    wineDetailDataBean.setGrade(gradeListBean.getGrade());
                }
                break;
            case 55001101: // 收藏后的处理
                dismissProgressDialog();
                BaseApiBean2 baseBean = (BaseApiBean2) t;
                if (baseBean != null) {
                    // A non-success body goes to handleResultStatus. Success posts
                    // ADD_CELLAR_COLLECT on EventBus, shows a toast and bumps the stored
                    // all_count; for example 3 becomes 4, and a missing value becomes 1.
                    if (!baseBean.isSuccess()) {
                        handleResultStatus(baseBean);
                    } else {
                        EventBus.getDefault().post(AppMessageEvent.ADD_CELLAR_COLLECT);
                        ToastUtils.show(this, R.string.add_wine_collect_succeed);
                        PreferencesUtils.putInt(this, "all_count",
                                PreferencesUtils.getInt(this, "all_count", 0) + 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int code, Object object, String jsonStr, String url) {
        super.onFailure(error, msg, code, object, jsonStr, url);
        // Code 55001101 shows an error dialog; every other failure only dismisses the progress
        // dialog.
        switch (code) {
            case 55001101:
                showErrCodeDesDialog(error, code, jsonStr, url);
                break;
            default:
                dismissProgressDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the login request is handled; the location event is posted
        // before the reload starts.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_LOGIN:    // 登录
                        EventBus.getDefault().post(AppMessageEvent.ON_LOCATION_SUCCESS);
                        handleLogin();
                        break;
                }
                break;
        }
    }

    // *****************************************初始化details页面 start************************************
    // 详情信息更新
    private SimpleMVPView<WineDetailBean> mWineDetailApiView = new SimpleMVPView<WineDetailBean>() {

        @Override
        public void whileDataIsReady(WineDetailBean wineDetailBean) {
            // Sets the screen up from the detail, then caches the detail on disk under its id.
            initViewWithWineInfo(wineDetailBean);
            DiskCacheHelper.putGson(wineDetailBean.getId(), wineDetailBean, WineDetailBean.class, mActivityInstance);
        }

        @Override
        public void hideLoading() {
            // Closes the dialog opened in initData.
            dismissProgressDialog();
        }

        @Override
        public void handleErrorStatus(BaseErrorStatus status) {
            handleResultStatus(status);
        }

        @Override
        public void onNetException(HttpException e) {
            showErrCodeDesDialog(BaseActivity.getNetErrStr(e.getExceptionCode()));
        }
    };

    // 更新喜欢的状态
    private SimpleMVPView<WineLikeBean> mWineLikeBeanView = new SimpleMVPView<WineLikeBean>() {
        @Override
        public void whileDataIsReady(WineLikeBean wineLikeBean) {
            // Each response replaces the stored like info, so the refresh after a toggle
            // overwrites the optimistic values.
            wineLikeInfoBean = wineLikeBean.getInfo();

            Log.i("whileDataIsReady", "whileDataIsReady: " + JSON.toJSONString(wineLikeInfoBean));
            // The bar is updated only when both count and state are non-empty, and both must then
            // parse as integers. The WineDetailActivity-named broadcast is sent in every case.
            if (!StringUtils.isEmpty(wineLikeInfoBean.getCount()) && !StringUtils.isEmpty(wineLikeInfoBean.getState())) {
                setLikeView(mBottomBtnHolder, Integer.valueOf(wineLikeInfoBean.getCount()), Integer
                        .valueOf(wineLikeInfoBean.getState()));
            }
            sendBroadcast(new Intent(WineDetailActivity.class.getName()));
        }
    };

    // 点击喜欢后的回调
    private TagMVPView<BaseApiBean, String> mSetWineLikeStatusView = new TagMVPView<BaseApiBean, String>() {

        @Override
        public void whileDataIsReady(BaseApiBean baseApiBean, String tag) {
            // On success the cellar record is synced and the like info fetched again. Otherwise
            // the optimistic toggle is undone and the tag picks the message: "1" for a failed
            // like, anything else for a failed cancel.
            if (baseApiBean.isSuccess()) {
                saveWineCellarData();
                WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
            } else {
                revertLikeView();
                if (tag.equals("1")) {
                    handleResultCode(baseApiBean.getResult(), R.string.wine_send_like_failed);
                } else {
                    handleResultCode(baseApiBean.getResult(), R.string.wine_cannel_like_failed);
                }
            }
        }

        @Override
        public void handleErrorStatus(BaseErrorStatus status) {
            // Error statuses and network exceptions also undo the optimistic toggle before
            // reporting.
            revertLikeView();
            handleResultStatus(status);
        }

        @Override
        public void onNetException(HttpException e) {
            revertLikeView();
            showErrCodeDesDialog(BaseActivity.getNetErrStr(e.getExceptionCode()));
        }
    };
    // *****************************************初始化details页面 end************************************

}
