/*
 * Binds the adapter row holder's view fields to the child views with matching resource ids inside
 * a row, and clears the same sixteen fields again on unbind. Each bind step looks up the view
 * under the source with the finder, casts it to the field's declared type and assigns it, with a
 * field description passed along for error messages. bind must run before the holder's fields are
 * read; after unbind every field is null.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

/**
 * Typed on the holder class so the finder can cast each found view straight to the type of the
 * field it is assigned to.
 */
public class UserHomeCellarAdapter$ViewHolder$$ViewBinder<T extends UserHomeCellarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
   * instead of leaving that field null. The order of the assignments has no effect, since each one
   * reads only its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.my_cellar_mm = finder.castView((View) finder.findRequiredView(source, R.id.my_cellar_mm, "field 'my_cellar_mm'"), R.id.my_cellar_mm, "field 'my_cellar_mm'");
    target.cellarImgImageView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_img, "field 'cellarImgImageView'"), R.id.cellar_img, "field 'cellarImgImageView'");
    target.cellarNametTextView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_name, "field 'cellarNametTextView'"), R.id.cellar_name, "field 'cellarNametTextView'");
    target.cellarNameEnTextView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_name_en, "field 'cellarNameEnTextView'"), R.id.cellar_name_en, "field 'cellarNameEnTextView'");
    target.cellarCountryTextView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_country, "field 'cellarCountryTextView'"), R.id.cellar_country, "field 'cellarCountryTextView'");
    target.cellarRegiontTextView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_region, "field 'cellarRegiontTextView'"), R.id.cellar_region, "field 'cellarRegiontTextView'");
    // Bound as a TextView, matching the type the holder declares for this field.
    target.wine_year_pad = finder.castView((View) finder.findRequiredView(source, R.id.wine_year_pad, "field 'wine_year_pad'"), R.id.wine_year_pad, "field 'wine_year_pad'");
    target.cellarYeartTextView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_year, "field 'cellarYeartTextView'"), R.id.cellar_year, "field 'cellarYeartTextView'");
    target.cellarFindFlagNewImageView = finder.castView((View) finder.findRequiredView(source, R.id.cellar_find_flag_new, "field 'cellarFindFlagNewImageView'"), R.id.cellar_find_flag_new, "field 'cellarFindFlagNewImageView'");
    target.cellarFindFlag = finder.castView((View) finder.findRequiredView(source, R.id.cellar_find_flag, "field 'cellarFindFlag'"), R.id.cellar_find_flag, "field 'cellarFindFlag'");
    target.cellarCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.cellar_time, "field 'cellarCreateTime'"), R.id.cellar_time, "field 'cellarCreateTime'");
    target.cellar_marke_img = finder.castView((View) finder.findRequiredView(source, R.id.cellar_marke_img, "field 'cellar_marke_img'"), R.id.cellar_marke_img, "field 'cellar_marke_img'");
    target.cellarShare = finder.castView((View) finder.findRequiredView(source, R.id.cellar_share, "field 'cellarShare'"), R.id.cellar_share, "field 'cellarShare'");
    target.cellarLikePic = finder.castView((View) finder.findRequiredView(source, R.id.cellar_like_pic, "field 'cellarLikePic'"), R.id.cellar_like_pic, "field 'cellarLikePic'");
    target.cellarLikeText = finder.castView((View) finder.findRequiredView(source, R.id.cellar_like_text, "field 'cellarLikeText'"), R.id.cellar_like_text, "field 'cellarLikeText'");
    target.cellarZan = finder.castView((View) finder.findRequiredView(source, R.id.cellar_zan, "field 'cellarZan'"), R.id.cellar_zan, "field 'cellarZan'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the holder no longer refers to views from the old
   * row after it is unbound.
   */
  @Override public void unbind(T target) {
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
    target.cellar_marke_img = null;
    target.cellarShare = null;
    target.cellarLikePic = null;
    target.cellarLikeText = null;
    target.cellarZan = null;
  }
}
