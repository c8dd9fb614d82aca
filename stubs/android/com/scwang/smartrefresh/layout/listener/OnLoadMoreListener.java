/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout, not
 * served for the support library).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** Called once when loading more starts (pulled up and released, or autoLoadMore). */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
