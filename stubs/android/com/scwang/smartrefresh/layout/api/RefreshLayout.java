/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout, not served
 * for the support library): the layout as its users and its header and footer see it.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Replaces the header view above the content. */
    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Replaces the footer view below the content. */
    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    /** Whether pulling down refreshes (on by default). */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether pulling up loads more (off by default). */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Opens the header and starts a refresh as if pulled.
     *
     * @return false when refresh is disabled or the layout is busy
     */
    boolean autoRefresh();

    /**
     * Opens the footer and starts loading more as if pulled.
     *
     * @return false when load-more is disabled or the layout is busy
     */
    boolean autoLoadMore();

    /** Ends the current refresh after delayMillis. */
    RefreshLayout finishRefresh(int delayMillis);

    /** Ends the current load-more after delayMillis. */
    RefreshLayout finishLoadMore(int delayMillis);
}
