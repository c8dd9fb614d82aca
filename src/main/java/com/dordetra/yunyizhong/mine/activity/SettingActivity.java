/*
 * The settings menu: each row opens another account screen, one row clears the app cache, and the
 * exit button logs out. Navigation rows leave this screen open underneath, while logout clears
 * stored login data, opens the login screen and closes both this screen and the main screen. No
 * data is loaded at start.
 */
package com.dordetra.yunyizhong.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.mine.presenter.SettingPresenter;
import com.dordetra.yunyizhong.utils.CleanDataUtils;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

/**
 * 设置界面
 */
public class SettingActivity extends BaseMVPActivity<SettingActivity, IView, SettingPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void handleMessage2(EventBusMessage eventBusMessage) {

    }

    /**
     * Every case below must be among the ids the annotation lists, or its click never reaches
     * this method.
     */
    @OnClick({R.id.ivBack_setting_activity, R.id.relPersonalInformation_setting_activity, R.id.relReceiptAddress_setting_activity, R.id.relBindPhone_setting_activity, R.id.relChangBindPhone_setting_activity, R.id.relClearCache_setting_activity, R.id.relHelpAndFeedback_setting_activity, R.id.butExitLogin_setting_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack_setting_activity:
                onBackPressed();
                break;
            // Any exception from clearing is caught and logged, and the success toast appears only
            // when clearAllCache returns normally.
            case R.id.relClearCache_setting_activity:
                try {
                    CleanDataUtils.clearAllCache(this);
                    UtilsToast.showToast("清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each navigation row starts its screen and leaves this one open, so going back
            // returns here.
            case R.id.relChangBindPhone_setting_activity:
                UtilsActivity.startActivitySafely(new Intent(SettingActivity.this, ChangeBindPhoneNumberActivity.class));
                break;
            case R.id.relPersonalInformation_setting_activity:
                UtilsActivity.startActivitySafely(new Intent(SettingActivity.this, PersonalInformationActivity.class));
                break;
            case R.id.relReceiptAddress_setting_activity:
                UtilsActivity.startActivitySafely(new Intent(SettingActivity.this, AddressManagerActivity.class));
                break;
            case R.id.relBindPhone_setting_activity:
                UtilsActivity.startActivitySafely(new Intent(SettingActivity.this, BindPhoneNumberActivity.class));
                break;
            // Saved login data is cleared before the login screen starts; then the main screen,
            // reached through the static AppInstance.mainActivity, which must be non-null here,
            // and this screen are both finished.
            case R.id.butExitLogin_setting_activity:
                UtilsSPLogin.clearLoginInfo();
                UtilsActivity.startActivitySafely(new Intent(this, LoginActivity.class));
                AppInstance.mainActivity.finish();
                finish();
                break;
        }
    }

    /**
     * Closes the screen and then asks for the slide-out animation for it.
     */
    @Override
    public void onBackPressed() {
        finish();
        UtilsActivity.overrideSlideOutTransition(this);
    }
}
