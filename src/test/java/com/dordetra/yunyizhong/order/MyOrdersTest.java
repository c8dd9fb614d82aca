/*
 * Covers the order list opened from the Mine tab and the screens its rows lead to: paying a
 * pending order, details, logistics, confirming receipt, refund and evaluation. Orders are seeded
 * through the API with order and paidLine, and shipped with server.ship. line reads a stored line
 * back by its order_goods_num. openOrders opens the list, tab switches the ViewPager and waits
 * until the chosen fragment's list reaches an expected row count, and details opens a row's
 * details screen once its status is filled. Each test then clicks through the UI and checks both
 * the texts shown and the statuses stored on the server.
 */
package com.dordetra.yunyizhong.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.h5.WebViewActivity;
import com.dordetra.yunyizhong.home.HomeTest;
import com.dordetra.yunyizhong.home.MyPagerAdapter;
import com.dordetra.yunyizhong.mine.activity.LookLogisticsActivity;
import com.dordetra.yunyizhong.pay.CheckPayActivity;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.pay.PaySuccessActivity;
import com.dordetra.yunyizhong.product.activity.EvaluateListActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-31: my orders by status, paying a pending one, details, logistics, receipt, refund, evaluation. */
public class MyOrdersTest extends OrderTestBase {

    /** Submits an order of one piece of each SKU to the user's first address, as the confirm screen does; its number. */
    private static String order(String... stockIds) {
        // Reads the login stored by loginAs, so order must be called after logging in.
        String user = UtilsSPLogin.getUserId(), token = UtilsSPLogin.getUserToken();
        StringBuilder goods = new StringBuilder();
        for (String stock : stockIds) {
            // Builds a JSON array with one object per SKU, each with num "1". For example, 10011
            // and 10051 give
            // [{"goods_stock_id":"10011","num":"1"},{"goods_stock_id":"10051","num":"1"}].
            goods.append(goods.length() == 0 ? "[" : ",").append("{\"goods_stock_id\":\"").append(stock).append("\",\"num\":\"1\"}");
        }
        // Takes the first address in the user's list; get(0) throws if the list is empty.
        String address = AppInstance.rxApi.getMyAddressList(user, token).blockingFirst().getData().getList().get(0).getUser_address_id();
        // The order number from the submit answer is returned; its lines are numbered from it.
        return AppInstance.rxApi.submitOrder(user, token, address, goods + "]", "-1", "").blockingFirst().getData().getOrder_num();
    }

    /** Submits and pays (balance, password 123456) an order of one SKU; its only line's order_goods_num. */
    private static String paidLine(String stockId) {
        String orderNum = order(stockId);
        // Pays from the balance; any code other than 200 fails the test here.
        assertEquals(200, AppInstance.rxApi.doPay(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken(), orderNum, "123456").blockingFirst().getCode());
        // The single line's number is the order number with "01" appended, as the details screen's
        // 订单编号 later shows.
        return orderNum + "01";
    }

    private static Map<String, Object> line(String orderGoodsNum) {
        // Only user 1's lines are searched, so this fits only tests logged in as "1".
        // findFirst().get() throws if no line has that number.
        return server.orderLines("1").stream().filter(l -> orderGoodsNum.equals(l.get("order_goods_num"))).findFirst().get();
    }

    /** The Mine tab's "我的订单": the order screen. */
    private static OrderListActivity openOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.lin_order));
        // openStarted picks up the OrderListActivity that the tap on lin_order started.
        return openStarted(OrderListActivity.class);
    }

    /** Selects a tab; its list once it has that many rows. */
    private static RecyclerView tab(OrderListActivity orders, int index, int rows) throws Exception {
        ViewPager pager = orders.findViewById(R.id.viewPager_my_order_activity);
        // Switching the page and idling lets the fragment create its view before its list is
        // looked up.
        pager.setCurrentItem(index);
        idle();
        // The pager's adapter returns the fragment at that index, and the fragment's view holds
        // the list.
        RecyclerView list = ((OrderAllStateListFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(index))
                .getView().findViewById(R.id.recyclerView_order_fragment);
        // A list without an adapter counts as zero rows.
        waitUntil(() -> (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) == rows);
        // A last idle lets the rows be laid out before callers read the children.
        idle();
        return list;
    }

    private static View orderRow(RecyclerView list, String goodsName) {
        return row(list, R.id.tvTitle_item_order_all_state, goodsName);
    }

    private static boolean shown(View row, int id) {
        // A button counts as shown only if the button bar around it is visible too; a VISIBLE
        // button inside a GONE bar is not on screen.
        return row.findViewById(id).getVisibility() == View.VISIBLE && row.findViewById(R.id.llytButtons_item_order_all_state).getVisibility() == View.VISIBLE;
    }

    /** Taps a row of the list: the details screen it opens, once its status shows. */
    private static OrderDetailsCommonActivity details(View row) throws Exception {
        click(row.findViewById(R.id.llytToDetails_item_order_all_state_all_state));
        OrderDetailsCommonActivity details = openStarted(OrderDetailsCommonActivity.class);
        // The status text stays empty until the details arrive, so a non-empty text means the
        // screen is filled.
        waitUntil(() -> text(details, R.id.tvStateText_order_details_activity).length() > 0);
        return details;
    }

    @Test
    public void theTabsFilterTheOrdersAndEachRowHasTheButtonsOfItsStatus() throws Exception {
        loginAs("1");
        // Three orders are set up: one left unpaid, one paid, and one paid and shipped.
        order("10011");
        String paid = paidLine("10051");
        String shipped = paidLine("10011");
        server.ship("1", shipped, "顺丰速运", "SF1234567");
        OrderListActivity orders = openOrders();
        RecyclerView all = tab(orders, 0, 3);
        String pendingName = text(all.getChildAt(2), R.id.tvTitle_item_order_all_state); // oldest last
        // Each status has its own text: unpaid, paid awaiting shipment, and shipped awaiting
        // receipt.
        assertEquals("等待买家付款", text(all.getChildAt(2), R.id.tvStatusText_item_order_all_state));
        assertEquals("待发货", text(all.getChildAt(1), R.id.tvStatusText_item_order_all_state));
        assertEquals("等待收货", text(all.getChildAt(0), R.id.tvStatusText_item_order_all_state));

        // Tab 1 holds only the unpaid order. Its right button reads 付款, and its logistics button
        // is not shown.
        View pending = orderRow(tab(orders, 1, 1), pendingName);
        assertEquals("付款", text(pending, R.id.tvConfirmReceive_item_order_all_state));
        assertFalse(shown(pending, R.id.tvLookDeliver_item_order_all_state));
        // Tab 2 holds both paid orders. The shipped one, child 0, offers logistics and 确认收货; the
        // merely paid one shows no buttons.
        RecyclerView waiting = tab(orders, 2, 2);
        assertFalse(shown(waiting.getChildAt(1), R.id.tvConfirmReceive_item_order_all_state)); // paid: no buttons
        View sent = waiting.getChildAt(0);
        assertTrue(shown(sent, R.id.tvLookDeliver_item_order_all_state));
        assertEquals("确认收货", text(sent, R.id.tvConfirmReceive_item_order_all_state));
        // Tabs 3 and 4 hold no order in any of these states.
        tab(orders, 3, 0);
        tab(orders, 4, 0);
        // The paid but unshipped line keeps stored status "2".
        assertEquals("2", line(paid).get("status"));
    }

    @Test
    public void theListPagesByTheLastOrderNumberAndMergesTheLinesOfAnUnpaidOrder() throws Exception {
        loginAs("1");
        for (int i = 0; i < 11; i++) {
            order("10011", "10051"); // 22 lines: the first page holds 10 whole orders
        }
        OrderListActivity orders = openOrders();
        // The first page shows 10 rows, one per order, and each row counts both lines of its
        // order.
        RecyclerView all = tab(orders, 0, 10);
        assertEquals("共计2件商品", text(all.getChildAt(0), R.id.tvNumsWaingPay_item_order_all_state_all_state));
        // Row index 9 and a pull of −600 on the list's parent ask for the next page, after which
        // the eleventh order must appear.
        HomeTest.row(all, 9);
        HomeTest.pull((View) all.getParent(), -600);
        waitUntil(() -> all.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aCancelledOrderShowsAsCancelledAndCanNoLongerBePaid() throws Exception {
        loginAs("1");
        String orderNum = order("10011");
        String user = UtilsSPLogin.getUserId(), token = UtilsSPLogin.getUserToken();
        // Cancelling goes through OberServables, so answer waits for its main-thread delivery.
        assertEquals(200, answer(OberServables.getInstance().cancelOrder(user, token, orderNum)).getCode());
        // The cancelled order stays in tab 1, shows 已取消 and has no button bar.
        View row = tab(openOrders(), 1, 1).getChildAt(0);
        assertEquals("已取消", text(row, R.id.tvStatusText_item_order_all_state));
        assertEquals(View.GONE, row.findViewById(R.id.llytButtons_item_order_all_state).getVisibility());
        // Paying it afterwards is refused with the message 订单已取消.
        assertEquals("订单已取消", AppInstance.rxApi.doPay(user, token, orderNum, "123456").blockingFirst().getMsg());
    }

    @Test
    public void aPendingOrderIsPaidFromItsRow() throws Exception {
        loginAs("1");
        String orderNum = order("10011");
        OrderListActivity orders = openOrders();
        click(tab(orders, 1, 1).getChildAt(0).findViewById(R.id.tvConfirmReceive_item_order_all_state));
        OrderDetailsForWaitingPayActivity waiting = openForResult(orders, OrderDetailsForWaitingPayActivity.class, 0x1014);
        PayActivity pay = openForResult(waiting, PayActivity.class, 4099); // opened at once: the row asked to pay
        // The balance line fills once the balance has loaded; the test waits for it before tapping
        // pay.
        waitUntil(() -> text(pay, R.id.tvLeftMoney_pop_pay).startsWith("余额（"));
        click(pay.findViewById(R.id.tvPayNow_pop_pay));
        CheckPayActivity check = openForResult(pay, CheckPayActivity.class, 4102);
        // The six keys of the password pad are tapped in order, and the check screen then finishes
        // by itself.
        int[] keys = {R.id.tvOne_Popup, R.id.tvTwo_Popup, R.id.tvThree_Popup, R.id.tvFour_Popup, R.id.tvFifth_Popup, R.id.tvSix_Popup};
        for (int key : keys) {
            click(check.findViewById(key));
        }
        waitUntil(check::isFinishing);
        // Results are passed back up the chain by hand: first from the check screen to the pay
        // screen, then from the pay screen to the pending-order details, which then finishes.
        returnResult(pay, check);
        waitUntil(pay::isFinishing);
        returnResult(waiting, pay);
        assertTrue(waiting.isFinishing());
        // The success screen shows 268.00, user 1's vip price for one piece of 10011.
        assertEquals("268.00", text(openStarted(PaySuccessActivity.class), R.id.tvPrice_successful_payment_activity));
        // After payment, the line's stored status is "2".
        assertEquals("2", line(orderNum + "01").get("status"));
    }

    @Test
    public void theDetailsShowTheOrderWithItsStatus() throws Exception {
        loginAs("1");
        String paid = paidLine("10051");
        OrderDetailsCommonActivity details = details(tab(openOrders(), 0, 1).getChildAt(0));
        assertEquals("已付款", text(details, R.id.tvStateText_order_details_activity));
        assertEquals("待发货", text(details, R.id.tvStateReason_order_details_activity));
        // The details screen shows the phone number masked.
        assertEquals("138*****001", text(details, R.id.tvPhone_order_details_activity));
        assertEquals("订单编号：" + paid, text(details, R.id.tvOrderCode_order_details_activity));
        // 179.00 is user 1's price for one piece of 10051.
        assertEquals("179.00", text(details, R.id.tvMoney_item_confirm_order));
        // A paid, unshipped order offers 申请退款 as its right button.
        assertEquals("申请退款", text(details, R.id.tvButtonRight_order_details));
    }

    @Test
    public void theTrackingNumberIsCopiedAndTheTrackingPageOpened() throws Exception {
        loginAs("1");
        server.ship("1", paidLine("10011"), "顺丰速运", "SF1234567");
        OrderListActivity orders = openOrders();
        View row = tab(orders, 2, 1).getChildAt(0);
        // The row's logistics button opens the logistics screen with the carrier's name.
        click(row.findViewById(R.id.tvLookDeliver_item_order_all_state));
        LookLogisticsActivity logistics = openStarted(LookLogisticsActivity.class);
        assertEquals("快递名称：顺丰速运", text(logistics, R.id.tvName_look_logistics));
        click(logistics.findViewById(R.id.tvCopyCode_look_logistics_activity));
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the tracking number on the clipboard.
        assertEquals("SF1234567", clipboard.getText().toString());

        // The clipboard is cleared so the next check proves the details screen copies the number
        // again.
        clipboard.setText("");
        OrderDetailsCommonActivity details = details(row);
        click(details.findViewById(R.id.llytLookDeliver_order_details_activity));
        assertEquals("SF1234567", clipboard.getText().toString());
        // The details screen also starts a WebViewActivity whose URL carries the tracking number
        // as postid.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.kuaidi100.com/index_all.html?type=&postid=SF1234567#result", page.getStringExtra("URL"));
    }

    @Test
    public void confirmingTheReceiptLeavesTheOrderToEvaluate() throws Exception {
        loginAs("1");
        String shipped = paidLine("10011");
        server.ship("1", shipped, "顺丰速运", "SF1234567");
        // Tab 0 lists every order; here it holds just the one shipped order.
        View row = tab(openOrders(), 0, 1).getChildAt(0);
        click(row.findViewById(R.id.tvConfirmReceive_item_order_all_state));
        // Confirming receipt moves the stored status to "4", and the row's status text to 待评价.
        waitUntil(() -> "4".equals(line(shipped).get("status")));
        waitUntil(() -> "待评价".equals(text(row, R.id.tvStatusText_item_order_all_state)));
        assertEquals("评价", text(row, R.id.tvConfirmReceive_item_order_all_state));
    }

    @Test
    public void aRefundNeedsATypeAndForOtherReasonsAReason() throws Exception {
        loginAs("1");
        String paid = paidLine("10051");
        OrderListActivity orders = openOrders();
        OrderDetailsCommonActivity details = details(tab(orders, 0, 1).getChildAt(0));
        click(details.findViewById(R.id.tvButtonRight_order_details));
        // The refund dialog's root view is reached through its radio group.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.radioGoup_dialog_order_refund).getRootView();
        // Without a refund type, submitting only shows a toast.
        click(dialog.findViewById(R.id.tvSubmit_dialog_order_refund));
        assertEquals("请选择退款类型~", ShadowToast.getTextOfLatestToast());
        // The radio button tagged "3" also requires a written reason.
        RadioButton other = dialog.findViewWithTag("3");
        click(other);
        click(dialog.findViewById(R.id.tvSubmit_dialog_order_refund));
        assertEquals("请输入退款原因~", ShadowToast.getTextOfLatestToast());
        // Neither refused submit changed the stored status.
        assertEquals("2", line(paid).get("status"));

        ((android.widget.EditText) dialog.findViewById(R.id.etReason_dialog_order_refund)).setText("包装破损");
        click(dialog.findViewById(R.id.tvSubmit_dialog_order_refund));
        // With a reason given, the server stores refund type 3 with the reason. The details status
        // turns to 申请退货, the refund button hides, and tab 4 lists the order.
        waitUntil(() -> "退款申请已经提交~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3|包装破损", line(paid).get("refund_type") + "|" + line(paid).get("refund_info"));
        waitUntil(() -> "申请退货".equals(text(details, R.id.tvStateText_order_details_activity)));
        assertEquals(View.GONE, details.findViewById(R.id.tvButtonRight_order_details).getVisibility());
        assertEquals("申请退货", text(tab(openOrders(), 4, 1).getChildAt(0), R.id.tvStatusText_item_order_all_state));
    }

    /** Taps the star bar at its nth star. */
    private static void rate(View bar, int stars) {
        long t = SystemClock.uptimeMillis();
        // x lands in the middle of the nth of five equal segments; for a 200 px bar and 5 stars,
        // 200 / 5 × 4.5 = 180.
        float x = bar.getWidth() / 5f * (stars - 0.5f);
        // A down and an up at the same point and time make a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void anEvaluationWithStarsTextAndAPhotoShowsInTheProductsList() throws Exception {
        loginAs("1");
        String received = paidLine("10011");
        server.ship("1", received, "顺丰速运", "SF1234567");
        View row = tab(openOrders(), 0, 1).getChildAt(0);
        click(row.findViewById(R.id.tvConfirmReceive_item_order_all_state));
        // After receipt, the same row button reads 评价 and opens the evaluation screen.
        waitUntil(() -> "评价".equals(text(row, R.id.tvConfirmReceive_item_order_all_state)));
        click(row.findViewById(R.id.tvConfirmReceive_item_order_all_state));
        EvaluateOrderActivity evaluate = openStarted(EvaluateOrderActivity.class);

        click(evaluate.findViewById(R.id.butPublish_publish_activity)); // no text: nothing is sent
        assertEquals("请输入您的评价", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());

        // Five stars are set on the first star bar.
        rate(evaluate.findViewById(R.id.star1_evaluate_order_activity), 5);
        click(evaluate.findViewById(R.id.ivImage1_evaluate_order_activity));
        // The upload popup's photo entry starts a picker for a result.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPhoto_image_upload_popup));
        Intent picker = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        File picture = new File(evaluate.getCacheDir(), "box.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 40 × 30 PNG to the cache dir, whose file URI becomes the picker's result.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(evaluate).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The private uploadedUrls map is read by reflection, since it fills only once the upload
        // answers.
        java.lang.reflect.Field uploads = EvaluateOrderActivity.class.getDeclaredField("uploadedUrls");
        uploads.setAccessible(true);
        waitUntil(() -> !((Map<?, ?>) uploads.get(evaluate)).isEmpty()); // the OSS upload answered
        type(evaluate, R.id.editShareContent_evaluate_order_activity, "包装结实，效果不错");
        click(evaluate.findViewById(R.id.butPublish_publish_activity));
        // Publishing finishes the screen, shows a thank-you toast and stores status "5".
        waitUntil(evaluate::isFinishing);
        assertEquals("感谢您宝贵的评价！", ShadowToast.getTextOfLatestToast());
        assertEquals("5", line(received).get("status"));

        // The evaluation list of goods 1001 shows the new evaluation first, with the user's name,
        // the text and a photo.
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class,
                new Intent().putExtra(EvaluateListActivity.goodsIdKey, "1001")).setup().get();
        RecyclerView evaluations = list.findViewById(R.id.recyclerView_evaluate_list_activity);
        waitUntil(() -> evaluations.getAdapter() != null && evaluations.getAdapter().getItemCount() > 0);
        View newest = HomeTest.row(evaluations, 0);
        assertEquals("云小医", text(newest, R.id.tvName_item_evaluate_list));
        assertEquals("包装结实，效果不错", text(newest, R.id.tvContent_item_evaluate_list));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ivLogo1_item_evaluate_list).getVisibility());
    }
}
