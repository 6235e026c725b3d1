/*
 * Shows a titled list of advanced-search items passed in by intent. createIntent packs the item
 * list and title as extras. onCreate sets the layout and binds the views before initView reads the
 * extras back and hands the list to a MoreParamsAdapter in a vertical layout.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.MoreParamsAdapter;
import com.norderio.bean.json.AdvSearchParamsBean;
import com.norderio.ui.base.BaseActivity;

import java.util.ArrayList;

public class MoreItemsActivity extends BaseActivity {

    public static final String DATA_ITEMS = "data";
    public static final String DATA_TITLE = "title";
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rv_item_list)
    RecyclerView mRvItemList;
    private ArrayList<AdvSearchParamsBean.GroupItemBean.ItemBean> mItems;

    /**
     * The items travel as a Serializable extra, so each ItemBean must be serializable for the
     * intent to be delivered.
     */
    public static Intent createIntent(Context context, ArrayList<AdvSearchParamsBean.GroupItemBean.ItemBean> items, String title) {
        Intent it = new Intent(context, MoreItemsActivity.class);
        it.putExtra(DATA_ITEMS, items);
        it.putExtra(DATA_TITLE, title);
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_items);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // If the extra is missing, the list is null and is passed to the adapter unchanged.
        mItems = (ArrayList<AdvSearchParamsBean.GroupItemBean.ItemBean>) getIntent().getSerializableExtra(DATA_ITEMS);
        mTitle.setText(getIntent().getStringExtra(DATA_TITLE));
        mRvItemList.setLayoutManager(new LinearLayoutManager(mActivityInstance));
        mRvItemList.setAdapter(new MoreParamsAdapter(mActivityInstance, mItems));
    }
}
