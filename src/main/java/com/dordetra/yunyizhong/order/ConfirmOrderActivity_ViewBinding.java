/*
 * Binds ConfirmOrderActivity's list, buy bar, amount label and submit button from the given root
 * view, and routes clicks on the submit button and the title-bar back arrow to onViewClicked. Both
 * listeners are DebouncingOnClickListener instances. unbind reverses this once, clearing the
 * fields and listeners, and throws if it is called again.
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View backView;
    private View submitView;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_confirm_order_activity, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlytToBuyBar = Utils.findRequiredViewAsType(source, R.id.rlytToBuy_confirm_order_activity, "field 'mRlytToBuyBar'", RelativeLayout.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney_confirm_order_activity, "field 'mTvMoney'", TextView.class);
        // The submit view is looked up once and serves both as the field value and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tvSubmit_confirm_order_activity, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tvSubmit_confirm_order_activity, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack_tittle_bar, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // target doubles as the bound marker: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRlytToBuyBar = null;
        target.mTvMoney = null;
        target.mTvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
