/*
 * Lists evaluations for one goods item, page by page. The goods id comes from the intent extra
 * named by goodsIdKey. initRefresh loads page 1 and wires pull-to-refresh and load-more, both of
 * which call loadPage to set pageIndex and ask the presenter for 20 items. The reply returns
 * through showEvaluateList with the page string that was requested, and that string decides
 * whether the adapter is created, its list is replaced, or items are appended. pageIndex is also
 * changed by the presenter, which steps it back when a later page fails.
 */
package com.dordetra.yunyizhong.product.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.EvaluateListBean;
import com.dordetra.yunyizhong.product.adapter.EvaluateListAdapter;
import com.dordetra.yunyizhong.utils.UtilsAnim;

import java.util.List;

public class EvaluateListActivity extends BaseMVPActivity<EvaluateListActivity, IView, EvaluateListPresenter> {

    /**
     * Callers put the goods id under this key; it is a public static that is not final.
     */
    public static String goodsIdKey = "goods_id";
    @BindView(R.id.tvTittle_tittle_bar)
    TextView mTvTittle;
    @BindView(R.id.linNull_evaluate_list_activity)
    LinearLayout mLinNull;
    @BindView(R.id.recyclerView_evaluate_list_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout_evaluate_list_activity)
    SmartRefreshLayout mRefreshLayout;
    private EvaluateListAdapter adapter;
    /**
     * Package-visible so the presenter can step it back; it always holds the page most recently
     * requested, counting from 1.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#F7F7F7"));
        mTvTittle.setText("全部评价");
        mTvTittle.setBackgroundColor(Color.parseColor("#F7F7F7"));
        initRefresh();
    }

    @Override
    protected EvaluateListPresenter createPresenter() {
        return new EvaluateListPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage messageEvent) {

    }

    /**
     * 获取数据
     */
    private void loadPage(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded the counter is 2, so a load-more asks for 3 and
        // a refresh resets it to 1.
        if (isRefresh)
            pageIndex = 1;
        else pageIndex++;
        // The page number is sent as a string and the page size is fixed at 20.
        getPresenter().loadEvaluateList(pageIndex + "", "20", getIntent().getStringExtra(goodsIdKey));
    }

    @OnClick(R.id.ivBack_tittle_bar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_tittle_bar:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initRefresh() {
        // The first page is requested before the refresh listeners are attached.
        loadPage(true);
        UtilsAnim.setupRefresh(this, mRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after the given delay in milliseconds, regardless of when the
                // reply arrives.
                mRefreshLayout.finishRefresh(1050);
                loadPage(true);
            }
        }, false);

        UtilsAnim.setupLoadMore(this, mRefreshLayout, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(1050);
                loadPage(false);

            }
        }, false);

    }

    /**
     * pageIndex here is the page that was requested, compared as the string "1"; it shadows the
     * field, which is why the field is written as this.pageIndex.
     */
    public void showEvaluateList(String pageIndex, EvaluateListBean evaluateListBean) {
        // Assumes the reply and its data are non-null; either being null throws here.
        List<EvaluateListBean.DataBean.ListBean> list = evaluateListBean.getData().getList();

        if (pageIndex.equals("1")) {
            // The first reply creates the adapter, even with an empty or null list, and shows the
            // empty view instead of the list when nothing came back.
            if (adapter == null) {
                adapter = new EvaluateListAdapter(this, list);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);

                if (list == null || list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinNull.setVisibility(View.VISIBLE);
                } else{
                    mLinNull.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // On a refresh with an existing adapter, an empty result only resets the counter
                // and leaves the adapter's current items and visibility unchanged.
                if (list == null || list.size() == 0) {
                    this.pageIndex = 1;
                } else {
                    adapter.setEvaluates(evaluateListBean.getData().getList());
                    mLinNull.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A later page is appended. If the first page never created the adapter, the counter
            // steps back, for example from 2 to 1, so the next load-more asks for the same page
            // again.
            if (adapter != null) {
                adapter.addEvaluates(evaluateListBean.getData().getList());
            } else {
                this.pageIndex--;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back icon also routes here, so both exits use the slide-out transition.
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }
}
