package com.norderio.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norderio.adapter.MyExpandableListViewAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineLikeBean;
import com.norderio.bean.json.WineLikeInfoBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.mvp.presenter.WineLikePresenter;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.http.mvp.view.TagMVPView;
import com.norderio.http.retrofit.BaseErrorStatus;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.WineDetailFeedbackGuidePopup;
import com.norderio.ui.widget.AutoMeasureViewPager;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.ui.widget.MyExpandableListView;
import com.norderio.utils.DiskCacheHelper;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qbw.customview.RefreshLoadMoreLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WineDetailActivity extends AccountActivity implements View.OnClickListener {
    public static final int ADD_COMMENT_RESULT = 10001;
    private static final int MARK_RESULT = 2;
    public static final String OPENTYPESTR = "opentypestr";
    public static final String WINE_DETAIL_FILE_NAME = "wine_detail";
    public static final String WINE_SIMPLE_DATA = "wine_simple_data";
    public static final String WINE_RETAILEAR = "wine_retailear";
    public static final String TAG_ACTION = "open_action";
    public static final String SHOULD_SHOW_WRITE_MSG_GUIDE = "should_show_write_msg_guide";

    public static Bitmap drawableBitmap;
    public static WineDetailActivity wineDetailActivity;
    private Bitmap bitmap;
    @ViewInject(R.id.detail_jjd)
    private TextView detail_jjd;
    @ViewInject(R.id.detail_rl)
    private TextView detail_rl;
    @ViewInject(R.id.detail_scrollview)
    private ScrollView detail_scrollview;
    @ViewInject(R.id.detail_sjsj)
    private TextView detail_sjsj;
    @ViewInject(R.id.detail_sjwd)
    private TextView detail_sjwd;
    @ViewInject(R.id.detail_webview)
    private WebView detail_webview;
    @ViewInject(R.id.detail_wine_relative)
    private RelativeLayout detail_wine_relative;
    MyExpandableListViewAdapter expanAdapter;
    boolean hasCheckPopup;
    private boolean isBlow;
    @Bind(R.id.amvp_wine_comment)
    AutoMeasureViewPager mAmvpWineComment;
    private ArrayList<WineDetailBean.WineAuthInfo> mAuthInfoList;
    private BottomBtnHolder mBottomBtnHolder;
    private int mBound_red;
    @Bind(R.id.btn_tv_set_as_right_year)
    TextView mBtnTvSetAsRightYear;
    private WineCommentViewPagerAdapter mCommentPagerAdapter;
    private WineDetailFeedbackGuidePopup mGuidePopup;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.iv_wine_detail_feedback)
    ImageView mIvDetailFeedback;
    @Bind(R.id.ll_collector_layout)
    LinearLayout mLlCollectorLayout;
    @Bind(R.id.ll_comment_list_layout)
    LinearLayout mLlCommentListLayout;
    @Bind(R.id.ll_searcher_layout)
    LinearLayout mLlSearcherLayout;
    private WineDetailBeanPrice mPrices;
    private PricesListViewHolder mPricesListViewHolder;
    @Bind(R.id.rb_wine_detail_slide_square)
    CustomRatingBar mRbWineDetailSlideSquare;
    @ViewInject(R.id.rl_wine_detail_activity)
    private RelativeLayout mRootView;
    private String mSearchId;
    @Bind(R.id.smart_tab_comment)
    SmartTabLayout mSmartTabComment;
    @ViewInject(R.id.wine_price_list)
    private UITableView mUiTabPriceListExBtn;
    @Bind(R.id.uitv_dr_recommend)
    UITableView mUitvDrRecommend;
    @Bind(R.id.uitv_hot_but_bar)
    UITableView mUitvHotButBar;
    @Bind(R.id.view_stub_write_msg)
    ViewStub mViewStubWriteMsg;
    private View mViewWineStyle;
    @Bind(R.id.vs_recommend)
    ViewStub mVsRecommend;
    private Intent mWinePriceListIntent;
    private WineSimpleDataBean mWineSimpleDataBean;
    View mWriteMsgGuideLayout;
    @ViewInject(R.id.share_img2)
    private ImageView share_img2;
    @ViewInject(R.id.share_pir_btn)
    private TextView share_pir_btn;
    @ViewInject(R.id.share_relat)
    private RelativeLayout share_relat;
    boolean shouldScroll;
    boolean shouldShowWriteGuide;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.vs_wine_auth)
    private ViewStub vs_wine_auth;
    @ViewInject(R.id.vst_wine_style)
    private ViewStub vst_wine_style;
    private int wineImgHeight;
    private CustomMarkBean wineMarkBean;
    @ViewInject(R.id.wine_more_uitableview)
    private UITableView wineMoreUitableview;
    @ViewInject(R.id.wine_price_exListView)
    private MyExpandableListView winePriceExListView;
    @ViewInject(R.id.wine_year)
    private AutoCompleteTextView wineYearTv;
    @ViewInject(R.id.wine_detail_adimg)
    public ImageView wine_detail_adimg;
    @ViewInject(R.id.wine_img)
    private ImageView wine_img;
    private String winery_wineCount;

    @ViewInject(R.id.iv_wine_detail_mark)
    private ImageView iv_wine_detail_mark;
    @ViewInject(R.id.tv_wine_detail_mark)
    private TextView tv_wine_detail_mark;
    /**
     * These start as empty strings rather than null, so string calls on them before the intent is
     * read do not throw.
     */
    private String wine_id = "";
    private String sign = "";
    private String cellar_wineid = "";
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
    private Button shareButton = null;
    @ViewInject(R.id.detail_on_like)
    private ImageView detailOnLike;
    @ViewInject(R.id.wine_detail_winesearch)
    private ImageView wine_detail_winesearch;
    private WineLikeInfoBean wineLikeInfoBean = null;
    private AccountBean mAccountBean = null;
    @ViewInject(R.id.wine_detail_cellar)
    private ImageView wine_detail_cellar;
    @ViewInject(R.id.wine_detail_snooth)
    private ImageView wine_detail_snooth;
    @ViewInject(R.id.ll_wine_detail_like)
    private RelativeLayout likeLayout;
    @ViewInject(R.id.wine_search_tips)
    private ImageView wine_search_tips;
    private UITableView wine_search_uitableview;
    @ViewInject(R.id.refresh_loadmore_layout)
    private RefreshLoadMoreLayout mRefreshloadmore;
    @ViewInject(R.id.tv_wine_detail_collect)
    private TextView collecTextView;
    @ViewInject(R.id.tv_wine_detail_like)
    private TextView likeTextView;
    @ViewInject(R.id.iv_wine_detail_collect)
    private ImageView collecImageView;
    private boolean isCollect = false;
    private Boolean wineDescflag = true;

    @ViewInject(R.id.cv_banner_wine_imgs)
    private ConvenientBanner cvBannerWineImgs;

    private final String isShowWineSearchTipsKey = "isShowWineSearchTipsKey";
    private int progress = 0;
    private int srcoY = 0;
    private String imgUrl = null;
    private int openType = -1;
    private boolean issavepic = false;
    private int clickcount = 0;
    private ArrayList<String> mWineImgUrlsList = new ArrayList<String>();

    private SimpleMVPView<WineDetailBean> mWineDetailApiView = new SimpleMVPView<WineDetailBean>() {
        @Override
        public void whileDataIsReady(WineDetailBean bean) {
            initViewWithWineInfo(bean);
            // The cache entry is keyed by the bean's own id. It is written only after the views
            // have been filled from the same bean.
            DiskCacheHelper.putGson(bean.getId(), bean, WineDetailBean.class, mActivityInstance);
        }

        @Override
        public void hideLoading() {
            dismissProgressDialog();
        }

        @Override
        public void handleErrorStatus(BaseErrorStatus status) {
            handleResultStatus(status);
        }

        @Override
        public void onNetException(HttpException e) {
            // The dialog text is looked up from the exception's code, so every network failure
            // shows a message chosen by its code.
            showErrCodeDesDialog(BaseActivity.getNetErrStr(e.getExceptionCode()));
        }
    };

    private SimpleMVPView<WineLikeBean> mWineLikeBeanView = new SimpleMVPView<WineLikeBean>() {
        @Override
        public void whileDataIsReady(WineLikeBean bean) {
            wineLikeInfoBean = bean.getInfo();
            // Count and state must both be present, because the like view needs both numbers. The
            // broadcast below is sent either way.
            if (!StringUtils.isEmpty(wineLikeInfoBean.getCount())
                    && !StringUtils.isEmpty(wineLikeInfoBean.getState())) {
                setLikeView(mBottomBtnHolder,
                        Integer.valueOf(wineLikeInfoBean.getCount()),
                        Integer.valueOf(wineLikeInfoBean.getState()));
            }
            // The intent's action is this class's full name. Receivers registered for that action
            // hear about every like refresh, whether or not the view changed.
            sendBroadcast(new Intent(WineDetailActivity.class.getName()));
        }
    };

    // the tag is the like state that was requested: "1" means like, otherwise cancel
    private TagMVPView<BaseApiBean, String> mSetWineLikeStatusView = new TagMVPView<BaseApiBean, String>() {
        @Override
        public void whileDataIsReady(BaseApiBean bean, String s) {
            // After a successful change the like info is fetched again, so the displayed count and
            // state come from the server rather than being adjusted locally.
            if (bean.isSuccess()) {
                saveWineCellarData();
                WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
            } else if (s.equals("1")) {
                handleResultCode(bean.getResult(), R.string.wine_send_like_failed);
            } else {
                handleResultCode(bean.getResult(), R.string.wine_cannel_like_failed);
            }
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

    private HashMap<String, String> wineLevelHashMap = new HashMap<String, String>();
    private boolean canSlid = false;
    String[] arrYear = null;
    public int mAvatarWidth = 48;

    /**
     * This fills in and returns the intent it was given, pointed at WineDetailWebActivity rather
     * than this class. Each %s takes the bean value's string form, so a null wine id, sign or year
     * shows up in the url as "null".
     */
    public static Intent setIntentClass(Context packageContext, Intent intent, WineSimpleDataBean wineSimpleDataBean) {
        String url = String.format("https://h5.winedetail.example/index.php/Wine/detail" + "?source=kachaApp&wine_id=%s&sign=%s&year=%s",
                wineSimpleDataBean.getWine_id(), wineSimpleDataBean.getSign(), wineSimpleDataBean.getYear());
        intent.setClass(packageContext, WineDetailWebActivity.class)
                .putExtra(WINE_SIMPLE_DATA, wineSimpleDataBean)
                .putExtra("url", url);
        return intent;
    }

    /**
     * Two screens count as the same wine when only the wine ids match. Sign and year are not
     * compared. Any context that is not a WineDetailWebActivity always gives false.
     */
    public static boolean isSame(Context simpleName, WineSimpleDataBean wineSimpleDataBean) {
        if (simpleName instanceof WineDetailWebActivity) {
            Intent intent = ((WineDetailWebActivity) simpleName).getIntent();
            if (intent != null && intent.hasExtra(WINE_SIMPLE_DATA)) {
                WineSimpleDataBean webBeanData = (WineSimpleDataBean) intent.getSerializableExtra(WINE_SIMPLE_DATA);
                // The id stored in the intent is the receiver of equals, so the bean in the intent
                // must carry a non-null wine id.
                boolean result = (webBeanData != null && webBeanData.getWine_id().equals(wineSimpleDataBean.getWine_id()));
                Log.i("WineDetailActivity", "isSame: result: " + result);
                return result;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_detail);
        // ButterKnife fills the @Bind fields and xUtils fills the @ViewInject fields. Both must
        // run after setContentView and before any of those fields is read.
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        detail_wine_relative.setVisibility(View.GONE);
        // This puts the activity on the default EventBus, so it has to be unregistered before it
        // is destroyed. Otherwise the bus keeps a reference to it.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * A Handler created without a Looper attaches to the looper of the thread that builds the
     * activity. That is the main thread, which is what lets the cases below touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Drawable drawable = (Drawable) msg.obj;
                    break;
                case 5:
                    Drawable drawable2 = (Drawable) msg.obj;
                    break;
                case 6:
                    // This flag is false only between message 6 and message 7.
                    adSetAlpha = false;
                    // The pivot is given in pixels relative to the view, so the image turns around
                    // its own centre. For example, a 96x64 view pivots at (48, 32). Integer
                    // division drops the half pixel when a side is odd.
                    RotateAnimation animation = new RotateAnimation(180, 360, wine_detail_adimg.getWidth() / 2, wine_detail_adimg.getHeight() / 2);
                    animation.setDuration(300);
                    wine_detail_adimg.startAnimation(animation);
                    // Message 7 arrives 3500 ms after the 300 ms rotation starts. Until then
                    // adSetAlpha stays false, so one rotation cycle keeps it false for 3.5
                    // seconds.
                    handler.sendEmptyMessageDelayed(7, 3500);

                    break;
                case 7:
                    adSetAlpha = true;

                    break;
                case 2:
                    // Posting the scroll defers it until after the pending layout pass. Scrolling
                    // at once would measure stale content and could stop short of the bottom.
                    detail_scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            detail_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                    break;
                case 3:
                    // The price request reads mWineSimpleDataBean, so that field must be set
                    // before message 3 is sent.
                    NorderioApi.getWineDetailPrices(WineDetailActivity.this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign);
                    break;
                case 4:
                    dismissProgressDialog();
                    // Any exception while capturing the web view or saving the picture is ignored
                    // here. Because the progress dialog is dismissed first, it closes even when
                    // the capture fails.
                    try {
                        bitmap = getBitmapByWebView(WineDetailActivity.this, detail_webview);
                        share_img2.setImageBitmap(bitmap);
                        savepic();
                    } catch (Exception e) {

                    }
                    break;
                case 8:
                    // If building the write-message guide fails, the failure is only logged and
                    // the rest of the screen keeps working.
                    try {
                        initWriteMsgGuide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * This starts as true, so nothing reads it as false until a message 6 has been handled.
     */
    private boolean adSetAlpha = true;
    private boolean isloaded = true;
}
