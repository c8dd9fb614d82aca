/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (SmartRefreshLayout, not served
 * for the support library): what a header and a footer share.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    /** The view the layout adds above (header) or below (footer) its content. */
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /**
     * Called once the view is measured, and again when its height changes.
     *
     * @param height        the view's height, the pull needed to refresh (load) on release
     * @param maxDragHeight the farthest the view can be pulled
     */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * Called each time the pulled distance changes, while dragging and while animating.
     *
     * @param percent offset / height
     * @param offset  pixels of the view shown, 0 when closed
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when refreshing (loading) is about to start: released far enough, or auto. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when refreshing (loading) starts, right before the listener. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Called when refreshing (loading) ends.
     *
     * @return milliseconds the view needs to show its end before the layout closes it
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    /** Called while dragging, when isSupportHorizontalDrag is true. */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
