/*
 * Loads the home-screen data from the getHome request and passes the tab list and the search
 * placeholder to HomeFragment. On failure nothing happens: no tabs are added and the hint is left
 * unchanged.
 */
package com.dordetra.yunyizhong.home;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

public class HomePresenter extends BasePresenter<HomeFragment, IView> {

    public HomePresenter(HomeFragment vt) {
        super(vt);
    }

    public void loadHome(HomeFragment fragment) {
        OberServables.getInstance().getHome().subscribe(new ApiObserver<HomeBean>(false) {
            @Override
            protected void onSuccess(HomeBean data) {
                // Guards against a missing response body; a null tab list is still passed on, and
                // setTabs ignores it.
                if (null != fragment && null != data && null != data.getData()) {
                    // Tabs are set before the hint, but the two calls do not depend on each other.
                    fragment.setTabs(data.getData().getList());
                    fragment.setSearchHint(data.getData().getSearch_placeholder());
                }
            }

            @Override
            protected void onFailure(int code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
