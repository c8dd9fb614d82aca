/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout, not served
 * for the support library).
 */
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while pulling down and refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
