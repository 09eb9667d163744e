package com.telvitra.hearthealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the home screen, handing on a push's "data" when it has one.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            intent.putExtra("data", data);
        }
        startActivity(intent);
        finish();
    }
}
