package com.alvimex.library.base.app.needextends;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application extends this class: it keeps the application and the stack of open
 * activities (the top one last) for the library's helpers.
 */
public class SuperAppInstance extends Application {

    public static List<Activity> activities = new ArrayList<>();

    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
