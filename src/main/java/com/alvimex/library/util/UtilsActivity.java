/*
 * Static helpers that read and trim the activity list kept in SuperAppInstance.activities,
 * treating its last element as the top, and that start intents only after checking that something
 * can handle them. Each start call first asks the package manager whether any activity resolves
 * the intent, and returns false rather than starting when none does. The finishing helpers walk
 * the list from its end, calling finish and removing each entry so the shared list stays in step
 * with what is open.
 */
package com.alvimex.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alvimex.library.R;
import com.alvimex.library.base.app.needextends.SuperAppInstance;

import java.util.List;

public final class UtilsActivity {

    private UtilsActivity() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void overrideSlideOutTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.no_slide, R.anim.slide_out_right);
    }


    /**
     * Uses the top activity when there is one, else the application, in which case NEW_TASK is
     * added; returns false if no activity can handle the intent.
     */
    public static boolean startActivitySafely(@NonNull Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = SuperAppInstance.application;
        }
        return startActivityFromIntent(intent, context, null);
    }


    public static Activity getPreviousActivity() {
        List<Activity> activityList = UtilsActivity.getActivityStack();
        // Needs at least two entries: with [A, B, C] it returns B, the one just below the top; one
        // entry or none gives null.
        if (activityList == null || activityList.size() == 0 || activityList.size() == 1) {
            return null;
        }
        return activityList.get(activityList.size() - 2);
    }


    public static Activity getCurrentActivity() {
        return UtilsActivity.getTopActivity();
    }


    public static Activity getTopActivity() {
        // The last element is taken as the top; an empty list gives null.
        if (SuperAppInstance.activities.size() >= 1) {
            return SuperAppInstance.activities.get(SuperAppInstance.activities.size() - 1);
        }
        return null;
    }

    public static final void exitApp() {
        if (SuperAppInstance.activities != null
                && SuperAppInstance.activities.size() >= 1) {
            // Walks from the end so removing index i never shifts the entries still to be visited.
            for (int i = SuperAppInstance.activities.size() - 1; i >= 0; i--) {
                SuperAppInstance.activities.get(i).finish();
                SuperAppInstance.activities.remove(i);
            }
        }
        // Once every tracked activity is finished and removed, the process is killed, with
        // System.exit following.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static List<Activity> getActivityStack() {
        return SuperAppInstance.activities;
    }


    public static final void finishActivitiesAboveClass(Class cla) {
        if (SuperAppInstance.activities != null
                && SuperAppInstance.activities.size() >= 1) {
            // Finishes from the top down and stops at the first activity whose class is exactly
            // cla (a subclass does not match), leaving it and everything below; with no match,
            // every entry is finished.
            for (int i = SuperAppInstance.activities.size() - 1; i >= 0; i--) {
                Activity temp = SuperAppInstance.activities.get(i);
                if (temp.getClass() == cla) {
                    break;
                }
                temp.finish();
                SuperAppInstance.activities.remove(temp);
            }
        }
    }

    public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        // The helper's boolean is not passed on, so an intent that nothing resolves is skipped
        // without a signal to the caller.
        startActivityForResultWithOptions(intent, activity, requestCode, null);
    }

    private static boolean startActivityFromIntent(Intent intent, Context context, Bundle options) {
        if (!isIntentResolvable(intent)) {
            return false;
        }
        // A context that is not an activity has no task of its own, so NEW_TASK is needed for
        // startActivity to go through.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Options are passed only from JELLY_BEAN on, where the overload taking a Bundle exists;
        // on older versions they are dropped.
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    private static boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = SuperAppInstance.application.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, the ones
        // an implicit startActivity can reach.
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    private static boolean startActivityForResultWithOptions(Intent intent, Activity activity, int requestCode, Bundle options) {
        if (!isIntentResolvable(intent)) {
            return false;
        }
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, requestCode, options);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        return true;
    }


}
