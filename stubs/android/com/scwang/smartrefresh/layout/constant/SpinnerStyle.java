/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout, not
 * served for the support library): how a header or footer moves with the pull.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header (footer) sits above (below) the content and moves with it. */
    Translate
}
