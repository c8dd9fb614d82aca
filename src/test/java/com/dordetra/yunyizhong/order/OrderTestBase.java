package com.dordetra.yunyizhong.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import io.reactivex.Observable;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the cart, order and payment tests share: the cart tab, clicks, rows, started screens (on a tall screen: whole lists show). */
@Config(qualifiers = "h1600dp")
public abstract class OrderTestBase extends AppTestBase {

    /** Puts pieces of a SKU in the logged-in user's cart, as a product page's "加入购物车" does. */
    static void addToCart(String stockId, int count) {
        assertEquals(200, AppInstance.rxApi.addShopCar(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(),
                stockId, String.valueOf(count)).blockingFirst().getCode());
    }

    /** The answer of a call made through OberServables, which hands it to the main thread. */
    static <T> T answer(Observable<T> call) throws Exception {
        List<T> answers = new ArrayList<>();
        call.subscribe(answers::add);
        waitUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /** The cart lines on the server now: "stock id×count" each. */
    static List<String> serverCart() {
        List<String> lines = new ArrayList<>();
        AppInstance.rxApi.getShopCarList(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).blockingFirst()
                .getData().getList().forEach(l -> lines.add(l.getGoods_stock_id() + "×" + l.getCount()));
        return lines;
    }

    /** Opens the cart tab of the main screen (the user logged in), once its list is shown. */
    static MainActivity openCart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.shop));
        RecyclerView list = main.findViewById(R.id.shopping_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        idle();
        return main;
    }

    /** The cart's lines, all ticked, checked out to the confirm screen once its address is shown. */
    static ConfirmOrderActivity checkOutCart() throws Exception {
        MainActivity main = openCart();
        click(main.findViewById(R.id.radio_all_select));
        click(main.findViewById(R.id.tv_delete));
        return shown(openStarted(ConfirmOrderActivity.class));
    }

    /** The confirm screen once its address has come. */
    static ConfirmOrderActivity shown(ConfirmOrderActivity confirm) throws Exception {
        RecyclerView list = confirm.findViewById(R.id.recyclerView_confirm_order_activity);
        waitUntil(() -> text(list, R.id.tvName_comfirm_order_header_item).length() > 0);
        idle();
        return confirm;
    }

    /** Types the remark, submits, and opens the pay screen the order leads to. */
    static PayActivity submit(ConfirmOrderActivity confirm, String remark) throws Exception {
        type(confirm, R.id.editRemarks_confirm_order_activity, remark);
        click(confirm.findViewById(R.id.tvSubmit_confirm_order_activity));
        return openForResult(confirm, PayActivity.class, 4099);
    }

    /**
     * The confirm screen as a product page hands a product over (job 17-19): its details with the chosen SKU and count,
     * and the kind of order ("1" membership card, "2" group-buy, "3" wholesale, whose page has no SKU increment).
     */
    static ConfirmOrderActivity confirmProduct(String kind, String goodsId, String stockId, int count) throws Exception {
        ProductDetailBean.DataBean product = "3".equals(kind)
                ? AppInstance.rxApi.getProductDetails(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), goodsId, stockId).blockingFirst().getData()
                : AppInstance.rxApi.getProductDetails(goodsId).blockingFirst().getData();
        ProductDetailBean.DataBean.GoodsInfoBean info = product.getGoods_info();
        info.setSkuGoods_stock_id(stockId);
        info.setSkuNums(String.valueOf(count));
        info.setSkuText("");
        info.setSkuIncrement("0");
        for (ProductDetailBean.DataBean.SkuGroupBean sku : product.getSku_group()) {
            if (!"3".equals(kind) && sku.getGoods_stock_id().equals(stockId)) {
                info.setSkuIncrement(sku.getIncrement());
            }
        }
        MyDeliverData.productDetail = product;
        return shown(Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("ISYifenProduct", kind)).setup().get());
    }

    /** Adds an address for the logged-in user, as the address editor saves one; its id. */
    static String addAddress(String name, String province, String city, String region) {
        return AppInstance.rxApi.addOrUpdateAddress(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), null,
                name, "13900000009", province, city, region, "文一路1号").blockingFirst().getData().getUser_address_id();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row of a list whose text view id shows text. */
    static View row(ViewGroup list, int id, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The next screen of the app started for a result (plain starts and permission requests skipped), or null. */
    static ShadowActivity.IntentForResult nextForResult(Activity from) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && (started.requestCode == -1 || started.intent.getComponent() == null));
        return started;
    }

    /** Waits for the screen the activity starts for a result with that request code; the app's intent. */
    static Intent startedForResult(Activity from, Class<?> screen, int requestCode) throws Exception {
        ShadowActivity.IntentForResult[] started = {null};
        waitUntil(() -> (started[0] = nextForResult(from)) != null);
        assertEquals(screen.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(requestCode, started[0].requestCode);
        return started[0].intent;
    }

    /** Creates the screen the activity starts for a result with that request code, with the app's intent. */
    public static <T extends Activity> T openForResult(Activity from, Class<T> screen, int requestCode) throws Exception {
        return Robolectric.buildActivity(screen, startedForResult(from, screen, requestCode)).setup().get();
    }

    /** Hands the finished screen's result back to the activity that started it. */
    public static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
