/*
 * Drives an in-app update: checkAndShowUpdate stores the activity, target version, force flag and
 * download URL in static fields, compares them with the installed version name and shows a dialog
 * when the installed one is older. Confirming calls downloadUpdate, which needs storage
 * permission; when it is missing, the permission is requested with code 100100, and the host must
 * forward onRequestPermissionsResult so the download is tried again. The APK is downloaded through
 * UtilsHttps into the app directory as the version name plus ".apk", then installed on the stored
 * activity's UI thread. Because the state is static, each new check replaces the previous one.
 */
package com.alvimex.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.alvimex.library.util.fun.download.DownloadCallback;

import java.io.File;

public class UtilsAppVersion {

    /**
     * Set by checkAndShowUpdate and read later by the permission, download and install steps.
     */
    private static Activity currentActivity;
    private static String newVersionName;
    /**
     * Makes the dialog non-cancelable and lets permission requests repeat; cleared once a download
     * starts.
     */
    private static boolean forceUpdate;
    private static String downloadUrl;

    // 权限请求次数
    private static int permissionRequestCount = 0;

    /**
     * 处理权限请求回调
     *
     * @param requestCode  回调code
     * @param permissions  所有请求的权限数组
     * @param grantResults 结果数组 与请求权限对应 PackageManager.PERMISSION_GRANTED 允许 PackageManager.PERMISSION_DENIED 禁止
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        // Any result for this code retries the download, and checkStoragePermission checks the
        // grant again; after a denial it asks once more only while forceUpdate is set.
        if (requestCode == 100100) {
            downloadUpdate();
        }
    }


    //version========================================================================================

    /**
     * 对比输入版本号和当前版本号大小
     * 按照（主版本号.次版本号.修正版本号）的格式判断哪一级版本号有可更新的
     */


    public static boolean isVersionLower(String currentVersion, String newVersion) {

        //输入字符串非空
        //输入字符串包含'.'分隔符


        if (currentVersion != null && newVersion != null && currentVersion.contains(".") && newVersion.contains(".")) {

            //切割字符串
            String[] currentVersionArray = currentVersion.replace(".", "_").split("_");
            // Only reached when both strings are non-null and contain a dot, otherwise the answer
            // is false; dots become underscores first, so both '.' and '_' split, e.g. "1.2_3"
            // gives [1, 2, 3].
            String[] newVersionArray = newVersion.replace(".", "_").split("_");
            // Compares major, minor and patch in order, returning true at the first lower part,
            // with missing parts counted as 0: "1.2" against "1.2.1" has equal parts 0 and 1, then
            // 0 < 1, so true. Parse failures, such as a number beyond int range, end in false.
            try {
                /**
                 * 分级版本号比较大小，第一级版本号大的版本号高
                 * 第一级相等，按低级版本号大小
                 */
                if (versionPart(currentVersionArray, 0) < versionPart(newVersionArray, 0)) {

                    return true;

                } else if (versionPart(currentVersionArray, 0) == versionPart(newVersionArray, 0)) {

                    if (versionPart(currentVersionArray, 1) < versionPart(newVersionArray, 1)) {

                        return true;

                    } else if (versionPart(currentVersionArray, 1) == versionPart(newVersionArray, 1)) {

                        if (versionPart(currentVersionArray, 2) < versionPart(newVersionArray, 2)) {

                            return true;

                        } else if (versionPart(currentVersionArray, 2) == versionPart(newVersionArray, 2)) {

                            if (currentVersionArray.length >= 4 && newVersionArray.length >= 4) {

                                if (versionPart(currentVersionArray, 3) < versionPart(newVersionArray, 3)) {

                                    return true;

                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        //默认不需要
        return false;
    }


    /**
     * Takes the leading digits of a part, so "3-beta" gives 3, while "beta" or an index past the
     * end gives 0.
     */
    private static int versionPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        String digits = parts[index].trim().replaceAll("(?s)^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getVersionName(String packageName) {
        // A blank name or an unknown package gives ""; a found package without PackageInfo gives
        // null, and either one makes isVersionLower return false.
        if (isBlank(packageName)) return "";

        try {
            PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 下载更新包
     */
    public static void downloadUpdate() {

        // 检查权限
        if (checkStoragePermission(currentActivity)) {
            // 开始下载最新版本
            downloadApk(downloadUrl);
        }
    }

    /**
     * 检测更新，弹出对话框
     *
     * @param newVsersionCode    String类型，最新版本号
     * @param needForceUpdate    boolean类型，是否强制更新
     * @param newVersionDownLoad String类型，最新版本下载地址
     * @param desc               String类型，最新版本更新描述
     */
    public static void checkAndShowUpdate(Activity activity, String newVsersionCode,
                                          boolean needForceUpdate, String newVersionDownLoad, String desc) {

        // Assigned before the null check, so a null activity also clears the previously stored
        // one.
        currentActivity = activity;

        if (currentActivity == null) {
            return;
        }


        newVersionName = newVsersionCode;


        forceUpdate = needForceUpdate;
        downloadUrl = newVersionDownLoad;
        // Resetting the counter lets this update round request the permission once again.
        permissionRequestCount = 0;

        // When the installed version cannot be read or is not lower, no dialog is shown.
        boolean isversionlow = isVersionLower(getVersionName(currentActivity.getApplication().getPackageName()), newVersionName);
        if (!isversionlow) {
            return;
        }

        showUpdateDialog(currentActivity, newVersionName, desc);
    }

    /**
     * Null, empty or whitespace-only strings count as blank, e.g. " \t".
     */
    private static boolean isBlank(String string) {
        if (string == null) {
            return true;
        }
        for (int i = 0, length = string.length(); i < length; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static AlertDialog updateDialog;

    /**
     * 弹出更新对话框
     *
     * @param context
     * @param newVersionName     String类型，最新版本号
     * @param desc            String类型，最新版本更新描述
     */
    private static void showUpdateDialog(final Context context, String newVersionName, String desc) {


        // Any dialog from an earlier check is closed, so updateDialog only ever refers to one
        // dialog.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }


        updateDialog = new AlertDialog.Builder(context).create();
        // A tap outside never closes the dialog, whether or not the update is forced.
        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.setTitle("温馨提示");
        updateDialog.setMessage("您有新版本(V" + newVersionName + ")要下载安装。请确认是否安装？ \n" + desc);

        updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {// 确定
                    public void onClick(DialogInterface dialog, int which) {
                        // The toast below appears even when downloadUpdate only asked for
                        // permission.
                        updateDialog.dismiss();

                        downloadUpdate();
                        UtilsToast.show("开始下载,请稍等");

                    }
                });

        // Without forceUpdate a cancel button is added; with it, only the confirm button exists,
        // and after show the back key is disabled too.
        if (!forceUpdate) {
            updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                    new DialogInterface.OnClickListener() {// 取消
                        public void onClick(DialogInterface dialog, int which) {
                            updateDialog.dismiss();
                        }
                    });
        }
        updateDialog.show();
        if (forceUpdate) {
            // 强制升级情况下对话框不可取消
            updateDialog.setCancelable(false);
        }

    }

    public static boolean isUpdateDialogShowing() {
        return updateDialog != null && updateDialog.isShowing();
    }

    /**
     * Clears the reference as well, so isUpdateDialogShowing then reports false.
     */
    public static void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }


    /**
     * 下载APK文件
     *
     * @param url
     */
    private static void downloadApk(String url) {

        // From here on, further permission requests follow the once-per-round rule.
        forceUpdate = false;

        // The version name becomes the file name, so it must have no path part: "2.0.1" passes,
        // "../x" does not.
        if (newVersionName == null || !new File(newVersionName).getName().equals(newVersionName)) {
            return;
        }

        // The file goes to getAppDir() plus the version plus ".apk"; the callback's message is
        // later used as the path to install.
        UtilsHttps.download(url,
                UtilsFile.getAppDir() + newVersionName
                        + ".apk", true, new DownloadCallback() {
                    @Override
                    public void onComplete(boolean flag, final String message) {
                        UtilsToast.show("下载完毕");
                        // Posting to the stored activity makes the install run on the UI thread,
                        // whatever thread reports completion.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                installApk(currentActivity, message);
                            }
                        });

                    }

                    @Override
                    public void onProgress(int configFileSize, int downFileSize) {
                    }
                });
    }

    /**
     * 检测读写权限.
     *
     * @param activity {@link android.app.Activity}
     * @return true:已有权限; false:没有权限
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Runtime permission checks apply only from Marshmallow on; older versions report true
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The system request is made on the first attempt of a round, or every time while
            // forceUpdate holds; the counter rises either way, and false makes the caller wait for
            // the result callback.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                if (permissionRequestCount < 1 || forceUpdate) {
                    activity.requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100100);
                }
                permissionRequestCount++;
                return false;
            }
        }

        return true;
    }

    /**
     * 安装apk
     */
    public static boolean installApk(Activity activity, String filePath) {

        // Returns true once the install request has been handed to UtilsInstallApk.
        UtilsInstallApk.install(activity, filePath);
        return true;
    }

}
