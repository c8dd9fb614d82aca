/*
 * Asks the backend for the newest version info and hands a successful result to the owning
 * MainActivity's showVersionUpdate. The relogin and failure callbacks are empty, so errors produce
 * no visible result.
 */
package com.dordetra.yunyizhong.start;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.base.model.NewVersionBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;

public class MainPesenter extends BasePresenter<MainActivity, IView> {
    public MainPesenter(MainActivity view) {
        super(view);
    }

    public void checkVersion() {
        OberServables.getInstance().getNewVersion().subscribe(new ApiObserver<NewVersionBean>(false) {
            @Override
            protected void onSuccess(NewVersionBean data) {
                // MainPesenter.this reaches the outer presenter from inside the anonymous
                // observer. getView() is typed as MainActivity through the BasePresenter generic,
                // which is why showVersionUpdate can be called directly.
                MainPesenter.this.getView().showVersionUpdate(data);
            }

            @Override
            protected void onRelogin() {

            }

            @Override
            protected void onFailure(int code, String message) {

            }
        });
    }
}
