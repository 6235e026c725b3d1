/*
 * Follows the links out of the native wine detail to the screens they open, each test against its
 * own local API server started before the main tabs. Most tests open the detail through
 * WineDetailActivityTest.open and tap a row or button. They then read the started intent from
 * Robolectric's shadow and, where needed, build that activity from it to check its content. Some
 * tests first sign up a new number so account-only actions work. The last test seeds a search and
 * a collect through the API so the detail has searcher and collector avatars to show.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.ui.popup.WineDetailCreativeSharePopup;
import com.norderio.ui.widget.TextViewMove;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The screens the native wine detail leads to: same-winery wines, critic scores, all retailers, the share popup's label picture and creative card. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailLinksTest {
    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // Started before the main tabs, so the launcher finds the server running.
        server = AppLauncher.startServer();
        WineDetailActivityTest.startMainTabs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWineryRowListsTheSameWinerysWines() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        // clickRow searches the table's direct children for a row whose text contains the winery
        // name, and throws AssertionError if none does.
        WineDetailActivityTest.clickRow(detail.findViewById(R.id.wine_region_and_level), "月光庄园");
        Intent winery = shadowOf(detail).getNextStartedActivity();
        assertEquals(WinerySimilarActivity.class.getName(), winery.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is built from it by hand.
        WinerySimilarActivity similar = Robolectric.buildActivity(WinerySimilarActivity.class, winery).setup().get();
        // The list loads from the server, so the test waits until the pager shows the other wine's
        // name.
        AppLauncher.await(() -> WineDetailActivityTest.shows(similar.findViewById(R.id.winery_viewpage), "月光庄园副牌红葡萄酒"));
        // a tap on the row's name opens that wine (the row's radio takes no focus from the list)
        AppLauncher.tap(SquareSteps.find(similar.findViewById(R.id.winery_viewpage), "月光庄园副牌红葡萄酒"));
        // Same-winery wines open in the web detail, not the native one.
        Intent wine = shadowOf(similar).getNextStartedActivity();
        assertEquals(WineDetailWebActivity.class.getName(), wine.getComponent().getClassName());
    }

    @Test
    public void theGradeRowShowsTheCriticScores() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        // The row is matched by the wine_grade string resource, so the lookup follows the app's
        // own wording.
        WineDetailActivityTest.clickRow(detail.findViewById(R.id.wine_scans_uitableview), detail.getString(R.string.wine_grade));
        Intent grades = shadowOf(detail).getNextStartedActivity();
        WineGradeActivity screen = Robolectric.buildActivity(WineGradeActivity.class, grades).setup().get();
        ListView list = screen.findViewById(R.id.grade_listview);
        // Three critic entries for 100001 in 2016; the second row's view has to show 94.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(WineDetailActivityTest.shows(list.getAdapter().getView(1, null, list), "94"));
    }

    /** 查看国外价格 opens the three sites; their tabs show and a tap on one turns the pager to it. */
    @Test
    public void theForeignPriceRowOpensTheSitesTabs() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        WineDetailActivityTest.clickRow(detail.findViewById(R.id.wine_search_price), "查看国外价格");
        WineForeignPriceActivity sites = Robolectric.buildActivity(WineForeignPriceActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Gives the tabs time to lay out; the height check below fails for a tab that was never
        // drawn.
        AppLauncher.idle(100);
        assertTrue(sites.findViewById(R.id.fp_img3).getHeight() > 0);
        sites.findViewById(R.id.fp_img3).performClick();
        // The third tab maps to page index 2, and the name label follows it to CellarTracker.
        assertEquals(2, ((android.support.v4.view.ViewPager) sites.findViewById(R.id.fprice_viewpager)).getCurrentItem());
        assertEquals("CellarTracker", ((TextView) sites.findViewById(R.id.fp_name_tv)).getText().toString());
    }

    /** 查看价格: a tap on its row opens the three price sources. */
    @Test
    public void thePriceRowOpensThePriceSources() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        // Taps the first row of the price table directly instead of matching its text.
        AppLauncher.tap(((ViewGroup) detail.findViewById(R.id.wine_search_uitableview)).getChildAt(0));
        assertEquals(ForeignPriceActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allRetailersOfAVintage() {
        // Started from its own creatIntent rather than from the detail: the wine id, then the year
        // twice.
        WinePriceListActivity prices = Robolectric.buildActivity(WinePriceListActivity.class,
                WinePriceListActivity.creatIntent(RuntimeEnvironment.getApplication(), "100001", "2016", "2016")).setup().get();
        // Polled until the expandable list exists, since it is only found after loading.
        AppLauncher.await(() -> prices.findViewById(R.id.elv_wine_price_tab) != null);
        // the "buy" tab: the vintage and its two shops
        ExpandableListView list = prices.findViewById(R.id.elv_wine_price_tab);
        ExpandableListAdapter shops = list.getExpandableListAdapter();
        // One group for the single vintage; its two children are the shops, the second being
        // 葡萄酒专卖网.
        assertEquals(1, shops.getGroupCount());
        assertEquals(2, shops.getChildrenCount(0));
        assertTrue(WineDetailActivityTest.shows(shops.getGroupView(0, true, null, list), "2016"));
        assertTrue(WineDetailActivityTest.shows(shops.getChildView(0, 1, true, null, list), "葡萄酒专卖网"));
    }

    /** The popup 分享 (btn_option) opens on the native detail. */
    private static PopupWindow openSharePopup(WineDetailActivity detail) {
        // The popup is read from the application shadow, which keeps the latest shown PopupWindow.
        detail.findViewById(R.id.btn_option).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 分享 → 分享并得标签: a typed label is placed on the picture and kept as the user's own, and 保存 saves the picture. */
    @Test
    public void aTypedLabelIsAddedToTheLabelPictureWhichIsSaved() {
        // A new number for this test, so the label and the save belong to a freshly signed-up
        // account.
        WineDetailWebActivityTest.signUp(server, "13800000021");
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        openSharePopup(detail).getContentView().findViewById(R.id.rl_btn_share_label).performClick();
        PersonalityLabelActivity label = Robolectric.buildActivity(PersonalityLabelActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText edit = label.findViewById(R.id.per_kin_label_edit);
        edit.setText("果香");
        ((ViewGroup) edit.getParent()).getChildAt(1).performClick(); // 添加 (addLabel)
        ViewGroup picture = label.findViewById(R.id.per_pic_rela);
        // The placed label has to be the picture layout's last child, a draggable TextViewMove
        // with the typed text.
        View placed = picture.getChildAt(picture.getChildCount() - 1);
        assertTrue(placed instanceof TextViewMove && "果香".equals(((TextView) placed).getText().toString()));
        // the server's reply (1026) adds it to the user's own labels
        AppLauncher.await(() -> WineDetailActivityTest.shows(label.findViewById(R.id.per_kin_label_xcf), "果香"));

        // The option button has to reveal the share types, among them the save button.
        label.findViewById(R.id.btn_option).performClick();
        assertEquals(View.VISIBLE, label.findViewById(R.id.share_type).getVisibility());
        TextView save = label.findViewById(R.id.save_btn);
        // Saving shows the success toast and changes the button's text to the saved wording.
        save.performClick();
        assertEquals(label.getString(R.string.image_save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(label.getString(R.string.label_share_save_success), save.getText().toString());
    }

    /** 分享 → 创意卡片 shows the wine's card. */
    @Test
    public void shareOpensTheCreativeCardOfTheWine() {
        WineDetailWebActivityTest.signUp(server, "13800000022");
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        openSharePopup(detail).getContentView().findViewById(R.id.rl_btn_creative_share).performClick();
        // The creative card opens as a further popup, so the latest popup is now the card and not
        // the share menu.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card instanceof WineDetailCreativeSharePopup && card.isShowing());
        // The card's content comes later, so the test waits for the wine name before checking the
        // grape varieties.
        AppLauncher.await(() -> WineDetailActivityTest.shows(card.getContentView(), "月光庄园红葡萄酒"));
        assertTrue(WineDetailActivityTest.shows(card.getContentView(), "赤霞珠、梅洛"));
    }

    @Test
    public void theBottomLinkOpensTheWinesLikeIt() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        detail.findViewById(R.id.btn_ll_open_recommend).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(NorderioWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL joins the server base, the wine id, the year and location=androidBottom.
        assertEquals(server.baseUrl() + "page/recommend/100001?year=2016&location=androidBottom", page.getStringExtra(NorderioWebViewActivity.URL));
    }

    @Test
    public void whoSearchedAndWhoCollectedTheWineOpenTheirHomes() {
        // A one-element array, so the anonymous callback can count replies.
        int[] replies = {0};
        com.norderio.http.SimpleCallback counted = new com.norderio.http.SimpleCallback() {
            @Override
            public void onSuccess(Object o, int command, Object tag) {
                replies[0]++;
            }
        };
        // A search by the label picture URL and a cellar collect for the 2015 vintage give the
        // detail a searcher and a collector to show.
        com.norderio.http.NorderioApi.searchWineResult(counted, "", "wine", "", "ch", null, server.baseUrl() + "labels/100001.png", "0");
        com.norderio.http.NorderioApi.addCellarCollect(counted, "100001", "2015", "2015");
        // Waits for both replies before opening the detail, so its rows include the seeded
        // entries.
        AppLauncher.await(() -> replies[0] == 2);
        // Opened at 2015, the vintage the collect used.
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2015");
        String me = com.norderio.ui.base.NordeRioApplication.getInstance().getAccountBean().getUserId();
        // Both rows hold the same account, so each row's first avatar has to open that user's
        // home.
        for (int rows : new int[]{R.id.ll_searcher_layout, R.id.ll_collector_layout}) {
            ViewGroup avatars = (ViewGroup) ((ViewGroup) detail.findViewById(rows)).getChildAt(1); // after the caption
            ((ViewGroup) avatars.getChildAt(0)).getChildAt(0).performClick();
            Intent home = shadowOf(detail).getNextStartedActivity();
            // The user id passed to UserHomeActivity2 has to be the account's own.
            assertEquals(me, ((com.norderio.bean.json.SquareMsgListBean.SquareListBean.UserInfoBean)
                    home.getSerializableExtra(UserHomeActivity2.USER_INFO)).getUser_id());
        }
    }
}
