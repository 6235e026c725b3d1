/*
 * Binds five views of WineDetailActivity.PricesListViewHolder (four layouts and one UITableView)
 * and clears them on unbind. No listeners are set.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.dina.ui.widget.UITableView;

import butterknife.ButterKnife;

public class WineDetailActivity$PricesListViewHolder$$ViewBinder<T extends WineDetailActivity.PricesListViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLlEBsnsGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_e_bsns_group, "field 'mLlEBsnsGroup'"), R.id.ll_e_bsns_group, "field 'mLlEBsnsGroup'");
        target.mLlYellowGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_yellow_group, "field 'mLlYellowGroup'"), R.id.ll_yellow_group, "field 'mLlYellowGroup'");
        target.mLlWineDetailHeaderPriceList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_wine_detail_header_price_list, "field 'mLlWineDetailHeaderPriceList'"), R.id.ll_wine_detail_header_price_list, "field 'mLlWineDetailHeaderPriceList'");
        // This view is cast to FrameLayout, unlike the three LinearLayouts above it, so changing
        // its type in the layout means changing this cast.
        target.mFlSignUpAsASeller = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_sign_up_as_a_seller, "field 'mFlSignUpAsASeller'"), R.id.fl_sign_up_as_a_seller, "field 'mFlSignUpAsASeller'");
        // The quoted text only feeds error messages. The cast to UITableView is what requires the
        // view at wine_search_price to be that type.
        target.wine_search_price = (UITableView) finder.castView((View) finder.findRequiredView(source, R.id.wine_search_price, "field 'wine_search_price'"), R.id.wine_search_price, "field 'wine_search_price'");
    }

    public void unbind(T target) {
        // unbind resets the five fields in bind's order, so the holder keeps no views.
        target.mLlEBsnsGroup = null;
        target.mLlYellowGroup = null;
        target.mLlWineDetailHeaderPriceList = null;
        target.mFlSignUpAsASeller = null;
        target.wine_search_price = null;
    }
}
