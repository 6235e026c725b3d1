package com.norderio.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;
import com.bumptech.glide.Glide;
import com.norderio.adapter.MyExpandableListViewAdapter;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.popup.WineDetailFeedbackGuidePopup;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.http.client.util.URIBuilder;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Wine detail screen. It builds the B2C retailer rows and the C2C "yellow" seller rows, the grape
 * variety table and the clamped description, and it shows a one-time feedback guide.
 */
public class WineDetailActivity extends AccountActivity implements View.OnClickListener {
    private String wine_id = "";
    private WineDetailBean wineDetailDataBean = null;
    private PricesListViewHolder mPricesListViewHolder;

    private List<WineDetailGrapeVarietyBean> grapeVarietyContentBeans = new ArrayList<WineDetailGrapeVarietyBean>();
    private WineSimpleDataBean mWineSimpleDataBean;
    private Intent mWinePriceListIntent;
    private TextView wineDescTextView = null;
    private UITableView wineWineryUiTableView = null;

    /**
     * Rebuilds both price groups from the bean. Both groups are cleared first, so calling this
     * again replaces the rows instead of stacking them. The last lines read the wineDetailDataBean
     * field rather than the argument, so that field must be non-null before this runs.
     */
    private void initPriceListView(UITableView relevant_products_uitableview, WineDetailBean wineDetailBean) {
        mPricesListViewHolder = new PricesListViewHolder(findViewById(R.id.detail_linearLayout), wineDetailBean);
        WineDetailBean.PriceListBean priceListBean = wineDetailBean.getPrice_list();
        WineDetailBean.PriceListBean yellowPrice = wineDetailBean.getYellow_list();
        mPricesListViewHolder.mLlEBsnsGroup.removeAllViews();


        // A null price_list leaves the B2C group empty. The "want to buy" placeholder appears only
        // when the list exists but has no entries.
        if (priceListBean != null) {
            final View[] view = {null};
            if (!(ListUtils.isEmpty(priceListBean.getRetailear_list()))) {
                for (WineDetailYearRetailearBean wineDetailYearRetailearBean : priceListBean.getRetailear_list()) {
                    // The bus status is written into the shared bean before the row is built, so
                    // later readers of the same bean see B2C.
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

                            String domainIdUrl = SysConfig.getDomainIdUrl("40");
                            Uri uri = Uri.parse(domainIdUrl);
                            // appendQueryParameter encodes wine_id. An id that was never set still
                            // adds the parameter, with an empty value.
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
                // These lookups come after commit() so that they reach the row the table just
                // built.
                View view1 = uiTableView.findViewById(R.id.chevron);
                view1.setVisibility(View.GONE);
                TextView tv_btn_wine_detail_goto_buy_it = (TextView) uiTableView.findViewById(R.id.subtitle);
                tv_btn_wine_detail_goto_buy_it.setBackgroundResource(R.drawable.shape_raduis_4_red);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_btn_wine_detail_goto_buy_it.getLayoutParams();
                // Restyles the subtitle as a 60x34 dp button. For example, at density 2.0 this is
                // 120x68 px.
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
                    // Yellow-list rows are marked C2C and get the blue "联系" button, unlike the red
                    // "购买" rows above.
                    foreignYellowPriceYearRetailearBean.setBusStatus(WineDetailYearRetailearBean.BusStatus.C2C);
                    View yellowView = getPriceItemView(foreignYellowPriceYearRetailearBean);
                    TextView tv_btn_wine_detail_goto_buy_it = (TextView) yellowView.findViewById(R.id.tv_btn_wine_detail_goto_buy_it);
                    tv_btn_wine_detail_goto_buy_it.setBackgroundResource(R.drawable.shape_raduis_4_blue_548dd4);
                    tv_btn_wine_detail_goto_buy_it.setText("联系");
                    ImageView businessIcon = (ImageView) yellowView.findViewById(R.id.price_child_logo);
                    // The background is cleared and the retailer logo is replaced by a fixed 16 dp
                    // seller icon. The view is forced visible because getPriceItemView hides the
                    // logo whenever the logo URL is invalid.
                    businessIcon.setBackground(null);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) businessIcon.getLayoutParams();
                    layoutParams.width = AppUtil.dip2px(mActivityInstance, 16);
                    layoutParams.height = AppUtil.dip2px(mActivityInstance, 16);
                    Glide.with(mActivityInstance).load(R.drawable.seller_icon).into(businessIcon);
                    businessIcon.setVisibility(View.VISIBLE);
                    mPricesListViewHolder.mLlYellowGroup.addView(yellowView);
                }
            } else { //国内价格无内容的处理
                // An empty domestic list hides the yellow group and shows a "go quote" row in the
                // sign-up container instead.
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
                            URI uri = uriBuilder.addParameter("wine_id", wine_id).build(Charset.forName("UTF-8"));
                            url2 = uri.toString();
                            Utility.openInnerBrowser(mActivityInstance, url2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                joinDomainView.commit();
                // A failed chevron restyle only loses the styling. The row is still added below.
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
                mPricesListViewHolder.mFlSignUpAsASeller.addView(joinDomainView);
                mPricesListViewHolder.mFlSignUpAsASeller.setVisibility(View.VISIBLE);
            }
        }
        if (yellowPrice != null && ListUtils.isEmpty(yellowPrice.getRetailear_list())) {
            if (priceListBean != null && !ListUtils.isEmpty(priceListBean.getRetailear_list())) {
            }
        }

        String linkString = "全部购买渠道 >";
        showMoreRetailerBtn(linkString, wineDetailDataBean.getPrice_list(), mPricesListViewHolder.mLlEBsnsGroup);

        linkString = "全部购买商家 >";
        showMoreRetailerBtn(linkString, wineDetailDataBean.getYellow_list(), mPricesListViewHolder.mLlYellowGroup);
    }

    /**
     * Builds a "join" row that points to the domain URL with wine_id appended. The empty price
     * hides the price text. show only toggles the button; the row stays visible either way.
     */
    private View getJoinItemView(String text, boolean show) {
        String url;
        WineDetailYearRetailearBean itemBean = new WineDetailYearRetailearBean();
        itemBean.setRetailear_name(text);
        itemBean.setPrice("");
        url = SysConfig.getDomainIdUrl("26");
        // If URI building throws, url stays the bare domain URL without wine_id.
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


    Handler handler;
    boolean hasCheckPopup;

    /**
     * The first focus gain schedules message 8 after 400 ms. The flag keeps this to once per
     * activity instance. handler must already be assigned when the window first gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasCheckPopup) {
            handler.sendEmptyMessageDelayed(8, 400);
            hasCheckPopup = true;
        }
    }

    private WineDetailFeedbackGuidePopup mGuidePopup;

    /**
     * Shows the feedback guide at most once, ever. The preference is set to true right after
     * showing, so shouldShow actually means "already shown"; its default of false lets the first
     * call through. The guide is also skipped while a guide popup is showing.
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
     * Adds to the current top margin, so each call shifts the view down again. The view's parent
     * must use RelativeLayout params, or the cast throws.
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
        // On click, opens mWinePriceListIntent if it has been set and logs des as the event. When
        // the intent is null, the click only logs.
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
     * The button is red by default and blue only for exactly "联系". An empty or null text keeps the
     * layout's own button text.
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
     * Inflates a new row on every call and stores its holder in the tag. Click routing works like
     * this: if both third-party ids are present and the platform id passes the check, the product
     * opens through BaiChuanUtils. If both ids are present but the check fails, or if only
     * product_url is non-blank, the row opens its URL. Otherwise the row gets no click handler.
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
        // Empty prices hide the price text, and getJoinItemView relies on this.
        if (TextUtils.isEmpty(price)) {
            holderWithLogo.tv_price_child_price.setVisibility(View.GONE);
        } else {
            holderWithLogo.tv_price_child_price.setVisibility(View.VISIBLE);
            holderWithLogo.tv_price_child_price.setText(price);
        }
        holderWithLogo.tv_child_price_after_logo.setText(wineDetailYearRetailearBean.getRetailear_name());
        // Only the VIP case is set, because each row is freshly inflated and starts without a
        // drawable.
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
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(third_platformId)) {
            if (BaiChuanUtils.checkPlatformId(third_platformId)) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without mWineSimpleDataBean the click is not logged, but the product
                        // still opens.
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

    /**
     * Text longer than 6 lines is clamped to 6 with an ellipsis, and the "more" layout is shown.
     * For example, 9 lines show 6. Six lines or fewer leave the view unchanged.
     */
    private void setRefreshWineDesc(int lineCount) {
        if (lineCount > 6) {
            findViewById(R.id.more_wine_desc_layout).setVisibility(View.VISIBLE);
            wineDescTextView.setLines(6);
            wineDescTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void onRefreshGrapeVarietyView() {
        int size = grapeVarietyContentBeans.size();

        for (int i = 0; i < size; i++) {
            String grapeName = grapeVarietyContentBeans.get(i).getGrape_name();
            String grape_Url = grapeVarietyContentBeans.get(i).getGrape_url();
            // An item shows its chevron only when its grape URL is non-empty.
            boolean isDrawable = !StringUtils.isEmpty(grape_Url);
            wineWineryUiTableView.addBasicItem(new BasicItem(R.drawable.wine_grape_type, grapeName, null, isDrawable));
        }
        onRefreshGrapeVarietyTableView();
    }

    private void onRefreshGrapeVarietyTableView() {
        int count = wineWineryUiTableView.getCount();
        // A table holding one item or none is hidden instead of committed.
        if (count > 1) {
            wineWineryUiTableView.commit();
            wineWineryUiTableView.setStopReceiveItem(true);
            AppLogger.e("wineWineryUiTableView:commit()");
        } else {
            wineWineryUiTableView.setVisibility(View.GONE);
        }
    }


}
