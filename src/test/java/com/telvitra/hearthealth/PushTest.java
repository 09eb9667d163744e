/*
 * Drives the notification-tap path under Robolectric. Each test builds PopupPushActivity with the
 * extras a push tap carries, then follows each started intent by building the next activity by
 * hand, because Robolectric records started activities without launching them. The tests check
 * which activity comes next, depending on whether a home screen exists, and that the JSON reaching
 * the message page matches DATA.
 */
package com.telvitra.hearthealth;

import android.content.Intent;

import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.activity.NewWebActivity;
import com.telvitra.hearthealth.activity.PopupPushActivity;
import com.telvitra.hearthealth.activity.WelcomeActivity;
import com.telvitra.hearthealth.navtojs.AndroidtoJs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The data extra the popup is expected to pass on: ext's fields rebuilt as one JSON object,
     * with focusId as plain 12.
     */
    private static final String DATA =
            "{\"focusId\":\"12\",\"message\":\"hi\",\"title\":\"T\",\"type\":\"1\",\"url\":\"u\"}";

    private static Intent tap() {
        // The ext value wraps focusId in escaped quotes, so once parsed its string field still
        // holds the quotes around 12; DATA shows the popup is expected to drop them.
        return new Intent().putExtra("title", "T").putExtra("summary", "S").putExtra("ext",
                "{\"focusId\":\"\\\"12\\\"\",\"message\":\"hi\",\"title\":\"T\",\"type\":\"1\",\"url\":\"u\"}");
    }

    @Test
    public void tapWithNoHomeScreenGoesThroughWelcomeAndHomeToTheMessagePage() {
        // Clearing this static field stands for a process with no live home screen, which sends
        // the tap through WelcomeActivity first.
        HomeActivity.instense = null;
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, tap()).setup().get();
        Intent welcome = shadowOf(popup).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(DATA, welcome.getStringExtra("data"));

        Intent home = shadowOf(Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get()).getNextStartedActivity();
        Intent message = shadowOf(Robolectric.buildActivity(HomeActivity.class, home).setup().get()).getNextStartedActivity();
        NewWebActivity page = Robolectric.buildActivity(NewWebActivity.class, message).setup().get();
        assertEquals("file:///android_asset/new/html/tips/sendMessDetail.html", Pages.web(page).getLastLoadedUrl());
        assertEquals(DATA, ((AndroidtoJs) Pages.web(page).getJavascriptInterface("native")).getData());
    }

    @Test
    public void tapWithLiveHomeScreenOpensTheMessagePageDirectly() {
        // Building a home screen first is what makes the popup start NewWebActivity directly
        // instead of WelcomeActivity.
        Robolectric.buildActivity(HomeActivity.class).setup();
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, tap()).setup().get();
        Intent message = shadowOf(popup).getNextStartedActivity();
        assertEquals(NewWebActivity.class.getName(), message.getComponent().getClassName());
        NewWebActivity page = Robolectric.buildActivity(NewWebActivity.class, message).setup().get();
        assertEquals("file:///android_asset/new/html/tips/sendMessDetail.html", Pages.web(page).getLastLoadedUrl());
        assertEquals(DATA, message.getStringExtra("data"));
    }

    @Test
    public void tapWithoutAUrlKeyStillOpensTheMessagePage() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // With no title or summary extras the stub passes null for both, and the data extra must
        // equal this ext string unchanged.
        String noUrl = "{\"focusId\":\"12\",\"message\":\"hi\",\"title\":\"T\",\"type\":\"1\"}";
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, new Intent().putExtra("ext", noUrl)).setup().get();
        assertEquals(noUrl, shadowOf(popup).getNextStartedActivity().getStringExtra("data"));
    }
}
