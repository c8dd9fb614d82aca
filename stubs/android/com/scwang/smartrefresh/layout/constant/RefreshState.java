/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (SmartRefreshLayout, not
 * served for the support library): the states the stand-in layout passes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /** Closed, nothing pulled. */
    None,
    /** The header is being pulled, not yet far enough to refresh on release. */
    PullDownToRefresh,
    /** The header is pulled far enough: releasing now starts a refresh. */
    ReleaseToRefresh,
    /** Refreshing: the header is open and the refresh listener was called. */
    Refreshing,
    /** The refresh was finished; the header closes after its finish animation. */
    RefreshFinish,
    /** The footer is being pulled, not yet far enough to load more on release. */
    PullUpToLoad,
    /** The footer is pulled far enough: releasing now starts loading more. */
    ReleaseToLoad,
    /** Loading more: the footer is open and the load-more listener was called. */
    Loading,
    /** Loading more was finished; the footer closes after its finish animation. */
    LoadFinish
}
