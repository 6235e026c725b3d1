/*
 * Binds a wine's prices per vintage to an expandable list. Each group is one vintage with its
 * price summary, and each child is one retailer offer for that vintage. Every constructor and
 * setListData reorder the vintage list in place: the year in detailYear comes first, known years
 * follow newest first, and blank or NV years go last. getGroupView animates the expand arrow with
 * a Rebound spring and uses the arrow's view tag to remember whether it has already turned.
 * getChildView picks a logo or no-logo row layout for each retailer and reports taps to an
 * IChildClickListener; setClickOpenUrl is a separate static helper that opens a retailer link and
 * logs the purchase click.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.norderio.activity.R;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailYearBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ColorUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.http.client.util.URIBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    ////////true 带图片的holder///////////////
    HolderWithLogo holderWithLogo;

    ////////////////////false 不带图标的holder///////////////////////////////////////////////
    HolderWithoutLogo holderWithoutLogo;

    private WineDetailBean wineDetailDataBean = null;
    private Activity mActivityInstance;
    private WineSimpleDataBean mWineSimpleDataBean = null;
    private ImageLoader imageLoader;
    /**
     * Vintage groups in display order. The constructor that takes a list and setListData sort the
     * caller's list object in place, so the caller sees the new order too.
     */
    private List<WineDetailYearBean> groupList = null;
    /**
     * Year treated as current: its group sorts first and its year label is selected.
     */
    private String detailYear;

    public MyExpandableListViewAdapter(Activity mActivityInstance,
                                       WineDetailBean wineDetailDataBean, ImageLoader imageLoader,
                                       String detailYear) {
        this.wineDetailDataBean = wineDetailDataBean;
        this.mActivityInstance = mActivityInstance;
        this.imageLoader = imageLoader;
        this.detailYear = detailYear;
        // The year list taken from the bean is reordered in place below.
        groupList = wineDetailDataBean.getYear_list();
        // Swaps any group whose year equals detailYear into index 0; the sort below then settles
        // the final order.
        for (int i = 0; i < groupList.size(); i++) {
            if (TextUtils.equals(groupList.get(i).getYear(), detailYear)) {
                Collections.swap(groupList, 0, i);
            }
        }
        // 从新排序
        Collections.sort(groupList, new Comparator<WineDetailYearBean>() {
            @Override
            public int compare(WineDetailYearBean lhs, WineDetailYearBean rhs) {
                // 当前年份排前
                if (TextUtils.equals(lhs.getYear(), detailYear)
                        || TextUtils.equals(rhs.getYear(), detailYear)) {
                    // Returns 1 when only rhs is the current year, -1 when only lhs is, and 0 when
                    // both are, so the current year moves ahead of everything else.
                    return (TextUtils.equals(rhs.getYear(), detailYear) ? 1 : 0)
                            - (TextUtils.equals(lhs.getYear(), detailYear) ? 1 : 0);
                } else {
                    // 未知年份排后
                    if (isUnknowYear(lhs.getYear())) {
                        // Unknown years compare equal to each other and greater than any known
                        // year, which moves them to the end.
                        return isUnknowYear(rhs.getYear()) ? 0 : 1;
                    }

                    if (isUnknowYear(rhs.getYear())) {
                        return -1;
                    }

                    // Known years compare as strings in reverse order, so later years come first:
                    // with detailYear 2012, the list NV, 2010, 2015, 2012 sorts to 2012, 2015,
                    // 2010, NV.
                    return rhs.getYear().compareTo(lhs.getYear());
                }
            }
        });
    }

    public MyExpandableListViewAdapter(Activity mActivityInstance,
                                       ImageLoader imageLoader, String detailYear,
                                       WineSimpleDataBean mWineSimpleDataBean) {
        this.mActivityInstance = mActivityInstance;
        this.imageLoader = imageLoader;
        this.detailYear = detailYear;
        this.mWineSimpleDataBean = mWineSimpleDataBean;

        // Starts with an empty group list, so the swap and sort below have nothing to reorder
        // until setListData supplies data.
        groupList = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            if (TextUtils.equals(groupList.get(i).getYear(), detailYear)) {
                Collections.swap(groupList, 0, i);
            }
        }
        // 从新排序
        Collections.sort(groupList, new Comparator<WineDetailYearBean>() {
            @Override
            public int compare(WineDetailYearBean lhs, WineDetailYearBean rhs) {
                // 当前年份排前
                if (TextUtils.equals(lhs.getYear(), detailYear)
                        || TextUtils.equals(rhs.getYear(), detailYear)) {
                    return (TextUtils.equals(rhs.getYear(), detailYear) ? 1 : 0)
                            - (TextUtils.equals(lhs.getYear(), detailYear) ? 1 : 0);
                } else {
                    // 未知年份排后
                    if (isUnknowYear(lhs.getYear())) {
                        return isUnknowYear(rhs.getYear()) ? 0 : 1;
                    }

                    if (isUnknowYear(rhs.getYear())) {
                        return -1;
                    }

                    return rhs.getYear().compareTo(lhs.getYear());
                }
            }
        });
    }

    public MyExpandableListViewAdapter(Activity mActivityInstance, List<WineDetailYearBean> groupList,
                                       ImageLoader imageLoader, String detailYear) {
        this.mActivityInstance = mActivityInstance;
        this.imageLoader = imageLoader;
        this.detailYear = detailYear;
        // Keeps the caller's list rather than a copy, so the in-place reordering below changes the
        // caller's list as well.
        this.groupList = groupList;
        for (int i = 0; i < groupList.size(); i++) {
            if (TextUtils.equals(groupList.get(i).getYear(), detailYear)) {
                Collections.swap(groupList, 0, i);
            }
        }
        // 从新排序
        Collections.sort(groupList, new Comparator<WineDetailYearBean>() {
            @Override
            public int compare(WineDetailYearBean lhs, WineDetailYearBean rhs) {
                // 当前年份排前
                if (TextUtils.equals(lhs.getYear(), detailYear)
                        || TextUtils.equals(rhs.getYear(), detailYear)) {
                    return (TextUtils.equals(rhs.getYear(), detailYear) ? 1 : 0)
                            - (TextUtils.equals(lhs.getYear(), detailYear) ? 1 : 0);
                } else {
                    // 未知年份排后
                    if (isUnknowYear(lhs.getYear())) {
                        return isUnknowYear(rhs.getYear()) ? 0 : 1;
                    }

                    if (isUnknowYear(rhs.getYear())) {
                        return -1;
                    }

                    return rhs.getYear().compareTo(lhs.getYear());
                }
            }
        });
    }

    /**
     * 未知年份
     */
    public static boolean isUnknowYear(String year) {
        // A blank year or NV in any letter case counts as unknown; such groups sort last and
        // display the wine_detail_nv string.
        return StringUtils.isBlank(year) || "NV".equalsIgnoreCase(year);
    }

    /**
     * Replaces the groups and reorders them by the same rules as the constructors. It does not
     * notify the list view, so the caller must call notifyDataSetChanged for the change to show.
     */
    public void setListData(List<WineDetailYearBean> groupList) {
        this.groupList = groupList;
        for (int i = 0; i < groupList.size(); i++) {
            if (TextUtils.equals(groupList.get(i).getYear(), detailYear)) {
                Collections.swap(groupList, 0, i);
            }
        }
        // 从新排序
        Collections.sort(groupList, new Comparator<WineDetailYearBean>() {
            @Override
            public int compare(WineDetailYearBean lhs, WineDetailYearBean rhs) {
                // 当前年份排前
                if (TextUtils.equals(lhs.getYear(), detailYear)
                        || TextUtils.equals(rhs.getYear(), detailYear)) {
                    return (TextUtils.equals(rhs.getYear(), detailYear) ? 1 : 0)
                            - (TextUtils.equals(lhs.getYear(), detailYear) ? 1 : 0);
                } else {
                    // 未知年份排后
                    if (isUnknowYear(lhs.getYear())) {
                        return isUnknowYear(rhs.getYear()) ? 0 : 1;
                    }

                    if (isUnknowYear(rhs.getYear())) {
                        return -1;
                    }

                    return rhs.getYear().compareTo(lhs.getYear());
                }
            }
        });
    }

    /**
     * The listener is read when a child row is clicked, not when the row is bound, so a listener
     * set after rows exist still takes effect.
     */
    public void setChildClickListener(IChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    private IChildClickListener mChildClickListener;

    public List<WineDetailYearBean> getGroupList() {
        return groupList;
    }

    /**
     * Unlike setListData, this stores the list without reordering it.
     */
    public void setGroupList(List<WineDetailYearBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Child and group lookups return null and all ids return 0; the views read groupList directly
     * instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty group list gives 0 children; otherwise the count is the size of that group's
        // retailer list as reported by ListUtils.getSize.
        if (ListUtils.isEmpty(groupList)) {
            return 0;
        }
        return ListUtils.getSize(groupList.get(groupPosition)
                .getRetailear_list());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Inflates the group row only when there is no recycled view. The rest of the method
        // rebinds every field, because a recycled row still holds the values of another group.
        if (convertView == null) {
            convertView = View.inflate(mActivityInstance,
                    R.layout.item_price_groupview_2, null);
        }
        TextView tv_price_group_pad = (TextView) convertView
                .findViewById(R.id.price_group_pad);
        TextView tv_price_group_year = (TextView) convertView
                .findViewById(R.id.price_group_year);
        TextView tv_price_group_price = (TextView) convertView
                .findViewById(R.id.price_group_price);
        ImageView iv_label_curr_year = (ImageView) convertView
                .findViewById(R.id.iv_label_curr_year);
        final ImageView img = (ImageView) convertView
                .findViewById(R.id.price_group_img);
        // The spacer is hidden above the first group and shown above all others.
        if (groupPosition == 0) {
            tv_price_group_pad.setVisibility(View.GONE);
        } else {
            tv_price_group_pad.setVisibility(View.VISIBLE);
        }

        if (isExpanded) {
            // The arrow's tag becomes true once the arrow has finished turning to the expanded
            // position; null or false means it still shows collapsed. This way the expand
            // animation runs only on that change and not on every rebind.
            Object object = img.getTag();
            if (object == null || !((boolean) object)) {

                // A new spring system is created for each animation, and the spring runs from 0 to
                // the end value of 1 set below.
                Spring spring = SpringSystem.create().createSpring();
                SimpleSpringListener simpleSpringListener = new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        // You can observe the updates in the spring
                        // state by asking its current value in onSpringUpdate.
                        float value = (float) spring.getCurrentValue();
                        // A spring value from 0 to 1 maps to a rotation from 0 to -180 degrees and
                        // to a tint blended from transparent to the fixed highlight color; at 0.5
                        // the arrow sits at -90 degrees with a half-blended tint.
                        img.setRotation(-180 * value);
                        img.setColorFilter(ColorUtils.caculateColor(Color.TRANSPARENT,
                                Color.parseColor("#fbca55"), value));
                        // Marks the arrow as expanded once the spring reaches 1, so the next
                        // rebind of an expanded group does not animate again.
                        if (value >= 1) {
                            img.setTag(true);
                        }
                    }
                };
                spring.addListener(simpleSpringListener);
                spring.setEndValue(1);

            }
        } else {
            Object object = img.getTag();
            // The collapse animation runs only for an arrow tagged as expanded.
            if (object != null && ((boolean) object)) {
                Spring spring = SpringSystem.create().createSpring();
                SimpleSpringListener simpleSpringListener = new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        // You can observe the updates in the spring
                        // state by asking its current value in onSpringUpdate.
                        float value = (float) (1 - spring.getCurrentValue());
                        img.setRotation(-180 * value);
                        img.setColorFilter(ColorUtils.caculateColor(Color.TRANSPARENT,
                                Color.parseColor("#fbca55"), value));
                        if (value <= 1) {
                            img.setTag(false);
                        }
                    }
                };
                spring.addListener(simpleSpringListener);
                spring.setEndValue(1);
            }
        }
        WineDetailYearBean detailYearBean = groupList.get(groupPosition);
        String priceYear = detailYearBean.getYear();
        // Blank or NV years display the wine_detail_nv string instead of the raw value.
        if (!StringUtils.isBlank(priceYear) && !priceYear.equalsIgnoreCase("NV")) {
            tv_price_group_year.setText(priceYear);
        } else {
            tv_price_group_year.setText(AppUtil.getRString(R.string.wine_detail_nv));
        }
        // The label is selected only for the group whose year equals detailYear.
        iv_label_curr_year.setSelected(TextUtils.equals(priceYear, detailYear));
        String priceFormat = mActivityInstance.getResources().getString(
                R.string.wine_price_org);
        String priceHtml = "";
        // The price line joins the internal title and price, six spaces, then the external title
        // and price. A part is left out when its price is blank, and when both prices are blank
        // the line is empty.
        if (!StringUtils.isBlank(detailYearBean.getInternal_price())) {
            String price_internal_include_retailer = detailYearBean
                    .getInternal_title()
                    + String.format(priceFormat,
                    detailYearBean.getInternal_price()) + "      ";
            priceHtml = price_internal_include_retailer;
        }
        if (!StringUtils.isBlank(detailYearBean.getExternal_price())) {
            String price_external = detailYearBean.getExternal_title()
                    + String.format(priceFormat,
                    detailYearBean.getExternal_price());
            priceHtml = priceHtml + price_external;
        }

        // The text is parsed as HTML, so markup in the titles or in the format string is rendered
        // rather than shown literally.
        tv_price_group_price.setText(Html.fromHtml(priceHtml));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }

    class Holder {
        private TextView price_child_name;
        private TextView tv_child_price_after_logo;
        private ImageView price_child_logo;
        private TextView price_child_price;
    }

    /**
     * View references for a retailer row with a logo. They are stored in the row's tag, so
     * getChildView can tell which layout a recycled view uses.
     */
    public static class HolderWithLogo {
        /**
         * 渠道logo
         */
        public ImageView iv_price_child_logo;
        /**
         * 零售商名称
         */
        public TextView tv_child_price_after_logo;
        /**
         * 价格
         */
        public TextView tv_price_child_price;
        /**
         * 购买按钮
         */
        public TextView tvBuyBtn;
    }

    /**
     * View references for a retailer row without a logo, kept in the row's tag for the same layout
     * check as HolderWithLogo.
     */
    public static class HolderWithoutLogo {
        /**
         * 零售商名称
         */
        public TextView tv_price_child_name;
        /**
         * 价格
         */
        public TextView tv_price_child_price;

        public TextView tv_child_price_status;

        /**
         * 购买按钮
         */
        public TextView tvBuyBtn;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The row shows the childPosition-th retailer of the group; product is final because the
        // click listener below captures it.
        final WineDetailYearRetailearBean product = (WineDetailYearRetailearBean) groupList.get(groupPosition)
                .getRetailear_list().get(childPosition);
        String retailerLogo = product.getRetailer_logo_url();
        String price_internal_include_retailer = product
                .getPrice();
        // 从缓存中取View,再利用以前View中的组件
        if (TextUtils.isEmpty(retailerLogo)) {// 没图标
            // A recycled view is reused only if its tag is a HolderWithoutLogo; a null view or one
            // built for the logo layout is replaced by a newly inflated no-logo row.
            if (convertView == null
                    || (convertView != null && convertView.getTag() instanceof HolderWithLogo)) {
                convertView = View.inflate(mActivityInstance,
                        R.layout.item_price_childview_without_logo, null);
                // 新建holder，存放购物链接实例数据
                holderWithoutLogo = new HolderWithoutLogo();
                holderWithoutLogo.tv_price_child_name = (TextView) convertView
                        .findViewById(R.id.price_child_name);
                holderWithoutLogo.tv_price_child_price = (TextView) convertView
                        .findViewById(R.id.price_child_price);
                convertView.setTag(holderWithoutLogo);
            } else {
                // 获取缓存中的View对象，并获取HolderWithoutLogo对象
                holderWithoutLogo = (HolderWithoutLogo) convertView.getTag();
            }
            /** 赋值 */
            holderWithoutLogo.tv_price_child_name.setText(product.getRetailear_name());
            // VIP retailers get an icon to the right of the name. The else branch clears the icon,
            // because a recycled row may still carry it.
            if (product.isVipRetailer()) {
                Drawable icon = mActivityInstance.getResources().getDrawable(R.drawable.icon_vip_retailer);
                holderWithoutLogo.tv_price_child_name.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            } else {
                holderWithoutLogo.tv_price_child_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            String retailerShortCode = product.getRetailear_name();

            // A non-blank price tints the go arrow red and shows the price. A blank price clears
            // both, so a recycled row drops the old values.
            if (!StringUtils.isBlank(price_internal_include_retailer)) {
                ((ImageView) convertView.findViewById(R.id.iv_icon_go)).setColorFilter(mActivityInstance.getResources().getColor(R.color.login_red_c13b4d));
                holderWithoutLogo.tv_price_child_price
                        .setText(price_internal_include_retailer);
            } else {
                ((ImageView) convertView.findViewById(R.id.iv_icon_go)).clearColorFilter();
                holderWithoutLogo.tv_price_child_price.setText("");
            }
            String retailerCroSellFlag = product
                    .getRetailer_online_flag();
            if ("9".equals(retailerCroSellFlag)) {

            } else {
                Integer.valueOf(retailerCroSellFlag);
            }
        } else {// 有logo 图标
            // Same as the no-logo branch: only a view tagged with HolderWithLogo is reused, and
            // any other view is replaced by a new logo row.
            if (convertView == null
                    || (convertView != null && convertView.getTag() instanceof HolderWithoutLogo)) {
                convertView = View.inflate(mActivityInstance,
                        R.layout.item_price_childview_with_logo, null);
                // 新建holder，存放购物链接实例数据
                holderWithLogo = new HolderWithLogo();
                holderWithLogo.iv_price_child_logo = (ImageView) convertView
                        .findViewById(R.id.price_child_logo);
                holderWithLogo.tv_child_price_after_logo = (TextView) convertView
                        .findViewById(R.id.tv_child_price_after_logo);
                holderWithLogo.tv_price_child_price = (TextView) convertView
                        .findViewById(R.id.price_child_price);
                convertView.setTag(holderWithLogo);
            } else {
                // 获取缓存中的View对象，并获取HolderWithLogo对象
                holderWithLogo = (HolderWithLogo) convertView.getTag();
            }

            if (!StringUtils.isBlank(price_internal_include_retailer)) {
                ((ImageView) convertView.findViewById(R.id.iv_icon_go)).setColorFilter(mActivityInstance.getResources().getColor(R.color.login_red_c13b4d));
                holderWithLogo.tv_price_child_price
                        .setText(price_internal_include_retailer);
            } else {
                ((ImageView) convertView.findViewById(R.id.iv_icon_go)).clearColorFilter();
                holderWithLogo.tv_price_child_price.setText("");
            }
            holderWithLogo.tv_child_price_after_logo
                    .setText(product.getRetailear_name());
            // Glide loads the retailer logo into the row's image view, with the request tied to
            // the activity's lifecycle.
            Glide.with(mActivityInstance)
                    .load(product.getRetailer_logo_url())
                    .into(holderWithLogo.iv_price_child_logo);
            String retailerCroSellFlag = product
                    .getRetailer_online_flag();
            if ("9".equals(retailerCroSellFlag)) {

            } else {
                Integer.valueOf(retailerCroSellFlag);
            }
        }
        // A new click listener is attached on every bind, so a recycled row reports the product it
        // now shows; nothing happens if no listener has been set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildClickListener != null) {
                    mChildClickListener.onChildClick(product);
                }
            }
        });
        return convertView;
    }

    /**
     * Makes the given view open a retailer's purchase page and log the click; this path does not
     * go through the adapter's IChildClickListener.
     */
    public static void setClickOpenUrl(View view, final WineDetailYearRetailearBean product, final WineSimpleDataBean mWineSimpleDataBean, final BaseActivity mActivityInstance) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productUrl = product.getProduct_url();
                // First reports the product URL for this wine to the server, but only when wine
                // data is present; the empty callback ignores the response.
                if (mWineSimpleDataBean != null) {
                    NorderioApi.takeCommodityUrl(new SimpleCallback() {
                    }, mWineSimpleDataBean.wine_id, productUrl);
                }

                // B2C products open their own product URL. Other products open it only for VIP
                // retailers; for the rest, the app opens a page from the configured domain with
                // wine_id and retailer_id added as UTF-8 query parameters.
                if (product.getBusStatus() == WineDetailYearRetailearBean.BusStatus.B2C) {
                    /**第三方 购物链接*/
                    Utility.openInnerBrowser(mActivityInstance, product.getProduct_url());
                } else {
                    if (product.isVipRetailer()) {
                        Utility.openInnerBrowser(mActivityInstance, productUrl);
                    } else {
                        String url = SysConfig.getDomainIdUrl("39");
                        // If building the URI throws, the exception is printed and the base URL is
                        // opened without the parameters.
                        try {
                            URIBuilder builder = new URIBuilder(url);
                            url = builder.addParameter("wine_id", mWineSimpleDataBean.getWine_id())
                                    .addParameter("retailer_id", product.getRetailer_id())
                                    .build(Charset.forName("UTF-8")).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utility.openInnerBrowser(mActivityInstance, url);
                    }

                }
                // After the browser opens, a custom analytics event and an app log record go out.
                // The record holds the module, the event, the wine id, the product URL, the
                // third-party product id and the year.
                AppUtil.umengCustom(mActivityInstance, "P02_R03_B07");

                mActivityInstance.getBaseLoggerBean().setModule("酒款详情首页").setOp_event("点击购买")
                        .setWine_id(mWineSimpleDataBean.getWine_id())
                        .setMoreParams(NorderioLoggerBean.buyEventParamsToJson(product.getProduct_url(), product.getThird_productId()))
                        .setYear(mWineSimpleDataBean.getYear())
                        .send(mActivityInstance);
            }
        });
    }

    /**
     * Callback for a tap on a retailer row; it receives that row's retailer bean.
     */
    public interface IChildClickListener {
        void onChildClick(WineDetailYearRetailearBean productBean);
    }
}
