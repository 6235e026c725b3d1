package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.chat.messages.ChatActivity;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** A user's home page: it opens with its lists, follow works, a report of the user is accepted, and 私信 chats with it. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivity2Test {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the page from a user object, as the app's user and post lists do. */
    private static UserHomeActivity2 open(String userId) {
        SquareMsgListBean.SquareListBean.UserInfoBean user = new SquareMsgListBean.SquareListBean.UserInfoBean();
        user.setUser_id(userId);
        user.setNickname("用户" + userId);
        return Robolectric.buildActivity(UserHomeActivity2.class,
                UserHomeActivity2.createIntent(NordeRioApplication.getInstance(), user)).setup().get();
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void anotherUsersPageOpensFollowsAndReportsTheUser() {
        String other = AppLauncher.signUp(server, "13800138101");
        AppLauncher.signUp(server, "13800138102");
        UserHomeActivity2 home = open(other);
        TextView follow = home.findViewById(R.id.tv_follow_btn_text);
        // the cellar list (its notice placed below the header) has answered; the follow button is drawn
        AppLauncher.await(() -> shows(home.getWindow().getDecorView(), "酒窖空荡荡～") && "关注".equals(follow.getText().toString()));
        // the lists lie below the header, so their first rows show
        assertTrue(home.findViewById(R.id.view_pager).getTop() >= home.findViewById(R.id.app_bar).getBottom());
        home.findViewById(R.id.cv_btn_follow).performClick();
        AppLauncher.await(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_btn_user_home_fans_count)).getText().toString());
        UserHomeActivity2 again = open(other);
        AppLauncher.await(() -> "已关注".equals(((TextView) again.findViewById(R.id.tv_follow_btn_text)).getText().toString()));

        while (shadowOf(home).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        shadowOf(home).clickMenuItem(R.id.inform);
        Intent report = shadowOf(home).getNextStartedActivity();
        InformActivity inform = Robolectric.buildActivity(InformActivity.class, report).setup().get();
        inform.findViewById(R.id.rb_inform_ad).performClick();
        inform.findViewById(R.id.btn_commit).performClick();
        AppLauncher.await(inform::isFinishing);
        assertEquals("已举报，受理中", ShadowToast.getTextOfLatestToast());
        // the server keeps it: the page opened again says so and takes no second report
        InformActivity second = Robolectric.buildActivity(InformActivity.class, report).setup().get();
        AppLauncher.await(() -> "已举报，受理中".equals(((TextView) second.findViewById(R.id.btn_commit)).getText().toString()));
        assertTrue(!second.findViewById(R.id.rb_inform_ad).isClickable());
    }

    @Test
    public void chatFromAHomeAfterAFansHomeIsWithThatUser() {
        String a = AppLauncher.signUp(server, "13800138103");
        AppLauncher.signUp(server, "13800138104");
        UserHomeActivity2 home = open(a);
        TextView follow = home.findViewById(R.id.tv_follow_btn_text);
        AppLauncher.await(() -> "关注".equals(follow.getText().toString()));
        home.findViewById(R.id.cv_btn_follow).performClick();
        AppLauncher.await(() -> "1".equals(((TextView) home.findViewById(R.id.tv_btn_user_home_fans_count)).getText().toString()));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        // A's fans list, then the fan's (the signed-in user's) home
        home.findViewById(R.id.tv_btn_user_home_fans_count).performClick();
        UserListActivity fans = Robolectric.buildActivity(UserListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_search_user_by_name_result_list);
        AppLauncher.await(() -> list.findViewById(R.id.tv_search_user_by_name_nick_name) != null);
        SquareSteps.card(fans, ((TextView) list.findViewById(R.id.tv_search_user_by_name_nick_name)).getText().toString()).performClick();
        ActivityController<UserHomeActivity2> fan = Robolectric.buildActivity(UserHomeActivity2.class, shadowOf(fans).getNextStartedActivity()).setup();
        AppLauncher.idle(500);
        // the toolbar's 返回 word closes the page
        SquareSteps.find(fan.get().getWindow().getDecorView(), "返回").performClick();
        assertTrue(fan.get().isFinishing());
        fan.pause().stop().destroy();

        AppLauncher.idle(500);
        home.findViewById(R.id.ll_btn_chat).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(a, chat.getStringExtra(ChatActivity.TAG_USER_ID));
        // a first chat, with no messages yet, is titled with the user's name
        ActivityController<ChatActivity> page = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        assertEquals("用户" + a, ((TextView) page.get().findViewById(R.id.title)).getText().toString());
        // a sent text reloads (recreates) the chat, which then lists it, with the box emptied
        ((EditText) page.get().findViewById(R.id.et_chat_input)).setText("你好");
        AppLauncher.tap(page.get().findViewById(R.id.btn_chat_send));
        AppLauncher.await(() -> SquareSteps.find(page.get().getWindow().getDecorView(), "你好") != null);
        assertEquals("", ((EditText) page.get().findViewById(R.id.et_chat_input)).getText().toString());
    }
}
