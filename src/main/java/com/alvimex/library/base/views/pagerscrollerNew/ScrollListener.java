/*
 * HorizontalPagerScroller reports page changes and has item views bound through this.
 */
package com.alvimex.library.base.views.pagerscrollerNew;

import android.view.View;

public interface ScrollListener {
    public void onPageNext(int page);
    public void onPagePrevious(int page);
    public boolean onBindItem(int i, View v);
}
