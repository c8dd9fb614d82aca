/*
 * Opens all evaluations of product 1001 from the header of its details page and checks the first
 * page of 20, newest first, then the last 2 of 22 loaded by pulling up. The second test stops the
 * server so that load-more fails and reads the private pageIndex by reflection to see it drop back
 * to 1. It then restarts the server on the same port and pulls again, expecting page 2 once more.
 */
package com.dordetra.yunyizhong.product;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.backend.StandInServer;
import com.dordetra.yunyizhong.home.HomeTest;
import com.dordetra.yunyizhong.product.activity.EvaluateListActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: all evaluations of a product, 20 a page, newest first. */
public class EvaluateListTest extends ProductTestBase {

    /** Opens the list from the details page's "see all" link and waits for its first page of 20. */
    private static EvaluateListActivity openAll(ProductDetailsActivity page, View header) throws Exception {
        // The "see all" link sits in the header row of the details list.
        click(header.findViewById(R.id.tvLookAllEvaluate_product_details_activity));
        EvaluateListActivity all = next(page, EvaluateListActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView_evaluate_list_activity);
        // The list is ready only once its adapter holds the full first page of 20.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        return all;
    }

    @Test
    public void allEvaluationsComeTwentyAPageAndPullingUpLoadsTheRest() throws Exception {
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1001");
        View header = ((RecyclerView) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0);
        // The header counts all 22 evaluations, though the list loads them 20 at a time.
        assertEquals("商品评价（22）", text(header, R.id.tvShopEvaluateNum_product_details_activity));
        EvaluateListActivity all = openAll(page, header);
        RecyclerView list = all.findViewById(R.id.recyclerView_evaluate_list_activity);
        View newest = HomeTest.row(list, 0);
        assertEquals("小满", text(newest, R.id.tvName_item_evaluate_list));
        assertEquals("2024-06-28 09:00", text(newest, R.id.tvTime_item_evaluate_list));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ivLogo1_item_evaluate_list).getVisibility());
        assertEquals("健康达人", text(HomeTest.row(list, 3), R.id.tvName_item_evaluate_list));
        assertEquals("匿名用户", text(HomeTest.row(list, 7), R.id.tvName_item_evaluate_list));

        HomeTest.row(list, 19);
        // A negative pull drags upward, asking for page 2; 20 rows plus 2 more make 22.
        HomeTest.pull(all.findViewById(R.id.refreshLayout_evaluate_list_activity), -600);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNext() throws Exception {
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1001");
        EvaluateListActivity all = openAll(page, ((RecyclerView) page.findViewById(R.id.recyclerView_product_details_activity)).getChildAt(0));
        RecyclerView list = all.findViewById(R.id.recyclerView_evaluate_list_activity);
        View more = all.findViewById(R.id.refreshLayout_evaluate_list_activity);
        HomeTest.row(list, 19);
        // pageIndex is private, so it is read by reflection.
        Field asked = EvaluateListActivity.class.getDeclaredField("pageIndex");
        asked.setAccessible(true);
        // The port is kept so that the restarted server listens where the app still sends
        // requests.
        int port = server.port();
        server.stop();
        try {
            HomeTest.pull(more, -600); // page 2 can't be had
            // After the failed request pageIndex is back to 1, so the next pull asks for page 2
            // again.
            waitUntil(() -> asked.getInt(all) == 1);
        } finally {
            // Restarted in finally so that the following steps and tests have a server even if the
            // wait fails.
            server = StandInServer.start(port);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the load-more animation ends
        HomeTest.pull(more, -600);
        // The retried pull brings the last 2 rows, proving the failed page was not skipped.
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }
}
