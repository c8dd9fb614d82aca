/*
 * Drives MainActivity's home tabs against the seeded server data. homeTab builds the main screen,
 * waits for its four tabs, selects one, and waits until that tab's HomeTabFragment has a product
 * adapter. The grid is a RecyclerView: position 0 is a header with banners, category tiles and an
 * order bar, and each later position is one product, two to a row. row scrolls to a position and
 * runs frames until that position is laid out, and pull sends a made-up drag to the refresh
 * layout. The invitation tests open a popup from the second tile, type a code, confirm it, and
 * check the toast or the started link.
 */
package com.dordetra.yunyizhong.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (job 8) and the invitation code popup of its 益粉中心 tile (job 12). */
public class HomeTest extends AppTestBase {

    /** A finger drag of dy pixels across the middle of the view (down: positive). */
    public static void pull(View view, int dy) {
        // Every event shares down time t, and event times step by 10 ms, so the whole drag lasts
        // 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps: with dy = -600, step i sits 60·i px above the start, ending 600 px
            // up.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // UP at the full offset ends the gesture, so the refresh layout can decide whether to load
        // more or to refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The grid cell (or header) at an adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling brings the position into the laid-out range; otherwise
        // findViewHolderForAdapterPosition gives null for a row off screen.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a long list may lay itself out only on a coming frame
        for (int frame = 0; frame < 50 && list.findViewHolderForAdapterPosition(position) == null; frame++) {
            // Moves the looper clock forward 20 ms per try, up to 50 tries (one second), so that
            // posted layout passes run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // Throws NullPointerException if the row still has no view holder after those frames.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Leaves controller and main set for the calling test. The tab count is awaited because the
     * tabs are filled in asynchronously.
     */
    private HomeTabFragment homeTab(int index) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        waitUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(index).select();
        // The tests treat the fragment that getItem returns for this index as the one on screen,
        // and read its fields directly.
        HomeTabFragment tab = (HomeTabFragment) ((MyPagerAdapter) ((ViewPager) main.findViewById(R.id.home_viewPager))
                .getAdapter()).getItem(index);
        // Until the tab has created its product adapter, the grid has nothing to read.
        waitUntil(() -> tab.getProductAdapter() != null);
        return tab;
    }

    @Test
    public void homeTabsShowBannersTilesAndAGridThatRefreshesAndOpensProducts() throws Exception {
        HomeTabFragment tab = homeTab(0);
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("医疗器械", tabs.getTabAt(3).getText().toString());
        EditText search = main.findViewById(R.id.edit_search);
        assertEquals("搜索 燕窝 / 枸杞 / 血压计", search.getHint().toString());
        // The hint is also stored, since UtilsSPLogin.getSearchKeyword returns the same text.
        assertEquals("搜索 燕窝 / 枸杞 / 血压计", UtilsSPLogin.getSearchKeyword());

        // header: both banner rows, five tiles, no order bar on 推荐; then the tab's 6 products, 2 a row
        RecyclerView grid = tab.mRecyclerView;
        // One header item plus six products.
        assertEquals(1 + 6, grid.getAdapter().getItemCount());
        View header = row(grid, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.lin_banner).getVisibility());
        assertEquals("每日福利", text(header, R.id.tvSubTab1_home_tab_fragment));
        assertEquals("燕窝", text(header, R.id.tvSubTab5_home_tab_fragment));
        assertEquals(View.GONE, header.findViewById(R.id.llytOrderBar).getVisibility());
        View first = row(grid, 1);
        assertEquals("印尼即食燕窝", text(first, R.id.tvTitle_list_table1));
        // The price is shown with two decimals, and the member price with its label and currency
        // sign.
        assertEquals("298.00", text(first, R.id.tvPrice_list_table1));
        assertEquals("益粉价 ￥268.00", text(first, R.id.tvVipPrice_list_table1));
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 6 is the last product, so row has to scroll to reach it.
        assertEquals("颈椎按摩仪", text(row(grid, 6), R.id.tvTitle_list_table1));

        // pulling up at the end asks for page 2: it is empty, so the next pull asks for it again
        View refresh = tab.getView().findViewById(R.id.refresh_layout_home_tab_fragment);
        // An upward drag of 600 px at the end of the grid starts loading more, and page becomes 2
        // straight away.
        pull(refresh, -600);
        assertEquals(2, tab.page);
        waitUntil(() -> tab.page == 1);
        // The empty page adds nothing, so the grid still holds the header and the six products.
        assertEquals(7, grid.getAdapter().getItemCount());
        // once the footer has closed, pulling down at the top loads page 1 again in place of what the grid holds
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Emptying the adapter by hand makes the refresh visible, since only a reload brings the
        // count back to seven.
        tab.getProductAdapter().refreshProducts(true, new ArrayList<>());
        // Scrolls back to the top so that the downward pull starts at the header.
        row(grid, 0);
        pull(refresh, 600);
        waitUntil(() -> grid.getAdapter().getItemCount() == 7);

        // The fifth tile opens the product list for sub-category 21, passing its label along.
        row(grid, 0).findViewById(R.id.ivSubTab5_home_tab_fragment).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("21", list.getStringExtra("ProductTypeId"));
        assertEquals("燕窝", list.getStringExtra("ProductText"));

        // Clicking the first product starts its details screen with the product's id as PRODUCTID.
        row(grid, 1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("PRODUCTID"));

        main.findViewById(R.id.img_message).performClick();
        assertEquals(DynamicManagementActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherTabsListTheirSubCategoriesSortedByTheirOrderBar() throws Exception {
        HomeTabFragment tab = homeTab(1);
        assertEquals("滋补养生", tab.tab.getTypename());
        // type 2 covers its sub-categories 21, 22, 23: seven products
        assertEquals(1 + 7, tab.mRecyclerView.getAdapter().getItemCount());
        View header = row(tab.mRecyclerView, 0);
        assertEquals(View.GONE, header.findViewById(R.id.lin_banner).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.llytOrderBar).getVisibility());

        // its order bar sorts the tab's products: 价格, cheapest first
        header.findViewById(R.id.llytOrderThree).performClick();
        // The sort happens asynchronously, so the test waits for the first product row to change.
        waitUntil(() -> "宁夏中宁枸杞".equals(text(row(tab.mRecyclerView, 1), R.id.tvTitle_list_table1)));
        // Position 7 is the last of the seven products, the one with the highest price.
        assertEquals("燕窝礼盒", text(row(tab.mRecyclerView, 7), R.id.tvTitle_list_table1));
    }

    @Test
    public void theHomeTabStillShowsProductsWhenTheMainScreenIsRecreated() throws Exception {
        homeTab(0);
        controller.recreate(); // e.g. the phone is turned
        // recreate builds a new MainActivity. AppInstance.mainActivity must point to this new one,
        // not the destroyed one.
        main = controller.get();
        assertSame(main, AppInstance.mainActivity);
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        // Looked up by id on the new screen, because the earlier fragment's fields belong to the
        // destroyed one.
        RecyclerView grid = main.findViewById(R.id.recycler_home_tab_fragment);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        // Any non-empty title shows that the recreated tab has bound data from the server.
        assertFalse(text(row(grid, 1), R.id.tvTitle_list_table1).isEmpty());
    }

    /**
     * Clicks the second tile, types the code into the popup and confirms it. The popup is returned
     * so that a test can keep using it.
     */
    private PopupWindow enterCode(HomeTabFragment tab, String code) {
        row(tab.mRecyclerView, 0).findViewById(R.id.ivSubTab2_home_tab_fragment).performClick();
        // The popup the tile click just showed is the latest one Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.editInvitationCode_popup)).setText(code);
        popup.getContentView().findViewById(R.id.tvDetermine_popup).performClick();
        return popup;
    }

    @Test
    public void invitationCodeOfAnotherUserBindsOnceAndOpensTheYifenCentre() throws Exception {
        loginAs("1");
        UtilsSPLogin.putValue("pid", "0"); // no inviter yet, as the mine tab stored it
        HomeTabFragment tab = homeTab(0);

        PopupWindow popup = enterCode(tab, "ZZZ");
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the popup open, so the user can correct it.
        assertTrue(popup.isShowing());

        ((EditText) popup.getContentView().findViewById(R.id.editInvitationCode_popup)).setText("65"); // user 2: hex(2 + 99)
        popup.getContentView().findViewById(R.id.tvDetermine_popup).performClick();
        // On success, the popup closes and the app opens the yifen centre through a view intent on
        // its own scheme.
        waitUntil(() -> !popup.isShowing());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("yunyizhong://scheme?page=yifencenter", link.getDataString());

        // the inviter is bound for good: another user's code is refused with the server's reason
        enterCode(tab, "66"); // user 3
        // The refusal comes as a toast once the server has answered, hence the wait.
        waitUntil(() -> "已绑定邀请人，不能重复绑定".equals(ShadowToast.getTextOfLatestToast()));
    }
}
