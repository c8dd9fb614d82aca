/*
 * Shows the current user's first-level fans. initData asks the presenter for them without reading
 * any intent extras, and showFans switches between the list and an empty placeholder.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.mine.adapter.MyFansFirstLevelAdapter;
import com.dordetra.yunyizhong.mine.presenter.MyFansFirstLevelPresenter;

public class MyFansFirstLevelActivity extends BaseMVPActivity<MyFansFirstLevelActivity, IView, MyFansFirstLevelPresenter> {

    @BindView(R.id.recyclerViewmy_fans_first_level_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.linNull_my_fans_first_level_activity)
    LinearLayout mLinNull;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans_first_level;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadFirstLevelFans();
    }

    /**
     * The back icon calls finish directly, so it skips the slide-out transition that the system
     * back key gets from onBackPressed.
     */
    @OnClick({R.id.ivBack_my_fans_first_level_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_my_fans_first_level_activity:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    @Override
    protected MyFansFirstLevelPresenter createPresenter() {
        return new MyFansFirstLevelPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * The placeholder mLinNull replaces the list when data is null, the list is null or the list
     * is empty; otherwise a new adapter is built over the list and a vertical linear layout
     * manager is set on each call.
     */
    public void showFans(FansByPidBean bean) {
        if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mLinNull.setVisibility(View.VISIBLE);
        } else {
            mLinNull.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            MyFansFirstLevelAdapter adapter = new MyFansFirstLevelAdapter(this, bean.getData().getList());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }
}
