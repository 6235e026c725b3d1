/*
 * Exercises the form for adding a wine to the cellar by hand, and the cellar list, against a local
 * API server; Jobs.startApp prepares the app and a signed-in account before each test. Each test
 * drives the screens, then checks the outcome in two places: the local cellar table read through
 * MyCellarDBTask, and the server's cellar list fetched with Jobs.send. Jobs.send takes a
 * callback-style NorderioApi call and returns the resulting bean. Edits start from an intent that
 * marks the wine as collected and carries its cellar id and sign, so the form loads the saved wine
 * before it is changed. The price form is its own activity, and its result is handed back by hand.
 */
package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;

import com.norderio.AppLauncher;
import com.norderio.activity.AddWineCellarActivity;
import com.norderio.activity.AddWineCellarPriceActivity;
import com.norderio.activity.CellarCollectActivity;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.bean.json.AddCellarCollectBean;
import com.norderio.bean.json.AddWineDetailDataBean;
import com.norderio.bean.json.CellarCollectBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** A wine the search did not find is added to the cellar by hand (with a price), and edited later. */
@RunWith(RobolectricTestRunner.class)
public class AddWineCellarTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // Runs after the server is up; the tests read the user id of the account it leaves signed
        // in.
        Jobs.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void handMadeWineGoesIntoTheCellar() {
        // An empty search_id with iscollect false opens the form for a new wine, with a local
        // label image.
        Intent start = new Intent(NordeRioApplication.getInstance(), AddWineCellarActivity.class)
                .putExtra("image_url", "file:///sdcard/label.jpg").putExtra("search_id", "").putExtra("iscollect", false);
        AddWineCellarActivity act = Robolectric.buildActivity(AddWineCellarActivity.class, start).setup().get();
        AppLauncher.tap(act.findViewById(R.id.add_wine_cellar_img)); // 浏览大图
        assertEquals(GalleryActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Region is disabled while no country is chosen; picking a country below enables it.
        assertFalse(act.findViewById(R.id.btn_wine_region).isEnabled());
        ((EditText) act.findViewById(R.id.wine_name_ch)).setText("自家酿红葡萄酒");
        act.findViewById(R.id.wine_country).performClick();
        // Picks the first row of the country dialog, which fills the country field with 法国.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("法国", ((EditText) act.findViewById(R.id.wine_country)).getText().toString());
        assertTrue(act.findViewById(R.id.btn_wine_region).isEnabled());

        act.findViewById(R.id.add_wine_cellar_btn).performClick();
        // Adding waits on the server; the main tabs start and a success toast shows only once it
        // is done, so any started activity marks completion.
        AppLauncher.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainTabhostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(act.getString(R.string.add_wine_collect_succeed), ShadowToast.getTextOfLatestToast());
        String me = NordeRioApplication.getInstance().getAccountBean().getUserId();
        // The new wine is the first row of this user's cached cellar, showing that the add also
        // wrote the local table.
        com.norderio.bean.json.CellarBean row = MyCellarDBTask.getMyCellarList(me).get(0);
        assertEquals("自家酿红葡萄酒", row.getName());
        assertEquals("法国", row.getCountry());

        CellarCollectBean list = (CellarCollectBean) Jobs.send(cb -> NorderioApi.getCellarCollect(cb, 1, 10));
        // The server's first entry has the same cellar id as the local row, so both sides hold the
        // same wine.
        assertEquals(row.getCellar_wineid(), list.getCellar().get(0).getCellar_wineid());
        assertEquals("法国", list.getCellar().get(0).getCountry());
    }

    @Test
    public void handMadeWineIsLoadedEditedAndSaved() {
        AddWineDetailDataBean made = new AddWineDetailDataBean();
        made.setWineName("旧名字");
        made.setCountry("法国");
        made.setYear("2016");
        made.setGrapeVarietyList(new java.util.ArrayList<>(java.util.Arrays.asList("赤霞珠")));
        // Creates the hand-made wine on the server directly, without going through the form.
        AddCellarCollectBean added = (AddCellarCollectBean) Jobs.send(cb -> NorderioApi.addCellarCollectManual(cb, made));
        String me = NordeRioApplication.getInstance().getAccountBean().getUserId();
        MyCellarDBTask.addOrUpdateMyCellar(added.getCellar(), me); // as the cellar list caches its rows
        String id = added.getCellar().getCellar_wineid();

        // iscollect true with the cellar id and sign opens the form on a saved wine; the image URL
        // joins the user domain, the user id, the cellar id and the year.
        Intent start = new Intent(NordeRioApplication.getInstance(), AddWineCellarActivity.class).putExtra("iscollect", true)
                .putExtra("cellar_wineid", id).putExtra("cellar_sign", added.getCellar().getCellar_sign())
                .putExtra("image_url", SysConfig.getDomainUserUrl() + me + "/wine/" + id + "/2016/1.jpg");
        AddWineCellarActivity act = Robolectric.buildActivity(AddWineCellarActivity.class, start).setup().get();
        EditText name = act.findViewById(R.id.wine_name_ch);
        // The name fills in only when the saved wine arrives, so the test waits for the old name
        // before reading the other fields.
        AppLauncher.await(() -> "旧名字".equals(name.getText().toString()));
        assertEquals("法国", ((EditText) act.findViewById(R.id.wine_country)).getText().toString());
        assertEquals("2016", ((EditText) act.findViewById(R.id.wine_year)).getText().toString());

        name.setText("新名字");
        act.findViewById(R.id.save_wine_cellar_btn).performClick();
        // Saving also starts an activity; that start is the sign that the save finished, after
        // which the toast, the local row and the server list are checked.
        AppLauncher.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(act.getString(R.string.save_wine_cellar_succeed), ShadowToast.getTextOfLatestToast());
        // The cached row looked up by the cellar id now carries the new name.
        assertEquals("新名字", MyCellarDBTask.getMyCellarBean(id, me).getName());
        CellarCollectBean list = (CellarCollectBean) Jobs.send(cb -> NorderioApi.getCellarCollect(cb, 1, 10));
        assertEquals("新名字", list.getCellar().get(0).getName());

        // 删除 in the editor takes it out of the cellar
        AddWineCellarActivity again = Robolectric.buildActivity(AddWineCellarActivity.class, start).setup().get();
        // Waits until the second editor shows the new name, so the delete runs on a loaded wine.
        AppLauncher.await(() -> "新名字".equals(((EditText) again.findViewById(R.id.wine_name_ch)).getText().toString()));
        again.findViewById(R.id.remove_wine_cellar_btn).performClick();
        // The removal is confirmed with the dialog's negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppLauncher.await(() -> again.getString(R.string.remove_wine_collect_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // The first page of ten server entries is now empty.
        assertEquals(0, ((CellarCollectBean) Jobs.send(cb -> NorderioApi.getCellarCollect(cb, 1, 10))).getCellar().size());
    }

    @Test
    public void handMadeWineGetsItsPriceAndRetailer() {
        Intent start = new Intent(NordeRioApplication.getInstance(), AddWineCellarActivity.class)
                .putExtra("image_url", "file:///sdcard/label.jpg").putExtra("search_id", "").putExtra("iscollect", false);
        AddWineCellarActivity act = Robolectric.buildActivity(AddWineCellarActivity.class, start).setup().get();
        ((EditText) act.findViewById(R.id.wine_name_ch)).setText("自家酿");
        act.findViewById(R.id.wine_price).performClick();
        // The price field starts the price form; the test builds that activity itself from the
        // captured intent.
        Intent toPrice = shadowOf(act).getNextStartedActivity();
        AddWineCellarPriceActivity price = Robolectric.buildActivity(AddWineCellarPriceActivity.class, toPrice).setup().get();
        price.findViewById(R.id.wine_capacity).performClick();
        // The first capacity row gives 750ml.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("750ml", ((TextView) price.findViewById(R.id.wine_capacity)).getText().toString());
        ((EditText) price.findViewById(R.id.wine_price)).setText("199");
        EditText retailer = price.findViewById(R.id.wine_retailer_name);
        retailer.setText("楼下酒行");
        ViewGroup form = (ViewGroup) retailer.getParent();
        // The last child of the retailer field's parent confirms the price form, which then
        // finishes with RESULT_OK.
        form.getChildAt(form.getChildCount() - 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());
        // Delivers the price form's result to the add form as its activity result, which fills the
        // add form's price field.
        shadowOf(act).receiveResult(toPrice, Activity.RESULT_OK, shadowOf(price).getResultIntent());
        assertEquals("199", ((TextView) act.findViewById(R.id.wine_price)).getText().toString());

        act.findViewById(R.id.add_wine_cellar_btn).performClick();
        AppLauncher.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(act.getString(R.string.save_wine_cellar_succeed), ShadowToast.getTextOfLatestToast());
        CellarCollectBean list = (CellarCollectBean) Jobs.send(cb -> NorderioApi.getCellarCollect(cb, 1, 10));
        // The server keeps the price as the string 199.
        assertEquals("199", list.getCellar().get(0).getPrice());
    }

    @Test
    public void handMadeWineWithoutAChineseNameIsNamedByTheTime() {
        Intent start = new Intent(NordeRioApplication.getInstance(), AddWineCellarActivity.class)
                .putExtra("image_url", "file:///sdcard/label.jpg").putExtra("search_id", "").putExtra("iscollect", false);
        AddWineCellarActivity act = Robolectric.buildActivity(AddWineCellarActivity.class, start).setup().get();
        ((EditText) act.findViewById(R.id.wine_name_en)).setText("Home Red");
        act.findViewById(R.id.add_wine_cellar_btn).performClick();
        AppLauncher.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        CellarCollectBean list = (CellarCollectBean) Jobs.send(cb -> NorderioApi.getCellarCollect(cb, 1, 10));
        // With only an English name, the saved name is a timestamp in yyyy-MM-dd HH:mm:ss form;
        // the name is also the assert message, so a mismatch shows what was saved.
        assertTrue(list.getCellar().get(0).getName(), list.getCellar().get(0).getName().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("Home Red", list.getCellar().get(0).getName_en());
    }

    /** The cellar list (1031 rows; nothing in the app opens CellarCollectActivity): find_flag 0 is a hand-made wine. */
    @Test
    public void cellarListOpensACatalogueWineWithItsLikeAndAHandMadeOneInItsEditor() {
        // A fresh user gets one catalogue wine and then one hand-made wine, added in that order.
        AppLauncher.signUp(server, "13900000001");
        Jobs.send(cb -> NorderioApi.addCellarCollect(cb, "100001", "2015", "2015"));
        AddWineDetailDataBean made = new AddWineDetailDataBean();
        made.setWineName("自家酿");
        made.setGrapeVarietyList(new java.util.ArrayList<>());
        Jobs.send(cb -> NorderioApi.addCellarCollectManual(cb, made));
        CellarCollectActivity cellar = Robolectric.buildActivity(CellarCollectActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) cellar.findViewById(R.id.wine_cellar_list)).getRefreshableView();
        // Rows sit inside a HeaderViewListAdapter; the wrapped adapter's count of 2 leaves out the
        // header.
        AppLauncher.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // under a header row, the newest first
        View handMade = list.getAdapter().getView(1, null, list), wine = list.getAdapter().getView(2, null, list);
        // The hand-made row hides the like view and the catalogue row shows it.
        assertEquals(View.GONE, handMade.findViewById(R.id.cellar_zan).getVisibility());
        assertEquals(View.VISIBLE, wine.findViewById(R.id.cellar_zan).getVisibility());
        // Clicks go straight to the listener with header-inclusive positions: 1 is the hand-made
        // wine, 2 the catalogue one.
        list.getOnItemClickListener().onItemClick(list, handMade, 1, 0);
        assertEquals(AddWineCellarActivity.class.getName(), shadowOf(cellar).getNextStartedActivity().getComponent().getClassName());
        list.getOnItemClickListener().onItemClick(list, wine, 2, 0);
        assertEquals(WineDetailWebActivity.class.getName(), shadowOf(cellar).getNextStartedActivity().getComponent().getClassName());
        // a long press's 移除 takes the wine out of the cellar
        list.getOnItemLongClickListener().onItemLongClick(list, wine, 2, 0);
        // The removal entry is found by its view tag 1 in the dialog's decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(1).performClick();
        AppLauncher.await(() -> cellar.getString(R.string.remove_wine_collect_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // One entry remains on the server after the removal.
        assertEquals(1, ((CellarCollectBean) Jobs.send(cb -> NorderioApi.getCellarCollect(cb, 1, 10))).getCellar().size());
    }
}
