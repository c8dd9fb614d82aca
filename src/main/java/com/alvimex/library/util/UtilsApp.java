/*
 * Queries running tasks through ActivityManager to test which package is on top and to bring this
 * app's task forward, and reports the package name of Utils.getApp().
 */
package com.alvimex.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class UtilsApp {

    /**
     * whether the top activity of the running task belongs to the given package
     */
    public static boolean isTopPackage(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched, and at least one is expected; an empty top package
        // name always yields false.
        String topPackageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        return !TextUtils.isEmpty(topPackageName) && topPackageName.equals(packageName);
    }


    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the three most recent tasks; the first whose top activity is in this package
        // moves to front with the home screen placed behind it.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(3);
        for (ActivityManager.RunningTaskInfo task : runningTasks) {
            if (context.getPackageName().equals(task.topActivity.getPackageName())) {
                activityManager.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return;
            }
        }
    }

    private UtilsApp() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }



    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

}
