/*
 * Shows the fans of one user, identified by the "pid" and "nick_name" extras of the launching
 * intent. initData asks the presenter for that user's fans and sets the title, and showFans then
 * switches between the list and an empty placeholder. The back icon and the system back key both
 * end in onBackPressed, which finishes with a slide-out transition.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.FansByPidBean;
import com.dordetra.yunyizhong.mine.adapter.MyFansAdapter;
import com.dordetra.yunyizhong.mine.presenter.MyFansPresenter;

public class MyFansActivity extends BaseMVPActivity<MyFansActivity, IView, MyFansPresenter> {

    @BindView(R.id.recyclerView_my_fans_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.linNull_my_fans_activity)
    LinearLayout mLinNll;
    @BindView(R.id.tvTitle_my_fans_activity)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives null; a null nick_name is appended to the title as the text "null"
        // by string concatenation.
        String pid = getIntent().getStringExtra("pid");
        String nick_name = getIntent().getStringExtra("nick_name");
        getPresenter().loadFans(pid);
        mTvTitle.setText("我的粉丝" + nick_name);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    /**
     * The recycler view is also registered for clicks, but the switch acts only on the back icon,
     * so clicks on the list itself do nothing here.
     */
    @OnClick({R.id.ivBack_my_fans_activity, R.id.recyclerView_my_fans_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_my_fans_activity:
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected MyFansPresenter createPresenter() {
        return new MyFansPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    /**
     * The placeholder mLinNll replaces the list when data is null, the list is null or the list is
     * empty; otherwise a new adapter is built over the list on each call.
     */
    public void showFans(FansByPidBean bean) {
        if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0) {
            mLinNll.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinNll.setVisibility(View.GONE);
            MyFansAdapter adapter = new MyFansAdapter(this, bean.getData().getList());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }
}
