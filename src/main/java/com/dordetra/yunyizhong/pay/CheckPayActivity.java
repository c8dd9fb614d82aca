/*
 * Collects a six-digit payment password from an on-screen keypad and has the server verify it
 * before handing it back to the caller. initData wires the ten digit keys and the clear key to one
 * MyInputLinstener, which keeps the typed digits and mirrors them into six TextViews. On the sixth
 * digit the listener stores the password in the activity and asks CheckPayPresenter to check it.
 * When the server accepts it, the presenter calls returnPassword, which finishes with result 4097
 * and the password under "pass". Back press finishes with 4098, and the cancel icon finishes
 * without setting any result.
 */
package com.dordetra.yunyizhong.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.ForgotReceivePaymentPasswordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证支付密码界面
 */
public class CheckPayActivity extends BaseMVPActivity<CheckPayActivity, IView, CheckPayPresenter> {


    @Override
    public void onBackPressed() {
        // PayActivity acts on this screen's result only when the code is 4097, so 4098 leads to no
        // payment submission.
        setResult(4098);
        finish();
    }

    @OnClick(R.id.ivCancel_Popup)
    public void onViewClicked() {
        // No setResult call here, so the caller receives Android's default canceled result rather
        // than 4098.
        finish();

    }


    /**
     * Runs after the server accepts the password. The launching intent is reused as the result so
     * the caller finds the six digits under "pass"; PayActivity reads them for request 4102 and
     * submits the payment.
     */
    public void returnPassword() {
        Intent intent = getIntent();
        intent.putExtra("pass", password);
        setResult(4097, intent);
        finish();

    }

    /**
     * Keeps the typed digits in order, with at most six. The digit at index i is shown in
     * passwordViews.get(i), so the list passed in must hold at least six views in slot order.
     */
    class MyInputLinstener
            implements View.OnClickListener {
        private List<Character> digits = new ArrayList<>();
        private List<TextView> passwordViews;

        public MyInputLinstener(List<TextView> passwordViews) {
            this.passwordViews = passwordViews;
        }

        /**
         * Once six digits are held, further keys are ignored until one is deleted. Each accepted
         * key rewrites every filled slot; for example, after 1, 2, 3 the list is [1, 2, 3] and
         * views 0 to 2 show those digits. Deleting the sixth digit and typing another one triggers
         * a second server check.
         */
        private void appendDigit(char digit) {
            if (this.digits.size() < 6) {
                this.digits.add(digit);

                if (this.digits.size() >= 1) {
                    this.passwordViews.get(0).setText(this.digits.get(0) + "");
                }

                if (this.digits.size() >= 2) {
                    this.passwordViews.get(1).setText(this.digits.get(1) + "");
                }

                if (this.digits.size() >= 3) {
                    this.passwordViews.get(2).setText(this.digits.get(2) + "");
                }

                if (this.digits.size() >= 4) {
                    this.passwordViews.get(3).setText(this.digits.get(3) + "");
                }

                if (this.digits.size() >= 5) {
                    this.passwordViews.get(4).setText(this.digits.get(4) + "");
                }

                if (this.digits.size() >= 6) {
                    this.passwordViews.get(5).setText(this.digits.get(5) + "");
                    // The digits are joined in typing order, so keys 1, 2, 3, 4, 5, 6 give
                    // "123456".
                    String password = String.valueOf(digits.get(0)) + String.valueOf(digits.get(1)) + String.valueOf(digits.get(2)) +
                            String.valueOf(digits.get(3)) + String.valueOf(digits.get(4)) + String.valueOf(digits.get(5));

                    // Kept on the activity because the server check is asynchronous and
                    // returnPassword needs the value later.
                    CheckPayActivity.this.password = password;

                    // The check runs only at exactly six digits, because a seventh key never
                    // reaches this branch.
                    getPresenter().checkPassword(password);
                }

            }

        }

        @Override
        public void onClick(View v) {
            // The clear key drops the last digit. Each number key appends the digit it shows, and
            // any other view id does nothing.
            switch (v.getId()) {
                case R.id.relClear_Popup:
                    deleteDigit();
                    break;

                case R.id.tvOne_Popup:
                    appendDigit('1');
                    break;
                case R.id.tvTwo_Popup:
                    appendDigit('2');
                    break;
                case R.id.tvThree_Popup:
                    appendDigit('3');
                    break;
                case R.id.tvFour_Popup:
                    appendDigit('4');
                    break;
                case R.id.tvFifth_Popup:
                    appendDigit('5');
                    break;
                case R.id.tvSix_Popup:
                    appendDigit('6');
                    break;
                case R.id.tvSeven_Popup:
                    appendDigit('7');
                    break;
                case R.id.tvEight_Popup:
                    appendDigit('8');
                    break;
                case R.id.tvNine_Popup:
                    appendDigit('9');
                    break;
                case R.id.tvZero_Popup:
                    appendDigit('0');


            }

        }

        /**
         * An empty list is left alone. Otherwise the last digit is removed and the slot at the new
         * size is blanked; with four digits, index 3 is removed and view 3 is cleared.
         */
        private void deleteDigit() {
            if (this.digits.size() >= 1) {
                this.digits.remove(this.digits.size() - 1);
                this.passwordViews.get(this.digits.size()).setText("");
            }
        }

    }

    /**
     * Set only when six digits have been typed, and read by returnPassword.
     */
    private String password;

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_verification_payment_receipt_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.tvForgetPassword_Popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the reset screen without waiting for a result, so this screen stays open
                // underneath it.
                UtilsActivity.startActivitySafely(new Intent(CheckPayActivity.this, ForgotReceivePaymentPasswordActivity.class));
            }
        });
        // Order matters: the listener writes the i-th digit into the i-th view of this list.
        List<TextView> tvList = new ArrayList();

        TextView tvPassword1 = (TextView) findViewById(R.id.tvPassword1_Popup);
        TextView tvPassword2 = (TextView) findViewById(R.id.tvPassword2_Popup);
        TextView tvPassword3 = (TextView) findViewById(R.id.tvPassword3_Popup);
        TextView tvPassword4 = (TextView) findViewById(R.id.tvPassword4_Popup);
        TextView tvPassword5 = (TextView) findViewById(R.id.tvPassword5_Popup);
        TextView tvPassword6 = (TextView) findViewById(R.id.tvPassword6_Popup);
        tvList.add(tvPassword1);
        tvList.add(tvPassword2);
        tvList.add(tvPassword3);
        tvList.add(tvPassword4);
        tvList.add(tvPassword5);
        tvList.add(tvPassword6);

        // All keys share this one listener, so every key writes into the same digit list.
        MyInputLinstener linstener = new MyInputLinstener(tvList);

        findViewById(R.id.tvOne_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvTwo_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvThree_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvFour_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvFifth_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvSix_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvSeven_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvEight_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvNine_Popup).setOnClickListener(linstener);
        findViewById(R.id.tvZero_Popup).setOnClickListener(linstener);
        findViewById(R.id.relClear_Popup).setOnClickListener(linstener);

    }

    @Override
    protected CheckPayPresenter createPresenter() {
        // The presenter is given this activity so it can call returnPassword on success.
        return new CheckPayPresenter(this);
    }
}
