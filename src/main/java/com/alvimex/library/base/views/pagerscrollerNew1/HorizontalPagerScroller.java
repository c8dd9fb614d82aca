/*
 * Pages through items in a container filled with one empty LinearLayout slot per page, so its
 * width covers every page from the start. setPageSize resizes it through resizeContainer. Swipes
 * move at most one page: ACTION_UP tells the listener, fills the slot beside the new page on the
 * side of travel and empties the slot two pages away on the other side, keeping filled slots near
 * the current page. Snaps go to pageWidth times currentPage. previousPageCount carries the count
 * from before the last setPageSize, so the next left swipe can drop the former last slot's right
 * margin.
 */
package com.alvimex.library.base.views.pagerscrollerNew1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalPagerScroller extends HorizontalScrollView {
    private ScrollListener listener;
    private int pageCount;
    private int currentPage;
    private float downX;
    private float deltaX;
    public LinearLayout container;
    private float targetScroll;
    private int pageWidth;
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private Context context;
    private int itemLayoutRes;
    /**
     * Left and right padding of container, counted twice in its width.
     */
    private int paddingH;

    /**
     * -1 means no margin reset is pending; setPageSize stores the old pageCount here.
     */
    private int previousPageCount = -1;
    /**
     * Minimum finger travel in pixels for ACTION_UP to change page.
     */
    private int swipeThreshold = 40;
    private boolean firstTouch = true;

    public HorizontalPagerScroller(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Width covers pageSize pages, paddingH on both sides and one extra margin. Example:
     * itemMargin 20, paddingH 40, pageWidth 1000 and pageSize 5 give 5100. Tagged empty slots are
     * appended, or trailing slots removed, to match pageSize. container must already be set, and
     * setItemLayout must have run.
     */
    private void resizeContainer(int pageSize) {
        int containerWidth = itemMargin + paddingH * 2 + pageWidth * pageSize;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // New LinearLayout params are built only when container has none; otherwise just the width
        // changes, and setLayoutParams at the end applies it.
        if (params == null) {
            params = new LinearLayout.LayoutParams(containerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = containerWidth;
        }
        // sum is the count before slots are added, so position gives each new slot the next page
        // index.
        int sum = container.getChildCount();
        if (sum < pageSize) {
            int count = pageSize - container.getChildCount();
            for (int i = 0; i < count; i++) {
                int position = sum + i;
                LinearLayout itemView = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // Only a newly added slot for the last page gets the right margin. Existing slots
                // keep theirs, which is what previousPageCount later resets.
                lp.setMargins(itemMargin, 0, pageCount == (position + 1) ? itemMargin : 0, 0);
                itemView.setLayoutParams(lp);
                // Slots carry the page index as tag; content views placed in them are not tagged.
                itemView.setTag(position);
                itemView.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(itemView);
            }
        } else if (sum > pageSize) {
            // Shrinking removes slots from the end together with their content.
            int count = sum - pageSize;
            for (int i = 0; i < count; i++) {
                container.removeViewAt(container.getChildCount() - 1);
            }
        }
        container.setPadding(paddingH, 0, paddingH, 0);
        container.setLayoutParams(params);
    }

    /**
     * Index of the page the view snaps to.
     */
    public int getCurrentPageIndex(){
        return currentPage;
    }

    /**
     * Returns a new array holding item width, then item height, as given to setItemLayout.
     */
    public int[] getPagerWithHeight(){
        return new int[]{itemWidth,itemHeight};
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
        // Without a container no event is consumed, so the rest of the gesture is not delivered
        // here.
        if (container == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                firstTouch = false;
                break;
            case MotionEvent.ACTION_UP:
                deltaX = event.getX() - downX;
                if (deltaX > 0) { // Swipe right: previous page
                    if (deltaX > swipeThreshold) {
                        if (currentPage >= 1) {
                            // Pre-decrement, so the listener gets the new page: page 2 becomes 1
                            // and onPagePrevious(1) runs.
                            listener.onPagePrevious(--currentPage);
                            if (currentPage >= 1) {
                                // Refills the slot left of the new page with a fresh view,
                                // clearing it first so a slot holds one item. At page 0 there is
                                // no left slot, so nothing is filled.
                                int left = currentPage - 1;
                                ((LinearLayout) container.getChildAt(left)).removeAllViews();
                                ((LinearLayout) container.getChildAt(currentPage - 1)).addView(createItemView(null, currentPage - 1));
                                // Empties the slot two to the right only when it exists. Example:
                                // pageCount 5 and page 2 to 1 fill slot 0 and empty slot 3.
                                if(currentPage<=(pageCount-2)-1){
                                    int right = currentPage +2;
                                    View view = container.getChildAt(right);
                                    ((LinearLayout)view).removeAllViews();
                                }
                            }
                        }
                    }
                } else if (deltaX < -swipeThreshold) { // Swipe left: next page
                    if (currentPage <= pageCount - 1 - 1) {
                         // Pre-increment, so onPageNext gets the new page.
                         listener.onPageNext(++currentPage);
                        // Scroll one page to the right
                        boolean scrollToLast = currentPage<=(pageCount-2);
                        // Runs only when a slot exists right of the new page; that slot is
                        // refilled, cleared first, and the slot two to the left is emptied.
                        // Example: pageCount 5 and page 1 to 2 fill slot 3 and empty slot 0;
                        // moving to page 4 changes no slot.
                        if (scrollToLast) {
                            // After the page count changed, clear the old last page's right margin
                            if (previousPageCount>=0) {
                                // previousPageCount holds the count from before the last setPageSize,
                                // so previousPageCount-1 was the last slot then. getChildAt returns
                                // null for an index out of range, including -1.
                                LinearLayout view = (LinearLayout) container.getChildAt(previousPageCount-1);
                                if (view != null) {
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                                    // Leaves that slot with a left margin only, like the other
                                    // non-last slots.
                                    lp.setMargins(itemMargin, 0, 0, 0);
                                    view.setLayoutParams(lp);
                                }
                                // Cleared after one use, so this reset runs at most once per
                                // setPageSize.
                                previousPageCount = -1;
                            }
                            ((LinearLayout) container.getChildAt(currentPage + 1)).removeAllViews();
                            ((LinearLayout) container.getChildAt(currentPage+1)).addView(createItemView(null, currentPage+1));
                            // Pages 0 and 1 have no slot two to their left.
                            if (currentPage >= 2) {
                                int left = currentPage -2;
                                View view = container.getChildAt(left);
                                ((LinearLayout) view).removeAllViews();
                            }
                        }
                    }
                }
                // Example: pageWidth 1000 and currentPage 3 snap to 3000.
                targetScroll = pageWidth * currentPage; // Snap to page boundary
                smoothScrollTo((int) targetScroll, 0); // Smooth scroll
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
                // Recomputed on each move, so a drag starts from the current page's snap point.
                targetScroll = pageWidth * currentPage;
                float xMove = event.getX();
                float offset = targetScroll - (xMove - downX);
                scrollTo((int) offset, 0);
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
        // The old count feeds the next left swipe's margin reset, and pageCount must change before
        // resizeContainer, which reads it to give the last slot its right margin.
        this.previousPageCount = this.pageCount;
        this.pageCount = pageSize;
        resizeContainer(this.pageCount);
    }

    public HorizontalPagerScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * When v is null, inflates itemLayoutRes without a parent and sizes it to itemWidth by
     * itemHeight; a given v is bound as it is. The listener fills the view, and its result is
     * ignored.
     */
    private View createItemView(View v, int targetPage) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(itemLayoutRes, null);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            } else {
                params.width = itemWidth;
                params.height = itemHeight;
            }
            v.setLayoutParams(params);
        }
        listener.onBindItem(targetPage, v);
        return v;
    }
}
