/*
 * Screen holding a RecyclerView and a back button. initData loads nothing and no adapter is set
 * here, so its only behaviour is closing with a slide-out transition.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.InformationShowPresenter;

/**
 * 消息
 */
public class InformationShowActivity extends BaseMVPActivity<InformationShowActivity, IView, InformationShowPresenter> {


    @BindView(R.id.recyclerView_information_show_activity)
    RecyclerView mRecyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_show;
    }


    /**
     * Finishes, then requests the slide-out transition from UtilsActivity.
     */
    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }

    /**
     * Only the back icon is bound, so no other id reaches this switch.
     */
    @OnClick({R.id.ivBack_information_show_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_information_show_activity:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected InformationShowPresenter createPresenter() {
        return new InformationShowPresenter(this);
    }

    @Override
    protected void handleMessage2(EventBusMessage message) {

    }
}
