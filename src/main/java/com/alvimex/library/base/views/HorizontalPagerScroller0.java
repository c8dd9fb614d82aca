package com.alvimex.library.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * this class will listen to touch event, and automatically scroll to next page, if it's scrolled enough
 */
public class HorizontalPagerScroller0 extends HorizontalScrollView {
    public LinearLayout container;
    /**
     * page width
     */
    private int pageWidth;
    /**
     * page count
     */
    private int pageCount;
    /**
     * current page
     */
    private int currentPage;
    /**
     * target page
     */
    private int targetPage;

    private boolean isFirstMove = true;
    /**
     * minimum horizontal distance needed to change page
     */
    private int swipeThreshold = 40;

    /**
     * the distance that currently moved
     */
    private float moveDistance;
    /**
     * the total offset from the 1st page (minus)
     */
    private float scrollOffset;
    /**
     * x position when touch down
     */
    private float touchStartX;

    /**
     * This constructor creates no container, so container stays null.
     */
    public HorizontalPagerScroller0(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks ancestors not to intercept, so horizontal drags stay with this view.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Called by the Android runtime when the overscroll changes,
     *
     * @param clampedX indicate if it's overscroll in X direction
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Called by the Android runtime on scroll changes, which will be normally called
     * initiated by the user.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public HorizontalPagerScroller0(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container is the single direct child the scroll view allows. It also receives attrs,
        // and pages go inside it.
        container = new LinearLayout(context, attrs);
        addView(container);
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * used to make scroll state in the configure position
     *
     * @param event MotionEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN only records the start point. MOVE drags relative to scrollOffset, UP snaps to a
        // page, and CANCEL snaps back to the current page.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                isFirstMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isFirstMove) {   //to make the scroll value not jump when moving in different positions
                    touchStartX = event.getX();
                    isFirstMove = false;
                }

                // The content follows the finger. For example, with scrollOffset 720 and a finger
                // moved 100 px right, this scrolls to 620.
                float currentMove = event.getX() - touchStartX;
                this.scrollTo((int) (scrollOffset - currentMove), 0);
                break;
            case MotionEvent.ACTION_UP:
                // A positive distance means the finger moved right, toward the previous page.
                moveDistance = event.getX() - touchStartX;
                //to the right
                if (moveDistance > 0) {
                    if (moveDistance > swipeThreshold) {
                        // Stops at the first page so currentPage never drops below 0.
                        if (currentPage >= 1) {
                            currentPage--;
                        }
                        targetPage = currentPage;
                    } else {
                        targetPage = currentPage;
                    }
                    //to the left
                } else if (moveDistance < -swipeThreshold) {
                    // Clamped at the last page, so currentPage must stay within 0..pageCount-1.
                    // Moves smaller than swipeThreshold either way keep the page, as a click does.
                    if (currentPage != pageCount - 1) {
                        currentPage++;
                    }
                    targetPage = currentPage;
                    //this is just click
                } else {
                    targetPage = currentPage;
                }

                // This is the snap target and also the base for the next drag. For example,
                // pageWidth 720 and targetPage 2 give 1440.
                scrollOffset = pageWidth * targetPage;
                this.smoothScrollTo((int) scrollOffset, 0);
                // Re-armed so the first MOVE of the next gesture resets touchStartX, even when
                // this view never receives its DOWN.
                isFirstMove = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = pageWidth * currentPage;
                this.smoothScrollTo((int) scrollOffset, 0);
                isFirstMove = true;
                break;
        }
        // Every event is claimed so that UP and CANCEL always reach this method.
        return true;
    }

    public void setPageSize(int pageSize) {
        this.pageCount = pageSize;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }
}
