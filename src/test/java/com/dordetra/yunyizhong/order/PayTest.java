/*
 * Robolectric tests that pay a cart order from the balance with the pay password, try WeChat Pay
 * and Alipay, and follow the success screen, checking the balance and order status on the test
 * server afterwards. The helpers build on one another. payScreen adds to the cart, checks out and
 * submits. enterPassword taps the pay button and types on the password pad; payWithPassword waits
 * for the pad to finish, hands its result to PayActivity and waits for that to finish; paid then
 * hands PayActivity's result to the confirmation and opens the success screen it started. Each
 * result is handed back only after its activity has finished. The login in UtilsSPLogin, the
 * shared server and MyDeliverData carry state between steps.
 */
package com.dordetra.yunyizhong.order;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.base.appInit.ConstantWeiChat;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.LoginBean;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.BindPhoneNumberActivity;
import com.dordetra.yunyizhong.mine.activity.SettingsNewPasswordActivity;
import com.dordetra.yunyizhong.pay.CheckPayActivity;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.pay.PaySuccessActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-23: paying an order from the balance with the pay password, WeChat Pay and Alipay, and the success screen. */
public class PayTest extends OrderTestBase {

    /**
     * Indexed by digit value, so enterPassword's digit - '0' maps '3' to index 3, tvThree_Popup; a
     * non-digit character would fall outside the array.
     */
    private static final int[] KEYS = {R.id.tvZero_Popup, R.id.tvOne_Popup, R.id.tvTwo_Popup, R.id.tvThree_Popup, R.id.tvFour_Popup,
            R.id.tvFifth_Popup, R.id.tvSix_Popup, R.id.tvSeven_Popup, R.id.tvEight_Popup, R.id.tvNine_Popup};

    /** The status of the only line of the user's order. */
    private static Object status(String orderNum) {
        // Always reads user 1's lines whatever the login, and get() throws if no line has that
        // order number.
        return server.orderLines("1").stream().filter(l -> l.get("order_num").equals(orderNum)).findFirst().get().get("status");
    }

    @Test
    public void anOrderByShopIsPaidFromTheBalanceOnlyWhenAsked() throws Exception {
        // The two orders differ only in the last argument of submitOrderByShop: "2" leaves the
        // order at status "1", unpaid, while "1" puts it straight at status "2", paid.
        loginAs("1");
        String user = UtilsSPLogin.getUserId(), token = UtilsSPLogin.getUserToken();
        String goods = "[{\"goods_id\":\"1001\",\"num\":\"2\",\"goodsname\":\"印尼即食燕窝\"}]";
        String unpaid = answer(OberServables.getInstance().submitOrderByShop(user, token, goods, "536.00", "2")).getData().getOrder_num();
        String paid = answer(OberServables.getInstance().submitOrderByShop(user, token, goods, "536.00", "1")).getData().getOrder_num();
        assertEquals("1", status(unpaid));
        assertEquals("2", status(paid));
    }

    /** The pay screen of a new order of pieces of a SKU (from the cart), once it shows the balance. */
    private static PayActivity payScreen(ConfirmOrderActivity[] confirm, String stockId, int count) throws Exception {
        // The one-element confirm array hands the ConfirmOrderActivity back beside the returned
        // PayActivity, since callers later return PayActivity's result to it.
        addToCart(stockId, count);
        confirm[0] = checkOutCart();
        PayActivity pay = submit(confirm[0], "");
        // The balance line starts with "余额（" only once the balance has loaded, so paying before
        // this would race that request.
        waitUntil(() -> text(pay, R.id.tvLeftMoney_pop_pay).startsWith("余额（"));
        return pay;
    }

    /** User 1's cart order of one 10011, submitted: the pay screen it opens for result 4099. */
    private static ActivityController<PayActivity> cartOrderPayScreen() throws Exception {
        loginAs("1");
        addToCart("10011", 1);
        ConfirmOrderActivity confirm = checkOutCart();
        click(confirm.findViewById(R.id.tvSubmit_confirm_order_activity));
        // Built through a controller from the intent the confirmation started for request 4099, so
        // tests can recreate, pause and resume the pay screen.
        return Robolectric.buildActivity(PayActivity.class,
                startedForResult(confirm, PayActivity.class, 4099)).setup();
    }

    /** "立即支付" with the balance, then the six digits on the password pad. */
    private static CheckPayActivity enterPassword(PayActivity pay, String password) throws Exception {
        click(pay.findViewById(R.id.tvPayNow_pop_pay));
        // Request 4102 is the pay screen's request for the password pad.
        CheckPayActivity check = openForResult(pay, CheckPayActivity.class, 4102);
        for (char digit : password.toCharArray()) {
            click(check.findViewById(KEYS[digit - '0']));
        }
        return check;
    }

    private static String balance() {
        // Blocks on the money-info call and returns the balance as a string in cents: 540.00 comes
        // back as "54000".
        return AppInstance.rxApi.getMoneyInfo(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).blockingFirst().getData().getMoney_balance();
    }

    private static String status() {
        // Takes the logged-in user's first order line, so it is only meaningful for users with a
        // single order.
        return (String) server.orderLines(UtilsSPLogin.getUserId()).get(0).get("status");
    }

    /** Pays with the balance and the pay password; waits until the pay screen closes. */
    private static void payWithPassword(PayActivity pay, String password) throws Exception {
        CheckPayActivity check = enterPassword(pay, password);
        // The pad sets its result intent on finishing, so returnResult must wait for this;
        // PayActivity then finishes on its own after the payment call.
        waitUntil(check::isFinishing);
        returnResult(pay, check);
        waitUntil(pay::isFinishing);
    }

    /** Pays a new order with the balance and the right password; the success screen it leads to. */
    private static PaySuccessActivity paid(String stockId) throws Exception {
        ConfirmOrderActivity[] confirm = {null};
        PayActivity pay = payScreen(confirm, stockId, 1);
        payWithPassword(pay, "123456");
        // Handing PayActivity's result to the confirmation finishes it and starts the success
        // screen that openStarted picks up.
        returnResult(confirm[0], pay);
        assertTrue(confirm[0].isFinishing());
        return openStarted(PaySuccessActivity.class);
    }

    @Test
    public void theBalancePaysTheOrderOnceThePasswordIsChecked() throws Exception {
        loginAs("1");
        ConfirmOrderActivity[] confirm = {null};
        PayActivity pay = payScreen(confirm, "10011", 1);
        // 540.00 before paying; the 268.00 order leaves 272.00.
        assertEquals("余额（剩余:￥540.00)", text(pay, R.id.tvLeftMoney_pop_pay));
        CheckPayActivity check = enterPassword(pay, "123456");
        // The sixth password box shows the last digit typed.
        assertEquals("6", text(check, R.id.tvPassword6_Popup));
        waitUntil(check::isFinishing);
        // The pad returns the typed password to PayActivity under the "pass" extra.
        assertEquals("123456", shadowOf(check).getResultIntent().getStringExtra("pass"));
        returnResult(pay, check);
        waitUntil(pay::isFinishing);
        // 4097 is the result code PayActivity sets after a successful payment.
        assertEquals(4097, shadowOf(pay).getResultCode());
        assertEquals("27200", balance()); // 540.00 - 268.00
        assertEquals("2", status()); // paid, waiting for delivery
        returnResult(confirm[0], pay);
        PaySuccessActivity success = openStarted(PaySuccessActivity.class);
        assertEquals("268.00", text(success, R.id.tvPrice_successful_payment_activity));
    }

    @Test
    public void aRecreatedPayScreenKeepsTheAmountAndStillPays() throws Exception {
        ActivityController<PayActivity> controller = cartOrderPayScreen();
        // Recreation rebuilds the activity, so the amount must come back from saved or static
        // state rather than from the lost instance.
        controller.recreate(); // e.g. the phone is turned
        PayActivity pay = controller.get();
        waitUntil(() -> text(pay, R.id.tvLeftMoney_pop_pay).startsWith("余额（"));
        // The 268.00 of one 10011 is still shown after recreation.
        assertEquals("268.00", text(pay, R.id.tvMoney_pop_pay));
        payWithPassword(pay, "123456");
        assertEquals(4097, shadowOf(pay).getResultCode());
        assertEquals("2", status()); // paid, waiting for delivery
    }

    @Test
    public void theSuccessScreenLeadsToTheOrdersOrBackToTheHomeTab() throws Exception {
        loginAs("1");
        // "Look at order details" starts OrderListActivity with the LAZY_INIT extra set to its own
        // name.
        click(paid("10011").findViewById(R.id.tvLookOrderDetails_successful_payment_activity));
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("LAZY_INIT", orders.getStringExtra("LAZY_INIT"));

        PaySuccessActivity success = paid("10051"); // from the cart tab of the main screen
        assertEquals("179.00", text(success, R.id.tvPrice_successful_payment_activity));
        click(success.findViewById(R.id.tvBackHome_successful_payment_activity));
        assertTrue(success.isFinishing());
        // The main screen is reached through the static AppInstance.mainActivity; going back home
        // must leave its home radio checked and the home tab layout shown.
        MainActivity main = AppInstance.mainActivity;
        assertEquals(R.id.home, ((RadioGroup) main.findViewById(R.id.group)).getCheckedRadioButtonId());
        assertTrue(main.findViewById(R.id.home_tabLayout).isShown());
    }

    @Test
    public void aPaidMembershipCardMakesAMemberAndAPaidChatGivesAChat() throws Exception {
        loginAs("3"); // a guest with 100.00 and a pay password
        String user = UtilsSPLogin.getUserId(), token = UtilsSPLogin.getUserToken();
        addAddress("小王", "330000", "330100", "330106");
        // 29.00 plus 8.00 shipping takes 37.00, 3700 in cents, from the 100.00 balance; buying the
        // membership card raises user_level to "1".
        payWithPassword(submit(confirmProduct("1", "1007", "10071", 1), ""), "666888"); // a gift: 29.00 + 8.00 shipping
        assertEquals("1", AppInstance.rxApi.getUserCenterInfo(user, token).blockingFirst().getData().getUser_level());

        // a chat with a doctor bought on the counselling page, which opens the pay screen with its number and fee
        MyDeliverData.orderCode = AppInstance.rxApi.buyOneChat(user, token, "2").blockingFirst().getData().getOrder_num();
        // A PayActivity built with no intent reads the order number and amount from MyDeliverData,
        // so both must be set before setup.
        MyDeliverData.payAmount = "9.90";
        payWithPassword(Robolectric.buildActivity(PayActivity.class).setup().get(), "666888");
        // The paid chat grants 1800 of time with doctor "2".
        assertEquals("1800", AppInstance.rxApi.checkDoctorRestTime(user, token, "2").blockingFirst().getData().getTime_long());
        // 10000 - 3700 - 990 = 5310, the 37.00 gift and the 9.90 chat taken from 100.00.
        assertEquals(String.valueOf(10000 - 3700 - 990), balance());
    }

    @Test
    public void aWrongPasswordOrTooSmallABalanceIsRefused() throws Exception {
        loginAs("1");
        ConfirmOrderActivity[] confirm = {null};
        PayActivity pay = payScreen(confirm, "10022", 1); // 1820.00, more than the 540.00
        CheckPayActivity check = enterPassword(pay, "654321");
        // A wrong password only raises a toast; the pad stays open for a new try.
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());

        check = enterPassword(pay, "123456");
        waitUntil(check::isFinishing);
        returnResult(pay, check);
        // The right password gets through the pad, but 1820.00 is over the 540.00 balance, so
        // PayActivity shows "余额不足" and stays open.
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Neither refusal touches the balance or the order, which stays at status "1".
        assertEquals("54000", balance());
        assertEquals("1", status());
    }

    @Test
    public void theBalanceNeedsABoundPhoneThenAPayPassword() throws Exception {
        // a user who came by WeChat: no phone, no pay password
        LoginBean.DataBean login = AppInstance.rxApi.login("wx", "", "", "union-8", "", "微信用户", "1").blockingFirst().getData();
        // The returned id, token and level go where the app reads its login, in place of loginAs.
        UtilsSPLogin.putValue("user_id", login.getUser_id());
        UtilsSPLogin.putValue("user_token", login.getUser_token());
        UtilsSPLogin.putValue("user_level", login.getUser_level());
        addAddress("小王", "110000", "110100", "110105");
        PayActivity pay = payScreen(new ConfirmOrderActivity[1], "10011", 1);
        click(pay.findViewById(R.id.tvPayNow_pop_pay));
        // The confirmation appears in a PopupWindow, read as the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否绑定手机号？", text(popup, R.id.tvSettingPassword_Popup));
        click(popup.findViewById(R.id.tvDetermine_popup));
        // With no phone bound, the pay button leads to BindPhoneNumberActivity for request 4100.
        BindPhoneNumberActivity bind = openForResult(pay, BindPhoneNumberActivity.class, 4100);
        type(bind, R.id.editPhone_bind_phone_number_activity, "13912340008");
        click(bind.findViewById(R.id.tvSendCode_bind_phone_number_activity));
        // Waits until the server has recorded an SMS code for this number, then types that code.
        waitUntil(() -> server.lastSmsCode("13912340008") != null);
        type(bind, R.id.editCode_bind_phone_number_activity, server.lastSmsCode("13912340008"));
        click(bind.findViewById(R.id.butCommit_bind_phone_number_activity));
        waitUntil(bind::isFinishing);
        returnResult(pay, bind);

        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // After binding, the missing pay password brings a second popup, which leads to
        // SettingsNewPasswordActivity for request 4101; the order stays unpaid.
        assertEquals("请先设置支付密码", text(popup, R.id.tvSettingPassword_Popup));
        click(popup.findViewById(R.id.tvDetermine_popup));
        openForResult(pay, SettingsNewPasswordActivity.class, 4101);
        assertFalse(pay.isFinishing());
        assertEquals("1", status());
    }

    /** What WeChat sends back to WXPayEntryActivity when a payment was not made, read by the real SDK. */
    private static Intent weChatPayAnswer(int errCode, String errStr) {
        // A PayResp with the given error code and text, packed into the intent that
        // WXPayEntryActivity is built with.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return weChatAnswer(resp, WXPayEntryActivity.class);
    }

    @Test
    public void weChatPayAndAlipayLeaveTheOrderUnpaidAndSaySo() throws Exception {
        ActivityController<PayActivity> controller = cartOrderPayScreen();
        PayActivity pay = controller.get();
        click(pay.findViewById(R.id.rlytPayWeichat_pop_pay));
        // Cleared so the wait below sees the pay button setting it again.
        ConstantWeiChat.wxApi = null;
        click(pay.findViewById(R.id.tvPayNow_pop_pay));
        waitUntil(() -> ConstantWeiChat.wxApi != null); // the server's prepay went to WeChat's SDK
        // Pausing and resuming PayActivity around WXPayEntryActivity lets the pay screen react to
        // WeChat's answer on resume.
        controller.pause(); // WeChat would come to the front and answer WXPayEntryActivity
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, "支付已取消")).setup();
        controller.resume();
        // A cancelled WeChat payment shows the error text from the response and keeps the pay
        // screen open.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // Alipay's path needs these two permissions granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the device has been up a while
        click(pay.findViewById(R.id.rlytPayZhifubao_pop_pay));
        // Cleared so the wait below only sees a toast raised by this Alipay attempt.
        ShadowToast.reset();
        click(pay.findViewById(R.id.tvPayNow_pop_pay));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null); // Alipay's PayTask: no Alipay here, not paid
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(pay.isFinishing());
        // Neither the cancelled WeChat payment nor the failed Alipay one changes the order from
        // status "1".
        assertEquals("1", status());
    }
}
