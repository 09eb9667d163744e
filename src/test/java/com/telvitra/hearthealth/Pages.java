package com.telvitra.hearthealth;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.navtojs.AndroidtoJs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests need to reach the app's pages: the tabs of a home screen, their web views and the
 * "native" object that their pages call.
 */
class Pages {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static ShadowWebView web(View x5) {
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) x5).getView());
    }

    /** The web view of NewWebActivity or WebActivity, under their title. */
    static ShadowWebView web(Activity page) {
        return web(((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
    }

    static AndroidtoJs bridge(Fragment tab) {
        return (AndroidtoJs) web(tab.getView()).getJavascriptInterface("native");
    }

    /** The script that the tab's page was last given, once the posted work has run. */
    static String script(Fragment tab) {
        idle();
        return web(tab.getView()).getLastEvaluatedJavascript();
    }

    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The texts that a view shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
