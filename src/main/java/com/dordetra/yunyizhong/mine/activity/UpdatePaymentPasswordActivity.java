/*
 * Screen for changing the payment password: the user enters the current password and a new one
 * twice. The confirm button sends them to the presenter only when both new entries match;
 * otherwise it shows a mismatch toast. onPasswordUpdated closes the screen with the same slide-out
 * transition as the back button.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.PayPasswordBean;
import com.dordetra.yunyizhong.mine.presenter.UpdatePaymentPasswordPresenter;

public class UpdatePaymentPasswordActivity extends BaseMVPActivity<UpdatePaymentPasswordActivity, IView, UpdatePaymentPasswordPresenter> {

    /**
     * Bound as a TextView, so only its getText is relied on here.
     */
    @BindView(R.id.editCurrentPassword_update_payment_password_activity)
    TextView mEditCurrentPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_payment_password;
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Closes the screen and applies the slide-out animation; the back icon also goes through here.
     */
    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected UpdatePaymentPasswordPresenter createPresenter() {
        return new UpdatePaymentPasswordPresenter(this);
    }

    /**
     * Ignores its argument, so any call closes the screen.
     */
    public void onPasswordUpdated(PayPasswordBean data) {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }


    @OnClick({R.id.ivBack_update_payment_password_activity, R.id.butDetermine_seetings_new_password_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_update_payment_password_activity:
                onBackPressed();
                break;
            case R.id.butDetermine_seetings_new_password_activity:
                // Compares the raw text of both entries, so "abc " and "abc" differ, and two empty
                // fields are equal and still reach the presenter. The new password is trimmed
                // before sending; the current one is sent as typed. The toast text means
                // "passwords do not match".
                if (editNewPassword1.getText().toString().equals(editNewPassword2.getText().toString())){
                    getPresenter().updatePaymentPassword(editNewPassword1.getText().toString().trim(), mEditCurrentPassword.getText().toString());
                }else {
                    UtilsToast.showToast("密码不一致");
                }
                break;
        }
    }


    /**
     * Declared after the methods but bound in the same pass as the others. The ids ending in 1 and
     * 2 are the first entry and the confirmation.
     */
    @BindView(R.id.editNewPassword_update_payment_password_activity1)
    EditText editNewPassword1;
    @BindView(R.id.editNewPassword_update_payment_password_activity2)
    EditText editNewPassword2;

}
