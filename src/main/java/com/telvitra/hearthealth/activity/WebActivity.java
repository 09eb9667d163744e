package com.telvitra.hearthealth.activity;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Shows "title" over a remote page ("url"); with no network it shows the local page in "data".
 */
public class WebActivity extends NewWebActivity {

    @Override
    protected void loadPage() {
        String key = NetworkUtils.isConnected() ? "url" : "data";
        mWebView.loadUrl(getIntent().getStringExtra(key));
    }
}
