/*
 * Tests user 1's health status screen, opened from the Mine tab. Values start empty. Each text
 * value is edited in NicknameActivity, which is started for a result, and mood is picked from a
 * popup. After each change the screen toasts 保存成功. waitForSaved waits for that toast and then
 * clears it, so the next wait cannot match the old one. Opening the screen again from the Mine tab
 * shows the values were read back from the profile.
 */
package com.dordetra.yunyizhong.mine;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.mine.activity.HealthStatusActivity;
import com.dordetra.yunyizhong.mine.activity.NicknameActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 43: the health status, read from the profile and edited value by value. */
public class HealthStatusTest extends MineTestBase {

    /**
     * A local text helper bound to this screen type; it reads the current text of a TextView.
     */
    private static String text(HealthStatusActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitForSaved() throws Exception {
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toasts so the next waitForSaved can only succeed on a new save.
        ShadowToast.reset();
    }

    /** Taps a row, types the value in the editor it opens, taps 完成 and hands the result back. */
    private static NicknameActivity enter(HealthStatusActivity screen, int row, String value) {
        click(screen.findViewById(row));
        // Robolectric records the start instead of launching the editor, so the test builds the
        // editor itself from the recorded intent.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        NicknameActivity editor = Robolectric.buildActivity(NicknameActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.editNickname_nickname_activity)).setText(value);
        click(editor.findViewById(R.id.butComplete_nickname_activity));
        // Hands the editor's result code and intent back by hand, as the system would once the
        // editor finishes; the screen then shows and saves the value.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    @Test
    public void heightAndMoodAreSavedToTheProfile() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.lin_health));
        HealthStatusActivity screen = next(main, HealthStatusActivity.class);
        // An empty height shows as just the unit with its leading space.
        waitUntil(() -> " cm".equals(text(screen, R.id.tvHeight_health_status_activity))); // nothing recorded yet

        NicknameActivity height = enter(screen, R.id.relHeight_health_status_activity, "172");
        assertEquals("身高", ((TextView) height.findViewById(R.id.tvTitle_nickname_activity)).getText().toString());
        // The typed value is shown followed by the unit: "172" becomes "172 cm".
        assertEquals("172 cm", text(screen, R.id.tvHeight_health_status_activity));
        waitForSaved();
        // The row is tapped again and the new editor is built from the next intent; its field must
        // hold "172".
        click(screen.findViewById(R.id.relHeight_health_status_activity)); // the editor opens on the value just entered
        NicknameActivity heightAgain = Robolectric.buildActivity(NicknameActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("172", ((EditText) heightAgain.findViewById(R.id.editNickname_nickname_activity)).getText().toString());

        click(screen.findViewById(R.id.relMood_health_status_activity));
        // Mood opens a popup, not the editor. tvGood is the choice that is later shown as 良.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tvGood_popup));
        waitForSaved();

        click(main.findViewById(R.id.lin_health));
        // A fresh screen instance has no state from the first one, so the values it shows came
        // from the profile.
        HealthStatusActivity again = next(main, HealthStatusActivity.class);
        waitUntil(() -> "172 cm".equals(text(again, R.id.tvHeight_health_status_activity)));
        assertEquals("良", text(again, R.id.tvMood_health_status_activity));
        // Weight was never entered, so it stays empty with only its unit.
        assertEquals(" kg", text(again, R.id.tvWeight_health_status_activity));
    }

    @Test
    public void aWeightOfThreeDigitsIsSaved() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.lin_health));
        HealthStatusActivity screen = next(main, HealthStatusActivity.class);
        waitUntil(() -> " kg".equals(text(screen, R.id.tvWeight_health_status_activity)));

        // Three digits go through the same path: "100" is shown as "100 kg" and then saved.
        enter(screen, R.id.relWeight_health_status_activity, "100");
        assertEquals("100 kg", text(screen, R.id.tvWeight_health_status_activity));
        waitForSaved();
    }
}
