/*
 * Presenter for the pending-payment details screen; it passes the activity to BasePresenter and
 * adds no behaviour of its own.
 */
package com.dordetra.yunyizhong.order;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

public class OrderDetailsForWaitingPayPresenter extends BasePresenter<OrderDetailsForWaitingPayActivity, IView> {
    public OrderDetailsForWaitingPayPresenter(OrderDetailsForWaitingPayActivity view) {
        super(view);
    }
}
