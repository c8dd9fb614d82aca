/*
 * Presenter for the order list screen; it passes the activity to BasePresenter and adds nothing.
 */
package com.dordetra.yunyizhong.order;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;

public class OrderListPresenter extends BasePresenter<OrderListActivity, IView> {
    public OrderListPresenter(OrderListActivity view) {
        super(view);
    }
}
