/*
 * Collects a name and an account string, prefilled from the launching Intent, and submits them
 * with a password from the same Intent to the presenter. initData reads the extras
 * "id_card_real_name", "phone" and "pass" and fills the two fields. The bind button checks that
 * both fields are non-empty before calling bindAlipayAccount. onBindSuccess closes the screen with
 * the same slide-out transition used by back navigation.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.AlipayInfoBean;
import com.dordetra.yunyizhong.mine.presenter.BindZhifubaoAccountPresenter;

public class BindZhifubaoAccountActivity extends BaseMVPActivity<BindZhifubaoAccountActivity, IView, BindZhifubaoAccountPresenter> {

    @BindView(R.id.editName_receipt_account_settings_activity)
    EditText editName;
    @BindView(R.id.editAlipay_receipt_account_settings_activity)
    EditText editAlipay;
    /**
     * Filled from the "pass" extra only so it can be forwarded to bindAlipayAccount; it is never
     * shown in a field, and it stays null if the extra is absent.
     */
    private String password;
    @Override
    protected BindZhifubaoAccountPresenter createPresenter() {
        return new BindZhifubaoAccountPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_account_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
           Intent i=getIntent();
           String name=i.getStringExtra("id_card_real_name");
           String account=i.getStringExtra("phone");
           password=i.getStringExtra("pass");
           editName.setText(name);
           editAlipay.setText(account);
    }

    @Override
    public void onBackPressed() {
        // The transition override must come right after finish() so the slide-out animation
        // replaces the default exit; the back arrow and onBindSuccess use the same pair of calls.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_receipt_account_settings_activity, R.id.butBind_seetings_new_password_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_receipt_account_settings_activity:
                onBackPressed();
                break;
            case R.id.butBind_seetings_new_password_activity:

                // Emptiness is checked on the raw text, so a field holding only spaces passes here
                // but is sent as an empty string after trim() below.
                if(editName.getText().toString().equals("")){
                    UtilsToast.show("\u8bf7\u8f93\u5165\u59d3\u540d");
                    return;
                }

                if(editAlipay.getText().toString().equals("")){
                    UtilsToast.show("\u8bf7\u8f93\u5165\u652f\u4ed8\u5b9d\u8d26\u53f7");
                    return;
                }

                // Arguments go as password, account, name, and the trimmed values are sent rather
                // than the raw ones checked above.
                getPresenter().bindAlipayAccount(password,
                        editAlipay.getText().toString().trim(),
                        editName.getText().toString().trim());
                break;
        }
    }

    public void onBindSuccess(AlipayInfoBean bean) {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }
}
