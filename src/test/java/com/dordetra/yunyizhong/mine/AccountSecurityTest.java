/*
 * Tests the account security screens reached from the wallet. User 1 starts with a ¥540.00
 * balance, a bound Alipay account and a pay password already set to 123456, which the change test
 * and the Alipay test rely on. User 2 has neither, so its withdrawal offers to set one. Each test
 * walks the screens by clicking, typing and waiting for texts or finished screens, while
 * payPasswordIs asks the server directly which pay password user 1 has. The real-name test picks
 * two ID photos through a faked gallery result and retries the commit until both uploads are done.
 */
package com.dordetra.yunyizhong.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.mine.activity.AccountSettingsActivity;
import com.dordetra.yunyizhong.mine.activity.BindZhifubaoAccountActivity;
import com.dordetra.yunyizhong.mine.activity.ForgotReceivePaymentPasswordActivity;
import com.dordetra.yunyizhong.mine.activity.PaymentReceiptAccountSettingActivity;
import com.dordetra.yunyizhong.mine.activity.RealNameAuthenticationActivity;
import com.dordetra.yunyizhong.mine.activity.ReceiptPaymentPasswordActivity;
import com.dordetra.yunyizhong.mine.activity.SettingsNewPasswordActivity;
import com.dordetra.yunyizhong.mine.activity.UpdatePaymentPasswordActivity;
import com.dordetra.yunyizhong.mine.activity.WalletActivity;
import com.dordetra.yunyizhong.pay.CheckPayActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: real name with ID photos, the pay password (set, change, forgotten) and the Alipay account. */
public class AccountSecurityTest extends AccountTestBase {

    /**
     * Opens the wallet from that user's Mine tab and waits until the balance shows, so the
     * wallet's data has loaded before the caller goes on.
     */
    private static WalletActivity openWallet(String userId, String balance) throws Exception {
        click(openMine(userId), R.id.lin_money);
        WalletActivity wallet = openStarted(WalletActivity.class);
        waitForText(wallet, R.id.tvBalance_wallet_activity, balance);
        return wallet;
    }

    private static AccountSettingsActivity openAccountSettings() throws Exception {
        // Only user 1 is used here, and the settings screen is returned once it shows the pay
        // password as set.
        click(openWallet("1", "¥540.00"), R.id.relAccountSettings_wallet_activity);
        AccountSettingsActivity settings = openStarted(AccountSettingsActivity.class);
        waitForText(settings, R.id.tvSetting_password_accout_seetings_activity, "已设置");
        return settings;
    }

    /** Taps an ID photo, chooses the gallery and picks a new picture there. */
    private static void pickPhoto(Activity screen, int photo, String name) throws Exception {
        click(screen, photo);
        click(popup().findViewById(R.id.tvPhoto_image_upload_popup));
        // The gallery choice started a screen for a result; its intent is answered below with a
        // file Uri.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        File picture = new File(screen.getCacheDir(), name);
        // Writes a small file named as the photo, with the name's bytes as content, so the Uri
        // points at a real file.
        Files.write(picture.toPath(), name.getBytes());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static boolean payPasswordIs(String password) {
        // Calls the API without the UI and blocks for the first answer; a 200 code means the
        // password matches user 1's current one.
        return AppInstance.rxApi.checkMyPassswordPay("1", UtilsSPLogin.getUserToken(), password).blockingFirst().getCode() == 200;
    }

    @Test
    public void realNameWithTheIdPhotos() throws Exception {
        AccountSettingsActivity settings = openAccountSettings();
        assertEquals("未填写", text(settings, R.id.tvAuthentication_accout_seetings_activity));
        click(settings, R.id.relName_authentication_accout_seetings_activity);
        RealNameAuthenticationActivity realName = openStarted(RealNameAuthenticationActivity.class);
        type(realName, R.id.editName_real_name_authentication_activity, "云小医");
        type(realName, R.id.editIDNumber_real_name_authentication_activity, "1101051990");
        pickPhoto(realName, R.id.ivPositive_real_name_authentication_activity, "front.png");
        pickPhoto(realName, R.id.ivOpposite_real_name_authentication_activity, "back.png");
        // the photos upload in the background: until both are there, commit only asks for them
        waitUntil(() -> {
            // Each poll clicks commit and compares the toast count. While a photo is still
            // uploading, the click adds a toast asking for it; the first click that adds none sent
            // the request.
            int toasts = ShadowToast.shownToastCount();
            click(realName, R.id.butCommit_real_name_authentication_activity);
            return ShadowToast.shownToastCount() == toasts;
        });
        // Waits for the server's answer to the commit with the ten-character ID number.
        waitForLoading();
        assertFalse(realName.isFinishing()); // the server refused the short ID number

        // Ends in a lower-case x; the reopened screen below shows it in upper case.
        type(realName, R.id.editIDNumber_real_name_authentication_activity, "11010519900307123x");
        click(realName, R.id.butCommit_real_name_authentication_activity);
        waitUntil(realName::isFinishing);
        AccountSettingsActivity again = openStarted(AccountSettingsActivity.class);
        waitForText(again, R.id.tvAuthentication_accout_seetings_activity, "已填写");
        click(again, R.id.relName_authentication_accout_seetings_activity);
        RealNameAuthenticationActivity filled = openStarted(RealNameAuthenticationActivity.class);
        assertEquals("11010519900307123X", text(filled, R.id.editIDNumber_real_name_authentication_activity));
    }

    @Test
    public void setAPayPasswordWithTheCodeSentToTheBoundPhone() throws Exception {
        // User 2 has no balance and no pay password yet.
        WalletActivity wallet = openWallet("2", "¥0.00");
        click(wallet, R.id.relCashWithdrawal_wallet_activity); // no pay password yet: a popup offers to set one
        click(popup().findViewById(R.id.tvDetermine_popup));
        SettingsNewPasswordActivity set = openStarted(SettingsNewPasswordActivity.class);
        type(set, R.id.editPhone_seetings_new_password_activity, "13800000002");
        click(set, R.id.tvSendCode_seetings_new_password_activity);
        // Waits until the code has been sent, so the server holds the code used in the third step.
        waitUntil(() -> text(set, R.id.tvSendCode_seetings_new_password_activity).startsWith("已发送("));

        // Each step holds the new password, its repeat, the code and the expected toast. First the
        // two passwords differ, then the code 000000 is not the sent one, then the right code
        // comes with a five-digit password.
        String[][] steps = {{"123456", "123457", "000000", "密码不一致"}, {"123456", "123456", "000000", "验证码错误"},
                {"12345", "12345", server.lastSmsCode("13800000002"), "支付密码须为6位数字"}};
        for (String[] step : steps) {
            type(set, R.id.editNewPassword_seetings_new_password_activity1, step[0]);
            type(set, R.id.editNewPassword_seetings_new_password_activity2, step[1]);
            type(set, R.id.editCode_seetings_new_password_activity, step[2]);
            click(set, R.id.butCommit_seetings_new_password_activity);
            // Each step waits for its own toast text, which differs from the previous step's, so
            // the last toast of one step can't end the next wait.
            waitUntil(() -> step[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // The code field still holds the real code from the last step, so only the passwords
        // change.
        type(set, R.id.editNewPassword_seetings_new_password_activity1, "246810");
        type(set, R.id.editNewPassword_seetings_new_password_activity2, "246810");
        click(set, R.id.butCommit_seetings_new_password_activity);
        waitUntil(set::isFinishing);
        waitForText(openStarted(AccountSettingsActivity.class), R.id.tvSetting_password_accout_seetings_activity, "已设置");
    }

    @Test
    public void changeThePayPasswordThenResetTheForgottenOne() throws Exception {
        click(openAccountSettings(), R.id.relReceipt_payment_password_accout_seetings_activity);
        ReceiptPaymentPasswordActivity menu = openStarted(ReceiptPaymentPasswordActivity.class);
        click(menu, R.id.relUpdatePassword_authentication_accout_seetings_activity);
        UpdatePaymentPasswordActivity update = openStarted(UpdatePaymentPasswordActivity.class);
        type(update, R.id.editNewPassword_update_payment_password_activity1, "654321");
        type(update, R.id.editNewPassword_update_payment_password_activity2, "654321");
        // 000000 is not user 1's current pay password, so the server refuses the change.
        type(update, R.id.editCurrentPassword_update_payment_password_activity, "000000");
        click(update, R.id.butDetermine_seetings_new_password_activity);
        waitForLoading();
        assertFalse(update.isFinishing()); // not the current password
        type(update, R.id.editCurrentPassword_update_payment_password_activity, "123456");
        click(update, R.id.butDetermine_seetings_new_password_activity);
        waitUntil(update::isFinishing);
        // The server no longer accepts the old password 123456.
        assertFalse(payPasswordIs("123456"));

        click(menu, R.id.relForgetPassWord_authentication_accout_seetings_activity);
        ForgotReceivePaymentPasswordActivity forgot = openStarted(ForgotReceivePaymentPasswordActivity.class);
        type(forgot, R.id.editPhone_forgot_receive_payment_password_activity, "13800000001");
        click(forgot, R.id.tvSendCode_forgot_receive_payment_password_activity);
        // Waits until the server has made a code for the phone.
        waitUntil(() -> server.lastSmsCode("13800000001") != null);
        // A wrong code, refused by the server below.
        type(forgot, R.id.editCode_forgot_receive_payment_password_activity, "12345");
        type(forgot, R.id.editNewPassword_forgot_receive_payment_password_activity, "112233");
        click(forgot, R.id.butBind_forgot_receive_payment_password_activity);
        assertFalse(forgot.isFinishing()); // it waits for the server's answer
        waitForLoading();
        assertFalse(forgot.isFinishing()); // which refuses the wrong code
        // The refused reset left the password set just before, 654321, in place.
        assertTrue(payPasswordIs("654321"));
        type(forgot, R.id.editCode_forgot_receive_payment_password_activity, server.lastSmsCode("13800000001"));
        click(forgot, R.id.butBind_forgot_receive_payment_password_activity);
        waitUntil(forgot::isFinishing);
        openStarted(ReceiptPaymentPasswordActivity.class);
        // Polls until the server accepts the new password 112233.
        waitUntil(() -> payPasswordIs("112233"));
    }

    @Test
    public void bindAnotherAlipayAccountAfterThePayPassword() throws Exception {
        click(openAccountSettings(), R.id.relPayment_receipt_account_accout_seetings_activity);
        PaymentReceiptAccountSettingActivity account = openStarted(PaymentReceiptAccountSettingActivity.class);
        // The bound Alipay account shows as the name followed by the account in brackets.
        waitForText(account, R.id.tvBindAlipay_payment_receipt_account_setting_activity, "云小医 (yunxiaoyi@example.com)");
        click(account, R.id.relBindAlipay_payment_receipt_account_setting_activity);
        // Checks that CheckPayActivity was started for a result with request code 0x1002, and
        // builds it from that intent.
        CheckPayActivity checkPay = openForResult(account, CheckPayActivity.class, 0x1002);
        enterPayPassword(checkPay, "123456");
        waitUntil(checkPay::isFinishing);
        // The account screen gets the pay check's result by hand; after it the bind screen is
        // started.
        returnResult(account, checkPay);

        BindZhifubaoAccountActivity bind = openStarted(BindZhifubaoAccountActivity.class);
        // The name field comes filled with the account's current name.
        assertEquals("云小医", text(bind, R.id.editName_receipt_account_settings_activity));
        type(bind, R.id.editName_receipt_account_settings_activity, "");
        click(bind, R.id.butBind_seetings_new_password_activity);
        // The empty name is refused at once with a toast, without waiting for any request.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.editName_receipt_account_settings_activity, "云小医");
        type(bind, R.id.editAlipay_receipt_account_settings_activity, "13800000001");
        click(bind, R.id.butBind_seetings_new_password_activity);
        waitUntil(bind::isFinishing);
        // A fresh account screen loads the binding again and shows the new account.
        PaymentReceiptAccountSettingActivity back = Robolectric.buildActivity(PaymentReceiptAccountSettingActivity.class).setup().get();
        waitForText(back, R.id.tvBindAlipay_payment_receipt_account_setting_activity, "云小医 (13800000001)");
    }
}
