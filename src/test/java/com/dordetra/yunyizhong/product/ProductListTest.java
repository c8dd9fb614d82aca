/*
 * Checks the product list screen: how a category link or a search fills it, how the order bar
 * re-sorts it, how the layout switches between one and two columns, and how pull-up paging and
 * pull-down refresh work. It also checks that leaving before an answer arrives has no visible
 * effect. The tests reach the screen through SchemaActivity, the search screen or the main
 * screen's category tab, and build the started list with openStarted or Robolectric. Every sort,
 * page and refresh comes back asynchronously, so the results are polled with waitUntil. Rows are
 * read through HomeTest.row.
 */
package com.dordetra.yunyizhong.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.product.activity.SearchProductActivity;
import com.dordetra.yunyizhong.schema.SchemaActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dordetra.yunyizhong.home.HomeTest.pull;
import static com.dordetra.yunyizhong.home.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The product list (job 11): a category, sorted by the order bar, in one or two columns, paged. */
public class ProductListTest extends AppTestBase {

    /** The names in the list, in order (two-column cells). */
    private static String names(RecyclerView list) {
        // Reads the tvTitle_list_table1 title of each position, so it fits only the two-column
        // layout.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The first name gets no leading comma, so an empty list yields an empty string.
            names.append(i == 0 ? "" : ",")
                    .append(((TextView) row(list, i).findViewById(R.id.tvTitle_list_table1)).getText());
        }
        return names.toString();
    }

    @Test
    public void aCategoryLinkListsItsProductsSortedByTheBarInOneOrTwoColumns() throws Exception {
        // The link is resolved as the system would, and SchemaActivity starts the list for
        // category 2.
        Robolectric.buildActivity(SchemaActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("yunyizhong://scheme?page=goods_list&type_id=2"))).setup();
        ProductListActivity list = openStarted(ProductListActivity.class);
        assertEquals("商品列表", ((TextView) list.findViewById(R.id.tvTitle_product_list_activity)).getText().toString());
        RecyclerView products = list.findViewById(R.id.recycler_product_list_activity);
        // The adapter is set only once the first answer has arrived.
        waitUntil(() -> products.getAdapter() != null);
        // type 2 and its sub-categories, in the catalogue's order
        assertEquals("印尼即食燕窝,燕窝礼盒,宁夏中宁枸杞,东阿阿胶块,红枸杞原浆,黑枸杞,阿胶糕", names(products));

        list.findViewById(R.id.llytOrderThree).performClick(); // 价格: cheapest first
        // Each tap on the bar sends a new request, so the expected order is polled rather than
        // asserted once.
        waitUntil(() -> names(products).equals("宁夏中宁枸杞,红枸杞原浆,黑枸杞,阿胶糕,印尼即食燕窝,东阿阿胶块,燕窝礼盒"));
        list.findViewById(R.id.llytOrderThree).performClick(); // again: dearest first
        waitUntil(() -> names(products).equals("燕窝礼盒,东阿阿胶块,印尼即食燕窝,阿胶糕,黑枸杞,红枸杞原浆,宁夏中宁枸杞"));
        list.findViewById(R.id.llytOrderTwo).performClick(); // 销量: fewest sold first
        waitUntil(() -> names(products).equals("燕窝礼盒,东阿阿胶块,黑枸杞,阿胶糕,红枸杞原浆,印尼即食燕窝,宁夏中宁枸杞"));
        list.findViewById(R.id.llytOrderTwo).performClick(); // again: most sold first
        waitUntil(() -> names(products).startsWith("宁夏中宁枸杞,印尼即食燕窝,"));
        list.findViewById(R.id.llytOrderOne).performClick(); // 综合: the catalogue's order again
        waitUntil(() -> names(products).startsWith("印尼即食燕窝,燕窝礼盒,"));

        // one column shows each product's description; a second tap goes back to two
        list.findViewById(R.id.ivListStyleSetting).performClick();
        // The same GridLayoutManager instance stays on the list, so reading it once is enough for
        // both span checks.
        GridLayoutManager grid = (GridLayoutManager) products.getLayoutManager();
        assertEquals(1, grid.getSpanCount());
        // In one column the rows use the list_table2 views, which add the description beside the
        // title.
        View wide = row(products, 0);
        assertEquals("印尼即食燕窝", ((TextView) wide.findViewById(R.id.tvTitle_list_table2)).getText().toString());
        assertEquals("溯源燕窝，开盖即食", ((TextView) wide.findViewById(R.id.tvContent_list_table2)).getText().toString());
        list.findViewById(R.id.ivListStyleSetting).performClick();
        assertEquals(2, grid.getSpanCount());
        // Back in two columns, the rows use the list_table1 views again.
        assertEquals("印尼即食燕窝", ((TextView) row(products, 0).findViewById(R.id.tvTitle_list_table1)).getText().toString());
    }

    @Test
    public void anEmptySearchListsEveryProductTwentyAPage() throws Exception {
        SearchProductActivity screen = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        // An empty search text lists the whole catalogue.
        ProductListActivity list = SearchTest.search(screen, "");
        RecyclerView products = list.findViewById(R.id.recycler_product_list_activity);
        View refresh = list.findViewById(R.id.refresh_layout_product_list_activity);
        // Page 1 holds 20 products.
        assertEquals(20, products.getAdapter().getItemCount());

        // pulling up at the end adds page 2: the 21st product
        row(products, 19);
        // A negative distance pulls up, and the positive pull further down refreshes.
        pull(refresh, -600);
        // A total of 21 means page 2 adds a single product, so the catalogue holds 21 products in
        // all.
        waitUntil(() -> products.getAdapter().getItemCount() == 21);
        assertEquals("胶原蛋白肽", ((TextView) row(products, 20).findViewById(R.id.tvTitle_list_table1)).getText().toString());

        // once the footer has closed, pulling down at the top starts again from page 1
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        row(products, 0);
        pull(refresh, 600);
        // The refresh replaces the 21 loaded items with a fresh page 1 of 20 instead of adding to
        // them.
        waitUntil(() -> products.getAdapter().getItemCount() == 20);
    }

    @Test
    public void leavingTheListBeforeItsAnswerArrivesChangesNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.more).performClick();
        // The looper runs so the category fragment is in place before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = main.findViewById(R.id.rvTab_kinds_fragment);
        waitUntil(() -> tabs.getAdapter() != null);
        row(tabs, 3).findViewById(R.id.tvName_item_tab_kinds_fragment).performClick(); // 医疗器械
        RecyclerView subs = main.findViewById(R.id.rvContent_kinds_fragment);
        row(subs, 0).performClick(); // 血压计
        // The list screen is built from the intent the main screen started after the sub-category
        // tap.
        ActivityController<ProductListActivity> screen = Robolectric.buildActivity(ProductListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView products = screen.get().findViewById(R.id.recycler_product_list_activity);
        waitUntil(() -> products.getAdapter() != null);
        // Resetting the toasts means any toast seen at the end can only come from the late answer.
        ShadowToast.reset();
        while (shadowOf(main).getNextStartedActivity() != null) ; // and the start's permission request

        screen.get().findViewById(R.id.llytOrderTwo).performClick(); // 销量
        screen.get().onBackPressed();
        // The screen is taken through pause, stop and destroy before the sort's answer is
        // delivered.
        screen.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>(); // what stops the app: errors the main thread doesn't catch
        // The device's handler is kept so that the finally block can put it back for the tests
        // that follow.
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            // The test polls for one second of wall time, idling the looper every 10 ms so that
            // the late answer's callbacks run on the destroyed screen.
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle(); // the answer arrives in that time
                Thread.sleep(10);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(device);
        }
        // Comparing against an empty list makes a failure print the crashes it caught.
        assertEquals(Collections.emptyList(), crashes);
        // The category screen still shows its 3 sub-categories.
        assertEquals(3, subs.getAdapter().getItemCount());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }
}
