/*
 * Binds LookLogisticsActivity to its layout. The constructor fills the tracking-number and
 * courier-name labels, then hooks debounced listeners on the back and copy views to the single
 * onViewClicked(View). unbind releases both labels and the listeners, and it may be called only
 * once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class LookLogisticsActivity_ViewBinding implements Unbinder {
    private LookLogisticsActivity target;

    private View backView;
    private View copyCodeView;

    @UiThread
    public LookLogisticsActivity_ViewBinding(final LookLogisticsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if its id is missing from the layout or is not a
        // TextView.
        target.mTvWuLiuCode = Utils.findRequiredViewAsType(source, R.id.tvCode_look_logistics, "field 'mTvWuLiuCode'", TextView.class);
        target.mTvWuLiuName = Utils.findRequiredViewAsType(source, R.id.tvName_look_logistics, "field 'mTvWuLiuName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack_look_logistics_activity, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopyCode_look_logistics_activity, "method 'onViewClicked'");
        copyCodeView = view;
        // Debouncing drops a second tap that arrives before the first is handled, so one burst of
        // taps copies the number once.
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
        LookLogisticsActivity target = this.target;
        // Guards against a second unbind; target doubles as the "still bound" flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWuLiuCode = null;
        target.mTvWuLiuName = null;

        // Detaching the listeners first stops the views from calling back into a destroyed
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        copyCodeView.setOnClickListener(null);
        copyCodeView = null;
    }
}
