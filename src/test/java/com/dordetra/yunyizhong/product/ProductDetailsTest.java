package com.dordetra.yunyizhong.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.product.activity.EvaluateListActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: a product's details page, from a product card; its SKU rules and the guest path. */
public class ProductDetailsTest extends ProductTestBase {

    @Test
    public void aProductCardOpensTheDetailsOfTheSeed() throws Exception {
        // The category link goes through SchemaActivity, and the list screen is built from the
        // intent that activity started.
        ProductListActivity list = open("yunyizhong://scheme?page=goods_list&type_id=4", ProductListActivity.class);
        RecyclerView cards = list.findViewById(R.id.recycler_product_list_activity);
        // The test waits for more than two cards so that the named card is bound before child
        // searches the list's rows for its title.
        waitUntil(() -> list.getProductAdapter() != null && list.getProductAdapter().getItemCount() > 2);
        idle();
        click(child(cards, "颈椎按摩仪"));
        // next builds the details screen from the intent the list started, so this only passes if
        // the card tap called startActivity.
        ProductDetailsActivity page = next(list, ProductDetailsActivity.class);
        // productDetail stays null until the server's answer is parsed, and the header texts below
        // are empty before then.
        waitUntil(() -> page.productDetail != null);
        idle();

        RecyclerView body = page.findViewById(R.id.recyclerView_product_details_activity);
        assertEquals(1 + 1, body.getAdapter().getItemCount()); // the header, one description picture
        // The child at index 0 is the header row, the first of the two items counted above.
        View header = body.getChildAt(0);
        assertEquals("颈椎按摩仪", text(header, R.id.tvTitle_product_details_activity));
        assertEquals("￥259.00", text(header, R.id.tvPrice_product_details_activity));
        assertEquals("￥399.00", text(header, R.id.tvHistoryPrice_product_details_activity));
        assertEquals("益粉价 ￥239.00", text(header, R.id.tvVipPrice_product_details_activity));
        assertEquals("快递费：包邮", text(header, R.id.tvDeliveryPrice_product_details_activity));
        assertEquals("一年保修", text(header, R.id.tvText2_banner_main_activity));
        // The number in brackets is the product's evaluation count, two here.
        assertEquals("商品评价（2）", text(header, R.id.tvShopEvaluateNum_product_details_activity));
        assertEquals("云小医", text(header, R.id.tvUserName_product_details_activity));
        assertEquals("加热版冬天用很舒服，力度可调", text(header, R.id.tvEvaluateContent_product_details_activity));

        click(header.findViewById(R.id.tvLookAllEvaluate_product_details_activity));
        // The evaluation list receives this product's goods id, 1011, which is the same id the SKU
        // test below opens by link.
        assertEquals("1011", started(page, EvaluateListActivity.class).getStringExtra(EvaluateListActivity.goodsIdKey));
    }

    @Test
    public void aGuestWhoBuysOrAddsToTheCartIsSentToLogin() throws Exception {
        // The same guest check runs for both buttons, with a fresh page each round because the
        // previous page finishes.
        for (int button : new int[]{R.id.tvToBuy_product_details_activity, R.id.tvAddShoppingCart_product_details_activity}) {
            ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1001");
            click(page.findViewById(button));
            // started skips other starts, such as permission requests, and fails if no
            // LoginActivity start is found.
            started(page, LoginActivity.class);
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void eachSkuCombinationHasItsOwnStockIdMemberPriceAndStock() throws Exception {
        loginAs("1"); // a member: vip price plus the SKU's increment
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1011");
        View header = ((RecyclerView) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0);
        click(header.findViewById(R.id.rlSelected_product_details_activity));
        // popup idles first, so the window opened by the tap is the latest one recorded.
        PopupWindow popup = popup();
        // The chosen SKU is read from the page's own goods info, which each pick in the popup
        // updates.
        ProductDetailBean.DataBean.GoodsInfoBean info = page.productDetail.getGoods_info();
        // Each row holds the colour, the edition, the expected stock id, the price shown and the
        // stock left; for example, 白色 加热版 gives 10112 at ￥289.00 with 10 left, ￥50 above the
        // standard edition's ￥239.00.
        String[][] skus = {{"白色", "标准版", "10111", "￥239.00", "20"}, {"白色", "加热版", "10112", "￥289.00", "10"},
                {"灰色", "标准版", "10113", "￥239.00", "18"}, {"灰色", "加热版", "10114", "￥289.00", "0"}};
        for (String[] sku : skus) {
            // pick taps the colour in the first attribute row and the edition in the second,
            // replacing the previous choice.
            pick(popup, sku[0], sku[1]);
            assertEquals(sku[2], info.getSkuGoods_stock_id());
            assertEquals(sku[3], text(popup.getContentView(), R.id.tvMoney_pop_add_shopping_cart));
            assertEquals(sku[3], text(header, R.id.tvPrice_product_details_activity));
            assertEquals(sku[4], info.getSkuLeftNums());
            // The header's selection text joins the chosen values with a comma.
            assertEquals(sku[0] + "," + sku[1], text(header, R.id.tvContentSelect_product_details_activity));
        }
        // 灰色 加热版 is sold out: the server refuses to put it in the cart
        click(popup.getContentView().findViewById(R.id.tvAddShoppingCart_pop_add_shopping_cart));
        // The cart answer arrives asynchronously, so the test polls for the failure toast; the
        // last choice left selected is 灰色 加热版, whose stock is 0.
        waitUntil(() -> "加入购物车失败~".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast looks through every toast shown, not only the latest, because the failure
        // toast came after this one.
        assertTrue(ShadowToast.showedToast("库存不足"));
    }

    @Test
    public void aGuestLevelUserPaysTheCurrentPriceAndShippingGrowsWithTheCount() throws Exception {
        loginAs("2"); // level 0
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1003");
        View header = ((RecyclerView) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0);
        // Before any choice, shipping for this product is ￥8.00.
        assertEquals("快递费：￥8.00", text(header, R.id.tvDeliveryPrice_product_details_activity));
        click(header.findViewById(R.id.rlSelected_product_details_activity));
        PopupWindow popup = popup();
        // This product has a single attribute row, so only one value is picked.
        pick(popup, "500g");
        // plus taps the quantity bar's third child, the "+" button, twice.
        plus(popup, 2);
        // Closing the popup keeps the choice, and the header below reflects it.
        click(popup.getContentView().findViewById(R.id.ivClose_pop_add_shopping_cart));
        assertEquals("10032", page.productDetail.getGoods_info().getSkuGoods_stock_id());
        assertEquals("￥74.90", text(header, R.id.tvPrice_product_details_activity)); // 39.90 + 35.00
        assertEquals("快递费：￥12.00", text(header, R.id.tvDeliveryPrice_product_details_activity)); // 8 + 2 × 2
    }
}
