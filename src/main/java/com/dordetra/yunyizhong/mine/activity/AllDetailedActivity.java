/*
 * Shows a paged list of balance-change records that can be filtered by category. A type code from
 * "0" to "5" picks the category and the title, and page counts the pages loaded so far; both are
 * shared between the refresh handlers, the filter popup and showList. initData may take the type
 * from the "TYPE" intent extra, then setupRefresh loads page 1 and wires pull-to-refresh (reset to
 * page 1) and load-more (next page). The presenter later calls showList with the page it fetched:
 * page 1 replaces the list, and later pages are appended.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MoneyBalanceChangeBean;
import com.dordetra.yunyizhong.mine.presenter.AllDetailedPresenter;
import com.dordetra.yunyizhong.mine.presenter.AllDetaliedAdapter;
import com.dordetra.yunyizhong.utils.UtilsAnim;

import java.util.List;

/**
 * 全部明细页面
 */

public class AllDetailedActivity extends BaseMVPActivity<AllDetailedActivity, IView, AllDetailedPresenter> {

    @BindView(R.id.tvTitle_all_detailed)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout_all_detailed)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_all_detailed)
    RecyclerView mRecyclerView;

    /**
     * Created on the first page-1 result in showList and reused after that, so the layout manager
     * is set only once.
     */
    private AllDetaliedAdapter adapter;
    /**
     * Last page requested; loadData moves it before each request and showList steps it back when a
     * later page comes back empty.
     */
    int page = 1;
    /**
     * Category code sent to the presenter; "0" is the default unfiltered list, and the popup items
     * and the intent extra can change it.
     */
    private String type = "0";

    /**
     * The first load is issued before the listeners are attached, so the list fills without
     * waiting for a pull gesture.
     */
    private void setupRefresh() {//首次加载并设置下拉刷新、上拉加载
        loadData(true);
        UtilsAnim.setupRefresh(this, mRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh is told to end after a 1050 ms delay rather than when the data
                // arrives; the animation and the request run independently.
                mRefreshLayout.finishRefresh(1050);
                loadData(true);
            }
        }, false);
        UtilsAnim.setupLoadMore(this, mRefreshLayout, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore(1050);
                // false means append: loadData increments page, so after pages 1 and 2 this
                // requests page 3.
                loadData(false);
            }
        }, false);

    }

    @Override
    public void onBackPressed() {
        // Slide-out transition is applied right after finish so the exit animation replaces the
        // default one.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @OnClick({R.id.ivBack_all_detailed_activity, R.id.relAll_detailed_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_all_detailed_activity:
                onBackPressed();
                break;
            case R.id.relAll_detailed_activity:
                showPopup();
                break;
        }
    }

    private PopupWindow popupWindow;
    private View popupView;

    @SuppressLint("NewApi")
    void showPopup() {
        // The popup and its listeners are built only on the first tap and reused afterwards, so
        // the checkmark icons keep their visibility between openings.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popup_all_detailed, null);
            //全部明细
            ImageView allDetailedIcon = (ImageView) popupView.findViewById(R.id.ivAllDetailed_popup);
            //提现记录
            ImageView cashRecordIcon = (ImageView) popupView.findViewById(R.id.ivCashRecord_popup);
            //奖金收益转入
            ImageView bonusIcon = (ImageView) popupView.findViewById(R.id.ivBonusEarnings_popup);
            //购买商品消费
            ImageView buyIcon = (ImageView) popupView.findViewById(R.id.ivBuyCommodity_popup);
            //商品退款
            ImageView refundIcon = (ImageView) popupView.findViewById(R.id.ivShopRefund_popup);
            //系统奖励
            ImageView rewardsIcon = (ImageView) popupView.findViewById(R.id.ivSystemRewards_popup);
            // Each item shows only its own checkmark, sets the title, resets page to 1 and
            // requests the first 20 records for its type code. It then dismisses the popup.
            popupView.findViewById(R.id.tvAllDetailed_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allDetailedIcon.setVisibility(View.VISIBLE);
                    cashRecordIcon.setVisibility(View.GONE);
                    bonusIcon.setVisibility(View.GONE);
                    buyIcon.setVisibility(View.GONE);
                    refundIcon.setVisibility(View.GONE);
                    rewardsIcon.setVisibility(View.GONE);
                    mTvTitle.setText("全部明细");
                    page = 1;
                    type = "0";
                    // The request goes straight to the presenter with page 1, so showList will
                    // replace the adapter's data rather than append to it.
                    getPresenter().loadBalanceDetails(type, "" + page, "20");
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvCashRecord_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allDetailedIcon.setVisibility(View.GONE);
                    cashRecordIcon.setVisibility(View.VISIBLE);
                    bonusIcon.setVisibility(View.GONE);
                    buyIcon.setVisibility(View.GONE);
                    refundIcon.setVisibility(View.GONE);
                    rewardsIcon.setVisibility(View.GONE);
                    mTvTitle.setText("提现记录");
                    page = 1;
                    // Withdrawal records use code "2" and bonus income uses "1", so the popup
                    // order does not match the numeric order of the codes.
                    type = "2";
                    getPresenter().loadBalanceDetails(type, "" + page, "20");
                    popupWindow.dismiss();
                }
            });


            popupView.findViewById(R.id.tvBonusEarnings_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allDetailedIcon.setVisibility(View.GONE);
                    cashRecordIcon.setVisibility(View.GONE);
                    bonusIcon.setVisibility(View.VISIBLE);
                    buyIcon.setVisibility(View.GONE);
                    refundIcon.setVisibility(View.GONE);
                    rewardsIcon.setVisibility(View.GONE);
                    mTvTitle.setText("奖金收益转入");
                    page = 1;
                    type = "1";
                    getPresenter().loadBalanceDetails(type, "" + page, "20");
                    popupWindow.dismiss();
                }
            });


            popupView.findViewById(R.id.tvBuyCommodity_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allDetailedIcon.setVisibility(View.GONE);
                    cashRecordIcon.setVisibility(View.GONE);
                    bonusIcon.setVisibility(View.GONE);
                    buyIcon.setVisibility(View.VISIBLE);
                    refundIcon.setVisibility(View.GONE);
                    rewardsIcon.setVisibility(View.GONE);
                    mTvTitle.setText("购买商品消费");
                    page = 1;
                    type = "3";
                    getPresenter().loadBalanceDetails(type, "" + page, "20");

                    popupWindow.dismiss();
                }
            });


            popupView.findViewById(R.id.tvShopRefund_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allDetailedIcon.setVisibility(View.GONE);
                    cashRecordIcon.setVisibility(View.GONE);
                    bonusIcon.setVisibility(View.GONE);
                    buyIcon.setVisibility(View.GONE);
                    refundIcon.setVisibility(View.VISIBLE);
                    rewardsIcon.setVisibility(View.GONE);
                    mTvTitle.setText("商品退款");
                    page = 1;
                    type = "4";
                    getPresenter().loadBalanceDetails(type, "" + page, "20");

                    popupWindow.dismiss();
                }
            });


            popupView.findViewById(R.id.tvSystemRewards_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allDetailedIcon.setVisibility(View.GONE);
                    cashRecordIcon.setVisibility(View.GONE);
                    bonusIcon.setVisibility(View.GONE);
                    buyIcon.setVisibility(View.GONE);
                    refundIcon.setVisibility(View.GONE);
                    rewardsIcon.setVisibility(View.VISIBLE);
                    mTvTitle.setText("系统奖励");
                    page = 1;
                    type = "5";
                    getPresenter().loadBalanceDetails(type, "" + page, "20");

                    popupWindow.dismiss();
                }
            });


            // Full width and content height; focusable together with outside-touchable lets a tap
            // outside or the back key dismiss the popup.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        // Anchored under the title bar on every call, including reuse of the cached popup.
        popupWindow.showAsDropDown(findViewById(R.id.relBar_all_detailed_activity), 0, 0, Gravity.BOTTOM);
    }

    @Override
    protected AllDetailedPresenter createPresenter() {
        return new AllDetailedPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_detailed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, type keeps its default "0", the full list.
        if (getIntent().getStringExtra("TYPE") != null) {
            type = getIntent().getStringExtra("TYPE");
        }
        setupRefresh();
    }

    @Override
    protected void handleMessage2(EventBusMessage event) {

    }

    /**
     * reset=true restarts at page 1; otherwise it advances, e.g. page 2 becomes 3. The title is
     * set from type before every request, and 20 records are asked for per page.
     */
    private void loadData(boolean reset) {

        if (reset) {
            page = 1;
        } else {
            page++;
        }
        // A type outside "0"-"5" leaves the title as it was but is still sent to the presenter.
        if (type.equals("0")) {
            mTvTitle.setText("全部明细");
        } else if (type.equals("1")) {
            mTvTitle.setText("奖金收益转入");
        } else if (type.equals("2")) {
            mTvTitle.setText("提现记录转入");
        } else if (type.equals("3")) {
            mTvTitle.setText("购买商品消费");
        } else if (type.equals("4")) {
            mTvTitle.setText("商品退款");
        } else if (type.equals("5")) {
            mTvTitle.setText("系统奖励");
        }
        getPresenter().loadBalanceDetails(type, "" + page, "20");
    }

    /**
     * requestedPage is the page that was fetched, not the current page field. The two can differ
     * if another request has moved page in the meantime.
     */
    public void showList(MoneyBalanceChangeBean model, int requestedPage) {
        List<MoneyBalanceChangeBean.DataBean.ListBean> models = model.getData().getList();
        // On page 1 the first result builds the adapter and installs it with a linear layout
        // manager; any later page-1 result replaces the adapter's data.
        if (requestedPage == 1) {
            if (adapter == null) {
                adapter = new AllDetaliedAdapter(this, models);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData(models);
            }
        } else {
            // An empty later page steps page back, so the next load-more asks for the same page
            // again. Example: page 3 comes back empty, page returns to 2, and the next load-more
            // requests 3 again.
            if (models != null && models.size() == 0) {
                page--;
            } else {
                adapter.addData(models);
            }
        }
    }
}
