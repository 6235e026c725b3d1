/*
 * Copies views from a message item layout into a MsgHolder's fields and later clears them. bind
 * looks up each id with findRequiredView, which fails when the layout lacks that id, and casts the
 * view to the field's type; unbind sets the same fields back to null. The binders for
 * OneImgHolder, HalfHeightHolder and FullHeightHolder extend this class and call its bind and
 * unbind before handling their own fields. As a result, every message layout must contain all the
 * ids listed here, even views a given row keeps hidden. Each lookup stands alone, so their order
 * has no effect on the result.
 */
package com.norderio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomRatingBar;

/**
 * T is bounded by MsgHolder, which lets the subclass binders extend this class with their own
 * holder types and reuse bind and unbind through super.
 */
public class SquareMsgBaseAdapter$MsgHolder$$ViewBinder<T extends SquareMsgBaseAdapter.MsgHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the item view passed in from the MsgHolder constructor. Each description string
     * names the target field and appears in the error raised when an id is missing from the
     * layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Author block: avatar, nickname and level. onBindViewHolder loads the head image, or puts
        // the nickname into the avatar when there is no head URL, and hides the level view when
        // its text is empty.
        view = finder.findRequiredView(source, R.id.civ_square_msg_user_head, "field 'mCivSquareMsgUserHead'");
        target.mCivSquareMsgUserHead = finder.castView(view, R.id.civ_square_msg_user_head, "field 'mCivSquareMsgUserHead'");
        view = finder.findRequiredView(source, R.id.tv_square_msg_nick_name, "field 'mTvSquareMsgNickName'");
        target.mTvSquareMsgNickName = finder.castView(view, R.id.tv_square_msg_nick_name, "field 'mTvSquareMsgNickName'");
        view = finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv'");
        target.mTvLv = finder.castView(view, R.id.tv_lv, "field 'mTvLv'");
        // Send time and city share one text view. The content view receives the spanned topic, URL
        // and body text built by setSquareMsgTextContent.
        view = finder.findRequiredView(source, R.id.tv_square_msg_send_time, "field 'mTvSquareMsgSendTime'");
        target.mTvSquareMsgSendTime = finder.castView(view, R.id.tv_square_msg_send_time, "field 'mTvSquareMsgSendTime'");
        view = finder.findRequiredView(source, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
        target.mTvSquareMsgContent = finder.castView(view, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
        // Wine block: image, Chinese and English names, flag, country and year. onBindViewHolder
        // fills these only when the bean carries wine info.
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
        view = finder.findRequiredView(source, R.id.tv_square_msg_country_year, "field 'mTvSquareMsgCountryYear'");
        target.mTvSquareMsgCountryYear = finder.castView(view, R.id.tv_square_msg_country_year, "field 'mTvSquareMsgCountryYear'");
        // The wine info row that AppUtil wires to open the wine detail. It is hidden for activity
        // banner rows and for rows without wine info.
        view = finder.findRequiredView(source, R.id.rl_square_msg_wine_info, "field 'mRlSquareMsgWineInfo'");
        target.mRlSquareMsgWineInfo = finder.castView(view, R.id.rl_square_msg_wine_info, "field 'mRlSquareMsgWineInfo'");
        // Recommend-link and purchase-link icons. Like every field here, they must exist in the
        // layout even when a row never shows them.
        view = finder.findRequiredView(source, R.id.iv_square_msg_recommend_url, "field 'mIvSquareMsgRecommendUrl'");
        target.mIvSquareMsgRecommendUrl = finder.castView(view, R.id.iv_square_msg_recommend_url, "field 'mIvSquareMsgRecommendUrl'");
        view = finder.findRequiredView(source, R.id.iv_square_msg_purchase_link, "field 'mIvSquareMsgPurchaseLink'");
        target.mIvSquareMsgPurchaseLink = finder.castView(view, R.id.iv_square_msg_purchase_link, "field 'mIvSquareMsgPurchaseLink'");
        // Like group. The icon's tag carries the current like status, and this row's LinearLayout
        // takes the tap that toggles it and calls the server.
        view = finder.findRequiredView(source, R.id.iv_square_msg_like, "field 'mIvSquareMsgLike'");
        target.mIvSquareMsgLike = finder.castView(view, R.id.iv_square_msg_like, "field 'mIvSquareMsgLike'");
        view = finder.findRequiredView(source, R.id.tv_square_msg_like_count, "field 'mTvSquareMsgLikeCount'");
        target.mTvSquareMsgLikeCount = finder.castView(view, R.id.tv_square_msg_like_count, "field 'mTvSquareMsgLikeCount'");
        view = finder.findRequiredView(source, R.id.ll_btn_square_msg_like, "field 'mLlBtnSquareMsgLike'");
        target.mLlBtnSquareMsgLike = finder.castView(view, R.id.ll_btn_square_msg_like, "field 'mLlBtnSquareMsgLike'");
        // Comment group: icon, count text and button layout. onBindViewHolder writes the count and
        // leaves it blank when it is "0".
        view = finder.findRequiredView(source, R.id.iv_square_msg_comment, "field 'mIvSquareMsgComment'");
        target.mIvSquareMsgComment = finder.castView(view, R.id.iv_square_msg_comment, "field 'mIvSquareMsgComment'");
        view = finder.findRequiredView(source, R.id.tv_square_msg_comment_count, "field 'mTvSquareMsgCommentCount'");
        target.mTvSquareMsgCommentCount = finder.castView(view, R.id.tv_square_msg_comment_count, "field 'mTvSquareMsgCommentCount'");
        view = finder.findRequiredView(source, R.id.ll_btn_square_msg_comment, "field 'mLlBtnSquareMsgComment'");
        target.mLlBtnSquareMsgComment = finder.castView(view, R.id.ll_btn_square_msg_comment, "field 'mLlBtnSquareMsgComment'");
        // Area row, which onBindViewHolder hides when country, region and year are all blank. The
        // field keeps the underscore name the holder declares.
        view = finder.findRequiredView(source, R.id.ll_area_info_layout, "field 'll_area_info_layout'");
        target.ll_area_info_layout = finder.castView(view, R.id.ll_area_info_layout, "field 'll_area_info_layout'");
        // The dot menu button gets the listener from getMenuBtnClickListener, and the chat button
        // opens a chat with the author.
        view = finder.findRequiredView(source, R.id.iv_btn_square_msg_dot_menu, "field 'mIvBtnSquareMsgDotMenu'");
        target.mIvBtnSquareMsgDotMenu = finder.castView(view, R.id.iv_btn_square_msg_dot_menu, "field 'mIvBtnSquareMsgDotMenu'");
        view = finder.findRequiredView(source, R.id.iv_btn_square_msg_chat, "field 'mIvBtnSquareMsgChat'");
        target.mIvBtnSquareMsgChat = finder.castView(view, R.id.iv_btn_square_msg_chat, "field 'mIvBtnSquareMsgChat'");
        // The card wrapping the whole item.
        view = finder.findRequiredView(source, R.id.cv_square_msg_item, "field 'mCvSquareMsgItem'");
        target.mCvSquareMsgItem = finder.castView(view, R.id.cv_square_msg_item, "field 'mCvSquareMsgItem'");
        // The button group and the first label layout are both hidden for the "search" and
        // "cellar" module types and shown for "pub".
        view = finder.findRequiredView(source, R.id.ll_btn_group_layout, "field 'mLlBtnGroupLayout'");
        target.mLlBtnGroupLayout = finder.castView(view, R.id.ll_btn_group_layout, "field 'mLlBtnGroupLayout'");
        // The holder declares both label fields as FlexboxLayout, so the views under these ids
        // must be FlexboxLayouts whatever the names suggest.
        view = finder.findRequiredView(source, R.id.tv_label_text, "field 'mTvLabelText'");
        target.mTvLabelText = finder.castView(view, R.id.tv_label_text, "field 'mTvLabelText'");
        view = finder.findRequiredView(source, R.id.tv_label_text2, "field 'mTvLabelText2'");
        target.mTvLabelText2 = finder.castView(view, R.id.tv_label_text2, "field 'mTvLabelText2'");
        // The intro view shows certificate text or the signature, in red for VIP authors. The user
        // info layout shares the avatar's click listener.
        view = finder.findRequiredView(source, R.id.tv_square_msg_intro, "field 'mTvSquareMsgIntro'");
        target.mTvSquareMsgIntro = finder.castView(view, R.id.tv_square_msg_intro, "field 'mTvSquareMsgIntro'");
        view = finder.findRequiredView(source, R.id.ll_msg_user_info_layout, "field 'mLlMsgUserInfoLayout'");
        target.mLlMsgUserInfoLayout = finder.castView(view, R.id.ll_msg_user_info_layout, "field 'mLlMsgUserInfoLayout'");
        // Message type label, which setSquareMsgTextContent draws with a rounded border in the
        // bean's colour.
        view = finder.findRequiredView(source, R.id.tv_msg_label, "field 'mTvMsgLabel'");
        target.mTvMsgLabel = finder.castView(view, R.id.tv_msg_label, "field 'mTvMsgLabel'");
        // Follow group. The progress bar field is typed ProgressBar and the follow button
        // CardView, so the layout views must be of those types.
        view = finder.findRequiredView(source, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
        target.mIvFollowFlag = finder.castView(view, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
        view = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
        target.mProgressBarFollow = finder.castView(view, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
        view = finder.findRequiredView(source, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
        target.mCvBtnFollow = finder.castView(view, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
        // VIP icon, shown only for VIP authors. The rating bar below is shown only for a non-empty
        // star rate other than "0".
        view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'mIvVipIcon'");
        target.mIvVipIcon = finder.castView(view, R.id.iv_vip_icon, "field 'mIvVipIcon'");
        view = finder.findRequiredView(source, R.id.rating_norderio_square_msg, "field 'mRatingNorderioSquareMsg'");
        target.mRatingNorderioSquareMsg = finder.castView(view, R.id.rating_norderio_square_msg, "field 'mRatingNorderioSquareMsg'");
        // Buy state and retailer icons. Each follows its own flag on the bean, but both end hidden
        // when the bean has no wine id.
        view = finder.findRequiredView(source, R.id.iv_buy_state_icon, "field 'mIvBuyStateIcon'");
        target.mIvBuyStateIcon = finder.castView(view, R.id.iv_buy_state_icon, "field 'mIvBuyStateIcon'");
        view = finder.findRequiredView(source, R.id.iv_retailer_icon, "field 'mIvRetailerIcon'");
        target.mIvRetailerIcon = finder.castView(view, R.id.iv_retailer_icon, "field 'mIvRetailerIcon'");
        // Custom tag flexbox and the layout that wraps it.
        view = finder.findRequiredView(source, R.id.fbl_custom_tags, "field 'mFblCustomTags'");
        target.mFblCustomTags = finder.castView(view, R.id.fbl_custom_tags, "field 'mFblCustomTags'");
        view = finder.findRequiredView(source, R.id.ll_custom_tag_layout, "field 'mLlCustomTagLayout'");
        target.mLlCustomTagLayout = finder.castView(view, R.id.ll_custom_tag_layout, "field 'mLlCustomTagLayout'");
        // Note price, bottle icon and count, followed by the count info layout that holds them.
        view = finder.findRequiredView(source, R.id.tv_note_price, "field 'mTvNotePrice'");
        target.mTvNotePrice = finder.castView(view, R.id.tv_note_price, "field 'mTvNotePrice'");
        view = finder.findRequiredView(source, R.id.iv_note_bottle_icon, "field 'mIvNoteBottleIcon'");
        target.mIvNoteBottleIcon = finder.castView(view, R.id.iv_note_bottle_icon, "field 'mIvNoteBottleIcon'");
        view = finder.findRequiredView(source, R.id.tv_note_count, "field 'mTvNoteCount'");
        target.mTvNoteCount = finder.castView(view, R.id.tv_note_count, "field 'mTvNoteCount'");
        view = finder.findRequiredView(source, R.id.ll_count_info_layout, "field 'mLlCountInfoLayout'");
        target.mLlCountInfoLayout = finder.castView(view, R.id.ll_count_info_layout, "field 'mLlCountInfoLayout'");
    }

    /**
     * Clears every field that bind set, so the holder no longer holds view references. The
     * subclass binders clear their own fields after calling this.
     */
    @Override public void unbind(T target) {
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
        target.mTvSquareMsgCountryYear = null;
        target.mRlSquareMsgWineInfo = null;
        target.mIvSquareMsgRecommendUrl = null;
        target.mIvSquareMsgPurchaseLink = null;
        target.mIvSquareMsgLike = null;
        target.mTvSquareMsgLikeCount = null;
        target.mLlBtnSquareMsgLike = null;
        target.mIvSquareMsgComment = null;
        target.mTvSquareMsgCommentCount = null;
        target.mLlBtnSquareMsgComment = null;
        target.ll_area_info_layout = null;
        target.mIvBtnSquareMsgDotMenu = null;
        target.mIvBtnSquareMsgChat = null;
        target.mCvSquareMsgItem = null;
        target.mLlBtnGroupLayout = null;
        target.mTvLabelText = null;
        target.mTvLabelText2 = null;
        target.mTvSquareMsgIntro = null;
        target.mLlMsgUserInfoLayout = null;
        target.mTvMsgLabel = null;
        target.mIvFollowFlag = null;
        target.mProgressBarFollow = null;
        target.mCvBtnFollow = null;
        target.mIvVipIcon = null;
        target.mRatingNorderioSquareMsg = null;
        target.mIvBuyStateIcon = null;
        target.mIvRetailerIcon = null;
        target.mFblCustomTags = null;
        target.mLlCustomTagLayout = null;
        target.mTvNotePrice = null;
        target.mIvNoteBottleIcon = null;
        target.mTvNoteCount = null;
        target.mLlCountInfoLayout = null;
    }

}
