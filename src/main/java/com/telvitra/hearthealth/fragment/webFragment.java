/*
 * Consultation tab: loads the bundled consultation page with AndroidtoJs bound as "native" and
 * this tab's handler set on it. The handler acts only on the code that jump posts, opening
 * NewWebActivity for the requested local page, and passes all other codes to super. pushData goes
 * the other way, calling the page's pushData function with a value built by toJsValue.
 */
package com.telvitra.hearthealth.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.telvitra.hearthealth.activity.NewWebActivity;
import com.telvitra.hearthealth.base.BaseFragment;
import com.telvitra.hearthealth.navtojs.AndroidtoJs;
import com.telvitra.hearthealth.navtojs.jsmodel.ActivityJump;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * 咨询
 */

public class webFragment extends BaseFragment {


    public String mHomeUrl = "file:///android_asset/new/html/home/Consultation.html";

    public static webFragment newInstance() {
        return new webFragment();
    }


    public Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 305209345 is the code AndroidtoJs.jump posts, with the parsed ActivityJump as obj.
            if (msg.what == 305209345) {
                PageAdjustment((ActivityJump) msg.obj);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void loadUrl() {
        AndroidtoJs msc = new AndroidtoJs(getActivity(), getActivity().getWindow());
        msc.setmHandler(mTestHandler);
        mWebView.addJavascriptInterface(msc, "native");
        mWebView.loadUrl(mHomeUrl);
    }

    /**
     * 推送内容传递给Js
     *
     * @param data
     */
    public void pushData(String data) {
        mWebView.evaluateJavascript("javascript:pushData(" + toJsValue(data) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Valid JSON passes through as itself and anything else becomes a quoted JS string:
     * {"title":"t"} stays an object, while plain becomes "plain".
     */
    private static String toJsValue(String value) {
        if (value == null) {
            return "null";
        }
        Gson gson = new Gson();
        try {
            return gson.toJson(new JsonParser().parse(value));
        } catch (JsonParseException e) {
            return gson.toJson(value);
        }
    }

    /**
     * 页面跳转
     *
     * @param jump
     */
    public void PageAdjustment(ActivityJump jump) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", "file:///android_asset/" + jump.getUrl() + ".html");
        intent.putExtra("title", jump.getTitle());
        // Gson reads a JSON number into the Object field as a Double, so {"id":1} arrives here as
        // {"id":1.0}.
        intent.putExtra("data", new Gson().toJson(jump.getData()));
        startActivityForResult(intent, 10020);
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void bindEvent() {
    }
}
