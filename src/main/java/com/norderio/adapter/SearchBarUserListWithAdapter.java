/*
 * Extends UserListAdapter by adding a search bar row at position 0 of the RecyclerView.
 * getItemCount adds one to the parent's count. getItemViewType returns 2 for position 0 and shifts
 * every other position down by one before asking the parent, and onBindViewHolder applies the same
 * shift. Tapping the bar opens SearchUserByNameActivity.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.norderio.activity.R;
import com.norderio.activity.SearchUserByNameActivity;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.base.BaseActivity;

import java.util.List;

public class SearchBarUserListWithAdapter extends UserListAdapter {

    public static class SearchBarHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.et_search_key_word)
        TextView mEtSearchKeyWord;
        @Bind(R.id.fl_search_bar)
        FrameLayout mFlSearchBar;

        public SearchBarHolder(View itemView) {
            super(itemView);
        }
    }

    public SearchBarUserListWithAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean.UserInfoBean> list) {
        super(activity, list);
    }

    public SearchBarUserListWithAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean.UserInfoBean> list, int pageSource) {
        super(activity, list, pageSource);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type of 2 gets the search bar layout, so the parent's own view types must
        // differ from 2.
        if(viewType == 2){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_search_bar_user,parent,false);
            return new SearchBarHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 is the bar; its holder is bound only when it really is a SearchBarHolder, and
        // otherwise nothing is bound.
        if(position == 0){
            SearchBarHolder holder = null;
            if(viewHolder instanceof SearchBarHolder)
                holder = (SearchBarHolder) viewHolder;
            if(holder!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens SearchUserByNameActivity with the argument "1" and the
                        // search_my_friend string as its title text.
                        Intent intent = SearchUserByNameActivity.createIntent(mActivity, "1", mActivity.getString(R.string.search_my_friend));
                        mActivity.startActivity(intent);
                    }
                });
            }
        }else{
            // Example: adapter position 3 binds the parent's item 2, because the bar takes up slot
            // 0.
            super.onBindViewHolder(viewHolder, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return 2;
        return super.getItemViewType(position - 1);
    }

    @Override
    public int getItemCount() {
        // One more than the parent's count, so an empty user list still shows the search bar.
        return super.getItemCount() + 1;
    }
}
