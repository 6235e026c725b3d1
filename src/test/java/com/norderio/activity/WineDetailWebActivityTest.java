package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Wine detail (web) screen: detail, like, collect, note and evaluate from its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailWebActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        AppLauncher.runSplash(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail of a wine the way the app's screens do (setIntentClass) and waits for its like info. */
    static WineDetailWebActivity open(String wineId, String year) {
        Intent intent = WineDetailActivity.setIntentClass(RuntimeEnvironment.getApplication(), new Intent(),
                new WineSimpleDataBean(wineId, year, year));
        WineDetailWebActivity detail = Robolectric.buildActivity(WineDetailWebActivity.class, intent).setup().get();
        AppLauncher.await(() -> detail.mBottomBtnHolder.mTvLikeCount.getText().length() > 0);
        return detail;
    }

    /** Signs up with a phone number the way LoginActivity's sign-up does (PhoneSigupActivity, code by SMS). */
    static void signUp(ApiServer server, String phone) {
        PhoneSigupActivity p = Robolectric.buildActivity(PhoneSigupActivity.class, new Intent().putExtra("PHONE", phone)).setup().get();
        p.findViewById(R.id.phone_get_code).performClick();
        // the captcha page answers first
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("hci", "ok"));
        AppLauncher.await(() -> server.sentCode(phone) != null);
        ((EditText) p.findViewById(R.id.phone_code)).setText(server.sentCode(phone));
        ((EditText) p.findViewById(R.id.phone_pass)).setText("secret1");
        p.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> !NordeRioApplication.getInstance().getAccountBean().isGuest());
        while (shadowOf(p).getNextStartedActivity() != null) ; // the profile screens that follow
    }

    @Test
    public void detailLoadsThePageAndTheLikeCanBeToggled() {
        WineDetailWebActivity detail = open("100001", "2016");
        assertEquals("https://h5.winedetail.example/index.php/Wine/detail?source=kachaApp&wine_id=100001&sign=2016&year=2016",
                shadowOf(detail.webView).getLastLoadedUrl());
        TextView likes = detail.mBottomBtnHolder.mTvLikeCount;
        assertEquals("喜欢", likes.getText().toString());
        assertEquals("收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());

        detail.mBottomBtnHolder.mLlBtnWineLike.performClick();
        assertEquals("1", likes.getText().toString());
        // the server keeps the like: a new detail screen shows it
        AppLauncher.idle(500);
        WineDetailWebActivity again = open("100001", "2016");
        assertEquals("1", again.mBottomBtnHolder.mTvLikeCount.getText().toString());
        assertTrue(again.mBottomBtnHolder.mLlBtnWineLike.getChildAt(0).isSelected());
    }

    @Test
    public void guestsAreSentToLoginToCollectOrEvaluate() {
        WineDetailWebActivity detail = open("100002", "2017");
        detail.mBottomBtnHolder.mLlBtnWineCollect.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());
        detail.mBottomBtnHolder.mLlBtnWineEvaluate.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserCollectsWritesANoteAndRemovesTheWine() {
        signUp(server, "13800000001");
        WineDetailWebActivity detail = open("100002", "2017");
        detail.mBottomBtnHolder.mLlBtnWineEvaluate.performClick();
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditSquareMsgActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("月光庄园副牌红葡萄酒", ((WineDetailBean) editor.getSerializableExtra("wine_detail")).getName_ch());
        assertEquals(0f, editor.getFloatExtra("rating_num", -1), 0);

        detail.mBottomBtnHolder.mLlBtnWineCollect.performClick();
        assertEquals("已收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());
        assertEquals(View.VISIBLE, detail.mBottomBtnHolder.mLlBtnWineNote.getVisibility());
        AppLauncher.idle(500);
        // the note button asks the server for the collected wine and opens its note editor
        detail.mBottomBtnHolder.mLlBtnWineNote.performClick();
        AppLauncher.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        editor = shadowOf(detail).getNextStartedActivity();
        assertEquals("100002", ((WineDetailBean) editor.getSerializableExtra("wine_detail")).getWine_id());

        WineDetailWebActivity again = open("100002", "2017");
        assertEquals("已收藏", again.mBottomBtnHolder.mTvWineCollect.getText().toString());
        again.mBottomBtnHolder.mLlBtnWineCollect.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("收藏", again.mBottomBtnHolder.mTvWineCollect.getText().toString());
        AppLauncher.idle(500);
        assertEquals("收藏", open("100002", "2017").mBottomBtnHolder.mTvWineCollect.getText().toString());
    }
}
