/*
 * Drives the categories tab of the main screen. It opens the tab and waits until the tab list and
 * the content list both have adapters. It then checks that the first tab's first tile starts a
 * view intent for its link. Choosing the fourth tab must replace the content with that tab's three
 * tiles, and a plain tile must open a product list titled with the tile's name and holding two
 * products.
 */
package com.dordetra.yunyizhong.kinds;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.dordetra.yunyizhong.home.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab (job 9). */
public class KindsTest extends AppTestBase {

    /**
     * Reads the text of the view with that id inside the row at that position, taken from
     * HomeTest.row; the id must name a TextView in that row's layout, or the cast fails.
     */
    private static String name(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void aTabsSubCategoriesOpenTheirProductListOrTheirLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.more).performClick();
        // Runs the tasks the click posted, so the fragment's lists exist before they are looked up
        // by id.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = main.findViewById(R.id.rvTab_kinds_fragment);
        RecyclerView subs = main.findViewById(R.id.rvContent_kinds_fragment);
        waitUntil(() -> tabs.getAdapter() != null && subs.getAdapter() != null);
        assertEquals(4, tabs.getAdapter().getItemCount());

        // the first tab is chosen at once; its first tile is a link
        assertEquals(5, subs.getAdapter().getItemCount());
        assertEquals("每日福利", name(subs, 0, R.id.tvSubTab_item_subtab_kinds_recycler));
        // This tile carries a link, so the click starts an ACTION_VIEW intent with its URI instead
        // of a product list.
        row(subs, 0).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("yunyizhong://scheme?page=daily_benefits", link.getDataString());

        assertEquals("医疗器械", name(tabs, 3, R.id.tvName_item_tab_kinds_fragment));
        // The click goes to the tab's name view; after it the content list holds three tiles
        // instead of five.
        row(tabs, 3).findViewById(R.id.tvName_item_tab_kinds_fragment).performClick();
        RecyclerView devices = main.findViewById(R.id.rvContent_kinds_fragment);
        assertEquals(3, devices.getAdapter().getItemCount());
        assertEquals("按摩器", name(devices, 2, R.id.tvSubTab_item_subtab_kinds_recycler));

        row(devices, 2).performClick();
        ProductListActivity list = openStarted(ProductListActivity.class);
        assertEquals("按摩器", ((TextView) list.findViewById(R.id.tvTitle_product_list_activity)).getText().toString());
        RecyclerView products = list.findViewById(R.id.recycler_product_list_activity);
        // The products arrive after the screen opens, so the counts are read only once the adapter
        // is set.
        waitUntil(() -> products.getAdapter() != null);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("颈椎按摩仪", name(products, 0, R.id.tvTitle_list_table1));
        assertEquals("筋膜枪", name(products, 1, R.id.tvTitle_list_table1));
    }
}
