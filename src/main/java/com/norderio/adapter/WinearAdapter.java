/*
 * Binds search-result wine entries into adapter_search_result_item rows and can let the user mark
 * one row as the wine they searched for. For each row, getView fills in the names, origin, country
 * flag, year, buy-status icon and highlight labels, and draws a radio icon that is checked only at
 * selectedPosition. Confirming the dialog behind that icon does three things: it stores the
 * position, redraws the selection in every holder created so far, and sends the search id and wine
 * id to NorderioApi.searchResultSort. A successful request posts ON_RESET_SEARCH_RESULT on
 * EventBus, carrying the wine id. The icon appears only on rows bound after setShowBtnAndSearchId
 * turns it on.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norderio.activity.MyNorderioWebActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.IconFontCheckBox;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WinearAdapter extends BaseAdapter {

    /**
     * Only handed to AppUtil.setListViewAnimation, together with the position and row, on every
     * bind.
     */
    private ArrayList<Integer> list = new ArrayList<Integer>();
    private List<SearchResultBaseBean> similar;
    private String domainUrl;
    private Activity context;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Read on every bind, so rows already on screen change only after a rebind.
     */
    private boolean mShouldShowSetAsFirstBtn;
    /**
     * Gets one entry per inflated row and is never trimmed, so it holds every holder this adapter
     * has created. The confirm handler walks it to reset all rows at once, including rows that are
     * not rebound.
     */
    private ArrayList<ViewHolder> mHolderArrayList = new ArrayList<>();
    /**
     * -1 means no row is chosen. The value changes only in the confirm handler and is compared
     * with the position on every bind.
     */
    private int selectedPosition = -1;
    /**
     * Sent with the chosen wine id when the dialog is confirmed. If no search id was set, it goes
     * out as null.
     */
    private String mSearchId;

    public String getSearchId() {
        return mSearchId;
    }

    public void setSearchId(String searchId) {
        mSearchId = searchId;
    }


    public List<SearchResultBaseBean> getSimilar() {
        return similar;
    }

    /**
     * Swaps the list reference without notifying the list view, so a caller needs
     * notifyDataSetChanged for the rows to change. selectedPosition is kept and now points at the
     * same index in the new list.
     */
    public void setSimilar(List<SearchResultBaseBean> similar) {
        this.similar = similar;
    }

    public WinearAdapter(Activity context, List<SearchResultBaseBean> similar, ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.similar = similar;
        this.options = options;
        this.imageLoader = imageLoader;
        domainUrl = SysConfig.getDomainUrl();
    }

    public boolean isShouldShowSetAsFirstBtn() {
        return mShouldShowSetAsFirstBtn;
    }

    /**
     * Sets both values together. Rows already bound keep their icon state until the next rebind.
     */
    public void setShowBtnAndSearchId(boolean shouldShowSetAsFirstBtn, String searchId) {
        mShouldShowSetAsFirstBtn = shouldShowSetAsFirstBtn;
        mSearchId = searchId;
    }

    /**
     * Changes the held list in place, so that list must support addAll. The list view is then told
     * to rebind its visible rows.
     */
    public void addListItem(List<SearchResultBaseBean> similar) {
        this.similar.addAll(similar);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return similar.size();
    }

    @Override
    public Object getItem(int arg0) {
        return similar.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Only a fresh row is inflated, looked up and added to mHolderArrayList. A reused row
            // gets its holder back from the tag.
            convertView = View.inflate(context, R.layout.adapter_search_result_item, null);
            holder = new ViewHolder();
            holder.search_results_list_img = (ImageView) convertView.findViewById(R.id.search_results_list_img);
            holder.search_results_list_image = (ImageView) convertView.findViewById(R.id.search_results_list_image);
            holder.search_results_list_name_ch = (TextView) convertView.findViewById(R.id.search_results_list_name_ch);
            holder.search_results_list_name_en = (TextView) convertView.findViewById(R.id.search_results_list_name_en);
            holder.search_results_list_country = (TextView) convertView.findViewById(R.id.search_results_list_country);
            holder.iv_winery_country_flag = (ImageView) convertView.findViewById(R.id.iv_winery_country_flag);
            holder.rb_btn_set_as_right = (IconFontCheckBox) convertView.findViewById(R.id.rb_btn_set_as_right);
            // push the radio button down a little
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rb_btn_set_as_right.getLayoutParams();
            // 4 dp is converted to pixels. This runs once per inflated row, because a recycled row
            // keeps its layout params.
            lp.topMargin = AppUtil.dip2px(context, 4 );
            holder.rb_btn_set_as_right.setLayoutParams(lp);
            holder.search_results_list_region = (TextView) convertView.findViewById(R.id.search_results_list_region);
            holder.search_results_list_year = (TextView) convertView.findViewById(R.id.search_results_list_year);
            holder.search_results_list_relative = (LinearLayout) convertView.findViewById(R.id.search_results_list_relative);
            holder.ll_label_layout = (LinearLayout) convertView.findViewById(R.id.ll_label_layout);
            holder.wine_year_pad = (TextView) convertView.findViewById(R.id.wine_year_pad);
            mHolderArrayList.add(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchResultBaseBean similarBean = similar.get(position);
        final ViewHolder holder2 = holder;
        // Loads the small image into the row, while a tap opens the gallery with the label image.
        // On completion the bitmap is also set on the holder's view.
        imageLoader.displayImage(similarBean.getSmall_img(), holder.search_results_list_img, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                holder2.search_results_list_img.setImageBitmap(arg2);
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }
        });

        holder.search_results_list_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openGalleryActivkty(context, similarBean.getWlable_img());
            }
        });
        // Set again on every bind, so recycled rows all share the same background.
        holder.search_results_list_relative.setBackgroundResource(R.drawable.bg_similar);
        if (StringUtils.isBlank(similarBean.getWine_name())) {
            holder.search_results_list_name_ch.setText(similarBean.getWine_name_en());
            holder.search_results_list_name_en.setText("");
        } else {
            holder.search_results_list_name_ch.setText(similarBean.getWine_name());
            holder.search_results_list_name_en.setText(similarBean.getWine_name_en());
        }
        // Unlike in the cellar list, the country view is never hidden here: a blank country just
        // sets that blank text. The ">" is added only when both country and region are present, as
        // in "France>".
        if (!StringUtils.isBlank(similarBean.getCountry()) && !StringUtils.isBlank(similarBean.getRegion())) {
            holder.search_results_list_country.setText(similarBean.getCountry() + ">");
        } else {
            holder.search_results_list_country.setText(similarBean.getCountry());
        }
        // The flag URL is looked up by country name. Only a valid URL shows the flag view and
        // loads it with Glide. Otherwise the view is hidden, so a recycled row does not keep an
        // old flag.
        String nationFlagUrlByNameCn = SysConfig.getNationFlagUrlByNameCn(similarBean.getCountry());
        if (StringUtils.isValidUrl(nationFlagUrlByNameCn)) {
            holder.iv_winery_country_flag.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(nationFlagUrlByNameCn)
                    .into(holder.iv_winery_country_flag);
        } else {
            holder.iv_winery_country_flag.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(similarBean.getRegion())) {
            if (!StringUtils.isBlank(similarBean.getSub_region())) {
                holder.search_results_list_region.setText(similarBean.getRegion() + ">" + similarBean.getSub_region());
            } else {
                holder.search_results_list_region.setText(similarBean.getRegion());
            }
        } else {
            // Empty text is used here instead of hiding the view, which keeps the region view in
            // place.
            holder.search_results_list_region.setText("");
        }
        String year = similarBean.getYear();
        // An empty year or "NV" clears the year and hides the pad. Any other value is shown as it
        // stands, without the format string the cellar list uses, and the pad is shown. Both
        // branches set the pad and the region's max width because rows are recycled.
        if (StringUtils.isEmpty(year) || year.equalsIgnoreCase("NV")) {
            holder.search_results_list_year.setText("");
            holder.wine_year_pad.setVisibility(View.GONE);
            holder.search_results_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
        } else {
            holder.search_results_list_year.setText(year);
            holder.wine_year_pad.setVisibility(View.VISIBLE);
            holder.search_results_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_year));
        }
        AppUtil.setListViewAnimation(position, convertView, list);
        // The icon is hidden first, so only "1" or "9" shows it. The blank check keeps a null
        // value out of the string switch, which would call hashCode on it.
        holder.search_results_list_image.setVisibility(View.GONE);
        String buyStatus = similarBean.getBuyStatus();
        if (!StringUtils.isBlank(buyStatus)) {
            switch (buyStatus) {
                case "1":
                    holder.search_results_list_image.setVisibility(View.VISIBLE);
                    holder.search_results_list_image.setImageResource(R.drawable.detail_shopping_icon);
                    break;
                case "9":
                    holder.search_results_list_image.setVisibility(View.VISIBLE);
                    holder.search_results_list_image.setImageResource(R.drawable.seller_icon);
                    break;

                default:
                    break;
            }
        }


        // Check state, icon text and color are all restored from selectedPosition on each bind,
        // since a recycled row may still carry the look of the selected row.
        if (selectedPosition == position) {
            holder.rb_btn_set_as_right.setChecked(true);
            holder.rb_btn_set_as_right.setText(context.getString(R.string.iconfont_radio_btn_cheked));
            holder.rb_btn_set_as_right.setTextColor(Color.parseColor("#FC5151"));
        } else {
            holder.rb_btn_set_as_right.setChecked(false);
            holder.rb_btn_set_as_right.setText(context.getString(R.string.iconfont_radio_btn));
            holder.rb_btn_set_as_right.setTextColor(Color.parseColor("#636363"));
        }
        // With the flag off, nothing here changes the icon's visibility or listener, so the row
        // keeps what the layout or an earlier bind gave it.
        if (mShouldShowSetAsFirstBtn) {
            holder.rb_btn_set_as_right.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so it captures this row's position, holder
            // and item.
            holder.rb_btn_set_as_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    //show a dialog here
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("确定标记为您搜索的正确酒款？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling rebinds the rows, which puts this row back to the look
                            // of the current selection.
                            notifyDataSetChanged();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The static refresh flag and selectedPosition are both set before the
                            // request. A failed request only logs, so the row stays marked either
                            // way.
                            MyNorderioWebActivity.SHOULDDOREFRESH = true;
                            holder2.rb_btn_set_as_right.setChecked(true);
                            selectedPosition = position;
                            final String wine_id = similarBean.getWine_id();
                            // The callback, search id, chosen wine id and null are passed. On
                            // success, the wine id is stored as the push content of the shared
                            // ON_RESET_SEARCH_RESULT event before that event is posted.
                            NorderioApi.searchResultSort(new SimpleCallback() {
                                        @Override
                                        public void onFailure(HttpException error, String msg, int errorCode, Object obj, String detailErrorCode, String detailMessage) {
                                            AppLogger.e("onFailure:" + msg);
                                        }

                                        @Override
                                        public void onSuccess(Object obj, int count, Object extras) {
                                            AppMessageEvent.ON_RESET_SEARCH_RESULT.setPushContent(wine_id);
                                            EventBus.getDefault().post(AppMessageEvent.ON_RESET_SEARCH_RESULT);
                                        }
                                    }
                                    , mSearchId, wine_id, null);

                            // Every holder created so far is reset, including this row's, so the
                            // text and color set after the loop are what mark this row. Its
                            // checked state is reset too, and comes back from selectedPosition on
                            // its next bind.
                            for (ViewHolder holderItem : mHolderArrayList) {
                                holderItem.rb_btn_set_as_right.setChecked(false);
                                holderItem.rb_btn_set_as_right.setText(context.getString(R.string.iconfont_radio_btn));
                                holderItem.rb_btn_set_as_right.setTextColor(Color.parseColor("#636363"));
                            }
                            holder2.rb_btn_set_as_right.setText(context.getString(R.string.iconfont_radio_btn_cheked));
                            holder2.rb_btn_set_as_right.setTextColor(Color.parseColor("#FC5151"));
                        }
                    });
                    builder.create().show();
                }
            });
        }
        // Old label views are removed before MyNorderioWebAdapter.initLabel adds this item's
        // highlight labels, so a recycled row does not pile up labels.
        holder.ll_label_layout.removeAllViews();
        ArrayList<ArrayList<String>> labelState = similarBean.getHighLightLabel();
        MyNorderioWebAdapter.initLabel(holder.ll_label_layout,
                labelState,
                context);
        return convertView;
    }

    /**
     * An inner class, so each holder keeps a reference to this adapter. The holders are shared
     * through mHolderArrayList and through each row's tag.
     */
    class ViewHolder {
        public LinearLayout search_results_list_relative;
        public LinearLayout ll_label_layout;
        public ImageView search_results_list_backg;
        public ImageView search_results_list_img;
        public ImageView search_results_list_image;
        public ImageView iv_winery_country_flag;
        public IconFontCheckBox rb_btn_set_as_right;
        public TextView search_results_list_name_ch;
        public TextView search_results_list_name_en;
        public TextView search_results_list_country;
        public TextView search_results_list_region;
        public TextView search_results_list_year;
        public TextView wine_year_pad;

    }
}
