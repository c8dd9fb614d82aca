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
        String topPackageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        return !TextUtils.isEmpty(topPackageName) && topPackageName.equals(packageName);
    }


    public static void bringAppToFront(Context context) {
        ActivityManager isRunningActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = isRunningActivityManager.getRunningTasks(3);
        for (ActivityManager.RunningTaskInfo topActivity : runningTasks) {
            if (context.getPackageName().equals(topActivity.topActivity.getPackageName())) {
                isRunningActivityManager.moveTaskToFront(topActivity.id, ActivityManager.MOVE_TASK_WITH_HOME);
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
