/*
 * Binds UpdatePaymentPasswordActivity to its layout. It looks up the current-password view and the
 * two new-password fields and stores them in the activity, then hooks the back icon and the
 * confirm button to the activity's onViewClicked. unbind reverses this exactly once, nulling the
 * activity fields and detaching both listeners.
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

public class UpdatePaymentPasswordActivity_ViewBinding implements Unbinder {
    private UpdatePaymentPasswordActivity target;

    /**
     * Kept so unbind can detach listeners from views the activity does not hold as fields.
     */
    private View ivBackView;

    private View butDetermineView;

    /**
     * A missing id or a view of the wrong class makes the matching lookup throw, with the quoted
     * text naming the field or method.
     */
    @UiThread
    public UpdatePaymentPasswordActivity_ViewBinding(final UpdatePaymentPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The current-password view is checked only as a TextView, matching the activity's field
        // type, while the two new-password fields are checked as EditText.
        target.mEditCurrentPassword = Utils.findRequiredViewAsType(source, R.id.editCurrentPassword_update_payment_password_activity, "field 'mEditCurrentPassword'", TextView.class);
        target.editNewPassword1 = Utils.findRequiredViewAsType(source, R.id.editNewPassword_update_payment_password_activity1, "field 'editNewPassword1'", EditText.class);
        target.editNewPassword2 = Utils.findRequiredViewAsType(source, R.id.editNewPassword_update_payment_password_activity2, "field 'editNewPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivBack_update_payment_password_activity, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.butDetermine_seetings_new_password_activity, "method 'onViewClicked'");
        butDetermineView = view;
        // Both listeners debounce rapid taps and pass the tapped view, so onViewClicked can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw rather than null the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        UpdatePaymentPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditCurrentPassword = null;
        target.editNewPassword1 = null;
        target.editNewPassword2 = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        butDetermineView.setOnClickListener(null);
        butDetermineView = null;
    }
}
