/*
 * Shows a full-screen, transparent loading dialog with an animated indicator, one at a time, and
 * removes it again. The Activity, dialog and indicator live in static fields shared by showLoading
 * and dismissLoading. Each show first dismisses the previous dialog, and every dismiss clears all
 * three fields. The shorter overloads feed the three-argument showLoading.
 */
package com.alvimex.library.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.alvimex.library.R;

public class UtilsDialog {
    private static Activity activity;
    private static AlertDialog dialog;
    private static AVLoadingIndicatorView loadingView;

    /**
     * show loading dialog
     */
    public static void showLoading(Activity activity) {
        showLoading(activity, false);
    }

    /**
     * show loading dialog
     */
    public static void showLoading(Activity activity, boolean cancelable) {
        // The one flag sets both outside-touch cancelling and cancelable; the one-argument form
        // passes false.
        showLoading(activity, cancelable, cancelable);
    }

    /**
     * show loading dialog
     */
    public static void showLoading(Activity activity, boolean canceledOnTouchOutside, boolean cancelable) {
        dismissLoading();
        UtilsDialog.activity = activity;
        dialog = new AlertDialog.Builder(UtilsDialog.activity, R.style.MyTransparentTheme).create();
        View dialogView = LayoutInflater.from(UtilsDialog.activity).inflate(R.layout.dialog_loading, null, false);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // A view inflated with no parent has no layout params, so full-screen ones are created;
        // otherwise the existing ones are stretched to screen size.
        if (layoutParams == null) {
            dialogView.setLayoutParams(new RelativeLayout.LayoutParams(UtilsScreen.getScreenWidth(), UtilsScreen.getScreenHeight()));
        } else {
            layoutParams.width = UtilsScreen.getScreenWidth();
            layoutParams.height = UtilsScreen.getScreenHeight();
        }
        loadingView = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avliview_dialog_loading);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed and routed through dismissLoading, whatever the
                // cancelable flag, so the static fields are cleared as well.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismissLoading();
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        // AlertDialog installs its own content when shown, so setContentView comes after show to
        // replace it with the loading view.
        dialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(dialogView);
        loadingView.smoothToShow();
    }


    /**
     * dismiss loading
     */
    public static void dismissLoading() {
        // When the Activity is gone or finishing, the references are only dropped, and dismiss is
        // not called on the dialog.
        if (activity == null || activity.isFinishing() || dialog == null) {
            activity = null;
            dialog = null;
            loadingView = null;
        } else if (activity != null && dialog != null) {
            loadingView.hide();
            dialog.dismiss();
            loadingView = null;
            dialog = null;
            activity = null;
        }
    }

}
