package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Alibaba Cloud push's popup activity, which no registry here serves. The tapped
 * notification comes as intent extras: "title", "summary", and "ext", a JSON object of string
 * fields; they are handed to onSysNoticeOpened when the activity is created.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> extraMap = new HashMap<>();
        String ext = getIntent().getStringExtra("ext");
        if (ext != null) {
            try {
                JSONObject json = new JSONObject(ext);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extraMap.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                extraMap.clear();
            }
        }
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
