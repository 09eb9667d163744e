/*
 * Status bar adjustments applied to the given activity's window.
 */
package com.telvitra.hearthealth.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setStatusBarLayoutStyle(Activity activity, boolean translucent) {
        // With false the window is left as it is; the flag is never cleared here.
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏深色图标（API 23 起）
     */
    public static void setStatusBarLightMode(Activity activity) {
        // Below API 23 this does nothing. The flag is ORed in, so system UI flags already set are
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
