/*
 * Posts a tasting note as the current account and opens that account's post list through
 * FragmentActivity, as the profile's count card does. The test checks three things: the title
 * carries the post count, the list shows the note with its wine's name, and the refresh spinner
 * has stopped once the rows came in.
 */
package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.FragmentActivity;
import com.norderio.activity.R;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** A user's posts ("评酒") listed from the profile's count card. */
@RunWith(RobolectricTestRunner.class)
public class UserPostsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        Jobs.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsOfTheUserAreListed() {
        // One post about wine 100001 with the note text, which the list must show later along with
        // the wine's name.
        Jobs.send(cb -> NorderioApi.sendSquareMsg(cb, "4", "100001", null, "果香浓郁，值得再买", "", "", "", null, "", null, null, ""));
        // The intent gets the 发布 screen name, the signed-in account as user info and the count
        // "1", shown in the title as 评酒（1）.
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.createIntent(
                NordeRioApplication.getInstance(), "发布", AppUtil.accountBeanToUserInfoBean(
                        NordeRioApplication.getInstance().getAccountBean()), "1")).setup().get();
        assertEquals("评酒（1）", ((TextView) act.findViewById(R.id.title)).getText().toString());
        RecyclerView list = act.findViewById(R.id.smrv_user_home_list);
        AppLauncher.await(() -> list.getChildCount() > 0 && Jobs.texts(list).contains("果香浓郁，值得再买"));
        assertTrue(Jobs.texts(list).contains("月光庄园红葡萄酒"));
        AppLauncher.idle(300); // the loading disc is gone once the list came
        // The swipe layout must not still be refreshing after the pause.
        assertFalse(((SwipeRefreshLayout) act.findViewById(R.id.swiprefreshlayout)).isRefreshing());
    }
}
