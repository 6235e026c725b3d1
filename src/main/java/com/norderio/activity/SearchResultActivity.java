/*
 * Shows the wine matches for one search and lets the user open a match, move it to the top of the
 * list or send feedback. onCreate binds the views and calls initView, which reads the launching
 * intent's extras (search id, image path or scan bytes, wine ids, scan match JSON, advert) and
 * then calls initData. initData either sends one of two network requests or builds the list from
 * the serialized result it was handed. Responses arrive in onSuccess and onFailure, keyed by
 * request code: list responses fill mSearchMatchBeans and rebuild the adapter through
 * initListData, and the sort response moves the entry whose position setAsFirst stored before
 * sending. Pull-to-refresh stays disabled until an EventBus reset event enables it and supplies
 * new wine ids; the EventBus registration made in initView is undone in onDestroy.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.adapter.SearchResultSMRVAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.MySimilarBean;
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.bean.json.MyNorderioWineIdBean;
import com.norderio.bean.json.SearchResultAdvertBaen;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.bean.json.SearchResultSortBean;
import com.norderio.bean.json.SimilarBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.ui.itemdecoration.SearchResultItemDecoration;
import com.norderio.ui.popup.FeedbackPopup;
import com.norderio.ui.popup.SearchResultFeedbackGuidePopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.GlideImageLoader;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("unchecked")
public class SearchResultActivity extends PhotographActivity implements Runnable {
    /**
     * Intent extra keys; RESULT_SEARCH_ID, SCANNINGA_BYTE and SCANNINGA_MATCH are read in
     * initView, and RESULT_SEARCH_ID is also written onto the intent passed to the detail screen.
     */
    public static final String RESULT_FIRST = "result_first";
    public static final String RESULT_FIRST_YEAR = "result_first_year";
    public static final String RESULT_SEARCH_ID = "result_search_id";
    public static final String SCANNINGA_BYTE = "scanning_byte";
    public static final String SCANNINGA_MATCH = "scanning_match";
    /**
     * Preference key marking that the feedback guide popup has been shown; onWindowFocusChanged
     * saves it right after showing the popup.
     */
    public static final String TAG_HAVE_SHOW_FEEDBACK_GUIDE = "feedback_guide";
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Not bound by annotation; initView looks it up by id.
     */
    ImageView mIvSearchResultTip;
    @Bind(R.id.iv_search_feedback)
    ImageView mIvSearchFeedback;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The list handed to the adapter's constructor; the sort response and handler message 1 edit
     * it in place and then call notifyDataSetChanged.
     */
    private List<SearchResultBaseBean> mSearchMatchBeans;
    @Bind(R.id.smry_search_result)
    SwipeMenuRecyclerView mSmrySearchResult;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.ll_search_result_root)
    LinearLayout mLlSearchResultRoot;
    @Bind(R.id.tv_net_err_text)
    TextView mTvNetErrText;
    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;
    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;
    private SearchResultActivity mContext;
    private SearchResultBean searchResultBean;
    private TextView searchResultCount;
    private SearchResultAdvertBaen advert;
    private ImageView resultAdvertImg;
    private String linkUrl;
    private String mSearchId;
    private String path = "";
    private List<MySimilarBean> mySimilarBeans = new ArrayList<MySimilarBean>();
    private MySimilarBean mSelectMySimilarBean = null;
    private MyNorderioSearchMatchBean myNorderioSearchMatchBean = null;
    private SearchResultSMRVAdapter mSMRVAdapter;
    /**
     * isUserGuideMode comes from the intent; inUserGuideMode is set once the guided opening of the
     * first result has started, so later focus changes do not start it again.
     */
    private boolean isUserGuideMode = false;
    private boolean inUserGuideMode = false;
    private boolean isOthers;
    /**
     * Request code for the detail screen; onActivityResult only reacts to results carrying this
     * code.
     */
    public int ForResult = 6;
    private String wineidStr;
    private SearchResultFeedbackGuidePopup mGuidePopup;
    /**
     * Position of the entry the user asked to move to the top, saved by setAsFirst and read when
     * the sort response (request 2127) arrives.
     */
    private int oldPosition;
    private String scanningMatch = null;
    /**
     * Preference key for the refresh tip; once it is true, initTipGuide no longer shows the tip.
     */
    private String haveShowTip = "haveShowTip";
    private AccountBean mAccountBean;
    /**
     * When true, onResume closes the activity.
     */
    private boolean isFinish = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        mContext = SearchResultActivity.this;
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        int colorPrimary = getResources().getColor(R.color
                .square_mine_indicator_color);
        mSwipeRefreshLayout.setColorSchemeColors(colorPrimary);
        // Pull-to-refresh resends the current request with isShowDialog false, so no progress
        // dialog appears, and on the local path the main match is not inserted again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(false);
            }
        });
        // Refresh stays off until onResetResult receives a reset event carrying new wine ids.
        mSwipeRefreshLayout.setEnabled(false);
        mIvSearchResultTip = (ImageView) findViewById(R.id.iv_search_result_tip);
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();

        Intent i = getIntent();
        isUserGuideMode = i.getBooleanExtra("search_guide_mode", false);
        path = i.getStringExtra("image_path");
        mSearchId = i.getStringExtra(RESULT_SEARCH_ID);
        final byte[] scanningByte = i.getByteArrayExtra(SCANNINGA_BYTE);
        // A serialized result, when present, overrides the search id read from RESULT_SEARCH_ID.
        searchResultBean = (SearchResultBean) i.getSerializableExtra("search_id");
        if (searchResultBean != null) {
            mSearchId = searchResultBean.getSearch_id();
        }
        wineidStr = i.getStringExtra("wineid_str");
        scanningMatch = i.getStringExtra(SCANNINGA_MATCH);
        advert = (SearchResultAdvertBaen) i.getSerializableExtra("advert");
        isOthers = i.getBooleanExtra("others", false);

        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(R.string.search_result);
        ImageView searchResultImg = (ImageView) findViewById(R.id.search_result_img);

        // A non-blank path takes priority over the scanned bytes; with neither, the header image
        // is left as the layout defines it.
        if (!StringUtils.isBlank(path)) {
            GlideImageLoader.loadImage(searchResultImg, path);
        } else if (scanningByte != null) {
            searchResultImg.setImageBitmap(BitmapFactory
                    .decodeByteArray(scanningByte, 0,
                            scanningByte.length));
        }
        searchResultImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                Intent i = new Intent(SearchResultActivity.this,
                        GalleryActivity.class);
                if (!StringUtils.isBlank(path)) {

                    ArrayList<String> playUrlList = new ArrayList<String>();
                    playUrlList.add(path.startsWith("http") ? path : ("file" +
                            "://" + path));
                    i.putStringArrayListExtra(
                            "List_image_url", playUrlList);
                } else if (scanningByte != null) {
                    i.putExtra("byte", scanningByte);
                }
                startActivity(i);
            }
        });
        searchResultCount = (TextView) findViewById(R.id.search_result_count);
        resultAdvertImg = (ImageView) findViewById(R.id.result_advert_img);
        // The advert view is made visible only after its image has loaded, then started with a
        // scale animation; a failed or cancelled load leaves it unchanged.
        if (advert != null && !StringUtils.isBlank(advert.getFile_path())) {
            imageLoader.displayImage(advert.getFile_path(), resultAdvertImg, new
                    ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View loadView) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View loadView,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View loadView,
                                                      Bitmap loadedImage) {
                            resultAdvertImg.setImageBitmap(loadedImage);
                            resultAdvertImg.setVisibility(View.VISIBLE);
                            resultAdvertImg
                                    .startAnimation(AppUtil.getScaleAnimation
                                            (0f, 1f, 0f, 1f, 0.5f,
                                                    1f));
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View loadView) {

                        }
                    });
            // linkUrl is what advertClick opens; a later list response that carries its own advert
            // replaces it.
            linkUrl = advert.getLink_url();

        }
        // The first load shows the progress dialog, and the network-error retry button below
        // repeats that same call.
        initData(true);

        mNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(true);

            }
        });
        // 6dp spacing between result items, converted to pixels for the item decoration.
        int searchResultMargin = AppUtil.dip2px(mContext, 6f);
        mSmrySearchResult.addItemDecoration(new SearchResultItemDecoration
                (searchResultMargin));
    }

    /**
     * EventBus delivers this on the main thread; only ON_RESET_SEARCH_RESULT is handled, storing
     * its pushed content as the new wine ids so the next pull-to-refresh sends them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetResult(AppMessageEvent event) {
        switch (event) {
            case ON_RESET_SEARCH_RESULT:
                mSwipeRefreshLayout.setEnabled(true);
                wineidStr = event.getPushContent();
                break;
        }

    }

    /**
     * Chooses the data source in priority order: the wine id string first, then the scanned match
     * JSON, then the serialized result from the intent. isShowDialog is true for the first load
     * and for retry, and false for pull-to-refresh.
     */
    private void initData(boolean isShowDialog) {
        if (!StringUtils.isEmpty(wineidStr)) {
            NorderioApi.sendWineidStr(this, wineidStr);
            if (isShowDialog)
                showProgressDialog(R.string.loadings);
        } else if (!StringUtils.isEmpty(scanningMatch)) {
            try {
                JSONArray jsonArray = new JSONArray(scanningMatch);
                NorderioApi.sendObtainAll(this, jsonArray);
                if (isShowDialog)
                    showProgressDialog(R.string.loadings);
            } catch (JSONException e) {
                // Malformed match JSON sends no request and shows no dialog.
                e.printStackTrace();
            }
        } else {
            locaRes(isShowDialog);
        }
    }

    /**
     * 引导提示刷新按钮事件
     */
    private void initTipGuide(List<? extends SearchResultBaseBean> resultBeen) {
        // The tip appears only when it was never dismissed and there are at least two results, so
        // a single result shows nothing; tapping it hides it and saves the flag so it stays
        // hidden.
        boolean isShow = PreferencesUtils.getBoolean(mContext, haveShowTip,
                false);
        int itemCount = resultBeen == null ? 0 : resultBeen.size();
        if (!isShow && itemCount > 1) {
            mIvSearchResultTip.setVisibility(View.VISIBLE);
            mIvSearchResultTip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mIvSearchResultTip.setVisibility(View.GONE);
                    PreferencesUtils.putBoolean(mContext, haveShowTip, true);
                }
            });
        }
    }

    /**
     * 广告点击
     */
    public void advertClick(View view) {
        // Logs a custom analytics event, then opens linkUrl, taken from the intent's advert or
        // from the latest response's advert, in the in-app browser.
        AppUtil.umengCustom(mActivityInstance, "P05_R02_B01");
        Utility.openInnerBrowser(this, "", linkUrl, 0);
    }

    @Override
    public void onFailure(HttpException t, String s, int requestCode, Object
            o, String path, String sign) {
        // Every failure stops the refresh spinner. The two list requests, 1090 and 2113, show the
        // network error layout, whose retry button calls initData(true), plus an error dialog;
        // 2126 and 2127 only show a toast.
        super.onFailure(t, s, requestCode, o, path, sign);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1090:
            case 2113:
                mRlNetworkErrLayout.setVisibility(View.VISIBLE);
                showErrCodeDesDialog(t, requestCode, path, sign);
                break;
            case 2126:
                ToastUtils.show(this, "反馈失败");
                break;
            case 2127:
                ToastUtils.show(this, "设置失败");
                break;
        }

    }

    @Override
    public void onSuccess(Object t, final int requestCode, Object o) {
        super.onSuccess(t, requestCode, o);
        // Every success hides the progress dialog, the refresh spinner and the network error
        // layout before branching on request code.
        dismissProgressDialog();
        mSwipeRefreshLayout.setRefreshing(false);

        mRlNetworkErrLayout.setVisibility(View.GONE);
        switch (requestCode) {
            case 1090:
            case 2113:
                dismissProgressDialog();
                MyNorderioWineIdBean bean = (MyNorderioWineIdBean) t;
                // A null response closes the screen.
                if (bean == null) {
                    finish();
                    return;
                }
                // Only an accept value of "1" fills the list and updates the result count; any
                // other value passes the result object to handleResultCode.
                if (bean.getResult().getAccept().equals("1")) {
                    List<SearchResultBaseBean> searchResult = bean.getMatch();
                    searchResultCount.setText(String.format(AppUtil.getRString(R.string
                            .searchResultCount), searchResult.size()));
                    mSearchMatchBeans = searchResult;
                    initListData(mSearchMatchBeans);
                    // An advert in the response replaces the one from the intent: the view is
                    // shown at once and animated when the image finishes loading.
                    if (bean.getAdvert() != null && !StringUtils.isBlank(bean
                            .getAdvert
                                    ().getFile_path())) {
                        resultAdvertImg.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(bean.getAdvert().getFile_path(),
                                resultAdvertImg,
                                new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View loadView) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri,
                                                                View loadView,
                                                                FailReason failReason) {
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri,
                                                                  View loadView,
                                                                  Bitmap loadedImage) {
                                        resultAdvertImg.setImageBitmap(loadedImage);
                                        resultAdvertImg.setVisibility(View
                                                .VISIBLE);
                                        resultAdvertImg
                                                .startAnimation(AppUtil
                                                        .getScaleAnimation(
                                                                0f, 1f, 0f,
                                                                1f, 0.5f, 1f));
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri,
                                                                   View loadView) {

                                    }
                                });
                        linkUrl = bean.getAdvert().getLink_url();
                    }
                } else {
                    handleResultCode(bean.getResult());
                }
                break;
            case 2126:
                ToastUtils.show(this, "反馈成功");
                break;
            case 2127:
                // Moves the chosen entry to the top: with [A, B, C] and oldPosition 2, C is
                // removed and reinserted at index 0, giving [C, A, B]. Nothing moves when the
                // response's match list is empty or no list has been loaded.
                SearchResultSortBean resultSortBean = (SearchResultSortBean) t;
                if (!ListUtils.isEmpty(resultSortBean.getMatch()) &&
                        mSearchMatchBeans != null) {
                    SearchResultBaseBean resultBaseBean = mSearchMatchBeans.get
                            (oldPosition);
                    mSearchMatchBeans.remove(oldPosition);
                    int matchSize = ListUtils.getSize(resultSortBean.getMatch());
                    if (matchSize > 0) {
                        mSearchMatchBeans.add(0, resultBaseBean);
                    }
                    mSMRVAdapter.notifyDataSetChanged();
                }
                // The static flag on MyNorderioWebActivity is set on every sort response, even
                // when the list did not change.
                MyNorderioWebActivity.SHOULDDOREFRESH = true;
                break;
        }
    }

    /**
     * Creates a new layout manager and a new adapter on every call, so each list response replaces
     * the previous adapter instead of updating it; the adapter also receives the search id, the
     * others flag and the user's image path.
     */
    private void initListData(List<? extends SearchResultBaseBean> searchResultBeens) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mLinearLayoutManager = new LinearLayoutManager(this);
        mSmrySearchResult.setLayoutManager(mLinearLayoutManager);
        mSmrySearchResult.setHasFixedSize(true);
        mSmrySearchResult.setItemAnimator(new DefaultItemAnimator());
        int size = ListUtils.isEmpty(searchResultBeens) ? 0 : searchResultBeens
                .size();

        mSmrySearchResult.setSwipeMenuItemClickListener(menuItemClickListener);
        mSMRVAdapter = new SearchResultSMRVAdapter(searchResultBeens,
                imageLoader, options, mContext);
        mSMRVAdapter.setSearchId(mSearchId);
        mSMRVAdapter.setOthers(isOthers);
        mSMRVAdapter.setUserPicPath(path);
        mSmrySearchResult.setAdapter(mSMRVAdapter);
        // A radio tap first asks for confirmation. Cancel unchecks the button and, for any row
        // except position 0, restores the unchecked icon in red; confirm checks it, shows the
        // checked icon in white and calls setAsFirst for that row.
        mSMRVAdapter.setOnRadioBtnClickListener(new SearchResultSMRVAdapter
                .OnRadioBtnClickListener() {
            @Override
            public void onRadioBtnClick(final CompoundButton compoundButton, final int
                    position) {
                CustomDialog.Builder builder = new CustomDialog.Builder
                        (mActivityInstance);
                builder.setMessage("确定标记为您搜索的正确酒款？");

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int
                                    which) {
                                dialog.dismiss();
                                compoundButton.setChecked(false);
                                if (position != 0) {
                                    compoundButton.setText(mActivityInstance
                                            .getString(
                                                    R.string
                                                            .iconfont_radio_btn));
                                    compoundButton
                                            .setTextColor(Color
                                                    .parseColor
                                                            ("#FC5151"));
                                }
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int
                                    which) {
                                dialog.dismiss();
                                compoundButton.setChecked(true);
                                setAsFirst(position);
                                compoundButton.setText(mActivityInstance
                                        .getString(
                                                R.string
                                                        .iconfont_radio_btn_cheked));
                                compoundButton.setTextColor(Color.parseColor
                                        ("#FFFFFF"));
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * Adds one item to the right-hand menu; its width is the item_height dimension and its height
     * is 139dp converted to pixels.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int
                viewType) {
            int dimens = getResources().getDimensionPixelSize(R.dimen
                    .item_height);
            int width = AppUtil.dip2px(mContext, 139);

            SwipeMenuItem setUpItem = new SwipeMenuItem(mContext)
                    .setBackgroundDrawable(R.drawable.selector_green)
                    .setImage(R.drawable.celler_stick_unclick)
                    .setTextColor(Color.WHITE)
                    .setWidth(dimens)
                    .setHeight(width);
            rightMenu.addMenuItem(setUpItem);

        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new
            OnSwipeMenuItemClickListener() {

                @Override
                public void onItemClick(final Closeable closeable, final int
                        adapterPosition, final int menuPosition, final int direction) {

                    // Every tap closes the swiped menu; only the right-side menu logs an analytics
                    // event and calls setAsFirst for that adapter position.
                    closeable.smoothCloseMenu();
                    // -1: menu swiped in from the right
                    if (direction == -1) {
                        AppUtil.umengCustom(mActivityInstance, "search_result_set_as_first_by_slide");

                        setAsFirst(adapterPosition);
                    }
                }
            };


    /**
     * Opens the detail screen for a list entry by reusing this activity's own launching intent
     * object instead of a new one, then adds the search id and image path; the outcome returns to
     * onActivityResult under ForResult.
     */
    public void startWineDetailActivity(SearchResultBaseBean similar) {
        dismissProgressDialog();
        Intent intent = getIntent();
        String linkUrl = SysConfig.getDomainUrl() + similar.getWine_id() +
                File
                        .separator + similar.getSign();
        WineDetailActivity.setIntentClass(this, intent, AppUtil
                .getWineSimpleDataBean(similar));
        intent.putExtra(RESULT_SEARCH_ID, mSearchId);
        intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, path);
        startActivityForResult(intent, ForResult);
    }


    private void locaRes(boolean isShowDialog) {
        // Builds the list from the serialized result. On the first load the main match is inserted
        // at index 0 ahead of the similar wines, so 4 similar wines give a count of 5; with
        // isShowDialog false the list is used as it is.
        List<SearchResultBaseBean> similarArr = searchResultBean.getSimilar();
        if (isShowDialog) {
            similarArr.add(0,
                    searchResultBean.getMatch());
        }
        mSearchMatchBeans = similarArr;
        initListData(similarArr);
        searchResultCount.setText(String.format(AppUtil.getRString(R.string
                        .searchResultCount),
                similarArr.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFinish) {
            finish();
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Guide mode opens the first similar wine automatically. It runs only once, because
        // inUserGuideMode is set here, and only after a 500 ms delay while a guide progress dialog
        // shows; the handler then calls run().
        if (hasFocus && isUserGuideMode && !inUserGuideMode
                && !ListUtils.isEmpty(mySimilarBeans)) {
            inUserGuideMode = true;
            showProgressDialog(R.string.search_result_guide);
            mSelectMySimilarBean = mySimilarBeans.get(0);
            mHandler.postDelayed(this, 500L);

        }
        // The feedback guide popup is shown only while the preference flag is unset, and the flag
        // is saved as soon as the popup appears, so it is not shown on later focus changes.
        if ((mGuidePopup == null || !mGuidePopup.isShowing()) && !PreferencesUtils
                .getBoolean(mActivityInstance, TAG_HAVE_SHOW_FEEDBACK_GUIDE, false)) {
            mGuidePopup = new SearchResultFeedbackGuidePopup(mActivityInstance);
            mGuidePopup.showPopupWindow(R.id.header_stauts_bar);
            PreferencesUtils.putBoolean(mActivityInstance,
                    TAG_HAVE_SHOW_FEEDBACK_GUIDE, true);
        }
    }

    @Override
    public void run() {
        // Clears pending posts so the delayed guide step cannot run again, then opens the selected
        // similar wine, or the search's main match when none is selected.
        mHandler.removeCallbacksAndMessages(null);
        if (mSelectMySimilarBean != null) {
            startWineDetailActivity(mSelectMySimilarBean);
        } else {
            startWineDetailActivity(myNorderioSearchMatchBean);
        }
    }

    /**
     * Variant for SimilarBean that builds the WineSimpleDataBean itself. The link is the domain
     * URL followed by the wine id, File.separator and the sign, e.g. id 12 and sign ab give domain
     * + "12/ab" where the separator is "/". An added flag of "0" means not collected; any other
     * value, e.g. "1", means collected.
     */
    private void startWineDetailActivity(SimilarBean similar) {
        dismissProgressDialog();
        Intent intent = getIntent();
        String linkUrl = SysConfig.getDomainUrl() + similar.getWine_id() +
                File
                        .separator + similar.getSign();

        boolean isCollected = similar.getAdded_flag()
                .equals("0") ? false
                : true;
        WineSimpleDataBean bean = new WineSimpleDataBean(similar, linkUrl,
                isCollected);
        WineDetailActivity.setIntentClass(this, intent, bean);
        intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, path);
        intent.putExtra(RESULT_SEARCH_ID, mSearchId);
        startActivityForResult(intent, ForResult);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {

        // Only RESULT_OK (-1) from the detail screen also closes this screen; other result codes
        // keep it open.
        if (requestCode == ForResult) {
            switch (resultCode) {
                case -1:
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.iv_search_feedback)
    public void onClick() {
        // Reads the account again on each tap, so a sign-in made after onCreate is seen. A null
        // account or login type -1 gets a dialog offering sign-up instead of the feedback popup.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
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
                    intent.setClass(SearchResultActivity.this, LoginActivity
                            .class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        // The feedback popup is created for the current search id.
        new FeedbackPopup(mActivityInstance, mSearchId).showPopupWindow();
    }

    /**
     * Saves the position for the sort response, shows a loading dialog and asks the server to sort
     * this search by that entry's wine id; the list changes only when onSuccess handles request
     * 2127.
     */
    public void setAsFirst(int position) {
        this.oldPosition = position;
        AppUtil.umengCustom(mActivityInstance, "search_result_set_as_first_count");
        showProgressDialogLoading(true);
        String wineId = mSMRVAdapter.getResultBean(position).getWine_id();
        NorderioApi.searchResultSort(mContext, mSearchId, wineId, null);
    }

    public LinearLayout getLlSearchResultRoot() {
        return mLlSearchResultRoot;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initView, so reset events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Message 0 closes the screen; message 1 replaces the list contents with the List in msg.obj
     * and refreshes the adapter. In guide mode this handler also posts the activity itself as a
     * Runnable.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                case 1:
                    List<SearchResultBaseBean> beens = (List<SearchResultBaseBean>) msg
                            .obj;
                    mSearchMatchBeans.clear();
                    mSearchMatchBeans.addAll(beens);
                    mSMRVAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
