package com.alvimex.library.base.views.address.selector.wheelview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.alvimex.library.base.views.address.selector.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器
 * <p>
 * A vertical wheel of rows of equal height (the tallest row seen). It shows visibleItems rows with
 * the current item in the middle. The rows are real children: only the rows near the middle are
 * kept, and rows scrolled away are reused for rows scrolling in. Dragging and flinging move the
 * wheel, which then snaps to the nearest row. The scroll state is the current item plus a pixel
 * offset of less than half a row from it.
 */
public class WheelView extends ViewGroup {

    private static final int SNAP_DURATION = 200;

    private AbstractWheelTextAdapter1 adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** Pixels the wheel is scrolled past the current item; positive when moved towards later rows. */
    private int offset;
    private int rowHeight;
    /** Index of the first child; the children hold consecutive items. */
    private int firstItem;
    private int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    private final List<View> recycled = new ArrayList<>();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float lastY;
    private float downY;
    private boolean dragging;
    /** True from the start of a touch scroll until the wheel rests on a row. */
    private boolean scrolling;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setPosition(scroller.getCurrY());
            }
            if (scroller.isFinished()) {
                settle();
            } else {
                ViewCompat.postOnAnimation(WheelView.this, this);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        rebuildItems();
        requestLayout();
    }

    /**
     * Shows the rows of a new adapter. The current item is kept, limited to the new rows, without
     * telling the listeners.
     */
    public void setViewAdapter(AbstractWheelTextAdapter1 adapter) {
        stopScrolling();
        this.adapter = adapter;
        removeAllViews();
        recycled.clear();
        rowHeight = 0;
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        rebuildItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index (limited to the rows) at once, stopping any scroll. The changing listeners are
     * told when the current item changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        stopScrolling();
        index = Math.max(0, Math.min(index, count - 1));
        int old = currentItem;
        currentItem = index;
        rebuildItems();
        requestLayout();
        if (old != index) {
            notifyChanged(old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyScrolling(boolean started) {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            if (started) {
                listener.onScrollingStarted(this);
            } else {
                listener.onScrollingFinished(this);
            }
        }
    }

    // ---------------------------------------------------------------- rows

    /**
     * Keeps children for the rows within visibleItems / 2 + 1 of the current item: rows out of
     * that range are taken off for reuse, missing rows are filled by the adapter.
     */
    private void rebuildItems() {
        int count = getItemsCount();
        int half = visibleItems / 2 + 1;
        int first = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            int index = firstItem + i;
            if (index < first || index > last) {
                recycled.add(getChildAt(i));
                removeViewAt(i);
            }
        }
        int keptFirst = getChildCount() == 0 ? first : Math.max(firstItem, first);
        for (int index = keptFirst - 1; index >= first; index--) {
            addView(obtainItem(index), 0);
        }
        for (int index = first + getChildCount(); index <= last; index++) {
            addView(obtainItem(index));
        }
        firstItem = first;
    }

    private View obtainItem(int index) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = adapter.getItem(index, convertView, this);
        measureItem(view);
        return view;
    }

    private void measureItem(View child) {
        measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        positionItems();
    }

    /**
     * Places each row: the current item centred, the others a whole row apart, all moved by offset.
     */
    private void positionItems() {
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int rowTop = centerTop + (firstItem + i - currentItem) * rowHeight - offset;
            int top = rowTop + (rowHeight - child.getMeasuredHeight()) / 2;
            int left = getPaddingLeft() + (innerWidth - child.getMeasuredWidth()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- scrolling

    /**
     * Scroll position in pixels: 0 shows item 0 in the middle, each row adds rowHeight.
     */
    private int getPosition() {
        return currentItem * rowHeight + offset;
    }

    /**
     * Moves to position (limited to the first and last row); the nearest row becomes the current
     * item, and the changing listeners are told when it changes.
     */
    private void setPosition(int position) {
        int count = getItemsCount();
        if (count == 0 || rowHeight == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, (count - 1) * rowHeight));
        int item = (position + rowHeight / 2) / rowHeight;
        offset = position - item * rowHeight;
        int old = currentItem;
        currentItem = item;
        if (old != item) {
            rebuildItems();
        }
        positionItems();
        invalidate();
        if (old != item) {
            notifyChanged(old, item);
        }
    }

    /**
     * Stops a fling or snap at once, back on the current item. A started scroll is reported
     * finished.
     */
    private void stopScrolling() {
        removeCallbacks(animation);
        scroller.forceFinished(true);
        offset = 0;
        dragging = false;
        if (scrolling) {
            scrolling = false;
            notifyScrolling(false);
        }
    }

    /**
     * After a fling or release: snaps to the current item when off it, otherwise ends the scroll.
     */
    private void settle() {
        if (offset != 0) {
            scroller.startScroll(0, getPosition(), 0, -offset, SNAP_DURATION);
            ViewCompat.postOnAnimation(this, animation);
        } else if (scrolling) {
            scrolling = false;
            notifyScrolling(false);
        }
    }

    /**
     * The rows are only shown: every touch goes to the wheel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0 || rowHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch catches a running fling; the scroll (if any) goes on with the drag.
                removeCallbacks(animation);
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    if (!scrolling) {
                        scrolling = true;
                        notifyScrolling(true);
                    }
                }
                if (dragging) {
                    int delta = (int) (lastY - y);
                    setPosition(getPosition() + delta);
                    lastY -= delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    fling(-velocity);
                } else {
                    settle();
                }
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * Flings with the given velocity in position pixels per second, ending exactly on a row.
     */
    private void fling(int velocity) {
        int maxPosition = (getItemsCount() - 1) * rowHeight;
        scroller.fling(0, getPosition(), 0, velocity, 0, 0, 0, maxPosition);
        int finalItem = (scroller.getFinalY() + rowHeight / 2) / rowHeight;
        scroller.setFinalY(Math.min(finalItem * rowHeight, maxPosition));
        ViewCompat.postOnAnimation(this, animation);
    }
}
