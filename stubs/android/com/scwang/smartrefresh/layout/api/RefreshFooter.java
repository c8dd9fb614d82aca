/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout, not served
 * for the support library).
 */
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while pulling up and loading more. */
public interface RefreshFooter extends RefreshInternal {

    /**
     * Tells the footer whether all data is loaded.
     *
     * @return true when the footer shows that state
     */
    boolean setNoMoreData(boolean noMoreData);
}
