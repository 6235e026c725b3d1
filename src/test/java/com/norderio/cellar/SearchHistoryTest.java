/*
 * Drives the record tab (记录) and its expert service against a stub ApiServer that each setUp
 * starts and each tearDown stops. Each test first submits label searches through the app's own
 * request methods via Jobs.send. It then opens the tab with openRecords, which returns only when
 * the total-count line shows the expected number. Rows are driven by calling the ListView's
 * listeners directly, and the intents that Robolectric records are read back. Screens opened from
 * those intents are built with Robolectric.buildActivity, so each follow-on screen can be checked
 * in turn. The server and the tab host are per-test fields, and tests that need an account call
 * AppLauncher.signUp before tapping.
 */
package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.LoginActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.MyNorderioWebActivity;
import com.norderio.activity.NorderioWebViewActivity;
import com.norderio.activity.QuerywordReunadActivity;
import com.norderio.activity.R;
import com.norderio.activity.ScreeningActivity;
import com.norderio.activity.SearchNoResultAndRetryActivity;
import com.norderio.activity.ServiceDescriptionActivity;
import com.norderio.activity.WineDetailActivity;
import com.norderio.activity.WineDetailWebActivity;
import com.norderio.activity.WinePriceListActivity;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.bean.json.MyNorderioBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The record tab lists the user's label searches under their country statistics; a row opens its wine or its shop, a long press deletes it; its expert service marks all as read; an unrecognised one leads to the service description. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    /**
     * Stub API server for this test only; label URLs and expected page URLs below are built on its
     * baseUrl.
     */
    private ApiServer server;
    /**
     * Tab host built by Jobs.startApp in setUp; openRecords clicks its record tab, and the record
     * screens are started from it.
     */
    private MainTabhostActivity tabs;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        tabs = Jobs.startApp();
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets the next setUp start a fresh one with no
        // searches left over.
        server.stop();
    }

    @Test
    public void recordTabListsASearchOpensItsWineAndDeletesIt() throws Exception {
        // Searches for 100002 and then 100001 are posted; the first record row is asserted below
        // to open 100001, so the newest search is listed first.
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/100002.png", "0"));
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/100001.png", "0"));
        // Two records must be counted before any row is read, so both searches are on the server
        // by then.
        MyNorderioWebActivity act = openRecords(2);
        TextView count = act.findViewById(R.id.my_norderio_all_count);
        // my_norderio_list is a static field of the activity; getRefreshableView gives the inner
        // ListView whose headers and adapter positions are used below.
        ListView list = MyNorderioWebActivity.my_norderio_list.getRefreshableView();
        // the country statistics of the searches (5003) head the list
        AppLauncher.await(() -> list.findViewById(R.id.country_contenttext) != null
                && Jobs.texts(list.findViewById(R.id.country_contenttext)).toString().contains("法国"));
        // The chart header must have a measured height before row positions are computed; a height
        // of zero means it is not laid out yet.
        AppLauncher.await(() -> list.findViewById(R.id.chart_norderio).getHeight() > 0);
        // Adapter positions count the header views first, so the first record sits at
        // getHeaderViewsCount(); with two headers, for example, it is position 2.
        int row = list.getHeaderViewsCount();
        // getView builds the row straight from the adapter, so the row can be checked without
        // being scrolled on screen.
        View rowView = list.getAdapter().getView(row, null, list);
        // the month's header counts its searches
        String month = new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date());
        // The expected month header is the current date in the same pattern with 识别2次 appended for
        // the two searches.
        assertEquals(month + "识别2次", ((TextView) rowView.findViewById(R.id.my_norderio_web_mm)).getText().toString());

        // Calling the click listener with the row view and its position stands in for a tap; the
        // started activity is only recorded, not run.
        list.getOnItemClickListener().onItemClick(list, rowView, row, 0);
        // getNextStartedActivity removes and returns the oldest recorded start, so each call below
        // consumes one intent.
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(WineDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The wine arrives as a serialized WineSimpleDataBean under WineDetailActivity's key, even
        // though the screen started is WineDetailWebActivity.
        assertEquals("100001", ((WineSimpleDataBean) detail.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA)).getWine_id());

        // its buy button opens the cheapest shop of the wine in the inner browser
        TextView buy = rowView.findViewById(R.id.tv_btn_buy);
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(NorderioWebViewActivity.class.getName(), shop.getComponent().getClassName());
        // Only the shop URL prefix with the wine id is fixed; whatever follows may vary.
        assertTrue(shop.getStringExtra(NorderioWebViewActivity.URL).startsWith("https://shop.example/100001/"));

        // A long press opens a dialog; its custom list's first child is clicked, and the count
        // then dropping to one shows that entry deletes.
        list.getOnItemLongClickListener().onItemLongClick(list, rowView, row, 0);
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.custom_list_layout);
        menu.getChildAt(0).performClick();
        // The count line reading one record is waited for before the month header is rebuilt,
        // which must then read 识别1次.
        AppLauncher.await(() -> act.getString(R.string.cellar_collect_all_count, 1).equals(count.getText().toString()));
        assertEquals(month + "识别1次", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.my_norderio_web_mm)).getText().toString());
        // Asking the server directly with paging 1,10 proves the delete was stored there and is
        // not only hidden on screen.
        MyNorderioBean left = (MyNorderioBean) Jobs.send(cb -> NorderioApi.sendMyNorderioList(cb, "1,10", null));
        assertEquals("1", left.getTotal_count());

        // Two more searches add other countries, so the filter has several country groups beside
        // 法国 from the record left after the delete.
        for (String id : new String[]{"100006", "100008"}) { // 意大利, 西班牙
            Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/" + id + ".png", "0"));
        }
        // the 筛选 link opens the filter
        View filter = act.findViewById(R.id.my_norderio_search_linear);
        assertEquals("[筛选]", Jobs.texts(filter).toString());
        while (shadowOf(act).getNextStartedActivity() != null) ;
        filter.performClick();
        Intent screen = shadowOf(act).getNextStartedActivity();
        assertEquals(ScreeningActivity.class.getName(), screen.getComponent().getClassName());
        // its bar shows its words; 国家 lists the searched wine's country
        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class, screen).setup().get();
        screening.findViewById(R.id.screening_country).performClick();
        // containsAll passes whatever order the texts come in, as long as the bar words and the
        // country 法国 are all shown.
        AppLauncher.await(() -> Jobs.texts(screening.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("搜索", "国家", "类型", "时间", "重置", "法国")));
        // 意大利 > 托斯卡纳 lists only that search, by its wine; so does the keyword 红土
        android.widget.ExpandableListView choices = screening.findViewById(R.id.screening_expandablelistview);
        com.norderio.adapter.ExampleAdapter groups = (com.norderio.adapter.ExampleAdapter) choices.getExpandableListAdapter();
        int italy = 0;
        while (!"意大利".equals(((com.norderio.bean.json.UserNorderioSearchBean.JsonData) groups.getGroup(italy)).getCountry())) italy++;
        // Clicking the group position expands it; group is an effectively final copy of the index
        // that the lambda can capture.
        choices.performItemClick(null, italy, 0);
        int group = italy;
        AppLauncher.await(() -> choices.isGroupExpanded(group));
        // Child 1 of the Italy group is built and clicked; per the comment above, it is the region
        // 托斯卡纳.
        groups.getRealChildView(italy, 1, true, null, choices).performClick();
        // The result list and the 共 N 款 count label are read after each filter change.
        View rows = screening.findViewById(R.id.screening_list);
        TextView found = screening.findViewById(R.id.screening_allCount_tv);
        AppLauncher.await(() -> Jobs.texts(rows).contains("橄榄山基安帝"));
        assertEquals("共 1 款", found.getText().toString());
        ((TextView) screening.findViewById(R.id.screening_wordStr_tv)).setText("红土");
        screening.findViewById(R.id.screening_cancel).performClick();
        // The wait also needs the Tuscan wine gone, so the rows are replaced by the keyword's
        // result rather than added to.
        AppLauncher.await(() -> Jobs.texts(rows).contains("红土园珍藏") && !Jobs.texts(rows).contains("橄榄山基安帝"));
        assertEquals("共 1 款", found.getText().toString());
    }

    /** A picture both wines' labels match (the top of one over the other): its record is titled with both and opens their list. */
    @Test
    public void aSearchOfTwoWinesShowsItsTitleAndOpensTheirList() throws Exception {
        // The full 100010 label is drawn first, then the top 96x64 of the 100007 label over its
        // upper half, so one picture holds parts of both.
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(96, 128, java.awt.image.BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().drawImage(javax.imageio.ImageIO.read(new java.io.File("stubs/apiserver/labels/100010.png")), 0, 0, null);
        picture.getGraphics().drawImage(javax.imageio.ImageIO.read(new java.io.File("stubs/apiserver/labels/100007.png")).getSubimage(0, 0, 96, 64), 0, 0, null);
        java.io.File file = java.io.File.createTempFile("two", ".png");
        javax.imageio.ImageIO.write(picture, "png", file);
        // The picture goes through FileApi.searchWineLabel, the file upload path, not the label
        // URL search the other tests use.
        Jobs.send(cb -> com.norderio.http.FileApi.searchWineLabel(cb, file.getPath()));
        MyNorderioWebActivity act = openRecords(1);
        ListView list = MyNorderioWebActivity.my_norderio_list.getRefreshableView();
        int row = list.getHeaderViewsCount();
        View rowView = list.getAdapter().getView(row, null, list);
        java.util.List<String> shown = Jobs.texts(rowView);
        // The shown texts are the failure message, so a failing run prints what the row held.
        assertTrue(shown.toString(), shown.contains("识别到2款酒") && shown.contains("雾谷巴罗洛、安第斯之光长相思"));
        list.getOnItemClickListener().onItemClick(list, rowView, row, 0);
        Intent open = shadowOf(act).getNextStartedActivity();
        // The ids come joined with ";" in ascending order, 100007 before 100010, though the
        // picture drew 100010 first.
        assertEquals("100007;100010", open.getStringExtra(MyNorderioWebActivity.WINEID_STR));
        Activity result = Robolectric.buildActivity(com.norderio.activity.SearchResultActivity.class, open).setup().get();
        View screen = result.getWindow().getDecorView();
        AppLauncher.await(() -> Jobs.texts(screen).containsAll(java.util.Arrays.asList("找到2款相似的酒", "雾谷巴罗洛", "安第斯之光长相思")));
    }

    /** 购买 on a record by how its wine's newest vintage is sold: a Taobao product, nowhere (相似的酒), only off line (联系商家). */
    @Test
    public void eachRecordsBuyButtonTakesItsWay() throws Exception {
        // Posted as 100008, 100007, 100006; listed newest first, the rows are 100006, 100007,
        // 100008, matching the three ways below.
        for (String id : new String[]{"100008", "100007", "100006"}) {
            Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/" + id + ".png", "0"));
        }
        MyNorderioWebActivity act = openRecords(3);
        ListView list = MyNorderioWebActivity.my_norderio_list.getRefreshableView();
        int row = list.getHeaderViewsCount(); // newest first
        String[] ways = {"购买", "相似的酒", "联系商家"};
        // All three buttons are clicked before anything is checked; the first only shows a toast,
        // and the other two each record a start.
        for (int i = 0; i < 3; i++) {
            TextView buy = list.getAdapter().getView(row + i, null, list).findViewById(R.id.tv_btn_buy);
            assertEquals(ways[i], buy.getText().toString());
            buy.performClick();
        }
        // Lets pending work run before the toast and the recorded starts are read.
        AppLauncher.idle(100);
        assertEquals("唤端失败，失败模式为none", ShadowToast.getTextOfLatestToast()); // no Taobao client to open the product in
        Intent contact = shadowOf(act).getNextStartedActivity();
        assertEquals(WinePriceListActivity.class.getName(), contact.getComponent().getClassName());
        // The price list start is read first, then the 相似的酒 page for 100007 with year=2017, its
        // newest vintage on the stub server.
        assertEquals(server.baseUrl() + "page/recommend/100007?year=2017", shadowOf(act).getNextStartedActivity().getStringExtra(NorderioWebViewActivity.URL));

        // 联系商家 → 商家: the off-line shop's row opens its contact page (39) for that wine and shop
        WinePriceListActivity prices = Robolectric.buildActivity(WinePriceListActivity.class, contact).setup().get();
        SmartTabLayout sellers = prices.findViewById(R.id.smart_tab_price);
        ViewPager pager = prices.findViewById(R.id.view_pager);
        // Waits until the pager has an adapter and its page 1 fragment has a view, since the shop
        // list is looked up inside that view.
        AppLauncher.await(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null);
        ExpandableListView shops = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.elv_wine_price_tab);
        AppLauncher.tap(sellers.getTabAt(1));
        int[] at = new int[2];
        // The shop list at x 0 in the window means page 1 has slid into place after the tab tap; a
        // tap on its row before that could land elsewhere.
        AppLauncher.awaitDrawn(prices, () -> {
            shops.getLocationInWindow(at);
            return at[0] == 0;
        });
        AppLauncher.tap(shops.getChildAt(1)); // under the vintage's row
        // The contact page is config page 39 with the wine id and retailer id as query parameters.
        assertEquals(SysConfig.getDomainIdUrl("39") + "?wine_id=100008&retailer_id=r4",
                shadowOf(prices).getNextStartedActivity().getStringExtra(NorderioWebViewActivity.URL));
    }

    /** 记录 with 13 records: dragging the list up on first open loads those after the first page of 10. */
    @Test
    public void scrollingDownLoadsTheRecordsAfterTheFirstPage() throws Exception {
        // Labels 100001 to 100013 are searched; label is built per turn so the lambda captures an
        // effectively final value.
        for (int i = 1; i <= 13; i++) {
            String label = server.baseUrl() + "labels/" + (100000 + i) + ".png";
            Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, label, "0"));
        }
        // The total count shows all 13 records even though the first page holds only 10.
        MyNorderioWebActivity act = openRecords(13);
        ListView list = MyNorderioWebActivity.my_norderio_list.getRefreshableView();
        String all = act.getString(R.string.cell_all);
        // At most 30 drags of half the list height; the loop stops as soon as the cell_all text
        // appears, which this test takes as the end of the records.
        for (int i = 0; i < 30 && !Jobs.texts(list).contains(all); i++) {
            AppLauncher.drag(list, list.getHeight() / 2);
        }
        // The list's texts are the failure message, so a run that never reaches the marker shows
        // what was loaded.
        assertTrue(Jobs.texts(list).toString(), Jobs.texts(list).contains(all));
    }

    /** The 记录 tab, once it counts the given number of records. */
    private MyNorderioWebActivity openRecords(int records) throws Exception {
        // Clicks the record tab, then startCurrentTab returns the tab's activity so its views can
        // be read.
        tabs.findViewById(R.id.tab_my_norderio).performClick();
        MyNorderioWebActivity act = (MyNorderioWebActivity) AppLauncher.startCurrentTab(tabs);
        TextView count = act.findViewById(R.id.my_norderio_all_count);
        // The count is compared with cellar_collect_all_count formatted with records, so callers
        // read rows only once the screen shows that total.
        AppLauncher.await(() -> act.getString(R.string.cellar_collect_all_count, records).equals(count.getText().toString()));
        return act;
    }

    /** An unrecognised label search, then its row tapped in the 记录 tab. */
    private MyNorderioWebActivity tapUnrecognisedRecord() throws Exception {
        // unknown.png gives a search without a recognised wine, and it is the only record, so it
        // is the first row.
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/unknown.png", "0"));
        MyNorderioWebActivity act = openRecords(1);
        ListView list = MyNorderioWebActivity.my_norderio_list.getRefreshableView();
        int row = list.getHeaderViewsCount();
        list.getOnItemClickListener().onItemClick(list, list.getAdapter().getView(row, null, list), row, 0);
        return act;
    }

    @Test
    public void unrecognisedSearchAsksAGuestToSignIn() throws Exception {
        MyNorderioWebActivity act = tapUnrecognisedRecord();
        // Without a signed-up account, the tap on the unrecognised record starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expertServiceMarksAllSearchesAsRead() throws Exception {
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/100001.png", "0"));
        tabs.findViewById(R.id.tab_my_norderio).performClick();
        MyNorderioWebActivity act = (MyNorderioWebActivity) AppLauncher.startCurrentTab(tabs);
        // The expert service button lies inside the list's views, so the wait is for it to be
        // found there before it is clicked.
        AppLauncher.await(() -> MyNorderioWebActivity.my_norderio_list.getRefreshableView().findViewById(R.id.cv_btn_dr_service) != null);
        MyNorderioWebActivity.my_norderio_list.getRefreshableView().findViewById(R.id.cv_btn_dr_service).performClick();
        QuerywordReunadActivity expert = Robolectric.buildActivity(QuerywordReunadActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        TextView markAll = expert.findViewById(R.id.btn_option);
        // The mark-all button gets its text once the search list has come back, and only then is
        // 全部(1) checked.
        AppLauncher.await(() -> "全标已读".equals(markAll.getText().toString()));
        assertEquals("全部(1)", ((TextView) expert.findViewById(R.id.query_tv_all)).getText().toString());
        markAll.performClick();
        // The button hides after marking succeeds, and the toast confirms it.
        AppLauncher.await(() -> markAll.getVisibility() == View.GONE);
        assertEquals("标记成功", ShadowToast.getTextOfLatestToast());
        // The server itself must then report no unread search.
        MyNorderioBean left = (MyNorderioBean) Jobs.send(cb -> NorderioApi.sendMyNorderioList(cb, "1,10", null));
        assertEquals(0, left.getUnreadCount());
    }

    @Test
    public void unrecognisedSearchLeadsToTheServiceDescription() throws Exception {
        // With an account signed up, the same tap leads to the no-result page instead of sign-in.
        AppLauncher.signUp(server, "13800000031");
        MyNorderioWebActivity act = tapUnrecognisedRecord();
        Intent noResult = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchNoResultAndRetryActivity.class.getName(), noResult.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SearchNoResultAndRetryActivity.class, noResult).setup().get();
        page.findViewById(R.id.rl_btn_service_desc).performClick();
        Activity desc = Robolectric.buildActivity(ServiceDescriptionActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // both pages tell where the result shows: 【记录】, which the screen colours
        String pages = Jobs.texts(desc.findViewById(R.id.view_pager)).toString();
        assertTrue(pages.contains("1、搜索有结果时，识别结果会保存到【记录】中。"));
        assertTrue(pages.contains("1、搜索无结果时，酒咖嚓专家服务会将识别后的结果推送到【记录】中。"));
    }

    /** The expert service's tabs hold their searches; an unrecognised one opens the help page (share 14), whose bridge answers. */
    @Test
    public void expertServiceTabsHoldTheirSearchesAndAnUnrecognisedOneOpensTheHelpPage() throws Exception {
        // Three searches: 100001 is recognised, none.png is corrected to 100002 through
        // searchResultSort, and unknown.png stays unrecognised, giving one per tab.
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/100001.png", "0"));
        SearchResultBean named = (SearchResultBean) Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null,
                server.baseUrl() + "labels/none.png", "0"));
        Jobs.send(cb -> NorderioApi.searchResultSort(cb, named.getSearch_id(), "100002", "", "1"));
        Jobs.send(cb -> NorderioApi.searchWineResult(cb, "", "wine", "", "ch", null, server.baseUrl() + "labels/unknown.png", "0"));
        // Built without an intent; the counts come from the server's record of the three searches.
        QuerywordReunadActivity service = Robolectric.buildActivity(QuerywordReunadActivity.class).setup().get();
        TextView other = service.findViewById(R.id.query_tv_other);
        AppLauncher.await(() -> "其他(1)".equals(other.getText().toString()));
        assertEquals("全部(3)", ((TextView) service.findViewById(R.id.query_tv_all)).getText().toString());
        assertEquals("已识别(1)", ((TextView) service.findViewById(R.id.query_tv_identify)).getText().toString());
        assertEquals("已纠正(1)", ((TextView) service.findViewById(R.id.query_tv_correct)).getText().toString());

        other.performClick();
        // otherListView is private, so it is read by reflection.
        java.lang.reflect.Field otherList = QuerywordReunadActivity.class.getDeclaredField("otherListView");
        otherList.setAccessible(true);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) otherList.get(service)).getRefreshableView();
        // Once the list has headers, its adapter is a HeaderViewListAdapter; the wrapped adapter
        // must hold exactly the one unrecognised search.
        AppLauncher.await(() -> list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        int row = list.getHeaderViewsCount();
        list.getOnItemClickListener().onItemClick(list, list.getAdapter().getView(row, null, list), row, 0);
        Intent help = shadowOf(service).getNextStartedActivity();
        // The unrecognised row opens config page 14 in the inner browser.
        assertEquals(SysConfig.getDomainIdUrl("14"), help.getStringExtra(NorderioWebViewActivity.URL));

        // the page is on a domain of share 16: its bridge answers whether a client is installed
        NorderioWebViewActivity web = Robolectric.buildActivity(NorderioWebViewActivity.class, help).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.web_page_view);
        // Fetches the object the page registered under the JavaScript name norderio.
        Object bridge = shadowOf(view).getJavascriptInterface("norderio");
        java.lang.reflect.Method jsInvoke = bridge.getClass().getMethod("jsInvoke", String.class);
        jsInvoke.setAccessible(true); // a method of the page's anonymous bridge class
        // The bridge answers by loading a javascript: URL that calls callbackfunction with the
        // command name first.
        jsInvoke.invoke(bridge, "clientInstalled|alipay");
        AppLauncher.await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:callbackfunction('clientInstalled',"));
    }
}
