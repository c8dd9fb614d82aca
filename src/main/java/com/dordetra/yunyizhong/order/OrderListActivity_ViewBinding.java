/*
 * Butter Knife binding for the order list screen. The constructor looks up the tab layout and the
 * pager into the activity's fields and sends back-icon clicks to onViewClicked through a
 * debouncing listener. unbind clears these fields and the listener, and throws if it is called
 * twice.
 */
package com.dordetra.yunyizhong.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * The back view is kept so that unbind can remove its listener.
     */
    private View backView;

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, when the views are bound.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_my_order_activity, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_my_order_activity, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivBack_my_order_activity, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
