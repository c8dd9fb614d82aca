package com.alvimex.library.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter of one screen. It holds its view (the activity or fragment) weakly; once the screen is
 * destroyed getView() returns null, so answers that arrive late are dropped by the callers' null checks.
 */
public class BasePresenter<V, I extends IView> {

    private WeakReference<V> viewRef;

    public BasePresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Called by the base screen when it is destroyed.
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
