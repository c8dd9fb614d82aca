/*
 * Runs when the process starts: after the base set-up it stores the server address and app path in
 * the library's AppConstant and builds the Retrofit client, which is reached later through
 * AppInstance.rxApi. Also offers a static login prompt that any screen can raise for a guest.
 */
package com.dordetra.yunyizhong.base.appInit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.app.needextends.SuperAppInstance;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.net.RxApi;
import com.dordetra.yunyizhong.login.LoginActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Application: hands the server's address to the library and builds the server's API.
 */
public class MyApp extends SuperAppInstance {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the builder below, which reads it back for the base URL.
        AppConstant.baseUrl = getString(R.string.base_url);
        AppConstant.appName = "/yunyizhong/";

        // Connecting gives up after 15 seconds, and a stalled read gives up after 30.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL that does not end in a slash, hence the added "/"; Gson maps
        // bodies to the model beans and the RxJava 2 adapter lets RxApi methods return Rx types.
        AppInstance.rxApi = new Retrofit.Builder()
                .baseUrl(AppConstant.baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RxApi.class);
    }

    /**
     * Asks a guest to log in; "去登录" opens the login screen.
     *
     * @param cancelable whether back or a touch outside closes the dialog
     */
    public static void showLoginDialog(final Activity activity, boolean cancelable) {
        // A finishing activity's window can no longer show a dialog, so the prompt is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("您还没有登录，请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
