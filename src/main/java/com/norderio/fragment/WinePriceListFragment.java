/*
 * Keeps all its input in the fragment arguments. newInstance stores the seller kind, a copy of the
 * price list, the detail year and the wine id, setMsg adds the empty-list text, and onCreateView
 * reads them back, so the tab rebuilds the same after recreation. listKey picks the list's key
 * from the seller kind on both write and read. setMsg takes effect only if it is called before
 * onCreateView runs.
 */
package com.norderio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.util.URIBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norderio.activity.R;
import com.norderio.activity.WinePriceListActivity;
import com.norderio.adapter.MyExpandableListViewAdapter;
import com.norderio.bean.json.WineDetailYearBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.config.SysConfig;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of WinePriceListActivity: the prices of one kind of seller (B2C shops or C2C merchants),
 * one group per vintage, or a message when there are none. A B2C or member retailer opens its
 * product page; another merchant opens page "39" for this wine and retailer.
 */
public class WinePriceListFragment extends Fragment {

    private static final String TAG_MSG = "msg";

    /**
     * @param busStatus ordinal of WineDetailYearRetailearBean.BusStatus
     */
    public static WinePriceListFragment newInstance(int busStatus, List<WineDetailYearBean> data, String detailYear, String wineId) {
        WinePriceListFragment fragment = new WinePriceListFragment();
        Bundle args = new Bundle();
        args.putInt(WinePriceListActivity.BUS_STATUS, busStatus);
        // Copied into an ArrayList so the Bundle gets a Serializable list; null becomes an empty
        // list, which onCreateView shows as the message.
        args.putSerializable(listKey(busStatus), data == null ? new ArrayList<WineDetailYearBean>() : new ArrayList<>(data));
        args.putString(WinePriceListActivity.DETAIL_YEAR, detailYear);
        args.putString(WinePriceListActivity.WINE_ID, wineId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * C2C's ordinal maps to YELLOW_LIST_DATA, and any other value, B2C included, maps to
     * YEAR_LIST_DATA.
     */
    private static String listKey(int busStatus) {
        return busStatus == WineDetailYearRetailearBean.BusStatus.C2C.ordinal()
                ? WinePriceListActivity.YELLOW_LIST_DATA : WinePriceListActivity.YEAR_LIST_DATA;
    }

    /** The text shown when there are no prices. */
    public void setMsg(String msg) {
        // Writes into the arguments, so the fragment must come from newInstance; otherwise
        // getArguments is null.
        getArguments().putString(TAG_MSG, msg);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wine_price_tab, container, false);
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.elv_wine_price_tab);
        TextView msgView = (TextView) view.findViewById(R.id.tv_wine_price_tab_msg);
        Bundle args = getArguments();
        final int busStatus = args.getInt(WinePriceListActivity.BUS_STATUS);
        final String wineId = args.getString(WinePriceListActivity.WINE_ID);
        List<WineDetailYearBean> data = (List<WineDetailYearBean>) args.getSerializable(listKey(busStatus));
        // When the list is null or empty, the message is shown instead of the list; the text is
        // null if setMsg was never called.
        if (ListUtils.isEmpty(data)) {
            listView.setVisibility(View.GONE);
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(args.getString(TAG_MSG));
            return view;
        }
        MyExpandableListViewAdapter adapter = new MyExpandableListViewAdapter(getActivity(), data,
                ImageLoader.getInstance(), args.getString(WinePriceListActivity.DETAIL_YEAR));
        adapter.setChildClickListener(new MyExpandableListViewAdapter.IChildClickListener() {
            @Override
            public void onChildClick(WineDetailYearRetailearBean product) {
                String url = product.getProduct_url();
                // Example: a B2C tab, or a retailer with isVipRetailer true on any tab, keeps
                // product_url; any other retailer on the C2C tab gets page 39 with wine_id and
                // retailer_id added.
                if (busStatus != WineDetailYearRetailearBean.BusStatus.B2C.ordinal() && !product.isVipRetailer()) {
                    url = SysConfig.getDomainIdUrl("39");
                    try {
                        url = new URIBuilder(url).addParameter("wine_id", wineId)
                                .addParameter("retailer_id", product.getRetailer_id())
                                .build(Charset.forName("UTF-8")).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Utility.openInnerBrowser(getActivity(), url);
            }
        });
        listView.setAdapter(adapter);
        // Every vintage group starts expanded, so its prices show without any taps.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        return view;
    }
}
