package com.norderio.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.imui.utils.date.DateUtil;
import com.norderio.adapter.FriendSquareMsgAdapter;
import com.norderio.adapter.SquareMsgAdapter;
import com.norderio.bean.json.SimilarWine;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailCommentBean;
import com.norderio.bean.json.WineDetailYearBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.AutoMeasureViewPager;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ViewUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WineDetailActivity extends AccountActivity implements View.OnClickListener {


    private WineDetailBean wineDetailDataBean = null;

    private WineDetailBeanPrice mPrices;

    @Override public String getModuleName() {
        return "酒详情";
    }

    private WineSimpleDataBean mWineSimpleDataBean;




    //我来写个便签
    static class BottomBtnHolder {

        public static final String TAG_TIME_OF_SHOW_NOTE_TIPS = "time_of_note_tips";
        public static final String TAG_TIME_OF_SHOW_SHARE_TIPS = "time_of_share_tips";
        View rootView;
        private Timer mTimer;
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

        BottomBtnHolder(View v) {
            ButterKnife.bind(this, v);
            rootView = v;
            // Read once here. It shares its key with the time written when the tip is hidden.
            mLastShowTime = PreferencesUtils.getLong(mLlBtnWineNote.getContext(), TAG_TIME_OF_SHOW_NOTE_TIPS);
        }

        public void showNoteLayout(boolean isHasLike) {
            if (isHasLike) {
                showNoteLayout();
            } else {
                hideNoteLayout();
            }
            // The note button is shown only in the collected state, and the label follows the same
            // flag.
            mTvWineCollect.setText(isHasLike ? "已收藏" : "收藏");
        }

        public void showNoteLayout() {
            mLlBtnWineNote.setVisibility(View.VISIBLE);
            // mIvNoteTips is not bound in the constructor. Until it is assigned, only the note
            // button's visibility changes.
            if (mIvNoteTips == null) return;
            // The tip stays hidden for three days after it was last hidden. A stored time of 0
            // counts as never shown. The time is only written when the 2-second timer fires, so if
            // the screen closes sooner the tip shows again next time.
            if (mLastShowTime != 0 && System.currentTimeMillis() - mLastShowTime <= DateUtil.LONG_OF_DAY * 3) {
                mIvNoteTips.setVisibility(View.INVISIBLE);
                return;
            } else {
                // Assumes the tip view's context is a BaseActivity.
                final BaseActivity context = (BaseActivity) mIvNoteTips.getContext();
                // getWidth, getHeight and the screen locations are 0 before layout, so this branch
                // only places the tip correctly once the views are laid out.
                int collectX = ViewUtils.getLocationX(mLlBtnWineCollect) + mLlBtnWineCollect.getWidth();
                int noteY = ViewUtils.getLocationY(mLlBtnWineNote);
                View titleBar = context.findViewById(R.id.title);

                // The bottom of the title bar is subtracted to turn window Y coordinates into
                // offsets inside the tip's parent.
                int statusBarHeight = ViewUtils.getLocationY(titleBar) + titleBar.getHeight();
                int noteBtnWidth = mLlBtnWineNote.getWidth();
                int width = mIvNoteTips.getWidth();
                int noteTipsHeight = mIvNoteTips.getHeight();


                RelativeLayout.LayoutParams noteTipsParams = (RelativeLayout.LayoutParams) mIvNoteTips.getLayoutParams();
                // The tip's bottom edge overlaps the top of the note button by 8dp. For example,
                // noteY 1800, tip height 120, title bottom 200 and 8dp = 24px give a topMargin of
                // 1504.
                noteTipsParams.topMargin = noteY - noteTipsHeight - statusBarHeight + AppUtil.dip2px(context, 8.0F);
                // Centers the tip on a point half a note-button width to the right of the collect
                // button's right edge. For example, collect at 300 with width 200, note width 200
                // and tip width 160 give 500 + 100 - 80 = 520.
                noteTipsParams.leftMargin = collectX + noteBtnWidth / 2 - width / 2;
                mIvNoteTips.setLayoutParams(noteTipsParams);
                mIvNoteTips.setVisibility(View.VISIBLE);

                // Only one hide can be pending. A repeated call restarts the 2-second window.
                if (mTimer != null) mTimer.cancel();
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a background thread, so the view change and the stored
                        // time are posted to the UI thread.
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
        AppUtil.umengCustom(mActivityInstance, "click_have_drank");
        // Returns before building the intent when doLoginIfGuest reports a guest.
        boolean isGuest = doLoginIfGuest();
        if (isGuest) return;
        Intent intent = new Intent(this, EditSquareMsgActivity.class);
        intent.putExtra("wine_detail", wineDetailDataBean);
        intent.putExtra("wine_simple_data", mWineSimpleDataBean);
        // The retailer data is sent with the "9"-flagged entries already removed.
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
        // Always returns a new object, never null, even for null input. Year beans are copied
        // field by field, but the kept retailer entries are the same instances as in the input.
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
                        // Retailer entries whose online flag is "9" are left out. A null flag is
                        // kept, because "9".equals(null) is false, and null entries are dropped.
                        if (!"9".equals(for_retail_bean.getRetailer_online_flag()))
                            realRetailearBeen.add(for_retail_bean);
                    }
                }
                // A year with no retailer left after filtering is dropped entirely, so every year
                // in the result has at least one retailer.
                if (!ListUtils.isEmpty(realRetailearBeen)) {
                    realYearBean.setRetailear_list(realRetailearBeen);
                    realYearList.add(realYearBean);
                }
            }
            // When no year survives, year_list is never set on the new object.
            if (!ListUtils.isEmpty(realYearList))
                _prices.setYear_list(realYearList);
        }
        return _prices;
    }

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
                // The table is built only once. Later calls return as soon as it holds a row. Any
                // exception is printed and swallowed.
                if (wine_search_price.getCount() >= 1) return;
                wine_search_price.setUpUiTableView(UITableView.TYPE_NORDERIO);

                wine_search_price.clear();

                String foreignPrice = null;

                if (mWineDetailBean != null) {
                    String priceStr = mWineDetailBean.getWsAvgPrice();
                    // A blank average price leaves the value null, so the row shows without a
                    // price.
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


        private AutoMeasureViewPager mVpRecommendWine;

        SimilarWine.JsonDataBean mJsonDataBean;

        public RecommendWinePagerAdapter(SimilarWine.JsonDataBean dataBean, AutoMeasureViewPager vpRecommendWine) {
            mJsonDataBean = dataBean;
            mVpRecommendWine = vpRecommendWine;
        }

        /**
         * One page per non-empty list, so 0 to 2 pages.
         */
        @Override
        public int getCount() {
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
         * Maps a pager position to a list kind: 0 is getRecommData and 1 is getBusiRecommData.
         * With both lists present it is the identity. When only the business list is present,
         * position 0 maps to 1. Every other case yields 0.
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
            // Registered under the pager position, not the natural one.
            mVpRecommendWine.setObjectForPosition(view, position);
            return view;
        }

        @NonNull
        private Object initList(ViewGroup container, List<SimilarWine.JsonDataBean.RecommDataBean> recommDatas, int type) {
            Context context = container.getContext();
            RecyclerView recyclerView = new RecyclerView(context);

            ViewPager.LayoutParams params = new ViewPager.LayoutParams();

            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            recyclerView.setLayoutParams(params);

            // Lets item views draw outside the list's bounds.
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

        RecyclerView mSquareCommentList;

        RecyclerView mFriendCommentList;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Always two pages. The created lists are kept so setSquareData and setFriendsData can
            // attach adapters later.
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
            // Scrolling is left to the enclosing view rather than this list.
            recyclerView.setNestedScrollingEnabled(false);
            container.addView(recyclerView);
            return recyclerView;
        }

        public void setSquareData(List<SquareMsgListBean.SquareListBean> squareData) {
            SquareMsgAdapter wineDetailAdapter = new SquareMsgAdapter(mActivityInstance, squareData) {
                @Override
                protected int getFooterViewCount() {
                    return 0;
                }
            };
            wineDetailAdapter.setHideWineInfo(true);
            wineDetailAdapter.setHideBtnLayout(true);

            // Data set before page 0 is instantiated is dropped, so this must run after
            // instantiateItem to be shown.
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
