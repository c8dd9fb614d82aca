/*
 * Drives the main screen's cart tab through three flows: listing lines and checking out the ticked
 * ones, clearing and restoring the cart through the API, and changing quantities and deleting in
 * edit mode. Each test logs in, seeds the server cart with addToCart, opens the tab with openCart,
 * then clicks views and reads their texts through the shared helpers. Results are checked both on
 * screen and in serverCart. Prices follow the login: user 1 sees vip prices, user 2 current ones.
 */
package com.dordetra.yunyizhong.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 24: the cart tab. */
public class CartTest extends OrderTestBase {

    @Test
    public void theCartListsLinesByShopAndChecksOutTheTickedOnes() throws Exception {
        // User 1 gets vip prices, so the bird's nest costs 268.00 here against 298.00 for user 2
        // in the last test.
        loginAs("1"); // a member: vip prices
        addToCart("10011", 2);
        addToCart("10031", 1);
        addToCart("10051", 1);
        MainActivity main = openCart();
        RecyclerView list = main.findViewById(R.id.shopping_recyclerView);
        // The tall screen set on the base class lets all three seeded lines be laid out at once,
        // so getChildCount counts every line, not only those visible.
        assertEquals(3, list.getChildCount());
        View birdNest = row(list, R.id.tvTitle_item_shopping_cart2, "印尼即食燕窝");
        assertEquals("268.00", text(birdNest, R.id.tvPrice_item_shopping_cart2));
        assertEquals("已选：70g×6瓶", text(birdNest, R.id.tvSelectColor_item_shopping_cart2));
        assertEquals("云医众自营", text(birdNest, R.id.tvShoppingName_item_shopping_cart));
        // the second line of the same shop has no shop bar of its own
        assertEquals(View.GONE, row(list, R.id.tvTitle_item_shopping_cart2, "乳清蛋白粉")
                .findViewById(R.id.linShopId_item_shopping_cart).getVisibility());

        // Ticking only the bird's nest line totals 2 × 268.00 = 536.00.
        click(birdNest.findViewById(R.id.radioButtonCheck_item_shopping_cart2));
        assertEquals("￥ 536.00", text(main, R.id.tvPrice_shoping_cart_activity));
        View wolfberry = row(list, R.id.tvTitle_item_shopping_cart2, "宁夏中宁枸杞");
        // The total rises by 35.90, from 536.00 to 571.90, once this shop's lines are ticked.
        click(wolfberry.findViewById(R.id.radioButtonCheck_item_shopping_cart)); // the whole shop
        assertEquals("￥ 571.90", text(main, R.id.tvPrice_shoping_cart_activity));

        click(main.findViewById(R.id.tv_delete)); // 去结算
        // shown waits until the confirm screen's address header has text before the list is read.
        ConfirmOrderActivity confirm = shown(openStarted(ConfirmOrderActivity.class)); // its answers come within the test
        RecyclerView lines = confirm.findViewById(R.id.recyclerView_confirm_order_activity);
        assertEquals(1 + 2 + 1, lines.getAdapter().getItemCount()); // address, the two ticked lines, totals
    }

    @Test
    public void clearingEmptiesTheCartTabAndRestoringBringsItsLinesBack() throws Exception {
        loginAs("2");
        addToCart("10011", 2);
        addToCart("10031", 1);
        // The clear calls go through OberServables, so answer subscribes and waits on the main
        // looper instead of blocking.
        String user = UtilsSPLogin.getUserId(), token = UtilsSPLogin.getUserToken();
        // With flag "0" the cart is emptied, so a newly built screen must show the no-data panel.
        assertEquals(200, answer(OberServables.getInstance().clearShopCar(user, token, "0")).getCode());
        // A new MainActivity is built so that its cart tab loads after the clear.
        MainActivity emptied = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(emptied.findViewById(R.id.shop));
        waitUntil(() -> emptied.findViewById(R.id.llytNoData_shoping_cart_activity).getVisibility() == View.VISIBLE);
        // With flag "1" the lines come back: the reopened tab lists both, and the server keeps
        // their counts of 2 and 1.
        assertEquals(200, answer(OberServables.getInstance().clearShopCar(user, token, "1")).getCode());
        assertEquals(2, ((RecyclerView) openCart().findViewById(R.id.shopping_recyclerView)).getChildCount());
        assertEquals(Arrays.asList("10011×2", "10031×1"), serverCart());
    }

    @Test
    public void quantitiesChangeByTheirDeltaAndEditModeDeletes() throws Exception {
        loginAs("2");
        addToCart("10011", 2);
        addToCart("10031", 3);
        MainActivity main = openCart();
        RecyclerView list = main.findViewById(R.id.shopping_recyclerView);
        View birdNest = row(list, R.id.tvTitle_item_shopping_cart2, "印尼即食燕窝");
        assertEquals("298.00", text(birdNest, R.id.tvPrice_item_shopping_cart2)); // a guest: current price
        click(main.findViewById(R.id.tv_delete));
        // With no line ticked, checkout only shows this toast.
        assertEquals("请选择要购买的商品~", ShadowToast.getTextOfLatestToast());

        ViewGroup bar = birdNest.findViewById(R.id.numBar_shopping_cart_activity);
        // In the number bar, child 2 is the plus and child 0 the minus. Two taps take the bird's
        // nest from 2 to 4, and one tap takes the wolfberry from 3 to 2.
        click(bar.getChildAt(2)); // +
        click(bar.getChildAt(2));
        bar = row(list, R.id.tvTitle_item_shopping_cart2, "宁夏中宁枸杞").findViewById(R.id.numBar_shopping_cart_activity);
        click(bar.getChildAt(0)); // -
        // Each tap changes the server count by its delta, so the server ends at 4 and 2. The wait
        // covers the asynchronous updates.
        waitUntil(() -> serverCart().equals(Arrays.asList("10011×4", "10031×2")));

        click(main.findViewById(R.id.tv_complete)); // 编辑
        assertEquals("删除", text(main, R.id.tv_delete));
        // In edit mode, ticking a line and tapping 删除 removes it from both the list and the
        // server.
        click(row(list, R.id.tvTitle_item_shopping_cart2, "印尼即食燕窝").findViewById(R.id.radioButtonCheck_item_shopping_cart2));
        click(main.findViewById(R.id.tv_delete));
        // The list shrinks to the one remaining wolfberry line.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("10031×2"), serverCart());
        click(main.findViewById(R.id.tv_complete)); // 完成: the deleted line's total is gone
        assertEquals("￥ 0.00", text(main, R.id.tvPrice_shoping_cart_activity));
    }
}
