/*
 * Feeds wine search results into a swipe-menu RecyclerView. It shows one row per result and, only
 * when the host activity is a SearchResultActivity, one trailing footer row. getItemCount and
 * getItemViewType decide the row kinds from the list size, and onCreateContentView and
 * onCompatCreateViewHolder inflate and wrap each kind. onBindViewHolder fills a row from its
 * result bean or wires the footer. The host activity is held through a WeakReference and used by
 * every click handler, which open the gallery, a wine detail screen or a similar-wines screen. The
 * search id, user picture path, isOthers flag and radio-button listener are set from outside and
 * read at bind or click time.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.MyNorderioWebActivity;
import com.norderio.activity.R;
import com.norderio.activity.SearchResultActivity;
import com.norderio.activity.WineDetailActivity;
import com.norderio.activity.WinerySimilarActivity;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表适配器
 *
 */
public class SearchResultSMRVAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * 普通的
     */
    public static final int TYPE_NORMAL_DATA = 0;
    /**
     * View type of the trailing row that loads more results; getItemViewType returns it for any
     * position at or past the list size.
     */
    public static final int TYPE_FOOTER = 1;

    /**
     * Number of footer rows added to the item count, and only while the host is a
     * SearchResultActivity.
     */
    public static final int FOOTER_COUNT = 1;

    /**
     * Per-adapter list; the constructor and setMyNorderioSearchList replace it for this
     * instance.
     */
    private List<? extends SearchResultBaseBean> myNorderioSearchList = new ArrayList<>();

    private ImageLoader imageLoader; //当前界面imageLoader
    private DisplayImageOptions options; //图片显示属性

    /**
     * True until any data row has been bound, because onBindViewHolder clears it after each data
     * row; the checked-glyph restyle of position 0 at the end of that method runs only once it is
     * false.
     */
    private boolean isFirstLoad = true;

    /**
     * Read at bind time; when null, rows may still show the radio button but this adapter sets no
     * click handler on it during that bind.
     */
    private OnRadioBtnClickListener mOnRadioBtnClickListener;
    /**
     * Sent to WinerySimilarActivity as SEARCH_ID when the footer's detail request succeeds.
     */
    private String mSearchId;

    /**
     * Weak, so the adapter does not keep the activity alive; get() returns null once the activity
     * is collected, and the footer's network callbacks check for that before using it.
     */
    private WeakReference<BaseActivity> mActivityInstance;
    /**
     * Optional path of the user's own wine picture; when it is not blank, the gallery lists it
     * after the label image.
     */
    private String mUserPicPath;

    /**
     * When true, the set-as-right radio button stays hidden on every row, whatever the caller
     * extra says.
     */
    private boolean isOthers;
    /**
     * 适配器构造函数
     *
     * @param myNorderioSearchList
     * @param imageLoader
     * @param options
     */
    public SearchResultSMRVAdapter(List<? extends SearchResultBaseBean> myNorderioSearchList,
                                   ImageLoader imageLoader, DisplayImageOptions options,
                                   BaseActivity mBaseActivity) {
        // Keeps the given list reference itself, so later changes to that list show up on the next
        // count or bind.
        this.myNorderioSearchList = myNorderioSearchList;
        this.imageLoader = imageLoader;
        this.options = options;

        mActivityInstance = new WeakReference<>(mBaseActivity);
    }

    /**
     * 获取搜索ID
     *
     * @return
     */
    public String getSearchId() {
        return mSearchId;
    }

    /**
     * 设置搜索ID
     *
     * @param searchId
     */
    public void setSearchId(String searchId) {
        this.mSearchId = searchId;
    }

    public boolean isOthers() {
        return isOthers;
    }

    public void setOthers(boolean others) {
        isOthers = others;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int type) {
        // The two cases must match the constants returned by getItemViewType; any other type
        // yields null.
        switch (type) {
            case TYPE_NORMAL_DATA:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_result_item, parent, false);
            case TYPE_FOOTER:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_search_result, parent, false);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // Wraps the content view inflated for the same type; footer rows get a FooterHolder and
        // all other rows a ViewHolder.
        switch (viewType) {
            case TYPE_NORMAL_DATA:
                return new ViewHolder(realContentView);
            case TYPE_FOOTER:
                return new FooterHolder(realContentView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // The whole bind runs inside one try, so any exception, such as a cast mismatch or a
        // missing activity, is printed and the row keeps whatever was set before the failure.
        try {
            // Positions below the list size are data rows; the rest go to the footer branch, which
            // getItemCount provides only under SearchResultActivity.
            if (position < ListUtils.getSize(myNorderioSearchList)) {
                final ViewHolder holder = (ViewHolder) holder1;
                final SearchResultBaseBean similarBean = myNorderioSearchList.get(position);

                //加载图片
                imageLoader.displayImage(similarBean.getSmall_img(), holder.search_results_list_img, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Sets the loaded bitmap directly on the holder's image view; the other
                        // three callbacks do nothing.
                        holder.search_results_list_img.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                });

                // Clicking the thumbnail opens the gallery with the label image first, then the
                // user picture when one is set.
                holder.search_results_list_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivityInstance.get(), GalleryActivity.class);
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(similarBean.getWlable_img());
                        if (!StringUtils.isBlank(mUserPicPath)) {
                            list.add(mUserPicPath);
                        }
                        intent.putStringArrayListExtra("List_image_url", list);
                        // The user path is also sent on its own under a separate key, even when it
                        // is null or blank.
                        intent.putExtra("List_user_wine_img_url", mUserPicPath);
                        BaseActivity.startActivity(mActivityInstance.get(), intent);
                    }
                });

                /*```````````````````````````首页搜索``````````````````````````*/
                if (mActivityInstance.get() instanceof SearchResultActivity) {
                    //第一条高亮
                    if (position == 0) {
                        // In SearchResultActivity the first row is styled as the selected match:
                        // gradient background, white text and the checked radio glyph.
                        holder.ll_wine_info_layout.setBackgroundResource(R.drawable.shape_search_result_gradient_bg);
                        holder.search_results_list_name_ch.setTextColor(Color.WHITE);
                        holder.search_results_list_name_en.setTextColor(Color.WHITE);
                        holder.tv_search_result_item_region_info.setTextColor(Color.WHITE);
                        holder.mRbBtnSetAsRight.setTextColor(Color.WHITE);
                        holder.mRbBtnSetAsRight.setText(mActivityInstance.get().getString(R.string.iconfont_radio_btn_cheked));

                    } else {
                        // Other rows undo every style that position 0 may have left, because
                        // holders are reused across positions.
                        holder.ll_wine_info_layout.setBackgroundResource(0);
                        holder.search_results_list_name_ch.setTextColor(0xff424242);
                        holder.search_results_list_name_en.setTextColor(0xff212121);
                        holder.tv_search_result_item_region_info.setTextColor(0xffbfbfbf);
                        holder.mRbBtnSetAsRight.setTextColor(0xfffc5151);
                        holder.mRbBtnSetAsRight.setText(mActivityInstance.get().getString(R.string.iconfont_radio_btn));

                    }
                } else {
                    //别的地方—没有选中效果
                    holder.ll_wine_info_layout.setBackgroundResource(0);
                    // Outside SearchResultActivity no row is highlighted, and every row gets the
                    // plain styling.
                    holder.search_results_list_name_ch.setTextColor(0xff424242);
                    holder.search_results_list_name_en.setTextColor(0xff212121);
                    holder.tv_search_result_item_region_info.setTextColor(0xffbfbfbf);
                    holder.mRbBtnSetAsRight.setTextColor(0xfffc5151);
                    holder.mRbBtnSetAsRight.setText(mActivityInstance.get().getString(R.string.iconfont_radio_btn));
                }

                holder.search_results_list_relative.setBackgroundResource(R.drawable.bg_similar);

                //设置标题
                String nameEn = similarBean.getWine_name_en();
                // A blank wine_name puts the English name on the main line and hides the second
                // line; otherwise the English name appears underneath only when it is not blank.
                if (!StringUtils.isBlank(similarBean.getWine_name())) {
                    holder.search_results_list_name_ch.setText(similarBean.getWine_name());
                    if (!StringUtils.isBlank(nameEn)) {
                        holder.search_results_list_name_en.setText(nameEn);
                        holder.search_results_list_name_en.setVisibility(View.VISIBLE);
                    } else {
                        holder.search_results_list_name_en.setVisibility(View.GONE);
                    }
                } else {
                    holder.search_results_list_name_ch.setText(nameEn);
                    holder.search_results_list_name_en.setVisibility(View.GONE);
                }

                // The flag URL is looked up from the country name; an invalid URL hides the flag
                // view, while a Glide exception is printed and the view stays visible.
                String flag_url = SysConfig.getNationFlagUrlByNameCn(similarBean.getCountry());
                if (StringUtils.isValidUrl(flag_url)) {
                    try {
                        Glide.with(mActivityInstance.get()).load(flag_url).into(holder.iv_country_flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.iv_country_flag.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_country_flag.setVisibility(View.GONE);
                }


                String country = similarBean.getCountry();
                String countryStr = "";
                // Builds "country>region>sub_region" and drops any absent part. For example,
                // France with Bordeaux and no sub-region gives France>Bordeaux; a blank region
                // leaves just France, or an empty string when country is null.
                if (!StringUtils.isBlank(country) && !StringUtils.isBlank(similarBean.getRegion())) {
                    countryStr = country + ">";
                } else {
                    countryStr = country == null ? "" : country;
                }
                String strRegion = similarBean.getRegion();
                if (!StringUtils.isBlank(strRegion)) {
                    String stringRegion = "";
                    if (!StringUtils.isBlank(similarBean.getSub_region())) {
                        stringRegion = strRegion + ">" + similarBean.getSub_region();
                        countryStr = countryStr + stringRegion;
                    } else {
                        countryStr = countryStr + strRegion;
                    }
                }

                String year = similarBean.getYear();
                String yearStr = "";
                // An empty year or NV, in any case, adds nothing; any other year is passed through
                // the wine_year format string.
                if ((!StringUtils.isEmpty(year)) && !(year.equalsIgnoreCase("NV"))) {
                    yearStr = String.format(mActivityInstance.get().getString(R.string.wine_year), year);
                }
                try {
                    // The " | " separator is always added, so a row with no usable year ends in "
                    // | "; this text view is shown and ll_region_info_layout is hidden.
                    String tag = countryStr + " | " + yearStr;
                    holder.tv_search_result_item_region_info.setText(tag);
                    holder.tv_search_result_item_region_info.setVisibility(View.VISIBLE);
                    holder.ll_region_info_layout.setVisibility(View.GONE);
                } catch (Exception e) {
                }

                //两个图标的显示与隐藏
                holder.search_results_list_image.setVisibility(View.GONE);
                // Both icons are hidden first so that a reused row cannot keep an earlier result's
                // icons; they reappear only when buyStatus is not blank and haveBuyStatus or
                // haveYellow is true.
                holder.search_results_yellow_icon.setVisibility(View.GONE);
                if (!StringUtils.isBlank(similarBean.getBuyStatus())) {
                    boolean haveBuyStatus = similarBean.haveBuyStatus();
                    boolean haveYellow = similarBean.haveYellow();
                    holder.search_results_list_image.setVisibility(haveBuyStatus ? View.VISIBLE : View.GONE);
                    holder.search_results_yellow_icon.setVisibility(haveYellow ? View.VISIBLE : View.GONE);
                }

                // Reads the "Caller" extra from the host activity's launching intent on every
                // bind; it is compared below with a class's simple name.
                String showIcon = mActivityInstance.get().getIntent().getStringExtra("Caller");
                /*是否显示单选按钮*/
                holder.mRbBtnSetAsRight.setChecked(false);
                // The button shows only when isOthers is false, the list holds more than one
                // result and the launching intent's "Caller" extra equals MyNorderioWebActivity's
                // simple name.
                if (!isOthers && ListUtils.getSize(myNorderioSearchList) > 1 && MyNorderioWebActivity.class.getSimpleName().equals(showIcon)) {
                    //如果是“我品过”
                    holder.mRbBtnSetAsRight.setVisibility(View.VISIBLE);

                    // Without a listener, the button is shown but this bind sets no click handler
                    // on it.
                    if (mOnRadioBtnClickListener != null) {
                        holder.mRbBtnSetAsRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        // A click passes the checkbox and the position this row was bound at to
                        // the listener.
                        holder.mRbBtnSetAsRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnRadioBtnClickListener.onRadioBtnClick(holder.mRbBtnSetAsRight, position);
                            }
                        });
                        // The checked-change listener does nothing, so setChecked calls on this
                        // button trigger no callback from this adapter.
                        holder.mRbBtnSetAsRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            }
                        });
                    }

                } else {
                    //如果不是“我品过”
                    holder.mRbBtnSetAsRight.setVisibility(View.GONE);
                }

                // Once isFirstLoad is false, binding position 0 applies the checked glyph in white
                // on top of the styling above, outside SearchResultActivity as well.
                if (position == 0) {
                    if (!isFirstLoad) {
                        holder.mRbBtnSetAsRight.setText(mActivityInstance.get().getString(R.string.iconfont_radio_btn_cheked));
                        holder.mRbBtnSetAsRight.setTextColor(Color.WHITE);
                    }
                }
                // Cleared after any data row is bound, not only after position 0.
                isFirstLoad = false;


            } else {
                // Reached only for positions at or past the list size.
                FooterHolder footerHolder = (FooterHolder) holder1;
                footerHolder.mTvBtnViewMoreResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports "click_more_search_result" through AppUtil.umengCustom before
                        // the list is checked, so an empty list still records the click.
                        AppUtil.umengCustom(mActivityInstance.get(), "click_more_search_result");
                        // More results are fetched for the first result only; an empty list or a
                        // null first bean makes the click do nothing further.
                        if (ListUtils.getSize(myNorderioSearchList) > 0) {
                            SearchResultBaseBean norderioSearchResultBean = myNorderioSearchList.get(0);
                            if (norderioSearchResultBean != null) {
                                // A progress dialog stays up during the request; both callbacks
                                // dismiss it if the activity still exists.
                                mActivityInstance.get().showProgressDialogLoading(true);
                                String wineId = norderioSearchResultBean.getWine_id();
                                String sign = norderioSearchResultBean.getSign();
                                String year = norderioSearchResultBean.getYear();

                                NorderioApi.getWineDetailDataApi(new SimpleCallback() {
                                    @Override
                                    public void onSuccess(Object result, int statusCode, Object resultExtral) {
                                        // The activity may be gone by the time the response
                                        // arrives, in which case the result is dropped.
                                        BaseActivity activity = mActivityInstance.get();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.dismissProgressDialog();

                                        // The result is cast to WineDetailApiBean, and its wine is
                                        // sent as DETAIL together with the search id and a flag
                                        // that asks for the set-as-first button.
                                        WineDetailApiBean norderioDetailItemBean = (WineDetailApiBean) result;
                                        Intent intent = new Intent(activity, WinerySimilarActivity.class);
                                        intent.putExtra(WinerySimilarActivity.SHOULD_SHOW_SET_AS_FIRST_BTN, true);
                                        intent.putExtra(WinerySimilarActivity.SEARCH_ID, mSearchId);
                                        intent.putExtra(WinerySimilarActivity.DETAIL, norderioDetailItemBean.getWine());
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg, int statusCode, Object result, String requestFrom, String tag) {
                                        BaseActivity activity = mActivityInstance.get();
                                        if (activity != null) {
                                            activity.dismissProgressDialog();
                                        }
                                    }
                                }, wineId, sign, year);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public OnRadioBtnClickListener getOnRadioBtnClickListener() {
        return mOnRadioBtnClickListener;
    }

    /**
     * The listener is read at bind time, so one set after rows are bound takes effect only when
     * those rows are bound again.
     */
    public void setOnRadioBtnClickListener(OnRadioBtnClickListener onRadioBtnClickListener) {
        this.mOnRadioBtnClickListener = onRadioBtnClickListener;
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when the host is a SearchResultActivity; for example, 3
        // results give 4 rows there and 3 rows anywhere else.
        SearchResultActivity searchResultActivity = null;
        if (mActivityInstance.get() instanceof SearchResultActivity) {
            searchResultActivity = (SearchResultActivity) mActivityInstance.get();
        }

        if (searchResultActivity != null) {
            return ListUtils.getSize(myNorderioSearchList) + FOOTER_COUNT;
        } else {
            return ListUtils.getSize(myNorderioSearchList);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_NORMAL_DATA;

        // Any position past the last result is the footer; for example, with 3 results position 3
        // is TYPE_FOOTER.
        if (position >= ListUtils.getSize(myNorderioSearchList)) {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }

    /**
     * Holder for a result row; ButterKnife fills its fields in the constructor, and a click on the
     * row opens that result's detail.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_results_list_img)
        ImageView search_results_list_img;

        @Bind(R.id.iv_square_msg_country_flag)
        ImageView iv_country_flag;

        @Bind(R.id.search_results_list_name_ch)
        TextView search_results_list_name_ch;

        @Bind(R.id.search_results_list_name_en)
        TextView search_results_list_name_en;

        @Bind(R.id.list_linearLayout)
        LinearLayout mListLinearLayout;

        @Bind(R.id.ll_region_info_layout)
        LinearLayout ll_region_info_layout;

        @Bind(R.id.search_results_list_image)
        ImageView search_results_list_image;

        @Bind(R.id.search_results_yellow_icon)
        ImageView search_results_yellow_icon;

        @Bind(R.id.search_results_list_relative)
        LinearLayout search_results_list_relative;

        @Bind(R.id.tv_search_result_item_region_info)
        TextView tv_search_result_item_region_info;

        @Bind(R.id.ll_wine_info_layout)
        LinearLayout ll_wine_info_layout;

        @Bind(R.id.rb_btn_set_as_right)
        CheckBox mRbBtnSetAsRight;


        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            ListUtils.isEmpty(myNorderioSearchList);
            //搜索结果
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, and clicks are
                    // ignored while the holder has no adapter position.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }

                    SearchResultActivity searchResultActivity = null;
                    // In SearchResultActivity the activity opens the detail itself; elsewhere the
                    // bean is converted to a WineSimpleDataBean and WineDetailActivity is opened
                    // with the activity's logger bean.
                    if (mActivityInstance.get() instanceof SearchResultActivity) {
                        searchResultActivity = (SearchResultActivity) mActivityInstance.get();
                    }
                    //开始进入详情
                    if (searchResultActivity != null) {
                        searchResultActivity.startWineDetailActivity(myNorderioSearchList.get(pos));

                    } else {
                        //搜索“我品过”的进入详情展示
                        WineSimpleDataBean wineSimpleDataBean = AppUtil.getWineSimpleDataBean(myNorderioSearchList.get(pos));
                        NorderioLoggerBean norderioLoggerBean = mActivityInstance.get().getBaseLoggerBean();
                        WineDetailActivity.openWineDetaiBySimpleData(mActivityInstance.get(), wineSimpleDataBean, norderioLoggerBean);
                    }

                }
            });


        }

    }

    /**
     * Holder for the footer row; when it is created, its text view is passed to
     * AppUtil.letTextViewSupportIconfont along with the current activity.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_btn_view_more_result)
        TextView mTvBtnViewMoreResult;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AppUtil.letTextViewSupportIconfont(mActivityInstance.get(), mTvBtnViewMoreResult);
        }
    }


    /**
     * The position must be a data row below the list size; footer positions lie outside the list.
     */
    public SearchResultBaseBean getResultBean(int position) {
        return myNorderioSearchList.get(position);
    }

    public List<? extends SearchResultBaseBean> getMyNorderioSearchList() {
        return myNorderioSearchList;
    }

    /**
     * Replaces only the list reference; nothing is notified here, so the caller must refresh the
     * RecyclerView.
     */
    public void setMyNorderioSearchList(List<? extends SearchResultBaseBean> myNorderioSearchList) {
        this.myNorderioSearchList = myNorderioSearchList;
    }

    public void setUserPicPath(String userPicPath) {
        mUserPicPath = userPicPath;

    }

    public String getUserPicPath() {
        return mUserPicPath;
    }

    /**
     * Callback for the radio button; position is the adapter position the row had when it was
     * bound.
     */
    public interface OnRadioBtnClickListener {
        void onRadioBtnClick(CompoundButton compoundButton, int position);
    }

}
