package com.telvitra.hearthealth.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, so that leaving the app can finish them all.
 */
public class ActivityPageManager {
    private static final ActivityPageManager instance = new ActivityPageManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityPageManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
