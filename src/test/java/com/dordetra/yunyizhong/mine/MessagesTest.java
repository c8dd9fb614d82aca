/*
 * Tests user 1's messages, opened from the message icon on the Mine tab. There are three messages,
 * newest first, and unread ones show a visible dot. Tapping an unread message hides its dot at
 * once and fires an ACTION_VIEW intent for its link; a message with no link is only marked read.
 * Reopening the list shows the read state came back from the server.
 */
package com.dordetra.yunyizhong.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: the messages; tapping an unread one marks it read and opens its link. */
public class MessagesTest extends AccountTestBase {

    private static RecyclerView openMessages(MainActivity main) throws Exception {
        click(main, R.id.ivMessage_mine_fragment);
        RecyclerView list = openStarted(DynamicManagementActivity.class).findViewById(R.id.recyclerView_dynamic_management_activity);
        // Waiting for exactly three items keeps the test from reading the list before it has
        // loaded.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    private static int unreadDot(RecyclerView list, String content) {
        // Returns the dot's visibility: VISIBLE for unread, GONE for read.
        return row(list, R.id.tvContent_item_dynamic_management, content).findViewById(R.id.tvMessage_item_dynamic_management).getVisibility();
    }

    @Test
    public void tappingAnUnreadMessageReadsItAndOpensItsLink() throws Exception {
        MainActivity main = openMine("1");
        RecyclerView list = openMessages(main);
        String newest = "您的奖金已转入余额，点击查看钱包";
        // The newest message is the first child, so the list is ordered newest first.
        assertEquals(list.getChildAt(0), row(list, R.id.tvContent_item_dynamic_management, newest));
        assertEquals(View.VISIBLE, unreadDot(list, newest));
        assertEquals(View.GONE, unreadDot(list, "您购买的印尼即食燕窝已发货"));

        click(row(list, R.id.tvContent_item_dynamic_management, newest).findViewById(R.id.rel_item_dynamic_management));
        // The dot is hidden as soon as the message is tapped, with no waiting.
        assertEquals(View.GONE, unreadDot(list, newest));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("yunyizhong://scheme?page=wallet", link.getDataString());

        click(row(list, R.id.tvContent_item_dynamic_management, "每日签到领优惠券").findViewById(R.id.rel_item_dynamic_management)); // no link: only read
        Intent none = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Passes whether nothing was started or something other than a view intent was; this
        // message has no link to open.
        assertFalse(none != null && Intent.ACTION_VIEW.equals(none.getAction()));
        // Unlike the first message, this dot is polled rather than read at once.
        waitUntil(() -> unreadDot(list, "每日签到领优惠券") == View.GONE);

        RecyclerView again = openMessages(main); // read on the server too
        assertEquals(View.GONE, unreadDot(again, newest));
        assertEquals(View.GONE, unreadDot(again, "每日签到领优惠券"));
    }
}
