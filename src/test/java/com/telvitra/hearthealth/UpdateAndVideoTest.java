/*
 * Exercises two things the home tab's page asks of the app through its "native" bridge. A video
 * call must send its result back to the page as a script. An update offer shows a dialog, can sign
 * the user out and, when confirmed, downloads an APK from a local HTTP server and starts
 * installing it. Each test gets a fresh HomeActivity and HomeWebFragment from the field
 * initialisers, since JUnit makes a new instance per test. VersionUtils.compareVersion is checked
 * on its own.
 */
package com.telvitra.hearthealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.activity.VideoChatViewActivity;
import com.telvitra.hearthealth.common.UserInfoSP;
import com.telvitra.hearthealth.fragment.HomeWebFragment;
import com.telvitra.hearthealth.service.ChatService;
import com.telvitra.hearthealth.service.DownloadService;
import com.telvitra.hearthealth.utils.VersionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    /**
     * Pages.tab idles the main looper first so the fragment transactions have run, and it returns
     * null if no HomeWebFragment is attached.
     */
    private final HomeWebFragment homeTab = Pages.tab(home, HomeWebFragment.class);

    /**
     * Builds the update JSON by plain concatenation, so version and url must hold no quotes, and
     * mandatory goes in as a JSON boolean. After idling it returns the newest dialog, or null if
     * none has been shown.
     */
    private AlertDialog update(String version, boolean mandatory, String url) {
        Pages.bridge(homeTab).update("{\"downloadurl\":\"" + url + "\",\"appeditionsn\":\"" + version
                + "\",\"ismandatory\":" + mandatory + ",\"comment\":\"新版本\"}");
        Pages.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void videoCallResultReachesThePage() {
        Pages.bridge(homeTab).callVideo("1001");
        Pages.idle();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals("1001", call.getStringExtra("roomid"));
        Activity video = Robolectric.buildActivity(VideoChatViewActivity.class, call).setup().get();
        video.onBackPressed();
        // Robolectric does not pass results between activities, so the video activity's result
        // code and intent are handed to home here.
        shadowOf(home).receiveResult(call, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        assertEquals("javascript:hangVideo(0)", Pages.script(homeTab));
    }

    @Test
    public void mandatoryUpdateSignsOutAndConfirmingDownloadsAndInstalls() throws Exception {
        byte[] apk = {1, 2, 3, 4};
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        UserInfoSP.saveUser(app, "{\"name\":\"张三\"}");
        try {
            AlertDialog dialog = update("9.0", true, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            assertNull(UserInfoSP.getUser(app));
            assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertEquals("新版本", shadowOf(dialog).getMessage().toString());

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Pages.idle();
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            // Started services are only recorded, so DownloadService is built and started here
            // with flags 0 and start id 1.
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            Intent install = null;
            // The install intent turns up after startCommand returns, so this polls up to 100
            // times at 50 ms, about 5 seconds in all.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.telvitra.hearthealth.fileprovider/download/update.apk", install.getData().toString());
            assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "update.apk").toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cancellingAMandatoryUpdateLeavesTheApp() {
        // Pressing the negative button on a mandatory update must finish the home screen.
        update("9.0", true, "http://127.0.0.1:1/app.apk").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Pages.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anEqualVersionShowsNoDialog() {
        assertNull(update("1.0.0", false, "http://127.0.0.1:1/app.apk"));
    }

    @Test
    public void compareVersionComparesNumbersPartByPart() {
        assertTrue(VersionUtils.compareVersion("1.0.0", "1.0.1") < 0);
        // Parts compare as numbers: 10 > 9 even though "10" sorts before "9" as text, and "1.0"
        // equals "1.0.0", so missing parts count as zero.
        assertTrue(VersionUtils.compareVersion("1.10", "1.9") > 0);
        assertEquals(0, VersionUtils.compareVersion("1.0", "1.0.0"));
        assertTrue(VersionUtils.compareVersion("2", "1.9.9") > 0);
    }
}
