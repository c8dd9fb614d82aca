/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshKernel (SmartRefreshLayout, not served
 * for the support library).
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The handle a layout gives its header and footer in onInitialized. The project's header and
 * footer keep no use of it, so it offers nothing yet.
 */
public interface RefreshKernel {
}
