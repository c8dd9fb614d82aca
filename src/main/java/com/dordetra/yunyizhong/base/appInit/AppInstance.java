package com.dordetra.yunyizhong.base.appInit;

import com.dordetra.yunyizhong.base.net.RxApi;
import com.dordetra.yunyizhong.start.MainActivity;

/**
 * The app's shared instances: the API of the server (built by MyApp) and the running main screen.
 */
public class AppInstance {

    public static RxApi rxApi;

    /**
     * Set by MainActivity when it starts.
     */
    public static MainActivity mainActivity;
}
