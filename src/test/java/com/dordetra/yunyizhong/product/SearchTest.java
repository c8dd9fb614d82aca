/*
 * Checks the product search screen: its hint and hot words, the search history kept by
 * UtilsSPLogin, and the product lists that searches open. search is the shared path, also used by
 * ProductListTest. It types into the box, presses 搜索, expects the search screen to finish, then
 * builds the list screen it started and waits for its adapter. The history is stored as a
 * comma-joined string, so the tests read getSearchText to see what each search added or what the
 * bin cleared.
 */
package com.dordetra.yunyizhong.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.product.activity.SearchProductActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.dordetra.yunyizhong.home.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching products (job 10): hot words, the history, the list of what was typed. */
public class SearchTest extends AppTestBase {

    /**
     * Reads a two-column cell's title.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle_list_table1)).getText().toString();
    }

    /** Types the text into the search screen and presses 搜索; returns the list it opens, loaded. */
    static ProductListActivity search(SearchProductActivity screen, String text) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_search)).setText(text);
        screen.findViewById(R.id.tvSearch_search_product_activity).performClick();
        // The search screen finishes once it has handed the text to the list.
        assertTrue(screen.isFinishing());
        ProductListActivity list = openStarted(ProductListActivity.class);
        RecyclerView products = list.findViewById(R.id.recycler_product_list_activity);
        // Callers can read the item count at once because the adapter has been set.
        waitUntil(() -> products.getAdapter() != null);
        return list;
    }

    @Test
    public void hotWordsAndHistoryFillTheBoxAndSearchListsTheMatches() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search screen's hint is checked as soon as it opens, so the main screen must first
        // have stored its keyword.
        waitUntil(() -> !UtilsSPLogin.getSearchKeyword().isEmpty());
        main.findViewById(R.id.edit_search).performClick();
        SearchProductActivity screen = openStarted(SearchProductActivity.class);
        EditText box = screen.findViewById(R.id.edit_search);
        assertEquals("搜索 燕窝 / 枸杞 / 血压计", box.getHint().toString());
        ViewGroup hot = screen.findViewById(R.id.flowLayout_search_product_activity);
        // The seven hot words arrive asynchronously.
        waitUntil(() -> hot.getChildCount() == 7);

        // The hot word at index 1 is 枸杞, as the next assertion shows.
        hot.getChildAt(1).performClick();
        assertEquals("枸杞", box.getText().toString());
        ProductListActivity list = search(screen, "枸杞");
        assertEquals("枸杞", UtilsSPLogin.getSearchText());
        RecyclerView products = list.findViewById(R.id.recycler_product_list_activity);
        // Three products match: 宁夏中宁枸杞 comes first and 黑枸杞 comes last.
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("宁夏中宁枸杞", title(products, 0));
        assertEquals("黑枸杞", title(products, 2));

        // sorting the result (by sales, fewest first) keeps to what was searched
        list.findViewById(R.id.llytOrderTwo).performClick();
        // Sorting by fewest sold reverses the two ends, so 黑枸杞 comes first and 宁夏中宁枸杞 comes last.
        waitUntil(() -> "黑枸杞".equals(title(products, 0)));
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("宁夏中宁枸杞", title(products, 2));

        // the next search screen lists the history: a tap fills the box, the bin empties it
        SearchProductActivity again = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerViewHistorySearch_search_product_activity);
        assertEquals(View.VISIBLE, again.findViewById(R.id.linHistorySearch_search_product_activity).getVisibility());
        // The history has one entry, 枸杞.
        assertEquals(1, history.getAdapter().getItemCount());
        row(history, 0).findViewById(R.id.tvContent_item_history_search).performClick();
        assertEquals("枸杞", ((EditText) again.findViewById(R.id.edit_search)).getText().toString());
        search(again, "阿胶");
        // A new search is appended after the older one, joined by a comma.
        assertEquals("枸杞,阿胶", UtilsSPLogin.getSearchText());

        SearchProductActivity third = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        third.findViewById(R.id.ivDeleteHistorySearch_search_product_activity).performClick();
        // The bin empties the stored history to an empty string.
        assertEquals("", UtilsSPLogin.getSearchText());
        assertEquals(View.GONE, third.findViewById(R.id.recyclerViewHistorySearch_search_product_activity).getVisibility());
    }

    @Test
    public void aSearchThatMatchesNothingShowsAnEmptyList() throws Exception {
        SearchProductActivity screen = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        // Nothing matches 人参, yet the term is still saved to the history.
        ProductListActivity list = search(screen, "人参");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_product_list_activity)).getAdapter().getItemCount());
        assertEquals("人参", UtilsSPLogin.getSearchText());
    }
}
