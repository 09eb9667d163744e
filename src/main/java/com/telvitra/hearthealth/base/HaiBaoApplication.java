package com.telvitra.hearthealth.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.telvitra.hearthealth.common.ActivityPageManager;

/**
 * The application. It initialises utilcode with itself, so that NetworkUtils sees this app.
 */
public class HaiBaoApplication extends Application {
    private static HaiBaoApplication instance;

    public static HaiBaoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exit() {
        ActivityPageManager.getInstance().finishAllActivity();
    }
}
