/*
 * Robolectric tests of the app's entry and tab screen. The launcher hands over to HomeActivity,
 * the five tabs show their pages, and the service tab opens a web page while the previous tab
 * stays selected. A stored user starts ChatService, network broadcasts update
 * HomeActivity.isConnect, and back must be pressed twice to leave.
 */
package com.telvitra.hearthealth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.activity.WebActivity;
import com.telvitra.hearthealth.activity.WelcomeActivity;
import com.telvitra.hearthealth.common.UserInfoSP;
import com.telvitra.hearthealth.fragment.HomeWebFragment;
import com.telvitra.hearthealth.fragment.MallFragment;
import com.telvitra.hearthealth.fragment.MyWebFragment;
import com.telvitra.hearthealth.fragment.webFragment;
import com.telvitra.hearthealth.service.ChatService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The test application, used as context for UserInfoSP and for reading started and stopped
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeWithFiveTabsAndTheHomePage() {
        // Reads the launch intent from the manifest, so this checks that WelcomeActivity is the
        // declared launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Labels in tab order: the tests select 1 for consultation, 2 mall, 3 service and 4 mine.
        assertEquals(Arrays.asList("首页", "咨询", "商城", "服务", "我的"), Pages.texts(home.bottomNavigationBar));
        HomeWebFragment tab = Pages.tab(home, HomeWebFragment.class);
        assertEquals("file:///android_asset/new/html/home/Main.html", Pages.web(tab.getView()).getLastLoadedUrl());
        assertTrue(Pages.bridge(tab) != null);
    }

    @Test
    public void tabsShowTheirPagesAndServiceReturnsToTheTabLeft() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.bottomNavigationBar.selectTab(1);
        assertEquals("file:///android_asset/new/html/home/Consultation.html",
                Pages.web(Pages.tab(home, webFragment.class).getView()).getLastLoadedUrl());
        home.bottomNavigationBar.selectTab(4);
        assertTrue(Pages.tab(home, MyWebFragment.class).isVisible());
        // Switching tabs hides the previous fragment, so its page stays loaded.
        assertTrue(Pages.tab(home, webFragment.class).isHidden());
        home.bottomNavigationBar.selectTab(2);
        assertTrue(Pages.tab(home, MallFragment.class).isVisible());

        // Service starts WebActivity with the remote url, trailing space included; after pause and
        // resume the selection must be back on tab 2.
        home.bottomNavigationBar.selectTab(3);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/mobile/ ", web.getStringExtra("url"));
        controller.pause().resume();
        assertEquals(2, home.bottomNavigationBar.getCurrentSelectedPosition());
        assertTrue(Pages.tab(home, MallFragment.class).isVisible());
    }

    @Test
    public void signedInUserStartsChatServiceAndFollowsTheNetwork() {
        // Saving a user before setup is what makes HomeActivity start ChatService.
        UserInfoSP.saveUser(app, "{\"name\":\"张三\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(HomeActivity.isConnect);

        Pages.offline();
        // The broadcast carries no state of its own; the receiver recomputes it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Pages.idle();
        assertFalse(HomeActivity.isConnect);

        home.exit();
        // exit must also stop ChatService.
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only arms the two-second window; a second press inside it finishes the
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
