/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout, not
 * served for the support library).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called once when a refresh starts (pulled down and released, or autoRefresh). */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
