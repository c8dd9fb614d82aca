/*
 * Tests the login flows against the server the tests run with. A phone login in test mode must
 * store the returned user and open the main screen. An empty phone only gets a toast, and a wrong
 * code leaves the screen open with no user stored. A WeChat login of a new user stores a user the
 * server made, asks through a popup to bind a phone, and opens the main screen for that same user
 * once the phone screen's result is handed back.
 */
package com.dordetra.yunyizhong.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.dordetra.yunyizhong.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: by phone and SMS code, and by WeChat with a phone bound afterwards. */
public class LoginTest extends AppTestBase {

    /**
     * Opens the phone login through the login screen's test button and checks that the started
     * screen got the IS_TEST extra set.
     */
    private static PhoneLoginActivity phoneLoginInTestMode() {
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login_phone_test).performClick();
        PhoneLoginActivity phoneLogin = openStarted(PhoneLoginActivity.class);
        assertTrue(phoneLogin.getIntent().getBooleanExtra("IS_TEST", false));
        return phoneLogin;
    }

    /** Types the phone, asks for a code and types the code the phone received. */
    private static void enterPhoneAndCode(PhoneLoginActivity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.loin_phone)).setText(phone);
        TextView send = screen.findViewById(R.id.login_send_code);
        send.performClick();
        // The code is read from the server only once the button's label shows the send finished;
        // the next assertion requires the button to be disabled by then.
        waitUntil(() -> send.getText().toString().startsWith("已发送("));
        assertFalse(send.isEnabled());
        ((EditText) screen.findViewById(R.id.login_code)).setText(server.lastSmsCode(phone));
    }

    @Test
    public void phoneAndSmsCodeLogInAndOpenMain() throws Exception {
        PhoneLoginActivity phoneLogin = phoneLoginInTestMode();
        enterPhoneAndCode(phoneLogin, "13800000001");
        phoneLogin.findViewById(R.id.login_but).performClick();

        // The phone screen finishes once the login answer is handled; only then are the stored
        // user fields checked.
        waitUntil(phoneLogin::isFinishing);
        openStarted(MainActivity.class);
        assertEquals("1", UtilsSPLogin.getUserId());
        assertEquals("1", UtilsSPLogin.getUserLevel());
        assertEquals("云小医", UtilsSPLogin.getUserNickname());
        assertEquals("rc-1", UtilsSPLogin.getRongcloudToken());
        assertFalse(UtilsSPLogin.getUserToken().isEmpty());
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeLogsNobodyIn() throws Exception {
        PhoneLoginActivity phoneLogin = phoneLoginInTestMode();
        // With the phone field still empty, the send button only shows a toast.
        phoneLogin.findViewById(R.id.login_send_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        enterPhoneAndCode(phoneLogin, "13800000001");
        // The next line types a code that can't match: for a real code of 482913 it types 000000,
        // and only when the real code is 000000 does it type 111111.
        String code = server.lastSmsCode("13800000001");
        ((EditText) phoneLogin.findViewById(R.id.login_code)).setText(code.equals("000000") ? "111111" : "000000");
        phoneLogin.findViewById(R.id.login_but).performClick();
        // The latest dialog is the request's loading dialog; once it is hidden the server has
        // answered.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());

        // The server refused it (the code is still unused); the app stays on the screen, logged out.
        assertEquals(code, server.lastSmsCode("13800000001"));
        assertFalse(phoneLogin.isFinishing());
        assertEquals("", UtilsSPLogin.getUserId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** What WeChat sends back to WXEntryActivity after the user allowed the login, read by the real SDK. */
    private static Intent weChatLoginAnswer(String code) {
        // Builds a successful auth response carrying the given code; weChatAnswer turns it into
        // the intent WXEntryActivity is started with.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return weChatAnswer(resp, WXEntryActivity.class);
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhoneThenOpensMain() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.login_wechat).performClick();
        controller.pause(); // WeChat comes to the front and answers WXEntryActivity

        // WXEntryActivity handles the answer and finishes; the stored WeChat nickname checked next
        // shows that it read the profile.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatLoginAnswer("wx-code-7")).setup().get();
        waitUntil(entry::isFinishing);
        assertTrue(UtilsSPLogin.getNickname().startsWith("微信用户"));
        // The login screen is resumed before the test waits for its popup asking to bind a phone.
        controller.resume();

        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("请绑定手机号码", ((TextView) popup.findViewById(R.id.tvSettingPassword_Popup)).getText().toString());
        assertEquals(UtilsSPLogin.getNickname(), UtilsSPLogin.getUserNickname()); // the server made the user from the WeChat profile
        String newUserId = UtilsSPLogin.getUserId();
        assertFalse(newUserId.isEmpty());

        // Confirming the popup starts the phone screen for a result with request code 4121, and
        // that screen is then built from the same intent.
        popup.findViewById(R.id.tvDetermine_popup).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(4121, bind.requestCode);
        PhoneLoginActivity phoneLogin = Robolectric.buildActivity(PhoneLoginActivity.class, bind.intent).setup().get();
        enterPhoneAndCode(phoneLogin, "13912345678");
        phoneLogin.findViewById(R.id.login_but).performClick();
        waitUntil(phoneLogin::isFinishing);

        assertNull(server.lastSmsCode("13912345678")); // the server used the code to bind the phone
        // Robolectric does not pass results between activities built on their own, so the phone
        // screen's result code and intent are handed to the login screen, which then opens the
        // main screen.
        shadowOf(login).receiveResult(bind.intent, shadowOf(phoneLogin).getResultCode(), shadowOf(phoneLogin).getResultIntent());
        openStarted(MainActivity.class);
        // The user id is the one the WeChat login made, so binding the phone kept that user.
        assertEquals(newUserId, UtilsSPLogin.getUserId());
    }
}
