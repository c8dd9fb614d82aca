/*
 * A presenter for AboutMeActivity that only passes the activity to BasePresenter and adds no
 * requests or logic of its own.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.mine.activity.AboutMeActivity;

public class AboutMePresenter extends BasePresenter<AboutMeActivity, IView> {

    public AboutMePresenter(AboutMeActivity activity) {
        super(activity);
    }
}
