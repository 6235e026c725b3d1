/*
 * Copies the views of an inflated square-card layout into the fields of a CardViewHolder, and
 * clears them again, through ButterKnife's ViewBinder contract. bind looks up each view by its
 * resource id with the supplied Finder and casts it to the field's declared type. unbind sets the
 * same 28 fields back to null. The two methods must stay in step: a field added to bind needs a
 * matching null in unbind, and each id and type here mirrors the @Bind annotation on the holder's
 * field.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomRatingBar;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * The bound T lets one binder serve CardViewHolder or any subclass, since it only writes fields
 * declared on CardViewHolder.
 */
public class SquareCommentCardPickerAdapter$CardViewHolder$$ViewBinder<T extends SquareCommentCardPickerAdapter.CardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that Finder searches, here the card's item view. findRequiredView throws
   * when an id is absent, and the quoted field description goes into that error. castView fails
   * when the view's runtime type differs from the field type. For example, both label ids must be
   * FlexboxLayout views. No lookup depends on another, so their order is free.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field has a custom view type, so the layout must declare this id with
    // CircleAvatarView or a subclass.
    view = finder.findRequiredView(source, R.id.civ_square_card_avatar, "field 'mCivSquareCardAvatar'");
    target.mCivSquareCardAvatar = finder.castView(view, R.id.civ_square_card_avatar, "field 'mCivSquareCardAvatar'");
    view = finder.findRequiredView(source, R.id.iv_square_card_qr_code, "field 'mIvSquareCardQrCode'");
    target.mIvSquareCardQrCode = finder.castView(view, R.id.iv_square_card_qr_code, "field 'mIvSquareCardQrCode'");
    view = finder.findRequiredView(source, R.id.tv_square_card_user_name, "field 'mTvSquareCardUserName'");
    target.mTvSquareCardUserName = finder.castView(view, R.id.tv_square_card_user_name, "field 'mTvSquareCardUserName'");
    view = finder.findRequiredView(source, R.id.tv_square_card_user_cer_content, "field 'mTvSquareCardUserCerContent'");
    target.mTvSquareCardUserCerContent = finder.castView(view, R.id.tv_square_card_user_cer_content, "field 'mTvSquareCardUserCerContent'");
    view = finder.findRequiredView(source, R.id.tv_square_card_rating, "field 'mTvSquareCardRating'");
    target.mTvSquareCardRating = finder.castView(view, R.id.tv_square_card_rating, "field 'mTvSquareCardRating'");
    view = finder.findRequiredView(source, R.id.rl_square_card_header, "field 'mRlSquareCardHeader'");
    target.mRlSquareCardHeader = finder.castView(view, R.id.rl_square_card_header, "field 'mRlSquareCardHeader'");
    view = finder.findRequiredView(source, R.id.tv_label_text, "field 'mTvLabelText'");
    target.mTvLabelText = finder.castView(view, R.id.tv_label_text, "field 'mTvLabelText'");
    view = finder.findRequiredView(source, R.id.tv_label_text2, "field 'mTvLabelText2'");
    target.mTvLabelText2 = finder.castView(view, R.id.tv_label_text2, "field 'mTvLabelText2'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
    target.mTvSquareMsgContent = finder.castView(view, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
    // The six image slots are bound one by one here. The holder's constructor then gathers them
    // into an array in this same 0 to 5 order, which the image-loading loops index into.
    view = finder.findRequiredView(source, R.id.iv_square_msg_img_0, "field 'mIvSquareMsgImg0'");
    target.mIvSquareMsgImg0 = finder.castView(view, R.id.iv_square_msg_img_0, "field 'mIvSquareMsgImg0'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_img_1, "field 'mIvSquareMsgImg1'");
    target.mIvSquareMsgImg1 = finder.castView(view, R.id.iv_square_msg_img_1, "field 'mIvSquareMsgImg1'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_img_2, "field 'mIvSquareMsgImg2'");
    target.mIvSquareMsgImg2 = finder.castView(view, R.id.iv_square_msg_img_2, "field 'mIvSquareMsgImg2'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_img_3, "field 'mIvSquareMsgImg3'");
    target.mIvSquareMsgImg3 = finder.castView(view, R.id.iv_square_msg_img_3, "field 'mIvSquareMsgImg3'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_img_4, "field 'mIvSquareMsgImg4'");
    target.mIvSquareMsgImg4 = finder.castView(view, R.id.iv_square_msg_img_4, "field 'mIvSquareMsgImg4'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_img_5, "field 'mIvSquareMsgImg5'");
    target.mIvSquareMsgImg5 = finder.castView(view, R.id.iv_square_msg_img_5, "field 'mIvSquareMsgImg5'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_one_img, "field 'mIvSquareMsgOneImg'");
    target.mIvSquareMsgOneImg = finder.castView(view, R.id.iv_square_msg_one_img, "field 'mIvSquareMsgOneImg'");
    view = finder.findRequiredView(source, R.id.ll_square_msg_imgs_line2, "field 'mLlSquareMsgImgsLine2'");
    target.mLlSquareMsgImgsLine2 = finder.castView(view, R.id.ll_square_msg_imgs_line2, "field 'mLlSquareMsgImgsLine2'");
    view = finder.findRequiredView(source, R.id.ll_square_msg_imgs_line1, "field 'mLlSquareMsgImgsLine1'");
    target.mLlSquareMsgImgsLine1 = finder.castView(view, R.id.ll_square_msg_imgs_line1, "field 'mLlSquareMsgImgsLine1'");
    view = finder.findRequiredView(source, R.id.iv_square_card_wine_icon, "field 'mIvSquareCardWineIcon'");
    target.mIvSquareCardWineIcon = finder.castView(view, R.id.iv_square_card_wine_icon, "field 'mIvSquareCardWineIcon'");
    view = finder.findRequiredView(source, R.id.iv_img_one_full, "field 'mIvImgOneFull'");
    target.mIvImgOneFull = finder.castView(view, R.id.iv_img_one_full, "field 'mIvImgOneFull'");
    view = finder.findRequiredView(source, R.id.tv_square_card_wine_name_cn, "field 'mTvSquareCardWineNameCn'");
    target.mTvSquareCardWineNameCn = finder.castView(view, R.id.tv_square_card_wine_name_cn, "field 'mTvSquareCardWineNameCn'");
    view = finder.findRequiredView(source, R.id.tv_square_card_wine_name_en, "field 'mTvSquareCardWineNameEn'");
    target.mTvSquareCardWineNameEn = finder.castView(view, R.id.tv_square_card_wine_name_en, "field 'mTvSquareCardWineNameEn'");
    view = finder.findRequiredView(source, R.id.tv_square_card_area, "field 'mTvSquareCardArea'");
    target.mTvSquareCardArea = finder.castView(view, R.id.tv_square_card_area, "field 'mTvSquareCardArea'");
    view = finder.findRequiredView(source, R.id.tv_square_card_year, "field 'mTvSquareCardYear'");
    target.mTvSquareCardYear = finder.castView(view, R.id.tv_square_card_year, "field 'mTvSquareCardYear'");
    // The holder's constructor reads this ScrollView's layout params straight after binding. A
    // missing or mistyped id here therefore makes holder construction fail.
    view = finder.findRequiredView(source, R.id.sl_square_card_layout, "field 'mSlSquareCardLayout'");
    target.mSlSquareCardLayout = finder.castView(view, R.id.sl_square_card_layout, "field 'mSlSquareCardLayout'");
    view = finder.findRequiredView(source, R.id.tv_msg_label, "field 'mTvMsgLabel'");
    target.mTvMsgLabel = finder.castView(view, R.id.tv_msg_label, "field 'mTvMsgLabel'");
    view = finder.findRequiredView(source, R.id.iv_icon_vip, "field 'mIvIconVip'");
    target.mIvIconVip = finder.castView(view, R.id.iv_icon_vip, "field 'mIvIconVip'");
    // The cast targets the custom rating bar type, whose score setter the adapter calls on every
    // bind.
    view = finder.findRequiredView(source, R.id.rb_card, "field 'mRbCard'");
    target.mRbCard = finder.castView(view, R.id.rb_card, "field 'mRbCard'");
  }

  /**
   * Drops the view references so the holder no longer points at the layout. Afterwards any code
   * that touches these fields sees null. The holder's image array and its nested wine holder are
   * not touched here, because bind never sets them.
   */
  @Override public void unbind(T target) {
    target.mCivSquareCardAvatar = null;
    target.mIvSquareCardQrCode = null;
    target.mTvSquareCardUserName = null;
    target.mTvSquareCardUserCerContent = null;
    target.mTvSquareCardRating = null;
    target.mRlSquareCardHeader = null;
    target.mTvLabelText = null;
    target.mTvLabelText2 = null;
    target.mTvSquareMsgContent = null;
    target.mIvSquareMsgImg0 = null;
    target.mIvSquareMsgImg1 = null;
    target.mIvSquareMsgImg2 = null;
    target.mIvSquareMsgImg3 = null;
    target.mIvSquareMsgImg4 = null;
    target.mIvSquareMsgImg5 = null;
    target.mIvSquareMsgOneImg = null;
    target.mLlSquareMsgImgsLine2 = null;
    target.mLlSquareMsgImgsLine1 = null;
    target.mIvSquareCardWineIcon = null;
    target.mIvImgOneFull = null;
    target.mTvSquareCardWineNameCn = null;
    target.mTvSquareCardWineNameEn = null;
    target.mTvSquareCardArea = null;
    target.mTvSquareCardYear = null;
    target.mSlSquareCardLayout = null;
    target.mTvMsgLabel = null;
    target.mIvIconVip = null;
    target.mRbCard = null;
  }
}
