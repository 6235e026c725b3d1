/*
 * Fills every view field of a MsgHolder from its item layout. bind looks up each id in the source
 * with findRequiredView, which fails when the id is absent and names the field in its message,
 * then casts the found view to the field's declared type. unbind sets the same 32 fields back to
 * null, so the holder no longer points at the views. The fields are package-private in MsgHolder,
 * and this class sits in the same package, which is what lets it assign them directly. A field
 * added to MsgHolder needs a lookup-and-cast pair in bind and a matching null line in unbind.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgBaseAdapter2$MsgHolder$$ViewBinder<T extends SquareMsgBaseAdapter2.MsgHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item's root view that MsgHolder's constructor passes to ButterKnife.bind. Every
   * lookup below searches inside it. The lookups do not depend on each other, so their order does
   * not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; after each cast it is only a scratch reference, and the
    // field keeps the view.
    View view;
    view = finder.findRequiredView(source, R.id.civ_square_msg_user_head, "field 'mCivSquareMsgUserHead'");
    // castView converts to the field's type, here CircleAvatarView. A layout view of another class
    // fails the cast, and the field description appears in the error.
    target.mCivSquareMsgUserHead = finder.castView(view, R.id.civ_square_msg_user_head, "field 'mCivSquareMsgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_nick_name, "field 'mTvSquareMsgNickName'");
    target.mTvSquareMsgNickName = finder.castView(view, R.id.tv_square_msg_nick_name, "field 'mTvSquareMsgNickName'");
    view = finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv'");
    target.mTvLv = finder.castView(view, R.id.tv_lv, "field 'mTvLv'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_send_time, "field 'mTvSquareMsgSendTime'");
    target.mTvSquareMsgSendTime = finder.castView(view, R.id.tv_square_msg_send_time, "field 'mTvSquareMsgSendTime'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
    target.mTvSquareMsgContent = finder.castView(view, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_wine_img, "field 'mIvSquareMsgWineImg'");
    target.mIvSquareMsgWineImg = finder.castView(view, R.id.iv_square_msg_wine_img, "field 'mIvSquareMsgWineImg'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_wine_name_cn, "field 'mTvSquareMsgWineNameCn'");
    target.mTvSquareMsgWineNameCn = finder.castView(view, R.id.tv_square_msg_wine_name_cn, "field 'mTvSquareMsgWineNameCn'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_wine_name_en, "field 'mTvSquareMsgWineNameEn'");
    target.mTvSquareMsgWineNameEn = finder.castView(view, R.id.tv_square_msg_wine_name_en, "field 'mTvSquareMsgWineNameEn'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_country_flag, "field 'mIvSquareMsgCountryFlag'");
    target.mIvSquareMsgCountryFlag = finder.castView(view, R.id.iv_square_msg_country_flag, "field 'mIvSquareMsgCountryFlag'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_country_name, "field 'mTvSquareMsgCountryName'");
    target.mTvSquareMsgCountryName = finder.castView(view, R.id.tv_square_msg_country_name, "field 'mTvSquareMsgCountryName'");
    view = finder.findRequiredView(source, R.id.rl_square_msg_wine_info, "field 'mRlSquareMsgWineInfo'");
    target.mRlSquareMsgWineInfo = finder.castView(view, R.id.rl_square_msg_wine_info, "field 'mRlSquareMsgWineInfo'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_recommend_url, "field 'mIvSquareMsgRecommendUrl'");
    target.mIvSquareMsgRecommendUrl = finder.castView(view, R.id.iv_square_msg_recommend_url, "field 'mIvSquareMsgRecommendUrl'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_purchase_link, "field 'mIvSquareMsgPurchaseLink'");
    target.mIvSquareMsgPurchaseLink = finder.castView(view, R.id.iv_square_msg_purchase_link, "field 'mIvSquareMsgPurchaseLink'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_like, "field 'mIvSquareMsgLike'");
    target.mIvSquareMsgLike = finder.castView(view, R.id.iv_square_msg_like, "field 'mIvSquareMsgLike'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_like_count, "field 'mTvSquareMsgLikeCount'");
    target.mTvSquareMsgLikeCount = finder.castView(view, R.id.tv_square_msg_like_count, "field 'mTvSquareMsgLikeCount'");
    view = finder.findRequiredView(source, R.id.ll_btn_square_msg_like, "field 'mLlBtnSquareMsgLike'");
    target.mLlBtnSquareMsgLike = finder.castView(view, R.id.ll_btn_square_msg_like, "field 'mLlBtnSquareMsgLike'");
    view = finder.findRequiredView(source, R.id.iv_square_msg_comment, "field 'mIvSquareMsgComment'");
    target.mIvSquareMsgComment = finder.castView(view, R.id.iv_square_msg_comment, "field 'mIvSquareMsgComment'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_comment_count, "field 'mTvSquareMsgCommentCount'");
    target.mTvSquareMsgCommentCount = finder.castView(view, R.id.tv_square_msg_comment_count, "field 'mTvSquareMsgCommentCount'");
    view = finder.findRequiredView(source, R.id.ll_btn_square_msg_comment, "field 'mLlBtnSquareMsgComment'");
    target.mLlBtnSquareMsgComment = finder.castView(view, R.id.ll_btn_square_msg_comment, "field 'mLlBtnSquareMsgComment'");
    view = finder.findRequiredView(source, R.id.iv_btn_square_msg_dot_menu, "field 'mIvBtnSquareMsgDotMenu'");
    target.mIvBtnSquareMsgDotMenu = finder.castView(view, R.id.iv_btn_square_msg_dot_menu, "field 'mIvBtnSquareMsgDotMenu'");
    // This is the card view inside the item layout, not the holder's itemView; both refer to views
    // inside the same row.
    view = finder.findRequiredView(source, R.id.cv_square_msg_item, "field 'mCvSquareMsgItem'");
    target.mCvSquareMsgItem = finder.castView(view, R.id.cv_square_msg_item, "field 'mCvSquareMsgItem'");
    view = finder.findRequiredView(source, R.id.ll_btn_group_layout, "field 'mLlBtnGroupLayout'");
    target.mLlBtnGroupLayout = finder.castView(view, R.id.ll_btn_group_layout, "field 'mLlBtnGroupLayout'");
    view = finder.findRequiredView(source, R.id.tv_label_text, "field 'mTvLabelText'");
    target.mTvLabelText = finder.castView(view, R.id.tv_label_text, "field 'mTvLabelText'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_intro, "field 'mTvSquareMsgIntro'");
    target.mTvSquareMsgIntro = finder.castView(view, R.id.tv_square_msg_intro, "field 'mTvSquareMsgIntro'");
    view = finder.findRequiredView(source, R.id.ll_msg_user_info_layout, "field 'mLlMsgUserInfoLayout'");
    target.mLlMsgUserInfoLayout = finder.castView(view, R.id.ll_msg_user_info_layout, "field 'mLlMsgUserInfoLayout'");
    view = finder.findRequiredView(source, R.id.tv_msg_label, "field 'mTvMsgLabel'");
    target.mTvMsgLabel = finder.castView(view, R.id.tv_msg_label, "field 'mTvMsgLabel'");
    view = finder.findRequiredView(source, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
    target.mIvFollowFlag = finder.castView(view, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
    view = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
    target.mProgressBarFollow = finder.castView(view, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
    view = finder.findRequiredView(source, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
    target.mCvBtnFollow = finder.castView(view, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
    view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'mIvVipIcon'");
    target.mIvVipIcon = finder.castView(view, R.id.iv_vip_icon, "field 'mIvVipIcon'");
    // The rating bar is a custom view type, so the layout must declare that class under this id,
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.rating_norderio_square_msg, "field 'mRatingNorderioSquareMsg'");
    target.mRatingNorderioSquareMsg = finder.castView(view, R.id.rating_norderio_square_msg, "field 'mRatingNorderioSquareMsg'");
    // The last binding fills the FlexboxLayout for the image group. A failure in any earlier
    // lookup stops bind before this line, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.fbl_square_images_group, "field 'mFblSquareImagesGroup'");
    target.mFblSquareImagesGroup = finder.castView(view, R.id.fbl_square_images_group, "field 'mFblSquareImagesGroup'");
  }

  /**
   * Clears the fields in the same order they were bound. Each field is nulled independently, so a
   * holder that never finished bind can still be unbound.
   */
  @Override public void unbind(T target) {
    // After this, the holder's view fields are null, and any code still running on this holder
    // must not touch them.
    target.mCivSquareMsgUserHead = null;
    target.mTvSquareMsgNickName = null;
    target.mTvLv = null;
    target.mTvSquareMsgSendTime = null;
    target.mTvSquareMsgContent = null;
    target.mIvSquareMsgWineImg = null;
    target.mTvSquareMsgWineNameCn = null;
    target.mTvSquareMsgWineNameEn = null;
    target.mIvSquareMsgCountryFlag = null;
    target.mTvSquareMsgCountryName = null;
    target.mRlSquareMsgWineInfo = null;
    target.mIvSquareMsgRecommendUrl = null;
    target.mIvSquareMsgPurchaseLink = null;
    target.mIvSquareMsgLike = null;
    target.mTvSquareMsgLikeCount = null;
    target.mLlBtnSquareMsgLike = null;
    target.mIvSquareMsgComment = null;
    target.mTvSquareMsgCommentCount = null;
    target.mLlBtnSquareMsgComment = null;
    target.mIvBtnSquareMsgDotMenu = null;
    target.mCvSquareMsgItem = null;
    target.mLlBtnGroupLayout = null;
    target.mTvLabelText = null;
    target.mTvSquareMsgIntro = null;
    target.mLlMsgUserInfoLayout = null;
    target.mTvMsgLabel = null;
    target.mIvFollowFlag = null;
    target.mProgressBarFollow = null;
    target.mCvBtnFollow = null;
    target.mIvVipIcon = null;
    target.mRatingNorderioSquareMsg = null;
    target.mFblSquareImagesGroup = null;
  }
}
