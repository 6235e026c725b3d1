package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.widget.CustomRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * The native wine detail screen. Nothing in the app starts it (setIntentClass points every caller at
 * the web screen), so it is started with setIntentClass's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class WineDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        startMainTabs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the launcher on to the main tabs, which set up the image loader the lists and the detail use. */
    static void startMainTabs() {
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        AppLauncher.idle(100);
    }

    static WineDetailActivity open(String wineId, String year) {
        Intent intent = WineDetailActivity.setIntentClass(RuntimeEnvironment.getApplication(), new Intent(),
                new WineSimpleDataBean(wineId, year, year)).setClass(RuntimeEnvironment.getApplication(), WineDetailActivity.class);
        WineDetailActivity detail = Robolectric.buildActivity(WineDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.wine_name);
        AppLauncher.await(() -> name.getText().length() > 0);
        AppLauncher.idle(1500); // the follow-up requests (likes, comments, prices, similar wines)
        return detail;
    }

    @Test
    public void detailShowsTheWine() {
        WineDetailActivity detail = open("100001", "2016");
        assertEquals("Chateau Clair de Lune Rouge", ((TextView) detail.findViewById(R.id.wine_name_en)).getText().toString());
        assertEquals("法国", ((TextView) detail.findViewById(R.id.wine_country)).getText().toString());
    }

    /** The style shows with 更多; the auth picture opens the list of both entries, and a row opens its page. */
    @Test
    public void theStyleAndTheAuthListShow() {
        WineDetailActivity detail = open("100009", "2018");
        assertEquals("浓郁型西拉", ((TextView) detail.findViewById(R.id.tv_wine_style_name_zh)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_wine_style_more).getVisibility());
        View picture = detail.findViewById(R.id.iv_wine_auth_icon);
        assertTrue(picture.getHeight() > 0);
        ((View) picture.getParent()).performClick();
        AppLauncher.idle(500); // the pictures load
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.ll_btn_close).getHeight() > 0); // 关闭 is not pushed out by a picture
        ViewGroup list = popup.findViewById(R.id.ll_auth_list);
        assertEquals(3, list.getChildCount()); // the heading and the two entries
        assertTrue(shows(list.getChildAt(1), "澳大利亚葡萄酒产地认证") && shows(list.getChildAt(2), "袋鼠岭酒庄酒标认证"));
        list.getChildAt(2).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra(NorderioWebViewActivity.URL).endsWith("page/auth/100009/2"));
    }

    /** Clicks the row of a table that shows the text. */
    static void clickRow(UITableView table, String text) {
        for (int i = 0; i < table.getChildCount(); i++) {
            if (shows(table.getChildAt(i), text)) {
                table.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void detailShowsWhereToBuyTheVintage() {
        WineDetailActivity detail = open("100001", "2015");
        ViewGroup shops = detail.findViewById(R.id.ll_e_bsns_group);
        View row = shops.getChildAt(0);
        assertTrue(shows(row, "酒窖直营店"));
        assertTrue(shows(row, "388"));
        assertTrue(shows(row, "购买"));
        assertTrue(shows(shops, "全部购买渠道"));
    }

    @Test
    public void aUserLikesAndCollectsFromTheNativeDetail() {
        WineDetailWebActivityTest.signUp(server, "13800000003");
        WineDetailActivity detail = open("100004", "2018");
        detail.findViewById(R.id.ll_btn_wine_like).performClick();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like_count)).getText().toString());
        detail.findViewById(R.id.ll_btn_wine_collect).performClick();
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_wine_collect)).getText().toString());
        AppLauncher.idle(500);
        // the server keeps both
        WineDetailWebActivity again = WineDetailWebActivityTest.open("100004", "2018");
        assertEquals("1", again.mBottomBtnHolder.mTvLikeCount.getText().toString());
        assertEquals("已收藏", again.mBottomBtnHolder.mTvWineCollect.getText().toString());
    }

    @Test
    public void choosingAnotherVintageOpensItsDetail() {
        WineDetailActivity detail = open("100001", "2016");
        AutoCompleteTextView years = detail.findViewById(R.id.wine_year);
        years.performClick();
        years.getOnItemClickListener().onItemClick(null, null, 1, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WineDetailWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2018", ((WineSimpleDataBean) next.getSerializableExtra("wine_simple_data")).getYear());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void reportingADataErrorNeedsAnAccount() {
        WineDetailActivity detail = open("100001", "2016");
        detail.findViewById(R.id.iv_wine_detail_feedback).performClick();
        assertEquals(detail.getString(R.string.feedback_must_login),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("open_singup", false));

        WineDetailWebActivityTest.signUp(server, "13800000004");
        detail.findViewById(R.id.collector_error_detail_relative).performClick(); // the 报错 row does the same
        Intent feedback = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("100001", feedback.getStringExtra(EditFeedbackActivity.WINE_ID));
        // a ticked error type is sent with its caption
        EditFeedbackActivity page = Robolectric.buildActivity(EditFeedbackActivity.class, feedback).setup().get();
        page.findViewById(R.id.tcv_country_err).findViewById(R.id.rv_text_check_root).performClick();
        AppLauncher.idle(20); // the tap's click debounce clears
        page.findViewById(R.id.tv_btn_commit).performClick();
        AppLauncher.await(page::isFinishing);
        assertEquals("[国家有误]", page.mErrorType.toString());
        AppLauncher.idle(20); // ButterKnife's click debounce (a static flag) clears on the main looper
    }

    /** 评价 on the rating bar: the editor starts with 淘醉 ticked, so 发布 posts the review to the square. */
    @Test
    public void aReviewFromTheRatingBarIsPublishedToTheSquare() {
        WineDetailWebActivityTest.signUp(server, "13800000005");
        WineDetailActivity detail = open("100002", "2017");
        ((CustomRatingBar) detail.findViewById(R.id.rb_wine_detail_slide_square)).setScoreAndCallListener(4);
        EditSquareMsgActivity page = Robolectric.buildActivity(EditSquareMsgActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(((CompoundButton) page.findViewById(R.id.cb_to_square)).isChecked());
        assertFalse(((CompoundButton) page.findViewById(R.id.cb_to_note)).isChecked());
        ((EditText) page.findViewById(R.id.et_feedback_detail_text)).setText("单宁细腻，果香足");
        page.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(page::isFinishing);
        SquareSteps.openFeed(1, "单宁细腻，果香足");
    }

    /** Marking needs the wine in the cellar: the legacy 加入酒窖 row collects it, then the mark rows open MarkActivity. */
    @Test
    public void aCollectedWineIsMarkedThroughTheMarkRows() {
        WineDetailWebActivityTest.signUp(server, "13800000006");
        WineDetailActivity detail = open("100003", "2016");
        detail.findViewById(R.id.ll_wine_detail_mark).performClick();
        SquareSteps.assertToast(detail.getString(R.string.notadd_cellar_mark));

        detail.findViewById(R.id.ll_wine_detail_collect).performClick();
        TextView collect = detail.findViewById(R.id.tv_wine_detail_collect);
        AppLauncher.await(() -> detail.getString(R.string.wine_remove_collect).equals(collect.getText().toString()));
        while (shadowOf(detail).getNextStartedActivityForResult() != null) ; // the sign-up's starts
        detail.findViewById(R.id.detail_bottom_mark_linear).performClick();
        Intent mark = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MarkActivity.class.getName(), mark.getComponent().getClassName());
        assertEquals("100003", ((WineSimpleDataBean) mark.getSerializableExtra(MarkActivity.WINEDATA)).getWine_id());
        // the marks of the collected wine load (a failed load closes the screen)
        MarkActivity page = Robolectric.buildActivity(MarkActivity.class, mark).setup().get();
        AppLauncher.idle(500);
        assertFalse(page.isFinishing());
        detail.findViewById(R.id.ll_wine_detail_mark).performClick();
        assertEquals(MarkActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // 添加文字备注 opens the note editor, whose note is saved; 返回 in the header closes the screen
        AppLauncher.tap(page.findViewById(R.id.ll_btn_goto_text_editor));
        saveNote(page, "", "果香浓郁");
        AppLauncher.tap(page.findViewById(R.id.btn_back));
        assertTrue(page.isFinishing());
        // reopened, 打分 shows the saved note, whose row edits it
        AppLauncher.tap(detail.findViewById(R.id.detail_bottom_mark_linear));
        MarkActivity again = Robolectric.buildActivity(MarkActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        TextView note = again.findViewById(R.id.tv_wine_tags_text);
        AppLauncher.await(() -> "果香浓郁".equals(note.getText().toString()) && note.isShown());
        AppLauncher.tap(again.findViewById(R.id.ll_btn_wine_tags_text));
        saveNote(again, "果香浓郁", "果香浓郁，单宁柔顺");
    }

    /** In the note editor opened from page, which shows text, types changed and saves it; the page shows it once saved. */
    static void saveNote(MarkActivity page, String text, String changed) {
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, asked).setup().get();
        EditText field = editor.findViewById(R.id.et_text_content);
        assertEquals(text, field.getText().toString());
        field.setText(changed);
        AppLauncher.tap(editor.findViewById(R.id.cv_btn_save));
        shadowOf(page).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TextView note = page.findViewById(R.id.tv_wine_tags_text);
        AppLauncher.await(() -> changed.equals(note.getText().toString()));
    }

    /** With more than three comments, 查看更多 under them opens 更多评论. */
    @Test
    public void moreThanThreeCommentsOpenMoreComments() {
        WineDetailWebActivityTest.signUp(server, "13800000007");
        WineDetailActivity detail = open("100005", "2018");
        // a finger on the 4th star's middle opens the editor with the score under it
        AppLauncher.tap(((ViewGroup) detail.findViewById(R.id.rb_wine_detail_slide_square)).getChildAt(3));
        assertEquals(3.5f, shadowOf(detail).getNextStartedActivity().getFloatExtra("rating_num", 0), 0);
        for (int i = 1; i <= 4; i++) {
            ((CustomRatingBar) detail.findViewById(R.id.rb_wine_detail_slide_square)).setScoreAndCallListener(4);
            EditSquareMsgActivity page = Robolectric.buildActivity(EditSquareMsgActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            ((EditText) page.findViewById(R.id.et_feedback_detail_text)).setText("评论" + i);
            page.findViewById(R.id.btn_option).performClick();
            AppLauncher.await(page::isFinishing);
        }
        WineDetailActivity again = open("100005", "2018");
        View more = again.findViewById(R.id.find_more_wine_comment_uitableview);
        assertTrue(shows(more, "查看更多"));
        AppLauncher.tap(more);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MoreCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("更多评论", next.getStringExtra("title"));
    }
}
