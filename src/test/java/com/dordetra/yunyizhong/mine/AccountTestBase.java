package com.dordetra.yunyizhong.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.start.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine-tab account tests: the tab, clicks, typing, list rows, results. */
abstract class AccountTestBase extends AppTestBase {

    /** Logs the user in and opens the Mine tab of the main screen. */
    static MainActivity openMine(String userId) {
        loginAs(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        return main;
    }

    /** Clicks a view of the screen, then runs the main looper a little. */
    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper a little (layout passes of lists included). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows that text. */
    static void waitForText(Activity screen, int id, String text) throws Exception {
        waitUntil(() -> text.equals(text(screen, id)));
    }

    /** Waits until the loading dialog of a request is gone (the request has been answered). */
    static void waitForLoading() throws Exception {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row of a list whose text view nameId shows text, after the list is laid out. */
    static View row(RecyclerView list, int nameId, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            if (name != null && text.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Types the six digits on the pay password keypad (CheckPayActivity). */
    static void enterPayPassword(Activity checkPay, String digits) {
        int[] keys = {R.id.tvZero_Popup, R.id.tvOne_Popup, R.id.tvTwo_Popup, R.id.tvThree_Popup, R.id.tvFour_Popup,
                R.id.tvFifth_Popup, R.id.tvSix_Popup, R.id.tvSeven_Popup, R.id.tvEight_Popup, R.id.tvNine_Popup};
        for (char digit : digits.toCharArray()) {
            click(checkPay, keys[digit - '0']);
        }
    }

    /** The screen the activity started for a result with that request code, created with the app's intent. */
    static <T extends Activity> T openForResult(Activity from, Class<T> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the activity that started it. */
    static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
