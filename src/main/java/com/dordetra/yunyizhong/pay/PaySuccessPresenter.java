/*
 * Presenter for the payment-success screen; it adds nothing beyond the base constructor.
 */
package com.dordetra.yunyizhong.pay;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

public class PaySuccessPresenter extends BasePresenter<PaySuccessActivity, IView> {
    public PaySuccessPresenter(PaySuccessActivity view) {
        super(view);
    }
}
