/*
 * Static helpers that set up a SmartRefresh RefreshLayout with the app's own header or footer
 * animation and a listener. They can also trigger a single refresh or load-more pass right away.
 */
package com.dordetra.yunyizhong.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dordetra.yunyizhong.utils.views.MyRefreshAnimFooter;
import com.dordetra.yunyizhong.utils.views.MyRefreshAnimHeader;

public class UtilsAnim {

    // 配置刷新动画的参数
    public static void setupRefresh(Context context, RefreshLayout refreshLayout, OnRefreshListener refreshListener, boolean autoRefresh) {
        refreshLayout.setRefreshHeader(new MyRefreshAnimHeader(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        if (autoRefresh) {
            refreshOnce(refreshLayout);
        }
    }

    public static void refreshOnce(RefreshLayout refreshLayout) {
        // autoRefresh starts the header animation and fires the refresh listener.
        // finishRefresh(1050) ends the animation 1050 ms later, so the animation stops on that
        // timer whenever the listener's work completes.
        refreshLayout.autoRefresh();
        refreshLayout.finishRefresh(1050);
    }

    public static void setupLoadMore(Context context, RefreshLayout refreshLayout, OnLoadMoreListener loadMoreListener, boolean autoLoadMore) {
        refreshLayout.setRefreshFooter(new MyRefreshAnimFooter(context));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        if (autoLoadMore) {
            loadMoreOnce(refreshLayout);
        }
    }

    public static void loadMoreOnce(RefreshLayout refreshLayout) {
        // Follows the same pattern for load-more: the footer animation is ended 1050 ms after it
        // starts.
        refreshLayout.autoLoadMore();
        refreshLayout.finishLoadMore(1050);
    }
}
