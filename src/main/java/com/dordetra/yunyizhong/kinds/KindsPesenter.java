/*
 * Fetches the home data and passes three parts of it to KindsFragment: the tab list, the first
 * tab's sub-categories and the search placeholder. The callback uses the fragment passed to
 * loadHomeData.
 */
package com.dordetra.yunyizhong.kinds;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.HomeBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

public class KindsPesenter extends BasePresenter<KindsFragment, IView> {
    public KindsPesenter(KindsFragment fragment) {
        super(fragment);
    }

    /**
     * Failure and relogin callbacks are empty, so a failed request leaves the screen as it was.
     */
    public void loadHomeData(KindsFragment fragment) {
        OberServables.getInstance().getHome().subscribe(new ApiObserver<HomeBean>(false) {
            @Override
            protected void onSuccess(HomeBean bean) {
                // If any of these is missing, the callback returns without touching any view.
                if (fragment == null || bean == null || bean.getData() == null) {
                    return;
                }
                // A null list still creates a tab adapter, which then reports zero rows.
                fragment.showTabs(bean.getData().getList());
                // The grid starts with the first tab's sub-categories, when the list holds at
                // least one tab.
                if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                    fragment.showSubTabs(bean.getData().getList().get(0).getSub());
                }
                // Runs even when the tab list is null or empty.
                fragment.setSearchHint(bean.getData().getSearch_placeholder());
            }

            @Override
            protected void onFailure(int code, String msg) {
            }

            @Override
            protected void onRelogin() {
            }
        });
    }
}
