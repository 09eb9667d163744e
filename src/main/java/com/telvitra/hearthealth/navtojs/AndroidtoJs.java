/*
 * Methods that the web pages call through the "native" JavaScript interface. Most do no work
 * themselves: they post a message code and payload to the handler given through setmHandler, and
 * drop it when none is set. netRequest runs a POST on a new thread and posts either the answer or
 * a failure. login writes to UserInfoSP directly, and getData returns the opening intent's "data"
 * extra synchronously.
 */
package com.telvitra.hearthealth.navtojs;

import android.app.Activity;
import android.os.Handler;
import android.view.Window;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.telvitra.hearthealth.common.UserInfoSP;
import com.telvitra.hearthealth.model.UpdateBean;
import com.telvitra.hearthealth.navtojs.jsmodel.ActivityJump;
import com.telvitra.hearthealth.navtojs.jsmodel.ResponseModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The object that the pages reach as "native". Each call is posted to the tab's handler.
 */
public class AndroidtoJs {
    private final Activity mActivity;
    /**
     * Null until setmHandler is called; post drops every message while it stays null.
     */
    private Handler mHandler;

    public AndroidtoJs(Activity activity, Window window) {
        this.mActivity = activity;
    }

    public void setmHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * obtainMessage targets mHandler, so handleMessage runs on that handler's looper and not on
     * the calling thread.
     */
    private void post(int what, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * 网络请求：把 body POST 到 url，成功回调 function(结果)，失败回调 refunction()
     */
    @JavascriptInterface
    public void netRequest(final String url, final String body, final String function, final String refunction) {
        // A new thread per request lets the bridge call return at once while the blocking
        // connection runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        // A null body sends an empty POST.
                        out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read returns -1 at end of stream and at least 1 otherwise for a
                        // non-empty buffer, so this stops only at the end.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            result.write(buffer, 0, n);
                        }
                    }
                    // Both outcomes carry the two callback names; on failure result is null, and
                    // the two cases post different codes.
                    post(305209347, new ResponseModel(function, result.toString("UTF-8"), refunction));
                } catch (Exception e) {
                    // Reached on a bad url, a refused connection or an HTTP status of 400 or
                    // above, which makes getInputStream throw.
                    post(305209348, new ResponseModel(function, null, refunction));
                }
            }
        }).start();
    }

    /**
     * 推送注册 id
     */
    @JavascriptInterface
    public void getToken() {
        post(305209344, JPushInterface.getRegistrationID(mActivity));
    }

    @JavascriptInterface
    public void jump(String json) {
        post(305209345, new Gson().fromJson(json, ActivityJump.class));
    }

    @JavascriptInterface
    public void getBaseInfo() {
        post(305209378, null);
    }

    @JavascriptInterface
    public void selectTab(String position) {
        post(1092, position);
    }

    @JavascriptInterface
    public void callVideo(String room) {
        post(305209394, room);
    }

    @JavascriptInterface
    public void update(String json) {
        post(1096, new Gson().fromJson(json, UpdateBean.class));
    }

    /**
     * 登录：保存页面给的用户信息
     */
    @JavascriptInterface
    public void login(String userJson) {
        UserInfoSP.saveUser(mActivity, userJson);
    }

    /**
     * 打开本页面时带来的数据
     */
    @JavascriptInterface
    public String getData() {
        return mActivity.getIntent().getStringExtra("data");
    }
}
