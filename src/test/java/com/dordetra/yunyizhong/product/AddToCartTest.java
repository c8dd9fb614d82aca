/*
 * Drives the add-to-cart popup of the product details page: the chosen SKU and count go to the
 * server cart up to its stock, and a one-cent gift reached from the membership centre is refused,
 * both by the page's button and by the popup's.
 */
package com.dordetra.yunyizhong.product;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: the chosen SKU and count go into the user's cart on the server; one-cent products refuse. */
public class AddToCartTest extends ProductTestBase {

    @Test
    public void theChosenSkuAndCountGoIntoTheCartUpToItsStock() throws Exception {
        loginAs("1");
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1001");
        click(page.findViewById(R.id.tvAddShoppingCart_product_details_activity));
        PopupWindow popup = popup();
        View sure = popup.getContentView().findViewById(R.id.tvSure_pop_add_shopping_cart);
        assertEquals(View.VISIBLE, sure.getVisibility());
        // The 70g×12瓶 SKU has 15 in stock; the count starts at 1, so 14 taps on plus make it 15.
        pick(popup, "70g×12瓶"); // 15 in stock
        plus(popup, 14);
        click(sure);
        // Confirming closes the popup before the server answers.
        assertFalse(popup.isShowing());
        waitUntil(() -> "加入购物车成功~".equals(ShadowToast.getTextOfLatestToast()));

        // the cart's line already holds all 15: 15 more are past the stock
        click(page.findViewById(R.id.tvAddShoppingCart_product_details_activity));
        // The same popup opens again with the count still at 15, so the server refuses and a stock
        // toast follows the failure toast.
        click(sure);
        waitUntil(() -> "加入购物车失败~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("库存不足"));
    }

    @Test
    public void aOneCentGiftOfTheMembershipCentreCannotGoIntoTheCart() throws Exception {
        loginAs("1");
        VipCenterActivity centre = open("yunyizhong://scheme?page=user_welfare", VipCenterActivity.class);
        TextView gift = centre.findViewById(R.id.tvGift1_vip_centre_recharge_activity);
        waitUntil(() -> "宁夏中宁枸杞".contentEquals(gift.getText()));
        click(centre.findViewById(R.id.ivGift1_vip_centre_recharge_activity));
        ProductDetailsActivity page = next(centre, ProductDetailsActivity.class);
        // Waits for the product details to load, then idles so the page lays them out before its
        // buttons are clicked.
        waitUntil(() -> page.productDetail != null);
        idle();

        click(page.findViewById(R.id.tvAddShoppingCart_product_details_activity));
        assertEquals("该商品不支持加入购物车！", ShadowToast.getTextOfLatestToast());
        // The first row of the details list holds the SKU selector, which opens the add-to-cart
        // popup with its own add button.
        click(((android.view.ViewGroup) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0)
                .findViewById(R.id.rlSelected_product_details_activity));
        click(popup().getContentView().findViewById(R.id.tvAddShoppingCart_pop_add_shopping_cart));
        assertEquals("益粉商品不支持加入购物车！", ShadowToast.getTextOfLatestToast());
    }
}
