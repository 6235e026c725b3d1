/*
 * Shows a single creative card for a wine in a RecyclerView. The adapter reports one item,
 * inflates layout_creative_card_content into a WineDetailCardHolder, and hands the holder, the
 * activity and the wine data to CreativeCradContentPopup.initCreativeCardContent to fill it. The
 * holder binds its views with ButterKnife and fixes the width of the card's scroll view in its
 * constructor.
 */
package com.norderio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.CreativeCradContentPopup;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.AppUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class WineDetailCardPickerAdapter extends RecyclerView.Adapter<WineDetailCardPickerAdapter.WineDetailCardHolder> {

    private WineDetailBean mWineDetailBean;
    private BaseActivity mActivity;

    public WineDetailCardPickerAdapter(BaseActivity activity, WineDetailBean wineDetailBean) {
        mActivity = activity;
        mWineDetailBean = wineDetailBean;
    }

    @Override
    public WineDetailCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WineDetailCardHolder wineDetailCardHolder = new WineDetailCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_creative_card_content, parent, false));
        return wineDetailCardHolder;
    }

    @Override
    public void onBindViewHolder(WineDetailCardHolder holder, int position) {
        // Every bind fills the card from the same mWineDetailBean; position is not used because
        // only one row exists.
        CreativeCradContentPopup.initCreativeCardContent(mActivity,mWineDetailBean,holder);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the wine data holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the type, which is 0 for the only row; onCreateViewHolder
        // ignores viewType anyway.
        return position;
    }

    /**
     * Its public fields can be filled by the card-filling code in the popup package; the scroll
     * view field is package-private.
     */
    public static class WineDetailCardHolder extends RecyclerView.ViewHolder{
        //用户标签
        @Bind(R.id.ll_attrs_layout)
        public LinearLayout mLlAttrsLayout;
        //用户头像
        @Bind(R.id.civ_card_user_head)
         public CircleAvatarView mCivCardUserHead;

        //VIP图标
        @Bind(R.id.iv_icon_vip)
         public ImageView mIvIconVip;
        //创意卡片二维码
        @Bind(R.id.iv_card_qr_code)
         public ImageView mIvCardQrCode;
        //用户昵称
        @Bind(R.id.tv_card_user_name)
        public TextView mTvCardUserName;
        //签名
        @Bind(R.id.tv_user_sign)
        public TextView mTvUserSign;
        //创意卡片分享内容显示布局
        @Bind(R.id.ll_card_content)
        public LinearLayout mLlCardContent;
        /**
         * Wine image, its container and the wine's two names and year on the card, bound like the
         * fields above.
         */
        @Bind(R.id.fresco_wine_img)
         public RoundedImageView mFrescoWineImg;
        @Bind(R.id.fresco_wine_img_layout)
         public RelativeLayout mFrescoWineImgLayout;
        @Bind(R.id.tv_creative_card_wine_name_cn)
         public TextView mTvCreativeCardWineNameCn;
        @Bind(R.id.tv_creative_card_wine_name_en)
         public TextView mTvCreativeCardWineNameEn;
        @Bind(R.id.tv_creative_card_wine_year)
         public TextView mTvCreativeCardWineYear;
        @Bind(R.id.sl_square_card_layout)
        ScrollView mSlSquareCardLayout;

        public WineDetailCardHolder(View itemView) {
            super(itemView);
            // Binding has to come first, because the next line reads mSlSquareCardLayout, which is
            // null until bind runs.
            ButterKnife.bind(this,itemView);
            ViewGroup.LayoutParams layoutParams = mSlSquareCardLayout.getLayoutParams();
            // 360 dp is converted to pixels for the device's density and replaces whatever width
            // the layout gave the scroll view.
            layoutParams.width = AppUtil.dip2px(itemView.getContext(), 360);
            mSlSquareCardLayout.setLayoutParams(layoutParams);
            // Runs last, after binding and the width change, so a subclass override can use every
            // bound view; it does nothing here.
            customInit(itemView);
        }

        protected void customInit(View itemView) {
        }
    }

}
