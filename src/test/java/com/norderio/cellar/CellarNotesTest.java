/*
 * Checks the cellar screen that FragmentActivity shows for a user's info under the 酒窖 title,
 * against a local API server; Jobs.startApp prepares a signed-in account before each test. The
 * first test saves a note through NorderioApi, which leaves one wine in the cellar. It then walks
 * the row's popup menu through cancel, edit note and uncollect, and finally asks the server for
 * the cellar total. The second test signs up two users and lists the first user's cellar while the
 * second is signed in, to check that the signed-in user's cached rows stay as they were.
 */
package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.EditSquareMsgActivity;
import com.norderio.activity.FragmentActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.AddCellarCollectBean;
import com.norderio.bean.json.AddWineDetailDataBean;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.database.MyCellarDBTask;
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

/** A user's cellar shown as notes ("藏酒"); the row menu edits a wine's note or takes it out. */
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
    public void cellarListsTheCollectedWineWhoseMenuEditsItsNoteOrTakesItOut() {
        // a note with a rating tag, as the note editor saves it
        Jobs.send(cb -> NorderioApi.publishToNote(cb, "4", "100001", "2015", "2015", null, "果香浓郁", null,
                "[\"香气：浓郁\"]", null, null));
        String me = NordeRioApplication.getInstance().getAccountBean().getUserId();
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.createIntent(
                NordeRioApplication.getInstance(), "酒窖", AppUtil.accountBeanToUserInfoBean(
                        NordeRioApplication.getInstance().getAccountBean()), "1")).setup().get();
        // The title shows the cellar count in full-width brackets: one wine gives 藏酒（1）.
        assertEquals("藏酒（1）", ((TextView) act.findViewById(R.id.title)).getText().toString());
        assertTrue(act.findViewById(R.id.btn_back).getHeight() > 0 && Jobs.texts(act.findViewById(R.id.header_layout)).contains("返回"));
        RecyclerView list = act.findViewById(R.id.ptrlv_userhome_wine_cellar_list);
        // Waits for both the adapter count and a laid-out child, because the steps below read
        // views from the list's children.
        AppLauncher.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertTrue(Jobs.texts(list).toString(), Jobs.texts(list).contains("月光庄园红葡萄酒"));
        AppLauncher.idle(300); // the loading disc is gone once the list came
        // The refresh indicator is off once the list has loaded.
        assertFalse(((SwipeRefreshLayout) act.findViewById(R.id.swiprefreshlayout)).isRefreshing());

        // 取消 closes the menu; 编辑笔记 opens the editor
        AppLauncher.tap(list.getChildAt(0).findViewById(R.id.iv_btn_square_msg_dot_menu));
        // The popup is looked up again after each tap rather than reusing an earlier reference.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppLauncher.tap(menu.getContentView().findViewById(R.id.tv_btn_square_msg_cancel_close));
        assertFalse(menu.isShowing());
        // Cancel starts no activity.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        AppLauncher.tap(list.getChildAt(0).findViewById(R.id.iv_btn_square_msg_dot_menu));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first row of the popup list opens the note editor.
        AppLauncher.tap(((ViewGroup) menu.getContentView().findViewById(R.id.ll_popup_btn_list)).getChildAt(0));
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(EditSquareMsgActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("100001", ((WineDetailBean) edit.getSerializableExtra("wine_detail")).getWine_id());
        // the editor opens on the saved note: its text and its tag
        EditSquareMsgActivity editor = Robolectric.buildActivity(EditSquareMsgActivity.class, edit).setup().get();
        TextView text = editor.findViewById(R.id.et_feedback_detail_text);
        // The editor fills in the saved note text after opening, so the test waits for it before
        // checking the tag.
        AppLauncher.await(() -> "果香浓郁".equals(text.getText().toString()));
        // The value part of the saved tag appears among the editor's texts.
        assertTrue(Jobs.texts(editor.getWindow().getDecorView()).contains("浓郁"));

        AppLauncher.tap(list.getChildAt(0).findViewById(R.id.iv_btn_square_msg_dot_menu));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = menu.getContentView().findViewById(R.id.ll_popup_btn_list);
        // The second row's label is checked before it is tapped to uncollect.
        assertEquals("取消收藏", ((TextView) rows.getChildAt(1)).getText().toString());
        AppLauncher.tap(rows.getChildAt(1));
        // OK in the confirm dialog removes the wine, after which the list empties.
        AppLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppLauncher.await(() -> list.getAdapter().getItemCount() == 0);

        CellarCollectBean2 left = (CellarCollectBean2) Jobs.send(cb -> NorderioApi.getCellarCollect2(cb, me, 1, 20));
        // The server reports the total as the string "0".
        assertEquals("0", left.getCellar_total());
    }

    /** Another user's cellar, listed, leaves the signed-in user's cached cellar rows alone. */
    @Test
    public void anotherUsersCellarLeavesMineCached() {
        String other = AppLauncher.signUp(server, "13800138201");
        Jobs.send(cb -> NorderioApi.publishToNote(cb, "4", "100001", "2015", "2015", null, "果香浓郁", null,
                "[\"香气：浓郁\"]", null, null));
        // Signing up the second user makes them the signed-in account; the first user's id is kept
        // for the cellar screen.
        String me = AppLauncher.signUp(server, "13800138202");
        AddWineDetailDataBean made = new AddWineDetailDataBean();
        made.setWineName("自家酿");
        made.setCountry("法国");
        made.setYear("2016");
        made.setGrapeVarietyList(new java.util.ArrayList<>(java.util.Arrays.asList("赤霞珠")));
        AddCellarCollectBean mine = (AddCellarCollectBean) Jobs.send(cb -> NorderioApi.addCellarCollectManual(cb, made));
        MyCellarDBTask.addOrUpdateMyCellar(mine.getCellar(), me); // as the cellar list caches its rows
        // Only the user id is set, and that is enough to point the cellar screen at the other
        // user.
        SquareMsgListBean.SquareListBean.UserInfoBean user = new SquareMsgListBean.SquareListBean.UserInfoBean();
        user.setUser_id(other);
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.createIntent(
                NordeRioApplication.getInstance(), "酒窖", user, "1")).setup().get();
        RecyclerView list = act.findViewById(R.id.ptrlv_userhome_wine_cellar_list);
        AppLauncher.await(() -> list.getAdapter().getItemCount() == 1);
        // After the other user's list loads, the signed-in user's cache still holds exactly its
        // one hand-made row.
        assertEquals(1, MyCellarDBTask.getMyCellarList(me).size());
    }
}
