/*
 * Connects the views of an EditSquareMsgActivity layout to the activity's fields through
 * ButterKnife, and routes clicks on nine of them to the activity's single onClick method. bind
 * takes a Finder and a source to search, looks up each view by its id, casts it to the field's
 * declared type and stores it on the target. unbind later sets the same forty fields back to null.
 * bind has to run before the activity reads any of these fields, and after unbind every one of
 * them reads null.
 */
package com.norderio.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.ui.custom.SmoothCheckBox;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.ui.widget.NorderioScrollview;
import com.norderio.ui.widget.SELinearLayout;

/**
 * Generic over T so the binder also serves subclasses of EditSquareMsgActivity. The fields are
 * assigned directly, so they must be accessible from this package.
 */
public class EditSquareMsgActivity$$ViewBinder<T extends EditSquareMsgActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
     * bind fail instead of leaving a field null. The quoted text in each call names the field, and
     * also the method when a listener is attached, for the error message.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // NorderioScrollview is a custom type, so the view at msv_edit_msg must be that class or a
        // subclass, or the cast in castView fails.
        target.mMsvEditMsg = (NorderioScrollview) finder.castView((View) finder.findRequiredView(source, R.id.msv_edit_msg, "field 'mMsvEditMsg'"), R.id.msv_edit_msg, "field 'mMsvEditMsg'");
        target.mHeaderStautsBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'"), R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
        target.mBtnBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'"), R.id.btn_back, "field 'mBtnBack'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mHeaderCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'"), R.id.header_count, "field 'mHeaderCount'");
        // Views that also take a click listener are held in a local first, because the same
        // instance is both cast into the field and given the listener.
        View view = (View) finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onClick'");
        // The cast's description names only the field, while the lookup's also names onClick, so
        // each failure message points at the step that failed.
        target.mBtnOption = (TextView) finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
        // DebouncingOnClickListener turns itself off after a click until a re-enable posted to the
        // view's queue has run. A fast double tap therefore yields one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // The clicked view is passed through, so the single onClick can tell the nine
                // sources apart by the view it receives.
                target.onClick(clicked);
            }
        });
        // CustomRatingBar is a project widget; a view of another class at this id fails the cast
        // during bind.
        target.mRbWineDetailSlideSquare = (CustomRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_wine_detail_slide_square, "field 'mRbWineDetailSlideSquare'"), R.id.rb_wine_detail_slide_square, "field 'mRbWineDetailSlideSquare'");
        // The view is found by et_feedback_detail_text even though the field is
        // mEtContentDetailText; the id, not the field name, decides which view lands in the field.
        target.mEtContentDetailText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback_detail_text, "field 'mEtContentDetailText'"), R.id.et_feedback_detail_text, "field 'mEtContentDetailText'");
        // Bound as a field only; the binder attaches no listener or text watcher to it.
        target.mTvFeedbackWriteCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback_write_count, "field 'mTvFeedbackWriteCount'"), R.id.tv_feedback_write_count, "field 'mTvFeedbackWriteCount'");
        // The field type is CardView, so the card itself is bound and receives the click, not a
        // child inside it.
        View view2 = (View) finder.findRequiredView(source, R.id.cv_btn_add_photo_edit_msg, "field 'mCvBtnAddPhotoEditMsg' and method 'onClick'");
        target.mCvBtnAddPhotoEditMsg = (CardView) finder.castView(view2, R.id.cv_btn_add_photo_edit_msg, "field 'mCvBtnAddPhotoEditMsg'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLlTipSelectLink = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tip_select_link, "field 'mLlTipSelectLink'"), R.id.ll_tip_select_link, "field 'mLlTipSelectLink'");
        // Third clickable view; it shares the same debounce behaviour and the same onClick target
        // as the others.
        View view3 = (View) finder.findRequiredView(source, R.id.cv_btn_select_product, "field 'mCvBtnSelectProduct' and method 'onClick'");
        target.mCvBtnSelectProduct = (CardView) finder.castView(view3, R.id.cv_btn_select_product, "field 'mCvBtnSelectProduct'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tv_btn_commit, "field 'mTvBtnCommit' and method 'onClick'");
        // Cast to Button, so a plain TextView at tv_btn_commit would fail the cast, because Button
        // extends TextView and not the other way round.
        target.mTvBtnCommit = (Button) finder.castView(view4, R.id.tv_btn_commit, "field 'mTvBtnCommit'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLlUploadImgGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_upload_img_group, "field 'mLlUploadImgGroup'"), R.id.ll_upload_img_group, "field 'mLlUploadImgGroup'");
        target.mIvBtnAddUploadImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_btn_add_upload_img, "field 'mIvBtnAddUploadImg'"), R.id.iv_btn_add_upload_img, "field 'mIvBtnAddUploadImg'");
        // mLlAddPhotoZero and mLlAddedSomePhoto are two separate LinearLayouts bound side by side.
        // The binder sets no visibility on either, so which one shows is left to the layout and
        // the activity.
        target.mLlAddPhotoZero = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_add_photo_zero, "field 'mLlAddPhotoZero'"), R.id.ll_add_photo_zero, "field 'mLlAddPhotoZero'");
        target.mLlAddedSomePhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_added_some_photo, "field 'mLlAddedSomePhoto'"), R.id.ll_added_some_photo, "field 'mLlAddedSomePhoto'");
        target.mTvSelectProductTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_product_tip, "field 'mTvSelectProductTip'"), R.id.tv_select_product_tip, "field 'mTvSelectProductTip'");
        // The binder assigns by field name, so renaming mIvProductRetailearLogo or
        // mTvRetailearNameWithoutLogo needs the same change in EditSquareMsgActivity.
        target.mIvProductRetailearLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_retailear_logo, "field 'mIvProductRetailearLogo'"), R.id.iv_product_retailear_logo, "field 'mIvProductRetailearLogo'");
        target.mTvRetailearNameWithoutLogo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_retailear_name_without_logo, "field 'mTvRetailearNameWithoutLogo'"), R.id.tv_retailear_name_without_logo, "field 'mTvRetailearNameWithoutLogo'");
        target.mTvProductPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice'"), R.id.tv_product_price, "field 'mTvProductPrice'");
        // rl_btn_show_more is bound as a RelativeLayout, so the whole container takes the click
        // rather than one child.
        View view5 = (View) finder.findRequiredView(source, R.id.rl_btn_show_more, "field 'mRlBtnShowMore' and method 'onClick'");
        target.mRlBtnShowMore = (RelativeLayout) finder.castView(view5, R.id.rl_btn_show_more, "field 'mRlBtnShowMore'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRlMoreInfoLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_more_info_layout, "field 'mRlMoreInfoLayout'"), R.id.rl_more_info_layout, "field 'mRlMoreInfoLayout'");
        target.mLlTagsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tags_layout, "field 'mLlTagsLayout'"), R.id.ll_tags_layout, "field 'mLlTagsLayout'");
        // Clicks on the add-tag text view take the same debounced path into onClick as every other
        // listened view.
        View view6 = (View) finder.findRequiredView(source, R.id.tv_btn_add_tag, "field 'mTvBtnAddTag' and method 'onClick'");
        target.mTvBtnAddTag = (TextView) finder.castView(view6, R.id.tv_btn_add_tag, "field 'mTvBtnAddTag'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // SELinearLayout is a custom layout; as with every cast here, a different class at
        // sell_edittext_parent makes castView fail during bind.
        target.mSellEdittextParent = (SELinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sell_edittext_parent, "field 'mSellEdittextParent'"), R.id.sell_edittext_parent, "field 'mSellEdittextParent'");
        target.mLlMoreLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_more_layout, "field 'mLlMoreLayout'"), R.id.ll_more_layout, "field 'mLlMoreLayout'");
        // The binder attaches no checked-change listener to this SwitchCompat; it only stores the
        // reference.
        target.mSwitchEnableLocation = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.switch_enable_location, "field 'mSwitchEnableLocation'"), R.id.switch_enable_location, "field 'mSwitchEnableLocation'");
        target.mTvRatingCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rating_count, "field 'mTvRatingCount'"), R.id.tv_rating_count, "field 'mTvRatingCount'");
        // The square and note publish cards each get their own listener instance, yet both end in
        // the same onClick.
        View view7 = (View) finder.findRequiredView(source, R.id.cv_btn_publish_to_square, "field 'mCvBtnPublishToSquare' and method 'onClick'");
        target.mCvBtnPublishToSquare = (CardView) finder.castView(view7, R.id.cv_btn_publish_to_square, "field 'mCvBtnPublishToSquare'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.cv_btn_publish_to_note, "field 'mCvBtnPublishToNote' and method 'onClick'");
        target.mCvBtnPublishToNote = (CardView) finder.castView(view8, R.id.cv_btn_publish_to_note, "field 'mCvBtnPublishToNote'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The two SmoothCheckBox fields are bound with no listener; of this group, only the cards
        // at cv_btn_publish_to_square and cv_btn_publish_to_note receive clicks from this binder.
        target.mCbToSquare = (SmoothCheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_to_square, "field 'mCbToSquare'"), R.id.cb_to_square, "field 'mCbToSquare'");
        target.mCbToNote = (SmoothCheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_to_note, "field 'mCbToNote'"), R.id.cb_to_note, "field 'mCbToNote'");
        // Last of the nine clickable views. If a later lookup throws, the fields and listeners set
        // before it stay in place.
        View view9 = (View) finder.findRequiredView(source, R.id.tv_btn_add_cellar_tags, "field 'mTvBtnAddCellarTags' and method 'onClick'");
        target.mTvBtnAddCellarTags = (TextView) finder.castView(view9, R.id.tv_btn_add_cellar_tags, "field 'mTvBtnAddCellarTags'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvCellarTagsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cellar_tags_count, "field 'mTvCellarTagsCount'"), R.id.tv_cellar_tags_count, "field 'mTvCellarTagsCount'");
        target.mLlCellarTagsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cellar_tags_layout, "field 'mLlCellarTagsLayout'"), R.id.ll_cellar_tags_layout, "field 'mLlCellarTagsLayout'");
        // Although bound as a CardView, this view gets no click listener from the binder.
        target.mCvBtnLocationLayout = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_btn_location_layout, "field 'mCvBtnLocationLayout'"), R.id.cv_btn_location_layout, "field 'mCvBtnLocationLayout'");
        target.mHeaderLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'"), R.id.header_layout, "field 'mHeaderLayout'");
        // FlexboxLayout comes from the Google flexbox library, which must be on the classpath for
        // this cast to compile.
        target.mFblWineTagsLayout = (FlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fbl_wine_tags_layout, "field 'mFblWineTagsLayout'"), R.id.fbl_wine_tags_layout, "field 'mFblWineTagsLayout'");
        // Final lookup; once it returns, all forty fields on target are set.
        target.mTvStarsTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stars_tip, "field 'mTvStarsTip'"), R.id.tv_stars_tip, "field 'mTvStarsTip'");
    }

    /**
     * Nulls exactly the forty fields that bind assigned, dropping the activity's references to the
     * views; any read of them afterwards gets null.
     */
    public void unbind(T target) {
        target.mMsvEditMsg = null;
        target.mHeaderStautsBar = null;
        target.mBtnBack = null;
        target.mTitle = null;
        target.mHeaderCount = null;
        target.mBtnOption = null;
        target.mRbWineDetailSlideSquare = null;
        target.mEtContentDetailText = null;
        target.mTvFeedbackWriteCount = null;
        target.mCvBtnAddPhotoEditMsg = null;
        target.mLlTipSelectLink = null;
        target.mCvBtnSelectProduct = null;
        target.mTvBtnCommit = null;
        target.mLlUploadImgGroup = null;
        target.mIvBtnAddUploadImg = null;
        target.mLlAddPhotoZero = null;
        target.mLlAddedSomePhoto = null;
        target.mTvSelectProductTip = null;
        target.mIvProductRetailearLogo = null;
        target.mTvRetailearNameWithoutLogo = null;
        target.mTvProductPrice = null;
        target.mRlBtnShowMore = null;
        target.mRlMoreInfoLayout = null;
        target.mLlTagsLayout = null;
        target.mTvBtnAddTag = null;
        target.mSellEdittextParent = null;
        target.mLlMoreLayout = null;
        target.mSwitchEnableLocation = null;
        target.mTvRatingCount = null;
        target.mCvBtnPublishToSquare = null;
        target.mCvBtnPublishToNote = null;
        target.mCbToSquare = null;
        target.mCbToNote = null;
        target.mTvBtnAddCellarTags = null;
        target.mTvCellarTagsCount = null;
        target.mLlCellarTagsLayout = null;
        target.mCvBtnLocationLayout = null;
        target.mHeaderLayout = null;
        target.mFblWineTagsLayout = null;
        target.mTvStarsTip = null;
    }
}
