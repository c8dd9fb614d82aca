/*
 * Tests the Mine tab of MainActivity for member user 1 and guest user 2. The centre shows server
 * values: name, fans count, VIP label, today's bonus and the invite code, which the copy button
 * puts on the clipboard. Every entry is tapped in turn, and the next started intent is checked
 * either against an activity class or as a WebViewActivity whose URL extra contains a path. A
 * guest has the VIP badge, invite code and VIP link hidden and is refused the fans list.
 */
package com.dordetra.yunyizhong.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.h5.WebViewActivity;
import com.dordetra.yunyizhong.mine.activity.DynamicManagementActivity;
import com.dordetra.yunyizhong.mine.activity.HealthStatusActivity;
import com.dordetra.yunyizhong.mine.activity.MyBonusActivity;
import com.dordetra.yunyizhong.mine.activity.MyCounselingActivity;
import com.dordetra.yunyizhong.mine.activity.MyFansFirstLevelActivity;
import com.dordetra.yunyizhong.mine.activity.PersonalInformationActivity;
import com.dordetra.yunyizhong.mine.activity.SettingActivity;
import com.dordetra.yunyizhong.mine.activity.WalletActivity;
import com.dordetra.yunyizhong.order.OrderListActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: the Mine tab shows the user's centre from the server and opens each entry's screen. */
public class MineCentreTest extends AccountTestBase {

    private static Intent started() {
        // getNextStartedActivity takes the intent out of Robolectric's queue, so each call returns
        // the next one still waiting.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theTabShowsTheCentreAndCopiesTheInviteCode() throws Exception {
        MainActivity main = openMine("1");
        waitForText(main, R.id.tvName_mine_fragment, "云小医");
        assertEquals("粉丝 1", text(main, R.id.tvFansNum_mine_fragment));
        assertEquals("益粉", text(main, R.id.tvVip_mine_fragment));
        assertEquals("¥14.90", text(main, R.id.tvDayMoney_mine_fragment)); // the bonus of today's order
        assertEquals("64", text(main, R.id.tvInviteCode)); // hex(1 + 99)
        // The pid is stored later than the visible text, so it is polled.
        waitUntil(() -> "0".equals(UtilsSPLogin.getPid())); // from get_user_info

        click(main, R.id.tvCopyInviteCode);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("64", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(main, R.id.img_view); // the banner is an app page: it gets the user's id and token
        Intent banner = started();
        // The banner's URL ends with user 1's id and the token stored at login.
        assertTrue(banner.getStringExtra("URL").endsWith("/index.php/h5/my/grow?user_id=1&user_token=" + UtilsSPLogin.getUserToken()));
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        MainActivity main = openMine("1");
        waitForText(main, R.id.tvName_mine_fragment, "云小医");
        // Each row pairs a view id with what it must start: an activity class, or a path that the
        // WebViewActivity URL must contain. Four different entries lead to MyBonusActivity.
        Object[][] entries = {
                {R.id.ivSet_mine_fragment, SettingActivity.class}, {R.id.ivMessage_mine_fragment, DynamicManagementActivity.class},
                {R.id.ivMyLogo_mine_fragment, PersonalInformationActivity.class}, {R.id.linDayBonus_mine_fragment, MyBonusActivity.class},
                {R.id.linMonthBonus_mine_fragment, MyBonusActivity.class}, {R.id.relBonus_mine_fragment, MyBonusActivity.class},
                {R.id.but_look_detailed, MyBonusActivity.class}, {R.id.lin_order, OrderListActivity.class},
                {R.id.lin_money, WalletActivity.class}, {R.id.lin_fans, MyFansFirstLevelActivity.class},
                {R.id.lin_advice, MyCounselingActivity.class}, {R.id.lin_management, DynamicManagementActivity.class},
                {R.id.lin_health, HealthStatusActivity.class}, {R.id.viewLookVIP_fragment_mine, "/index.php/h5/my/grow?user_id=1&"},
                {R.id.lin_about_me, "/index.php/h5/my/about_us"}, {R.id.lin_new_guide, "/index.php/h5/my/novice_strategy_list"},
                {R.id.lin_data_show, "/index.php/h5/my/show_ziliao"}};
        // Since started() consumes intents, each click must start exactly one activity, or later
        // rows would be checked against the wrong intent.
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Intent intent = started();
            if (entry[1] instanceof Class) {
                assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
                // The URL is also the failure message, so a mismatch shows the address that was
                // actually opened.
                assertTrue(intent.getStringExtra("URL"), intent.getStringExtra("URL").contains((String) entry[1]));
            }
        }
    }

    @Test
    public void aGuestHasNoVipBadgeInviteCodeOrFans() throws Exception {
        MainActivity main = openMine("2");
        waitForText(main, R.id.tvName_mine_fragment, "健康达人");
        assertEquals(View.GONE, main.findViewById(R.id.ivVip_mine_fragment).getVisibility());
        // The invite code row is INVISIBLE, so it keeps its space; the badge and VIP link are
        // GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.linInviteCode).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewLookVIP_fragment_mine).getVisibility());
        click(main, R.id.lin_fans);
        // For a guest the fans entry shows this toast instead of the fans list that member user 1
        // gets.
        assertEquals("仅益粉才可以查看粉丝", ShadowToast.getTextOfLatestToast());
    }
}
