/*
 * A static about screen whose only interaction is the back arrow. The base class takes the layout
 * from getLayoutId and the presenter from createPresenter, and leaving always closes the screen
 * with a slide-out transition.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.presenter.AboutMePresenter;

public class AboutMeActivity extends BaseMVPActivity<AboutMeActivity, IView, AboutMePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected AboutMePresenter createPresenter() {
        return new AboutMePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    @Override
    public void onBackPressed() {
        // finish runs before the transition override so that the exit animation applies to this
        // closing activity.
        finish();
        UtilsActivity.overrideSlideOutTransition(AboutMeActivity.this);
    }

    @OnClick(R.id.ivBack_about_me_activity)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_about_me_activity:
                onBackPressed();
                break;
        }
    }
}
