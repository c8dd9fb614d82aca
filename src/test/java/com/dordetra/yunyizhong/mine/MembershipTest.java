/*
 * Tests the membership page reached through the user_welfare link. A guest sees four gift
 * products, and tapping one opens its details flagged as a gift product. User 1, stored locally as
 * level 0, is passed on to the member centre once the page has fetched the real level. User 3
 * saves an address, buys gift 3 with an invitation code and pays from the balance with a six-digit
 * pay password, through the OrderTestBase result helpers. After that, the welfare link leads to
 * the member centre.
 */
package com.dordetra.yunyizhong.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.order.OrderTestBase;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.order.ConfirmOrderActivity;
import com.dordetra.yunyizhong.pay.CheckPayActivity;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.pay.PaySuccessActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterToBeActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 44: the membership page with its gift products, and the member centre once a member. */
public class MembershipTest extends MineTestBase {

    /**
     * Every test opens the membership page through this link.
     */
    private static final String USER_WELFARE = "yunyizhong://scheme?page=user_welfare";

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestPicksAGiftProductToBuyForOneCent() throws Exception {
        loginAs("2");
        VipCenterToBeActivity screen = openLink(USER_WELFARE, VipCenterToBeActivity.class);
        // The gift names fill in after loading, so the test waits for the fourth gift before
        // checking the first.
        waitUntil(() -> "碳酸钙D3片".equals(text(screen, R.id.tvGift4_vip_centre_recharge_activity)));
        assertEquals("宁夏中宁枸杞", text(screen, R.id.tvGift1_vip_centre_recharge_activity));

        click(screen.findViewById(R.id.ivGift2_vip_centre_recharge_activity));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Gift 2 opens product 1006, with the gift flag ISYifenProduct set to "1".
        assertEquals("1006", details.getStringExtra("PRODUCTID"));
        assertEquals("1", details.getStringExtra("ISYifenProduct"));
    }

    @Test
    public void oneWhoIsAMemberNowGetsTheMemberCentre() throws Exception {
        loginAs("1");
        UtilsSPLogin.putValue("user_level", "0"); // stored before the membership was bought
        VipCenterToBeActivity toBe = openLink(USER_WELFARE, VipCenterToBeActivity.class);
        waitUntil(toBe::isFinishing);
        // The page fetches the level, replaces the stale "0" with "1" and finishes itself.
        assertEquals("1", UtilsSPLogin.getUserLevel());

        // next reads the screen started by the page that just finished, which is the member
        // centre.
        VipCenterActivity centre = next(toBe, VipCenterActivity.class);
        waitUntil(() -> "云小医".equals(text(centre, R.id.tvName_vip_centre_activity)));
        assertEquals("益粉", text(centre, R.id.tvVip_vip_centre_activity));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ivVip_vip_centre_activity).getVisibility());
        waitUntil(() -> "宁夏中宁枸杞".equals(text(centre, R.id.tvGift1_vip_centre_recharge_activity)));
        // Only the prefix is checked, since the fans count shown after it is not fixed here.
        assertTrue(text(centre, R.id.tvFans_vip_centre_activity).startsWith("粉丝 "));
    }

    /** Creates the screen the activity starts for a result with that code (permission requests skipped). */
    private static PopupWindow popup() {
        // Idling first lets a popup asked for by the last click show, so the newest popup is that
        // one and not an older one.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aGuestBuysAOneCentGiftWithTheBalanceAndBecomesAMember() throws Exception {
        loginAs("3"); // a guest invited by user 2, with 100.00 and the pay password 666888
        String user = UtilsSPLogin.getUserId(), token = UtilsSPLogin.getUserToken();
        // A delivery address is saved through the API before the UI flow, ahead of the order it
        // will confirm.
        AppInstance.rxApi.addOrUpdateAddress(user, token, null, "小王", "13900000009", "330000", "330100", "330106", "文一路1号").blockingFirst();
        VipCenterToBeActivity toBe = openLink(USER_WELFARE, VipCenterToBeActivity.class);
        waitUntil(() -> "碳酸钙D3片".equals(text(toBe, R.id.tvGift4_vip_centre_recharge_activity)));
        click(toBe.findViewById(R.id.ivGift3_vip_centre_recharge_activity));
        ProductDetailsActivity page = next(toBe, ProductDetailsActivity.class);
        // The details must be loaded before the buy button is used; idling then runs any pending
        // view updates.
        waitUntil(() -> page.productDetail != null);
        idle();

        click(page.findViewById(R.id.tvToBuy_product_details_activity));
        PopupWindow invitation = popup();
        ((EditText) invitation.getContentView().findViewById(R.id.editInvitationCode_popup)).setText("65"); // user 2's code
        click(invitation.getContentView().findViewById(R.id.tvDetermine_popup));
        // The invitation popup must close before the next popup, the add-to-cart confirmation, is
        // read.
        waitUntil(() -> !invitation.isShowing());
        click(popup().getContentView().findViewById(R.id.tvSure_pop_add_shopping_cart));
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        assertEquals("1", confirm.getIntent().getStringExtra("ISYifenProduct"));
        RecyclerView lines = confirm.findViewById(R.id.recyclerView_confirm_order_activity);
        // Submitting is only done once the order lines and the header's product name have loaded.
        waitUntil(() -> lines.getChildCount() > 0 && text(confirm, R.id.tvName_comfirm_order_header_item).length() > 0);

        click(confirm.findViewById(R.id.tvSubmit_confirm_order_activity));
        PayActivity pay = OrderTestBase.openForResult(confirm, PayActivity.class, 4099);
        // User 3's balance is shown as 100.00 before paying.
        waitUntil(() -> "余额（剩余:￥100.00)".equals(text(pay, R.id.tvLeftMoney_pop_pay)));
        click(pay.findViewById(R.id.tvPayNow_pop_pay));
        CheckPayActivity check = OrderTestBase.openForResult(pay, CheckPayActivity.class, 4102);
        // These six key presses enter the pay password 666888.
        int[] keys = {R.id.tvSix_Popup, R.id.tvSix_Popup, R.id.tvSix_Popup, R.id.tvEight_Popup, R.id.tvEight_Popup, R.id.tvEight_Popup};
        for (int key : keys) {
            click(check.findViewById(key));
        }
        waitUntil(check::isFinishing);
        // Results travel back one level at a time: the check screen to pay, then pay to the order
        // confirmation, each after the inner screen has finished.
        OrderTestBase.returnResult(pay, check);
        waitUntil(pay::isFinishing);
        OrderTestBase.returnResult(confirm, pay);
        PaySuccessActivity success = openStarted(PaySuccessActivity.class);
        assertEquals("37.00", text(success, R.id.tvPrice_successful_payment_activity)); // 29.00 + 8.00 shipping
        // The server now reports the buyer as level 1.
        assertEquals("1", AppInstance.rxApi.getUserCenterInfo(user, token).blockingFirst().getData().getUser_level());

        // the welfare link again: the page learns the new level and hands over to the member centre, as the link does from then on
        VipCenterToBeActivity again = openLink(USER_WELFARE, VipCenterToBeActivity.class);
        waitUntil(again::isFinishing);
        VipCenterActivity centre = next(again, VipCenterActivity.class);
        waitUntil(() -> "养生小白".equals(text(centre, R.id.tvName_vip_centre_activity)));
        assertEquals("益粉", text(centre, R.id.tvVip_vip_centre_activity));
        // A third open of the link lands straight on VipCenterActivity.
        openLink(USER_WELFARE, VipCenterActivity.class);
    }
}
