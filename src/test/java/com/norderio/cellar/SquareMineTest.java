/*
 * Covers the 我的 tab and the screens it opens, each test against a stub ApiServer started in setUp
 * and stopped in tearDown. Most tests run Jobs.startApp, sign users up through AppLauncher.signUp
 * or the sign-up requests, and act as the last account created. They then build a new
 * MainTabhostActivity and wait for its user info before clicking the tab. The open helper drains
 * the recorded starts, clicks a view and builds the screen its intent names, so a chain of screens
 * such as follows, a user's home and his fans can be walked one after another.
 */
package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.FragmentActivity;
import com.norderio.activity.SquareMineActivity;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.activity.UserListActivity;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.MD5;
import com.norderio.activity.LoginActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.NewsActivity;
import com.norderio.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

/** The "我的" tab: a guest who taps it is sent to sign in; a signed-in user sees his cellar count and opens his cellar. */
@RunWith(RobolectricTestRunner.class)
public class SquareMineTest {
    /**
     * Stub API server for this test only; the signUp calls and the requests go to it.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestTappingMineIsSentToSignIn() {
        MainTabhostActivity tabs = Jobs.startApp();
        // The current tab tag is saved, so the guest's tap can be shown to leave the tab host on
        // the same tab.
        String before = tabs.getTabHost().getCurrentTabTag();
        tabs.findViewById(R.id.tab_setting).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, tabs.getTabHost().getCurrentTabTag());
    }

    /** Drains the recorded starts, clicks v and builds the screen it opens. */
    private static <T extends Activity> T open(Activity from, android.view.View v, Class<T> screen) {
        // Every queued start is removed first, so the intent read after the click is the one this
        // click recorded.
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
        v.performClick();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void shortFollowAndFanListsOpenFromMine() throws Exception {
        Jobs.startApp();
        String friend = AppLauncher.signUp(server, "13800138001");
        // me, created last, is the account in use: the follow below is made from it, and the
        // friend's fans list must show it.
        String me = AppLauncher.signUp(server, "13800138002");
        Jobs.send(cb -> NorderioApi.followOrUnFollow(cb, friend, 1));
        // A new tab host is built after sign-up and given time to load the user's info before the
        // tab is clicked.
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
        AppLauncher.await(() -> tabs.getUserInfoBean() != null);
        tabs.findViewById(R.id.tab_setting).performClick();
        SquareMineActivity mine = (SquareMineActivity) AppLauncher.startCurrentTab(tabs);
        TextView follows = mine.findViewById(R.id.tv_btn_user_home_follow_count);
        AppLauncher.await(() -> "1".equals(follows.getText().toString()));

        // 我的关注 holds one user (less than a page): the list shows him
        UserListActivity list = open(mine, follows, UserListActivity.class);
        AppLauncher.await(() -> Jobs.texts(list.getWindow().getDecorView()).contains("用户" + friend));
        // his home, then his fans: me
        RecyclerView rows = list.findViewById(R.id.rv_search_user_by_name_result_list);
        // The row at adapter position 1 opens a home whose fans count of 1 and fans list of me
        // show it is the friend's.
        UserHomeActivity2 home = open(list, rows.findViewHolderForAdapterPosition(1).itemView, UserHomeActivity2.class);
        TextView fans = home.findViewById(R.id.tv_btn_user_home_fans_count);
        AppLauncher.await(() -> "1".equals(fans.getText().toString()));
        UserListActivity fansList = open(home, fans, UserListActivity.class);
        AppLauncher.await(() -> Jobs.texts(fansList.getWindow().getDecorView()).contains("用户" + me));
    }

    @Test
    public void signedInUserSeesTheCellarCountAndOpensTheCellar() throws Exception {
        Jobs.startApp();
        String phone = "13800138000";
        // The code sent to the phone is read back from the stub server with sentCode, and the
        // password goes through the app's MD5 helper before sign-up.
        Jobs.send(cb -> NorderioApi.getVerficationCode(cb, phone, "1", "", ""));
        String code = server.sentCode(phone);
        Jobs.send(cb -> NorderioApi.signUp(cb, phone, new MD5().getMD5ofStr("secret1"), "", "", "", code, "2"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(NordeRioApplication.getInstance())).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass)).setText("secret1");
        login.findViewById(R.id.login_login).performClick();
        // Waits until the login type is no longer -1, which the test takes as the login having
        // finished.
        AppLauncher.await(() -> NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1);
        // One wine is added to the cellar, so the count on the tab must read 1.
        Jobs.send(cb -> NorderioApi.addCellarCollect(cb, "100001", "2015", "2015"));

        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
        AppLauncher.await(() -> tabs.getUserInfoBean() != null);
        tabs.findViewById(R.id.tab_setting).performClick();
        SquareMineActivity mine = (SquareMineActivity) AppLauncher.startCurrentTab(tabs);
        TextView count = mine.findViewById(R.id.tv_my_collect_count);
        AppLauncher.await(() -> "1".equals(count.getText().toString()));
        // every tap target is drawn with its word, the counts with their captions
        for (int id : new int[]{R.id.iv_btn_search_user, R.id.iv_btn_goto_setting, R.id.iv_btn_msg, R.id.cv_btn_attest, R.id.cv_btn_join_in,
                R.id.cv_btn_msg, R.id.iv_btn_level, R.id.cv_my_home, R.id.cv_btn_my_pub, R.id.cv_btn_my_collect}) {
            View target = mine.findViewById(id);
            // an image button's word lies over it in its frame
            View words = target instanceof ImageView ? (View) target.getParent() : target;
            assertTrue(target.getWidth() > 0 && target.getHeight() > 0 && Jobs.texts(words).stream().anyMatch(t -> !t.isEmpty()));
        }
        assertEquals(Arrays.asList("1", "藏酒"), Jobs.texts(mine.findViewById(R.id.cv_btn_my_collect)));
        mine.findViewById(R.id.cv_btn_my_collect).performClick();
        Intent cellar = shadowOf(mine).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), cellar.getComponent().getClassName());
        assertEquals("酒窖", cellar.getStringExtra(FragmentActivity.TAG_FRAGMENT_NAME));
        // The cellar screen gets its fragment name, the count as a string and the user info of the
        // signed-in account.
        assertEquals("1", cellar.getStringExtra(FragmentActivity.TAG_COUNT));
        assertEquals(NordeRioApplication.getInstance().getAccountBean().getUserId(),
                ((SquareMsgListBean.SquareListBean.UserInfoBean) cellar.getSerializableExtra(FragmentActivity.TAG_USERINFO)).getUser_id());
        AppLauncher.idle(100);
        mine.findViewById(R.id.cv_my_home).performClick(); // 主页: the home page of the config
        // 主页 opens config page 20 in the inner browser.
        assertEquals(com.norderio.config.SysConfig.getDomainIdUrl("20"), shadowOf(mine).getNextStartedActivity().getStringExtra(com.norderio.activity.NorderioWebViewActivity.URL));
    }

    @Test
    public void messageCentreListsAConversationOnceAndGoesBack() throws Exception {
        Jobs.startApp();
        String friend = AppLauncher.signUp(server, "13800138003");
        AppLauncher.signUp(server, "13800138004");
        Jobs.send(cb -> NorderioApi.sendChatTextMsgList(cb, friend, "你好"));
        // allListNews is static, so it is cleared first; the wait below then sees the list this
        // tab host loads, not one left from an earlier test.
        MainTabhostActivity.allListNews = null;
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
        AppLauncher.await(() -> MainTabhostActivity.allListNews != null); // the conversations, also kept on the phone
        tabs.findViewById(R.id.tab_setting).performClick();
        SquareMineActivity mine = (SquareMineActivity) AppLauncher.startCurrentTab(tabs);
        NewsActivity news = open(mine, mine.findViewById(R.id.cv_btn_msg), NewsActivity.class);
        AppLauncher.await(() -> Jobs.texts(news.getWindow().getDecorView()).contains("用户" + friend));
        // The friend's conversation must appear exactly once in the message centre, not once from
        // the phone and again from the server.
        assertEquals(1, Collections.frequency(Jobs.texts(news.getWindow().getDecorView()), "用户" + friend));
        news.findViewById(R.id.btn_back).performClick();
        // The back button finishes the message screen.
        assertTrue(news.isFinishing());
    }
}
