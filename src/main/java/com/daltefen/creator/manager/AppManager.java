package com.daltefen.creator.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities (BaseActivity adds itself) so they can be finished together,
 * on logout or when the app exits.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * An activity already in the list is not added twice.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Called as an activity is destroyed, so the list holds no destroyed screens.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes every activity, then ends the app's process.
     */
    public void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
