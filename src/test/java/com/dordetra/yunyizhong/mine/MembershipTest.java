package com.dordetra.yunyizhong.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.VipCenterActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterToBeActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 44: the membership page with its gift products, and the member centre once a member. */
public class MembershipTest extends MineTestBase {

    private static final String USER_WELFARE = "yunyizhong://scheme?page=user_welfare";

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestPicksAGiftProductToBuyForOneCent() throws Exception {
        loginAs("2");
        VipCenterToBeActivity screen = openLink(USER_WELFARE, VipCenterToBeActivity.class);
        waitUntil(() -> "碳酸钙D3片".equals(text(screen, R.id.tvGift4_vip_centre_recharge_activity)));
        assertEquals("宁夏中宁枸杞", text(screen, R.id.tvGift1_vip_centre_recharge_activity));

        click(screen.findViewById(R.id.ivGift2_vip_centre_recharge_activity));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1006", details.getStringExtra("PRODUCTID"));
        assertEquals("1", details.getStringExtra("ISYifenProduct"));
    }

    @Test
    public void oneWhoIsAMemberNowGetsTheMemberCentre() throws Exception {
        loginAs("1");
        UtilsSPLogin.putValue("user_level", "0"); // stored before the membership was bought
        VipCenterToBeActivity toBe = openLink(USER_WELFARE, VipCenterToBeActivity.class);
        waitUntil(toBe::isFinishing);
        assertEquals("1", UtilsSPLogin.getUserLevel());

        VipCenterActivity centre = next(toBe, VipCenterActivity.class);
        waitUntil(() -> "云小医".equals(text(centre, R.id.tvName_vip_centre_activity)));
        assertEquals("益粉", text(centre, R.id.tvVip_vip_centre_activity));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ivVip_vip_centre_activity).getVisibility());
        waitUntil(() -> "宁夏中宁枸杞".equals(text(centre, R.id.tvGift1_vip_centre_recharge_activity)));
        assertTrue(text(centre, R.id.tvFans_vip_centre_activity).startsWith("粉丝 "));
    }
}
