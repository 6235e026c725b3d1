package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.FragmentActivity;
import com.norderio.activity.SquareMineActivity;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.MD5;
import com.norderio.activity.LoginActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** J12: the "我的" tab: a guest who taps it is sent to sign in; a signed-in user sees his cellar count and opens his cellar. */
@RunWith(RobolectricTestRunner.class)
public class SquareMineTest {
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
        String before = tabs.getTabHost().getCurrentTabTag();
        tabs.findViewById(R.id.tab_setting).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, tabs.getTabHost().getCurrentTabTag());
    }

    @Test
    public void signedInUserSeesTheCellarCountAndOpensTheCellar() throws Exception {
        Jobs.startApp();
        String phone = "13800138000";
        Jobs.send(cb -> NorderioApi.getVerficationCode(cb, phone, "1", "", ""));
        String code = server.sentCode(phone);
        Jobs.send(cb -> NorderioApi.signUp(cb, phone, new MD5().getMD5ofStr("secret1"), "", "", "", code, "2"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(NordeRioApplication.getInstance())).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass)).setText("secret1");
        login.findViewById(R.id.login_login).performClick();
        AppLauncher.await(() -> NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1);
        Jobs.send(cb -> NorderioApi.addCellarCollect(cb, "100001", "2015", "2015"));

        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
        AppLauncher.await(() -> tabs.getUserInfoBean() != null);
        tabs.findViewById(R.id.tab_setting).performClick();
        SquareMineActivity mine = (SquareMineActivity) AppLauncher.startCurrentTab(tabs);
        TextView count = mine.findViewById(R.id.tv_my_collect_count);
        AppLauncher.await(() -> "1".equals(count.getText().toString()));
        mine.findViewById(R.id.cv_btn_my_collect).performClick();
        Intent cellar = shadowOf(mine).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), cellar.getComponent().getClassName());
        assertEquals("酒窖", cellar.getStringExtra(FragmentActivity.TAG_FRAGMENT_NAME));
        assertEquals("1", cellar.getStringExtra(FragmentActivity.TAG_COUNT));
        assertEquals(NordeRioApplication.getInstance().getAccountBean().getUserId(),
                ((SquareMsgListBean.SquareListBean.UserInfoBean) cellar.getSerializableExtra(FragmentActivity.TAG_USERINFO)).getUser_id());
    }
}
