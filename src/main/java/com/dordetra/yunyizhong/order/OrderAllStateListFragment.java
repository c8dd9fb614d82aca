/*
 * Shows one page-by-page list of orders, filtered by a single OrderStatus. Pull-to-refresh and
 * load-more both call loadOrders, which asks the presenter for 20 orders after the cursor
 * lastOrderNum. The presenter calls onOrdersLoaded with the cursor it sent. A cursor of "0" builds
 * a new adapter; any other value appends to the current one. Receipt confirmation goes from the
 * adapter through this fragment to the presenter and comes back to the adapter.
 */
package com.dordetra.yunyizhong.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsDialog;
import com.alvimex.library.util.fun.order.OrderStatus;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.OrderListBean;
import com.dordetra.yunyizhong.utils.UtilsAnim;

public class OrderAllStateListFragment extends BaseMVPFragment<OrderAllStateListFragment
        , IView, OrderAllStateListPresenter> {

    @BindView(R.id.recyclerView_order_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_order_fragment)
    SmartRefreshLayout mRefreshLayout;

    OrderAllStateListAdapter adapter;
    /**
     * Paging cursor: "0" asks for the first page, and after each non-empty page it becomes the
     * order_num of the last item returned.
     */
    String lastOrderNum = "0";

    private OrderStatus orderStatus = OrderStatus.STATE_ALL_QUERIABLE;
    /**
     * When true, the first load waits while a loading dialog shows.
     */
    private boolean delayedFirstLoad = false;

    private static final String ARG_ORDER_STATUS = "order_status";
    private static final String ARG_DELAYED_FIRST_LOAD = "delayed_first_load";

    private void setupRefresh() {
        UtilsAnim.setupRefresh(getActivity(), mRefreshLayout
                , (RefreshLayout r) -> {
                    // The refresh indicator closes after a fixed 1050 ms delay, started before the
                    // request, not when the response arrives.
                    mRefreshLayout.finishRefresh(1050);
                    loadOrders(true);
                }, false);

        UtilsAnim.setupLoadMore(getActivity(), mRefreshLayout
                , (RefreshLayout r) -> {
                    mRefreshLayout.finishLoadMore(1050);
                    loadOrders(false);
                }, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; after the system recreates the fragment, the
        // fields set in newInstance are gone and only the arguments survive.
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_ORDER_STATUS)) {
            orderStatus = (OrderStatus) args.getSerializable(ARG_ORDER_STATUS);
            delayedFirstLoad = args.getBoolean(ARG_DELAYED_FIRST_LOAD, false);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Status and delayed-load flag are written to fields and kept in the arguments so they survive
     * recreation.
     */
    public static final OrderAllStateListFragment newInstance(OrderStatus orderStatus,
                                                              boolean delayedFirstLoad) {
        OrderAllStateListFragment fragment = new OrderAllStateListFragment();
        fragment.orderStatus = orderStatus;
        fragment.delayedFirstLoad = delayedFirstLoad;
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_STATUS, orderStatus);
        args.putBoolean(ARG_DELAYED_FIRST_LOAD, delayedFirstLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderAllStateListPresenter createPresenter() {
        return new OrderAllStateListPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setupRefresh();
        // The delayed path shows the loading dialog, waits 2000 ms on the RecyclerView's message
        // queue, then dismisses it and loads the first page.
        if (delayedFirstLoad) {
            UtilsDialog.showLoading(getActivity());

            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UtilsDialog.dismissLoading();
                    loadOrders(true);
                }
            }, 2000);
        } else {
            loadOrders(true);
        }
    }

    private void loadOrders(boolean loadFirst) {
        if (loadFirst) {
            // A refresh resets the cursor, so onOrdersLoaded sees "0" and replaces the adapter
            // instead of appending.
            lastOrderNum = "0";
        }
        getPresenter().fetchOrderList(lastOrderNum, "20", orderStatus.value);
    }

    @Override
    protected void handleMessage(EventBusMessage msg) {

    }

    /**
     * The parameter lastOrderNum is the cursor the request was sent with, not the field. A null
     * bean or an empty list returns with no change, so a refresh that finds nothing keeps the
     * previous rows on screen.
     */
    public void onOrdersLoaded(String lastOrderNum, OrderListBean orderListBean) {
        if (orderListBean == null
                || orderListBean.getData().getList() == null
                || orderListBean.getData().getList().size() == 0) {
            return;
        }
        // The cursor is taken from the raw page before the adapter's grouping removes any items.
        this.lastOrderNum = orderListBean.getData().getList()
                .get(orderListBean.getData().getList().size() - 1).getOrder_num();
        // Only a first-page response makes the adapter, so load-more needs an earlier non-empty
        // first page, or adapter is still null.
        if ("0".equals(lastOrderNum)) {
            adapter = new OrderAllStateListAdapter(getActivity(), this,
                    orderListBean.getData().getList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
        } else {
            // The page is grouped and appended in place.
            adapter.appendOrders(orderListBean.getData().getList());
        }
    }

    public void confirmReceipt(String orderId, String goodsId, String skuNum, String orderGoodsNum) {
        getPresenter().confirmReceipt(orderId, goodsId, skuNum, orderGoodsNum);
    }

    /**
     * Called by the presenter after the server confirms receipt, so the row is updated without
     * reloading the list.
     */
    public void onReceiptConfirmed(String orderGoodsNum) {
        adapter.markPendingComment(orderGoodsNum);
    }
}
