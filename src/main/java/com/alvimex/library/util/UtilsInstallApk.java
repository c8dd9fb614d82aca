package com.alvimex.library.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装Apk
 */
public class UtilsInstallApk {

    /**
     * Kept until an install intent is started or fails; the settings path leaves it set so
     * onActivityResult can resume.
     */
    private static Activity activity;
    private static String apkPath;

    /**
     * 直接安装
     */
    private static void installFromFileUri() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Plain file URIs are used only below Android 7.0, where install routes here; from 7.0
        // exposing one throws FileUriExposedException.
        Uri uri = Uri.parse("file://" + apkPath);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity = null;
    }

    /**
     * 适配Android7.0
     */
    private static void installWithFileProvider() throws Exception {
        String authority = getFileProviderAuthority(activity);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException. The read-permission flag lets the installer open the content
        // URI.
        Uri contentUri = FileProvider.getUriForFile(activity, authority, new File(apkPath));
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        activity.startActivity(installIntent);
        activity = null;
    }

    /**
     * 适配Android8.0
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void installWithPermissionCheck() throws Exception {
        if (activity.getPackageManager().canRequestPackageInstalls()) {
            installWithFileProvider();
        } else {
            //请求安装未知应用来源的权限
            new AlertDialog.Builder(activity).setCancelable(false)
                    .setTitle("温馨提示")
                    .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            activity.startActivityForResult(intent, 4502);
                        }
                    }).create().show();
        }
    }

    /**
     * 调用onActivityResult 并安装
     */
    public static void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is ignored: install runs again and rechecks canRequestPackageInstalls, so a
        // permission that is still missing shows the dialog again.
        if (4502 == requestCode && activity != null) {
            install(activity, apkPath);
        }
    }


    /**
     * 安装
     *
     * @param app    当前Activity
     * @param apkPth apk文件路径
     */
    public static void install(Activity app, String apkPth) {
        activity = app;
        apkPath = apkPth;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                installWithPermissionCheck();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installWithFileProvider();
            } else {
                installFromFileUri();
            }
        } catch (Exception e) {
            // Any failure drops the Activity reference, so a later onActivityResult does nothing.
            activity = null;
            e.printStackTrace();
        }
    }

    /**
     * FileProvider的authority：当前进程名+".fileProvider"
     */
    private static String getFileProviderAuthority(Context context) {
        StringBuilder authoritySb = new StringBuilder();
        authoritySb.append(getProcessName(context));
        // For a process named "a.b" the authority is "a.b.fileProvider"; if no process matched,
        // the name is "" and the authority is just ".fileProvider".
        authoritySb.append(".").append("fileProvider");
        return authoritySb.toString();
    }


    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid in the running-process list.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }
}
