/*
 * Robolectric tests that call the "native" bridge objects of HomeActivity's tabs and check the
 * JavaScript each tab then runs, read back through Pages, plus WebActivity's online and offline
 * pages. The tests read the script at once, call Pages.idle before checking started activities, or
 * poll with awaitScript when the work runs on another thread.
 */
package com.telvitra.hearthealth;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.activity.NewWebActivity;
import com.telvitra.hearthealth.activity.WebActivity;
import com.telvitra.hearthealth.fragment.HomeWebFragment;
import com.telvitra.hearthealth.fragment.MallFragment;
import com.telvitra.hearthealth.fragment.MyWebFragment;
import com.telvitra.hearthealth.fragment.ServiceFrament;
import com.telvitra.hearthealth.fragment.webFragment;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * A field, so JUnit builds a new HomeActivity for every test method; setup runs create, start,
     * post-create, resume and visible.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    private final HomeWebFragment homeTab = Pages.tab(home, HomeWebFragment.class);

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds, because netRequest answers from
     * its own thread; null after that makes the assertion fail.
     */
    private static String awaitScript(android.support.v4.app.Fragment tab) throws InterruptedException {
        for (int i = 0; i < 100 && Pages.script(tab) == null; i++) {
            Thread.sleep(50);
        }
        return Pages.script(tab);
    }

    @Test
    public void networkCallAnswersTheSuccessOrTheFailureFunction() throws Exception {
        // Port 0 takes any free port, read back below; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String answer = "{\"echo\":" + new String(body, StandardCharsets.UTF_8) + "}";
            // A length of 0 makes HttpServer send a chunked body of any size.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        try {
            Pages.bridge(homeTab).netRequest(url, "{\"id\":7}", "ok", "fail");
            // The body {"id":7} comes back inside the answer, which reaches ok as an unquoted
            // argument.
            assertEquals("javascript:ok({\"echo\":{\"id\":7}})", awaitScript(homeTab));
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so the same url fails and the mall page gets fail() with
        // no argument.
        home.bottomNavigationBar.selectTab(2);
        MallFragment mall = Pages.tab(home, MallFragment.class);
        Pages.bridge(mall).netRequest(url, "{}", "ok", "fail");
        assertEquals("javascript:fail()", awaitScript(mall));
    }

    @Test
    public void tokenIsThePushRegistrationId() {
        Pages.bridge(homeTab).getToken();
        assertEquals("javascript:sendToken(\"" + JPushInterface.getRegistrationID(home) + "\" )", Pages.script(homeTab));
    }

    @Test
    public void jumpOpensLocalPageWithDataOrRemotePage() {
        Pages.bridge(homeTab).jump("{\"url\":\"new/html/tips/sendMessDetail\",\"title\":\"\",\"data\":{\"id\":1}}");
        Pages.idle();
        Intent local = shadowOf(home).getNextStartedActivity();
        assertEquals(NewWebActivity.class.getName(), local.getComponent().getClassName());
        assertEquals("file:///android_asset/new/html/tips/sendMessDetail.html", local.getStringExtra("url"));
        // 1 becomes 1.0 because Gson reads a JSON number in the Object field data as a Double.
        assertEquals("{\"id\":1.0}", local.getStringExtra("data"));

        // A remote url must open WebActivity instead, with data, a bundled page path, expanded to
        // a file URL for the offline case.
        Pages.bridge(homeTab).jump("{\"url\":\"http://shop.example/a\",\"title\":\"商城\",\"data\":\"new/html/home/Service\"}");
        Pages.idle();
        Intent remote = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("http://shop.example/a", remote.getStringExtra("url"));
        assertEquals("file:///android_asset/new/html/home/Service.html", remote.getStringExtra("data"));
    }

    @Test
    public void baseInfoGivesTheSignedInUserOrNull() {
        home.bottomNavigationBar.selectTab(4);
        MyWebFragment me = Pages.tab(home, MyWebFragment.class);
        Pages.bridge(me).getBaseInfo();
        // Nobody has signed in yet in this test, so the page is handed null.
        assertEquals("javascript:BaseInfo(null)", Pages.script(me));
        Pages.bridge(me).login("{\"name\":\"张三\"}");
        Pages.bridge(me).getBaseInfo();
        // login stores the JSON as given, and getBaseInfo hands it back unquoted, as an object.
        assertEquals("javascript:BaseInfo({\"name\":\"张三\"})", Pages.script(me));
    }

    @Test
    public void pageSelectsATab() {
        Pages.bridge(homeTab).selectTab("2");
        Pages.idle();
        assertEquals(2, home.bottomNavigationBar.getCurrentSelectedPosition());
        assertTrue(Pages.tab(home, MallFragment.class).isVisible());
    }

    @Test
    public void pushDataReachesEachTabsPage() {
        home.bottomNavigationBar.selectTab(1);
        webFragment consultation = Pages.tab(home, webFragment.class);
        consultation.pushData("{\"title\":\"t\"}");
        assertEquals("javascript:pushData({\"title\":\"t\"})", Pages.script(consultation));
        homeTab.pushData("plain");
        // Text that is not JSON arrives as a quoted string.
        assertEquals("javascript:pushData(\"plain\")", Pages.script(homeTab));
    }

    @Test
    public void serviceTabTellsItsPageWhenHiddenAndShown() {
        home.bottomNavigationBar.selectTab(3);
        ServiceFrament service = Pages.tab(home, ServiceFrament.class);
        home.bottomNavigationBar.selectTab(0);
        // Leaving the service tab must call the page's onStop, and returning to it onReStart.
        assertEquals("javascript:onStop()", Pages.script(service));
        home.bottomNavigationBar.selectTab(3);
        assertEquals("javascript:onReStart()", Pages.script(service));
    }

    @Test
    public void webActivityShowsTheRemotePageOnlineAndTheLocalOneOffline() {
        Intent intent = new Intent().putExtra("url", "http://shop.example/mobile/")
                .putExtra("title", "web").putExtra("data", "file:///android_asset/new/html/home/Service.html");
        WebActivity online = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://shop.example/mobile/", Pages.web(online).getLastLoadedUrl());
        // WebActivity picks its extra from NetworkUtils.isConnected, so after Pages.offline the
        // same intent must load the data page.
        Pages.offline();
        WebActivity offline = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/new/html/home/Service.html", Pages.web(offline).getLastLoadedUrl());
    }
}
