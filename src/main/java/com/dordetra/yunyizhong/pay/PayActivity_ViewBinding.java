/*
 * Assigns PayActivity's six bound views and routes clicks from six views to onClickView. Each
 * clicked view is kept so unbind can remove its listener and release it. mTvPayNow and
 * mIvLeftMoney are both fields and click targets, so each is looked up once and then cast. unbind
 * nulls the activity's fields and listeners, and throws if called twice.
 */
package com.dordetra.yunyizhong.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Nulled on unbind, which marks the bindings as cleared.
     */
    private PayActivity target;

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View viewPayNow;
    private View viewSelectLeftMoney;
    private View viewClose;
    private View viewLeftMoney;
    private View viewPayWeichat;
    private View viewPayZhifubao;

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or is not a TextView; the description string names the
        // field in that error.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney_pop_pay, "field 'mTvMoney'", TextView.class);
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tvPayNow_pop_pay, "field 'mTvPayNow' and method 'onClickView'");
        target.mTvPayNow = Utils.castView(view, R.id.tvPayNow_pop_pay, "field 'mTvPayNow'", TextView.class);
        viewPayNow = view;
        // The debouncing listener guards against a quick double tap firing onClickView twice, for
        // example starting two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tvLeftMoney_pop_pay, "field 'mTvLeftMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSelectLeftMoney_pop_pay, "field 'mIvLeftMoney' and method 'onClickView'");
        target.mIvLeftMoney = Utils.castView(view, R.id.ivSelectLeftMoney_pop_pay, "field 'mIvLeftMoney'", ImageView.class);
        viewSelectLeftMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The WeChat and Alipay icons are only fields; their surrounding rows carry the clicks.
        target.mIvWeichat = Utils.findRequiredViewAsType(source, R.id.ivSelectWeichat_pop_pay, "field 'mIvWeichat'", ImageView.class);
        target.mIvZhifubao = Utils.findRequiredViewAsType(source, R.id.ivSelectZhifubao_pop_pay, "field 'mIvZhifubao'", ImageView.class);
        // The close icon has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.ivClose_pop_pay, "method 'onClickView'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlytLeftMoney_pop_pay, "method 'onClickView'");
        viewLeftMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlytPayWeichat_pop_pay, "method 'onClickView'");
        viewPayWeichat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlytPayZhifubao_pop_pay, "method 'onClickView'");
        viewPayZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied locally so the activity's fields can still be cleared after this.target is
        // nulled.
        PayActivity target = this.target;
        // A second unbind throws instead of failing on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.mTvMoney = null;
        target.mTvPayNow = null;
        target.mTvLeftMoney = null;
        target.mIvLeftMoney = null;
        target.mIvWeichat = null;
        target.mIvZhifubao = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        viewPayNow.setOnClickListener(null);
        viewPayNow = null;
        viewSelectLeftMoney.setOnClickListener(null);
        viewSelectLeftMoney = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewLeftMoney.setOnClickListener(null);
        viewLeftMoney = null;
        viewPayWeichat.setOnClickListener(null);
        viewPayWeichat = null;
        viewPayZhifubao.setOnClickListener(null);
        viewPayZhifubao = null;
    }
}
