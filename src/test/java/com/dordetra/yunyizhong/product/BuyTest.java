/*
 * Opens product pages by scheme link and drives buy now, the one-cent gift, bargain, group buy and
 * wholesale through the SKU popup and, where asked, the invitation-code popup. Each order case
 * ends on ConfirmOrderActivity, whose intent carries the buy type under ISYifenProduct: none for
 * buy now, "1" for the gift, "2" for group buy, "3" for wholesale. The chosen SKU is read from
 * MyDeliverData.productDetail, which the page fills before starting the confirmation. The bargain
 * ends on the WeChat share.
 */
package com.dordetra.yunyizhong.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.base.model.ProductDetailBean;
import com.dordetra.yunyizhong.home.HomeTest;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.order.ConfirmOrderActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetails4VIPActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs 17-19: buy now, bargain and group-buy, wholesale: each ends on the order confirmation. */
public class BuyTest extends ProductTestBase {

    /** The order confirmation the page started, with its ISYifenProduct; the chosen SKU it was handed. */
    private static ProductDetailBean.DataBean.GoodsInfoBean confirmed(android.app.Activity page, String type) {
        // Only the buy type travels in the intent; the SKU, count and price come from the static
        // MyDeliverData.
        Intent confirm = started(page, ConfirmOrderActivity.class);
        assertEquals(type, confirm.getStringExtra("ISYifenProduct"));
        return MyDeliverData.productDetail.getGoods_info();
    }

    private static PopupWindow enterCode(String code) {
        // Uses the latest popup and returns it, so callers can wait for it to close once the
        // server accepts the code.
        PopupWindow invitation = popup();
        ((EditText) invitation.getContentView().findViewById(R.id.editInvitationCode_popup)).setText(code);
        click(invitation.getContentView().findViewById(R.id.tvDetermine_popup));
        return invitation;
    }

    @Test
    public void buyNowHandsTheChosenSkuAndCountToTheOrder() throws Exception {
        loginAs("1");
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1009");
        click(page.findViewById(R.id.tvToBuy_product_details_activity));
        PopupWindow popup = popup();
        pick(popup, "语音版");
        // One tap on plus raises the count from 1 to 2, checked as SkuNums "2".
        plus(popup, 1);
        click(popup.getContentView().findViewById(R.id.tvSure_pop_add_shopping_cart));

        ProductDetailBean.DataBean.GoodsInfoBean chosen = confirmed(page, null);
        assertEquals("10092", chosen.getSkuGoods_stock_id());
        assertEquals("2", chosen.getSkuNums());
        assertEquals("￥219.00", chosen.getSkuPrice());
        // The confirmation also gets the product's shipping rule, id "1".
        assertEquals("1", MyDeliverData.productDetail.getMail_rule_info().getMail_rule_id());
    }

    @Test
    public void aOneCentGiftAsksForAnInvitationCodeFirst() throws Exception {
        loginAs("1"); // no inviter yet
        VipCenterActivity centre = open("yunyizhong://scheme?page=user_welfare", VipCenterActivity.class);
        TextView gift = centre.findViewById(R.id.tvGift1_vip_centre_recharge_activity);
        waitUntil(() -> "宁夏中宁枸杞".contentEquals(gift.getText()));
        click(gift);
        ProductDetailsActivity page = next(centre, ProductDetailsActivity.class);
        waitUntil(() -> page.productDetail != null);
        idle();

        click(page.findViewById(R.id.tvToBuy_product_details_activity));
        PopupWindow invitation = enterCode("ZZZ");
        // An unknown code leaves the invitation popup open with a toast, so the next code goes
        // into the same popup.
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        enterCode("65"); // user 2: hex(2 + 99)
        // The invitation popup closes only once the server accepts the code; the SKU popup
        // follows.
        waitUntil(() -> !invitation.isShowing());
        PopupWindow sku = popup(); // then the SKU, one piece only
        plus(sku, 3);
        click(sku.getContentView().findViewById(R.id.tvSure_pop_add_shopping_cart));
        ProductDetailBean.DataBean.GoodsInfoBean chosen = confirmed(page, "1");
        assertEquals("10031", chosen.getSkuGoods_stock_id());
        assertEquals("1", chosen.getSkuNums());
    }

    @Test
    public void aBargainIsStartedOnTheServerAndItsPageSharedToWeChat() throws Exception {
        loginAs("1");
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_bargain_details&goods_id=1001");
        // A bargain page hides buy-now and add-to-cart, leaving only the join or group button.
        assertEquals(View.GONE, page.findViewById(R.id.tvToBuy_product_details_activity).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvAddShoppingCart_product_details_activity).getVisibility());
        click(page.findViewById(R.id.tvCanjiaOrTuan_product_details_activity));
        PopupWindow popup = popup();
        pick(popup, "70g×12瓶");
        // The popup's own confirm button has the same id as the page's button.
        click(popup.getContentView().findViewById(R.id.tvCanjiaOrTuan_product_details_activity));
        // create_bargain answered a bargain id: the page of that bargain goes to WeChat, which is missing
        waitUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGroupBuyShowsItsProgressAndOrdersAtTheCurrentPrice() throws Exception {
        loginAs("1");
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_groupbuy_details&goods_id=1009");
        View header = ((RecyclerView) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0);
        assertEquals("还剩60件", text(header, R.id.tvLeftCount_product_details_activity));
        assertEquals("共268件", text(header, R.id.tvTotalCount_product_details_activity));
        // 60 × 100 / 268 = 22.39, shown as 22.
        assertEquals(22, ((ProgressBar) header.findViewById(R.id.pbProgress_product_details_activity)).getProgress()); // 60 of 268, out of 100
        assertEquals("提示：满10件就自动发货", text(header, R.id.tvIntro_product_details_activity));
        assertEquals("开始拼团", text(page.getWindow().getDecorView(), R.id.tvCanjiaOrTuan_product_details_activity));
        click(page.findViewById(R.id.tvCanjiaOrTuan_product_details_activity));
        PopupWindow popup = popup();
        pick(popup, "语音版");
        plus(popup, 1);
        click(popup.getContentView().findViewById(R.id.tvCanjiaOrTuan_product_details_activity));

        // A group buy passes type "2", and its price in the popup is the current one: 229.00 for
        // 语音版 against 219.00 from buy now.
        ProductDetailBean.DataBean.GoodsInfoBean chosen = confirmed(page, "2");
        assertEquals("10092", chosen.getSkuGoods_stock_id());
        assertEquals("2", chosen.getSkuNums());
        assertEquals("￥229.00", chosen.getSkuPrice()); // the current price, not the member's
    }

    @Test
    public void aWholesaleProductBindsTheInviterThenOrdersItsSku() throws Exception {
        loginAs("1"); // no inviter yet
        ProductDetails4VIPActivity page = open("yunyizhong://scheme?page=goods_pf_details&goods_id=1012&goods_stock_id=10122",
                ProductDetails4VIPActivity.class);
        // Waits for the wholesale data to load, then idles so its rows are laid out.
        waitUntil(() -> page.productData != null);
        idle();
        RecyclerView body = page.findViewById(R.id.recyclerView_product_details_activity);
        assertEquals("筋膜枪", text(body.getChildAt(0), R.id.tvTitle_product_details_activity));
        assertEquals("红色", text(body.getChildAt(0), R.id.tvContentSelect_product_details_activity));
        // the recommendations come last, as a footer, with an answer of their own
        RecyclerView[] recommended = {null};
        // The footer row is only bound once scrolled into view, so each try scrolls to the last
        // position and succeeds only when the nested recommendation list holds rows from its own
        // request.
        waitUntil(() -> {
            body.scrollToPosition(body.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder last = body.findViewHolderForAdapterPosition(body.getAdapter().getItemCount() - 1);
            recommended[0] = last == null ? null : last.itemView.findViewById(R.id.rvListProductDetails);
            return recommended[0] != null && recommended[0].getAdapter() != null && recommended[0].getAdapter().getItemCount() > 0;
        });
        assertEquals("颈椎按摩仪", text(HomeTest.row(recommended[0], 0), R.id.tvTitle_list_table1));
        HomeTest.row(body, 0);

        click(page.findViewById(R.id.tvToBuy_product_details_activity));
        PopupWindow sku = popup();
        // The wholesale page shows the member's price, 279.00.
        assertEquals("￥279.00", text(sku.getContentView(), R.id.tvMoney_pop_add_shopping_cart)); // the member's price
        plus(sku, 2);
        // Here the invitation code is asked after the SKU is chosen, where the gift asks before
        // it.
        click(sku.getContentView().findViewById(R.id.tvToBuyNow_pop_add_shopping_cart));
        PopupWindow invitation = enterCode("65");
        waitUntil(() -> !invitation.isShowing());

        ProductDetailBean.DataBean.GoodsInfoBean chosen = confirmed(page, "3");
        assertEquals("10122", chosen.getSkuGoods_stock_id());
        // The count starts at 1 and two taps on plus make 3.
        assertEquals("3", chosen.getSkuNums());
        // The stock price comes as a string in cents: 279.00 is "27900".
        assertEquals("27900", chosen.getStock_price());
        assertFalse(sku.isShowing());
    }

    @Test
    public void aWholesaleProductShowsEachOfItsShopsTwoGuarantees() throws Exception {
        // No login is needed to see the guarantees.
        ProductDetails4VIPActivity page = open("yunyizhong://scheme?page=goods_pf_details&goods_id=1003&goods_stock_id=10031",
                ProductDetails4VIPActivity.class);
        waitUntil(() -> page.productData != null);
        idle();
        View header = ((RecyclerView) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0);
        // The shop has two guarantees: the first two texts show them and the third stays hidden.
        assertEquals("正品保证", text(header, R.id.tvText1_banner_main_activity));
        assertEquals("药师咨询", text(header, R.id.tvText2_banner_main_activity));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tvText2_banner_main_activity).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tvText3_banner_main_activity).getVisibility());
    }
}
