/*
 * Acts as a deep-link entry screen: it reads the query parameters of the incoming intent's URI and
 * opens the screen named by the "page" parameter. Before routing, ensureAppReady starts
 * MainActivity if none is recorded, or brings the running app to the front. Every path through
 * initData ends in finish(), so this activity never stays in the back stack. Routes that open
 * WebViewActivity first call SchemaUtils.registerSchemeListener, so custom-scheme links tapped
 * inside the web page come back through the VIEW-intent route.
 */
package com.dordetra.yunyizhong.schema;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPActivity;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsApp;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.appInit.MyApp;
import com.dordetra.yunyizhong.h5.WebViewActivity;
import com.dordetra.yunyizhong.mine.activity.HealthCounselingActivity;
import com.dordetra.yunyizhong.mine.activity.MyBonusActivity;
import com.dordetra.yunyizhong.mine.activity.SignInActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterToBeActivity;
import com.dordetra.yunyizhong.mine.activity.WalletActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetails4VIPActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.utils.UtilsWxShare;

/**
 * Wires the layout and an otherwise empty SchemaPresenter into the MVP base; all routing work
 * happens in initData.
 */
public class SchemaActivity extends BaseMVPActivity<SchemaActivity, IView, SchemaPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_schema;
    }

    @Override
    protected SchemaPresenter createPresenter() {
        return new SchemaPresenter(this);
    }

    /**
     * Event-bus messages are ignored because the activity finishes during initData.
     */
    @Override
    protected void handleMessage2(EventBusMessage message) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs before routing, so MainActivity (when it is needed) is started before the
        // destination screen.
        ensureAppReady();

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            uri.getQuery();

            // "page" picks the route; type_id, goods_id and goods_stock_id are passed on as extras
            // unchanged and may be null if the link omits them.
            String type = uri.getQueryParameter("page");
            String id = uri.getQueryParameter("type_id");
            String goods_id = uri.getQueryParameter("goods_id");
            uri.getQueryParameter("keyword");
            String stockId = uri.getQueryParameter("goods_stock_id");

            // A link without "page" opens nothing; otherwise the value is trimmed, so " wallet "
            // still matches "wallet".
            if (type == null) {
                finish();
                return;
            } else {
                type = type.trim();
            }

            // Example: page=goods_list&type_id=3 opens ProductListActivity with ProductTypeId "3"
            // and a fixed list title.
            if (type.equals("goods_list")) {
                Intent intent1 = new Intent(this, ProductListActivity.class);
                intent1.putExtra("ProductTypeId", id);
                intent1.putExtra("ProductText", "商品列表");
                startActivity(intent1);
                finish();
            } else if (type.equals("goods_details") || type.equals("goods_bargain_details") || type.equals("goods_groupbuy_details")) {
                Intent intent1 = new Intent(this, ProductDetailsActivity.class);
                intent1.putExtra("PRODUCTID", goods_id);

                if (type.equals("goods_bargain_details")) {//来自砍价商品详情
                    intent1.putExtra("ISCanjiaTuan", "1");
                } else if (type.equals("goods_groupbuy_details")) {//来自团购
                    intent1.putExtra("ISCanjiaTuan", "2");
                }
                startActivity(intent1);
                finish();
            } else if (type.equals("doctor_list")) {
                // A non-empty stored user id is the logged-in test; without one the login dialog
                // is shown on UtilsActivity.getPreviousActivity(), because this activity finishes
                // straight after.
                if (UtilsSPLogin.getUserId().length() > 0) {
                    UtilsActivity.startActivitySafely(new Intent(this, HealthCounselingActivity.class));
                } else {
                    MyApp.showLoginDialog(UtilsActivity.getPreviousActivity(), false);
                }
                finish();
            } else if (type.equals("new_goods")) {//新品上市
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("URL", AppConstant.baseUrl + "/index.php/h5/activity/new_goods");
                // The listener is installed before the web page opens, so scheme links inside it
                // are turned into VIEW intents.
                SchemaUtils.registerSchemeListener();
                UtilsActivity.startActivitySafely(intent1);
                finish();
            } else if (type.equals("bargain_list")) {//砍价商品列表页
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("URL", AppConstant.baseUrl + "/index.php/h5/activity/bargain_list");
                SchemaUtils.registerSchemeListener();
                UtilsActivity.startActivitySafely(intent1);
                finish();
            } else if (type.equals("groupbuy_list")) {//团购首页
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("URL", AppConstant.baseUrl + "/index.php/h5/activity/groupbuy_list");
                SchemaUtils.registerSchemeListener();
                UtilsActivity.startActivitySafely(intent1);
                finish();
            } else if (type.equals("limit_time_goods")) {//限时特价
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("URL", AppConstant.baseUrl + "/index.php/h5/activity/limit_time_goods");
                SchemaUtils.registerSchemeListener();
                UtilsActivity.startActivitySafely(intent1);
                finish();
            } else if (type.equals("daily_benefits")) {
                // Opened with no login check, unlike doctor_list and invite_user.
                UtilsActivity.startActivitySafely(new Intent(this, SignInActivity.class));
                finish();
            } else if (type.equals("user_welfare")) {
                // Guests see VipCenterToBeActivity; any other user sees VipCenterActivity.
                if (UtilsSPLogin.isGuest()) {
                    UtilsActivity.startActivitySafely(new Intent(this, VipCenterToBeActivity.class));
                } else {
                    UtilsActivity.startActivitySafely(new Intent(this, VipCenterActivity.class));
                }
                finish();
            } else if (type.equals("invite_user")) {
                // Same login test as doctor_list; the invite share sheet is opened only for a
                // logged-in user.
                if (UtilsSPLogin.getUserId().length() > 0) {
                    UtilsWxShare.openInviteFans(this);
                } else {
                    MyApp.showLoginDialog(UtilsActivity.getPreviousActivity(), false);
                }
                finish();
            } else if (type.equals("yifencenter")) {//一分商城
                Intent intent1 = new Intent(this, WebViewActivity.class);
                // The stored user id and token are appended to the page URL as query parameters,
                // and HIDE_TITTLE_BAR "1" is passed so the web screen can hide its title bar.
                intent1.putExtra("URL", AppConstant.baseUrl + "/index.php/h5/v3goods/index?user_id=" + UtilsSPLogin.getUserId() + "&user_token=" + UtilsSPLogin.getUserToken() + "&is_check=1");
                intent1.putExtra("HIDE_TITTLE_BAR", "1");
                SchemaUtils.registerSchemeListener();
                UtilsActivity.startActivitySafely(intent1);
                finish();
            } else if (type.equals("goods_pf_details")) {//批发商品
                // The wholesale details screen gets both the goods id and the stock id from the
                // link.
                Intent intent2 = new Intent(this, ProductDetails4VIPActivity.class);
                intent2.putExtra("PRODUCTID", goods_id);
                intent2.putExtra("GOODSTOCKID", stockId);
                UtilsActivity.startActivitySafely(intent2);
                finish();
            } else if (type.equals("wallet")) {//钱包
                UtilsActivity.startActivitySafely(new Intent(this, WalletActivity.class));
                finish();
            } else if (type.equals("bonusinfo")) {//我的奖金
                UtilsActivity.startActivitySafely(new Intent(this, MyBonusActivity.class));
                finish();
            } else {
                finish();
            }
        } else {
            // No URI on the intent also closes the screen without opening anything.
            finish();
        }
    }

    /**
     * AppInstance.mainActivity being null is the signal that the main screen is not running, so it
     * is started; otherwise, if another package is in front, the existing main activity's task is
     * brought forward rather than a new one being created.
     */
    private void ensureAppReady() {
        if (AppInstance.mainActivity == null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            boolean isTop = UtilsApp.isTopPackage(this, UtilsApp.getAppPackageName());
            if(!isTop){
                UtilsApp.bringAppToFront(AppInstance.mainActivity);
            }
        }
    }

    /**
     * Back only closes this screen; routing has already started the destination.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
