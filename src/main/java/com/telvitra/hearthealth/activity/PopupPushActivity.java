/*
 * Handles a tap on a system push notification. It copies five extra fields into a pushid object,
 * serializes that object to JSON with Gson and passes the result as the "data" extra to the next
 * screen, then finishes itself.
 */
package com.telvitra.hearthealth.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.telvitra.hearthealth.model.pushid;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summery, Map<String, String> extraMap) {
        // 点击系统通知后，把附加内容转成 JSON 交给对应页面
        Gson gson = new Gson();
        // When no HomeActivity is alive the payload goes to WelcomeActivity, otherwise straight to
        // NewWebActivity; extraMap must be non-null for either branch.
        if (HomeActivity.instense == null) {
            pushid pushbeen = new pushid();
            // Double quotes are stripped from every value; a missing key stays null.
            pushbeen.setFocusId(strip(extraMap.get("focusId")));
            pushbeen.setMessage(strip(extraMap.get("message")));
            pushbeen.setTitle(strip(extraMap.get("title")));
            pushbeen.setType(strip(extraMap.get("type")));
            pushbeen.setUrl(strip(extraMap.get("url")));
            String pushdata = gson.toJson(pushbeen);
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("data", pushdata);
            startActivity(intent);
            finish();
        } else {
            pushid pushbeen = new pushid();
            pushbeen.setFocusId(strip(extraMap.get("focusId")));
            pushbeen.setMessage(strip(extraMap.get("message")));
            pushbeen.setTitle(strip(extraMap.get("title")));
            pushbeen.setType(strip(extraMap.get("type")));
            pushbeen.setUrl(strip(extraMap.get("url")));
            String pushdata = gson.toJson(pushbeen);
            Intent intent = new Intent(this, NewWebActivity.class);
            intent.putExtra("data", pushdata);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Removes double quotes anywhere in the value, not only at the ends, so a"b"c becomes abc. A
     * null value passes through unchanged, and Gson's default settings leave such fields out of
     * the JSON.
     */
    private static String strip(String value) {
        return value == null ? null : value.replace("\"", "");
    }
}
