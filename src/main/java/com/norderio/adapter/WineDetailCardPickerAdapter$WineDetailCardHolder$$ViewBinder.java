/*
 * Connects a WineDetailCardHolder's fields to the views inside its item layout. bind looks up each
 * view by resource id through the Finder, casts it to the field's type and stores it. unbind sets
 * the same thirteen fields back to null. The holder's constructor reaches bind through
 * ButterKnife.bind, so every id listed here must exist in the inflated card layout before the
 * holder reads any field.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class WineDetailCardPickerAdapter$WineDetailCardHolder$$ViewBinder<T extends com.norderio.adapter.WineDetailCardPickerAdapter.WineDetailCardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fresco_wine_img, "field 'mFrescoWineImg'");
        target.mFrescoWineImg = finder.castView(view, R.id.fresco_wine_img, "field 'mFrescoWineImg'");
        view = finder.findRequiredView(source, R.id.fresco_wine_img_layout, "field 'mFrescoWineImgLayout'");
        target.mFrescoWineImgLayout = finder.castView(view, R.id.fresco_wine_img_layout, "field 'mFrescoWineImgLayout'");
        view = finder.findRequiredView(source, R.id.tv_creative_card_wine_name_cn, "field 'mTvCreativeCardWineNameCn'");
        target.mTvCreativeCardWineNameCn = finder.castView(view, R.id.tv_creative_card_wine_name_cn, "field 'mTvCreativeCardWineNameCn'");
        view = finder.findRequiredView(source, R.id.tv_creative_card_wine_name_en, "field 'mTvCreativeCardWineNameEn'");
        target.mTvCreativeCardWineNameEn = finder.castView(view, R.id.tv_creative_card_wine_name_en, "field 'mTvCreativeCardWineNameEn'");
        view = finder.findRequiredView(source, R.id.tv_creative_card_wine_year, "field 'mTvCreativeCardWineYear'");
        target.mTvCreativeCardWineYear = finder.castView(view, R.id.tv_creative_card_wine_year, "field 'mTvCreativeCardWineYear'");
        view = finder.findRequiredView(source, R.id.ll_attrs_layout, "field 'mLlAttrsLayout'");
        target.mLlAttrsLayout = finder.castView(view, R.id.ll_attrs_layout, "field 'mLlAttrsLayout'");
        view = finder.findRequiredView(source, R.id.civ_card_user_head, "field 'mCivCardUserHead'");
        target.mCivCardUserHead = finder.castView(view, R.id.civ_card_user_head, "field 'mCivCardUserHead'");
        view = finder.findRequiredView(source, R.id.iv_icon_vip, "field 'mIvIconVip'");
        target.mIvIconVip = finder.castView(view, R.id.iv_icon_vip, "field 'mIvIconVip'");
        view = finder.findRequiredView(source, R.id.iv_card_qr_code, "field 'mIvCardQrCode'");
        target.mIvCardQrCode = finder.castView(view, R.id.iv_card_qr_code, "field 'mIvCardQrCode'");
        view = finder.findRequiredView(source, R.id.tv_card_user_name, "field 'mTvCardUserName'");
        target.mTvCardUserName = finder.castView(view, R.id.tv_card_user_name, "field 'mTvCardUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'");
        target.mTvUserSign = finder.castView(view, R.id.tv_user_sign, "field 'mTvUserSign'");
        view = finder.findRequiredView(source, R.id.ll_card_content, "field 'mLlCardContent'");
        target.mLlCardContent = finder.castView(view, R.id.ll_card_content, "field 'mLlCardContent'");
        // mSlSquareCardLayout is package-private in the holder, and this class can assign it
        // because both sit in the same package. The holder's constructor reads this field right
        // after binding, so this lookup in particular must succeed.
        view = finder.findRequiredView(source, R.id.sl_square_card_layout, "field 'mSlSquareCardLayout'");
        target.mSlSquareCardLayout = finder.castView(view, R.id.sl_square_card_layout, "field 'mSlSquareCardLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mFrescoWineImg = null;
        target.mFrescoWineImgLayout = null;
        target.mTvCreativeCardWineNameCn = null;
        target.mTvCreativeCardWineNameEn = null;
        target.mTvCreativeCardWineYear = null;
        target.mLlAttrsLayout = null;
        target.mCivCardUserHead = null;
        target.mIvIconVip = null;
        target.mIvCardQrCode = null;
        target.mTvCardUserName = null;
        target.mTvUserSign = null;
        target.mLlCardContent = null;
        target.mSlSquareCardLayout = null;
    }
}
