/*
 * The home screen: a search bar plus a tab strip backed by a ViewPager with one HomeTabFragment
 * per tab. initViews asks HomePresenter to load the home data, which comes back through setTabs
 * and setSearchHint; tabs can also arrive as an event-bus message with code 1. The selected tab
 * position is stored in MainActivity.selectedTab, so a recreated view reselects the same tab. The
 * fragment casts its host to MainActivity and needs that activity.
 */
package com.dordetra.yunyizhong.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.product.activity.SearchProductActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMVPFragment<HomeFragment, IView, HomePresenter> {

    @BindView(R.id.img_saoyisao)
    ImageView imgSaoyisao;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.home_tabLayout)
    TabLayout homeTabLayout;
    @BindView(R.id.rel_tab)
    RelativeLayout relTab;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    /**
     * Replaced on every setTabs call, even when the new list is rejected as empty.
     */
    List<HomeBean.DataBean.TabBean> tabBeans = null;
    ArrayList<Fragment> fragments = null;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onResume() {
        // Removing the previous listener first means repeated onResume calls do not stack up
        // several listeners.
        if (null != tabSelectedListener)
            homeTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        // Writes each selected position into MainActivity, so it survives this fragment's view
        // being recreated.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((MainActivity) getActivity()).selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        homeTabLayout.addOnTabSelectedListener(tabSelectedListener);
        super.onResume();
    }

    @OnClick({R.id.img_saoyisao, R.id.edit_search, R.id.img_message})
    public void onViewClicked(View view) {
        // img_saoyisao is bound to this handler but has no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.edit_search:
                UtilsActivity.startActivitySafely(new Intent(getActivity(), SearchProductActivity.class));

                break;
            case R.id.img_message:
                UtilsActivity.startActivitySafely(new Intent(getContext(), DynamicManagementActivity.class));

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The index is read now, and the tab is selected 200 ms later so that tabs added later
        // have a chance to exist; if no tab exists at that index by then, nothing is selected.
        final int tabIndex = ((MainActivity) getActivity()).selectedTab;
        homeTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != homeTabLayout && null != homeTabLayout.getTabAt(tabIndex))
                    homeTabLayout.getTabAt(tabIndex).select();
            }
        }, 200);

    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // With focus disabled, a tap opens SearchProductActivity through onViewClicked and does
        // not bring up the keyboard.
        editSearch.setFocusable(false);
        getPresenter().loadHome(this);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void handleMessage(EventBusMessage message) {
        if (message != null) {
            // Code 1 carries the tab list; the unchecked cast requires the message object to be a
            // List of TabBean.
            if (message.getMsgCode() == 1) {
                setTabs((List<HomeBean.DataBean.TabBean>) message.getObject());
            }
        }

    }

    public void setTabs(List<HomeBean.DataBean.TabBean> tabs) {
        this.tabBeans = tabs;
        // Returns early on a null or empty list, or before the views are bound.
        if (null == tabBeans || tabBeans.size() < 1 || null == homeTabLayout)
            return;
        fragments = new ArrayList<>();
        // Runs later on the UI thread, so homeTabLayout is checked again because unbind may have
        // nulled it by then; the runnable reads tabBeans and fragments from the fields when it
        // runs.
        homeTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (null == homeTabLayout) return;
                ArrayList<String> titles = new ArrayList<>();
                // Each bean adds one title, one tab and one HomeTabFragment at the same index,
                // keeping the three lists aligned by position.
                for (HomeBean.DataBean.TabBean bean : tabBeans) {
                    titles.add(bean.getTypename());
                    homeTabLayout.addTab(homeTabLayout.newTab().setText(bean.getTypename()));
                    fragments.add(HomeTabFragment.getInstance(bean.getTypename(), bean));
                }

                //设置tab模式
                homeTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                homeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                homeTabLayout.setTabTextColors(Color.parseColor("#929292"), Color.parseColor("#F22C2C"));
                homeTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#F22C2C"));

                MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
                homeViewPager.setAdapter(adapter);
                // Links the strip and the pager, so selecting a tab moves the page and swiping
                // moves the tab.
                homeTabLayout.setupWithViewPager(homeViewPager);

            }
        });
    }

    public void setSearchHint(String data) {
        // The hint is saved under "search_text" even when the view is gone; only the on-screen
        // hint needs editSearch.
        UtilsSPLogin.putValue("search_text", data);
        if (null != editSearch) {
            editSearch.setHint(data);
        }
    }
}
