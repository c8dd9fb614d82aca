/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout, not served
 * for the support library): a layout around one content view with a header above it and a footer
 * below it. Pulling the content down at its top refreshes, pulling it up at its bottom loads more.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content, header and footer all move by the same offset (the "spinner"): positive when the
 * header is pulled into view, negative when the footer is. A pull past the header's (footer's)
 * height and a release starts a refresh (load-more); finishRefresh / finishLoadMore close it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves this fraction of the finger's distance. */
    private static final float DRAG_RATE = 0.5f;
    /** The farthest pull, in header (footer) heights. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** The pull needed when there is no measured header (footer) yet. */
    private static final int DEFAULT_HEIGHT_DP = 60;
    private static final int ANIMATION_MILLIS = 250;

    /**
     * Stays null until setRefreshHeader is called, so without one a pull only moves the content by
     * the default height. The library instead supplies a default header when none is set.
     */
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    /** Heights last reported through onInitialized; 0 until measured. */
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private final int mDefaultHeight;
    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mDraggingDown;

    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            if (mState == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                closeAfter(mHeader != null ? mHeader.onFinish(SmartRefreshLayout.this, true) : 0);
            }
        }
    };

    private final Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                closeAfter(mFooter != null ? mFooter.onFinish(SmartRefreshLayout.this, true) : 0);
            }
        }
    };

    private final Runnable mClose = new Runnable() {
        @Override
        public void run() {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) (DEFAULT_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = 0;
        addEdgeView(header.getView());
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterHeight = 0;
        addEdgeView(footer.getView());
        footer.setNoMoreData(false);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Only stores the listener and leaves load-more as it was (off unless
        // setEnableLoadMore(true) was called). In the library, setting a non-null listener also
        // turns load-more on, unless it was set by hand before.
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Starts refreshing at once and animates the header straight open, without passing through
        // PullDownToRefresh and ReleaseToRefresh. The library's autoRefresh plays the pull-down
        // first.
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mState != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayMillis) {
        postDelayed(mFinishRefresh, Math.max(0, delayMillis));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMillis) {
        postDelayed(mFinishLoadMore, Math.max(0, delayMillis));
        return this;
    }

    // ---- states ----

    private void startRefresh() {
        // A finish still pending from an earlier refresh must not end this one.
        removeCallbacks(mFinishRefresh);
        int height = headerHeight();
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDrag(height));
        }
        setState(RefreshState.Refreshing);
        animateSpinner(1, null);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height, maxDrag(height));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        removeCallbacks(mFinishLoadMore);
        int height = footerHeight();
        if (mFooter != null) {
            mFooter.onReleased(this, height, maxDrag(height));
        }
        setState(RefreshState.Loading);
        animateSpinner(-1, null);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, height, maxDrag(height));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void closeAfter(int delayMillis) {
        postDelayed(mClose, Math.max(0, delayMillis));
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ---- offset and animation ----

    private int headerHeight() {
        return mHeaderHeight > 0 ? mHeaderHeight : mDefaultHeight;
    }

    private int footerHeight() {
        return mFooterHeight > 0 ? mFooterHeight : mDefaultHeight;
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    /** The offset for a target: 1 header open, -1 footer open, 0 closed. */
    private int offsetOf(int target) {
        return target > 0 ? headerHeight() : target < 0 ? -footerHeight() : 0;
    }

    private void moveSpinner(int spinner, boolean dragging) {
        if (spinner == mSpinner) {
            return;
        }
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (spinner >= 0 && mHeader != null) {
            int height = headerHeight();
            mHeader.onMoving(dragging, spinner / (float) height, spinner, height, maxDrag(height));
        }
        if (spinner <= 0 && mFooter != null) {
            int height = footerHeight();
            mFooter.onMoving(dragging, -spinner / (float) height, -spinner, height, maxDrag(height));
        }
    }

    /**
     * Moves the offset to a target (see offsetOf). The target is read again on every frame, so a
     * header measured while the animation runs is still met exactly.
     */
    private void animateSpinner(final int target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final int from = mSpinner;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int to = offsetOf(target);
                moveSpinner(from + Math.round((to - from) * animation.getAnimatedFraction()), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!cancelled) {
                    moveSpinner(offsetOf(target), false);
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Pulls are detected only here, by checking whether the content under the finger can still
        // scroll. The library also acts as a nested-scrolling parent, which this stub does not.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                // Keep receiving the gesture even when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = e.getX() - mTouchX;
                    float dy = e.getY() - mTouchY;
                    boolean down = dy > 0;
                    if (mState != RefreshState.None || (down ? !canPullDown(e) : !canPullUp(e))) {
                        // The content scrolls with this move: measure a pull from here on.
                        mTouchX = e.getX();
                        mTouchY = e.getY();
                    } else if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        mDragging = true;
                        mDraggingDown = down;
                        mDragStartY = mTouchY + (down ? mTouchSlop : -mTouchSlop);
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    onDrag(e.getX(), e.getY() - mDragStartY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean canPullDown(MotionEvent e) {
        View content = content();
        return mEnableRefresh && content != null && !canScroll(content, -1, e.getX(), e.getY());
    }

    private boolean canPullUp(MotionEvent e) {
        View content = content();
        return mEnableLoadMore && content != null && !canScroll(content, 1, e.getX(), e.getY());
    }

    /** Whether the view, or a scrolling view inside it under (x, y), can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE
                        && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()) {
                    return canScroll(child, direction, localX, localY);
                }
            }
        }
        return false;
    }

    private void onDrag(float x, float offsetY) {
        RefreshInternal edge;
        int height;
        if (mDraggingDown) {
            edge = mHeader;
            height = headerHeight();
            moveSpinner(Math.max(0, Math.min(maxDrag(height), (int) (offsetY * DRAG_RATE))), true);
            setState(mSpinner >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            edge = mFooter;
            height = footerHeight();
            moveSpinner(Math.min(0, Math.max(-maxDrag(height), (int) (offsetY * DRAG_RATE))), true);
            setState(-mSpinner >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        if (edge != null && edge.isSupportHorizontalDrag() && getWidth() > 0) {
            edge.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    // ---- layout ----

    private void addEdgeView(View view) {
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, params);
        view.setTranslationY(mSpinner);
    }

    /** The content: the one child that is neither the header nor the footer. */
    private View content() {
        // The first child that is not a registered header or footer counts as the content. A
        // header or footer view placed as an XML child is not recognized and would be taken as
        // content, unlike the library, which picks such children up when it is inflated.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (RefreshInternal edge : new RefreshInternal[]{mHeader, mFooter}) {
            if (edge != null) {
                View view = edge.getView();
                LayoutParams lp = view.getLayoutParams();
                view.measure(edgeWidthSpec, lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : edgeHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
            bottom = contentTop + content.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
            if (view.getMeasuredHeight() != mHeaderHeight) {
                mHeaderHeight = view.getMeasuredHeight();
                mHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(headerHeight()));
            }
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
            if (view.getMeasuredHeight() != mFooterHeight) {
                mFooterHeight = view.getMeasuredHeight();
                mFooter.onInitialized(mKernel, mFooterHeight, maxDrag(footerHeight()));
            }
        }
        // An open header (footer) follows a height that changed after it opened.
        if (mAnimator == null && !mDragging) {
            if (mState == RefreshState.Refreshing) {
                moveSpinner(offsetOf(1), false);
            } else if (mState == RefreshState.Loading) {
                moveSpinner(offsetOf(-1), false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Jump to where a running animation was going, so its end step (closing) is not lost.
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
