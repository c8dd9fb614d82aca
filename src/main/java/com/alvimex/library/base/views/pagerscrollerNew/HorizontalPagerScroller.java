/*
 * Pages through items in a horizontally scrolling container that grows by one item whenever a left
 * swipe reaches the newest one; items are only appended. ACTION_MOVE drags from pageWidth times
 * currentPage. ACTION_UP changes the page by at most one, tells the listener, may append the next
 * page and snaps back to that offset. createItemView flags a last-page item through needsRefresh,
 * so the next append first rebinds the container's last child.
 */
package com.alvimex.library.base.views.pagerscrollerNew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalPagerScroller extends HorizontalScrollView {
    private ScrollListener listener;
    /*总的数量*/
    private int pageCount;
    /*当前页*/
    private int currentPage;
    private float downX;
    private float deltaX;
    public LinearLayout container;
    private float targetScroll;
    private int pageWidth;
    /*item的宽度*/
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private Context context;
    private int itemLayoutRes;

    private int swipeThreshold = 80; //左右滑动时的宽度触发滑动
    private boolean firstTouch = true;
    /* Whether the last child must be rebound before the next page is appended */
    private boolean needsRefresh = false;

    /**
     * Leaves the horizontal scrollbar enabled, unlike the attribute constructor.
     */
    public HorizontalPagerScroller(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keeps the parent from intercepting the rest of the gesture, so horizontal drags stay
        // with this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a container no event is consumed, and returning false for ACTION_DOWN means the
        // rest of that gesture is not delivered here.
        if (container == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                firstTouch = false;
                break;
            case MotionEvent.ACTION_UP:
                boolean initOffset = false;
                // Positive when the finger moved right. Example: down at 300 and up at 400 give
                // 100, over 80, so the previous page is chosen.
                deltaX = event.getX() - downX;
                if (deltaX > 0) { // Swipe right: previous page
                    if (deltaX > swipeThreshold) {
                        // Page 0 stays put, so the listener hears only real changes.
                        if (currentPage >= 1) {
                            currentPage--;
                            listener.onPagePrevious(currentPage);
                        }
                    }
                } else if (deltaX < -swipeThreshold) { // Swipe left: next page
                    // Holds for pages up to pageCount - 2, so the last page cannot advance.
                    if (currentPage <= pageCount - 1 - 1) {
                        // Scroll one page to the right
                        currentPage++;
                        listener.onPageNext(currentPage);
                        // Appends only when the new page is not the last and no child holds the
                        // page after it yet. This needs a non-empty container whose children carry
                        // Integer tags. Example: with tags 0 to 2, moving from page 1 to 2 sees
                        // last tag 2 <= 2 and appends page 3; going back and then forward to 2
                        // again sees tag 3 and adds nothing.
                        boolean scrollToLast = currentPage <= (pageCount - 2) && (int) container.getChildAt(container.getChildCount() - 1).getTag() <= currentPage;
                        if (scrollToLast){
                            /*左滑的时候需要对view重新进行布局*/
                            if(needsRefresh){
                                View view = container.getChildAt(container.getChildCount() - 1);
                                // Rebinds under its own tag, so its margins follow the current
                                // pageCount: a last page built before setPageSize raised the count
                                // loses its right margin.
                                createItemView(view, (Integer) view.getTag());
                                needsRefresh = false;
                            }
                            // createItemView tags the new child with currentPage + 1.
                            container.addView(createItemView(null, currentPage + 1));
                            initOffset = true;
                        }
                    }
                }
                // Example: pageWidth 1000 and currentPage 2 snap to 2000.
                targetScroll = pageWidth * currentPage; // Snap to page boundary
                smoothScrollTo((int) targetScroll, 0); // Smooth scroll
                if (initOffset) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Shift by 110% of the item margin
                            int offset = itemMargin*11/10;
                            // Integer math: itemMargin 20 gives 22.
                            smoothScrollBy(offset, 0);
                        }
                    }, 150);
                }
                firstTouch = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel snaps back to the current page without notifying the listener.
                targetScroll = pageWidth * currentPage; // Snap to page boundary
                smoothScrollTo((int) targetScroll, 0); // Smooth scroll
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (firstTouch) {
                    downX = event.getX();
                    firstTouch = false;
                }
                // Recomputed on each move, so a drag always starts from the current page's snap
                // point; moving the finger right by 50 from 2000 shows 1950.
                targetScroll = pageWidth * currentPage;
                float xMove = event.getX();
                float offset = targetScroll - (xMove - downX);
                scrollTo((int) offset,0);
                break;
        }
        // Consumes every event without calling super.onTouchEvent, so the base class's own drag
        // and fling handling does not run.
        return true;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Each page is an itemLayoutRes view of itemWidth by itemHeight after a left itemMargin, so a
     * page takes itemWidth + itemMargin.
     */
    public void setItemLayout(int itemLayoutRes, int itemWidth, int itemHeight, int itemMargin) {
        this.itemLayoutRes = itemLayoutRes;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.pageWidth = itemWidth + itemMargin;
    }

    public void setPageSize(int pageSize) {
        this.pageCount = pageSize;
    }

    /**
     * Reuses v or inflates itemLayoutRes without a parent, then sets item size, a left margin plus
     * a right one on the last page, and the page index as tag, and lets the listener fill it; the
     * listener's result is ignored.
     */
    private View createItemView(View v, int targetPage) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        lp.setMargins(itemMargin, 0, targetPage == pageCount - 1 ? itemMargin : 0, 0);
        v.setLayoutParams(lp);
        v.setTag(targetPage);
        listener.onBindItem(targetPage, v);
        if (targetPage == (pageCount - 1)) {
            /*需要复原*/
            needsRefresh = true;
        }
        return v;
    }

    public HorizontalPagerScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
    }
}
