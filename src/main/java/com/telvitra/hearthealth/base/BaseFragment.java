package com.telvitra.hearthealth.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * A tab whose view is a web page. The tab sets up its page in initView, initData, bindEvent and
 * loadUrl, called in that order once the activity and the web view exist.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    protected WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mWebView = new WebView(mContext);
        mWebView.getSettings().setJavaScriptEnabled(true);
        initView();
        initData();
        bindEvent();
        loadUrl();
        return mWebView;
    }

    public abstract void initView();

    protected abstract void initData();

    public abstract void bindEvent();

    public abstract void loadUrl();
}
