/*
 * Recomputes the connection state on every broadcast it receives and stores it in the static
 * HomeActivity.isConnect. It ignores the intent's contents, so any delivered broadcast triggers a
 * fresh check.
 */
package com.telvitra.hearthealth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.telvitra.hearthealth.activity.HomeActivity;

/**
 * Keeps HomeActivity.isConnect in step with the network.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        HomeActivity.isConnect = NetworkUtils.isConnected();
    }
}
