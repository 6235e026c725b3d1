/*
 * Binds and releases the views of one cellar list row for ButterKnife. bind looks up each row view
 * by resource ID in source and stores it on the matching CellarRecycleViewAdapter.ViewHolder
 * field, and unbind sets those same fields back to null. Both methods call the parent binder
 * first, so the base holder's views are handled before this row's own. ButterKnife.bind in the
 * holder's constructor finds this class by its name, so its field names and IDs must match the
 * @Bind annotations there.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

/**
 * Generic over the holder type so that a subclass holder can reuse it; extending the base holder's
 * binder mirrors ViewHolder extending CellarCollectAdapter.BtnLayoutHolder.
 */
public class CellarRecycleViewAdapter$ViewHolder$$ViewBinder<T extends CellarRecycleViewAdapter.ViewHolder> extends CellarCollectAdapter$BtnLayoutHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,final T target, Object source) {
        // findRequiredView raises an error naming the field from the description string when the
        // ID is not found in source, and castView does the same when the view has another type. A
        // layout missing any of these eighteen views therefore fails at binding instead of leaving
        // a null field.
        super.bind(finder, target, source);
        target.my_cellar_mm = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.my_cellar_mm,"field 'my_cellar_mm'"),R.id.my_cellar_mm,"field 'my_cellar_mm'");
        // Resource IDs and field names often differ (cellar_img goes to cellarImgImageView,
        // cellar_time to cellarCreateTime), so take each pair from the @Bind annotation on the
        // holder, not from a naming pattern.
        target.cellarImgImageView = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.cellar_img, "field 'cellarImgImageView'"),R.id.cellar_img,"field 'cellarImgImageView'");
        target.cellarNametTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_name, "field 'cellarNametTextView'"), R.id.cellar_name, "field 'cellarNametTextView'");
        target.cellarNameEnTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_name_en, "field 'cellarNameEnTextView'"), R.id.cellar_name_en, "field 'cellarNameEnTextView'");
        target.cellarCountryTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_country, "field 'cellarCountryTextView'"),R.id.cellar_country,"field 'cellarCountryTextView'");
        target.cellarRegiontTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_region, "field 'cellarRegiontTextView'"), R.id.cellar_region, "field 'cellarRegiontTextView'");
        target.wine_year_pad = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.wine_year_pad, "field 'wine_year_pad'"), R.id.wine_year_pad, "field 'wine_year_pad'");
        target.cellarYeartTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_year, "field 'cellarYeartTextView'"), R.id.cellar_year, "field 'cellarYeartTextView'");
        target.cellarFindFlagNewImageView = (ImageView)finder.castView((View)finder.findRequiredView(source,R.id.cellar_find_flag_new,"field 'cellarFindFlagNewImageView'"), R.id.cellar_find_flag_new, "field 'cellarFindFlagNewImageView'");
        target.cellarFindFlag = (ImageView)finder.castView((View)finder.findRequiredView(source,R.id.cellar_find_flag,"field 'cellarFindFlag'"),R.id.cellar_find_flag,"field 'cellarFindFlag'");
        target.cellarCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_time, "field 'cellarCreateTime'"), R.id.cellar_time, "field 'cellarCreateTime'");
        target.cellar_marke_img = (ImageView)finder.castView((View)finder.findRequiredView(source,R.id.cellar_marke_img,"field 'cellar_marke_img'"),R.id.cellar_marke_img,"field 'cellar_marke_img'");
        target.cellarShare = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_share, "field 'cellarShare'"), R.id.cellar_share, "field 'cellarShare'");
        target.cellarLikePic = (ImageView)finder.castView((View)finder.findRequiredView(source,R.id.cellar_like_pic,"field 'cellarLikePic'"),R.id.cellar_like_pic,"field 'cellarLikePic'");
        target.iv_square_msg_country_flag = (ImageView)finder.castView((View)finder.findRequiredView(source,R.id.iv_square_msg_country_flag,"field 'iv_square_msg_country_flag'"),R.id.iv_square_msg_country_flag,"field 'iv_square_msg_country_flag'");
        target.cellarLikeText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cellar_like_text, "field 'cellarLikeText'"), R.id.cellar_like_text, "field 'cellarLikeText'");
        target.cellarZan = (LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.cellar_zan,"field 'cellarZan'"),R.id.cellar_zan,"field 'cellarZan'");
        target.mLlLabelLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.ll_label_layout,"field 'mLlLabelLayout'"),R.id.ll_label_layout,"field 'mLlLabelLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is nulled below in the same order, so the holder keeps no view
        // references after unbinding. A field added to bind needs a matching line here.
        super.unbind(target);
        target.my_cellar_mm = null;
        target.cellarImgImageView = null;
        target.cellarNametTextView = null;
        target.cellarNameEnTextView = null;
        target.cellarCountryTextView = null;
        target.cellarRegiontTextView = null;
        target.wine_year_pad = null;
        target.cellarYeartTextView = null;
        target.cellarFindFlagNewImageView = null;
        target.cellarFindFlag = null;
        target.cellarCreateTime = null;
        target.cellar_marke_img =null;
        target.cellarShare = null;
        target.cellarLikePic = null;
        target.iv_square_msg_country_flag = null;
        target.cellarLikeText = null;
        target.cellarZan = null;
        target.mLlLabelLayout = null;
    }
}
