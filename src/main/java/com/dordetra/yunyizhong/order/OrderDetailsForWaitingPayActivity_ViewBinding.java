/*
 * Butter Knife binding for the pending-payment details screen. The constructor looks up the list,
 * the money text and the button bar into the activity's fields. It also wires the back icon and
 * the pay text to onViewClicked through debouncing listeners. unbind undoes all of this.
 */
package com.dordetra.yunyizhong.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class OrderDetailsForWaitingPayActivity_ViewBinding implements Unbinder {
    private OrderDetailsForWaitingPayActivity target;

    /**
     * These views are kept so that unbind can detach their click listeners.
     */
    private View backView;
    private View payView;

    @UiThread
    public OrderDetailsForWaitingPayActivity_ViewBinding(final OrderDetailsForWaitingPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout change fails at bind time rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_details_for_waiting_pay_activity, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney_order_details_for_waiting_pay_activity, "field 'mTvMoney'", TextView.class);
        target.mButtonBar = Utils.findRequiredViewAsType(source, R.id.rlytToBuy_order_details_for_waiting_pay_activity, "field 'mButtonBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack_tittle_bar, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // on pay does not start the payment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPay_order_details_for_waiting_pay_activity, "method 'onViewClicked'");
        payView = view;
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
        OrderDetailsForWaitingPayActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvMoney = null;
        target.mButtonBar = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // classes after the screen is gone.
        backView.setOnClickListener(null);
        backView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
