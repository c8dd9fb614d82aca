/*
 * Exercises user 1's two levels of fans, first through the screens and then straight through the
 * API. The first test goes from the Mine tab to the list of direct fans, reads the single row,
 * opens it and finds that fan's own fans on a second screen. The second test calls rxApi with the
 * token stored by loginAs and shows the server accepts a direct fan but refuses a fan's fan.
 */
package com.dordetra.yunyizhong.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.mine.activity.MyFansActivity;
import com.dordetra.yunyizhong.mine.activity.MyFansFirstLevelActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 39: the user's fans (the users the user invited), then a fan's own fans. */
public class FansTest extends AccountTestBase {

    @Test
    public void myFansThenTheFansOfAFan() throws Exception {
        click(openMine("1"), R.id.lin_fans);
        RecyclerView list = openStarted(MyFansFirstLevelActivity.class).findViewById(R.id.recyclerViewmy_fans_first_level_activity);
        // The adapter is only attached once the list has loaded, so reading rows before this would
        // find nothing.
        waitUntil(() -> list.getAdapter() != null);
        View fan = row(list, R.id.tvName_item_fans_first_level, "健康达人");
        assertEquals(1, list.getAdapter().getItemCount());
        // The count is the fan's own fans: 健康达人 has one fan, 养生小白, who shows up on the next
        // screen.
        assertEquals("1人", ((TextView) fan.findViewById(R.id.tvNum_item_fans_first_level)).getText().toString());
        assertEquals(View.GONE, fan.findViewById(R.id.tvVip_item_fans_first_level).getVisibility()); // a guest

        // The row's container is the view that opens MyFansActivity; its title is 我的粉丝 followed by
        // the tapped fan's name.
        click(fan.findViewById(R.id.relFans_item_fans_first_level));
        MyFansActivity fans = openStarted(MyFansActivity.class);
        assertEquals("我的粉丝健康达人", text(fans, R.id.tvTitle_my_fans_activity));
        RecyclerView second = fans.findViewById(R.id.recyclerView_my_fans_activity);
        waitUntil(() -> second.getAdapter() != null);
        row(second, R.id.tvName_item_fans, "养生小白");
    }

    @Test
    public void onlyTheFansOfTheUserAndOfTheUsersFansAreShown() {
        loginAs("1");
        String token = UtilsSPLogin.getUserToken();
        // User 2 (健康达人) is user 1's fan and is accepted. User 3 (养生小白) is user 2's fan and gets
        // 400.
        assertEquals(200, AppInstance.rxApi.getMyFans("1", token, "2").blockingFirst().getCode());
        assertEquals(400, AppInstance.rxApi.getMyFans("1", token, "3").blockingFirst().getCode()); // a fan's fan
    }
}
