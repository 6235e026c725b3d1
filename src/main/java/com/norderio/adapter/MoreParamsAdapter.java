/*
 * Lists the items of one advanced-search parameter group and hands the tapped item back to the
 * screen that opened the host activity. Each row shows the label built by getNameResult. When
 * is_sel is 1 the label is red and the delete control is visible; otherwise the label is dark and
 * the control is hidden. A tap puts the item's field and name into a result Intent, sets RESULT_OK
 * on the host BaseActivity and finishes it.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.json.AdvSearchParamsBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;

public class MoreParamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AdvSearchParamsBean.GroupItemBean.ItemBean> items;
    /**
     * Host screen, used to resolve colors and to deliver the result and close.
     */
    private BaseActivity mActivity;

    public MoreParamsAdapter(BaseActivity activity, ArrayList<AdvSearchParamsBean.GroupItemBean.ItemBean> items) {
        mActivity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is an ItemHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_automate_item_name, parent, false);
        return  new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list or a position past the list's end leaves the holder unchanged.
        if (ListUtils.isEmpty(items)|| ListUtils.getSize(items)<=position) {
            return;
        } else {
            AdvSearchParamsBean.IAdvListItem item = items.get(position);
            // A holder of any other type is left unchanged.
            ItemHolder viewHolder = holder instanceof ItemHolder?(ItemHolder)holder:null;
            if (viewHolder!=null){
                viewHolder.mTvItemName.setText(getNameResult(item));
                // The delete control starts hidden and the is_sel check below decides. A null item
                // keeps it hidden.
                viewHolder.mIvBtnDelete.setVisibility(View.GONE);
                final AdvSearchParamsBean.GroupItemBean.ItemBean itemBean = item!=null?((AdvSearchParamsBean.GroupItemBean.ItemBean)item):null;
                if (itemBean!=null){
                    if (itemBean.getIs_sel()==1){
                            viewHolder.mTvItemName.setTextColor(mActivity.getResources().getColor(R.color.login_red_c13b4d));
                            viewHolder.mIvBtnDelete.setVisibility(View.VISIBLE);
                        } else{
                            viewHolder.mIvBtnDelete.setVisibility(View.GONE);
                            viewHolder.mTvItemName.setTextColor(mActivity.getResources().getColor(R.color.creative_card_text_black_333333));
                        }
                }

                // The listener captures this row's itemBean, so each row reports its own field and
                // name.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("field",itemBean.getField());
                        intent.putExtra("value",itemBean.getName());
                        // The caller reads the extras "field" and "value" from this intent once
                        // the activity finishes.
                        mActivity.setResult(Activity.RESULT_OK,intent);
                        mActivity.finish();
                    }
                });

            }
        }
    }

    @Override
        public int getItemCount() {
        return ListUtils.getSize(items);
    }

    /**
     * Builds the row label from name and name_en. With both set it joins them with a slash, so "A"
     * and "B" give "A/B". With only one set, that one is used alone. A null item or two empty
     * names give "".
     */
    private String getNameResult(AdvSearchParamsBean.IAdvListItem item) {
        String zhEn="";
        if (item!=null){
            String zh = item.getName();
            String en = item.getName_en();
            if (!TextUtils.isEmpty(zh) && !TextUtils.isEmpty(en))
                zhEn = zh+"/"+en;
            else if (!TextUtils.isEmpty(zh))
                zhEn = zh;
            else if (!TextUtils.isEmpty(en))
                zhEn = en;
        }
        return zhEn;
    }



    public static class GroupHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_group_name)
        TextView mTvGroupName;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_name)
        TextView mTvItemName;
        @Bind(R.id.iv_btn_delete)
        RelativeLayout mIvBtnDelete;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class MoreHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_item_name)
        TextView mTvItemName;

        public MoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
