package com.alvimex.library.base.mvp;

/**
 * Presenter of one screen. It holds its view (the activity or fragment) for its whole life, so
 * getView() never hands its callers null; once the screen is destroyed the presenter is detached,
 * and the answers of the calls it made are dropped (ApiObserver).
 */
public class BasePresenter<V, I extends IView> {

    private final V view;
    private boolean detached;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Called by the base screen when it is destroyed.
     */
    public void detachView() {
        detached = true;
    }

    public boolean isDetached() {
        return detached;
    }
}
