package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.MyNorderioWebActivity;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailActivity;
import com.norderio.activity.WineDetailWebActivity;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.bean.json.MyNorderioBean;
import com.norderio.http.NorderioApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** J9/J10: the record tab lists the user's label searches; a row opens its wine, a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private ApiServer server;
    private MainTabhostActivity tabs;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        tabs = Jobs.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordTabListsASearchOpensItsWineAndDeletesIt() throws Exception {
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/100001.png", "0"));
        tabs.findViewById(R.id.tab_my_norderio).performClick();
        MyNorderioWebActivity act = (MyNorderioWebActivity) AppLauncher.startCurrentTab(tabs);
        TextView count = act.findViewById(R.id.my_norderio_all_count);
        AppLauncher.await(() -> act.getString(R.string.cellar_collect_all_count, 1).equals(count.getText().toString()));
        ListView list = MyNorderioWebActivity.my_norderio_list.getRefreshableView();
        int row = list.getHeaderViewsCount();
        View rowView = list.getAdapter().getView(row, null, list);

        list.getOnItemClickListener().onItemClick(list, rowView, row, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(WineDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100001", ((WineSimpleDataBean) detail.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA)).getWine_id());

        list.getOnItemLongClickListener().onItemLongClick(list, rowView, row, 0);
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_list_layout);
        menu.getChildAt(0).performClick();
        AppLauncher.await(() -> act.getString(R.string.cellar_collect_all_count, 0).equals(count.getText().toString()));
        MyNorderioBean left = (MyNorderioBean) Jobs.send(cb -> NorderioApi.sendMyNorderioList(cb, "1,10", null));
        assertEquals("0", left.getTotal_count());
    }
}
