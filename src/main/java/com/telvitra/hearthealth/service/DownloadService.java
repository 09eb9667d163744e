/*
 * Writes the file at Constant.URL_APK_UPDATE to update.apk in internal storage, then opens the
 * package installer on it through a FileProvider content URI. IntentService runs onHandleIntent on
 * a worker thread, one intent at a time, so the blocking download stays off the main thread.
 */
package com.telvitra.hearthealth.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.telvitra.hearthealth.common.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new APK from Constant.URL_APK_UPDATE on its own thread and hands it to the system
 * installer.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File apk = new File(getFilesDir(), "update.apk");
        try (InputStream in = new URL(Constant.URL_APK_UPDATE).openStream();
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, an unset address included, ends quietly without starting the installer.
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the read grant lets the
        // installer open the private file.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
