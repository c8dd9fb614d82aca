/*
 * Hosts the app's five bottom tabs (home, kinds, family, shopping cart and mine) in one frame
 * container, along with the exit and scan-result dialogs. initView creates all five fragments up
 * front, adds only home and makes it current for UtilsFragment. It then registers a keyboard
 * listener, checks permissions, asks the presenter for a version check and starts RongIMUtils. Tab
 * clicks arrive through onViewClicked from the view binding; the cart and mine tabs require a
 * stored user id and otherwise show the login dialog. The activity registers itself in
 * AppInstance.mainActivity, and onDestroy undoes that together with the dialogs and the keyboard
 * listener.
 */
package com.dordetra.yunyizhong.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsAppVersion;
import com.alvimex.library.util.UtilsClipboard;
import com.alvimex.library.util.UtilsFragment;
import com.alvimex.library.util.UtilsInstallApk;
import com.alvimex.library.util.UtilsKeyboard;
import com.alvimex.library.util.UtilsPermission;
import com.alvimex.library.util.UtilsStatusBarNavigationBar;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.appInit.MyApp;
import com.dordetra.yunyizhong.base.model.NewVersionBean;
import com.dordetra.yunyizhong.home.HomeFragment;
import com.dordetra.yunyizhong.kinds.KindsFragment;
import com.dordetra.yunyizhong.mine.fragment.MineFragment;
import com.dordetra.yunyizhong.rongcloud.RongIMUtils;
import com.dordetra.yunyizhong.schema.SchemaUtils;
import com.dordetra.yunyizhong.shoppingcart.ShoppingCartFragment;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.yizhongfamily.YiZhongFamilyFragment;

public class MainActivity extends BaseMVPActivity<MainActivity, IView, MainPesenter> {
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.more)
    RadioButton more;
    @BindView(R.id.yizhong)
    RadioButton yizhong;
    @BindView(R.id.shop)
    RadioButton shop;
    @BindView(R.id.my)
    RadioButton my;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.navigation_bar)
    LinearLayout navigationBar;

    private HomeFragment homeFragment;
    private KindsFragment kindsFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private MineFragment mineFragment;
    public int selectedTab;
    /**
     * 退出弹框
     */
    private AlertDialog exitDialog;
    private YiZhongFamilyFragment familyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        UtilsStatusBarNavigationBar.applyDefaultStyle(this);
        UtilsPermission.requestStartupPermissions(this);

        // Published globally. onDestroy clears it only if it still points to this instance, so a
        // newer MainActivity stays registered.
        AppInstance.mainActivity = this;

        homeFragment = new HomeFragment();
        kindsFragment = new KindsFragment();
        familyFragment = new YiZhongFamilyFragment();
        shoppingCartFragment = new ShoppingCartFragment();
        mineFragment = new MineFragment();

        // Only home is added here; the other fragments are first handed to UtilsFragment on their
        // tab click.
        addFragment(homeFragment);

        UtilsFragment.getInstance(R.id.frame_container).setCurrentFragment(homeFragment);

        UtilsKeyboard.registerSoftInputChangedListener(this, new UtilsKeyboard.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(final int height) {

                // A positive height means the soft keyboard is showing, so the bottom bar is
                // hidden. It reappears 100 ms after the height drops back to zero or below.
                if (height > 0) {
                    navigationBar.setVisibility(View.GONE);
                } else {
                    navigationBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navigationBar.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }

            }
        });

        UtilsPermission.checkOptionalPermissions(this);
        getPresenter().checkVersion();
        RongIMUtils.init();

    }

    @Override
    protected MainPesenter createPresenter() {
        return new MainPesenter(this);
    }

    void addFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the add run even after state was saved, but the transaction
        // may then be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commitAllowingStateLoss();
    }

    private void switchFragment(Fragment fragment) {
        UtilsFragment.getInstance(R.id.frame_container).switchTo(MainActivity.this, fragment);
    }


    @Override
    protected int getStatusBarAlpha() {
        return 200;
    }

    @OnClick({R.id.home, R.id.more, R.id.yizhong, R.id.shop, R.id.my})
    public void onViewClicked(View view) {

        // Each tab applies the default status bar style before switching, except mine, which
        // switches first and then applies the alternate style.
        switch (view.getId()) {
            case R.id.home:
                UtilsStatusBarNavigationBar.applyDefaultStyle(this);
                switchFragment(homeFragment);
                break;
            case R.id.more:
                UtilsStatusBarNavigationBar.applyDefaultStyle(this);
                switchFragment(kindsFragment);
                break;
            case R.id.yizhong:
                UtilsStatusBarNavigationBar.applyDefaultStyle(this);
                switchFragment(familyFragment);
                break;
            case R.id.shop:
                // An empty stored user id means logged out, so the fragment is not switched and
                // the login dialog is shown instead.
                if (UtilsSPLogin.getUserId().length() > 0) {
                    UtilsStatusBarNavigationBar.applyDefaultStyle(this);
                    switchFragment(shoppingCartFragment);
                } else {
                    MyApp.showLoginDialog(this, false);
                }
                break;
            case R.id.my:
                if (UtilsSPLogin.getUserId().length() > 0) {
                    switchFragment(mineFragment);
                    UtilsStatusBarNavigationBar.applyAlternateStyle(this);

                    my.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 3000);
                } else {
                    MyApp.showLoginDialog(this, false);
                }
                break;
        }
    }

    public void selectHomeTab() {
        // performClick sends the tap through the binding's click listener into onViewClicked, so
        // home gets the same style reset and fragment switch as a real tap.
        home.postDelayed(new Runnable() {
            @Override
            public void run() {
                home.performClick();
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // request code of the code scan
        if (requestCode == 4118 && data != null) {
            // CODED_CONTENT carries the scanned text. When SchemaUtils.openLink returns false, the
            // text was not opened as a link, so the user is offered to copy it instead.
            final String content = data.getStringExtra("CODED_CONTENT");
            if(!SchemaUtils.openLink(this, content,false)) {
              // Stored in a field so onDestroy can dismiss it if the activity is destroyed while
              // it is open.
              scanDialog = new AlertDialog.Builder(this).create();
                scanDialog.setTitle("温馨提示");
                scanDialog.setMessage("您本次扫描结果为：\n" + content + "\n请确定是否要复制？");
                scanDialog.setButton(AlertDialog.BUTTON_POSITIVE, "复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        scanDialog.dismiss();
                        UtilsClipboard.copyText(content);
                    }
                });

                scanDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "不必了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        scanDialog.dismiss();
                    }
                });
                scanDialog.show();

                // AlertDialog buttons exist only after show(), so the colours are set afterwards;
                // getButton before show returns null.
                scanDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("black"));
                scanDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("black"));
            }
        }else{
            // Every other result, and a scan result with null data, goes to UtilsInstallApk.
            UtilsInstallApk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the update dialog is up, back is swallowed entirely: it neither closes that dialog
        // nor offers exit.
        if (UtilsAppVersion.isUpdateDialogShowing()){
            return;
        }
        // A new dialog is built on each back press, and the field always refers to the latest one
        // for onDestroy.
        exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setTitle("温馨提示");
        exitDialog.setMessage("确定要退出吗？");
        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                UtilsActivity.exitApp();
            }
        });

        exitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        exitDialog.show();

        exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("black"));
        exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("black"));

    }

    @Override
    protected void onDestroy() {
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        if (scanDialog != null) {
            scanDialog.dismiss();
            scanDialog = null;
        }

        UtilsAppVersion.dismissUpdateDialog();
        UtilsKeyboard.unregisterSoftInputChangedListener(this);

        if (AppInstance.mainActivity == this) {
            AppInstance.mainActivity = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onEventBusMessage(EventBusMessage message) {

    }

    public void showVersionUpdate(NewVersionBean result) {
        // Only the exact string "yes" makes the update forced; any other value, including null,
        // leaves it optional.
        boolean isForce = "yes".equals(result.getData().getIs_force_update());
        UtilsAppVersion.checkAndShowUpdate(this, result.getData().getVersion_name(),
                isForce, result.getData().getUrl(), result.getData().getUpdate_text());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UtilsAppVersion.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Holds the latest scan-result dialog for onActivityResult and onDestroy.
     */
    private AlertDialog scanDialog;
}
