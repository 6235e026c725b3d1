/*
 * Drives the app's network senders against ApiServer on a loopback port: NorderioApi, FileApi, the
 * WineDetailApiPresenter path and BaseApi's HTTP sender. setUp points Constants.CONFIG_URL at the
 * server and fetches command 0001. It then writes that reply's system, application and wine texts
 * into the ini files, resets SysConfig and reloads ApiInt's URL map, all before any test sends.
 * Replies arrive through Callback objects on the main looper, which await runs by hand. Tests then
 * check the bean type, the thread and the failure details.
 */
package com.norderio.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.ConfigCommandBean;
import com.norderio.bean.json.ConfigInfoBean;
import com.norderio.bean.json.GuestLoginBean;
import com.norderio.bean.json.LoginBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.config.SysConfig;
import com.norderio.database.AccountDBTask;
import com.norderio.http.mvp.presenter.WineDetailApiPresenter;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.support.file.FileManager;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.Constants;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The network layer through the app's own senders, against the API server stand-in on a loopback
 * port, pointed at it as the app does: the 0001 config written to system/application/wine.ini.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Started on port 0 in setUp and stopped in tearDown, so every test gets its own server.
     */
    private ApiServer server;

    /** One request's replies as the Callback gets them. */
    static class Reply implements BaseApi.Callback {
        /**
         * Set only by onSuccess, so it stays null on failure, which the failure tests assert.
         */
        Object result;
        Object tag;
        /**
         * onFailure stores this together with the URL and the request body that the sender
         * reports.
         */
        HttpException error;
        String url;
        String request;
        /**
         * Set by whichever callback ran, so tests can check that replies come on the main looper's
         * thread.
         */
        boolean onMainThread;
        /**
         * Set last in both callbacks, and await polls this flag.
         */
        boolean done;

        /**
         * Start and progress events are ignored because these tests check only the final outcome.
         */
        @Override
        public void onStart(int requestCode, Object userTag) {
        }

        @Override
        public void onLoading(long total, long current, int requestCode, Object userTag) {
        }

        @Override
        public void onSuccess(Object responseObject, int requestCode, Object userTag) {
            result = responseObject;
            tag = userTag;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onFailure(HttpException e, String msg, int requestCode, Object userTag, String url, String request) {
            error = e;
            this.url = url;
            this.request = request;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /**
         * Returns this so that a call can chain straight to result.
         */
        Reply await() {
            NetworkLayerTest.await(() -> done);
            return this;
        }
    }

    /** Runs the main looper until done, for at most 10 s. */
    static void await(BooleanSupplier done) {
        // The deadline uses wall-clock time. Each pass runs queued main-looper work and then
        // sleeps 10 ms, giving background work time to post its reply.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Under Robolectric, work posted to the main looper runs only when the looper is
            // idled, so replies are delivered here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        // Checks done once more after the loop, so a reply that lands on the last idle still
        // passes.
        assertTrue("no reply in time", done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port.
        server = ApiServer.start(0);
        // This is a static field, and closedPortReachesOnFailure overwrites it again after setUp.
        Constants.CONFIG_URL = server.baseUrl() + "api/0001";
        Reply config = new Reply();
        NorderioApi.getConfigInfoBean(config, "0");
        // The reply nests as ConfigCommandBean, then init, then config, and config holds the three
        // ini texts.
        ConfigInfoBean info = ((ConfigCommandBean) config.await().result).getInit().getConfig();
        write("system.ini", info.getSystem());
        write("application.ini", info.getApplication());
        write("wine.ini", info.getWine());
        // The reset and the URL-map reload follow all three writes, so both can see the new files.
        SysConfig.setNull();
        ApiInt.reLoadMapUrl(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * try-with-resources closes the stream even when write throws.
     */
    private static void write(String name, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(FileManager.getFilesDirPath(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Signs in as a guest and stores the account, as the launcher does. */
    private GuestLoginBean guest() {
        Reply r = new Reply();
        // The server keeps one guest per device id and gives a new session on each call, so
        // repeated calls reuse the same guest.
        NorderioApi.guestLogin(r, "AND-test-device", "");
        GuestLoginBean bean = (GuestLoginBean) r.await().result;
        // The server answers session-checked commands with an error unless user id and session
        // match. That is why tests sending such commands call guest() first.
        AccountDBTask.saveAccountInfo(bean.getUser().getUser_id(), bean.getUser().getSession_id(), "", -1, 0);
        PreferencesUtils.putString(NordeRioApplication.getInstance(), "user_id", bean.getUser().getUser_id());
        return bean;
    }

    /** Signs up phone with password; the code comes from the stand-in's SMS log. */
    private void signUp(String phone, String password) {
        // System.err is swapped for a buffer while the code request runs, and finally restores it
        // even if await fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each log line reaches the buffer at once.
        System.setErr(new PrintStream(log, true));
        Reply code = new Reply();
        try {
            // Method "1" asks for a sign-up or bind code.
            NorderioApi.getVerficationCode(code, phone, "1");
            code.await();
        } finally {
            System.setErr(err);
        }
        // Picks out the six digits logged for this phone: a line such as "SMS to 13800000001: code
        // 042917" gives 042917.
        Matcher m = Pattern.compile(phone + ": code (\\d{6})").matcher(log.toString());
        assertTrue(m.find());
        Reply r = new Reply();
        // Sends the password as its MD5 hex, which is the form the server stores and compares, so
        // sign-in must send the same hash.
        NorderioApi.signUp(r, phone, new MD5().getMD5ofStr(password), "nick", "1", "", m.group(1), "1");
        // A new phone signs up with success; a phone already registered with the same password
        // also succeeds, with alreadyExistsFlag 1.
        assertTrue(((LoginBean) r.await().result).isSuccess());
    }

    @Test
    public void guestLoginArrivesAsItsBeanOnTheMainThread() {
        Reply r = new Reply();
        NorderioApi.guestLogin(r, "AND-test-device", "");
        r.await();
        assertTrue(r.onMainThread);
        GuestLoginBean bean = (GuestLoginBean) r.result;
        assertTrue(bean.isSuccess());
        assertFalse(bean.getUser().getUser_id().isEmpty());
        assertFalse(bean.getUser().getSession_id().isEmpty());
    }

    @Test
    public void signInArrivesAsLoginBean() {
        signUp("13800000001", "secret1");
        Reply r = new Reply();
        NorderioApi.signIn(r, "13800000001", new MD5().getMD5ofStr("secret1"), "");
        r.await();
        assertTrue(r.onMainThread);
        LoginBean bean = (LoginBean) r.result;
        assertTrue(bean.isSuccess());
        assertFalse(bean.getUser().getUser_id().isEmpty());
    }

    @Test
    public void wrongPasswordArrivesAsTheRefusalTheAppShows() {
        signUp("13800000002", "secret2");
        Reply r = new Reply();
        // A known login with the wrong hash makes the server answer APP_1_20002.
        NorderioApi.signIn(r, "13800000002", new MD5().getMD5ofStr("wrong"), "");
        LoginBean bean = (LoginBean) r.await().result;
        assertFalse(bean.isSuccess());
        assertTrue(bean.getResult().getCode().startsWith("APP_1_"));
        // LoginActivity shows the description, else the code's text from application.ini
        String shown = bean.getResult().getDescription();
        // The reply may carry no description, in which case the code is looked up in the
        // application.ini text from the config, and one of the two must be non-empty.
        if (shown == null || shown.isEmpty()) {
            shown = SysConfig.getCodeDescription(bean.getResult().getCode());
        }
        assertNotNull(shown);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void fileApiUploadIsStoredAndAnswered() throws Exception {
        guest();
        File picture = new File(NordeRioApplication.getInstance().getCacheDir(), "avatar.jpg");
        // Any bytes will do here, since the test checks only that the server stores them and
        // serves them back unchanged.
        byte[] bytes = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        Reply r = new Reply();
        FileApi.uploadAvatar(r, picture.getPath(), "avatar-tag");
        r.await();
        assertTrue(r.onMainThread);
        // The user tag given to uploadAvatar must come back unchanged in onSuccess.
        assertEquals("avatar-tag", r.tag);
        BaseApiBean bean = (BaseApiBean) r.result;
        assertTrue(bean.isSuccess());
        // img_url is read from the raw reply JSON and fetched with a separate OkHttp client, so
        // the served bytes are compared with the ones written.
        String stored = new JSONObject(bean.getSourceJson()).getString("img_url");
        byte[] back = new OkHttpClient().newCall(new Request.Builder().url(stored).build()).execute().body().bytes();
        assertArrayEquals(bytes, back);
    }

    @Test
    public void multipartEntityUploadIsStoredAndAnswered() throws Exception {
        // There is no guest() here: this upload is answered without a signed-in account.
        byte[] bytes = "label bytes".getBytes(StandardCharsets.UTF_8);
        Reply r = new Reply();
        FileApi.sendImageUploadByDataArray(r, bytes, "label-tag");
        BaseApiBean2 bean = (BaseApiBean2) r.await().result;
        assertTrue(bean.isSuccess());
        // This reply names the stored file under url rather than img_url.
        String stored = new JSONObject(bean.getSourceJson()).getString("url");
        byte[] back = new OkHttpClient().newCall(new Request.Builder().url(stored).build()).execute().body().bytes();
        assertArrayEquals(bytes, back);
    }

    @Test
    public void retrofitWineDetailReturnsItsBean() {
        guest();
        // One-element arrays let the anonymous view store values that the lambda in await can
        // read.
        final WineDetailBean[] wine = new WineDetailBean[1];
        final boolean[] end = new boolean[1];
        WineDetailApiPresenter.getWineDetail(new SimpleMVPView<WineDetailBean>() {
            @Override
            public void whileDataIsReady(WineDetailBean bean) {
                wine[0] = bean;
            }

            @Override
            public void hideLoading() {
                // await waits only on hideLoading, so whileDataIsReady must have run by then for
                // the assertions to pass.
                end[0] = true;
            }
        }, "100001", "", "");
        await(() -> end[0]);
        assertNotNull(wine[0]);
        assertEquals("100001", wine[0].getWine_id());
    }

    @Test
    public void closedPortReachesOnFailure() throws Exception {
        // Binds port 0 to get a free port and then closes the socket, so nothing listens there
        // when the request goes out.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Overwrites the URL that setUp set, so the config request now meets a closed port.
        Constants.CONFIG_URL = "http://127.0.0.1:" + port + "/api/0001";
        Reply r = new Reply();
        NorderioApi.getConfigInfoBean(r, "0");
        r.await();
        assertTrue(r.onMainThread);
        assertNull(r.result);
        // A refused connection reports exception code "0", and BaseApi.httpErrCode is left holding
        // the same value.
        assertEquals("0", r.error.getExceptionCode());
        assertEquals("0", BaseApi.httpErrCode);
        // onFailure receives both the URL and the JSON request body, whose command field is 0001.
        assertEquals(Constants.CONFIG_URL, r.url);
        assertEquals("0001", new JSONObject(r.request).getString("command"));
    }

    @Test
    public void urlMissingFromTheConfigReachesOnFailure() {
        Reply r = new Reply();
        // Sends with an empty URL straight through BaseApi's HTTP sender, using request code 1004;
        // this fails with code "0", as the closed port does.
        BaseApi.getHttp().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "",
                BaseApi.getRequestParams(), new StringCallback(r, 1004, "", "{}"));
        r.await();
        assertNull(r.result);
        assertEquals("0", r.error.getExceptionCode());
    }
}
