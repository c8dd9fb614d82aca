/*
 * Binds LeftMoneyOutputActivity to its layout. The constructor fills three view fields: the payee
 * name, the amount input and the balance label. It then attaches debounced click listeners to the
 * back, pay and details views, and all of them call the same onViewClicked(View), which switches
 * on the view id. The clickable views are held here so that unbind can remove their listeners.
 * unbind clears both the activity's fields and the listeners, and it may run only once.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class LeftMoneyOutputActivity_ViewBinding implements Unbinder {
    private LeftMoneyOutputActivity target;

    private View backView;
    private View paymentView;
    private View detailsView;

    @UiThread
    public LeftMoneyOutputActivity_ViewBinding(final LeftMoneyOutputActivity target, View source) {
        this.target = target;

        View view;
        target.mTvNameBalance = Utils.findRequiredViewAsType(source, R.id.tvName_left_money_output_activity, "field 'mTvNameBalance'", TextView.class);
        target.mEditAmountWithdrawn = Utils.findRequiredViewAsType(source, R.id.editAmountWithdrawn_left_money_output_activity, "field 'mEditAmountWithdrawn'", EditText.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance_left_money_output_activity, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack_left_money_output_activity, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled on the main thread, so a quick double tap on pay calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.butPayment_left_money_output_activity, "method 'onViewClicked'");
        paymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDetails_left_money_output_activity, "method 'onViewClicked'");
        detailsView = view;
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
        LeftMoneyOutputActivity target = this.target;
        // null target marks bindings already released; a repeated unbind throws instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNameBalance = null;
        target.mEditAmountWithdrawn = null;
        target.mTvBalance = null;

        // Removing the listeners means these views no longer hold a reference to the released
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        paymentView.setOnClickListener(null);
        paymentView = null;
        detailsView.setOnClickListener(null);
        detailsView = null;
    }
}
