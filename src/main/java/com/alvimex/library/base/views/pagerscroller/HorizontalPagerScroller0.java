/*
 * Turns horizontal drags into page moves over a LinearLayout that keeps only the item views around
 * the current page. ACTION_MOVE scrolls with the finger from the last snap point. ACTION_UP
 * compares the finger travel with swipeThreshold, updates currentPage, notifies the listener and
 * smooth-scrolls to pageWidthPx times the page. For middle pages it then drops the view leaving
 * the window and sets container's left padding to the width of the pages before its first child,
 * so snap offsets match a full row of pages.
 */
package com.alvimex.library.base.views.pagerscroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Pager that moves one page per swipe and rotates a four-view window (firstView to fourthView)
 * inside container. Call setItemLayout, setPageSize and setListener before any touch, because the
 * swipe branches read pageCount, inflate items and call listener.
 */
public class HorizontalPagerScroller0 extends HorizontalScrollView {
    private ScrollListener0 listener;
    private int pageCount;
    private int currentPage;
    private int targetPage;
    private float downX;
    private float deltaX;
    public LinearLayout container;
    /**
     * Scroll X of the last snap. ACTION_MOVE drags relative to it, so a drag starts from the page
     * the view rests on; it starts at 0.
     */
    private float scrollTarget;
    private int pageWidthPx;
    /**
     * Used as container's right padding and as the base of the left padding set after a page
     * change.
     */
    private int rightPadding;
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private Context context;
    private int itemLayoutRes;
    private View firstView = null;
    private View secondView = null;
    private View thirdView = null;
    private View fourthView = null;
    /**
     * View that leaves the window during a swipe; the rotation after the snap stores it as
     * fourthView.
     */
    private View pendingView = null;
    /**
     * Minimum finger travel in pixels for ACTION_UP to change page; shorter swipes snap back to
     * the current page.
     */
    private int swipeThreshold = 40;
    /**
     * True when the next ACTION_MOVE must record downX itself, as when no ACTION_DOWN reached this
     * view for the gesture.
     */
    private boolean firstTouch = true;

    /**
     * Unlike the attribute constructor, leaves the horizontal scrollbar enabled.
     */
    public HorizontalPagerScroller0(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept the rest of the gesture, so a scrolling parent cannot
        // take over horizontal drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                firstTouch = false;
                break;

            case MotionEvent.ACTION_UP:
                int oldPage = currentPage;
                // Positive when the finger moved right. Example: down at 500 and up at 430 give
                // -70, which is past -40, so the next page is chosen.
                deltaX = event.getX() - downX;

                if (deltaX > 0) { // Swipe right: previous page
                    if (deltaX > swipeThreshold) {
                        if (currentPage == 0) {
                            // Already on the first page
                            targetPage = currentPage;
                        } else if (currentPage == 1 || (currentPage == (pageCount - 1))) {
                            // From page 1 or the last page only the index moves and no view is
                            // inserted; the rotation below also skips these targets.
                            currentPage--;
                            targetPage = currentPage;
                            listener.onPagePrevious(targetPage);
                        } else {
                            currentPage--;
                            targetPage = currentPage;
                            listener.onPagePrevious(targetPage);
                            // fourthView is rebound, or inflated when null, as the page before the
                            // target and placed first, while thirdView is queued to drop out.
                            pendingView = thirdView;
                            container.addView(createItemView(fourthView, targetPage - 1), 0);
                        }
                    } else targetPage = currentPage;
                } else if (deltaX < -swipeThreshold) { // Swipe left: next page
                    if (currentPage == pageCount - 1) {
                        // Already on the last page
                        targetPage = currentPage;
                    } else if ((currentPage == pageCount - 2) || (currentPage == 0)) {
                        // From page 0 or the second-to-last page only the index moves; the left
                        // rotation below also excludes targets 1 and pageCount - 1.
                        currentPage++;
                        targetPage = currentPage;
                        listener.onPageNext(targetPage);
                    } else {
                        // Scroll one page to the right
                        currentPage++;
                        targetPage = currentPage;
                        listener.onPageNext(targetPage);
                        pendingView = firstView;
                        // fourthView is rebound as the page after the target and appended, while
                        // firstView is queued to drop out.
                        container.addView(createItemView(fourthView, targetPage + 1));
                    }
                } else {
                    targetPage = currentPage;
                }
                // Example: pageWidthPx 1000 and targetPage 3 scroll to 3000.
                scrollTarget = pageWidthPx * targetPage; // Snap to page boundary
                smoothScrollTo((int) scrollTarget, 0); // Smooth scroll
                // The first child now shows targetPage - 1. Example: rightPadding 0, pageWidthPx
                // 1000 and targetPage 3 give 2000, so scroll 3000 lands on the second child.
                int initialOffset = rightPadding + pageWidthPx * (targetPage - 1);

                firstTouch = true;
                // Uses the same targets, 1 to pageCount - 3, as the swipe-right insert, so it runs
                // exactly when a view was inserted at the front.
                if ((oldPage > targetPage) && (targetPage >= 1) && (targetPage < (pageCount - 1 - 1))) { // swipe to the right
                    thirdView = secondView;
                    secondView = firstView;
                    firstView = fourthView;
                    fourthView = pendingView;
                    // Removes the view that left the window, then trims from index 0 until at most
                    // three children remain.
                    container.removeView(fourthView);
                    while(container.getChildCount()>=4) {
                        container.removeViewAt(0);
                    }
                    container.setPadding(initialOffset, 0, rightPadding, 0);
                } else if ((oldPage < targetPage) && (targetPage >= 2) && (targetPage <= (pageCount - 1 - 1))) { // swipe to the left
                    firstView = secondView;
                    secondView = thirdView;
                    thirdView = fourthView;
                    fourthView = pendingView;
                    // Removes the view that left the window, then trims from the end until at most
                    // three children remain.
                    container.removeView(fourthView);
                    while(container.getChildCount()>=4) {
                        container.removeViewAt(container.getChildCount()-1);
                    }

                    container.setPadding(initialOffset, 0, rightPadding, 0);
                    // createItemView gives that page the extra right margin.
                    if(currentPage == pageCount - 2){ // rebind the last child as the final page
                        createItemView(container.getChildAt(container.getChildCount() - 1),pageCount - 1);
                    }
                    // About 160 ms after the snap starts, shifts the content by a further
                    // itemMargin.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollBy(itemMargin, 0);
                        }
                    }, 160);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back to the current page without notifying the
                // listener.
                scrollTarget = pageWidthPx * currentPage; // Snap to page boundary
                smoothScrollTo((int) scrollTarget, 0); // Smooth scroll
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if(firstTouch) {
                    downX = event.getX();
                    firstTouch = false;
                }
                float xMove = event.getX();
                float offset = xMove - downX;
                // Follows the finger: dragging right by 50 from snap 3000 scrolls to 2950.
                scrollTo((int)(scrollTarget - offset),0);
                break;
        }
        // Consumes every event without calling super.onTouchEvent, so the base class's own drag
        // and fling handling does not run.
        return true;
    }

    public void setListener(ScrollListener0 listener) {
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
        this.pageWidthPx = itemWidth + itemMargin;
    }

    public void setPageSize(int pageSize) {
        this.pageCount = pageSize;
    }

    /**
     * Reuses v or inflates itemLayoutRes without a parent, then sets size and margins, tags the
     * view with the page index and lets the listener fill it; the listener's result is ignored.
     */
    private View createItemView(View v, int targetPage) {
        if(v==null){
            v = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        lp.setMargins(itemMargin, 0, 0, 0);
        // The last page also gets a right margin equal to its left one.
        if(pageCount == (targetPage + 1)){
            lp.setMargins(itemMargin, 0, itemMargin, 0);
        }
        v.setLayoutParams(lp);
        v.setTag(targetPage);
        listener.onBindItem(targetPage, v);
        return v;
    }

    /**
     * Stores context, which createItemView needs in order to inflate items.
     */
    public HorizontalPagerScroller0(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
    }
}
