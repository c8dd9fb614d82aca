/*
 * Presenter for LookLogisticsActivity that only passes the activity to BasePresenter and makes no
 * requests.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.mine.activity.LookLogisticsActivity;

public class LookLogisticsPresenter extends BasePresenter<LookLogisticsActivity, IView> {

    public LookLogisticsPresenter(LookLogisticsActivity activity) {
        super(activity);
    }

}
