/*
 * Presenter for InformationShowActivity that holds the activity through BasePresenter and defines
 * no requests or callbacks of its own.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.mine.activity.InformationShowActivity;

public class InformationShowPresenter extends BasePresenter<InformationShowActivity, IView> {

    public InformationShowPresenter(InformationShowActivity activity) {
        super(activity);
    }

}
