/*
 * Checks the bonus screen reached from the Mine tab's daily-bonus entry. User 1 has enough bonus
 * rows to need a second page, and the load-more adds them to the same list. User 2 has none, so
 * the empty view replaces the list and the month total reads zero.
 */
package com.dordetra.yunyizhong.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.MyBonusActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 36: the bonus expected from the fans' orders, paged, and its empty view. */
public class MyBonusTest extends AccountTestBase {

    /**
     * Each test starts fresh from the Mine tab of the given user, so both tests share one path
     * onto the screen.
     */
    private static MyBonusActivity openBonus(String userId) {
        click(openMine(userId), R.id.linDayBonus_mine_fragment);
        return openStarted(MyBonusActivity.class);
    }

    @Test
    public void theBonusListPagesOn() throws Exception {
        MyBonusActivity bonus = openBonus("1");
        waitForText(bonus, R.id.tvDayMoney_my_bonus_activity, "￥14.90");
        RecyclerView list = bonus.findViewById(R.id.recyclerView_my_bonus_activity);
        // Twenty rows make the first page; counting adapter items rather than children avoids
        // depending on how many rows are laid out on screen.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        View newest = row(list, R.id.tvTitle_item_my_bonus, "印尼即食燕窝");
        // The row titled with the newest order must be the first child, so the list is ordered
        // newest first.
        assertEquals(list.getChildAt(0), newest);
        assertEquals("云医众自营", ((TextView) newest.findViewById(R.id.tvShopName_item_my_bonus)).getText().toString());
        assertEquals("¥14.90", ((TextView) newest.findViewById(R.id.tvBonusNumber_item_my_bonus)).getText().toString());

        ((SmartRefreshLayout) bonus.findViewById(R.id.refreshLayout_all_detailed)).autoLoadMore();
        // The load-more adds the second page to the first: 20 + 2 = 22 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }

    @Test
    public void withoutBonusTheEmptyViewShows() throws Exception {
        MyBonusActivity bonus = openBonus("2");
        // The empty view appears only after the server answers, so this waits for it instead of
        // checking at once.
        waitUntil(() -> bonus.findViewById(R.id.Lin_Null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bonus.findViewById(R.id.recyclerView_my_bonus_activity).getVisibility());
        waitForText(bonus, R.id.tvMonthMoney_my_bonus_activity, "￥0.00");
    }
}
