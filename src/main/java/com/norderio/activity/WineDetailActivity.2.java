package com.norderio.activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;

import cn.jiguang.imui.utils.date.DateUtil;
import com.norderio.adapter.MyExpandableListViewAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.SimilarWine;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineLikeInfoBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.mvp.presenter.SetWineLikeStatusPresenter;
import com.norderio.http.mvp.presenter.SimilarWinePresenter;
import com.norderio.http.mvp.presenter.WineDetailApiPresenter;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.http.mvp.view.TagMVPView;
import com.norderio.layoutmanager.SyLinearLayoutManager;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.ui.widget.MyExpandableListView;
import com.norderio.utils.AppUtil;
import com.norderio.utils.DiskCacheHelper;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.qbw.customview.RefreshLoadMoreLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WineDetailActivity extends AccountActivity implements View.OnClickListener {

    public static WineDetailActivity wineDetailActivity = null;

    @ViewInject(R.id.detail_scrollview)
    private ScrollView detail_scrollview;

    MyExpandableListViewAdapter expanAdapter;

    private BottomBtnHolder mBottomBtnHolder;

    @Bind(R.id.btn_tv_set_as_right_year)
    TextView mBtnTvSetAsRightYear;

    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;

    @Bind(R.id.rb_wine_detail_slide_square)
    CustomRatingBar mRbWineDetailSlideSquare;

    @ViewInject(R.id.refresh_loadmore_layout)
    private RefreshLoadMoreLayout mRefreshloadmore;

    private String mSearchId;

    private WineSimpleDataBean mWineSimpleDataBean;

    private UITableView wine_search_uitableview;

    private String wine_id = "";
    private String sign = "";
    private String cellar_wineid = "";

    @ViewInject(R.id.share_pir_btn)
    private TextView share_pir_btn;

    private int mBound_red;

    @ViewInject(R.id.title)
    private TextView title;
    private WineDetailBean wineDetailDataBean = null;

    private List<WineDetailGrapeVarietyBean> grapeVarietyContentBeans = new ArrayList<WineDetailGrapeVarietyBean>();

    private UITableView wineRegionAndLevel = null;

    private UITableView wineGrapeVariety = null;

    private UITableView wineOccasionNndRecipepair = null;

    private UITableView wineDesc = null;
    private TextView wineDescTextView = null;
    private ImageView moreWineDesc = null;

    private UITableView wineWineryUiTableView = null;
    private UITableView levelUiTableView = null;

    private LinearLayout findMoreWineCommentUiTableView = null;

    private UITableView wineScansUiTableView = null;

    private UITableView winerySimilarUitableview = null;

    @ViewInject(R.id.wine_more_uitableview)
    private UITableView wineMoreUitableview;

    @ViewInject(R.id.wine_price_exListView)
    private MyExpandableListView winePriceExListView;

    @ViewInject(R.id.wine_price_list)
    private UITableView mUiTabPriceListExBtn;

    private Button shareButton = null;

    private WineLikeInfoBean wineLikeInfoBean = null;

    /*收藏類型（true:收藏，false:不收藏,默認false）*/
    private boolean isCollect = false;

    private AccountBean mAccountBean = null;
    private int openType;
    private String imgUrl;

    boolean shouldShowWriteGuide;

    private SimpleMVPView<WineDetailBean> mWineDetailApiView;
    private TagMVPView<BaseApiBean, String> mSetWineLikeStatusView;

    Handler handler;

    private void initLevel(UITableView levelTable) {
        // A count above 1 means rows beyond the header are already present from an earlier call,
        // so the table is told to stop taking new items before the level rows are added again.
        if (levelTable.getCount() > 1) {
            levelTable.setStopReceiveItem(true);
        }
        String level = wineDetailDataBean.getLevel();
        String levelUrl = wineDetailDataBean.getLevel_url();

        String regionLevel = wineDetailDataBean.getRegion_level();
        String regionLevelUrl = wineDetailDataBean.getRegion_level_url();
        String wineryLevel = wineDetailDataBean.getWinery_level();
        String wineryLevelUrl = wineDetailDataBean.getWinery_level_url();
        // Holds one URL per added level row, in row order; the click listener maps a row back to
        // its URL through this list.
        final ArrayList<String> clickUrl = new ArrayList<>();

        uiTabViewAddItem(levelTable, level, levelUrl, R.drawable.detail_wine_level_icon, clickUrl);
        uiTabViewAddItem(levelTable, regionLevel, regionLevelUrl, R.drawable.detail_region_level_icon, clickUrl);
        uiTabViewAddItem(levelTable, wineryLevel, wineryLevelUrl, R.drawable.detail_winery_level_icon, clickUrl);

        // Row 0 is the header, so row index n maps to clickUrl entry n - 1.
        levelTable.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                Utility.openInnerBrowser(mActivityInstance, clickUrl.get(index - 1));
            }
        });

        // Only the header row means no level text was present, so the whole table is hidden
        // instead of committed.
        if (levelTable.getCount() > 1) {
            levelTable.commit();
        } else {
            levelTable.setVisibility(View.GONE);
        }
        // Also uses index - 1 to skip the header row; this assumes the rows below the header
        // follow the order of grapeVarietyContentBeans.
        wineWineryUiTableView
                .setClickListener(new UITableView.ClickListener() {
                    @Override
                    public void onClick(int index) {
                        WineDetailGrapeVarietyBean bean = grapeVarietyContentBeans
                                .get(index - 1);
                        String url = bean.getGrape_url();
                        Utility.openInnerBrowser(WineDetailActivity.this, url);
                    }
                });

    }

    /**
     * An empty level adds no row and no URL, which keeps rows and clickUrl aligned. The URL is
     * stored even when empty, but then the row is not marked clickable.
     */
    private void uiTabViewAddItem(UITableView levelTable, String level, String levelUrl, int resId, ArrayList<String> clickUrl) {
        if (!TextUtils.isEmpty(level)) {
            levelTable.addBasicItem(new BasicItem(resId, level, null, !TextUtils.isEmpty(levelUrl)));
            clickUrl.add(levelUrl);
        }
    }

    @Override
    public void initView() {
        getBaseLoggerBean().setOp_event("进入酒详情").send(mActivityInstance);
        shareButton = (Button) findViewById(R.id.btn_option);
        shareButton.setBackgroundResource(R.drawable.share_button);

        title.setText(R.string.title_wine_detail);

        mHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_scrollview.smoothScrollTo(0, 0);
            }
        });

        // Defaults to false when the preference was never written.
        shouldShowWriteGuide = PreferencesUtils.getBoolean(this, "should_show_write_msg_guide", false);
        mBound_red = getResources().getColor(R.color.bound_red);
        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra("wine_simple_data");
        imgUrl = getIntent().getStringExtra(PersonalityLabelActivity.EXTRA_IMGURL);
        mSearchId = getIntent().getStringExtra("result_search_id");
        // Defaults to -1 when the extra is absent. Only type 1 publishes this instance through the
        // static wineDetailActivity field.
        openType = getIntent().getIntExtra("opentypestr", -1);
        if (openType == 1) {
            wineDetailActivity = this;
        }
        // Without the simple data there is no wine id or sign to request with. The dialog finishes
        // the activity on dismiss, and the early return leaves every view below unset.
        if (mWineSimpleDataBean == null) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setMessage("加载失败，请重试")
                    .setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
            final CustomDialog dialog = customBuilder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
            return;
        }
        wine_id = mWineSimpleDataBean.wine_id;
        sign = mWineSimpleDataBean.sign;
        cellar_wineid = mWineSimpleDataBean.cellar_wineid;
        isCollect = mWineSimpleDataBean.isCollect;

        share_pir_btn.setOnClickListener(this);

        showProgressDialog(R.string.get_wine_detail_data);

        // The year from the intent is passed with id and sign, so the detail request matches that
        // vintage.
        WineDetailApiPresenter.getWineDetail(mWineDetailApiView, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, mWineSimpleDataBean.year);

        NorderioApi.getSearcherListOfWine(mActivityInstance, wine_id, 1);

        NorderioApi.getCollecterListOfWine(mActivityInstance, wine_id, 1);

        // A login type of -1 hides the mark view. mAccountBean must already be set when initView
        // runs.
        if (mAccountBean.getLoginType() == -1) { //未登陆
            setMarkShowView(false);
        }

        // 价格列表控件
        mUiTabPriceListExBtn.setUpUiTableView(UITableView.TYPE_NORDERIO);

        // 等级显示
        wineRegionAndLevel = (UITableView) findViewById(R.id.wine_region_and_level);
        wineRegionAndLevel.setUpUiTableView(UITableView.TYPE_NORDERIO);

        // 葡萄品种
        wineGrapeVariety = (UITableView) findViewById(R.id.wine_grape_variety);
        wineGrapeVariety.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String grapeText = getResources().getString(
                R.string.wine_grape_variety);
        // Each table below gets its title row here, at index 0. The index - 1 offsets in the click
        // listeners depend on it.
        wineGrapeVariety.addBasicItem(new BasicItem(grapeText, null, false,
                true));

        // 酒介绍
        wineDesc = (UITableView) findViewById(R.id.wine_desc);
        wineDesc.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String descString = getResources().getString(R.string.wine_desc);
        wineDesc.addBasicItem(new BasicItem(descString, null, false, true));
        wineDescTextView = (TextView) findViewById(R.id.wine_desc_text);
        moreWineDesc = (ImageView) findViewById(R.id.more_wine_desc);

        // 酒庄介绍
        wineWineryUiTableView = (UITableView) findViewById(R.id.wine_winery_uitableview);
        wineWineryUiTableView.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String wineryDesString = getResources().getString(
                R.string.wine_grape_variety_type);
        wineWineryUiTableView.addBasicItem(new BasicItem(wineryDesString, null,
                false, true));

        levelUiTableView = (UITableView) findViewById(R.id.level_uitableview);
        levelUiTableView.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String levelDesString = getResources().getString(R.string.level_2);
        levelUiTableView.addBasicItem(new BasicItem(levelDesString, null, false,
                true));

        // 场合和配餐
        wineOccasionNndRecipepair = (UITableView) findViewById(R.id.wine_occasion_and_recipepair);
        wineOccasionNndRecipepair.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String occasion_N_recipepair_DesString = getResources().getString(
                R.string.wine_occasion_and_recipepair);
        wineOccasionNndRecipepair.addBasicItem(new BasicItem(
                occasion_N_recipepair_DesString, null, false, true));

        // 查看更多收藏和订阅
        findMoreWineCommentUiTableView = (LinearLayout) findViewById(R.id.find_more_wine_comment_uitableview);

        // 谁扫过
        wineScansUiTableView = (UITableView) findViewById(R.id.wine_scans_uitableview);
        wineScansUiTableView.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String wineScansDesString = getResources().getString(
                R.string.wine_scans);

        wineMoreUitableview.setUpUiTableView(UITableView.TYPE_NORDERIO);
        wineMoreUitableview.addBasicItem(new BasicItem(
                AppUtil.getRString(R.string.wine_more), null, false, true));

        // 相似酒庄
        winerySimilarUitableview = (UITableView) findViewById(R.id.winery_similar_uitableview);
        winerySimilarUitableview.setUpUiTableView(UITableView.TYPE_NORDERIO);
        winerySimilarUitableview.addBasicItem(new BasicItem(AppUtil
                .getRString(R.string.winery_similar), null, true, true));

        wine_search_uitableview = (UITableView) findViewById(R.id.wine_search_uitableview);
        wine_search_uitableview.setUpUiTableView(UITableView.TYPE_NORDERIO);
        wine_search_uitableview.addBasicItem(new BasicItem(AppUtil
                .getRString(R.string.wine_search), null, false, true));
        // This table holds only its fixed title row, so it is committed at once.
        wine_search_uitableview.commit();

        expanAdapter = new MyExpandableListViewAdapter(this,
                imageLoader,
                mWineSimpleDataBean.year, mWineSimpleDataBean);
        winePriceExListView.setAdapter(expanAdapter);

        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                AppUtil.umengCustom(mActivityInstance, "detail_to_recommand");
                // Pulling up past the bottom opens the recommendation page, with
                // "&location=androidBottom" appended to mark where it came from. This reads
                // wineDetailDataBean, so load-more must be enabled only after detail data has
                // arrived.
                Utility.openInnerBrowser(WineDetailActivity.this, wineDetailDataBean.getRecommdUrl() + "&location=androidBottom");
                // Resets the load-more footer 200 ms after the browser is opened, so the layout
                // does not stay in its loading state.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshloadmore.stopLoadMore();
                    }
                }, 200);
                {
                    NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
                    baseLoggerBean.setOp_event("拖动查看相似推荐");
                    baseLoggerBean.setWine_id(wine_id);
                    NorderioApi.norderioLogger(mActivityInstance, baseLoggerBean);
                }
            }
        }));

        // Both gestures start disabled. onRefresh does nothing, and load-more is not usable until
        // enabled.
        mRefreshloadmore.setCanRefresh(false);
        mRefreshloadmore.setCanLoadMore(false);

        SyLinearLayoutManager scrollLinearLayoutManager = new SyLinearLayoutManager(this);
        // 1 = vertical
        scrollLinearLayoutManager.setOrientation(1);
        mRbWineDetailSlideSquare.setOnScoreChanged(new CustomRatingBar.IRatingBarCallbacks() {
            @Override
            public void scoreChanged(float scored) {
                // The chosen score is passed through to the message editor. The evaluate button
                // passes 0f instead.
                gotoEditMsg(scored);
            }
        });

        DiskCacheHelper.getGson(wine_id, WineDetailBean.class, new Handler(), new com.norderio.utils.Callback<WineDetailBean>() {
            @Override
            public void onValue(WineDetailBean wineDetailBean) {
                // Cached detail is shown only if the server result has not filled
                // wineDetailDataBean yet, so a late cache read never overwrites fresh data.
                if (wineDetailBean != null && wineDetailDataBean == null) {
                    initViewWithWineInfo(wineDetailBean);
                }
            }
        }, mActivityInstance);

        SimilarWinePresenter.getSimilarWine(new SimpleMVPView<SimilarWine>() {
            @Override
            public void whileDataIsReady(SimilarWine similarWines) {
                initRecommend(similarWines);
            }
        }, wine_id);

        AppUtil.letTextViewSupportIconfont(mActivityInstance, mBtnTvSetAsRightYear);

        mBottomBtnHolder = new BottomBtnHolder(findViewById(R.id.ll_wine_detail_bottom_btn_group));
        // Looked up from the activity layout rather than from the holder's view.
        mBottomBtnHolder.mIvNoteTips = (ImageView) findViewById(R.id.iv_tips_note);

        mBottomBtnHolder.mLlBtnWineLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until the like info has loaded.
                if (wineLikeInfoBean == null) {
                    return;
                }
                // state "1" means liked. The request sends the opposite state, and the UI is
                // updated right away without waiting for the response. The state must be non-null.
                final String state = wineLikeInfoBean.getState();
                SetWineLikeStatusPresenter.setWineLikeStatus(mSetWineLikeStatusView, wine_id, sign, (state.equals("1") ? "0" : "1"));
                NorderioLoggerBean baseLoggerBean = getBaseLoggerBean().setSub_module("点赞").setWine_id(wine_id);
                int newCount;
                if (state.equals("1")) {
                    // The count is kept as a string. Integer.valueOf throws NumberFormatException
                    // if it is not numeric. For example, "12" becomes 11 on unlike and 13 on like.
                    newCount = Integer.valueOf(wineLikeInfoBean.getCount()) - 1;
                    wineLikeInfoBean.setCount(String.valueOf(newCount));
                    setLikeView(mBottomBtnHolder, newCount, 0);
                    baseLoggerBean.setOp_event("取消点赞");
                    wineLikeInfoBean.setState("0");
                } else {
                    newCount = Integer.valueOf(wineLikeInfoBean.getCount()) + 1;
                    wineLikeInfoBean.setCount(String.valueOf(newCount));
                    setLikeView(mBottomBtnHolder, newCount, 1);
                    baseLoggerBean.setOp_event("点击点赞");
                    wineLikeInfoBean.setState("1");

                    long time_of_share_tips = PreferencesUtils.getLong(mActivityInstance, "time_of_share_tips");
                    // The share tip shows if it was never recorded (0) or if more than three days
                    // have passed since then. The LONG_OF_DAY * 3 term is that three-day window.
                    if (time_of_share_tips == 0 || System.currentTimeMillis() - time_of_share_tips > DateUtil.LONG_OF_DAY * 3) {
                        findViewById(R.id.iv_tips_share).setVisibility(View.VISIBLE);
                        // Timer runs its task off the main thread, so the view change is posted
                        // with runOnUiThread. The timestamp is saved when the tip is hidden, 2000
                        // ms later, not when it appears.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.iv_tips_share).setVisibility(View.GONE);
                                    }
                                });
                                PreferencesUtils.putLong(mActivityInstance, "time_of_share_tips", System.currentTimeMillis());
                            }
                        }, 2000);
                    }
                }

                baseLoggerBean.send(mActivityInstance);
            }
        });

        mBottomBtnHolder.mLlBtnWineEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoEditMsg(0f);
            }
        });
    }
}
