/*
 * Covers the daily-benefits page opened through a deep link: the week strip of sign-in days, the
 * usable coupons and today's sign-in. The strip is read as four radio buttons whose checked states
 * stand for past days and today, so the sign-in result shows as the last one turning on. Reopening
 * the link proves the sign-in was stored on the server. The second test calls the sign-in API
 * directly and shows one sign-in a day for each user.
 */
package com.dordetra.yunyizhong.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.SignInLogBean;
import com.dordetra.yunyizhong.base.net.ApiObserver;
import com.dordetra.yunyizhong.base.net.OberServables;
import com.dordetra.yunyizhong.mine.activity.SignInActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 45: the daily sign-in and the usable coupons. */
public class SignInTest extends MineTestBase {

    /**
     * Returns the checked state of the four strip buttons in order; index 3 is today's day.
     */
    private static boolean[] strip(SignInActivity screen) {
        int[] ids = {R.id.radioButton1_sign_in_activity, R.id.radioButton2_sign_in_activity,
                R.id.radioButton3_sign_in_activity, R.id.radioButton4_sign_in_activity};
        boolean[] checked = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            checked[i] = ((RadioButton) screen.findViewById(ids[i])).isChecked();
        }
        return checked;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theDailyBenefitsLinkShowsTheWeekAndCouponsAndSignsInForToday() throws Exception {
        // User 1's seed has sign-ins yesterday and the day before, which is why buttons 2 and 3
        // start checked.
        loginAs("1"); // signed in yesterday and the day before (seed)
        SignInActivity screen = openLink("yunyizhong://scheme?page=daily_benefits", SignInActivity.class);
        RecyclerView coupons = screen.findViewById(R.id.recyclerView_sign_in_activity);
        // Waits for a coupon row by its shop name, since the list fills only after the server
        // answers.
        waitUntil(() -> row(coupons, R.id.tvShopName_item_sign_in_activity, "通用券") != null);
        assertEquals("今天", ((TextView) screen.findViewById(R.id.tvText4_sign_in_activity)).getText().toString());
        assertEquals("明天", ((TextView) screen.findViewById(R.id.tvText5_sign_in_activity)).getText().toString());
        assertEquals("[false, true, true, false]", Arrays.toString(strip(screen)));

        assertEquals(3, coupons.getAdapter().getItemCount());
        View general = coupons.getChildAt(0);
        // Child 0 is the first coupon on screen.
        assertEquals("所有店铺可以使用，满50.00减5.00元仅限APP内使用", text(general, R.id.tvTitle_item_sign_in_activity));
        // issued just now: the days left, not counting the one begun, and the dates it runs between
        assertEquals("29天后到期", text(general, R.id.tvDayTime_item_sign_in_activity));
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        long now = System.currentTimeMillis();
        // 86,400,000 ms is one day, so the end date is today plus 30 days.
        assertEquals(day.format(now) + "-" + day.format(now + 30 * 86400000L), text(general, R.id.tvTime_item_sign_in_activity));
        // The third coupon may not be laid out yet; scrolling to it lets `row`, which idles first,
        // find it among the children.
        coupons.scrollToPosition(2);
        View shop = row(coupons, R.id.tvShopName_item_sign_in_activity, "康宁大药房");
        assertEquals("康宁大药房专用，满30.00减3.00元仅限APP内使用", text(shop, R.id.tvTitle_item_sign_in_activity));
        // A 15-day coupon shows 14 days left, by the same counting.
        assertEquals("14天后到期", text(shop, R.id.tvDayTime_item_sign_in_activity));
        assertEquals(day.format(now) + "-" + day.format(now + 15 * 86400000L), text(shop, R.id.tvTime_item_sign_in_activity));

        click(screen.findViewById(R.id.tvSignIn_sign_in_activity));
        waitUntil(() -> strip(screen)[3]);

        // the day is kept: the page opened again shows it
        SignInActivity again = openLink("yunyizhong://scheme?page=daily_benefits", SignInActivity.class);
        // Button 2 turning on shows the reopened page has loaded its log before the whole strip is
        // compared.
        waitUntil(() -> strip(again)[1]);
        assertEquals("[false, true, true, true]", Arrays.toString(strip(again)));
    }

    @Test
    public void oneSignInADayForEachUser() throws Exception {
        List<String> answers = new ArrayList<>();
        // One observer is shared by all three calls and records each answer in arrival order.
        ApiObserver<SignInLogBean> record = new ApiObserver<SignInLogBean>(false) {
            @Override
            protected void onSuccess(SignInLogBean data) {
                answers.add("signed in");
            }

            @Override
            protected void onFailure(int code, String msg) {
                answers.add(code + " " + msg);
            }
        };
        loginAs("1");
        OberServables.getInstance().addSignInLog(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(record);
        // Each wait lets the previous call answer before the next starts, so the list order is
        // fixed.
        waitUntil(() -> answers.size() == 1);
        OberServables.getInstance().addSignInLog(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(record);
        waitUntil(() -> answers.size() == 2);
        loginAs("2");
        OberServables.getInstance().addSignInLog(UtilsSPLogin.getUserId(), UtilsSPLogin.getUserToken()).subscribe(record);
        waitUntil(() -> answers.size() == 3);
        // User 1's second call the same day gets code 400; user 2 can still sign in.
        assertEquals("[signed in, 400 今天已经签到过了, signed in]", answers.toString());
    }
}
