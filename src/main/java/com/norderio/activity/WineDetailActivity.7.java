package com.norderio.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norderio.bean.AccountBean;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailAdBean;
import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailCollectBean;
import com.norderio.bean.json.WineDetailMoreBean;
import com.norderio.bean.json.WineGradeListBean;
import com.norderio.bean.json.WineLikeBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.http.mvp.presenter.WineDetailApiPresenter;
import com.norderio.http.mvp.presenter.WineLikePresenter;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.WineDetailCreativeSharePopup;
import com.norderio.ui.widget.AutoMeasureViewPager;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Callback;
import com.norderio.utils.DiskCacheHelper;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 葡萄酒详情界面
 */
public class WineDetailActivity extends AccountActivity implements View.OnClickListener {
    @Bind(R.id.amvp_wine_comment)
    AutoMeasureViewPager mAmvpWineComment;
    @Bind(R.id.btn_tv_set_as_right_year)
    TextView mBtnTvSetAsRightYear;
    private WineCommentViewPagerAdapter mCommentPagerAdapter;
    @Bind(R.id.ll_collector_layout)
    LinearLayout mLlCollectorLayout;
    @Bind(R.id.ll_searcher_layout)
    LinearLayout mLlSearcherLayout;
    private WineDetailBeanPrice mPrices;

    /**
     * 酒详情页面的根view
     */
    @ViewInject(R.id.rl_wine_detail_activity)
    private RelativeLayout mRootView;

    @Bind(R.id.smart_tab_comment)
    SmartTabLayout mSmartTabComment;
    private Intent mWinePriceListIntent;
    private WineSimpleDataBean mWineSimpleDataBean;
    private CustomMarkBean wineMarkBean;

    @ViewInject(R.id.wine_detail_adimg)
    public ImageView wine_detail_adimg;

    private String wine_id = "";
    private String sign = "";
    /**
     * Left empty, local removal falls back to wine_id.
     */
    private String cellar_wineid = "";
    private WineDetailBean wineDetailDataBean = null;
    private AccountBean mAccountBean = null;
    private SimpleMVPView<WineDetailBean> mWineDetailApiView;
    private SimpleMVPView<WineLikeBean> mWineLikeBeanView;
    /**
     * Receives message 6 after the inline ad image loads.
     */
    Handler handler;

    /**
     * Needs wineDetailDataBean and mWineSimpleDataBean already set. Sign and year are copied into
     * the detail before the popup is built from it.
     */
    private void showCreativeSharePopup() {
        wineDetailDataBean.setSign(sign);
        wineDetailDataBean.setYear(mWineSimpleDataBean.getYear());
        WineDetailCreativeSharePopup creativeSharePopup = new WineDetailCreativeSharePopup(WineDetailActivity.this, wineDetailDataBean);
        View headerView = mRootView.findViewById(R.id.header_stauts_bar);
        // Below API 24 the popup drops down under the header; from 24 on it is centered on the
        // root view.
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
     * request, whose reply arrives as method 55001101. Both branches call showCollectButtonView
     * before any reply.
     */
    private void handleAddWineCollect(boolean isFirstTime) {
        if (isFirstTime) {
            WineDetailApiPresenter.getWineDetail(mWineDetailApiView, mWineSimpleDataBean.wine_id,
                    mWineSimpleDataBean.sign,
                    mWineSimpleDataBean.year);
            WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
            showCollectButtonView();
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
        // The account is read first, because removing a collect later needs its user id.
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        handleAddWineCollect(true);
    }

    private String getShareUrl() {
        // Returns "" until the detail has loaded.
        return wineDetailDataBean == null ? "" : wineDetailDataBean.getShareUrl();
    }

    /**
     * 移除收藏前，询问用户是否确认删除
     */
    private void showRemoveWineCollectDialog() {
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
                        // The reply arrives as method 55001103 in onSuccess or onFailure.
                        NorderioApi.removeWineCollect(WineDetailActivity.this, wine_id,
                                sign, mWineSimpleDataBean.year);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * The broadcast action is CellarCollectActivity's class name. back_to_top is only added when
     * record is true, which only the add path passes; tab_tag is set to 1 either way.
     */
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
        switch (method) {
            case 1017:
                // 详情请求失败时读取本地缓存的详情
                DiskCacheHelper.getGson(wine_id, WineDetailBean.class, new Handler(), new Callback<WineDetailBean>() {
                    @Override
                    public void onValue(WineDetailBean bean) {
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
                // tag must be a non-null String here. Only "2" ends the screen, after a
                // network-error toast.
                String state = (String) tag;
                if (state.equals("2")) {
                    ToastUtils.show(this, R.string.unknown_network_error);
                    myFinish();
                }
                break;
            case 2127:
                showErrCodeDesDialog(error, method, promt, str);
                // Restores the icon text on the set-year button after a failure; the success path
                // hides the button instead.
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
                // accept "0" marks a rejected request; any other value is handled as success.
                if ("0".equals(wineDetailApiBean.getResult().getAccept())) {
                    handleResultCode(wineDetailApiBean.getResult(), "");
                } else {
                    WineDetailBean wine = wineDetailApiBean.getWine();
                    initViewWithWineInfo(wine);
                    // This is cached under the id returned by the server, while the failure path
                    // reads by wine_id. The fallback therefore only finds it when the two are
                    // equal.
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

            // object is the Boolean tag of the request; the scans view refreshes only when it is
            // true.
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
                    // Only the first ad is used. With display flag "1", the inline image is hidden
                    // and the large image is fetched into it. Once that image is ready, the ad
                    // dialog is set up twice (false, then true) and the small image is loaded into
                    // the view.
                    if (adList.getDisplayFlag() != null && adList.getDisplayFlag().equals("1")) {
                        wine_detail_adimg.setVisibility(View.GONE);
                        Glide.with(mActivityInstance)
                                .load(adList.getMaxImg())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                                        // Returning false lets Glide go on to set the drawable on
                                        // the target as usual.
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
                                        // Message 6 reaches handler from a background thread once
                                        // the inline image is ready. handler must be assigned
                                        // before an ad response with a display flag other than "1"
                                        // arrives.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(6);
                                            }
                                        }).start();
                                        return false;
                                    }
                                }).into(wine_detail_adimg);

                       // For the inline ad, the dialog is only set up when a large image exists.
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
                // Only a rejected response hides the image. An accepted one with an empty ad list
                // leaves its visibility as it was.
                wine_detail_adimg.setVisibility(View.GONE);
            }
            break;
        case 1049:
            WineDetailCollectBean bean = (WineDetailCollectBean) obj;
            if (bean != null) {
                if ("0".equalsIgnoreCase(bean.getResult().getAccept())) {
                    handleResultCode(bean.getResult());
                } else {
                    // object carries an Integer that is passed on to isWineCollect.
                    isWineCollect(bean.getCellar(), (Integer) object);
                }
            }
            break;
            case 1041:
                mPrices = (WineDetailBeanPrice) obj;
                if(mPrices!=null){
                    // The prices are tagged with wine_id, and the price-list intent is built here.
                    // That intent stays null until this response arrives.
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
                // This branch uses mCommentPagerAdapter as created by an earlier square-comment
                // response. The friend request is only sent from the page listener registered in
                // that branch.
                RecyclerView recyclerView = mCommentPagerAdapter.getFriendCommentList();
                mCommentPagerAdapter.setFriendsData(commentResults);
                mAmvpWineComment.setObjectForPosition(recyclerView, 1);
            } else {
                // The count is taken before trimming, so the header shows every returned item.
                // With the page size of 6 used for these requests, 6 results give a count of 6
                // while the list keeps 5, because the item at index 5 is dropped.
                int resultCount = ListUtils.getSize(commentResults);//用于显示评论的数目
                onRefreshWineCommentView(squareMsgListBean, resultCount);
                if (resultCount >= 6) {
                        //移除第6个元素
                     commentResults.remove(5);
                }

                // The adapter is created once and later responses only swap its data. The tab
                // layout's view pager and listeners are set again on every response.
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
                            if (mCommentPagerAdapter.mFriendCommentList != null) {
                                // Friend comments load lazily. They are requested only when page 1
                                // is selected and its list has no adapter or no items, so going
                                // back to the tab does not request them again.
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
                if ("1".equals(wineGradeListBean.getResult().getAccept())) {
                    // Replaces the grades inside the loaded detail, so wineDetailDataBean must
                    // already be set.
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
                if (null == apirv || !apirv.isSuccess()) {
                    handleResultStatus(apirv);
                    break;
                }
                ToastUtils.show(this, R.string.remove_wine_collect_succeed);
                EventBus.getDefault().post(AppMessageEvent.REMOVE_CELLAR_COLLECT);
                int allCounts = PreferencesUtils.getInt(this, "all_count", 0);
                PreferencesUtils.putInt(WineDetailActivity.this, "all_count", allCounts - 1);
                // A non-empty cellar_wineid takes precedence over wine_id for the local delete.
                // mAccountBean must be loaded by now.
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
                wineMarkBean = (CustomMarkBean) obj;
                if (wineMarkBean != null && wineMarkBean.isSuccess()) {
                    wineMarkBean.getTag().size();
                }
                break;
            case 2127:
                BaseApiBean baseApiBean = (BaseApiBean) obj;
                if (baseApiBean != null) {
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
                // Searchers and collectors share one builder; only the container, title and method
                // code differ.
                initCollectorAndSearcherList((SearchUserByNameBean) obj, mLlSearcherLayout, "搜索过这款酒的人", 55003003);
                break;
            case 55001008:
                initCollectorAndSearcherList((SearchUserByNameBean) obj, mLlCollectorLayout, "收藏过这款酒的人", 55001008);
                break;
            default:
                break;
        }
    }

}
