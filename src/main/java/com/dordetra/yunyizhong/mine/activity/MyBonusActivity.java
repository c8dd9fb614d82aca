/*
 * Bonus screen. It loads three summary amounts (today, this month, last month) into labels through
 * showMoneyStats. A paged bonus list goes into a RecyclerView through showBonusList, with
 * pull-to-refresh and load-more. The page field is the paging cursor. loadData moves it before
 * each request, and showBonusList steps it back when a later page arrives before any adapter
 * exists. Pages are requested 20 rows at a time; page 1 replaces the list, and later pages append
 * to it.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsStatusBarNavigationBar;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MyCenterInfoBean;
import com.dordetra.yunyizhong.base.model.UserMoneyExpectBean;
import com.dordetra.yunyizhong.mine.adapter.MyBonusAdapter;
import com.dordetra.yunyizhong.mine.presenter.MyBonusPresenter;
import com.dordetra.yunyizhong.utils.UtilsAnim;

import java.util.ArrayList;
import java.util.List;

public class MyBonusActivity extends BaseMVPActivity<MyBonusActivity, IView, MyBonusPresenter> {
    @BindView(R.id.refreshLayout_all_detailed)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_my_bonus_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvDayMoney_my_bonus_activity)
    TextView mTvDayMoney;
    @BindView(R.id.tvMonthMoney_my_bonus_activity)
    TextView mTvMonthMoney;
    @BindView(R.id.tvLastMoney_my_bonus_activity)
    TextView mTvLastMoney;
    @BindView(R.id.Lin_Null)
    LinearLayout mLin_Null;

    private MyBonusAdapter adapter;
    /**
     * Page last requested, counted from 1; it is sent as a string together with the page size
     * "20".
     */
    int page = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        UtilsStatusBarNavigationBar.setupStatusBar(this);
        // Stats are loaded only here; pull-to-refresh reloads the list but not these labels.
        getPresenter().loadMyBonusCenterInfo();
        initRefresh();
    }

    @Override
    protected MyBonusPresenter createPresenter() {
        return new MyBonusPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_bonus;
    }

    @Override
    protected void onEventMessage(EventBusMessage message) {
    }

    @OnClick({R.id.ivBack_my_bonus_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_my_bonus_activity:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }


    /**
     * 刷新
     */
    private void initRefresh() {
        // First request for page 1, made before the refresh and load-more listeners are attached.
        loadData(true);
        UtilsAnim.setupRefresh(this, mRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1050) stops the refresh animation after a fixed 1050 ms, whether
                // or not the data has arrived yet.
                mRefreshLayout.finishRefresh(1050);
                page = 1;
                loadData(true);
            }
        }, false);

        UtilsAnim.setupLoadMore(this, mRefreshLayout, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more indicator also stops after the same fixed delay, not when the page
                // arrives.
                mRefreshLayout.finishLoadMore(1050);
                loadData(false);
            }
        }, false);

    }

    /**
     * true restarts at page 1; false moves to the next page. For example, after page 1 a load-more
     * requests page 2.
     */
    private void loadData(boolean isRelease) {
        if (isRelease) {
            page = 1;
        } else {
            page++;
        }
        getPresenter().loadBonusList(page + "", "20");
    }


    /**
     * page is the page number the presenter hands back; comparing it to "1" tells a refresh from a
     * load-more.
     */
    public void showBonusList(String page, UserMoneyExpectBean bean) {
        List<UserMoneyExpectBean.DataBean.ListBean> list = bean.getData().getList();
        if (page.equals("1")) {//这是刷新列表逻辑
            // Empty-state visibility is decided here, each time a first page arrives.
            if (adapter == null) {
                // The first page ever received creates the adapter and layout manager; later
                // refreshes reuse the adapter through setData.
                adapter = new MyBonusAdapter(this, list);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
                if (list == null || list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLin_Null.setVisibility(View.VISIBLE);
                } else {
                    mLin_Null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (list == null || list.size() == 0) {
                    // An empty refresh clears the old rows and shows the empty panel.
                    adapter.setData(new ArrayList<UserMoneyExpectBean.DataBean.ListBean>());
                    mRecyclerView.setVisibility(View.GONE);
                    mLin_Null.setVisibility(View.VISIBLE);
                } else {
                    adapter.setData(bean.getData().getList());
                    mLin_Null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {//这是加载逻辑
            // Appending needs an existing adapter. Without one, the rows are dropped and the
            // cursor steps back, so the next load-more asks for the same page again.
            if (adapter != null) {
                adapter.addData(bean.getData().getList());
            } else {
                // this.page is the cursor field; the page parameter shadows it in this method.
                this.page--;
            }

        }
    }

    /**
     * Each amount is passed through UtilsData.formatCentsText and prefixed with ￥; the list
     * refresh does not touch these labels.
     */
    public void showMoneyStats(MyCenterInfoBean bean) {
        mTvDayMoney.setText("￥" + UtilsData.formatCentsText(bean.getData().getCurrent_day_money_expect()));
        mTvLastMoney.setText("￥" + UtilsData.formatCentsText(bean.getData().getLast_month_money_expect()));
        mTvMonthMoney.setText("￥" + UtilsData.formatCentsText(bean.getData().getCurrent_month_money_expect()));
    }
}
