package com.alvimex.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Soft keyboard: hiding it, and telling an activity when it opens or closes.
 *
 * The keyboard is detected with a global layout listener on the activity's content view: its height
 * is how far the window's visible frame ends above the bottom of the decor view, less what that gap
 * is with the keyboard closed (the navigation bar, if any). One listener per activity; it is
 * dropped by unregisterSoftInputChangedListener / releaseSoftInput, or when the content view
 * leaves its window (the activity is destroyed).
 */
public final class UtilsKeyboard {

    /**
     * Called on the main thread each time the keyboard height changes: height > 0 while the keyboard
     * is shown, 0 once it is hidden.
     */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static final Map<Activity, KeyboardWatcher> WATCHERS = new HashMap<>();

    private UtilsKeyboard() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Hides the keyboard, whichever view of the activity it was opened for.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Same as {@link #hideSoftInput(Activity)}.
     */
    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * Keeps the keyboard closed when the screen opens and lets it resize the window, so that the
     * layout (and the listener's height) follows it.
     */
    public static void initSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Starts reporting keyboard height changes of the activity to the listener, replacing any
     * listener registered before for it. The keyboard is taken as closed at registration.
     */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        unregisterSoftInputChangedListener(activity);
        KeyboardWatcher watcher = new KeyboardWatcher(activity, listener);
        watcher.contentView.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        watcher.contentView.addOnAttachStateChangeListener(watcher);
        WATCHERS.put(activity, watcher);
    }

    /**
     * Same as {@link #registerSoftInputChangedListener(Activity, OnSoftInputChangedListener)}.
     */
    public static void setOnSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        registerSoftInputChangedListener(activity, listener);
    }

    /**
     * Stops the reports to the activity's listener.
     */
    public static void unregisterSoftInputChangedListener(Activity activity) {
        KeyboardWatcher watcher = WATCHERS.remove(activity);
        if (watcher != null) {
            watcher.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
            watcher.contentView.removeOnAttachStateChangeListener(watcher);
        }
    }

    /**
     * For a closing activity: hides the keyboard and drops its listener.
     */
    public static void releaseSoftInput(Activity activity) {
        hideSoftInput(activity);
        unregisterSoftInputChangedListener(activity);
    }

    private static final class KeyboardWatcher
            implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

        private final Activity activity;
        private final View contentView;
        private final OnSoftInputChangedListener listener;
        private final Rect visibleFrame = new Rect();
        /**
         * The gap below the visible frame with the keyboard closed; -1 until the first layout.
         */
        private int closedGap = -1;
        private int lastHeight = 0;

        KeyboardWatcher(Activity activity, OnSoftInputChangedListener listener) {
            this.activity = activity;
            this.contentView = activity.findViewById(android.R.id.content);
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            int gap = decorView.getBottom() - visibleFrame.bottom;
            // The smallest gap seen is the one without the keyboard.
            if (closedGap < 0 || gap < closedGap) {
                closedGap = gap;
            }
            int height = gap - closedGap;
            if (height != lastHeight) {
                lastHeight = height;
                listener.onSoftInputChanged(height);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterSoftInputChangedListener(activity);
        }
    }
}
