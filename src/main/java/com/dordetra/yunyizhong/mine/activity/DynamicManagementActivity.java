/*
 * Shows a paged message list with pull-to-refresh and load-more. requestPage stores the page
 * number in page, resetting it to 1 on refresh or advancing it on load-more, and asks the
 * presenter for that page with 20 items. Results come back through onListLoaded. On page 1 it
 * builds or refills the adapter and switches between the list and the empty placeholder; on later
 * pages it appends. markMessageRead passes a message id and the current page to the presenter's
 * readMessage.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.MessageListBean;
import com.dordetra.yunyizhong.mine.adapter.DynamicManagementAdapter;
import com.dordetra.yunyizhong.mine.presenter.DynamicManagementPresenter;
import com.dordetra.yunyizhong.utils.UtilsAnim;

import java.util.ArrayList;
import java.util.List;

public class DynamicManagementActivity extends BaseMVPActivity<DynamicManagementActivity, IView, DynamicManagementPresenter> {

    @BindView(R.id.refreshLayout_dynamic_management_activity)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_dynamic_management_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.linNull_dynamic_management_activity)
    LinearLayout mLinNull;
    /**
     * Dismissed and released in onDestroy so a showing dialog does not outlive the activity.
     */
    private AlertDialog dialog;
    private DynamicManagementAdapter adapter;

    private void initRefreshLayout() {
        // Page 1 is requested before the listeners are installed, so the list loads once on open
        // without a pull gesture.
        requestPage(true);
        UtilsAnim.setupRefresh(this, mRefreshLayout, (OnRefreshListener) (refreshLayout) -> {
            // The indicator is closed on a fixed 1050 ms timer, independent of when onListLoaded
            // runs.
            mRefreshLayout.finishRefresh(1050);
            requestPage(true);
        }, false);
        UtilsAnim.setupLoadMore(this, mRefreshLayout, (OnLoadMoreListener) (refreshLayout) -> {
            mRefreshLayout.finishLoadMore(1050);
            requestPage(false);
        }, false);
    }

    @Override
    protected DynamicManagementPresenter createPresenter() {
        return  new DynamicManagementPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_management;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    @Override
    public void onBackPressed() {

        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }


    @Override
    protected void onDestroy() {
        if (dialog!= null){
            dialog.dismiss();
            dialog=null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivBack_dynamic_management_activity)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_dynamic_management_activity:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared by requestPage, onListLoaded and markMessageRead; holds the last page requested,
     * starting at 1.
     */
    int page=1;

    /**
     * Example: after loads of pages 1 and 2, page is 2; a refresh sets it back to 1, and the next
     * load-more asks for 2 again.
     */
    private void requestPage(boolean toUp) {
        if (toUp){
            page = 1;
        }else {
            page++;
        }
        getPresenter().loadMessageList( ""+page ,"20");
    }

    /**
     * page here is the string handed back with the result and is compared with "1"; it is separate
     * from the field this.page.
     */
    public void onListLoaded(String page, MessageListBean bean) {
        List<MessageListBean.DataBean.ListBean> list=bean.getData().getList();
        if (page.equals("1")){
            // Only the first successful page-1 load creates the adapter; every page-1 load decides
            // between the list and the empty placeholder.
            if (adapter==null){
                adapter=new DynamicManagementAdapter(this,list);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
                if (list==null||list.size()==0){
                    mRecyclerView.setVisibility(View.GONE);
                    mLinNull.setVisibility(View.VISIBLE);
                }else {
                    mLinNull.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else{
                if (list==null||list.size()==0){
                    // An empty replacement clears any rows left from an earlier load, so the
                    // adapter matches the placeholder now shown.
                    adapter.replaceMessages(new ArrayList<MessageListBean.DataBean.ListBean>());
                    mRecyclerView.setVisibility(View.GONE);
                    mLinNull.setVisibility(View.VISIBLE);
                }else {
                    adapter.replaceMessages(bean.getData().getList());
                    mLinNull.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }


        }else {
            // If an append arrives before any page-1 load has created the adapter, the counter
            // steps back so the next load-more asks for the same page. For example, page 2 arrives
            // with no adapter, the counter goes from 2 to 1, and the next load-more requests 2.
            if (adapter!=null){
                adapter.addMessages(bean.getData().getList());
            }else {
                --this.page;
            }
        }
    }

    public void markMessageRead(String messageId) {
        // Sends the last page requested, which need not be the page the message was listed on.
        getPresenter().readMessage(messageId, ""+page);
    }

}
