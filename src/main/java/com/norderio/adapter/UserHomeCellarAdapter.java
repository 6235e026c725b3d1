/*
 * Fills a RecyclerView list of cellar wine cards from a shared list of CellarBean objects and
 * routes taps on a card to other screens or back to the host. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder copies a bean's like count, flags, names, region, year, date, image
 * and icons into the holder while wiring the like, share and image clicks. The like click toggles
 * the state stored in the local cellar database and, when the host is CellarCollectActivity, also
 * sends the new state through NorderioApi. The static holder opens the add-cellar screen or the
 * wine detail screen on a row click, reading the same static list and context. setData must be
 * called before the list is shown, and the two must not diverge while rows are bound.
 */
package com.norderio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.AddWineCellarActivity;
import com.norderio.activity.CellarCollectActivity;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailActivity;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.IAdapterBack;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class UserHomeCellarAdapter extends RecyclerView.Adapter<UserHomeCellarAdapter.ViewHolder> {
    /**
     * Static, so every adapter instance and the static ViewHolder share one list; setData on any
     * instance replaces it for all of them.
     */
    public static List<? extends CellarBean> myCellarBeans = new ArrayList<>();
    /**
     * Holds row positions as strings; a row shows its time header only when "" + position is
     * present here, e.g. "3" for position 3.
     */
    public Vector<String> isShowTimeVector;

    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private ArrayList<Integer> list = new ArrayList<>();
    /**
     * Static and overwritten by each constructor call; the holder's click handlers start
     * activities with whichever context was set last.
     */
    private static Context context;
    private IAdapterBack collectActivity;
    private LayoutInflater inflater;




    /**
     * Takes its context from the host callback, so the inflater and resource lookups belong to
     * that host.
     */
    public UserHomeCellarAdapter(IAdapterBack collectActivity,
                                 ImageLoader mImageLoader,
                                 DisplayImageOptions options) {
        context = collectActivity.getTheContext();
        this.collectActivity = collectActivity;
        inflater = LayoutInflater.from(context);
        this.imageLoader = mImageLoader;
        this.options = options;
        isShowTimeVector = new Vector<>();
    }


    /**
     * Replaces the reference only and does not notify the RecyclerView; the caller has to trigger
     * a refresh after this.
     */
    public void setData(List<? extends CellarBean> itemCellarBean) {
        myCellarBeans = itemCellarBean;
    }


    @Override
    public UserHomeCellarAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.adapter_cellar_collect_list_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final UserHomeCellarAdapter.ViewHolder holder, int i) {
        // The index comes straight from RecyclerView, so the list must still hold at least
        // getItemCount items when a row is bound.
        final CellarBean cellarBean = myCellarBeans.get(i);

        holder.cellarLikeText.setText(cellarBean.getZan_count());

        // A state of 1 picks the liked drawable and any other number the unliked one; a null state
        // leaves the icon as it is.
        if (cellarBean.getZan_state() != null) {
            Drawable drawable = context.getResources().getDrawable(Integer.valueOf(cellarBean.getZan_state()) == 1 ? R.drawable.bg_wine_detail_like : R.drawable.bg_wine_detail_unlike);
            holder.cellarLikePic.setImageDrawable(drawable);
        }
        /**
         * cellar wine flag处理
         */
        if (Integer.valueOf(cellarBean.getFind_flag()) != 0) {
            // The like control is wired and shown only for a non-zero find_flag; a flag of 0 hides
            // both the like and the share controls.
            holder.cellarZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = NordeRioApplication.getInstance().getAccountBean().getUserId();
                    CellarBean cellar = MyCellarDBTask.getMyCellarByWineId(cellarBean.getWine_id(), userId);
                    if (cellar != null) {
                        String cellarWineZanStatus = cellar.getZan_state();
                        // Toggles using the stored record: state "1" with count "5" becomes state
                        // "0" with count "4", and state "0" with count "5" becomes "1" with "6",
                        // before the record is saved back.
                        cellar.setZan_count((cellarWineZanStatus.equals("1") ? String.valueOf(Integer.valueOf(cellar.getZan_count()) - 1)
                                : String.valueOf(Integer.valueOf(cellar.getZan_count()) + 1)));

                        cellar.setZan_state((cellarWineZanStatus.equals("1") ? "0" : "1"));
                        MyCellarDBTask.addOrUpdateMyCellar(cellar, userId);


                        // Chooses the icon from the old status, so an old "0" means the tap just
                        // liked the wine and shows the liked drawable.
                        Drawable drawable = context.getResources().getDrawable(cellarWineZanStatus.equals("0") ? R.drawable.bg_wine_detail_like : R.drawable.bg_wine_detail_unlike);
                        holder.cellarLikePic.setImageDrawable(drawable);
                        holder.cellarLikeText.setText(cellar.getZan_count());
                    }
                    if (collectActivity instanceof CellarCollectActivity) {

                        // Computed from the in-memory bean and not from the database record;
                        // writing it back to the bean lets the next tap send the opposite state.
                        String newZanState = "1".equals(cellarBean.getZan_state()) ? "0" : "1";
                        NorderioApi.setWineLikeStatus((CellarCollectActivity) collectActivity, cellarBean.getWine_id(), cellarBean.getSign(), newZanState);
                        cellarBean.setZan_state(newZanState);
                    }

                }
            });

            holder.cellarZan.setVisibility(View.VISIBLE);
            holder.cellarShare.setVisibility(View.VISIBLE);
        } else {
            holder.cellarZan.setVisibility(View.GONE);
            holder.cellarShare.setVisibility(View.GONE);

        }


        // Needs both the position flag and a non-null showTime; otherwise the header is hidden so
        // a recycled row does not keep a stale header.
        if (isShowTimeVector.contains("" + i)
                && cellarBean.getShowTime() != null) {

            // The current count is formatted into showtime_count2, that result into
            // showtime_count, and the whole text is appended to showTime and rendered as HTML.
            String countStr2 = String.format(
                    AppUtil.getRString(R.string.showtime_count2),
                    cellarBean.getCurtimeCount());
            String countStr = String.format(
                    AppUtil.getRString(R.string.showtime_count), countStr2);
            holder.my_cellar_mm.setText(Html.fromHtml(cellarBean.getShowTime()
                    + countStr));
            holder.my_cellar_mm.setVisibility(View.VISIBLE);
        } else {
            holder.my_cellar_mm.setVisibility(View.GONE);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // parse reads only the leading yyyy-MM-dd part, so re-formatting drops any time of
            // day; if it fails, the text view keeps whatever it showed before.
            String watch_time = sdf.format(sdf.parse(cellarBean.getCreate_time()));

            holder.cellarCreateTime.setText(watch_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.cellarShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing is left to the host, which receives the bean of this row.
                collectActivity.setAdapterBackCellarBean(cellarBean);
            }
        });
        // The completion listener sets the loaded bitmap on the holder's own image view.
        imageLoader.displayImage(cellarBean.getSmall_img(), holder.cellarImgImageView, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.cellarImgImageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }

        );
        holder.cellarImgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery with the bean's getWlable_img value, not with the small image
                // shown in the row.
                AppUtil.openGalleryActivkty(context, cellarBean.getWlable_img());
            }
        });

        // A blank name moves the English name into the main line and clears the second line, so
        // the same name is never shown twice.
        if (StringUtils.isBlank(cellarBean.getName())) {
            holder.cellarNametTextView.setText(cellarBean.getName_en());
            holder.cellarNameEnTextView.setText("");
        } else {
            holder.cellarNametTextView.setText(cellarBean.getName());
            holder.cellarNameEnTextView.setText(cellarBean.getName_en());
        }
        holder.cellarCountryTextView.setText(cellarBean.getCountry());
        // A non-blank region gives ">region" or ">region>sub_region"; a blank region clears the
        // text.
        if (!StringUtils.isBlank(cellarBean.getRegion())) {
            if (StringUtils.isBlank(cellarBean.getSub_region()))
                holder.cellarRegiontTextView.setText(">" + cellarBean.getRegion());
            else
                holder.cellarRegiontTextView.setText(">" + cellarBean.getRegion()
                        + ">" + cellarBean.getSub_region());
        } else {
            holder.cellarRegiontTextView.setText("");
        }

//        set year, 当NV时，不显示年份
        String year = cellarBean.getYear();

        // An empty year hides both the year and its padding view and leaves the region's max width
        // as set before.
        if (!StringUtils.isEmpty(cellarBean.getYear())) {
            holder.cellarYeartTextView.setVisibility(View.VISIBLE);
            holder.wine_year_pad.setVisibility(View.VISIBLE);

            // "NV" matches in any case; it clears the year and gives the region the wider
            // list_card_notyear limit, while a real year narrows it to list_card_year.
            if (!year.equalsIgnoreCase("NV")) {
                holder.cellarYeartTextView.setText(String.format(context.getString(R.string.wine_year), year));
                holder.cellarRegiontTextView.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_year));
            } else {
                holder.cellarYeartTextView.setText("");
                holder.wine_year_pad.setVisibility(View.GONE);
                holder.cellarRegiontTextView.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
            }


        } else {
            holder.cellarYeartTextView.setText("");
            holder.wine_year_pad.setVisibility(View.GONE);
        }

        String buyStatus = cellarBean.getBuyStatus();
        if (!StringUtils.isBlank(buyStatus)) {

            // "1" shows the shopping icon and "9" the seller icon; any other value, or a blank
            // one, leaves this image view as it was.
            switch (buyStatus) {

                case "1":
                    holder.cellarFindFlagNewImageView.setVisibility(View.VISIBLE);
                    holder.cellarFindFlagNewImageView.setImageResource(R.drawable.detail_shopping_icon);
                    break;
                case "9":
                    holder.cellarFindFlagNewImageView.setVisibility(View.VISIBLE);
                    holder.cellarFindFlagNewImageView.setImageResource(R.drawable.seller_icon);
                    break;

                default:
                    break;
            }
        }
        // 根据后台返回的 remarkCount 显示图标

        holder.cellar_marke_img.setVisibility(View.GONE);
        // The icon is hidden first, so only a count that is not blank and not "0" shows it.
        if (!StringUtils.isBlank(cellarBean.getRemarkCount())
                && !cellarBean.getRemarkCount().equals("0")) {
            holder.cellar_marke_img.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) makes the list show no rows.
        return myCellarBeans == null ? 0 : myCellarBeans.size();
    }

    /**
     * Static, so it reaches the list and context only through the adapter's static fields; its
     * view fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_cellar_mm)
        TextView my_cellar_mm;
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
        @Bind(R.id.wine_year_pad)
        TextView wine_year_pad;
        @Bind(R.id.cellar_year)
        TextView cellarYeartTextView;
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

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // One listener per holder; the bean is looked up again on each click, so a recycled
            // holder always acts on its current row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    //                    在此跳转到wines详情页或cellar编辑页
                    CellarBean wsd = null;
                    // NO_POSITION comes back while the row is being removed or waiting for a
                    // layout, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    wsd = myCellarBeans.get(position);
                    // A find_flag of 0 selects the user domain URL, any other value the general
                    // domain URL; only flag 0 uses it below.
                    int findFlag = Integer.valueOf(wsd.getFind_flag());
                    String url = findFlag == 0 ?
                            SysConfig.getDomainUserUrl() :
                            SysConfig.getDomainUrl();

                    switch (findFlag) {

                        case 0: //    /user /123 /wine/1/1/1.jpg
                            AccountBean account = NordeRioApplication.getInstance()
                                    .getAccountBean();
                            // The image URL is the domain + user id + "/wine/" + cellar wine id +
                            // file separator + cellar sign + "/1.jpg", passed with the id, the
                            // sign and iscollect=true.
                            intent.setClass(
                                    context,
                                    AddWineCellarActivity.class)
                                    .putExtra(
                                            "image_url",
                                            url
                                                    + account.getUserId()
                                                    + "/wine/"
                                                    + wsd.getCellar_wineid()
                                                    + File.separator
                                                    + wsd.getCellar_sign()
                                                    + "/1.jpg")
                                    .putExtra(
                                            "cellar_wineid",
                                            wsd.getCellar_wineid())
                                    .putExtra(
                                            "cellar_sign",
                                            wsd.getCellar_sign())
                                    .putExtra("iscollect", true);

                            context.startActivity(intent);
                            return;
                        // Flags 1 and 2 both open the wine detail screen; any other value does
                        // nothing.
                        case 1: // 可直接跳转到wine详情页
                        case 2:
                            String checked = wsd.getRead_check();
                            startWineDetailActivity(wsd);
                            return;
                        default:
                            break;
                    }
                }
            });

        }




        /**
         * Wraps the bean and its label image in a WineSimpleDataBean, lets WineDetailActivity fill
         * in the intent, then starts it with the shared static context.
         */
        private void startWineDetailActivity(CellarBean wsd) {
            Intent intent = new Intent();
            String str = wsd.getWlable_img();
            WineSimpleDataBean item = new WineSimpleDataBean(wsd, str, true);
            WineDetailActivity.setIntentClass(context, intent, item);
            context.startActivity(intent);

        }
    }
}
