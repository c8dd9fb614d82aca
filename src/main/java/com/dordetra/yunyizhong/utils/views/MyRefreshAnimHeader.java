/*
 * Provides a SmartRefreshLayout pull-to-refresh header that shows an AVLoadingIndicatorView
 * spinner during refresh and hides it when refresh finishes. It inflates the same loading_anim
 * layout as the footer. onStartAnimator shows the indicator and onFinish hides it, and the
 * remaining callbacks do nothing. Unlike the footer, it sets no gravity, so the indicator keeps
 * LinearLayout's default placement.
 */
package com.dordetra.yunyizhong.utils.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.wang.avi.AVLoadingIndicatorView;
import com.dordetra.yunyizhong.R;

/**
 * 自定义实现的 刷新头部的加载动画
 */

public class MyRefreshAnimHeader extends LinearLayout implements RefreshHeader {
    /**
     * Null if the inflated layout lacks the indicator id; the show and hide helpers guard against
     * that.
     */
    private AVLoadingIndicatorView loadingView;

    public MyRefreshAnimHeader(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as the root, the layout is attached here and inflate returns
        // this header.
        View inflate = layoutInflater.inflate(R.layout.loading_anim, this);
        loadingView = inflate.findViewById(R.id.avloading_loading_anim);

    }

    /**
     * Protected so subclasses can reuse or override how the spinner leaves; smoothToHide animates
     * it out.
     */
    protected void hideAnimation() {
        if (loadingView != null) {
            loadingView.smoothToHide();
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header slides along with the content as the user pulls down.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * 手指拖动下拉（会连续多次调用）
     *
     * @param isDragging 是否正在被拖动
     * @param percent    下拉的百分比值(0 = 0%, 1 = 100% , 1.2 = 120%) = offset/headerHeight
     * @param offset     下拉的像素偏移量，0表示关闭了Header （offset = (headerHeight+header.getTranslationY())
     * @param height     header的高度（header原始高度，可以通过XML或者setHeader()、setHeaderHeight()来设置）
     * @param maxDragHeight     最大拖动高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * 开始动画
     *
     * @param layout     RefreshLayout
     * @param height    刷新头部高度
     * @param maxDragHeight    最大拖动高度
     */
    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

        //显示 动画
        showAnimation();

    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        hideAnimation();

        // Returning 0 asks for no extra delay before the header closes after refresh finishes.
        return 0;
    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * 显示加载动画
     */
    protected void showAnimation() {
        if (loadingView != null) {

            loadingView.smoothToShow();

        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        //不支持水平拖动
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        //不 做 任何操作

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        //不 做 任何操作

    }
}
