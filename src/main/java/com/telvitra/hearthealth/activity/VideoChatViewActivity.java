/*
 * Shows the "roomid" extra and a hang-up button, and times the call from onCreate. The button and
 * the back key both go through hangUp. hangUp returns the elapsed whole seconds as the string
 * extra "time" with RESULT_OK and finishes.
 */
package com.telvitra.hearthealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频对讲：显示房间号，挂断或返回时把通话秒数作为 "time" 返回
 */
public class VideoChatViewActivity extends Activity {
    /**
     * elapsedRealtime at creation; it is monotonic, so changing the wall clock does not change the
     * measured length.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = SystemClock.elapsedRealtime();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView room = new TextView(this);
        room.setText(getIntent().getStringExtra("roomid"));
        layout.addView(room);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        layout.addView(hangUp);
        setContentView(layout);
    }

    private void hangUp() {
        // Integer division drops the fraction: 4999 ms gives "4".
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        setResult(RESULT_OK, new Intent().putExtra("time", String.valueOf(seconds)));
        finish();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }
}
