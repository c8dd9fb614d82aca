/*
 * Shows the user's orders on five tabs, each holding an OrderAllStateListFragment built for one
 * order-status filter. initData reads the LAZY_INIT extra into lazyInit before initTabs, because
 * each fragment receives that flag when it is created. After the pager is set up, the tab that
 * matches MyDeliverData.orderStatus is selected. If no status matches, the first tab stays
 * selected.
 */
package com.dordetra.yunyizhong.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.fun.order.OrderStatus;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.home.MyPagerAdapter;

import java.util.ArrayList;

public class OrderListActivity extends BaseMVPActivity<OrderListActivity, IView, OrderListPresenter> {

    @BindView(R.id.tabLayout_my_order_activity)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager_my_order_activity)
    ViewPager mViewPager;


    private OrderStatus status = OrderStatus.STATE_ALL_QUERIABLE;
    /**
     * This is true only when the intent extra LAZY_INIT equals the string "LAZY_INIT". It is read
     * once, when the fragments are created.
     */
    private boolean lazyInit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    private void initTabs() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the five titles keep their width instead of being squeezed to fit
        // the screen.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> list = new ArrayList<>();

        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");
        titles.add("售后/退款");

        for (String str : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(str));
        }

        // The fragment order must match the titles list and the index mapping below. Index 0 shows
        // all orders, then pending payment, waiting for delivery or receipt, completed, and
        // refund.
        list.add(OrderAllStateListFragment.newInstance(OrderStatus.STATE_ALL_QUERIABLE, lazyInit));
        list.add(OrderAllStateListFragment.newInstance(OrderStatus.STATE_PENDING_PAY_QUERIABLE, lazyInit));
        list.add(OrderAllStateListFragment.newInstance(OrderStatus.QUERY_WAIT_DELIVER_AND_RECEIVE, lazyInit));
        list.add(OrderAllStateListFragment.newInstance(OrderStatus.STATE_COMPLATE_QUERIABLE, lazyInit));
        list.add(OrderAllStateListFragment.newInstance(OrderStatus.QUERY_REFUND_WAITING_AND_FINISH_AND_REFUSED, lazyInit));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), list, titles);
        // The offscreen limit equals the page count, so all five fragments stay alive while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // The status is mapped to the tab index used for its fragment above. A null status or one
        // with no matching tab leaves the default first tab. The value is not cleared here.
        OrderStatus mStatus = MyDeliverData.orderStatus;
        if (mStatus != null) {
            if (mStatus.equals(OrderStatus.STATE_ALL_QUERIABLE)) {
                mTabLayout.getTabAt(0).select();
            } else if (MyDeliverData.orderStatus.equals(OrderStatus.STATE_PENDING_PAY_QUERIABLE)) {
                mTabLayout.getTabAt(1).select();
            } else if (MyDeliverData.orderStatus.equals(OrderStatus.QUERY_WAIT_DELIVER_AND_RECEIVE)) {
                mTabLayout.getTabAt(2).select();
            } else if (MyDeliverData.orderStatus.equals(OrderStatus.STATE_COMPLATE_QUERIABLE)) {
                mTabLayout.getTabAt(3).select();
            } else if (MyDeliverData.orderStatus.equals(OrderStatus.QUERY_REFUND_WAITING_AND_FINISH_AND_REFUSED)) {
                mTabLayout.getTabAt(4).select();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String state = getIntent().getStringExtra("LAZY_INIT");

        if (state != null && "LAZY_INIT".equals(state)) {
            lazyInit = true;
        }

        initTabs();
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @OnClick(R.id.ivBack_my_order_activity)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_my_order_activity:
                onBackPressed();
                break;
        }
    }
}
