/*
 * Feeds a RecyclerView with cellar wines, one card per CellarBean, or a single error-tip row when
 * the status given to setData equals 10002. Each call to getItemCount first re-sorts the list
 * newest-first by create_time and rebuilds isShowTimeVector, which marks the first position of
 * every showTime group. onBindViewHolder then uses those marks to show a date heading on those
 * rows only. Binding fills each card's texts and images and wires its clicks: opening wine detail
 * or the custom-wine editor, toggling the like state in the local database and, from
 * CellarCollectActivity, on the server, and handing a bean to the host for sharing. The host
 * reached through IAdapterBack supplies the Activity used for inflating, resources and starting
 * activities.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.AddWineCellarActivity;
import com.norderio.activity.CellarCollectActivity;
import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.activity.WineDetailActivity;
import com.norderio.activity.WinePriceListActivity;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.IAdapterBack;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CellarRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder. getItemViewType returns
     * ERR_TIP when the status is 10002 and ITEM_DATA otherwise.
     */
    private final int HEADER = 0;
    private final int ITEM_DATA = 1;//数据
    private final int ERR_TIP = 2;//错误提示
    /**
     * Offset between adapter positions and list indexes; onBindViewHolder subtracts it before
     * indexing myCellarBeans. It stays 0 here, so position and index coincide.
     */
    private int HEADER_COUNT = 0;//Header数量
    private LayoutInflater inflater;
    /**
     * Holds the very list passed to setData, so the in-place sort in setCellarCollectDataChanged
     * reorders the caller's list too.
     */
    public List<CellarBean> myCellarBeans = new ArrayList<CellarBean>();
    private IAdapterBack collectActivity;
    private Activity context;
    private ArrayList<Integer> list = new ArrayList<Integer>();//position
    /**
     * Compared against 10002 in getItemCount and getItemViewType to turn the whole list into one
     * error row; mDescription is the text shown in that row.
     */
    private int mStatus;
    private String mDescription;
    private String mModuleName;
    private String mSubModuleName;
    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    /**
     * Holds two kinds of entry. Each distinct showTime string is followed by the index, as a
     * decimal string, of the first bean carrying it. onBindViewHolder only looks up the index
     * strings.
     */
    public Vector<String> isShowTimeVector;

    public CellarRecycleViewAdapter(IAdapterBack collectActivity, ImageLoader imageLoader, DisplayImageOptions options, String moduleName, String subModuleName) {
        // Every later use of context, from inflating to starting activities, goes through this
        // Activity taken from the host.
        this.context = collectActivity.getTheContext();
        this.collectActivity = collectActivity;
        this.inflater = LayoutInflater.from(context);
        this.mModuleName = moduleName;
        this.mSubModuleName = subModuleName;
        this.imageLoader = imageLoader;
        this.options = options;

        //日期标题
        isShowTimeVector = new Vector<String>();
    }


    /**
     * Replaces the list, status and tip text but does not notify the RecyclerView. Sorting and
     * heading marks are rebuilt on the next getItemCount.
     */
    public void setData(List<CellarBean> cellarBeans, int status, String description) {
        mStatus = status;
        mDescription = description;
        myCellarBeans = cellarBeans;
    }

    /**
     * 得到展示的View
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // The header row takes its height from the user_header_height dimension only when
            // shown in UserHomeActivity2; elsewhere it keeps the layout's height.
            case HEADER:
                view = inflater.inflate(R.layout.recycler_header2, parent, false);
                if (context instanceof UserHomeActivity2) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = (int) context.getResources().getDimension(R.dimen.user_header_height);
                    view.setLayoutParams(params);
                }
                return new RecyclerHeaderViewHolder(view);
            case ITEM_DATA:
                view = inflater.inflate(R.layout.adapter_cellar_collect_list_item, parent, false);
                return new ViewHolder(view);
            // Error tips reuse the holder built by OtherUserSearchHistoryListAdapter, filled later
            // in onBindViewHolder with mDescription.
            case ERR_TIP:
                return OtherUserSearchHistoryListAdapter.getErrTipsHolder(parent, context);

            // Any other view type yields no holder.
            default:
                return null;
        }

    }


    /**
     * Spins the refresh icon found inside view two full turns (0 to 720 degrees) every 1200 ms
     * around its own center. A repeat count of -1 keeps it spinning until the animation is
     * cleared.
     */
    private void startRotateAnim(View view) {
        View iv_icon = view.findViewById(R.id.pull_to_refresh_image_rotate);
        Animation rotate = new RotateAnimation(0, 360 * 2,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(-1);
        rotate.setDuration(1200);
        //需要给旋转的图片设置旋转动画
        iv_icon.startAnimation(rotate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Card rows and the error row are told apart by holder class here, not by view type.
        if (holder instanceof ViewHolder) {
            final int tempPosition = position - HEADER_COUNT;
            final ViewHolder myHolder = (ViewHolder) holder;
            // Example: with HEADER_COUNT 0, position 3 reads the fourth bean of the list as sorted
            // by the latest getItemCount.
            final CellarBean cellarBean = myCellarBeans.get(tempPosition);
            // The root click looks the bean up again by the captured index when tapped, so it gets
            // whatever bean sits at that index at click time.
            myHolder.vRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    CellarBean cellarBean = myCellarBeans.get(tempPosition);
                    // If find_flag cannot be parsed, the swallowed exception leaves the default 1,
                    // so such a bean opens wine detail.
                    int finded_flag = 1;
                    try {
                        finded_flag = Integer.valueOf(cellarBean.getFind_flag());
                    } catch (Exception e) {
                    }
                    // Flag 0 is the custom-entry case and takes its image from the user domain;
                    // every other flag uses the main domain.
                    String domainURL = finded_flag == 0 ? SysConfig.getDomainUserUrl() : SysConfig.getDomainUrl();

                    // Flag 0 opens the custom-wine editor, flags 1 and 2 open wine detail, and any
                    // other value makes the tap do nothing.
                    if (finded_flag == 0) {
                        //自定义
                        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                        String userId = accountBean.getUserId();
                        // Example: with user id u1, wine id w9 and sign s, the text appended to
                        // the user domain is u1/wine/w9/s/1.jpg, since File.separator is / on
                        // Android.
                        String image_url = domainURL + userId + "/wine/" + cellarBean.getCellar_wineid() + File.separator + cellarBean.getCellar_sign() + "/1.jpg";
                        intent.setClass(context, AddWineCellarActivity.class).putExtra("image_url", image_url)
                                .putExtra("cellar_wineid", cellarBean.getCellar_wineid())
                                .putExtra("cellar_sign", cellarBean.getCellar_sign()).putExtra("iscollect", true);
                        context.startActivity(intent);

                    } else if (finded_flag == 2 || finded_flag == 1) {
                        cellarBean.getRead_check();
                        startWineDetailActivity(cellarBean);
                    }

                }
            });
            myHolder.cellarLikeText.setText(cellarBean.getZan_count());
            // A null zan_state leaves the like icon as the layout or an earlier binding left it.
            // State 1 shows the liked drawable and any other number shows the unliked one.
            if (cellarBean.getZan_state() != null) {
                Drawable zanPicDrawable = context.getResources().getDrawable(Integer.valueOf(cellarBean.getZan_state()) == 1 ? R.drawable.bg_wine_detail_like : R.drawable.bg_wine_detail_unlike);
                myHolder.cellarLikePic.setImageDrawable(zanPicDrawable);
            }

            int finded_flag = 1;
            try {
                finded_flag = Integer.valueOf(cellarBean.getFind_flag());
            } catch (Exception e) {
            }
            // Only beans with a nonzero flag get a like handler and a visible share button; custom
            // entries (flag 0) hide both. The flag is parsed the same way as in the root click.
            if (finded_flag != 0) {
                myHolder.cellarZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                        String userId = accountBean.getUserId();
                        // The count and state shown after a tap come from the database copy for
                        // this wine and user, not from the bound bean. Without a stored copy the
                        // views stay unchanged, but the flip of the bound bean's state below still
                        // runs.
                        CellarBean newCellarBean = MyCellarDBTask.getMyCellarByWineId(cellarBean.getWine_id(), userId);
                        if (newCellarBean != null) {
                            String nowZanState = newCellarBean.getZan_state();
                            // Example: stored state 1 with count 5 becomes state 0 with count 4,
                            // and state 0 with count 5 becomes state 1 with count 6.
                            String zanCount = String.valueOf(nowZanState.equals("1") ? Integer.valueOf(newCellarBean.getZan_count()) - 1 : Integer.valueOf(newCellarBean.getZan_count()) + 1);
                            newCellarBean.setZan_count(zanCount);
                            newCellarBean.setZan_state(nowZanState.equals("1") ? "0" : "1");
                            MyCellarDBTask.addOrUpdateMyCellar(newCellarBean, userId);

                            // The icon follows the state before the flip, so an old 0 means the
                            // row is now liked.
                            Drawable zanPicDrawable = context.getResources().getDrawable(nowZanState.equals("0") ? R.drawable.bg_wine_detail_like : R.drawable.bg_wine_detail_unlike);
                            myHolder.cellarLikePic.setImageDrawable(zanPicDrawable);
                            myHolder.cellarLikeText.setText(newCellarBean.getZan_count());
                        }

                        //发送请求
                        // The requested state is the opposite of the bound bean's zan state, and
                        // the bean keeps it, so the next tap flips it back.
                        cellarBean.setZan_state("1".equals(cellarBean.getZan_state()) ? "0" : "1");
                        if (collectActivity instanceof CellarCollectActivity) {
                            // The request is only sent when the host is CellarCollectActivity.
                            NorderioApi.setWineLikeStatus((CellarCollectActivity) collectActivity, cellarBean.getWine_id(), cellarBean.getSign(), cellarBean.getZan_state());
                        }
                    }
                });
                myHolder.cellarZan.setVisibility(View.VISIBLE);
                myHolder.cellarShare.setVisibility(View.VISIBLE);
            } else {
                myHolder.cellarZan.setVisibility(View.GONE);
                myHolder.cellarShare.setVisibility(View.GONE);
            }

            //有点赞次数时显示点赞图标
            if (!TextUtils.isEmpty(cellarBean.getZan_count())) {
                myHolder.cellarZan.setVisibility(View.VISIBLE);
            }
            myHolder.cellarZan.setVisibility(View.GONE);
            //显示时间
            if (isShowTimeVector.contains("" + tempPosition) && cellarBean.getShowTime() != null) {
                // Reached only on the first row of a showTime group. With showTimes [A, A, B] the
                // vector holds A, 0, B, 2, so rows 0 and 2 show a heading and row 1 does not. A
                // null showTime hides the heading even on a first row.
                String tempShowTime = String.format(AppUtil.getRString(R.string.showtime_count), String.format(AppUtil.getRString(R.string.showtime_count2), cellarBean.getCurtimeCount()));
                // Two nested string resources wrap the bean's current-time count, the result is
                // appended to showTime, and the whole is parsed as HTML, so markup in either
                // resource or in showTime is rendered.
                myHolder.my_cellar_mm.setText(Html.fromHtml(cellarBean.getShowTime() + tempShowTime));
                myHolder.my_cellar_mm.setVisibility(View.VISIBLE);
            } else {
                myHolder.my_cellar_mm.setVisibility(View.GONE);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // parse reads only the leading yyyy-MM-dd part, so a value with a time suffix is
                // shown as the date alone. On ParseException the view is cleared.
                Date date = sdf.parse(cellarBean.getCreate_time());
                String dateString = sdf.format(date);
                myHolder.cellarCreateTime.setText(dateString);
            } catch (ParseException e) {
                myHolder.cellarCreateTime.setText("");
                e.printStackTrace();
            }
            // Sharing is left to the host, which receives the bean bound to this row.
            myHolder.cellarShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectActivity.setAdapterBackCellarBean(cellarBean);
                }
            });
            // The small image is loaded with the shared options. On completion the bitmap is also
            // set on the holder's view directly, and the other callbacks do nothing.
            imageLoader.displayImage(cellarBean.getSmall_img(), myHolder.cellarImgImageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Bitmap photo = loadedImage;
                    myHolder.cellarImgImageView.setImageBitmap(photo);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }

            });
            // Tapping the picture opens the gallery with the label image, not the small image
            // shown in the card.
            myHolder.cellarImgImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.openGalleryActivkty(context, cellarBean.getWlable_img());
                }
            });
            // When the primary name is blank, the English name takes the primary slot and the
            // secondary line is cleared, so a recycled row does not keep an old value.
            if (StringUtils.isBlank(cellarBean.getName())) {
                myHolder.cellarNametTextView.setText(cellarBean.getName_en());
                myHolder.cellarNameEnTextView.setText("");
            } else {
                myHolder.cellarNametTextView.setText(cellarBean.getName());
                myHolder.cellarNameEnTextView.setText(cellarBean.getName_en());
            }
            MyNorderioWebAdapter.initLabel(myHolder.mLlLabelLayout, cellarBean.getHighLightLabel(), context);
            myHolder.cellarCountryTextView.setText(cellarBean.getCountry());
            // Shows ">region" or ">region>subregion". When the region is blank the text is cleared.
            if (!StringUtils.isBlank(cellarBean.getRegion())) {
                if (StringUtils.isBlank(cellarBean.getSub_region())) {
                    myHolder.cellarRegiontTextView.setText(">" + cellarBean.getRegion());
                } else {
                    myHolder.cellarRegiontTextView.setText(">" + cellarBean.getRegion() + ">" + cellarBean.getSub_region());
                }
            } else {
                myHolder.cellarRegiontTextView.setText("");
            }
            // A non-empty year other than NV (in any case) is formatted with the wine_year string
            // and caps the region width at list_card_year. NV blanks the year, hides the pad and
            // caps the region at list_card_notyear. An empty year blanks the year and hides the
            // pad but keeps whatever region width the row already had.
            String year = cellarBean.getYear();
            if (!StringUtils.isEmpty(cellarBean.getYear())) {
                myHolder.cellarYeartTextView.setVisibility(View.VISIBLE);
                myHolder.wine_year_pad.setVisibility(View.VISIBLE);
                if (!year.equalsIgnoreCase("NV")) {
                    myHolder.cellarYeartTextView.setText(String.format(context.getString(R.string.wine_year), year));
                    myHolder.cellarRegiontTextView.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_year));
                } else {
                    myHolder.cellarYeartTextView.setText("");
                    myHolder.wine_year_pad.setVisibility(View.GONE);
                    myHolder.cellarRegiontTextView.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
                }
            } else {
                myHolder.cellarYeartTextView.setText("");
                myHolder.wine_year_pad.setVisibility(View.GONE);
            }
            //判断评论是否显示
            myHolder.cellar_marke_img.setVisibility(View.GONE);
            // The icon is hidden first so a recycled row resets; it is shown only when the remark
            // count is non-blank and not "0".
            if (!StringUtils.isBlank(cellarBean.getRemarkCount()) && !cellarBean.getRemarkCount().equals("0")) {
                myHolder.cellar_marke_img.setVisibility(View.VISIBLE);
            }
            // The base holder's buy and detail buttons are set up by CellarCollectAdapter's shared
            // helper, which also receives the sub-module name.
            CellarCollectAdapter.setBuyBtnClickable(context, mSubModuleName, myHolder, cellarBean);

        } else if (holder instanceof OtherUserSearchHistoryListAdapter.ErrHolder) {

            // The error row shows the description passed with setData.
            OtherUserSearchHistoryListAdapter.ErrHolder myHolder = (OtherUserSearchHistoryListAdapter.ErrHolder) holder;
            myHolder.initTips(mDescription);

        }

    }

    /**
     * 按钮点击事件
     */
    private void setBuyBtnClickable(final ViewHolder myHolder, final CellarBean cellarBean) {
        // Starts the button gray with a shake on tap, then the first matching case wins. A
        // platform id accepted by BaiChuanUtils opens that product. Otherwise a non-blank
        // product_url opens in the in-app browser. Otherwise a recommendation URL shows a
        // similar-wines button that opens it. Otherwise buy status 9 shows contact-seller, which
        // opens the price list for the wine's id, sign and year. With no match the button stays
        // gray and the bottom bar keeps its visibility.
        final SearchResultBaseBean.LowPriceBuyBean lowPriceBuyBean = cellarBean.getLowPriceBuy();
        myHolder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.gray));
        myHolder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);//加载动画资源文件
                myHolder.tv_btn_buy.startAnimation(shake); //给组件播放动画效果
            }
        });
        // The getLowPriceBuy null check comes first in both of the first two conditions, so
        // lowPriceBuyBean is only read when it exists.
        if (cellarBean.getLowPriceBuy() != null && BaiChuanUtils.checkPlatformId(lowPriceBuyBean.getThird_platformId())) {
            myHolder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            myHolder.tv_btn_buy.setText("购买");
            Drawable similar = context.getResources().getDrawable(R.drawable.icon_car_car);
            // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized to
            // its minimum size before being placed left of the text.
            similar.setBounds(0, 0, similar.getMinimumWidth(), similar.getMinimumHeight());
            myHolder.tv_btn_buy.setCompoundDrawables(similar, null, null, null);
            myHolder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            myHolder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaiChuanUtils.openProduct(context, lowPriceBuyBean.getThird_productId());
                }
            });
        } else if (cellarBean.getLowPriceBuy() != null && !StringUtils.isBlank(lowPriceBuyBean.getProduct_url())) {
            final String product_url = lowPriceBuyBean.getProduct_url();
            myHolder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            myHolder.tv_btn_buy.setText("购买");
            Drawable similar = context.getResources().getDrawable(R.drawable.icon_car_car);
            similar.setBounds(0, 0, similar.getMinimumWidth(), similar.getMinimumHeight());
            myHolder.tv_btn_buy.setCompoundDrawables(similar, null, null, null);
            myHolder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            myHolder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openInnerBrowser(context, product_url);
                }
            });
        } else if (!TextUtils.isEmpty(cellarBean.getRecommUrl())) {
            final String product_url = cellarBean.getRecommUrl();
            myHolder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            myHolder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            myHolder.tv_btn_buy.setText("相似的酒");
            Drawable similar = context.getResources().getDrawable(R.drawable.icon_similiar);
            similar.setBounds(0, 0, similar.getMinimumWidth(), similar.getMinimumHeight());
            myHolder.tv_btn_buy.setCompoundDrawables(similar, null, null, null);
            myHolder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openInnerBrowser(context, product_url);
                }
            });
        } else if ("9".equals(cellarBean.getBuyStatus())) {
            myHolder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            myHolder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            myHolder.tv_btn_buy.setText("联系商家");
            Drawable similar = context.getResources().getDrawable(R.drawable.icon);
            similar.setBounds(0, 0, similar.getMinimumWidth(), similar.getMinimumHeight());
            myHolder.tv_btn_buy.setCompoundDrawables(similar, null, null, null);
            myHolder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = WinePriceListActivity.creatIntent(context, cellarBean.getWine_id(), cellarBean.getSign(), cellarBean.getYear());
                    context.startActivity(intent);
                }
            });
        }


    }


    /**
     * Sorts the beans newest first by comparing create_time strings in reverse, which follows date
     * order for yyyy-MM-dd text. It then rebuilds isShowTimeVector from the sorted order. Because
     * each showTime is recorded once, the stored index is the first row of its group.
     */
    public void setCellarCollectDataChanged() {
        if (!ListUtils.isEmpty(myCellarBeans)) {
            Collections.sort(myCellarBeans, new Comparator<CellarBean>() {
                @Override
                public int compare(CellarBean lhs, CellarBean rhs) {
                    return rhs.getCreate_time().compareTo(lhs.getCreate_time());
                }
            });
            isShowTimeVector.clear();
            for (int i = 0; i < myCellarBeans.size(); i++) {
                String tempData = myCellarBeans.get(i).getShowTime();
                if (!isShowTimeVector.contains(tempData)) {
                    isShowTimeVector.add(tempData);
                    isShowTimeVector.add("" + i);
                }
            }

        } else {
            // An empty list is replaced by a new one, which detaches the adapter from the list the
            // caller passed.
            myCellarBeans = new ArrayList<CellarBean>();
        }

    }

    /**
     * 获取共有多少条数据
     */
    @Override
    public int getItemCount() {
        // The sort and heading rebuild run on every count query, so positions bound afterwards
        // index the freshly sorted list.
        setCellarCollectDataChanged();
        // Under status 10002 there is exactly one row, the error tip, whatever the list holds.
        if (10002 == mStatus) {
            return 1;//提示内容
        }
        return ListUtils.getSize(myCellarBeans);
    }

    @Override
    public int getItemViewType(int position) {
        // Agrees with getItemCount: under status 10002 the single row is the error tip.
        if (10002 == mStatus) {
            return ERR_TIP;//提示错误
        }
        return ITEM_DATA;
    }


    /**
     * Card holder. ButterKnife fills the annotated fields, and the constructor fills the base
     * holder's three button views by ID.
     */
    static class ViewHolder extends CellarCollectAdapter.BtnLayoutHolder {
        @Bind(R.id.cellar_img)
        ImageView cellarImgImageView;
        @Bind(R.id.cellar_name)
        TextView cellarNametTextView;
        @Bind(R.id.cellar_name_en)
        TextView cellarNameEnTextView;
        @Bind(R.id.cellar_country)
        TextView cellarCountryTextView;
        @Bind(R.id.cellar_region)
        TextView cellarRegiontTextView;
        @Bind(R.id.cellar_year)
        TextView cellarYeartTextView;
        @Bind(R.id.wine_year_pad)
        TextView wine_year_pad;
        View vRoot;
        View mItemView;
        @Bind(R.id.cellar_find_flag_new)
        ImageView cellarFindFlagNewImageView;
        @Bind(R.id.cellar_find_flag)
        ImageView cellarFindFlag;
        @Bind(R.id.cellar_time)
        TextView cellarCreateTime;
        @Bind(R.id.cellar_marke_img)
        ImageView cellar_marke_img;
        @Bind(R.id.cellar_share)
        ImageView cellarShare;
        @Bind(R.id.cellar_like_pic)
        ImageView cellarLikePic;
        @Bind(R.id.cellar_like_text)
        TextView cellarLikeText;
        @Bind(R.id.cellar_zan)
        LinearLayout cellarZan;
        @Bind(R.id.ll_label_layout)
        LinearLayout mLlLabelLayout;
        @Bind(R.id.my_cellar_mm)
        TextView my_cellar_mm;
        @Bind(R.id.iv_square_msg_country_flag)
        ImageView iv_square_msg_country_flag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tv_btn_detail = (TextView) view.findViewById(R.id.tv_btn_detail);
            tv_btn_buy = (TextView) view.findViewById(R.id.tv_btn_buy);
            ll_bottom_btn_layout = (LinearLayout) view.findViewById(R.id.ll_bottom_btn_layout);
            // vRoot and mItemView both refer to the whole item view; the row click in
            // onBindViewHolder is set on vRoot.
            vRoot = view;
            mItemView = view;
        }
    }

    /**
     * startActivity格式封装
     */
    private void startWineDetailActivity(CellarBean cellarBean) {
        // Opens wine detail with a WineSimpleDataBean built from the bean and its label image. It
        // also passes a log record with the adapter's module and sub-module names, the view-detail
        // event, and the wine id and year read back from that simple bean.
        final String img_url = cellarBean.getWlable_img();
        WineSimpleDataBean wineData = new WineSimpleDataBean(cellarBean, img_url, true);
        NorderioLoggerBean logObj = new NorderioLoggerBean();
        logObj.setModule(mModuleName);
        logObj.setSub_module(mSubModuleName);
        logObj.setOp_event("查看商品详情");
        logObj.setWine_id(wineData.getWine_id());
        logObj.setYear(wineData.getYear());
        WineDetailActivity.openWineDetaiBySimpleData(context, wineData, logObj);
    }

    /**
     * Bare holder for the header layout inflated in onCreateViewHolder.
     */
    private static class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {
        public RecyclerHeaderViewHolder(View headView) {
            super(headView);
        }
    }

}
