/*
 * Fills and clears the eleven view fields of a WineInfoHolder, the wine-summary section of the
 * square card. Each view is looked up by id with ButterKnife's Finder and cast to its field's
 * type. WineInfoHolder's constructor runs bind on the same item view that CardViewHolder was built
 * from, so these ids resolve inside the card layout. unbind nulls exactly the fields that bind
 * set, in the same order.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

/**
 * The type bound lets this binder fill WineInfoHolder or a subclass, because only fields declared
 * on WineInfoHolder are written.
 */
public class SquareCommentCardPickerAdapter$WineInfoHolder$$ViewBinder<T extends SquareCommentCardPickerAdapter.WineInfoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id throws with the quoted field name in the message, and a
   * view whose class differs from the field type makes castView fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_square_msg_wine_img, "field 'mIvSquareMsgWineImg'");
    target.mIvSquareMsgWineImg = finder.castView(view, R.id.iv_square_msg_wine_img, "field 'mIvSquareMsgWineImg'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_wine_name_cn, "field 'mTvSquareMsgWineNameCn'");
    target.mTvSquareMsgWineNameCn = finder.castView(view, R.id.tv_square_msg_wine_name_cn, "field 'mTvSquareMsgWineNameCn'");
    view = finder.findRequiredView(source, R.id.iv_buy_state_icon, "field 'mIvBuyStateIcon'");
    target.mIvBuyStateIcon = finder.castView(view, R.id.iv_buy_state_icon, "field 'mIvBuyStateIcon'");
    view = finder.findRequiredView(source, R.id.iv_retailer_icon, "field 'mIvRetailerIcon'");
    target.mIvRetailerIcon = finder.castView(view, R.id.iv_retailer_icon, "field 'mIvRetailerIcon'");
    // The name and area containers are plain LinearLayouts. The adapter toggles the area one's
    // visibility when the country, region and year are all blank.
    view = finder.findRequiredView(source, R.id.ll_name_layout, "field 'mLlNameLayout'");
    target.mLlNameLayout = finder.castView(view, R.id.ll_name_layout, "field 'mLlNameLayout'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_wine_name_en, "field 'mTvSquareMsgWineNameEn'");
    target.mTvSquareMsgWineNameEn = finder.castView(view, R.id.tv_square_msg_wine_name_en, "field 'mTvSquareMsgWineNameEn'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_country_flag, "field 'mIvSquareMsgCountryFlag'");
    target.mIvSquareMsgCountryFlag = finder.castView(view, R.id.iv_square_msg_country_flag, "field 'mIvSquareMsgCountryFlag'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_country_name, "field 'mTvSquareMsgCountryName'");
    target.mTvSquareMsgCountryName = finder.castView(view, R.id.tv_square_msg_country_name, "field 'mTvSquareMsgCountryName'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_country_year, "field 'mTvSquareMsgCountryYear'");
    target.mTvSquareMsgCountryYear = finder.castView(view, R.id.tv_square_msg_country_year, "field 'mTvSquareMsgCountryYear'");
    view = finder.findRequiredView(source, R.id.ll_area_info_layout, "field 'mLlAreaInfoLayout'");
    target.mLlAreaInfoLayout = finder.castView(view, R.id.ll_area_info_layout, "field 'mLlAreaInfoLayout'");
    // This container is the block the adapter makes visible whenever the message carries wine
    // info.
    view = finder.findRequiredView(source, R.id.rl_square_msg_wine_info, "field 'mRlSquareMsgWineInfo'");
    target.mRlSquareMsgWineInfo = finder.castView(view, R.id.rl_square_msg_wine_info, "field 'mRlSquareMsgWineInfo'");
  }

  /**
   * Clears the holder's references so it no longer keeps the card views. Fields read after this
   * are null.
   */
  @Override public void unbind(T target) {
    target.mIvSquareMsgWineImg = null;
    target.mTvSquareMsgWineNameCn = null;
    target.mIvBuyStateIcon = null;
    target.mIvRetailerIcon = null;
    target.mLlNameLayout = null;
    target.mTvSquareMsgWineNameEn = null;
    target.mIvSquareMsgCountryFlag = null;
    target.mTvSquareMsgCountryName = null;
    target.mTvSquareMsgCountryYear = null;
    target.mLlAreaInfoLayout = null;
    target.mRlSquareMsgWineInfo = null;
  }
}
