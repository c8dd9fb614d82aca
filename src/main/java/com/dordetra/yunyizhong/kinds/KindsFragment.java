/*
 * Shows a two-pane category screen: a vertical list of top-level tabs beside a three-column grid
 * of the chosen tab's sub-categories, with a search box above them. When its views are set up it
 * asks its KindsPesenter to load the home data. The presenter then calls showTabs, showSubTabs and
 * setSearchHint with the result. The tab adapter also calls showSubTabs on every tab click, so the
 * grid's adapter is replaced each time the user switches tabs.
 */
package com.dordetra.yunyizhong.kinds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.product.activity.SearchProductActivity;

import java.util.List;

public class KindsFragment extends BaseMVPFragment<KindsFragment, IView, KindsPesenter> {
    @BindView(R.id.rvTab_kinds_fragment)
    RecyclerView mRecyclerViewTabs;
    @BindView(R.id.rvContent_kinds_fragment)
    RecyclerView mRecyclerViewContent;
    @BindView(R.id.edit_search)
    EditText mEtSearch;
    /**
     * Rebuilt on every showTabs call, which also resets its selection so the first tab is selected
     * again when bound.
     */
    private KindsRecyclerViewAdapterForTab tabAdapter;
    /**
     * Replaced on every showSubTabs call rather than updated in place.
     */
    private KindsRecyclerViewAdapterForContent contentAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_kinds, container, false);
    }

    @Override
    protected void handleMessage(EventBusMessage message) {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Results come back through showTabs, showSubTabs and setSearchHint, which the presenter
        // calls from its success callback.
        getPresenter().loadHomeData(this);

        // Without focus the box never takes text input, so a tap goes to onClickView and opens the
        // search screen instead.
        mEtSearch.setFocusable(false);
    }

    @Override
    protected KindsPesenter createPresenter() {
        return new KindsPesenter(this);
    }

    /**
     * The null check covers a callback that arrives after unbind, because the binding sets these
     * view fields to null.
     */
    public void showTabs(List<HomeBean.DataBean.TabBean> tabs) {
        if (mRecyclerViewTabs != null) {
            tabAdapter = new KindsRecyclerViewAdapterForTab(this,tabs);
            mRecyclerViewTabs.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerViewTabs.setAdapter(tabAdapter);
        }
    }

    /**
     * Called once by the presenter for the first tab and again by the tab adapter on each click;
     * every call installs a new three-column grid layout and adapter for the given list.
     */
    public void showSubTabs(List<HomeBean.DataBean.TabBean.SubBean> subTabs) {
        if (mRecyclerViewContent != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            contentAdapter = new KindsRecyclerViewAdapterForContent(this,subTabs);
            mRecyclerViewContent.setLayoutManager(gridLayoutManager);
            mRecyclerViewContent.setAdapter(contentAdapter);
        }
    }

    /**
     * The search box and the search label share one branch through case fall-through, so both open
     * the same search screen.
     */
    @OnClick({R.id.edit_search, R.id.tvSearch})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.edit_search:
            case R.id.tvSearch:
                //点击搜索框
                Intent intentSearch = new Intent(getActivity(), SearchProductActivity.class);
                UtilsActivity.startActivitySafely(intentSearch);
                break;
        }
    }

    /**
     * Applies the placeholder text from the loaded data, and is skipped once the views are
     * unbound.
     */
    public void setSearchHint(String search_placeholder) {
        if (mEtSearch != null) {
            mEtSearch.setHint(search_placeholder);
        }
    }
}
