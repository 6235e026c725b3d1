/*
 * Lets the user pick one entry from a wine's price list and returns it to the calling activity.
 * onCreate binds the views, and initList reads the wine extras from the launching intent, fills
 * the expandable list from the prices' year list and registers a child-click listener. Picking a
 * child sets the result with the chosen bean and closes the screen.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.MyExpandableListViewAdapter;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.MyExpandableListView;

public class SelectRetailearActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.wine_price_exListView)
    MyExpandableListView mWinePriceExListView;
    public static final String RETAILEAR_BEAN = "retailearbean";
    MyExpandableListViewAdapter expanAdapter;
    private WineSimpleDataBean mWineSimpleDataBean;
    private WineDetailBean wineDetailDataBean=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_retailear);
        ButterKnife.bind(this);
        initList();
    }

    private WineDetailBeanPrice mPrices;

    private void initList() {
        Intent intent = getIntent();
        // The "wine_retailear" and "wine_simple_data" extras must be present, because both are
        // dereferenced while the adapter is built.
        mPrices=(WineDetailBeanPrice)intent.getSerializableExtra("wine_retailear");
        wineDetailDataBean = (WineDetailBean) intent.getSerializableExtra("wine_detail");
        mWineSimpleDataBean = (WineSimpleDataBean) intent.getSerializableExtra("wine_simple_data");

        expanAdapter = new MyExpandableListViewAdapter(mActivityInstance, mPrices.getYear_list(), imageLoader,mWineSimpleDataBean.year);
        mWinePriceExListView.setAdapter(expanAdapter);
        expanAdapter.setChildClickListener(new MyExpandableListViewAdapter.IChildClickListener() {
            @Override
            public void onChildClick(WineDetailYearRetailearBean bean) {
                // A null bean gives result code 0, the value of Activity.RESULT_CANCELED;
                // otherwise the code is 1, so callers can test the code before reading
                // RETAILEAR_BEAN.
                int resultCode = bean==null?0:1;
                Intent intent = new Intent();
                intent.putExtra(RETAILEAR_BEAN, bean);
                setResult(resultCode, intent);
                finish();

            }
        });
    }


}
