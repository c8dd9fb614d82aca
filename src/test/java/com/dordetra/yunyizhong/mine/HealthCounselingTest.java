/*
 * Tests the chats with customer service and doctors, the doctor list opened by deep link, and the
 * consultation history. The helpers find a doctor's row by name, pick its consult button, and
 * return the newest popup once it is showing. MyDeliverData is static state shared with the app;
 * the tests read the chat receiver, order code and amount from it. A member chats at once. Guest
 * user 2 gets one free chat and then a popup offering membership or a paid chat. The paid chat
 * goes through PayActivity, and its result starts the chat.
 */
package com.dordetra.yunyizhong.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;
import com.dordetra.yunyizhong.mine.activity.HealthCounselingActivity;
import com.dordetra.yunyizhong.mine.activity.MyCounselingActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterToBeActivity;
import com.dordetra.yunyizhong.pay.PayActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40-42: chats with customer service and doctors, the doctor list, the consultation history. */
public class HealthCounselingTest extends MineTestBase {

    /**
     * The deep link that opens HealthCounselingActivity directly, without going through the Mine
     * tab.
     */
    private static final String DOCTOR_LIST = "yunyizhong://scheme?page=doctor_list";

    private static View doctorRow(RecyclerView list, int nameId, String name) throws Exception {
        // A one-element array lets the lambda keep the row it finds, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        // The assignment sits inside the condition, so polling stops at the first non-null row and
        // that same row is returned.
        waitUntil(() -> (row[0] = row(list, nameId, name)) != null);
        return row[0];
    }

    private static View consult(HealthCounselingActivity screen, String doctor) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView_health_counseling_acitvity);
        // Returns the rel_check view inside the doctor's row, which is the view whose click starts
        // a consultation.
        return doctorRow(list, R.id.tvName_item_health_counse, doctor).findViewById(R.id.rel_check_item_health_counse);
    }

    /** The no-time popup, once it shows. */
    private static View popup() throws Exception {
        // The popup can appear after the click has been handled, so this polls. A popup that is
        // still the latest one but already closed does not count.
        waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void customerServiceChatStartsFromTheMineTab() {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.lin_customer_service));
        assertChatStarted(main, "sys_1", "专属客服");
        // Besides the chat being started, the receiver id is also left in the static MyDeliverData
        // field.
        assertEquals("sys_1", MyDeliverData.receiverId);
    }

    @Test
    public void aMemberChatsWithADoctorOfTheList() throws Exception {
        loginAs("1");
        HealthCounselingActivity screen = openLink(DOCTOR_LIST, HealthCounselingActivity.class);
        View consult = consult(screen, "张明");
        RecyclerView list = screen.findViewById(R.id.recyclerView_health_counseling_acitvity);
        // The adapter count includes the banner header: 1 + 4 = 5 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 4); // the banner header and four doctors
        // A doctor whose state reads 休息 is still listed with the others.
        assertEquals("休息", ((TextView) doctorRow(list, R.id.tvName_item_health_counse, "王强")
                .findViewById(R.id.tvState_item_health_counse)).getText().toString());

        click(consult);
        assertChatStarted(screen, "doctor_1", "张明");
    }

    @Test
    public void aGuestHasOneFreeChatThenMembershipOrAPaidChat() throws Exception {
        loginAs("2");
        HealthCounselingActivity screen = openLink(DOCTOR_LIST, HealthCounselingActivity.class);
        click(consult(screen, "张明"));
        // Waits until the chat screen has been started before checking it, since the start does
        // not happen within the click.
        waitForStart(screen, "rong");
        assertChatStarted(screen, "doctor_1", "张明");

        // the free time is used up, for every doctor
        click(consult(screen, "李芳"));
        // The second doctor opens the popup instead of a chat. Its VIP card option leads to the
        // membership page, VipCenterToBeActivity.
        click(popup().findViewById(R.id.tvVipCart_popup));
        assertEquals(VipCenterToBeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The popup is opened again to take the paid option this time.
        click(consult(screen, "李芳"));
        click(popup().findViewById(R.id.tvChargeCard_popup));
        waitForStart(screen, PayActivity.class.getName());
        ShadowActivity.IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The pay screen is started for a result, so its request code, the CHAT order code and the
        // 9.90 amount are checked before the result comes back.
        assertEquals(4119, pay.requestCode);
        assertTrue(MyDeliverData.orderCode.startsWith("CHAT"));
        assertEquals("9.90", MyDeliverData.payAmount);

        // The result is handed back to the screen that asked for it. Only after idling does the
        // screen start the chat with doctor_2.
        shadowOf(screen).receiveResult(pay.intent, 4097, new Intent()); // paid
        idle();
        assertChatStarted(screen, "doctor_2", "李芳");
    }

    @Test
    public void historyListsTheDoctorsConsultedAndOffersAPaidChat() throws Exception {
        loginAs("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.lin_advice));
        MyCounselingActivity history = next(main, MyCounselingActivity.class);
        // The history screen is opened once before any consultation and awaited until its
        // lin_my_counseling_activity view is visible.
        waitUntil(() -> history.findViewById(R.id.lin_my_counseling_activity).getVisibility() == View.VISIBLE);

        // Consulting 李芳 from the doctor list puts her into the history opened next from the same
        // MainActivity.
        HealthCounselingActivity doctors = openLink(DOCTOR_LIST, HealthCounselingActivity.class);
        click(consult(doctors, "李芳"));
        waitForStart(doctors, "rong");

        click(main.findViewById(R.id.lin_advice));
        MyCounselingActivity again = next(main, MyCounselingActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerView_my_counseling_activity);
        // History rows use the same name id as the fans item, so the doctor's row is found through
        // tvName_item_fans.
        click(doctorRow(list, R.id.tvName_item_fans, "李芳").findViewById(R.id.rel_chat));
        View popup = popup();
        // From the history, a chat is always offered as paid, and the popup names the doctor the
        // card is limited to.
        assertEquals("充值卡：本次充值仅能咨询李芳一次。并有时间限制。", ((TextView) popup.findViewById(R.id.tvDoctor)).getText().toString());
        click(popup.findViewById(R.id.tvChargeCard_popup));
        waitForStart(again, PayActivity.class.getName());
        ShadowActivity.IntentForResult pay = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());

        // This is the same paid result as in the doctor list, now delivered to the history screen,
        // which then starts the chat itself.
        shadowOf(again).receiveResult(pay.intent, 4097, new Intent());
        idle();
        assertChatStarted(again, "doctor_2", "李芳");
    }
}
