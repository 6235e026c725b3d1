/*
 * Shows one wine's detail page. initView reads a WineSimpleDataBean from the launching intent and
 * fires the detail, like, searcher, collector and similar-wine requests. It fills the page from
 * the disk cache and then from the network through initViewWithWineInfo, which can therefore run
 * twice. Replies arrive through presenter-view fields and through the inherited
 * onSuccess/onFailure pair, which switch on integer method codes such as 1017 for the detail.
 * Render helpers, click handlers and reply branches all share wineDetailDataBean, wineLikeInfoBean
 * and mWineSimpleDataBean. Like and collect taps change the screen before the server answers and
 * roll back on failure.
 */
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
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qbw.customview.RefreshLoadMoreLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.text.TextUtils;
import br.com.dina.ui.model.BasicItem;
import cn.jiguang.imui.utils.date.DateUtil;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SimilarWine;
import com.norderio.http.mvp.presenter.SetWineLikeStatusPresenter;
import com.norderio.http.mvp.presenter.SimilarWinePresenter;
import com.norderio.http.mvp.presenter.WineDetailApiPresenter;
import com.norderio.layoutmanager.SyLinearLayoutManager;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppUtil;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.Utility;
import java.util.Timer;
import java.util.TimerTask;
import com.norderio.bean.json.RecommendInfoBean;
import com.norderio.http.SimpleCallback;
import com.norderio.utils.ListUtils;
import com.norderio.utils.SpringHelper;
import android.view.Gravity;
import android.view.MotionEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norderio.ui.popup.WineAuthPopupWindow;
import com.norderio.utils.AppLogger;
import com.norderio.utils.ArrayUtils;
import android.net.Uri;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.config.SysConfig;
import com.norderio.utils.BaiChuanUtils;
import com.lidroid.xutils.http.client.util.URIBuilder;
import java.net.URI;
import java.nio.charset.Charset;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineGradeBean;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.popup.WineDetailNormalSharePopup;
import com.norderio.ui.popup.WineDetailShareMenuPopup;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMShareAPI;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.WineDetailAdBean;
import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineDetailCollectBean;
import com.norderio.bean.json.WineDetailMoreBean;
import com.norderio.bean.json.WineGradeListBean;
import com.norderio.database.MyCellarDBTask;
import com.norderio.ui.popup.WineDetailCreativeSharePopup;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.Callback;
import android.graphics.Color;
import android.util.TypedValue;
import com.norderio.adapter.RecommendWineAdapter;
import com.norderio.bean.json.CellarBean2;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.layoutmanager.FullyGridLayoutManager;
import com.norderio.ui.itemdecoration.GridSpacingItemDecoration;
import com.norderio.utils.ScreenUtils;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Toast;
import com.norderio.actionsheet.ActionSheet;
import com.norderio.actionsheet.Method;
import com.norderio.bean.json.CellarBean;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.popup.FeedbackPopup;
import com.norderio.ui.popup.SquareFullTextSharePopup;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.Constants;
import com.norderio.utils.ImageBlur;
import com.norderio.utils.UMengShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.norderio.adapter.FriendSquareMsgAdapter;
import com.norderio.adapter.SquareMsgAdapter;
import com.norderio.bean.json.WineDetailCommentBean;
import com.norderio.bean.json.WineDetailYearBean;
import com.norderio.utils.ViewUtils;

public class WineDetailActivity extends AccountActivity implements View.OnClickListener {
    /**
     * Request code for the comment editor. onActivityResult compares against the same literal
     * value, 10001, and on RESULT_OK reloads the comment block through getWineDetailMore with a
     * false flag, so the scans table is not rebuilt a second time.
     */
    public static final int ADD_COMMENT_RESULT = 10001;
    /**
     * Request code passed to startActivityForResult when MarkActivity is opened from the mark
     * button. onActivityResult matches the literal 2 and stores the RESULT_MARK extra in
     * wineMarkBean, which is handed back to MarkActivity on the next open.
     */
    private static final int MARK_RESULT = 2;
    /**
     * initView reads this extra with the same literal. A value of 1 stores this instance in the
     * static wineDetailActivity field; any other value, including the default -1, leaves that
     * field untouched.
     */
    public static final String OPENTYPESTR = "opentypestr";
    public static final String WINE_DETAIL_FILE_NAME = "wine_detail";
    /**
     * Key under which setIntentClass stores the WineSimpleDataBean and under which isSame reads it
     * back. initView reads the same literal, and a missing bean makes initView show an error
     * dialog and finish.
     */
    public static final String WINE_SIMPLE_DATA = "wine_simple_data";
    /**
     * Key matching the "wine_retailear" extra in gotoEditMsg, where the editor receives prices
     * with flag-9 retailers removed by deletePOP.
     */
    public static final String WINE_RETAILEAR = "wine_retailear";
    /**
     * Key matching the "open_action" extra read in initViewWithWineInfo. The value
     * "okcSquarePubish" opens the message editor with a preset rating of 2.5 as soon as detail
     * data is shown.
     */
    public static final String TAG_ACTION = "open_action";
    /**
     * The same preference literal is read in two places with different defaults: false in
     * initView, which feeds shouldShowWriteGuide, and true in initWriteMsgGuide.
     */
    public static final String SHOULD_SHOW_WRITE_MSG_GUIDE = "should_show_write_msg_guide";

    /**
     * Static, so one bitmap is shared across instances. onDestroy always sets it back to null.
     */
    public static Bitmap drawableBitmap;
    /**
     * Static reference set in initView only when the opentypestr extra equals 1.
     */
    public static WineDetailActivity wineDetailActivity;
    /**
     * Filled by handler message 4 from a capture of detail_webview. savepic writes it to disk and
     * shareConten attaches it to the share.
     */
    private Bitmap bitmap;
    @ViewInject(R.id.detail_jjd)
    private TextView detail_jjd;
    @ViewInject(R.id.detail_rl)
    private TextView detail_rl;
    // 要截屏
    @ViewInject(R.id.detail_scrollview)
    private ScrollView detail_scrollview;
    @ViewInject(R.id.detail_sjsj)
    private TextView detail_sjsj;
    @ViewInject(R.id.detail_sjwd)
    private TextView detail_sjwd;
    /**
     * Off-screen page loaded by Loadingweb from the bean's share-image URL. When its progress
     * reaches 100, handler message 4 captures it into bitmap.
     */
    @ViewInject(R.id.detail_webview)
    private WebView detail_webview;
    // 总体最直接得RelativeLayout
    @ViewInject(R.id.detail_wine_relative)
    private RelativeLayout detail_wine_relative;
    /**
     * Created in initView with the launch year and simple bean, then attached to
     * winePriceExListView.
     */
    MyExpandableListViewAdapter expanAdapter;
    /**
     * Set on the first window-focus gain so that handler message 8, the feedback-guide check, is
     * queued only once per activity instance.
     */
    boolean hasCheckPopup;
    /**
     * Zoom gate for the wine image. It is decided on the first ACTION_MOVE of a gesture and
     * becomes true only if that move's y lies within wineImgHeight. It stays true until recovery
     * resets it on UP or CANCEL.
     */
    private boolean isBlow;
    /**
     * Comment pager. It receives a WineCommentViewPagerAdapter once, on the first non-friend 8025
     * reply. Page 0 holds all comments and page 1 holds friends' comments.
     */
    @Bind(R.id.amvp_wine_comment)
    AutoMeasureViewPager mAmvpWineComment;
    /**
     * Taken from getAuthInfo during rendering. Only the first entry's picture is shown on the
     * page, while the whole list is passed to WineAuthPopupWindow on tap.
     */
    private ArrayList<WineDetailBean.WineAuthInfo> mAuthInfoList;
    /**
     * Built at the end of initView. Reply callbacks use it later: the like view, the rollback and
     * initBottomBtnBar all read it.
     */
    private BottomBtnHolder mBottomBtnHolder;
    /**
     * Colour read once in initView and used for the "more" arrow in the collector and searcher
     * rows.
     */
    private int mBound_red;
    /**
     * Shown only when the screen was opened as the first search result with a year and a search
     * id. The 2127 reply either hides it on success or restores the unchecked icon on failure.
     */
    @Bind(R.id.btn_tv_set_as_right_year)
    TextView mBtnTvSetAsRightYear;
    /**
     * Created once on the first non-friend 8025 reply. The friend-comment branch reads it without
     * a null check, which works because the friend request is only sent from the page listener
     * installed after the adapter exists.
     */
    private WineCommentViewPagerAdapter mCommentPagerAdapter;
    /**
     * Feedback-guide popup. initWriteMsgGuide checks it so that a popup already on screen is not
     * shown again.
     */
    private WineDetailFeedbackGuidePopup mGuidePopup;
    /**
     * Tapping the header scrolls the page smoothly back to the top.
     */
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
    /**
     * Set by the 1041 reply and stamped with wine_id. gotoEditMsg passes it through deletePOP,
     * which returns an empty price object while it is still null.
     */
    private WineDetailBeanPrice mPrices;
    /**
     * Replaced on every initPriceListView call, because it binds to the price area and keeps the
     * current WineDetailBean for the foreign-price row.
     */
    private PricesListViewHolder mPricesListViewHolder;
    /**
     * Rating bar. Any score change opens the message editor with that score as the preset rating.
     */
    @Bind(R.id.rb_wine_detail_slide_square)
    CustomRatingBar mRbWineDetailSlideSquare;
    /**
     * 酒详情页面的根view
     */
    @ViewInject(R.id.rl_wine_detail_activity)
    private RelativeLayout mRootView;
    /**
     * Taken from the "result_search_id" extra. It is required for the set-as-right-year button,
     * and the feedback popup receives it when the screen was launched from the camera or web
     * screens.
     */
    private String mSearchId;
    @Bind(R.id.smart_tab_comment)
    SmartTabLayout mSmartTabComment;
    @ViewInject(R.id.wine_price_list)
    private UITableView mUiTabPriceListExBtn;
    /**
     * Its tag becomes "haveShow" once the recommend row is built. handleShowWineDetailView
     * requests recommend info only while the tag is null, so a second render does not request it
     * again.
     */
    @Bind(R.id.uitv_dr_recommend)
    UITableView mUitvDrRecommend;
    /**
     * Built only while the table is empty, so a second detail render keeps the bar from the first
     * one instead of adding a duplicate.
     */
    @Bind(R.id.uitv_hot_but_bar)
    UITableView mUitvHotButBar;
    @Bind(R.id.view_stub_write_msg)
    ViewStub mViewStubWriteMsg;
    /**
     * 选择风格的父View
     */
    private View mViewWineStyle;
    //推荐相关
    @Bind(R.id.vs_recommend)
    ViewStub mVsRecommend;
    /**
     * Built by the 1041 price reply. The price-list row starts it only when it is non-null, so
     * taps before that reply do nothing but log.
     */
    private Intent mWinePriceListIntent;
    /**
     * Launch data. initViewWithWineInfo writes the names, country, region and label image back
     * into it, so later share, editor and mark screens receive the filled-in version.
     */
    private WineSimpleDataBean mWineSimpleDataBean;
    View mWriteMsgGuideLayout;
    @ViewInject(R.id.share_img2)
    private ImageView share_img2;
    @ViewInject(R.id.share_pir_btn)
    private TextView share_pir_btn;
    @ViewInject(R.id.share_relat)
    private RelativeLayout share_relat;
    /**
     * Raised by the PUBLISH_A_SQUARE_MSG event and consumed once by getWinePublishList, which
     * scrolls toward the comment list and then clears the flag.
     */
    boolean shouldScroll;
    /**
     * Read once in initView with default false. While true, the scroll view's touch listener
     * returns true for every event and so consumes all touches.
     */
    boolean shouldShowWriteGuide;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.vs_wine_auth)
    private ViewStub vs_wine_auth;
    @ViewInject(R.id.vst_wine_style)
    private ViewStub vst_wine_style;
    /**
     * Set to 220 dp in pixels when the detail renders. It is both the resting height of the wine
     * image and the y threshold for the pull-to-enlarge gesture; for example, 220 dp at density 3
     * gives 660 px.
     */
    private int wineImgHeight;
    // 打分数据
    private CustomMarkBean wineMarkBean;
    @ViewInject(R.id.wine_more_uitableview)
    private UITableView wineMoreUitableview;
    @ViewInject(R.id.wine_price_exListView)
    private MyExpandableListView winePriceExListView;
    /**
     * Used as a year dropdown rather than for typing. Its adapter is built on the first tap from
     * arrYear.
     */
    @ViewInject(R.id.wine_year)
    private AutoCompleteTextView wineYearTv;
    @ViewInject(R.id.wine_detail_adimg)
    public ImageView wine_detail_adimg;
    /**
     * Single enlarged image shown only while the user pulls the page down at the top. The banner
     * is shown instead once the finger lifts.
     */
    @ViewInject(R.id.wine_img)
    private ImageView wine_img;
    // 酒庄所属葡萄酒个数
    private String winery_wineCount;

    // 打分
    @ViewInject(R.id.iv_wine_detail_mark)
    private ImageView iv_wine_detail_mark;
    @ViewInject(R.id.tv_wine_detail_mark)
    private TextView tv_wine_detail_mark;
    /**
     * Identifier pair copied from the launch bean. Every request below is sent with both wine_id
     * and sign.
     */
    private String wine_id = "";
    private String sign = "";
    /**
     * When non-empty, removing the wine from the cellar deletes the local cellar row by this id;
     * otherwise the row is deleted by wine_id.
     */
    private String cellar_wineid = "";
    /**
     * Null until the first render, whether from cache or network. Cache callbacks only render
     * while it is still null, so cached data never replaces network data that has already arrived.
     */
    private WineDetailBean wineDetailDataBean = null;
    /**
     * Grape entries that have a name, in the order they are added. The click handler set in
     * initLevel reads index - 1, which relies on the grape table having exactly one title row
     * ahead of these entries.
     */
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
    /**
     * The title-bar option button, used as the share button. It is shown again whenever the share
     * overlay closes.
     */
    private Button shareButton = null;
    @ViewInject(R.id.detail_on_like)
    private ImageView detailOnLike;
    @ViewInject(R.id.wine_detail_winesearch)
    private ImageView wine_detail_winesearch;
    /**
     * Null until the first like reply arrives, so the like button ignores taps until then. The
     * click handler and revertLikeState change its count and state strings directly before and
     * after a request.
     */
    private WineLikeInfoBean wineLikeInfoBean = null;
    /**
     * Read in onCreate and refreshed in handleLogin and in the feedback click. A login type of -1
     * is treated throughout as a guest.
     */
    private AccountBean mAccountBean = null;
    @ViewInject(R.id.wine_detail_cellar)
    private ImageView wine_detail_cellar;
    @ViewInject(R.id.wine_detail_snooth)
    private ImageView wine_detail_snooth;
    @ViewInject(R.id.ll_wine_detail_like)
    private RelativeLayout likeLayout;
    // 提示
    @ViewInject(R.id.wine_search_tips)
    private ImageView wine_search_tips;
    /**
     * Its row is committed in initView, but the click handler is attached only when the bean has a
     * searcher URL; otherwise the table is hidden.
     */
    private UITableView wine_search_uitableview;
    /**
     * Both refresh and load-more are switched off right after init, so its onLoadMore callback
     * runs only if load-more is enabled again.
     */
    @ViewInject(R.id.refresh_loadmore_layout)
    private RefreshLoadMoreLayout mRefreshloadmore;
    @ViewInject(R.id.tv_wine_detail_collect)
    private TextView collecTextView;
    @ViewInject(R.id.tv_wine_detail_like)
    private TextView likeTextView;
    // 收藏
    @ViewInject(R.id.iv_wine_detail_collect)
    private ImageView collecImageView;
    /*收藏類型（true:收藏，false:不收藏,默認false）*/
    private boolean isCollect = false;
    /**
     * True while the description is collapsed to six lines. Each tap on moreWineDesc flips it and
     * switches between full text and a six-line ellipsis.
     */
    private Boolean wineDescflag = true;

    @ViewInject(R.id.cv_banner_wine_imgs)
    private ConvenientBanner cvBannerWineImgs;

    /**
     * The same literal is written to preferences when the search tips image is tapped.
     */
    private final String isShowWineSearchTipsKey = "isShowWineSearchTipsKey";
    /**
     * Last progress value reported by the WebChromeClient in Loadingweb. Reaching 100 schedules
     * the capture message.
     */
    private int progress = 0;
    /**
     * Scroll position captured at the start of every touch event. Zooming is allowed only while it
     * is 0 or less, that is, at the top of the page.
     */
    private int srcoY = 0;
    /**
     * Image URL from the launching intent, passed to both the image setup and the normal share
     * popup.
     */
    private String imgUrl = null;
    private int openType = -1;
    private boolean issavepic = false;
    /**
     * Index of the winery row in wineRegionAndLevel, or -1 when no winery row is clickable. The
     * table's click listener compares the tapped index against it to open WinerySimilarActivity
     * instead of a URL.
     */
    private int clickcount = 0;
    /**
     * The label image first, followed by the bean's extra images. The banner's current index is
     * used to pick the matching URL when the pull gesture swaps in wine_img.
     */
    private ArrayList<String> mWineImgUrlsList = new ArrayList<String>();

    /**
     * On success the detail is rendered and stored in the disk cache under the bean id, which is
     * the cache that initView and the 1017 failure branch read back. Error statuses and network
     * exceptions become dialogs.
     */
    private SimpleMVPView<WineDetailBean> mWineDetailApiView = new SimpleMVPView<WineDetailBean>() {
        @Override
        public void whileDataIsReady(WineDetailBean bean) {
            initViewWithWineInfo(bean);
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
            showErrCodeDesDialog(BaseActivity.getNetErrStr(e.getExceptionCode()));
        }
    };

    /**
     * Applies the server's like count and state only when both strings are non-empty.
     * Integer.valueOf throws NumberFormatException if either string is not numeric. A broadcast
     * named after this class is then sent so other screens can refresh.
     */
    private SimpleMVPView<WineLikeBean> mWineLikeBeanView = new SimpleMVPView<WineLikeBean>() {
        @Override
        public void whileDataIsReady(WineLikeBean bean) {
            wineLikeInfoBean = bean.getInfo();
            if (!StringUtils.isEmpty(wineLikeInfoBean.getCount())
                    && !StringUtils.isEmpty(wineLikeInfoBean.getState())) {
                setLikeView(mBottomBtnHolder,
                        Integer.valueOf(wineLikeInfoBean.getCount()),
                        Integer.valueOf(wineLikeInfoBean.getState()));
            }
            sendBroadcast(new Intent(WineDetailActivity.class.getName()));
        }
    };

    // the tag is the like state that was requested: "1" means like, otherwise cancel
    private TagMVPView<BaseApiBean, String> mSetWineLikeStatusView = new TagMVPView<BaseApiBean, String>() {
        // On success the local cellar row is updated and the like state is fetched again, so the
        // server's count replaces the optimistic one. On failure, the failure message is chosen
        // from the requested state and the optimistic change is undone.
        @Override
        public void whileDataIsReady(BaseApiBean bean, String s) {
            if (bean.isSuccess()) {
                saveWineCellarData();
                WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
            } else if (s.equals("1")) {
                handleResultCode(bean.getResult(), R.string.wine_send_like_failed);
                revertLikeState();
            } else {
                handleResultCode(bean.getResult(), R.string.wine_cannel_like_failed);
                revertLikeState();
            }
        }

        // Both error paths roll back as well, so the button never stays in a state the server has
        // not accepted.
        @Override
        public void handleErrorStatus(BaseErrorStatus status) {
            handleResultStatus(status);
            revertLikeState();
        }

        @Override
        public void onNetException(HttpException e) {
            showErrCodeDesDialog(BaseActivity.getNetErrStr(e.getExceptionCode()));
            revertLikeState();
        }
    };

    /**
     * Maps a row index, as a string, to its URL. Each key is the table's count just before the row
     * is added, which is the index the click listener receives when looking it up. Rows without a
     * URL get no entry.
     */
    private HashMap<String, String> wineLevelHashMap = new HashMap<String, String>();
    /**
     * Starts false and is raised only by ACTION_UP. The next qualifying ACTION_MOVE uses it once
     * to swap the banner for a static wine_img, then lowers it again.
     */
    private boolean canSlid = false;
    /**
     * Built on the first tap of the year field and reused afterwards, so later detail renders do
     * not change the year list.
     */
    String[] arrYear = null;
    /**
     * Starts at 48 but is overwritten with 32 dp in pixels before any avatar row is laid out. It
     * sets each avatar cell's height.
     */
    public int mAvatarWidth = 48;

    /**
     * Sends the caller to WineDetailWebActivity, not to this class. The bean goes in as an extra,
     * and "url" holds an H5 detail address whose query carries the wine id, sign and year. For
     * example, wine "12", sign "ab" and year "2015" give wine_id=12&sign=ab&year=2015; a null year
     * is formatted as the text "null".
     */
    public static Intent setIntentClass(Context packageContext, Intent intent, WineSimpleDataBean wineSimpleDataBean) {
        String url = String.format("https://h5.winedetail.example/index.php/Wine/detail" + "?source=kachaApp&wine_id=%s&sign=%s&year=%s",
                wineSimpleDataBean.getWine_id(), wineSimpleDataBean.getSign(), wineSimpleDataBean.getYear());
        // Changes the intent passed in and returns that same object, so callers can keep extras
        // they added beforehand, such as activity_name.
        intent.setClass(packageContext, WineDetailWebActivity.class)
                .putExtra(WINE_SIMPLE_DATA, wineSimpleDataBean)
                .putExtra("url", url);
        return intent;
    }

    /**
     * True only when the context is a WineDetailWebActivity whose own intent carries a
     * WineSimpleDataBean with the same wine id. The year is not compared, so two vintages of one
     * wine count as the same.
     */
    public static boolean isSame(Context simpleName, WineSimpleDataBean wineSimpleDataBean) {
        if (simpleName instanceof WineDetailWebActivity) {
            Intent intent = ((WineDetailWebActivity) simpleName).getIntent();
            if (intent != null && intent.hasExtra(WINE_SIMPLE_DATA)) {
                WineSimpleDataBean webBeanData = (WineSimpleDataBean) intent.getSerializableExtra(WINE_SIMPLE_DATA);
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
        // setContentView must come before both binders, which look up views in the inflated
        // layout. The account is read before initView because initView checks the login type.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_detail);
        ButterKnife.bind(this);
        com.lidroid.xutils.ViewUtils.inject(this);
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        // Hidden until initViewWithWineInfo makes it visible, so the page shows no half-filled
        // content before data arrives.
        detail_wine_relative.setVisibility(View.GONE);
        // Registers for onPublishAMsg. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * A Handler created without a Looper attaches to the looper of the thread that builds the
     * activity. That is the main thread, which is what lets the cases below touch views directly.
     * Receives message 6 after the inline ad image loads.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Cases 0 and 5 receive the Drawable that blurredPicture posts under the number it
                // was given.
                case 0:
                    Drawable drawable = (Drawable) msg.obj;
                    break;
                case 5:
                    Drawable drawable2 = (Drawable) msg.obj;
                    break;
                // Message 6 is posted after the inline ad image loads. adSetAlpha is lowered so
                // the touch listener stops dimming the ad while it spins 180 degrees around its
                // centre for 300 ms. Message 7 raises it again 3.5 seconds later.
                case 6:
                    adSetAlpha = false;
                    RotateAnimation animation = new RotateAnimation(180, 360, wine_detail_adimg.getWidth() / 2, wine_detail_adimg.getHeight() / 2);
                    animation.setDuration(300);
                    wine_detail_adimg.startAnimation(animation);
                    handler.sendEmptyMessageDelayed(7, 3500);

                    break;
                case 7:
                    adSetAlpha = true;

                    break;
                case 2:
                    // Posting to the scroll view defers fullScroll until after the pending layout
                    // pass, when the bottom position is known.
                    detail_scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            detail_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                    break;
                case 3:
                    // Requests the price data. Its reply arrives as method 1041, which fills
                    // mPrices and the price-list intent.
                    NorderioApi.getWineDetailPrices(WineDetailActivity.this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign);
                    break;
                case 4:
                    // Sent one second after the web view reports 100 percent. The page is captured
                    // into bitmap, shown in share_img2 and saved when issavepic is set; any
                    // exception is swallowed, leaving the previous image.
                    dismissProgressDialog();
                    try {
                        bitmap = getBitmapByWebView(WineDetailActivity.this, detail_webview);
                        share_img2.setImageBitmap(bitmap);
                        savepic();
                    } catch (Exception e) {

                    }
                    break;
                case 8:
                    try {
                        // Queued 400 ms after the first focus gain, so the guide popup is anchored
                        // to a window that is already attached.
                        initWriteMsgGuide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private boolean adSetAlpha = true;
    private boolean isloaded = true;

    /**
     * levelTable already holds a title row from initView, so a count above 1 means level rows
     * already exist and the table is marked to stop receiving items before the new rows are
     * offered.
     */
    private void initLevel(UITableView levelTable) {
        if (levelTable.getCount() > 1) {
            levelTable.setStopReceiveItem(true);
        }
        String level = wineDetailDataBean.getLevel();
        String levelUrl = wineDetailDataBean.getLevel_url();

        String regionLevel = wineDetailDataBean.getRegion_level();
        String regionLevelUrl = wineDetailDataBean.getRegion_level_url();
        String wineryLevel = wineDetailDataBean.getWinery_level();
        String wineryLevelUrl = wineDetailDataBean.getWinery_level_url();
        // Holds one URL per added row, in row order, and is read with index - 1 to skip the title.
        // For example, with no wine level but a region level and a winery level, a tap on row 2
        // opens the winery-level URL.
        final ArrayList<String> clickUrl = new ArrayList<>();

        uiTabViewAddItem(levelTable, level, levelUrl, R.drawable.detail_wine_level_icon, clickUrl);
        uiTabViewAddItem(levelTable, regionLevel, regionLevelUrl, R.drawable.detail_region_level_icon, clickUrl);
        uiTabViewAddItem(levelTable, wineryLevel, wineryLevelUrl, R.drawable.detail_winery_level_icon, clickUrl);

        levelTable.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                Utility.openInnerBrowser(mActivityInstance, clickUrl.get(index - 1));
            }
        });

        // Only the title row means no level text was present, so the table is hidden instead of
        // committed.
        if (levelTable.getCount() > 1) {
            levelTable.commit();
        } else {
            levelTable.setVisibility(View.GONE);
        }
        // The grape-variety click handler is attached here. It maps the tapped row to
        // grapeVarietyContentBeans with index - 1.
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
     * Adds a row only when the label is non-empty; the row shows an arrow only when its URL is
     * non-empty. The URL is added even when empty, which keeps clickUrl aligned with the rows.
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

        // Read with default false here, while initWriteMsgGuide reads the same key with default
        // true.
        shouldShowWriteGuide = PreferencesUtils.getBoolean(this, "should_show_write_msg_guide", false);
        mBound_red = getResources().getColor(R.color.bound_red);
        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra("wine_simple_data");
        imgUrl = getIntent().getStringExtra(PersonalityLabelActivity.EXTRA_IMGURL);
        mSearchId = getIntent().getStringExtra("result_search_id");
        openType = getIntent().getIntExtra("opentypestr", -1);
        if (openType == 1) {
            wineDetailActivity = this;
        }
        // Without launch data nothing can be requested. Dismissing the dialog, by its button or
        // otherwise, finishes the activity.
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

        // Closed by the presenter's hideLoading or by the 1017 branch of onSuccess.
        showProgressDialog(R.string.get_wine_detail_data);

        // The reply goes to mWineDetailApiView, which renders it and refreshes the disk cache.
        WineDetailApiPresenter.getWineDetail(mWineDetailApiView, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, mWineSimpleDataBean.year);

        // The searcher list reply arrives as 55003003 and the collector list reply as 55001008;
        // both fill avatar rows.
        NorderioApi.getSearcherListOfWine(mActivityInstance, wine_id, 1);

        NorderioApi.getCollecterListOfWine(mActivityInstance, wine_id, 1);

        // A login type of -1 means a guest, so the mark button starts greyed out.
        if (mAccountBean.getLoginType() == -1) { //未登陆
            setMarkShowView(false);
        }

        // 价格列表控件
        mUiTabPriceListExBtn.setUpUiTableView(UITableView.TYPE_NORDERIO);

        // 等级显示
        wineRegionAndLevel = (UITableView) findViewById(R.id.wine_region_and_level);
        // Each table is set to the same style, and most get a title row here. Later renders clear
        // and re-add the title for the grape, occasion and more-info tables, but not for the level
        // and grape-variety tables.
        wineRegionAndLevel.setUpUiTableView(UITableView.TYPE_NORDERIO);

        // 葡萄品种
        wineGrapeVariety = (UITableView) findViewById(R.id.wine_grape_variety);
        wineGrapeVariety.setUpUiTableView(UITableView.TYPE_NORDERIO);
        String grapeText = getResources().getString(
                R.string.wine_grape_variety);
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
        // No title is added to the scans table. onRefreshWineScansView adds the grade row later
        // and hides the table if it is still empty.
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
                .getRString(R.string.wine_search), null, true, true));
        // Committed now with only its title. The click handler is attached later, or the table is
        // hidden when the bean has no searcher URL.
        wine_search_uitableview.commit();

        expanAdapter = new MyExpandableListViewAdapter(this,
                imageLoader,
                mWineSimpleDataBean.year, mWineSimpleDataBean);
        winePriceExListView.setAdapter(expanAdapter);

        // onLoadMore opens the recommendation URL with an Android location suffix, stops the
        // load-more indicator after 200 ms so it does not stay spinning, and logs the drag.
        mRefreshloadmore.init(new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                AppUtil.umengCustom(mActivityInstance, "detail_to_recommand");
                Utility.openInnerBrowser(WineDetailActivity.this, wineDetailDataBean.getRecommdUrl() + "&location=androidBottom");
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

        mRefreshloadmore.setCanRefresh(false);
        mRefreshloadmore.setCanLoadMore(false);

        SyLinearLayoutManager scrollLinearLayoutManager = new SyLinearLayoutManager(this);
        scrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRbWineDetailSlideSquare.setOnScoreChanged(new CustomRatingBar.IRatingBarCallbacks() {
            @Override
            public void scoreChanged(float scored) {
                gotoEditMsg(scored);
            }
        });

        // Draws the page from the disk cache only while no detail has been rendered yet, so a
        // network reply that arrived first is not overwritten.
        DiskCacheHelper.getGson(wine_id, WineDetailBean.class, new Handler(), new com.norderio.utils.Callback<WineDetailBean>() {
            @Override
            public void onValue(WineDetailBean wineDetailBean) {
                if (wineDetailBean != null && wineDetailDataBean == null) {
                    initViewWithWineInfo(wineDetailBean);
                }
            }
        }, mActivityInstance);

        // The similar-wine reply goes to initRecommend, which inflates the recommendation stub
        // only when the list is non-empty.
        SimilarWinePresenter.getSimilarWine(new SimpleMVPView<SimilarWine>() {
            @Override
            public void whileDataIsReady(SimilarWine similarWines) {
                initRecommend(similarWines);
            }
        }, wine_id);

        AppUtil.letTextViewSupportIconfont(mActivityInstance, mBtnTvSetAsRightYear);

        // Built after the requests above have been sent, but before their replies are handled.
        mBottomBtnHolder = new BottomBtnHolder(findViewById(R.id.ll_wine_detail_bottom_btn_group));
        mBottomBtnHolder.mIvNoteTips = (ImageView) findViewById(R.id.iv_tips_note);

        // Ignored until the first like reply. The opposite of the current state is sent, then the
        // count and state are changed at once. For example, state "0" with count "5" sends "1" and
        // shows 6 selected. Any failure calls revertLikeState.
        mBottomBtnHolder.mLlBtnWineLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wineLikeInfoBean == null) {
                    return;
                }
                final String state = wineLikeInfoBean.getState();
                SetWineLikeStatusPresenter.setWineLikeStatus(mSetWineLikeStatusView, wine_id, sign, (state.equals("1") ? "0" : "1"));
                NorderioLoggerBean baseLoggerBean = getBaseLoggerBean().setSub_module("点赞").setWine_id(wine_id);
                int newCount;
                if (state.equals("1")) {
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

                    // The share tip appears only if it has never been shown or was last shown more
                    // than three days ago. A Timer hides it after 2 seconds through runOnUiThread,
                    // then stores the time.
                    long time_of_share_tips = PreferencesUtils.getLong(mActivityInstance, "time_of_share_tips");
                    if (time_of_share_tips == 0 || System.currentTimeMillis() - time_of_share_tips > DateUtil.LONG_OF_DAY * 3) {
                        findViewById(R.id.iv_tips_share).setVisibility(View.VISIBLE);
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
                // Opens the message editor with no preset rating.
                gotoEditMsg(0f);
            }
        });
    }

    /**
     * Runs after each render. It fills the sections, then fires the follow-up requests: more data
     * (1019), like state, comments (8025), ad (1089, from showWineDetailDataView) and, once only,
     * the recommend info.
     */
    private void handleShowWineDetailView() {
        showWineDetailDataView();
        if (!ListUtils.isEmpty(this.wineDetailDataBean.getGrape_variety_arr())) {
            for (WineDetailGrapeVarietyBean grapeVarietyContentBean : this.wineDetailDataBean.getGrape_variety_arr()) {
                if (!StringUtils.isEmpty(grapeVarietyContentBean.getGrape_name())) {
                    grapeVarietyContentBeans.add(grapeVarietyContentBean);
                }
            }
        }
        // When no grape has a name, only the title row remains and the table is hidden; otherwise
        // grape rows are added and then committed.
        if (ListUtils.isEmpty(grapeVarietyContentBeans))
            onRefreshGrapeVarietyTableView();
        else
            onRefreshGrapeVarietyView();
        initLevel(levelUiTableView);
        //更多相似数据请求api
        NorderioApi.getWineDetailMore(this, wine_id, sign, 1, 3, true);
        WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
        getWinePublishList();

        if (isCollect) {
            showCollectButtonView();
        }
        mAccountBean.getLoginType();

        // Judged from the collect label's text. Unless it already reads as collected, the mark
        // button is greyed out.
        if (!collecTextView.getText().toString().equals(getString(R.string.wine_remove_collect))) {
            setMarkShowView(false);
        }

        if (mUitvDrRecommend != null && mUitvDrRecommend.getTag() == null) {
            NorderioApi.getWineRecommendInfo(new SimpleCallback() {
                @Override
                public void onFailure(HttpException error, String errorCode, int tag, Object requestBean, String msg, String raw) {
                    super.onFailure(error, errorCode, tag, requestBean, msg, raw);
                }

                @Override
                public void onSuccess(Object data, int tag, Object object) {
                    super.onSuccess(data, tag, object);
                    if (data != null) {
                        ArrayList<RecommendInfoBean> obj = (ArrayList<RecommendInfoBean>) data;
                        // Only the first entry is used, and only if its buy URL is valid.
                        RecommendInfoBean recommendInfoBean = ListUtils.isEmpty(obj) ? null : obj.get(0);
                        if (recommendInfoBean != null && StringUtils.isValidUrl(recommendInfoBean.getBuy_url())) {
                            mUitvDrRecommend.setUpUiTableView(UITableView.TYPE_NORDERIO);
                            mUitvDrRecommend.clear();
                            mUitvDrRecommend.addBasicItem(new BasicItem(R.drawable.icon_recommend, "<strong><font color=\"#c13b4d\" style=\"font-weight:bold;\">咔嚓专家一度力荐</font></strong>", "<font color=\"#c13b4d\">去看看</font>", true));
                            mUitvDrRecommend.commit();
                            mUitvDrRecommend.setClickListener(new UITableView.ClickListener() {
                                @Override
                                public void onClick(int position) {
                                    getBaseLoggerBean().setOp_event("查看酒款推荐详情").send(mActivityInstance);
                                    Utility.openInnerBrowser(mActivityInstance, recommendInfoBean.getBuy_url());
                                }
                            });
                            // Marks the row as built so later renders skip this request.
                            mUitvDrRecommend.setTag("haveShow");

                            // Recolours the row's arrow and adds a 4 dp gap. A layout without the
                            // arrow view is caught and only printed.
                            try {
                                View view = mUitvDrRecommend.getChildAt(0);
                                View viewById = view.findViewById(R.id.chevron);
                                viewById.setBackgroundResource(R.drawable.icon_red_arrows_right);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
                                layoutParams.leftMargin = AppUtil.dip2px(mActivityInstance, 4.0F);
                                viewById.setLayoutParams(layoutParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Grows the row from zero with a spring: height is 50 dp times value
                            // and top margin is 8 dp times value, so a value of 0.5 gives 25 dp
                            // and 4 dp. onStart must run first because it fetches the layout
                            // params used by onUpdate.
                            SpringHelper.start(1, new SpringHelper.SimpleListener() {
                                int height = AppUtil.dip2px(mUitvDrRecommend.getContext(), 50.0F);
                                int margin = AppUtil.dip2px(mUitvDrRecommend.getContext(), 8.0F);
                                LinearLayout.LayoutParams layoutParams;

                                @Override
                                public void onUpdate(float value) {
                                    layoutParams.height = (int) (height * value);
                                    layoutParams.topMargin = (int) (margin * value);
                                    mUitvDrRecommend.setLayoutParams(layoutParams);
                                }

                                @Override
                                public void onStart() {
                                    layoutParams = (LinearLayout.LayoutParams) mUitvDrRecommend.getLayoutParams();
                                }
                            });
                        }
                    }
                }
            }, wine_id);
        }
    }

    /**
     * 请求酒款发布列表，需要时先滚动到评论区
     */
    private void getWinePublishList() {
        // Scrolls to the comment list's top plus 1600 px when a new message was just published.
        // The request asks for page 1 with six items, and the empty third argument makes the 8025
        // reply take the all-comments branch.
        if (shouldScroll) {
            int top = mLlCommentListLayout.getTop();
            detail_scrollview.smoothScrollTo(0, top + 1600);
            shouldScroll = false;
        }
        NorderioApi.getWinePublishList(mActivityInstance, wine_id, "", 6, 1);
    }

    private void showWineDetailDataView() {
        // The data layout is shown even when no bean exists, in which case nothing is filled in.
        findViewById(R.id.wine_detail_data_layout).setVisibility(View.VISIBLE);
        if(wineDetailDataBean == null)
            return;
        initPriceListView(mUiTabPriceListExBtn, wineDetailDataBean);



        // 获取认证信息
        String authKeyword = AppUtil.getRString(R.string.get_wine_auth_info);
        mAuthInfoList = wineDetailDataBean.getAuthInfo();
        // The stub is inflated only while it still has a parent, because inflation detaches it and
        // a second inflate would fail. Repeated renders reuse the inflated view.
        if (!ArrayUtils.isEmpty(mAuthInfoList)) {
            if (vs_wine_auth.getParent() != null) {
                vs_wine_auth.inflate();
            }
            ImageView iv_wine_auth_icon = (ImageView) findViewById(R.id.iv_wine_auth_icon);
            String url = mAuthInfoList.get(0).getPicUrl();
            Glide.with(this).load(url).into(iv_wine_auth_icon);
            LinearLayout ll_wine_auth_layout = (LinearLayout)findViewById(R.id.ll_wine_auth_layout);
            ll_wine_auth_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WineAuthPopupWindow(WineDetailActivity.this,mAuthInfoList).showAtLocation(mRootView,
                                Gravity.CENTER, 0, 0);
                }
            });
        }

        // The table and the winery index are reset, so until a winery row is added no tap opens
        // the similar-winery screen.
        wineRegionAndLevel.clear();
        clickcount = -1;
        // hasCountry is reused in turn as each row's clickable flag. For each field the row is
        // added only when the text is present, and its URL is stored only when the URL is present.
        boolean hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getCountry());
        if (hasCountry) {// 国家
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getCountry_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getCountry_url());
            }
            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_diqiu_icon, wineDetailDataBean.getCountry(), null, hasCountry));
        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getRegion())) {// 产区
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getRegion_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getRegion_url());
            }

            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_chanqu_icon, wineDetailDataBean.getRegion(), null, hasCountry));

        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getSub_region())) {// 子产区
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getSub_region_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getSub_region_url());
            }
            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_zidiqiu_icon, wineDetailDataBean.getSub_region(), null, hasCountry));

        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getVillage_region())) { // 村庄
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getVillage_region_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getVillage_region_url());
            }
            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_cunzhuang_icon, wineDetailDataBean.getVillage_region(), null, hasCountry));

        }
        // The winery row is clickable only when the winery's wine count is known, and its index
        // becomes clickcount. With a count, the row variant that shows the number is used; for
        // example, country, region and winery give clickcount 2 when the table starts from 0.
        if (!StringUtils.isEmpty(wineDetailDataBean.getWinery())) {// 酒庄名
            hasCountry = !StringUtils.isEmpty(winery_wineCount);
            if (hasCountry) {
                clickcount = wineRegionAndLevel.getCount();
            }
            System.out.println("--------winery_wineCount-------"+winery_wineCount);
            if(winery_wineCount!=null && !winery_wineCount.equals("")){
                wineRegionAndLevel.addBasicItem(
                        new BasicItem(R.drawable.detail_jiuzhuang_icon,R.drawable.detail_jiuzhuangnu_icon,wineDetailDataBean.getWinery(), null, hasCountry,winery_wineCount));
            }else {
                wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_jiuzhuang_icon, wineDetailDataBean.getWinery(), null, hasCountry));
            }

        } else {
            // Without a winery name there is nothing to compare, so the similar-winery table is
            // hidden.
            winerySimilarUitableview.setVisibility(View.GONE);
        }



        // A non-blank searcher URL makes the row open ForeignPriceActivity with the whole bean;
        // otherwise the row is hidden.
        if(!StringUtils.isBlank(wineDetailDataBean.getWsearcher_url())){
            wine_search_uitableview.setClickListener(new UITableView.ClickListener() {
                @Override
                public void onClick(int index) {
                    Intent i = new Intent(WineDetailActivity.this, ForeignPriceActivity.class);
                    i.putExtra("extra", wineDetailDataBean);
                    startActivity(i);
                }
            });
        }else{
            wine_search_uitableview.setVisibility(View.GONE);
        }
        imageLoader.displayImage(wineDetailDataBean.getWsearcher_logo(),wine_detail_winesearch);
        imageLoader.displayImage(wineDetailDataBean.getSnooth_logo(),wine_detail_snooth);
        imageLoader.displayImage(wineDetailDataBean.getCtracker_logo(),wine_detail_cellar);
        if (wineRegionAndLevel.getCount() == 0) {
            wineRegionAndLevel.setVisibility(View.GONE);
        } else {
            wineRegionAndLevel.setClickListener(new UITableView.ClickListener() {
                @Override
                public void onClick(int index) {
                    // The winery row opens the similar-winery screen; any other row opens the URL
                    // stored under its index.
                    if (index == clickcount) {
                        Intent i = new Intent(WineDetailActivity.this, WinerySimilarActivity.class);
                        i.putExtra(WinerySimilarActivity.DETAIL, wineDetailDataBean);
                        startActivity(i);
                        AppUtil.umengCustom(mActivityInstance, "10025");
                    }else{
                        Utility.openInnerBrowser(WineDetailActivity.this, wineLevelHashMap.get(String.valueOf(index)));
                    }
                }
            });
            wineRegionAndLevel.commit();
        }


        // Holds one URL per added row after the title, read with index - 1. For example, if the
        // type and sugar rows are present but no sub-type, tapping row 2 opens the sugar URL. An
        // empty URL makes the tap do nothing.
        final ArrayList<String> clickUrlList = new ArrayList<String>();
        wineGrapeVariety.clear();
        String wineGrapeTitle = getResources().getString(R.string.wine_grape_variety);
        wineGrapeVariety.addBasicItem(new BasicItem(wineGrapeTitle, null, false, true));
        if (!"".equals(wineDetailDataBean.getWine_type()) && wineDetailDataBean.getWine_type() != null) {
            hasCountry = !StringUtils.isBlank(wineDetailDataBean.getWine_type_url());
            wineGrapeVariety.addBasicItem(new BasicItem(R.drawable.detail_jiuleixing_icon, wineDetailDataBean.getWine_type(), null, hasCountry));
            clickUrlList.add(wineDetailDataBean.getWine_type_url());
        }
        String sub_type = wineDetailDataBean.getSub_wine_type();
        hasCountry = !TextUtils.isEmpty(sub_type);
        if (hasCountry){
            wineGrapeVariety.addBasicItem(new BasicItem(R.drawable.detail_jiuleixing_icon, sub_type, null,hasCountry));
            clickUrlList.add(wineDetailDataBean.getSub_wine_type_url());
        }
        if (!(wineDetailDataBean.getSugar() == null || "".equals(wineDetailDataBean.getSugar()))) {
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getSugar_url());
            wineGrapeVariety.addBasicItem(new BasicItem(R.drawable.detail_dangfen_icon, wineDetailDataBean.getSugar(), null, hasCountry));
            clickUrlList.add(wineDetailDataBean.getSugar_url());
        }


        // Added only while the bar is empty, so a later render cannot duplicate it.
        final WineDetailBean.HotBuyAdBarBean hotBuyAdBarBean = wineDetailDataBean.getHotBuyAdBarBean();
        if (hotBuyAdBarBean != null && mUitvHotButBar.getCount() == 0) {
            mUitvHotButBar.setVisibility(View.VISIBLE);
            mUitvHotButBar.removeAll();
            mUitvHotButBar.setUpUiTableView(UITableView.TYPE_NORDERIO);
            BasicItem temp = new BasicItem(hotBuyAdBarBean.getTitle(), hotBuyAdBarBean.getDescr(), true);
            temp.setLayoutId(R.layout.list_item_middle_larger_icon);
            mUitvHotButBar.addBasicItem(temp);
            mUitvHotButBar.setClickListener(new UITableView.ClickListener() {
                @Override
                public void onClick(int index) {
                    Utility.openInnerBrowser(mActivityInstance, hotBuyAdBarBean.getUrl());
                    getBaseLoggerBean().setOp_event("点击咔嚓热卖")
                            .send(mActivityInstance);
                }
            });
            mUitvHotButBar.commit();
        }


        wineGrapeVariety.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                String url = clickUrlList.get(index - 1);
                if (!TextUtils.isEmpty(url)) {
                    Utility.openInnerBrowser(mActivityInstance, url);
                }
            }
        });
        wineGrapeVariety.commit();

        if (!StringUtils.isBlank(wineDetailDataBean.getAwards())) {
            findViewById(R.id.wine_award_title_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.wine_award_tv)).setText(wineDetailDataBean.getAwards());
        } else {
            findViewById(R.id.wine_award_title_layout).setVisibility(View.GONE);
            findViewById(R.id.wine_award_tv).setVisibility(View.GONE);
        }
        wineOccasionNndRecipepair.clear();
        String wineOccasionNndRecipepairTitle = getResources().getString(R.string.wine_occasion_and_recipepair);
        wineOccasionNndRecipepair.addBasicItem(new BasicItem(wineOccasionNndRecipepairTitle, null, false, true));
        if (!(wineDetailDataBean.getOccasion() == null || "".equals(wineDetailDataBean.getOccasion()))) {
            wineOccasionNndRecipepair.addBasicItem(new BasicItem(R.drawable.wine_occasion, wineDetailDataBean.getOccasion(), null, false));
        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getRecipe_pair())) {
            wineOccasionNndRecipepair.addBasicItem(new BasicItem(R.drawable.wine_recipe_pair, wineDetailDataBean.getRecipe_pair(), null, false));
        }
        // More than the title row means an occasion or recipe row exists; otherwise the table is
        // hidden.
        if (wineOccasionNndRecipepair.getCount() > 1) {
            wineOccasionNndRecipepair.setVisibility(View.VISIBLE);
            wineOccasionNndRecipepair.commit();
        } else {
            wineOccasionNndRecipepair.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getWine_desc())) {
            wineDescTextView.setText(wineDetailDataBean.getWine_desc());
            // The line count is only valid after the text view is laid out, hence the post.
            // setRefreshWineDesc collapses text longer than six lines and shows the expand
            // control.
            wineDescTextView.post(new Runnable() {
                @Override
                public void run() {
                    int line = wineDescTextView.getLineCount();
                    setRefreshWineDesc(line);
                }
            });
            wineDesc.commit();
            wineDesc.setStopReceiveItem(true);
        } else {
            wineDesc.setVisibility(View.GONE);
            wineDescTextView.setVisibility(View.GONE);
        }
        //更多酒描述
        moreWineDesc.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wineDescflag) {
                            wineDescTextView.setSingleLine(false);
                            wineDescTextView.setEllipsize(null);
                            wineDescTextView.setText(wineDetailDataBean.getWine_desc());
                            moreWineDesc.setBackgroundResource(R.drawable.detail_tb_spread_press);
                            wineDescflag = false;
                        } else {
                            wineDescTextView.setLines(6);
                            wineDescTextView.setEllipsize(TextUtils.TruncateAt.END);
                            wineDescTextView.setText(wineDetailDataBean.getWine_desc());
                            moreWineDesc.setBackgroundResource(R.drawable.detail_tb_spread_nor);
                            wineDescflag = true;
                        }
                    }
                }

        );

        //如果不可购买，隐藏底部“酒价详情”
        String buyStatus = wineDetailDataBean.getRangePrice();
        AppLogger.sys("BuyStatus ："+wineDetailDataBean.getBuyStatus()+" , MinPrice : "+buyStatus);
        try{
            // The simple-buy bar is hidden when the buy status is "0" and the range price is "-1".
            // A null status or price throws inside the try and leaves the bar visible.
            if(wineDetailDataBean.getBuyStatus().equals("0")&& buyStatus.equals("-1")){
                findViewById(R.id.simple_buy_linear).setVisibility(View.GONE);
            }
        }catch (Exception e){
        }


        // Colour, aroma and taste become rows, while breathing time, serving temperature, capacity
        // and alcohol go into their own text views. Those views are set only when the value is
        // non-blank, so a blank value leaves the earlier text in place.
        wineMoreUitableview.clear();
        wineMoreUitableview.addBasicItem(new BasicItem(AppUtil.getRString(R.string.wine_more), null, false, true));
        if (!StringUtils.isBlank(wineDetailDataBean.getColor())) {
            wineMoreUitableview.addBasicItem(new BasicItem(R.drawable.detail_seze_icon, wineDetailDataBean.getColor(), null, false));
        }
        if (!StringUtils.isBlank(wineDetailDataBean.getAroma())) {
            wineMoreUitableview.addBasicItem(new BasicItem(R.drawable.detail_xiangqi_icon, wineDetailDataBean.getAroma(), null, false));
        }
        if (!StringUtils.isBlank(wineDetailDataBean.getTaste())) {
            wineMoreUitableview.addBasicItem(new BasicItem(R.drawable.detail_kougan_icon, wineDetailDataBean.getTaste(), null, false));
        }
        if(!StringUtils.isBlank(wineDetailDataBean.getBreathing())){
            detail_sjsj.setText(wineDetailDataBean.getBreathing());
        }
        if(!StringUtils.isBlank(wineDetailDataBean.getTaste_temp())){
            detail_sjwd.setText(wineDetailDataBean.getTaste_temp());
        }
        if(!StringUtils.isBlank(wineDetailDataBean.getCapacity())){
            detail_rl.setText(wineDetailDataBean.getCapacity());
        }
        if (!StringUtils.isBlank(wineDetailDataBean.getAlcohol())){
            detail_jjd.setText(wineDetailDataBean.getAlcohol());
        }
        wineMoreUitableview.commit();
        ArrayList<WineDetailBean.WineStyle> mWineStyleList = null;
        if (wineDetailDataBean != null) {
            mWineStyleList = wineDetailDataBean.getWineStyle();
        }
        // The style stub is inflated once and only the first style is shown, so later renders do
        // not refill it.
        if(mViewWineStyle == null && mWineStyleList != null && mWineStyleList.size() > 0){
            mViewWineStyle = vst_wine_style.inflate();
            WineDetailBean.WineStyle wineStyle = mWineStyleList.get(0);
            TextView tv_wine_style_name_zh = (TextView) findViewById(R.id.tv_wine_style_name_zh);
            tv_wine_style_name_zh.setText(wineStyle.getWstyle_ch());
            TextView tv_wine_style_name_en = (TextView) findViewById(R.id.tv_wine_style_name_en);
            tv_wine_style_name_en.setText(wineStyle.getWstyle_en());
            TextView ftv_wine_style_desc = (TextView) findViewById(R.id.ftv_wine_style_desc);
            // All blanks are removed from the description, and an empty result hides its view.
            String temp = StringUtils.replaceAllBlank(wineStyle.getWstyle_desc());
            if(TextUtils.isEmpty(temp)){
                ftv_wine_style_desc.setVisibility(View.GONE);
            }
            ftv_wine_style_desc.setText(temp);

            final String wstyle_url = wineStyle.getWstyle_url();
            View tv_wine_style_more = findViewById(R.id.tv_wine_style_more);
            if(!TextUtils.isEmpty(wstyle_url)){
                findViewById(R.id.fl_style_text_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.openInnerBrowser(WineDetailActivity.this , wstyle_url);
                    }
                });
                tv_wine_style_more.setVisibility(View.VISIBLE);
            }else {
                tv_wine_style_more.setVisibility(View.GONE);
            }
        }



        if (!StringUtils.isBlank(wineDetailDataBean.getOther())) {
            ((TextView) findViewById(R.id.wine_other_tv)).setText(wineDetailDataBean.getOther());
        } else {
            findViewById(R.id.wine_other_title_layout).setVisibility(View.GONE);
            findViewById(R.id.wine_other_tv).setVisibility(View.GONE);
        }
        wineImgHeight = AppUtil.dip2px(this,220f);

        // 在顶部下拉时放大酒图，松手后恢复
        detail_scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On UP the image shrinks back and the banner returns. A MOVE dims the ad and,
                // when allowed, stretches the image. CANCEL only shrinks. The result is true,
                // which consumes the event, only during a stretch or while shouldShowWriteGuide is
                // set.
                srcoY = detail_scrollview.getScrollY();
                int y = (int)event.getY();
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) wine_img.getLayoutParams();
                boolean reset = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://控件恢复原状
                        if (adSetAlpha) {
                            AppUtil.setAlpha(wine_detail_adimg, 1.0f);
                        }
                        reset = recovery(layoutParam);

                        wine_img.setVisibility(View.GONE);
                        cvBannerWineImgs.setVisibility(View.VISIBLE);
                        canSlid = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (adSetAlpha) {
                            AppUtil.setAlpha(wine_detail_adimg, 0.5f);
                        }
                        //按下像素大于wineImgHeight后才能进行放大缩小操作
                        if (!isBlow) {
                            if (event.getY() > wineImgHeight) {
                                isBlow = false;
                            } else {
                                isBlow = true;
                            }
                        }
                        // The page must be at the top, the gesture must have started over the
                        // image, and the finger must now be below the image. The image height then
                        // follows the finger: with wineImgHeight 660, a finger at y 800 gives
                        // height 800.
                        if(srcoY <= 0 && isBlow && y >= wineImgHeight){
                            if(canSlid){
                                int item = cvBannerWineImgs.getCurrentItem();
                                cvBannerWineImgs.stopTurning();
                                wine_img.setVisibility(View.VISIBLE);
                                cvBannerWineImgs.getViewPager().getAdapter();
                                // Shows the banner's current image in wine_img. Its URL comes from
                                // mWineImgUrlsList at the banner's index.
                                Glide.with(WineDetailActivity.this).load(mWineImgUrlsList.get(item)).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        wine_img.setImageBitmap(resource);
                                    }
                                });
                                cvBannerWineImgs.setVisibility(View.GONE);
                                canSlid = false;
                            }

                            wine_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            layoutParam.height = y;
                            wine_img.setLayoutParams(layoutParam);
                            // Leaves reset true, so the event is consumed and the scroll view does
                            // not scroll while the image stretches.
                            break;
                        }
                        reset = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (adSetAlpha) {
                            AppUtil.setAlpha(wine_detail_adimg, 1.0f);
                        }
                        reset = recovery(layoutParam);
                        break;
                    default:
                        reset = false;
                        break;
                }
                return shouldShowWriteGuide ? true : reset;
            }

            // Restores the crop scale and resting height and clears isBlow. It always returns
            // false, so UP and CANCEL reach the scroll view.
            private boolean recovery(RelativeLayout.LayoutParams params) {
                wine_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params.height = wineImgHeight;
                wine_img.setLayoutParams(params);
                isBlow = false;
                return false;
            }
        });
        // Its reply arrives as method 1089 and sets up the floating ad.
        NorderioApi.sendWineDetailAd(this,wine_id,sign);
	}

    /**
     * Rebuilds both price groups from the bean. Store rows get red buy buttons, or a single "want
     * to buy" row when the list is empty. Merchant rows get blue contact buttons, or, when that
     * list is empty, the foreign-price row plus a quote-invitation row. Each group then gets its
     * "more" button when needed.
     */
    private void initPriceListView(UITableView relevant_products_uitableview, WineDetailBean wineDetailBean) {
        mPricesListViewHolder = new PricesListViewHolder(findViewById(R.id.detail_linearLayout), wineDetailBean);
        WineDetailBean.PriceListBean priceListBean = wineDetailBean.getPrice_list();
        WineDetailBean.PriceListBean yellowPrice = wineDetailBean.getYellow_list();
        mPricesListViewHolder.mLlEBsnsGroup.removeAllViews();


        if (priceListBean != null) {
            final View[] view = {null};
            if (!(ListUtils.isEmpty(priceListBean.getRetailear_list()))) {
                for (WineDetailYearRetailearBean wineDetailYearRetailearBean : priceListBean.getRetailear_list()) {
                    wineDetailYearRetailearBean.setBusStatus(WineDetailYearRetailearBean.BusStatus.B2C);
                    view[0] = getPriceItemView(wineDetailYearRetailearBean);
                    TextView buyBtn = (TextView) view[0].findViewById(R.id.tv_btn_wine_detail_goto_buy_it);
                    buyBtn.setBackgroundResource(R.drawable.shape_raduis_4_red);
                    buyBtn.setText("购买");
                    mPricesListViewHolder.mLlEBsnsGroup.addView(view[0]);
                }
            } else {//无内容的提示方式
                UITableView uiTableView = new UITableView(mActivityInstance);
                uiTableView.setUpUiTableView(UITableView.TYPE_NORDERIO);
                uiTableView.clear();
                uiTableView.addBasicItem(new BasicItem(R.drawable.want_to_buy_icon, "酒款购买咨询", "想买", true));
                uiTableView.setClickListener(new UITableView.ClickListener() {
                    @Override
                    public void onClick(int i) {
                        try {

                            // Takes the configured address for domain id "40" and appends wine_id
                            // as an encoded query parameter. Any parsing failure is printed and
                            // the tap does nothing.
                            String domainIdUrl = SysConfig.getDomainIdUrl("40");
                            Uri uri = Uri.parse(domainIdUrl);
                            Uri uri2 = uri.buildUpon().appendQueryParameter("wine_id", wine_id).build();
                            String url2 = uri2.toString();
                            Utility.openInnerBrowser(mActivityInstance, url2);
                            getBaseLoggerBean().setOp_event("点击想买").send(mActivityInstance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                uiTableView.commit();
                // The arrow is hidden and the subtitle is styled as a 60 by 34 dp red button with
                // white, centred text.
                View view1 = uiTableView.findViewById(R.id.chevron);
                view1.setVisibility(View.GONE);
                TextView tv_btn_wine_detail_goto_buy_it = (TextView) uiTableView.findViewById(R.id.subtitle);
                tv_btn_wine_detail_goto_buy_it.setBackgroundResource(R.drawable.shape_raduis_4_red);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_btn_wine_detail_goto_buy_it.getLayoutParams();
                layoutParams.width = AppUtil.dip2px(mActivityInstance, 60);
                layoutParams.height = AppUtil.dip2px(mActivityInstance, 34);
                tv_btn_wine_detail_goto_buy_it.setTextColor(0xffffffff);
                tv_btn_wine_detail_goto_buy_it.setGravity(Gravity.CENTER);
                mPricesListViewHolder.mLlEBsnsGroup.addView(uiTableView);
            }
        }

        mPricesListViewHolder.mLlYellowGroup.removeAllViews();
        if (yellowPrice != null) {
            if (!(ListUtils.isEmpty(yellowPrice.getRetailear_list()))) {
                for (WineDetailYearRetailearBean foreignYellowPriceYearRetailearBean : yellowPrice.getRetailear_list()) {
                    foreignYellowPriceYearRetailearBean.setBusStatus(WineDetailYearRetailearBean.BusStatus.C2C);
                    View yellowView = getPriceItemView(foreignYellowPriceYearRetailearBean);
                    TextView tv_btn_wine_detail_goto_buy_it = (TextView) yellowView.findViewById(R.id.tv_btn_wine_detail_goto_buy_it);
                    tv_btn_wine_detail_goto_buy_it.setBackgroundResource(R.drawable.shape_raduis_4_blue_548dd4);
                    tv_btn_wine_detail_goto_buy_it.setText("联系");
                    ImageView businessIcon = (ImageView) yellowView.findViewById(R.id.price_child_logo);
                    // The logo background is cleared and the view is sized to 16 dp so the seller
                    // icon shows at a fixed size.
                    businessIcon.setBackground(null);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) businessIcon.getLayoutParams();
                    layoutParams.width = AppUtil.dip2px(mActivityInstance, 16);
                    layoutParams.height = AppUtil.dip2px(mActivityInstance, 16);
                    Glide.with(mActivityInstance).load(R.drawable.seller_icon).into(businessIcon);
                    businessIcon.setVisibility(View.VISIBLE);
                    mPricesListViewHolder.mLlYellowGroup.addView(yellowView);
                }
            } else { //国内价格无内容的处理
                // Builds the foreign-price row once per holder.
                mPricesListViewHolder.initForeignPrice();
                mPricesListViewHolder.mLlYellowGroup.setVisibility(View.GONE);
                UITableView joinDomainView = new UITableView(mActivityInstance);
                joinDomainView.setUpUiTableView(UITableView.TYPE_NORDERIO);
                joinDomainView.clear();
                joinDomainView.addBasicItem(new BasicItem(R.drawable.domestic_price_icon, "暂无国内价格", "<font color=\"#c13b4d\">去报价</font>", true));
                joinDomainView.setClickListener(new UITableView.ClickListener() {
                    @Override
                    public void onClick(int i) {
                        try {
                            getBaseLoggerBean().setOp_event("去入驻报价").send(mActivityInstance);
                            String url2 = SysConfig.getDomainIdUrl("39");
                            URIBuilder uriBuilder = new URIBuilder(url2);
                            // Encodes the wine_id parameter as UTF-8. If building fails, the
                            // exception is printed and no page opens.
                            URI uri = uriBuilder.addParameter("wine_id", wine_id).build(Charset.forName("UTF-8"));
                            url2 = uri.toString();
                            Utility.openInnerBrowser(mActivityInstance, url2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                joinDomainView.commit();
                try {
                    View childAt = joinDomainView.getChildAt(0);

                    LinearLayout.LayoutParams layoutParams;
                    View chevron = childAt.findViewById(R.id.chevron);
                    chevron.setBackgroundResource(R.drawable.icon_red_arrows_right);
                    layoutParams = (LinearLayout.LayoutParams) chevron.getLayoutParams();
                    layoutParams.leftMargin = AppUtil.dip2px(mActivityInstance, 4);
                    chevron.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPricesListViewHolder.mFlSignUpAsASeller.removeAllViews();
                mPricesListViewHolder.mFlSignUpAsASeller.addView(joinDomainView);
                mPricesListViewHolder.mFlSignUpAsASeller.setVisibility(View.VISIBLE);
            }
        }
        if (yellowPrice != null && ListUtils.isEmpty(yellowPrice.getRetailear_list())) {
            if (priceListBean != null && !ListUtils.isEmpty(priceListBean.getRetailear_list())) {
            }
        }

        // A "more" link is added under each group whose price list reports more sellers.
        String linkString = "全部购买渠道 >";
        showMoreRetailerBtn(linkString, wineDetailDataBean.getPrice_list(), mPricesListViewHolder.mLlEBsnsGroup);

        linkString = "全部购买商家 >";
        showMoreRetailerBtn(linkString, wineDetailDataBean.getYellow_list(), mPricesListViewHolder.mLlYellowGroup);
    }

    /**
     * Builds a store-style row with an empty price, so the price view is hidden. Its product URL
     * is the domain "26" address plus wine_id, and its button reads "入驻", shown or hidden by show.
     * If the URL cannot be built, the bare address is kept.
     */
    private View getJoinItemView(String text, boolean show) {
        String url;
        WineDetailYearRetailearBean itemBean = new WineDetailYearRetailearBean();
        itemBean.setRetailear_name(text);
        itemBean.setPrice("");
        url = SysConfig.getDomainIdUrl("26");
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            URI uri = uriBuilder.addParameter("wine_id", wine_id).build(Charset.forName("UTF-8"));
            url = uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemBean.setBusStatus(WineDetailYearRetailearBean.BusStatus.B2C);
        itemBean.setProduct_url(url);
        View view = getPriceItemView(itemBean);
        try {
            TextView view1 = (TextView) view.findViewById(R.id.tv_btn_wine_detail_goto_buy_it);
            view1.setBackgroundResource(R.drawable.shape_raduis_4_blue_1ab8c4);
            view1.setText("入驻");
            view1.setVisibility(show ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UITableView uiTableView = new UITableView(mActivityInstance);
        return view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus can change many times; the flag makes the guide check run only once.
        if (!hasCheckPopup) {
            handler.sendEmptyMessageDelayed(8, 400);
            hasCheckPopup = true;
        }
    }

    /**
     * Shows the feedback guide popup once per installation. The preference flag is set as soon as
     * the popup is shown, and a popup already on screen is not created again.
     */
    private void initWriteMsgGuide() {
        boolean card_guide =
                PreferencesUtils.getBoolean(mActivityInstance, "card_guide", false);
        boolean isCurren =
                PreferencesUtils.getBoolean(mActivityInstance, "should_show_write_msg_guide", true);
        String key = "have_show_wine_detail_feedback_guide";
        boolean shouldShow =
                PreferencesUtils.getBoolean(mActivityInstance, key, false);
        if (mGuidePopup == null || !mGuidePopup.isShowing()) {
            if (!shouldShow) {
                mGuidePopup = new WineDetailFeedbackGuidePopup(mActivityInstance);
                mGuidePopup.showPopupWindow(R.id.header_in_activity_layout);
                PreferencesUtils.putBoolean(mActivityInstance, key, true);
            }
        }
    }

    @Override
    protected void attachSwipeableContentLayout(boolean onlySwipeFromLeftEdge) {
        super.attachSwipeableContentLayout(false);
    }

    /**
     * Adds top to the current margin instead of replacing it, so calling it twice with 24 moves
     * the view down 48.
     */
    private void setViewBelowStatusbar(View view, int top) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin += top;
        view.setLayoutParams(layoutParams);

    }

    /**
     * 这个URL  将会跳转到 全部渠道列表/商家列表
     */
    private void initPriceListExBtn(UITableView relevant_products_uitableview, final WineDetailBean.PriceListBean dataBean, final String des) {
        // The row opens the price-list screen only after the 1041 reply has built
        // mWinePriceListIntent. The tap is logged either way, with des as the event name.
        relevant_products_uitableview.addBasicItem(new BasicItem(R.drawable.icon_winedetail_pricelist, des, null, true));
        relevant_products_uitableview.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int tableIndex) {
                if (mWinePriceListIntent != null) {
                    startActivity(mWinePriceListIntent);
                }
                try {
                    NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
                    baseLoggerBean.setOp_event(des);
                    NorderioApi.norderioLogger(mActivityInstance, baseLoggerBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        relevant_products_uitableview.commit();
    }

    /**
     * Red by default, blue when the label is "联系"; the label text is replaced only when it is
     * non-empty.
     */
    private View getPriceItemViewAndSetBtnColor(String buttonText, WineDetailYearRetailearBean wineDetailYearRetailearBean) {
        View yellowView = getPriceItemView(wineDetailYearRetailearBean);
        try {
            TextView view = (TextView) yellowView.findViewById(R.id.tv_btn_wine_detail_goto_buy_it);
            view.setBackgroundResource(R.drawable.shape_raduis_4_red);
            if ("联系".equals(buttonText))
                view.setBackgroundResource(R.drawable.shape_raduis_4_blue_548dd4);

            if (!TextUtils.isEmpty(buttonText))
                view.setText(buttonText);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return yellowView;
    }

    /**
     * Each call inflates a fresh row with its holder stored as the tag. An empty price hides the
     * price, a VIP retailer gets an icon after the name, and the logo shows only for a valid URL.
     */
    private View getPriceItemView(final WineDetailYearRetailearBean wineDetailYearRetailearBean) {

        final String price_child_logo_text = wineDetailYearRetailearBean.getRetailer_logo_url();

        MyExpandableListViewAdapter.HolderWithLogo holderWithLogo;
        View child;
        child = View.inflate(mActivityInstance, R.layout.item_winedetail_pricelist_with_logo, null);
        holderWithLogo = new MyExpandableListViewAdapter.HolderWithLogo();
        holderWithLogo.iv_price_child_logo = (ImageView) child.findViewById(R.id.price_child_logo);
        holderWithLogo.tv_child_price_after_logo = (TextView) child.findViewById(R.id.tv_child_price_after_logo);
        holderWithLogo.tv_price_child_price = (TextView) child.findViewById(R.id.price_child_price);
        holderWithLogo.tvBuyBtn = (TextView) child.findViewById(R.id.tv_btn_wine_detail_goto_buy_it);
        TextView tv_btn_wine_detail_goto_buy_it = holderWithLogo.tvBuyBtn;
        child.setTag(holderWithLogo);

        String price = wineDetailYearRetailearBean.getPrice();
        if (TextUtils.isEmpty(price)) {
            holderWithLogo.tv_price_child_price.setVisibility(View.GONE);
        } else {
            holderWithLogo.tv_price_child_price.setVisibility(View.VISIBLE);
            holderWithLogo.tv_price_child_price.setText(price);
        }
        holderWithLogo.tv_child_price_after_logo.setText(wineDetailYearRetailearBean.getRetailear_name());
        if (wineDetailYearRetailearBean.isVipRetailer()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_vip_retailer);
            holderWithLogo.tv_child_price_after_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (StringUtils.isValidUrl(price_child_logo_text)) {
            holderWithLogo.iv_price_child_logo.setVisibility(View.VISIBLE);
            imageLoader.displayImage(wineDetailYearRetailearBean.getRetailer_logo_url(), holderWithLogo.iv_price_child_logo);
        } else {
            holderWithLogo.iv_price_child_logo.setVisibility(View.GONE);
        }

        final String productId = wineDetailYearRetailearBean.getThird_productId();
        final String third_platformId = wineDetailYearRetailearBean.getThird_platformId();
        // With both a product id and a platform id, an accepted platform opens the product through
        // BaiChuanUtils after logging; any other platform falls back to the adapter's URL opener.
        // Without both ids, a tap works only when a product URL exists.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(third_platformId)) {
            if (BaiChuanUtils.checkPlatformId(third_platformId)) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWineSimpleDataBean != null) {
                            getBaseLoggerBean().setModule("酒款详情首页")
                                    .setOp_event("点击购买")
                                    .setWine_id(mWineSimpleDataBean.getWine_id())
                                    .setYear(mWineSimpleDataBean.getYear())
                                    .setMoreParams(NorderioLoggerBean.buyEventParamsToJson(wineDetailYearRetailearBean.getProduct_url(), wineDetailYearRetailearBean.getThird_productId()))
                                    .send(mActivityInstance);
                        }

                        BaiChuanUtils.openProduct(mActivityInstance, productId);


                    }
                });
            } else {
                MyExpandableListViewAdapter.setClickOpenUrl(child, wineDetailYearRetailearBean, mWineSimpleDataBean, mActivityInstance);
            }
        } else if (!StringUtils.isBlank(wineDetailYearRetailearBean.getProduct_url())) {
            MyExpandableListViewAdapter.setClickOpenUrl(child, wineDetailYearRetailearBean, mWineSimpleDataBean, mActivityInstance);
        }


        return child;
    }

    private void setRefreshWineDesc(int lineCount) {
        // Text of six lines or fewer stays fully expanded with no expand control.
        if (lineCount > 6) {
            findViewById(R.id.more_wine_desc_layout).setVisibility(View.VISIBLE);
            wineDescTextView.setLines(6);
            wineDescTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * One row per named grape. A row shows an arrow only when its grape has a URL.
     */
    private void onRefreshGrapeVarietyView() {
        int size = grapeVarietyContentBeans.size();

        for (int i = 0; i < size; i++) {
            String grapeName = grapeVarietyContentBeans.get(i).getGrape_name();
            String grape_Url = grapeVarietyContentBeans.get(i).getGrape_url();
            boolean isDrawable = !StringUtils.isEmpty(grape_Url);
            wineWineryUiTableView.addBasicItem(new BasicItem(R.drawable.wine_grape_type, grapeName, null, isDrawable));
        }
        onRefreshGrapeVarietyTableView();
    }

    private void onRefreshGrapeVarietyTableView() {
        int count = wineWineryUiTableView.getCount();
        // More than one item means at least one grape row after the title; otherwise the table is
        // hidden.
        if (count > 1) {
            wineWineryUiTableView.commit();
            wineWineryUiTableView.setStopReceiveItem(true);
            AppLogger.e("wineWineryUiTableView:commit()");
        } else {
            wineWineryUiTableView.setVisibility(View.GONE);
        }
    }

	/* 刷新评论 */
	private void onRefreshWineCommentView(SquareMsgListBean bean, int count) {
		/* 查看更多按钮 */
		if (count > 3) {
			// More than three comments reveals the "more" link, which opens MoreCommentActivity
			// with api id 8025 and wine_id in the parameter map.
			if (findMoreWineCommentUiTableView.getVisibility() != View.VISIBLE) {
				findMoreWineCommentUiTableView.setVisibility(View.VISIBLE);
			}
			findMoreWineCommentUiTableView
					.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) { // 跳转到全部评论
							Intent intent = new Intent();
							intent.setClass(WineDetailActivity.this, MoreCommentActivity.class)
									.putExtra("wine_id", wine_id)
									.putExtra("sign", sign);
							intent.putExtra("title","更多评论");
							intent.putExtra("hide_wine_info", true);
							intent.putExtra("api_int", 8025);
							HashMap<String,String> map = new HashMap<>();
							map.put("wine_id",wine_id);
							intent.putExtra("params_map",map);
							startActivity(intent);
							
							AppUtil.umengCustom(mActivityInstance, "P02_R03_B05");
							NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
							baseLoggerBean.setSub_module("全部评论");
							baseLoggerBean.setSub_module("查看更多");
							baseLoggerBean.setWine_id(wine_id);
							NorderioApi.norderioLogger(mActivityInstance,baseLoggerBean);
						}
					});
		}

		//正常显示
		TextView commentCount = (TextView) mLlCommentListLayout.findViewById(R.id.tv_comments_count);
		String total_count = bean.getTotal_count();
		TextView commentAvg = (TextView) mLlCommentListLayout.findViewById(R.id.tv_comments_avg);
		// Integer.valueOf throws on a null or non-numeric total. For example, total "4" with
		// average 3.5 shows the count in the heading and "平均分 3.5" with the number in red. A total
		// of 0 or 1 hides the average.
		if (Integer.valueOf(total_count) > 1) {
			commentCount.setText("用户评论（"+total_count+"）");
			commentAvg.setText("平均分 ");
			commentAvg.append(StringUtils.getColorText( String.valueOf(bean.getAvg_score()), this.getResources().getColor(R.color.login_red_c13b4d) ));
		}else{
			commentAvg.setVisibility(View.GONE);
		}
		// With no comments, the title, tabs and list are all hidden.
		if (count <= 0) {//没有评论，把标题和列表都隐藏起来
			findViewById(R.id.ll_comments).setVisibility(View.GONE);
			mSmartTabComment.setVisibility(View.GONE);
			mLlCommentListLayout.setVisibility(View.GONE);
		}else{
			mSmartTabComment.setVisibility(View.VISIBLE);
			mLlCommentListLayout.setVisibility(View.VISIBLE);
		}

	}

	private void onRefreshWineScansView(String wineScansList) {
		// The grade row is added only when the detail bean has grades. Tapping it opens
		// WineGradeActivity with both beans.
		List<WineGradeBean> grade = wineDetailDataBean.getGrade();
		if (grade != null && grade.size() > 0)
			wineScansUiTableView
					.addBasicItem(new BasicItem(R.drawable.wine_grade, getString(R.string.wine_grade), null, true));

		wineScansUiTableView.setClickListener(new UITableView.ClickListener() {
			@Override
			public void onClick(int index) {
				Intent intent = new Intent(WineDetailActivity.this, WineGradeActivity.class);
				intent.putExtra("winedate", mWineSimpleDataBean);
				intent.putExtra("grade", wineDetailDataBean);
				startActivity(intent);
				getBaseLoggerBean().setWine_id(wine_id)
						.setOp_event("点击机构评分").send(mActivityInstance);
			}
		});
		// Toggles the award title layout to match the scans table. This overrides the visibility
		// set earlier in the same render from the awards text.
		if (wineScansUiTableView.getCount() <= 0) {
			wineScansUiTableView.setVisibility(View.GONE);
			findViewById(R.id.wine_award_title_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.wine_award_title_layout).setVisibility(View.VISIBLE);
			wineScansUiTableView.setVisibility(View.VISIBLE);
			wineScansUiTableView.commit();
			wineScansUiTableView.setStopReceiveItem(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true for every key, so no key-up event reaches the parent. Back with the share
		// overlay hidden leaves the screen; with it showing, only the overlay closes and the title
		// and share button come back.
		if (keyCode == KeyEvent.KEYCODE_BACK && share_relat.getVisibility() == View.GONE) // 如果按了Back键
			myFinish();
		else if (keyCode == KeyEvent.KEYCODE_BACK && share_relat.getVisibility() == View.VISIBLE) {
			share_relat.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			title.setText(R.string.title_wine_detail);
		}
		return true;
	}

	private void myFinish() {
		// Delegates to the inherited onBackKeyUp.
		onBackKeyUp();// 返回
	}

	@Override
	public void btnClickReturnBeforeActivity(View v) {
		// Same logic as the back key, for the title-bar return button.
		if (share_relat.getVisibility() == View.GONE)
			onBackKeyUp();
		else if (share_relat.getVisibility() == View.VISIBLE) {
			share_relat.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			title.setText(R.string.title_wine_detail);
		}
	}

	/**
	 * 截屏工具类
	 */
	public Bitmap getBitmapByView(ScrollView scrollView,
			LinearLayout layout) throws OutOfMemoryError {
		// The height is the sum of the scroll view's children and the width is the scroll view's
		// width. Children of 1200 and 800 px give a 2000 px tall bitmap. RGB_565 uses two bytes
		// per pixel and has no alpha channel. The given layout, not the scroll view, is drawn into
		// it.
		int h = 0;// 该高度为截取的Bitmap的高度
		int childCount = scrollView.getChildCount();// 得到scorllview对象有多少层LinearLayout
		for (int i = 0; i < childCount; i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		Bitmap bitmap = null;// 动态的创建出bitmap对象，并且将它作为景象输出到画布上。
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);// 画布为layout
		layout.draw(canvas);
		return bitmap;
	}

	private void isWineCollect(List<String> data, int flag) { // flag 1 添加收藏，其它值刷新收藏按钮
		boolean isExist = false;
		// Looks for wine_id in the returned cellar ids. For example, flag 1 with the id present
		// shows the already-exists toast, and any other flag with the id missing shows the
		// uncollected button.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).equals(wine_id)) {
					isExist = true;
					break;
				}
			}
		}

		if (isExist) { // 本地已经存在该酒的收藏，不能添加到我的酒窖里
			if (flag == 1) {
				ToastUtils.show(this, R.string.add_wine_collect_exist);
			} else {
				showCollectButtonView();
			}
		} else {
			if (flag == 1) {
				handleAddWineCollect(false);
			} else {
				showRemoveCollectButtonView();
			}
		}
	}

	/**
	 * 已经收藏显示的view
	 */
	private void showCollectButtonView() {
		// Sets the collected flag, changes the label that the click handlers compare against, and
		// enables the mark button.
		isCollect = true;
		collecTextView.setText(getResources().getString(R.string.wine_remove_collect));
		collecTextView.setTextColor(AppUtil.getRColor(R.color.wine_detail_notmrak));
		collecImageView.setImageResource(R.drawable.detail_remove_mywine1);
		setMarkShowView(true); // 显示打分
	}

	/**
	 * 未收藏显示的view
	 */
	private void showRemoveCollectButtonView() {
		// The reverse of showCollectButtonView. Marking becomes unavailable because the mark click
		// requires the collected label.
		isCollect = false;
		collecTextView.setText(getResources().getString(R.string.wine_add_collect));
		collecTextView.setTextColor(AppUtil.getRColor(R.color.wine_detail_mrak));
		collecImageView.setImageResource(R.drawable.bg_wine_detail_add_collect);
		setMarkShowView(false); // 不显示打分
	}

	/**
	 * Only the colour and icon change; whether a tap proceeds is decided in onClick from the
	 * collect label.
	 */
	private void setMarkShowView(boolean isShow) {
		if (isShow) {
			tv_wine_detail_mark.setTextColor(AppUtil.getRColor(R.color.wine_detail_mrak));
			iv_wine_detail_mark.setImageResource(R.drawable.detail_mark_tb2);
		} else {
			tv_wine_detail_mark.setTextColor(AppUtil.getRColor(R.color.wine_detail_notmrak));
			iv_wine_detail_mark.setImageResource(R.drawable.detail_mark_tb);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // 要确保调此行代码
		// Passes the result to the share SDK so its callbacks fire. -1 is RESULT_OK, 10001 reloads
		// comments behind a progress dialog, and 2 stores the mark returned by MarkActivity.
		UMShareAPI.get(mActivityInstance).onActivityResult(requestCode, resultCode, data);
		if (resultCode == -1 && requestCode == 10001) {
			showProgressDialog(R.string.get_comment_list);
			NorderioApi.getWineDetailMore(this, wine_id, sign, 1, 3, false);
		} else if (resultCode == -1 && requestCode == 2) {// 评分返回值
			wineMarkBean = (CustomMarkBean) data.getSerializableExtra("RESULT_MARK");
		}

	}

	@OnClick({ 2131296627, 2131297158, 2131296629, 2131296631, 2131296460, 2131296628, 2131298197, 2131297156,
			2131297159, 2131298205, 2131298175, 2131298174, 2131298171 })
	@Override
	public void onClick(View v) {
		// Both collect entries behave alike. A guest gets a toast and login. Otherwise the collect
		// label decides: collected asks to confirm removal, and not collected sends the add
		// request, whose reply is 55001101.
		switch (v.getId()) {
			case R.id.ll_wine_detail_collect:// 收藏
				if (NordeRioApplication.getInstance().getAccountBean().getLoginType() == -1) {
					ToastUtils.show(this, R.string.add_wine_cellar_collect);
					startLogin();
				} else {
					if (collecTextView.getText()
				                      .toString()
				                      .equals(getString(R.string.wine_remove_collect))) {
						showRemoveWineCollectDialog();
						AppUtil.umengCustom(mActivityInstance, "P02_R03_B09");
					} else { // 未收藏，添加收藏
						showProgressDialog(R.string.sending_add_wine_collect);
						NorderioApi.addCellarCollect(this, wine_id, sign, mWineSimpleDataBean.year);
						AppUtil.umengCustom(mActivityInstance, "P03_R01_B01");
					}
				}
				break;
			case R.id.detail_bottom_addcellar_linear:// 收藏
				if (NordeRioApplication.getInstance().getAccountBean().getLoginType() == -1) {
					ToastUtils.show(this, R.string.add_wine_cellar_collect);
					startLogin();
				} else {
					if (collecTextView.getText()
				                      .toString()
				                      .equals(getString(R.string.wine_remove_collect))) {
						showRemoveWineCollectDialog();
						AppUtil.umengCustom(mActivityInstance, "P02_R03_B09");
					} else { // 未收藏，添加收藏
						showProgressDialog(R.string.sending_add_wine_collect);
						NorderioApi.addCellarCollect(this, wine_id, sign, mWineSimpleDataBean.year);
						AppUtil.umengCustom(mActivityInstance, "P03_R01_B01");
					}
				}
				break;
			case R.id.detail_bottom_mark_linear:// 打分
			case R.id.ll_wine_detail_mark:
				// Marking needs a login and a collected wine. It opens MarkActivity with the
				// launch bean, the last mark and the detail, expecting result code 2.
				if (mAccountBean.getLoginType() == -1) {
					ToastUtils.show(this, R.string.add_wine_cellar_mark);
					startLogin();
				} else { // 判断是否已经收藏,已经收藏可打余分
					if (collecTextView.getText()
				                      .toString()
				                      .equals(getString(R.string.wine_remove_collect))) {
						Intent intent = new Intent(this, MarkActivity.class);
						intent.putExtra("markdata", mWineSimpleDataBean);
						intent.putExtra("marktags", wineMarkBean);
						intent.putExtra("wine_data", wineDetailDataBean);
						startActivityForResult(intent, 2);
						AppUtil.upActivity(this);
					} else {
						ToastUtils.show(this, R.string.notadd_cellar_mark); // 没有收藏,不能打分
					}
		
				}
				AppUtil.umengCustom(mActivityInstance, "P02_R03_B08");
				break;
			case R.id.btn_option:// 分享
				// The tap is logged before the null check, so it is recorded even when the detail
				// has not arrived and no popup opens.
				NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
				baseLoggerBean.setWine_id(wine_id);
				baseLoggerBean.setOp_event("点击右上角分享");
				NorderioApi.norderioLogger(mActivityInstance, baseLoggerBean);
				if (null == wineDetailDataBean)
					return;
				showNormalSharePopup();
				break;

			/* 点击用内置浏览器打开 */
			case R.id.wine_detail_cellar:
				// These three logo taps open their URLs from the detail bean in the in-app
				// browser.
				Utility.openInnerBrowser(this, wineDetailDataBean.getCtracker_url());
				AppUtil.umengCustom(mActivityInstance, "10007");
				break;
			case R.id.wine_detail_snooth:
				Utility.openInnerBrowser(this, wineDetailDataBean.getSnooth_url());
				AppUtil.umengCustom(mActivityInstance, "10006");
				break;
			case R.id.wine_detail_winesearch:
				Utility.openInnerBrowser(this, wineDetailDataBean.getWsearcher_url());
				AppUtil.umengCustom(mActivityInstance, "10014");
				break;

			/* 点击后隐藏提示图片 */
			case R.id.wine_search_tips:
				// Stores the tip as seen under the same key as isShowWineSearchTipsKey and hides
				// it.
				PreferencesUtils.putBoolean(this, "isShowWineSearchTipsKey", true);
				wine_search_tips.setVisibility(View.GONE);
				break;
			
			/* 年份，下拉列表 */
			case R.id.wine_year:
				AppUtil.umengCustom(mActivityInstance, "P04_R03_B08");
				// Builds the list once. With more than two years, the current year is removed from
				// the bean's own list so the dropdown shows only other vintages. Any entry equal
				// to "nv", ignoring case, is shown with the wine_detail_nv string.
				if (arrYear==null) {
					if (wineDetailDataBean.getWineYears().size() > 2) {
						try {
							wineDetailDataBean.getWineYears().remove(mWineSimpleDataBean.year);
						} catch (Exception e1) {
						}
					}
				    //初始化数组
					arrYear = (wineDetailDataBean.getWineYears().toArray(new String[wineDetailDataBean.getWineYears().size()]));
					
					//初始化adapter
					List<HashMap<String, String>> listItem = new ArrayList<>();  
					for (int i = 0; i < arrYear.length; i++) {
						 HashMap<String, String> map = new HashMap<String, String>();  
						 map.put("name", arrYear[i].equalsIgnoreCase("nv")?AppUtil.getRString(R.string.wine_detail_nv):arrYear[i]);
						 listItem.add(map);  
					}
					SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItem, R.layout.item_1line_row,  
				            new String[] {"name"}, new int[] { R.id.line_name });
					wineYearTv.setAdapter(simpleAdapter);
					simpleAdapter.notifyDataSetChanged();
				}
				wineYearTv.showDropDown();
			
				
				// Picking a year reuses this activity's intent, points it at the web detail screen
				// for that vintage, starts it and finishes this screen.
				wineYearTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
						try {
							AppUtil.umengCustom(mActivityInstance, "P02_R03_B02");
							Intent intent = getIntent();
							WineSimpleDataBean newBean = new WineSimpleDataBean(mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, arrYear[pos]);
							setIntentClass(WineDetailActivity.this, intent, newBean);
							startActivity(intent);
							
							String text = arrYear[pos].equalsIgnoreCase("nv")?AppUtil.getRString(R.string.wine_detail_nv):arrYear[pos];
							wineYearTv.setText(text);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			default:
				break;
		}
	}

	private void showShareMenuPopup() {
		// 初始化pupWindow
		final WineDetailShareMenuPopup sharePopup = new WineDetailShareMenuPopup( mActivityInstance );
		// Every button first closes the menu. Creative share also requires a login, while normal
		// share does not.
		sharePopup.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View v) {
				sharePopup.dismiss();
				switch ( v.getId() ) {
					//创意分享
					case R.id.ll_btn_creative_share:
						AppUtil.umengCustom( mActivityInstance, "detail_creativity_share");
						if(!doLoginIfGuest()){
							showCreativeSharePopup();
						}
						break;
					case R.id.ll_btn_normal_share:
						AppUtil.umengCustom(mActivityInstance, "click_common_share");
						showNormalSharePopup();
						break;
				}
			}
		} );
		sharePopup.showPopupWindow( R.id.detail_wine_relative );
	}

	private void showNormalSharePopup(){
		// Receives the scroll view and imgUrl for its own use. Its creative-share button goes
		// through the same login gate as the menu.
		WineDetailNormalSharePopup normalPopup = new WineDetailNormalSharePopup(this,wineDetailDataBean, detail_scrollview,
				imgUrl);
		normalPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
		normalPopup.addClickListener(R.id.rl_btn_creative_share, new NorderioOnClickListener<String>() {
			@Override
			public void onClick() {
				//跳创意分享
				AppUtil.umengCustom(mActivityInstance, "detail_creativity_share");
				if(!doLoginIfGuest()){
					showCreativeSharePopup();
				}
			}
			@Override
			public void onClick(String url) {

			}

			@Override
			public void onCancel() {

			}
		});
	}

    private void showCreativeSharePopup() {
        // Sign and year are written into the bean first because the popup receives only the bean.
        // Below API 24 it drops down from the header; otherwise it is centred on the root view.
        wineDetailDataBean.setSign(sign);
        wineDetailDataBean.setYear(mWineSimpleDataBean.getYear());
        WineDetailCreativeSharePopup creativeSharePopup = new WineDetailCreativeSharePopup(WineDetailActivity.this, wineDetailDataBean);
        View headerView = mRootView.findViewById(R.id.header_stauts_bar);
        if (Build.VERSION.SDK_INT < 24) {
            creativeSharePopup.showAsDropDown(headerView);
        } else {
            int[] location = new int[2];
            headerView.getLocationOnScreen(location);
            creativeSharePopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * true re-requests the detail and like state, as done after login. false sends the add-collect
     * request, whose reply arrives as method 55001101. The false branch calls showCollectButtonView
     * before any reply, and the true branch only when isCollect is set.
     */
    private void handleAddWineCollect(boolean isFirstTime) {
        if (isFirstTime) {
            WineDetailApiPresenter.getWineDetail(mWineDetailApiView, mWineSimpleDataBean.wine_id,
                    mWineSimpleDataBean.sign,
                    mWineSimpleDataBean.year);
            WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
            if (isCollect) {
                showCollectButtonView();
            }
        } else {
            showProgressDialog(R.string.sending_add_wine_collect);
            NorderioApi.addCellarCollect(WineDetailActivity.this, wine_id, sign, mWineSimpleDataBean.year);
            showCollectButtonView();
        }
    }

    /**
     * 登录成功后：获取账户信息并重新加载详情
     */
    @Override
    public void handleLogin() {
        // Reads the account again so the reload that follows runs with the new session.
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        handleAddWineCollect(true);
    }

    private String getShareUrl() {
        // Returns an empty string rather than null before the detail arrives.
        return wineDetailDataBean == null ? "" : wineDetailDataBean.getShareUrl();
    }

    /**
     * 移除收藏前，询问用户是否确认删除
     */
    private void showRemoveWineCollectDialog() {
        // Only the positive button sends the removal; its reply is 55001103.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.cellar_collect_item_delete);

        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(R.string.cellar_collect_item_delete_confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(R.string.sending_remove_wine_collect);
                        NorderioApi.removeWineCollect(WineDetailActivity.this, wine_id,
                                sign, mWineSimpleDataBean.year);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void backToMainTabhostActivity(boolean record) {
        //通知外部容器，收藏列表已经发生变化
        Intent intent = new Intent(
                CellarCollectActivity.class.getName());
        //是否回到列表顶部
        if (record)
            intent.putExtra("back_to_top", true);
        sendBroadcast(intent);
        PreferencesUtils.putInt(this, "tab_tag", 1);
    }

    @Override
    public void onFailure(final HttpException error, final String msg,
                          final int method, final Object tag, final String promt, final String str) {
        super.onFailure(error, msg, method, tag, promt, str);
        // Dispatches on the same method codes as onSuccess. Codes not listed only close the
        // progress dialog.
        switch (method) {
            case 1017:
                // 详情请求失败时读取本地缓存的详情
                DiskCacheHelper.getGson(wine_id, WineDetailBean.class, new Handler(), new Callback<WineDetailBean>() {
                    @Override
                    public void onValue(WineDetailBean bean) {
                        // A cached copy is rendered only if no detail is shown yet. The error
                        // dialog appears only when the cache has nothing.
                        if (bean != null) {
                            if (wineDetailDataBean == null) {
                                initViewWithWineInfo(bean);
                            }
                        } else {
                            showErrCodeDesDialog(error, method, promt, str, 1);
                        }
                    }
                }, mActivityInstance);
                break;
            case 55001101: // 收藏某款酒
                showErrCodeDesDialog(error, method, promt, str);
                break;
            case 55001103: // 移除收藏
                showErrCodeDesDialog(error, method, promt, str);
                break;
            case 5009:
                AppLogger.e("norderioLogger失败");
                break;
            case 3:
                dismissProgressDialog();
                // The tag carries a state string; "2" shows a network error and leaves the screen.
                String state = (String) tag;
                if (state.equals("2")) {
                    ToastUtils.show(this, R.string.unknown_network_error);
                    myFinish();
                }
                break;
            case 2127:
                showErrCodeDesDialog(error, method, promt, str);
                // The button was set to the checked icon when the request was sent, so a failure
                // puts back the unchecked one.
                mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year));
                break;

            default:
                dismissProgressDialog();
                break;
        }
    }

    @Override
    public void onSuccess(Object obj, int method, Object object) {
        super.onSuccess(obj, method, object);
        switch (method) {

            case 1017:
                dismissProgressDialog();

                WineDetailApiBean wineDetailApiBean = (WineDetailApiBean) obj;
                // An accept of "0" means the server refused, so its result is handled instead of
                // rendering. Otherwise the detail is rendered and cached under its id.
                if ("0".equals(wineDetailApiBean.getResult().getAccept())) {
                    handleResultCode(wineDetailApiBean.getResult(), "");
                } else {
                    WineDetailBean wine = wineDetailApiBean.getWine();
                    initViewWithWineInfo(wine);
                    DiskCacheHelper.
                            putGson(wine.getId(), wine, WineDetailBean.class, mActivityInstance);
                }
                break;
            case 1019:
                dismissProgressDialog();

            WineDetailMoreBean moreBean = (WineDetailMoreBean) obj;
            if (null == moreBean) {
                return;
            }

            // The extra object is the Boolean passed with the request, true only for the call from
            // handleShowWineDetailView. That call is the only one that rebuilds the scans table.
            Boolean isBool = (Boolean) object;
            if ("0".equalsIgnoreCase(moreBean.getResult().getAccept())) {
                handleResultCode(moreBean.getResult());
            } else {
                if (isBool) {
                    onRefreshWineScansView(moreBean.getScans());
                }
            }
            break;
        case 1089:
            final WineDetailAdBean adBean = (WineDetailAdBean) obj;
            if ("1".equals(adBean.getResult().getAccept())) {
                if (!ListUtils.isEmpty(adBean.getAd_list())) {
                    final WineDetailAdBean.AdList adList = adBean.getAd_list().get(0);
                    // With display flag "1" the ad view is hidden and the large image loads into
                    // it only to learn when it is ready. Then the ad dialog is set up and the
                    // small image is displayed.
                    if (adList.getDisplayFlag() != null && adList.getDisplayFlag().equals("1")) {
                        wine_detail_adimg.setVisibility(View.GONE);
                        Glide.with(mActivityInstance)
                                .load(adList.getMaxImg())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
                                        Utility.setAdDialog(WineDetailActivity.this,adBean,false);
                                        Utility.setAdDialog(WineDetailActivity.this,adBean,true);
                                        imageLoader.displayImage(adList.getAdImg(), wine_detail_adimg);
                                        return false;
                                    }
                                }).into(wine_detail_adimg);
                    } else {
                        // Otherwise the small ad stays visible. When it is ready, a new thread
                        // sends message 6 to the main-thread handler to spin it, and a large
                        // image, if present, prepares the dialog in advance.
                        wine_detail_adimg.setVisibility(View.VISIBLE);
                        Glide.with(mActivityInstance)
                                .load(adList.getAdImg())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(6);
                                            }
                                        }).start();
                                        return false;
                                    }
                                }).into(wine_detail_adimg);

                       if (!StringUtils.isBlank(adList.getMaxImg())){
                           Utility.setAdDialog(this,adBean,false);
                       }
                    }
                    wine_detail_adimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            maybeYouLikeIt(adList, adBean);
                        }
                    });
                }
            } else {
                // A refused ad request hides the ad view.
                wine_detail_adimg.setVisibility(View.GONE);
            }
            break;
        case 1049:
            WineDetailCollectBean bean = (WineDetailCollectBean) obj;
            if (bean != null) {
                if ("0".equalsIgnoreCase(bean.getResult().getAccept())) {
                    handleResultCode(bean.getResult());
                } else {
                    // The extra object is the Integer flag passed with the request: 1 adds the
                    // wine if it is absent, and any other value only updates the button.
                    isWineCollect(bean.getCellar(), (Integer) object);
                }
            }
            break;
            case 1041:
                mPrices = (WineDetailBeanPrice) obj;
                // A null reply leaves mPrices null and the price-list intent unchanged.
                if(mPrices!=null){
                    mPrices.setWine_id(wine_id);
                    mWinePriceListIntent = WinePriceListActivity.creatIntent(mActivityInstance, mPrices, mWineSimpleDataBean.year);
                }
                break;
        case 8025:
            final SquareMsgListBean squareMsgListBean = (SquareMsgListBean) obj;
            ArrayList<SquareMsgListBean.SquareListBean> commentResults = squareMsgListBean.getSquare_list();
            // 请求的是好友评论
            boolean isFriend = "1".equals(object);
            if (isFriend) {
                // The friend page is handed its data and registered with the pager as page 1.
                RecyclerView recyclerView = mCommentPagerAdapter.getFriendCommentList();
                mCommentPagerAdapter.setFriendsData(commentResults);
                mAmvpWineComment.setObjectForPosition(recyclerView, 1);
            } else {
                // The header uses the count before trimming. Six or more returned drops the sixth,
                // so six comments show "more", count 6 and five rows.
                int resultCount = ListUtils.getSize(commentResults);//用于显示评论的数目
                onRefreshWineCommentView(squareMsgListBean, resultCount);
                if (resultCount >= 6) {
                        //移除第6个元素
                     commentResults.remove(5);
                }

                // The adapter is created once, so later replies only replace the list data.
                if(mCommentPagerAdapter==null){//只初始化一次
                    mCommentPagerAdapter=new WineCommentViewPagerAdapter();
                    mAmvpWineComment.setAdapter(mCommentPagerAdapter);
                }

                {
                    RecyclerView recyclerView = mCommentPagerAdapter.getSquareCommentList();
                    mAmvpWineComment.setObjectForPosition(recyclerView, 0);
                }


                mCommentPagerAdapter.setSquareData(commentResults);
                mCommentPagerAdapter.notifyDataSetChanged();
                mSmartTabComment.setViewPager(mAmvpWineComment);
                mSmartTabComment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // 切到好友评论页且还没有数据时再去请求
                        if (position == 1) {
                            // Friend comments are requested only the first time page 1 is selected
                            // while its list has no adapter or no items. The reply is 8025 with
                            // flag "1".
                            if (mCommentPagerAdapter.mFriendCommentList != null) {
                                if (mCommentPagerAdapter.mFriendCommentList.getAdapter() == null || mCommentPagerAdapter.mFriendCommentList.getAdapter().getItemCount() < 1) {
                                    NorderioApi.getWinePublishList(mActivityInstance, wine_id, "1", 6, 1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mSmartTabComment.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClicked(int position) {
                        if (position == 1) {
                            AppUtil.umengCustom(mActivityInstance, "click_friend_comment");
                        }
                    }
                });
            }
            break;
            case 1088:
                WineGradeListBean wineGradeListBean = (WineGradeListBean) obj;
                // An accepted reply replaces the detail bean's grade list with the fresh one.
                if ("1".equals(wineGradeListBean.getResult().getAccept())) {
                    wineDetailDataBean.getGrade().clear();
                    wineDetailDataBean.setGrade(wineGradeListBean.getGrade());
                }
                break;
            case 2104:
                if (((BaseApiBean) obj).getResult().getAccept().equals("1")) {
                    saveWineCellarData();
                }
                break;
            case 55001101: // 收藏某款酒
                dismissProgressDialog();

                final BaseApiBean2 baseapibean = (BaseApiBean2) obj;
                if (null != baseapibean) {
                    if (baseapibean.isSuccess()) {
                        // Success posts ADD_CELLAR_COLLECT, adds one to the stored all_count,
                        // tells the cellar list to scroll to the top, and switches the button to
                        // collected.
                        EventBus.getDefault().post(AppMessageEvent.ADD_CELLAR_COLLECT);
                        ToastUtils.show(this, R.string.add_wine_collect_succeed);
                        //更新收藏数目，并且保存
                        int allCounts = PreferencesUtils.getInt(this, "all_count", 0);
                        PreferencesUtils.putInt(WineDetailActivity.this, "all_count", allCounts + 1);
                        backToMainTabhostActivity(true);
                        showCollectButtonView();
                    } else {
                        handleResultStatus(baseapibean);
                    }
                }
                break;
            case 55001103: // 移除收藏
                dismissProgressDialog();
                BaseApiBean2 apirv = (BaseApiBean2) obj;
                // A null or failed reply is handled and leaves the button as it was. Success
                // lowers all_count, deletes the local cellar row by cellar_wineid when present or
                // else by wine_id, and shows the uncollected button.
                if (null == apirv || !apirv.isSuccess()) {
                    handleResultStatus(apirv);
                    break;
                }
                ToastUtils.show(this, R.string.remove_wine_collect_succeed);
                EventBus.getDefault().post(AppMessageEvent.REMOVE_CELLAR_COLLECT);
                int allCounts = PreferencesUtils.getInt(this, "all_count", 0);
                PreferencesUtils.putInt(WineDetailActivity.this, "all_count", allCounts - 1);
                if (!cellar_wineid.equals("")) {
                    MyCellarDBTask.removeMyCellar(cellar_wineid, mAccountBean.getUserId());
                } else {
                    MyCellarDBTask.removeMyCellarWineId(wine_id, mAccountBean.getUserId());
                }
                backToMainTabhostActivity(false);
                showRemoveCollectButtonView();
                break;

            case 2126:// 信息反馈
                AppUtil.umengCustom(mActivityInstance, "detail_result_feedback_success");
                ToastUtils.show(this, "反馈成功");
                break;
            case 5009:
                AppLogger.e("norderioLogger成功");
                break;
            case 55001107:
                // The last mark returned by the server is stored here and passed to MarkActivity
                // on the next open.
                wineMarkBean = (CustomMarkBean) obj;
                if (wineMarkBean != null && wineMarkBean.isSuccess()) {
                    wineMarkBean.getTag().size();
                }
                break;
            case 2127:
                BaseApiBean baseApiBean = (BaseApiBean) obj;
                if (baseApiBean != null) {
                    // Success hides the button for good. Failure handles the result code and
                    // restores the unchecked icon.
                    if (baseApiBean.isSuccess()) {
                        mBtnTvSetAsRightYear.setClickable(false);
                        mBtnTvSetAsRightYear.setVisibility(View.GONE);
                        ToastUtils.showCenter(mActivityInstance, "标记成功");
                        // Raises the static SHOULDDOREFRESH flag of MyNorderioWebActivity.
                        MyNorderioWebActivity.SHOULDDOREFRESH = true;
                    } else {
                        handleResultCode(baseApiBean.getResult());
                        mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year));
                    }
                }
                break;
            case 55003003://搜索
                // Both user lists share one builder; the method code decides the analytics event
                // sent when an avatar is tapped.
                initCollectorAndSearcherList((SearchUserByNameBean) obj, mLlSearcherLayout, "搜索过这款酒的人", 55003003);
                break;
            case 55001008:
                initCollectorAndSearcherList((SearchUserByNameBean) obj, mLlCollectorLayout, "收藏过这款酒的人", 55001008);
                break;
            default:
                break;
        }
    }

	private void initViewWithWineInfo(WineDetailBean wineDetailDataBean) {
		// The parameter shadows the field, so it is stored first and the helpers that read the
		// field see the new data. The names, country, region and label image are then copied into
		// the launch bean.
		this.wineDetailDataBean = wineDetailDataBean;
	 	mWineSimpleDataBean.wine_name = this.wineDetailDataBean.getName_ch();
	 	mWineSimpleDataBean.wine_name_en = this.wineDetailDataBean.getName_en();
	 	mWineSimpleDataBean.country = this.wineDetailDataBean.getCountry();
	 	mWineSimpleDataBean.region = this.wineDetailDataBean.getRegion();
	 	mWineSimpleDataBean.imageUrl = this.wineDetailDataBean.getWlable_img();
	 	// 葡萄酒图片
	 	if (mWineImgUrlsList != null) {
			// Rebuilt on every render: the label image first, then the bean's extra images, so
			// banner index 0 is always the label.
			mWineImgUrlsList.clear();
			mWineImgUrlsList.add(this.wineDetailDataBean.getWlable_img());
			mWineImgUrlsList.addAll(this.wineDetailDataBean.getWineImg());
		}
		winery_wineCount = this.wineDetailDataBean.getWinery_wineCount();
		System.out.println("--------------" + winery_wineCount);

        detail_wine_relative.setVisibility(View.VISIBLE);

        try {
            // The launching screen can ask for the editor to open at once with a 2.5 preset
            // rating.
            if ("okcSquarePubish".equals(getIntent().getStringExtra("open_action"))) {
                gotoEditMsg(2.5f);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
		Utility.setWineSimpleDataView(this, mWineSimpleDataBean, true, this.wineDetailDataBean, wine_img, cvBannerWineImgs,
				mWineImgUrlsList, imgUrl);


		handleShowWineDetailView();
		// Its reply arrives as 1088 and replaces the detail bean's grade list.
		NorderioApi.getWineDetailGeade(this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign);
		boolean result_first = getIntent().getBooleanExtra("result_first", false);
		String result_first_year = getIntent().getStringExtra("result_first_year");
		// Shown only for the first search result with a year and a search id. A matching year
		// hides it as already correct. Otherwise it is clickable, and the listener is attached
		// only once so repeated renders do not stack dialogs.
		if (result_first && !TextUtils.isEmpty(result_first_year) && !TextUtils.isEmpty(mSearchId)) {//是搜索结果第一个
			mBtnTvSetAsRightYear.setVisibility(View.VISIBLE);
			if (result_first_year.equals(mWineSimpleDataBean.year)) {
				mBtnTvSetAsRightYear.setClickable(false);
				mBtnTvSetAsRightYear.setVisibility(View.GONE);
				mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year_cheked));
			} else {
				mBtnTvSetAsRightYear.setClickable(true);
				mBtnTvSetAsRightYear.setVisibility(View.VISIBLE);
				mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year));
				if (!mBtnTvSetAsRightYear.hasOnClickListeners()) {
					mBtnTvSetAsRightYear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
                            try {
                                final CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
                                CustomDialog customDialog = builder.useDefaultTitle()
                                        .setMessage("【记录】酒款的年份将标记成当前年份")
                                        .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The request, with sort value "2", carries the
                                                // current year. The checked icon is shown before the
                                                // 2127 reply, which confirms or reverts it.
                                                NorderioApi.searchResultSort(mActivityInstance, mSearchId, wine_id, mWineSimpleDataBean.year, "2");
                                                mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year_cheked));
                                            }
                                        })
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                customDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					});
				}
			}
		}

        findViewById(R.id.btn_ll_open_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recommendation URL with an Android location suffix and logs the tap.
                Utility.openInnerBrowser(WineDetailActivity.this, wineDetailDataBean.getRecommdUrl() + "&location=androidBottom");
                getBaseLoggerBean().setOp_event("点击查看更多分类推荐").setSub_module("猜你喜欢").send(mActivityInstance);
            }
        });

		initBottomBtnBar(mWineSimpleDataBean);
	}

	private void initBottomBtnBar(final WineSimpleDataBean wineSimpleDataBean) {
		if (wineDetailDataBean != null) {
			// The collected state comes from the detail bean, and the note button is shown only
			// while the wine is collected.
			boolean haveCollected = wineDetailDataBean.haveCollected();
			mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(haveCollected);
			mBottomBtnHolder.showNoteLayout(haveCollected);
			mBottomBtnHolder.mLlBtnWineNote.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A note record found on the server opens the editor with that record. An
					// empty result, a failure or a refused reply all open a new note instead.
					if (wineSimpleDataBean != null) {
						showProgressDialog();
						NorderioApi.getWineCollectInfo(new SimpleCallback() {
							@Override
							public void onFailure(HttpException he, String s, int apiInt, Object o, String qurl, String qdata) {
								super.onFailure(he, s, apiInt, o, qurl, qdata);
								goToWineNoteCollect();
								dismissProgressDialog();
							}

							@Override
							public void onSuccess(Object o, int responseCode, Object apiInt) {
								super.onSuccess(o, responseCode, apiInt);
								CellarCollectBean2 cellarCollectBean = (CellarCollectBean2) o;
								if (cellarCollectBean.isSuccess()) {
									List<CellarBean2> cellarBeenList = cellarCollectBean.getRes();
									if (!ListUtils.isEmpty(cellarBeenList) && cellarBeenList.get(0) != null) { //有收藏信息
										//有记录
										Intent intent = EditSquareMsgActivity.createIntent(mActivityInstance, cellarBeenList.get(0), true);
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
					getBaseLoggerBean().setOp_event("点击编辑笔记").send(mActivityInstance);
				}
			});

			mBottomBtnHolder.mLlBtnWineCollect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (doLoginIfGuest()) {
						return;
					}
					// The button state before the tap, kept by the callback so that a failure or
					// refused reply restores it.
					final boolean selected = mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).isSelected();
					SimpleCallback callback = new SimpleCallback(mActivityInstance) {
						@Override
						public void onFailure(HttpException he, String s, int apiInt, Object o, String qurl, String qdata) {
							super.onFailure(he, s, apiInt, o, qurl, qdata);
							mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(selected);
							mBottomBtnHolder.showNoteLayout(selected);
						}

						@Override
						public void onSuccess(Object o, int responseCode, Object apiInt) {
							super.onSuccess(o, responseCode, apiInt);
							BaseApiBean2 baseApiBean2 = (BaseApiBean2) o;
							if ((baseApiBean2) != null && !baseApiBean2.isSuccess()) {
								handleResultStatus(baseApiBean2);
								mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(selected);
								mBottomBtnHolder.showNoteLayout(selected);
							}
						}
					};
					// Removing asks for confirmation first, because it also deletes the notes. The
					// button flips only after confirming, before the server answers.
					if (selected){ //取消收藏
						try {
							CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
							CustomDialog customDialog = builder
									.setMessage("取消收藏后，您添加的笔记也将删除，确定取消吗？")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											NorderioApi.removeWineCollect(callback, wine_id, sign, mWineSimpleDataBean.year);
											mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(!selected);
											mBottomBtnHolder.showNoteLayout(!selected);
										}
									})
									.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
							customDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else { //添加收藏
						// This branch runs only when selected is false, so the year is always
						// sent. The button flips at once, before the reply.
						NorderioApi.publishToNote(callback, null, wine_id, sign, selected ? null : mWineSimpleDataBean.year, null, null, null, null, null, null);
						mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(!selected);
						mBottomBtnHolder.showNoteLayout(!selected);
					}
				}
			});

		}
	}

	private void goToWineNoteCollect() {
		startActivity(EditSquareMsgActivity.createIntent(mActivityInstance, wineDetailDataBean, mWineSimpleDataBean, 0, true));
	}

	// 有更多商家时在价格列表下方添加“查看更多”按钮
	private void showMoreRetailerBtn(String text, WineDetailBean.PriceListBean priceListBean, LinearLayout layout) {
		// A "more" link is added only when the list reports more sellers and the group holds fewer
		// than two views.
		if (priceListBean != null && priceListBean.haveMoreSeller()) {
			if (layout.getChildCount() >= 2) {
				return;
			}
			TextView moreBtn = new TextView(mActivityInstance);
			int height = AppUtil.dip2px(mActivityInstance, 36);
			moreBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			moreBtn.setBackgroundColor(Color.WHITE);
			moreBtn.setTextColor(Color.parseColor("#888888"));
			moreBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			moreBtn.setGravity(Gravity.CENTER);
			moreBtn.setText(text);
			moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the full price list from the wine id, sign and launch year, without
					// waiting for the 1041 reply.
					Intent intent = WinePriceListActivity.creatIntent(mActivityInstance, wine_id, sign, mWineSimpleDataBean.year);
					startActivity(intent);
				}
			});
			layout.addView(moreBtn);
		}
	}

	/*** 推荐 ***/

	private void initRecommend(final SimilarWine similarWine) {
		List<SimilarWine.JsonDataBean> jsonData = similarWine.getJsonData();

		if (!ListUtils.isEmpty(jsonData)) {//有数据
			// A ViewStub can be inflated only once, so this must run at most once per activity. It
			// is called once, from the similar-wine request in initView.
			final View recommendView = mVsRecommend.inflate();
			final SimilarWine.JsonDataBean recommendList = jsonData.get(0);//取第一个
			final AutoMeasureViewPager vpRecommendWine
					= ((AutoMeasureViewPager) recommendView.findViewById(R.id.vp_recommend_wine));
			vpRecommendWine.setOffscreenPageLimit(2);
			final boolean[] haveViewRecommend = {false};
			detail_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// The pager is built the first time the recommendation view comes within 80
					// percent of the screen height. For example, with a 2000 px screen and scrollY
					// 1000, a top of 2500 triggers it. Image requests pause for 1200 ms and then
					// resume on the main thread.
					if (!haveViewRecommend[0] && scrollY + ScreenUtils.getScreenHeight(mActivityInstance) * 0.8 > recommendView.getTop()) {
						getBaseLoggerBean().setOp_event("滑动到推荐").send(mActivityInstance);
						haveViewRecommend[0] = true;
						Glide.with(mActivityInstance).pauseRequests();
						new Timer().schedule(new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									public void run() {
										Glide.with(mActivityInstance).resumeRequests();
									}
								});
							}
						}, 1200);

						final RecommendWinePagerAdapter adapter = new RecommendWinePagerAdapter(recommendList, vpRecommendWine);
						vpRecommendWine.setAdapter(adapter);
						SmartTabLayout smartTabLayout = ((SmartTabLayout) recommendView.findViewById(R.id.smart_tab_recommend));
						smartTabLayout.setViewPager(vpRecommendWine);
						vpRecommendWine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

							}

							@Override
							public void onPageSelected(int position) {
								// Each page switch is logged with that page's title.
								CharSequence pageTitle = adapter.getPageTitle(position);
								getBaseLoggerBean().setSub_module("相似推荐").setOp_event("点击" + pageTitle).send(mActivityInstance);
							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
					}
				}
			});
		}
	}

	private static void initRecommendWineList(List<SimilarWine.JsonDataBean.RecommDataBean> list, RecyclerView recyclerView, int position) {
		// The RecyclerView's context must be a BaseActivity. Position 0 uses the e-commerce label
		// and any other position the merchant label. The list is laid out as two columns with 4 dp
		// spacing that includes the edges.
		BaseActivity baseActivity = (BaseActivity) recyclerView.getContext();
		RecommendWineAdapter adapter = new RecommendWineAdapter(position == 0 ? "相似电商美酒" : "入驻商家精选美酒", list, baseActivity);

		recyclerView.setLayoutManager(new FullyGridLayoutManager(baseActivity, 2));//将宽度平分
		recyclerView.setAdapter(adapter);

		final int space = AppUtil.dip2px(baseActivity, 4);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, space, true));//代码实现间距
	}

    @butterknife.OnClick(R.id.collector_error_detail_relative)
    public void onClick() {
        AppUtil.umengCustom(mActivityInstance, "click_wine_feedback");
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // A guest gets a dialog whose sign-up button opens LoginActivity with the open_singup
        // flag. A logged-in user launched from the camera or web screen, per the activity_name
        // extra, gets the feedback popup with the search id; anyone else opens
        // EditFeedbackActivity.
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
        mAvatarWidth = AppUtil.dip2px(this, 32);
        // A null bean or an empty user list adds nothing and leaves the container unchanged.
        if (collecterListBean == null || ListUtils.isEmpty(collecterListBean.getUser())) {
            return;
        }
        final List<SquareMsgListBean.SquareListBean.UserInfoBean> list = collecterListBean.getUser();
        int size = ListUtils.getSize(list);
        if (size <= 0) return;
        LinearLayout linearLayout = new LinearLayout(mActivityInstance);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Seven equal weights: up to six avatars plus a "more" arrow.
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
            // The identity badge sits over the avatar's lower right: half the avatar width from
            // the left and 18 dp from the top.
            params.leftMargin = widtsize / 2;
            params.topMargin = AppUtil.dip2px(mActivityInstance, 18);
            identityImg.setLayoutParams(params);
            relativeLayout.addView(identityImg);

            final SquareMsgListBean.SquareListBean.UserInfoBean userInfoBean = list.get(i);
            int flag = userInfoBean.getAttention_flag();
            // Attention flags 1 and 3 show the friend badge, 2 shows the fans badge, and any other
            // value shows none.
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

            // Prefers the original head image, then the thumbnail. With neither, the nickname is
            // drawn as text.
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
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params2.gravity = Gravity.CENTER;
            params2.width = 0;
            params2.height = mAvatarWidth;
            params2.weight = 1.0f;
            relativeLayout.setLayoutParams(params2);
        }
        // Integer.valueOf throws on a null or non-numeric total. A total above six adds the arrow;
        // for example, ten users give six avatars and the arrow.
        int mTotal_atter_count = Integer.valueOf(collecterListBean.getTotal_count()).intValue();
        if (mTotal_atter_count > 6) {
            final TextView relativeView = new TextView(mActivityInstance);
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
        // The new row is appended to the container, which becomes visible.
        cellerOrSearch.setVisibility(View.VISIBLE);
        cellerOrSearch.addView(linearLayout);
    }

    /**
     * 广告点击
     */
    private void maybeYouLikeIt(WineDetailAdBean.AdList adList, WineDetailAdBean wineDetailAdBean) {
        AppUtil.umengCustom(mActivityInstance, "P02_R03_B16");
        // A large image closes the small ad, stopping its spin, and opens the ad dialog. Without
        // one, the ad's URL opens in the browser.
        if (!StringUtils.isBlank(adList.getMaxImg())) {
            wine_detail_adimg.clearAnimation();
            wine_detail_adimg.setVisibility(View.GONE);
            Utility.setAdDialog(WineDetailActivity.this, wineDetailAdBean, true);
        } else {
            Utility.openInnerBrowser(WineDetailActivity.this, adList.getAdUrl());
        }
    }

    private void saveWineCellarData() {
        String userId = mAccountBean.getUserId();
        // Only a local cellar row for this wine and user is updated, with the like count and
        // state, a read_check of "0", and a broadcast. A null count skips the update.
        CellarBean cellarBean = MyCellarDBTask.getMyCellarByWineId(mWineSimpleDataBean.wine_id, userId);
        if (cellarBean != null) {
            if (wineLikeInfoBean.getCount() == null) {
                return;
            }
            cellarBean.setZan_count(wineLikeInfoBean.getCount());
            cellarBean.setZan_state(wineLikeInfoBean.getState());
            cellarBean.setRead_check("0");
            MyCellarDBTask.addOrUpdateMyCellar(cellarBean, userId);
            sendBroadcast(new Intent(CellarCollectActivity.class.getName()));
        }
    }

    private void setLikeView(WineDetailActivity.BottomBtnHolder holder, int mCount, int mState) {
        // The number appears only when liked and above zero. Liked with 3 shows "3", while not
        // liked with 3 shows the "喜欢" label.
        boolean isLiked = mState == 1;
        if (isLiked && mCount > 0) {
            holder.mTvLikeCount.setText(String.valueOf(mCount));
        } else {
            holder.mTvLikeCount.setText("喜欢");
        }
        holder.mLlBtnWineLike.getChildAt(0).setSelected(isLiked);
    }

    private void revertLikeState() {
        // Undoes the last optimistic toggle from the stored state. For example, state "1" with
        // count 6 becomes "0" with 5, and the view follows.
        boolean liked = "1".equals(wineLikeInfoBean.getState());
        int count = Integer.valueOf(wineLikeInfoBean.getCount()) + (liked ? -1 : 1);
        wineLikeInfoBean.setCount(String.valueOf(count));
        wineLikeInfoBean.setState(liked ? "0" : "1");
        setLikeView(mBottomBtnHolder, count, liked ? 0 : 1);
    }

    private void showRemoveActionSheet() {
        final ActionSheet sheet = new ActionSheet(this);
        String[] items = this.getResources().getStringArray(R.array.remove_wine_detail);
        // Only the first sheet option leads anywhere: it opens the removal confirmation.
        sheet.show("", items, new Method.Action1<Integer>() {
            @Override
            public void invoke(Integer integer) {
                sheet.hide(0);
                if (integer == 0) {
                    showRemoveWineCollectDialog();
                }
            }
        });
    }

    private void savepic() throws OutOfMemoryError {
        // Runs only while issavepic is set, and clears it after a successful write. The file is a
        // JPEG at quality 50 in the share folder, named with the current time in milliseconds; the
        // folder is created if missing.
        if (issavepic) {
            try {
                String filePath = Constants.getPicPathShare();
                File mFile = new File(filePath);
                if (!mFile.exists()) {
                    mFile.mkdirs();
                }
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

    private void blurredPicture(final int number, final Bitmap bitmap) {
        // Blurs on a worker thread and sends the drawable to the main-thread handler with number
        // as its what value.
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

    public Bitmap getBitmapByWebView(Activity ctx, WebView v) throws OutOfMemoryError {
        // Measuring with UNSPECIFIED gives the page's full content size, not just the visible
        // part. At four bytes per pixel, 1080 by 5000 needs about 21.6 MB, so OutOfMemoryError is
        // possible.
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

    public Bitmap getBitmapByLinearLayout(LinearLayout layout) throws OutOfMemoryError {
        // Uses the layout's current laid-out size. A layout with zero width or height makes
        // createBitmap throw IllegalArgumentException.
        int height = layout.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static bitmap reference is always cleared, and the EventBus registration from
        // onCreate is removed.
        if (drawableBitmap != null && drawableBitmap.isRecycled()) {
            drawableBitmap.recycle();
        }
        drawableBitmap = null;
        EventBus.getDefault().unregister(this);
    }

    private void shareConten(SHARE_MEDIA share_media, int shareType) {

        // Uses the Chinese name, or the English name when the Chinese one is empty. The share
        // itself is built from the detail bean and the captured bitmap.
        String title = null;
        if (StringUtils.isEmpty(wineDetailDataBean.getName_ch())) {
            title = wineDetailDataBean.getName_en();
        } else {
            title = wineDetailDataBean.getName_ch();
        }

        new UMengShareUtil(this)
                .setPlatform(share_media)
                .withWine(wineDetailDataBean, bitmap)
                .setCallBack(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a successful share shows a toast and logs; errors, cancels and
                        // starts do nothing.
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
        // Shows a dialog that cannot be cancelled; handler message 4 closes it after the capture.
        // The web view then loads the bean's share-image URL with JavaScript and DOM storage on.
        showProgressCancelFalseString(getResources().getString(R.string.loading_now));
        WebSettings webSettings = detail_webview.getSettings();// detail_webview是webView控件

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
                // Every report at or above 100 queues a capture one second later, giving the page
                // time to paint.
                if (progress >= 100) {
                    handler.sendEmptyMessageDelayed(4, 1000);
                }
            }
        });
    }

    public static void openWineDetaiBySimpleData(Activity pAcitivity, WineSimpleDataBean bean, NorderioLoggerBean loggerBean) {
        openWineDetaiBySimpleData(pAcitivity, bean, loggerBean, null);
    }

    public static void openWineDetaiBySimpleData(Activity pAcitivity, WineSimpleDataBean bean, NorderioLoggerBean loggerBean, Class pClass) {
        Intent intent = new Intent();
        // A given class is recorded as activity_name, which the feedback click checks. The intent
        // is then routed to the web detail screen in both cases.
        if (pClass != null) {
            intent.putExtra("activity_name", pClass.getName());
            setIntentClass(pAcitivity, intent, bean);
        } else {
            setIntentClass(pAcitivity, intent, bean);
        }
        pAcitivity.startActivity(intent);
        // Sends the caller's module, sub-module, event, wine id, year and JSON data as one log
        // entry.
        if (loggerBean != null) {
            String module = loggerBean.getModule();
            String submodule = loggerBean.getSub_module();
            String opEvent = loggerBean.getOp_event();
            String wineId = loggerBean.getWine_id();
            String year = loggerBean.getYear();
            org.json.JSONObject jsonData = loggerBean.getJson_data();

            NorderioApi.norderioLogger(new SimpleCallback() {
            }, module, submodule, opEvent, wineId, year, jsonData);
        }
    }

    /**
     * Eventbus 通知界面更新的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishAMsg(AppMessageEvent appMessageEvent) {
        // Only PUBLISH_A_SQUARE_MSG is handled: it marks the page to scroll to the comments,
        // reloads them and offers to share the new message.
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

        // Adds the share URL to the content when the bean has one, then scans the installed apps.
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

        // Puts the wine id and year on the logger. A null detail bean throws inside the try, and
        // the popup still shows without the logger.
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

    @Override public String getModuleName() {
        return "酒详情";
    }

    //我来写个便签
    static class BottomBtnHolder {

        /**
         * The note-tip key is managed by this holder, while the share-tip key matches the literal
         * the like click uses.
         */
        public static final String TAG_TIME_OF_SHOW_NOTE_TIPS = "time_of_note_tips";
        public static final String TAG_TIME_OF_SHOW_SHARE_TIPS = "time_of_share_tips";
        View rootView;
        /**
         * At most one pending hide timer; a new tip cancels the old timer before scheduling its
         * own.
         */
        private Timer mTimer;
        /**
         * Loaded in the constructor from preferences; 0 means the tip has never been shown.
         */
        private long mLastShowTime;




        @Bind(R.id.ll_btn_wine_note) LinearLayout mLlBtnWineNote;

        @Bind(R.id.ll_btn_wine_collect) LinearLayout mLlBtnWineCollect;

        @Bind(R.id.tv_wine_collect) TextView mTvWineCollect;

        @Bind(R.id.ll_btn_wine_like) LinearLayout mLlBtnWineLike;

        @Bind(R.id.tv_like_count) TextView mTvLikeCount;

        @Bind(R.id.ll_btn_wine_evaluate) LinearLayout mLlBtnWineEvaluate;

        @Bind(R.id.ll_wine_detail_bottom_btn_group) LinearLayout mLlWineDetailBottomBtnGroup;

        /**
         * 饮后感的提示图片
         */
        ImageView mIvNoteTips;

        /**
         * Binds the bottom-bar views. mIvNoteTips is assigned afterwards by initView, so it is
         * still null here.
         */
        BottomBtnHolder(View v) {
            ButterKnife.bind(this, v);
            rootView = v;
            mLastShowTime = PreferencesUtils.getLong(mLlBtnWineNote.getContext(), TAG_TIME_OF_SHOW_NOTE_TIPS);
        }

        /**
         * Also sets the collect label to "已收藏" or "收藏" to match.
         */
        public void showNoteLayout(boolean isHasLike) {
            if (isHasLike) {
                showNoteLayout();
            } else {
                hideNoteLayout();
            }
            mTvWineCollect.setText(isHasLike ? "已收藏" : "收藏");
        }

        public void showNoteLayout() {
            mLlBtnWineNote.setVisibility(View.VISIBLE);
            if (mIvNoteTips == null) return;
            // The tip shows at most once every three days. It is centred over the note button:
            // left is the collect button's right edge plus half the note width minus half the tip
            // width, so 270 + 135 - 100 gives 305.
            if (mLastShowTime != 0 && System.currentTimeMillis() - mLastShowTime <= DateUtil.LONG_OF_DAY * 3) {
                mIvNoteTips.setVisibility(View.INVISIBLE);
                return;
            } else {
                final BaseActivity context = (BaseActivity) mIvNoteTips.getContext();
                int collectX = ViewUtils.getLocationX(mLlBtnWineCollect) + mLlBtnWineCollect.getWidth();
                int noteY = ViewUtils.getLocationY(mLlBtnWineNote);
                View titleBar = context.findViewById(R.id.title);

                int statusBarHeight = ViewUtils.getLocationY(titleBar) + titleBar.getHeight();
                int noteBtnWidth = mLlBtnWineNote.getWidth();
                int width = mIvNoteTips.getWidth();
                int noteTipsHeight = mIvNoteTips.getHeight();


                RelativeLayout.LayoutParams noteTipsParams = (RelativeLayout.LayoutParams) mIvNoteTips.getLayoutParams();
                // Places the tip above the note button, lowered by 8 dp. The title bar's bottom
                // edge is subtracted to turn screen coordinates into margins.
                noteTipsParams.topMargin = noteY - noteTipsHeight - statusBarHeight + AppUtil.dip2px(context, 8.0F);
                noteTipsParams.leftMargin = collectX + noteBtnWidth / 2 - width / 2;
                mIvNoteTips.setLayoutParams(noteTipsParams);
                mIvNoteTips.setVisibility(View.VISIBLE);

                if (mTimer != null) mTimer.cancel();
                mTimer = new Timer();
                // After two seconds the tip is hidden on the UI thread and the time is stored,
                // starting the three-day wait.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvNoteTips.setVisibility(View.INVISIBLE);
                                mLastShowTime = System.currentTimeMillis();
                                PreferencesUtils.putLong(mIvNoteTips.getContext(), TAG_TIME_OF_SHOW_NOTE_TIPS, mLastShowTime);
                            }
                        });
                    }
                }, 2000);
            }
        }

        public void hideNoteLayout() {
            mLlBtnWineNote.setVisibility(View.GONE);
        }
    }

    private void loadData(List<WineDetailCommentBean> commentList) {

    }

    public void onPicShare(View v) {

    }

    final void gotoEditMsg(float ratingNumber) {
        // Guests are sent to login and the editor does not open. Otherwise it receives the detail,
        // the launch bean, the pruned prices and the preset rating.
        AppUtil.umengCustom(mActivityInstance, "click_have_drank");
        boolean isGuest = doLoginIfGuest();
        if (isGuest) return;
        Intent intent = new Intent(this, EditSquareMsgActivity.class);
        intent.putExtra("wine_detail", wineDetailDataBean);
        intent.putExtra("wine_simple_data", mWineSimpleDataBean);
        intent.putExtra("wine_retailear", deletePOP(mPrices));
        intent.putExtra("rating_num", ratingNumber);
        if (Build.VERSION.SDK_INT >= 16) {
            startActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 去掉pop
     */
    public static WineDetailBeanPrice deletePOP(WineDetailBeanPrice prices) {
        // Builds a copy that keeps only retailers whose online flag is not "9", and drops years
        // left with no retailers. A null input returns an empty price object. For example, a year
        // with two retailers, one flagged "9", keeps one.
        WineDetailBeanPrice _prices = new WineDetailBeanPrice();
        if (prices != null) {
            List<WineDetailYearBean> year_list = prices.getYear_list();
            List<WineDetailYearBean> realYearList = new ArrayList<WineDetailYearBean>();
            WineDetailYearBean for_yearBean = null;
            for (int i = 0; i < ListUtils.getSize(year_list); i++) {
                for_yearBean = year_list.get(i);
                WineDetailYearBean realYearBean = new WineDetailYearBean();
                realYearBean.setCapacity(for_yearBean.getCapacity());
                realYearBean.setCurrency(for_yearBean.getCurrency());
                realYearBean.setExternal_price(for_yearBean.getExternal_price());
                realYearBean.setExternal_title(for_yearBean.getExternal_title());
                realYearBean.setInternal_price(for_yearBean.getInternal_price());
                realYearBean.setInternal_title(for_yearBean.getInternal_title());
                realYearBean.setOrg_price(for_yearBean.getOrg_price());
                realYearBean.setRetail_count(for_yearBean.getRetail_count());
                realYearBean.setYear(for_yearBean.getYear());
                List<WineDetailYearRetailearBean> retailearBeen = for_yearBean.getRetailear_list();
                List<WineDetailYearRetailearBean> realRetailearBeen = new ArrayList<WineDetailYearRetailearBean>();
                WineDetailYearRetailearBean for_retail_bean = null;
                for (int k = 0; k < ListUtils.getSize(retailearBeen); k++) {
                    for_retail_bean = retailearBeen.get(k);
                    if (for_retail_bean != null) {
                        if (!"9".equals(for_retail_bean.getRetailer_online_flag()))
                            realRetailearBeen.add(for_retail_bean);
                    }
                }
                if (!ListUtils.isEmpty(realRetailearBeen)) {
                    realYearBean.setRetailear_list(realRetailearBeen);
                    realYearList.add(realYearBean);
                }
            }
            if (!ListUtils.isEmpty(realYearList))
                _prices.setYear_list(realYearList);
        }
        return _prices;
    }

    /**
     * Binds the views of the price area. The detail bean is kept for the foreign-price row and its
     * click.
     */
    static class PricesListViewHolder {

        @Bind(R.id.wine_search_price) UITableView wine_search_price; //国外参考价格

        @Bind(R.id.fl_sign_up_as_a_seller) FrameLayout mFlSignUpAsASeller; //注册商家

        @Bind(R.id.ll_e_bsns_group) LinearLayout mLlEBsnsGroup; //电商购买入口

        @Bind(R.id.ll_wine_detail_header_price_list) LinearLayout mLlWineDetailHeaderPriceList;

        @Bind(R.id.ll_yellow_group) LinearLayout mLlYellowGroup;

        private WineDetailBean mWineDetailBean;

        PricesListViewHolder(View v, WineDetailBean wineDetailBean) {
            mWineDetailBean = wineDetailBean;
            ButterKnife.bind(this, v);
        }

        private void initForeignPrice() {
            try {
                // Builds the row only when the table is empty, so repeated calls do not add
                // copies. An average price shows as "￥" plus the value in grey HTML; without one
                // the row has no subtitle.
                if (wine_search_price.getCount() >= 1) return;
                wine_search_price.setUpUiTableView(UITableView.TYPE_NORDERIO);

                wine_search_price.clear();

                String foreignPrice = null;

                if (mWineDetailBean != null) {
                    String priceStr = mWineDetailBean.getWsAvgPrice();
                    if (!StringUtils.isBlank(priceStr)) {
                        foreignPrice = "￥" + mWineDetailBean.getWsAvgPrice();
                        foreignPrice = "<font color=\"#666666\">" + foreignPrice + "</font>";
                    }
                }
                wine_search_price.addBasicItem(new BasicItem(R.drawable.foreign_price_icon, "查看国外价格", foreignPrice, true));
                wine_search_price.setClickListener(new UITableView.ClickListener() {
                    @Override
                    public void onClick(int index) {
                        Intent intent = new Intent(wine_search_price.getContext(), WineForeignPriceActivity.class);
                        intent.putExtra(WineForeignPriceActivity.EXTRA_DATA, mWineDetailBean);
                        wine_search_price.getContext().startActivity(intent);
                    }
                });
                wine_search_price.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 相似推荐适配器
     *
     */
    private class RecommendWinePagerAdapter extends PagerAdapter {


        /**
         * The owning pager, told about each page view so it can size itself.
         */
        private AutoMeasureViewPager mVpRecommendWine;

        SimilarWine.JsonDataBean mJsonDataBean;

        public RecommendWinePagerAdapter(SimilarWine.JsonDataBean dataBean, AutoMeasureViewPager vpRecommendWine) {
            mJsonDataBean = dataBean;
            mVpRecommendWine = vpRecommendWine;
        }

        @Override
        public int getCount() {
            // One page per non-empty list, so zero, one or two pages.
            int count = 0;
            if (!ListUtils.isEmpty(mJsonDataBean.getRecommData())) {
                count++;
            }
            if (!ListUtils.isEmpty(mJsonDataBean.getBusiRecommData())) {
                count++;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (getNaturalPosition(position)) {
                case 0:
                    return "相似电商美酒";
                case 1:
                    return "入驻商家精选美酒";
            }
            return "相似电商美酒";
        }


        /**
         * Maps a pager position to a list type, 0 for similar store wines and 1 for merchant
         * picks. With two pages the position is used as is. With one page, position 0 maps to
         * whichever list is non-empty, so if only merchant data exists, 0 becomes 1.
         */
        public int getNaturalPosition(int position) {

            if (getCount() == 2) {
                return position;
            } else if (getCount() == 1 && position == 0) {
                if (!ListUtils.isEmpty(mJsonDataBean.getRecommData())) {
                    return 0;
                } else if (!ListUtils.isEmpty(mJsonDataBean.getBusiRecommData())) {
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a new list page for the mapped type and registers it with the pager at this
            // position.
            List<SimilarWine.JsonDataBean.RecommDataBean> recommDatas = null;
            switch (getNaturalPosition(position)) {
                case 0:
                    recommDatas = mJsonDataBean.getRecommData();
                    break;
                case 1:
                    recommDatas = mJsonDataBean.getBusiRecommData();
                    break;
                default:
                    return container;
            }
            View view = (View) initList(container, recommDatas, getNaturalPosition(position));
            mVpRecommendWine.setObjectForPosition(view, position);
            return view;
        }

        @NonNull
        private Object initList(ViewGroup container, List<SimilarWine.JsonDataBean.RecommDataBean> recommDatas, int type) {
            Context context = container.getContext();
            RecyclerView recyclerView = new RecyclerView(context);

            // Wrap-content height lets the measuring pager size itself to the grid.
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();

            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            recyclerView.setLayoutParams(params);

            recyclerView.setClipChildren(false);

            initRecommendWineList(recommDatas, recyclerView, type);

            container.addView(recyclerView);
            return recyclerView;
        }

    }

    /**
     * 大家在说适配器
     *
     */
    private class WineCommentViewPagerAdapter extends PagerAdapter {

        /**
         * Set when the pager creates page 0, and null before that. setSquareData attaches its
         * adapter only when it exists.
         */
        RecyclerView mSquareCommentList;

        /**
         * Set when the pager creates page 1. setFriendsData uses it without a check, so page 1
         * must exist before friend data arrives.
         */
        RecyclerView mFriendCommentList;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Both pages are fresh vertical lists with nested scrolling off, so the outer scroll
            // view handles scrolling.
            switch (position) {
                case 0:
                    return initList(container, position);
                case 1:
                    return initList(container, position);
            }
            return container;
        }

        @NonNull
        private Object initList(ViewGroup container, int position) {
            Context context = container.getContext();
            RecyclerView recyclerView = new RecyclerView(context);
            switch (position) {
                case 0:
                    mSquareCommentList = recyclerView;
                    break;
                case 1:
                    mFriendCommentList = recyclerView;
                    break;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setNestedScrollingEnabled(false);
            container.addView(recyclerView);
            return recyclerView;
        }

        public void setSquareData(List<SquareMsgListBean.SquareListBean> squareData) {
            // A footer count of zero removes the footer. Wine info and action buttons are hidden
            // because the page is already about this wine.
            SquareMsgAdapter wineDetailAdapter = new SquareMsgAdapter(mActivityInstance, squareData) {
                @Override
                protected int getFooterViewCount() {
                    return 0;
                }
            };
            wineDetailAdapter.setHideWineInfo(true);
            wineDetailAdapter.setHideBtnLayout(true);

            if (mSquareCommentList != null) {
                mSquareCommentList.setAdapter(wineDetailAdapter);
            }
        }

        public void setFriendsData(List<SquareMsgListBean.SquareListBean> friendsData) {
            FriendSquareMsgAdapter adapter = new FriendSquareMsgAdapter(mActivityInstance, friendsData);
            adapter.setHideWineInfo(true);
            adapter.setHideBtnLayout(true);

            mFriendCommentList.setAdapter(adapter);
        }

        public RecyclerView getSquareCommentList() {
            return mSquareCommentList;
        }

        public void setSquareCommentList(RecyclerView squareCommentList) {
            mSquareCommentList = squareCommentList;
        }

        public RecyclerView getFriendCommentList() {
            return mFriendCommentList;
        }

        public void setFriendCommentList(RecyclerView friendCommentList) {
            mFriendCommentList = friendCommentList;
        }

        @Override
        public int getCount() {
            // Always two tabs, even before any friend data has loaded.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "全部评论";
                case 1:
                    return "我的好友评论";
            }
            return "我的好友评论";
        }
    }
}
