/*
 * Drives the settings screen's account jobs for a logged-in user: binding a phone, changing the
 * bound phone, logging out and clearing the cache. Every test enters through `openSettings`, which
 * logs in, shows the Mine tab and opens settings. The phone tests share `enterPhoneAndCode`, which
 * reads the SMS code the test server issued instead of guessing it. Later asserts on
 * `server.lastSmsCode` returning null show the server consumed the code.
 */
package com.dordetra.yunyizhong.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.login.PhoneLoginActivity;
import com.dordetra.yunyizhong.mine.activity.BindPhoneNumberActivity;
import com.dordetra.yunyizhong.mine.activity.ChangeBindPhoneNumberActivity;
import com.dordetra.yunyizhong.mine.activity.SettingActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of the settings screen: bind or change the phone, log out, clear the cache. */
public class SettingTest extends AppTestBase {

    /**
     * Kept so the log-out test can check that the main screen finishes too.
     */
    private MainActivity main;

    /** A logged-in user opens the Mine tab, then its settings icon. */
    private SettingActivity openSettings(String userId) {
        loginAs(userId);
        // MainActivity is built fresh each time, after `loginAs`, so it starts already logged in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my).performClick();
        // Idling the main looper lets the tab switch finish, so the settings icon exists before
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ivSet_mine_fragment).performClick();
        return openStarted(SettingActivity.class);
    }

    /** Types the phone, asks for a code (on the screens that share the bind-phone layout) and types the code received. */
    private static void enterPhoneAndCode(Activity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.editPhone_bind_phone_number_activity)).setText(phone);
        // The bind and change screens share one layout, so the same view ids work on both.
        TextView send = screen.findViewById(R.id.tvSendCode_bind_phone_number_activity);
        send.performClick();
        // The send button's text turns into a countdown starting "已发送(" only after the server
        // accepts the request, so the code can be read only after that.
        waitUntil(() -> send.getText().toString().startsWith("已发送("));
        ((EditText) screen.findViewById(R.id.editCode_bind_phone_number_activity)).setText(server.lastSmsCode(phone));
    }

    @Test
    public void bindAPhoneFromSettings() throws Exception {
        openSettings("2").findViewById(R.id.relBindPhone_setting_activity).performClick();
        BindPhoneNumberActivity bind = openStarted(BindPhoneNumberActivity.class);
        enterPhoneAndCode(bind, "13700000002");
        bind.findViewById(R.id.butCommit_bind_phone_number_activity).performClick();

        waitUntil(bind::isFinishing);
        // The bind screen finishes with result code 4097 to whoever started it.
        assertEquals(4097, shadowOf(bind).getResultCode());
        assertNull(server.lastSmsCode("13700000002")); // the server used the code
    }

    @Test
    public void changeTheBoundPhoneThenBindItAgainAndGoOn() throws Exception {
        openSettings("1").findViewById(R.id.relChangBindPhone_setting_activity).performClick();
        ChangeBindPhoneNumberActivity change = openStarted(ChangeBindPhoneNumberActivity.class);
        EditText phone = change.findViewById(R.id.editPhone_bind_phone_number_activity);
        // The field is filled asynchronously with the currently bound phone, so typing must wait
        // for it or be overwritten.
        waitUntil(() -> phone.getText().toString().equals("13800000001")); // the phone bound now, from the server

        enterPhoneAndCode(change, "13700000001");
        change.findViewById(R.id.butCommit_bind_phone_number_activity).performClick();
        // After the change, the screen starts a phone login for result 4121; the wait needs that
        // start before it is taken below.
        waitUntil(() -> shadowOf(change).peekNextStartedActivityForResult().requestCode == 4121);
        ShadowActivity.IntentForResult again = shadowOf(change).getNextStartedActivityForResult();
        assertEquals(PhoneLoginActivity.class.getName(), again.intent.getComponent().getClassName());
        assertEquals(4121, again.requestCode);
        assertNull(server.lastSmsCode("13700000001"));

        // the bind screen confirms the new phone, then the app goes on to the main screen
        PhoneLoginActivity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class, again.intent).setup().get();
        ((EditText) phoneLogin.findViewById(R.id.loin_phone)).setText("13700000001");
        phoneLogin.findViewById(R.id.login_send_code).performClick();
        // A non-null code shows the server issued one for the new phone; the earlier one was
        // consumed at 351.
        waitUntil(() -> server.lastSmsCode("13700000001") != null);
        ((EditText) phoneLogin.findViewById(R.id.login_code)).setText(server.lastSmsCode("13700000001"));
        phoneLogin.findViewById(R.id.login_but).performClick();
        waitUntil(phoneLogin::isFinishing);
        // The login's result code is handed back to the change screen by hand, and only then does
        // it start MainActivity.
        shadowOf(change).receiveResult(again.intent, shadowOf(phoneLogin).getResultCode(), null);
        openStarted(MainActivity.class);
        // The user id stays "1", so the change kept the same account.
        assertEquals("1", UtilsSPLogin.getUserId());
    }

    @Test
    public void logOutForgetsTheUserAndShowsLogin() {
        SettingActivity settings = openSettings("1");
        settings.findViewById(R.id.butExitLogin_setting_activity).performClick();

        // Log-out empties the stored id and token (empty strings, not null) synchronously within
        // the click, so no wait is needed.
        assertEquals("", UtilsSPLogin.getUserId());
        assertEquals("", UtilsSPLogin.getUserToken());
        openStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        // Without a mounted state `getExternalCacheDir()` would give no directory to write into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // The nested file checks that clearing recurses into subdirectories and removes them, not
        // just top-level files.
        File nested = new File(app.getCacheDir(), "pages/index.html");
        nested.getParentFile().mkdirs();
        Files.write(nested.toPath(), new byte[100]);
        File external = new File(app.getExternalCacheDir(), "download.tmp");
        Files.write(external.toPath(), new byte[100]);

        openSettings("1").findViewById(R.id.relClearCache_setting_activity).performClick();

        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(nested.exists());
        assertFalse(nested.getParentFile().exists());
        assertFalse(external.exists());
        // The external cache folder itself survives; only its contents go.
        assertTrue(app.getExternalCacheDir().isDirectory());
    }
}
