/*
 * Withdrawal screen. On start it asks the presenter for the balance and the Alipay payee, which
 * come back through showMoneyInfo. Tapping pay checks the typed yuan amount, converts it to cents
 * and opens CheckPayActivity to get a password. When that activity returns result 4097 for request
 * 4098, the stored cents and the password go to the presenter's withdrawCash. A successful
 * withdrawal ends in showWithdrawSuccess. withdrawAmount carries the amount from the click to the
 * result callback and on to the success message.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MoneyInfoBean;
import com.dordetra.yunyizhong.mine.presenter.LeftMoneyOutputPresenter;
import com.dordetra.yunyizhong.pay.CheckPayActivity;

public class LeftMoneyOutputActivity extends BaseMVPActivity<LeftMoneyOutputActivity, IView, LeftMoneyOutputPresenter> {
    @BindView(R.id.tvName_left_money_output_activity)
    TextView mTvNameBalance;
    @BindView(R.id.editAmountWithdrawn_left_money_output_activity)
    EditText mEditAmountWithdrawn;
    @BindView(R.id.tvBalance_left_money_output_activity)
    TextView mTvBalance;
    /**
     * Null until showMoneyInfo runs; while it is null, the balance check on pay is skipped.
     */
    private MoneyInfoBean moneyInfo = null;
    /**
     * Last validated amount in cents. It is set on pay and read again when the password returns
     * and in the success toast.
     */
    private int withdrawAmount = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getPresenter().loadMoneyInfo();
    }

    @Override
    protected LeftMoneyOutputPresenter createPresenter() {
        return new LeftMoneyOutputPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_left_money_output;
    }

    @Override
    protected void onEventMessage(EventBusMessage message) {
    }

    @OnClick({R.id.ivBack_left_money_output_activity, R.id.butPayment_left_money_output_activity, R.id.tvDetails_left_money_output_activity})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack_left_money_output_activity:
                onBackPressed();
                break;
            case R.id.butPayment_left_money_output_activity:
                UtilsKeyboard.hideSoftInput(this);
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (mEditAmountWithdrawn.getText().toString().trim().equals("")) {
                    UtilsToast.showMessage("提现金额不能为空");
                } else {
                    String withdrawAmountStr = mEditAmountWithdrawn.getText().toString();
                    if (withdrawAmountStr.contains(".")) {
                        int dotIndex = withdrawAmountStr.indexOf(".");
                        // Rejects more than two decimal places. For "1.234" the dot is at index 1
                        // and 1+3=4 < 5, so it fails; for "1.23", 4 < 4 is false, so it passes.
                        if (dotIndex + 3 < withdrawAmountStr.length()) {
                            UtilsToast.showMessage("提现金额错误");
                            return;
                        }
                    }
                    float amount = Float.parseFloat(withdrawAmountStr);
                    // Yuan to cents, e.g. "12.5" becomes 1250. Rounded, as the float product can
                    // fall just short of the cents ("1.05" gives 104.99999).
                    amount = amount * 100;
                    withdrawAmount = Math.round(amount);
                    // Catches inputs such as "0" or "0.00", which become 0 cents.
                    if (withdrawAmount <= 0) {
                        UtilsToast.showMessage("提现金额有误");
                        return;
                    }
                    if (moneyInfo != null) {
                        // The balance string is compared to withdrawAmount with no unit
                        // conversion, so it is treated as cents.
                        float balance = Float.parseFloat(moneyInfo.getData().getMoney_balance());
                        if (withdrawAmount > balance) {
                            UtilsToast.showMessage("余额不足");
                            return;
                        }
                    }
                    intent = new Intent(this, CheckPayActivity.class);
                    // 4098 is the request code that onActivityResult waits for.
                    UtilsActivity.startActivityForResult(this, intent, 4098);
                }
                break;
            case R.id.tvDetails_left_money_output_activity:
                UtilsActivity.startActivitySafely(new Intent(this, AllDetailedActivity.class).putExtra("TYPE", "2"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the confirmed return (result 4097) starts the withdrawal; any other result does
        // nothing.
        if (requestCode == 4098
                && resultCode == 4097) {
            String pass = data.getStringExtra("pass");
            // withdrawAmount still holds the cents from the click that opened the password screen.
            getPresenter().withdrawCash("" + withdrawAmount, pass);
        }
    }

    /**
     * Called by the presenter with the loaded info; it caches the bean for the balance check on
     * pay.
     */
    public void showMoneyInfo(MoneyInfoBean bean) {
        this.moneyInfo = bean;
        MoneyInfoBean.DataBean dataBean = bean.getData();
        mTvBalance.setText("可用余额" + UtilsData.formatCentsText(dataBean.getMoney_balance()) + "元。");
        mTvNameBalance.setText(dataBean.getAlipay_real_name() + "(" + dataBean.getAlipay_num() + ")");
    }

    public void showWithdrawSuccess() {
        UtilsToast.showMessage("恭喜，您本次提现" + UtilsData.formatCents(withdrawAmount) + "元！");
        // Clearing the field means the user must type a fresh amount before the next withdrawal.
        mEditAmountWithdrawn.setText("");
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then applies the slide-out transition for this exit.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }
}
