/*
 * Binds SettingActivity to BasePresenter and adds no requests or state of its own.
 */
package com.dordetra.yunyizhong.mine.presenter;

import com.alvimex.library.base.mvp.BasePresenter;
import com.alvimex.library.base.mvp.IView;
import com.dordetra.yunyizhong.mine.activity.SettingActivity;

public class SettingPresenter  extends BasePresenter<SettingActivity,IView>{
    public SettingPresenter(SettingActivity context) {
        super(context);
    }
}
