package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.FragmentActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import apiserver.ApiServer;

/** J7: a user's cellar shown as notes ("藏酒"), and taking a wine out of it from the row menu. */
@RunWith(RobolectricTestRunner.class)
public class CellarNotesTest {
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
    public void cellarListsTheCollectedWineAndTheMenuTakesItOut() {
        Jobs.send(cb -> NorderioApi.addCellarCollect(cb, "100001", "2015", "2015"));
        String me = NordeRioApplication.getInstance().getAccountBean().getUserId();
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.createIntent(
                NordeRioApplication.getInstance(), "酒窖", AppUtil.accountBeanToUserInfoBean(
                        NordeRioApplication.getInstance().getAccountBean()), "1")).setup().get();
        assertEquals("藏酒（1）", ((TextView) act.findViewById(R.id.title)).getText().toString());
        RecyclerView list = act.findViewById(R.id.ptrlv_userhome_wine_cellar_list);
        AppLauncher.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertTrue(Jobs.texts(list).toString(), Jobs.texts(list).contains("月光庄园红葡萄酒"));

        list.getChildAt(0).findViewById(R.id.iv_btn_square_msg_dot_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = menu.getContentView().findViewById(R.id.ll_popup_btn_list);
        assertEquals("取消收藏", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppLauncher.await(() -> list.getAdapter().getItemCount() == 0);

        CellarCollectBean2 left = (CellarCollectBean2) Jobs.send(cb -> NorderioApi.getCellarCollect2(cb, me, 1, 20));
        assertEquals("0", left.getCellar_total());
    }
}
