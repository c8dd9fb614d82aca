/*
 * Binds ReceiptPaymentPasswordActivity to BasePresenter and adds no requests or state.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.mine.activity.ReceiptPaymentPasswordActivity;

public class ReceiptPaymentPasswordPresenter  extends BasePresenter<ReceiptPaymentPasswordActivity,IView>{
    public ReceiptPaymentPasswordPresenter(ReceiptPaymentPasswordActivity context) {
        super(context);
    }
}
