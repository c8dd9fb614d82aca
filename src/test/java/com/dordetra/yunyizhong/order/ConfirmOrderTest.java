/*
 * Drives ConfirmOrderActivity for cart checkouts and for single products handed over by order
 * kind. It checks the address header, the coupon popup, goods totals and shipping, the
 * delivery-range check and the order lines the server stores. Cart tests reach the screen through
 * checkOutCart. Product tests use confirmProduct, which fills MyDeliverData.productDetail before
 * building the screen. submit types the remark, taps submit and opens the PayActivity started for
 * a result. The amount on screen is then compared with the stored fee_actual, which is in cents.
 */
package com.dordetra.yunyizhong.order;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.alvimex.library.util.UtilsData;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.mine.activity.AddressManagerActivity;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 20: confirming an order (address, coupon, remark, totals) and submitting each kind of order. */
public class ConfirmOrderTest extends OrderTestBase {

    @Test
    public void aCartCheckoutTakesTheDefaultAddressTheChosenCouponAndTheRemark() throws Exception {
        loginAs("1");
        addToCart("10011", 2);
        addToCart("10051", 1);
        ConfirmOrderActivity confirm = checkOutCart();
        RecyclerView list = confirm.findViewById(R.id.recyclerView_confirm_order_activity);
        assertEquals("北京北京朝阳建国路88号3单元502", text(list, R.id.tvAddress_comfirm_order_header_item));
        // Vip prices give 2 × 268.00 + 179.00 = 715.00, with no shipping added.
        assertEquals("￥715.00", text(confirm, R.id.tvMoney_confirm_order_activity)); // vip prices, free shipping

        click(list.findViewById(R.id.tvUseCompon_confirm_order_footer_item));
        RecyclerView coupons = confirm.couponPopup.getContentView().findViewById(R.id.rvCoupon_pop_coupon_confirm_order);
        assertEquals(3, coupons.getAdapter().getItemCount()); // 5.00 and 20.00 (the shop coupon is another shop's), none
        click(row(coupons, R.id.tvCoupon_coupon_select_item, "20.00元优惠券").findViewById(R.id.tvCoupon_coupon_select_item));
        assertEquals("20.00元优惠券", text(list, R.id.tvUseCompon_confirm_order_footer_item));
        // The 20.00 coupon lowers the payable amount from 715.00 to 695.00.
        assertEquals("￥695.00", text(confirm, R.id.tvMoney_confirm_order_activity));

        PayActivity pay = submit(confirm, "工作日送货");
        assertEquals("695.00", text(pay, R.id.tvMoney_pop_pay));
        // server.orderLines lists user 1's stored lines; this checkout stores one per cart line.
        List<Map<String, Object>> lines = server.orderLines("1");
        assertEquals(2, lines.size());
        // Amounts are cents kept as strings. The 2000 coupon is booked on the first line, whose
        // fee_actual is 53600 − 2000 = 51600, while the second line keeps 17900.
        assertEquals(Arrays.asList("2", "工作日送货", "1", "2000", "51600"), Arrays.asList(lines.get(0).get("coupon_id"),
                lines.get(0).get("leave_msg"), lines.get(0).get("user_address_id"), lines.get(0).get("fee_coupon"), lines.get(0).get("fee_actual")));
        assertEquals("17900", lines.get(1).get("fee_actual"));
        // After the order is submitted, the server cart ends up empty.
        waitUntil(() -> serverCart().isEmpty());
    }

    @Test
    public void theChosenCouponIsTickedWhenThePopupOpensAgain() throws Exception {
        loginAs("1");
        addToCart("10011", 2);
        ConfirmOrderActivity confirm = checkOutCart();
        RecyclerView list = confirm.findViewById(R.id.recyclerView_confirm_order_activity);
        RecyclerView coupons = confirm.couponPopup.getContentView().findViewById(R.id.rvCoupon_pop_coupon_confirm_order);
        click(list.findViewById(R.id.tvUseCompon_confirm_order_footer_item));
        click(row(coupons, R.id.tvCoupon_coupon_select_item, "20.00元优惠券").findViewById(R.id.tvCoupon_coupon_select_item));
        // Picking a coupon closes the popup.
        assertFalse(confirm.couponPopup.isShowing());

        // Reopening the popup must tick the coupon already chosen and leave the 5.00 one unticked.
        click(list.findViewById(R.id.tvUseCompon_confirm_order_footer_item));
        assertTrue(row(coupons, R.id.tvCoupon_coupon_select_item, "20.00元优惠券").<CheckBox>findViewById(R.id.ckCoupon_coupon_select_item).isChecked());
        assertFalse(row(coupons, R.id.tvCoupon_coupon_select_item, "5.00元优惠券").<CheckBox>findViewById(R.id.ckCoupon_coupon_select_item).isChecked());
    }

    @Test
    public void totalsShippingAndTheDeliveryRangeFollowTheLinesRules() throws Exception {
        loginAs("2"); // a guest: current prices
        addAddress("小王", "330000", "330100", "330106"); // the default
        addAddress("小李", "110000", "110100", "110105");
        addToCart("10031", 3); // 39.90 each, shipping 8.00 + 2.00 a further piece, Zhejiang and Guangdong only
        addToCart("10011", 1); // 298.00, free shipping everywhere
        ConfirmOrderActivity confirm = checkOutCart();
        RecyclerView list = confirm.findViewById(R.id.recyclerView_confirm_order_activity);
        // Goods total: 3 × 39.90 + 298.00 = 417.70.
        assertEquals("￥417.70", text(list, R.id.tvTotalMoney_confirm_order_footer_item));
        // The wolfberry line pays 8.00 for its first piece plus 2 × 2.00 for the other two, giving
        // 12.00. The free-shipping line adds nothing.
        assertEquals("快递费：12.00", text(list, R.id.tvDeliverMoney_confirm_order_footer_item));
        assertEquals("共计4件商品", text(list, R.id.tvNum_confirm_order_footer_item));
        // Payable amount: 417.70 + 12.00 = 429.70.
        assertEquals("￥429.70", text(confirm, R.id.tvMoney_confirm_order_activity));
        assertEquals(4, confirm.couponPopup.getContentView().<RecyclerView>findViewById(R.id.rvCoupon_pop_coupon_confirm_order)
                .getAdapter().getItemCount()); // with the shop's own 3.00

        // Tapping the address area starts the address manager for a result. openForResult checks
        // both its class and its request code.
        click(list.findViewById(R.id.rel_next));
        AddressManagerActivity addresses = openForResult(confirm, AddressManagerActivity.class, 4117);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView_receiving_address_activity);
        waitUntil(() -> rows.getChildCount() == 2);
        // Tapping a row picks that address and finishes the manager. returnResult then hands the
        // manager's result back to the confirm screen.
        click(row(rows, R.id.tvName_item_receiving_address, "小李").findViewById(R.id.rlytContainer_item_receiving_address));
        assertTrue(addresses.isFinishing());
        returnResult(confirm, addresses);
        assertEquals("小李", text(list, R.id.tvName_comfirm_order_header_item));
        // The Beijing address lies outside the wolfberry's range of Zhejiang and Guangdong, so a
        // toast warns as soon as it is chosen.
        assertEquals("所选地址不在配送范围内", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts proves that the next toast comes from the submit tap itself.
        ShadowToast.reset();
        click(confirm.findViewById(R.id.tvSubmit_confirm_order_activity));
        assertEquals("所选地址不在配送范围内", ShadowToast.getTextOfLatestToast());
        // While the address is out of range, submitting starts no pay screen and stores no order
        // line.
        assertNull(nextForResult(confirm));
        assertTrue(server.orderLines("2").isEmpty());
    }

    @Test
    public void aLevel0BuyersWholesaleOrderCostsWhatTheScreenShows() throws Exception {
        loginAs("2"); // level 0, bound to an inviter
        addAddress("小王", "330000", "330100", "330106");
        // With kind "3", the details are fetched through the logged-in call and the SKU increment
        // stays "0".
        ConfirmOrderActivity confirm = confirmProduct("3", "1011", "10112", 2); // a SKU with an increment
        String shown = text(confirm, R.id.tvMoney_confirm_order_activity);
        submit(confirm, "");
        // Stored fee_actual, in cents and formatted back to yuan, must equal the amount the screen
        // showed.
        assertEquals(shown, "￥" + UtilsData.formatCentsText((String) server.orderLines("2").get(0).get("fee_actual")));
    }

    @Test
    public void eachKindOfOrderSendsItsRequestAndCostsWhatTheScreenShows() throws Exception {
        loginAs("1"); // a member, bound to an inviter (the wholesale page asks for one), at a Zhejiang address
        assertEquals(200, AppInstance.rxApi.bindPid("1", UtilsSPLogin.getUserToken(), "1004", "65").blockingFirst().getCode());
        // The new Zhejiang address is made the default, so every order below goes there.
        AppInstance.rxApi.setDefaultAddress("1", UtilsSPLogin.getUserToken(), addAddress("小王", "330000", "330100", "330106")).blockingFirst();
        String[][] orders = {
                // kind, goods, SKU id and number, count, remark; then the unit price, shipping and remark the order keeps
                {null, "1003", "10032", "GQ-500", "2", "普通", "7090", "1000", "普通"}, // vip price
                {"1", "1007", "10071", "VC-20", "1", "会员卡", "2500", "800", "会员卡"},
                {"2", "1003", "10032", "GQ-500", "3", "拼团", "7490", "1200", "拼团"}, // group-buy: current price
                {"3", "1004", "10041", "EJ-250", "2", "批发", "45800", "1000", ""}, // wholesale: stock price, no remark sent
        };
        // Each pass submits one order, then reads index 0 of user 1's lines as that order's line.
        for (String[] o : orders) {
            ConfirmOrderActivity confirm = confirmProduct(o[0], o[1], o[2], Integer.parseInt(o[4]));
            String shown = text(confirm, R.id.tvMoney_confirm_order_activity);
            PayActivity pay = submit(confirm, o[5]);
            Map<String, Object> line = server.orderLines("1").get(0);
            // Compares the stored goods id, SKU number, count, unit price and shipping in cents,
            // and the remark with the row's expected values.
            assertEquals(Arrays.asList(o[1], o[3], o[4], o[6], o[7], o[8]), Arrays.asList(line.get("goods_id"),
                    line.get("sku_num"), line.get("num"), line.get("price"), line.get("fee_mail"), line.get("leave_msg")));
            assertEquals(shown, "￥" + UtilsData.formatCentsText((String) line.get("fee_actual")));
            // The pay screen shows the same amount without the ￥ sign.
            assertEquals(shown.substring(1), text(pay, R.id.tvMoney_pop_pay));
        }
    }
}
