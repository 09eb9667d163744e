/*
 * Builds a vertical screen in code: a text line showing the "title" extra above a
 * JavaScript-enabled WebView that fills the rest of the height. onCreate makes the views and then
 * calls loadPage, which subclasses override to choose another page. This version binds AndroidtoJs
 * as "native" and loads the "url" extra, or the bundled message detail page when that extra is
 * absent.
 */
package com.telvitra.hearthealth.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitra.hearthealth.navtojs.AndroidtoJs;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows "title" over a local page ("url", by default the message detail page). The page reads the
 * "data" it was opened with through the bridge.
 */
public class NewWebActivity extends AppCompatActivity {
    /**
     * Created in onCreate before loadPage runs, so overrides of loadPage can use it.
     */
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        layout.addView(title);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Height 0 with weight 1 gives the web view all the height left under the title.
        layout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        loadPage();
    }

    protected void loadPage() {
        mWebView.addJavascriptInterface(new AndroidtoJs(this, getWindow()), "native");
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url != null ? url : "file:///android_asset/new/html/tips/sendMessDetail.html");
    }
}
