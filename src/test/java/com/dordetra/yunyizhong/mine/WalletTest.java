/*
 * Tests the wallet from the Mine tab: a withdrawal confirmed with the pay password, the amount
 * checks made before and after that confirmation, and the detail list with its paging and type
 * filters. `openWallet` and `openWithdrawal` wait for the 540.00 balance, so every test starts
 * from loaded data. The details tests read rows through `cell`, which idles first so the rows are
 * laid out. The last test shows that a user without an Alipay account must confirm the pay
 * password and bind one before withdrawing.
 */
package com.dordetra.yunyizhong.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.mine.activity.AllDetailedActivity;
import com.dordetra.yunyizhong.mine.activity.BindZhifubaoAccountActivity;
import com.dordetra.yunyizhong.mine.activity.LeftMoneyOutputActivity;
import com.dordetra.yunyizhong.mine.activity.WalletActivity;
import com.dordetra.yunyizhong.pay.CheckPayActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: the wallet, a withdrawal confirmed with the pay password, and the balance changes. */
public class WalletTest extends AccountTestBase {

    /**
     * User 1 is seeded with a 540.00 balance; waiting for it shows the money info has loaded.
     */
    private static WalletActivity openWallet() throws Exception {
        click(openMine("1"), R.id.lin_money);
        WalletActivity wallet = openStarted(WalletActivity.class);
        waitForText(wallet, R.id.tvBalance_wallet_activity, "¥540.00");
        return wallet;
    }

    private static LeftMoneyOutputActivity openWithdrawal() throws Exception {
        click(openWallet(), R.id.relCashWithdrawal_wallet_activity);
        LeftMoneyOutputActivity out = openStarted(LeftMoneyOutputActivity.class);
        waitForText(out, R.id.tvBalance_left_money_output_activity, "可用余额540.00元。");
        return out;
    }

    /**
     * `row` is a child index, so it works only for rows already on screen; the idle lets the list
     * lay them out first.
     */
    private static String cell(RecyclerView list, int row, int id) {
        idle();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Waits for an exact item count, which also shows that loading, paging or filtering has
     * finished.
     */
    private static RecyclerView details(AllDetailedActivity details, int rows) throws Exception {
        RecyclerView list = details.findViewById(R.id.recyclerView_all_detailed);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void withdrawWithThePayPasswordThenSeeItFirstInTheDetails() throws Exception {
        LeftMoneyOutputActivity out = openWithdrawal();
        assertEquals("云小医(yunxiaoyi@example.com)", text(out, R.id.tvName_left_money_output_activity));
        type(out, R.id.editAmountWithdrawn_left_money_output_activity, "1.05");
        click(out, R.id.butPayment_left_money_output_activity);
        // The withdraw button asks for the pay password on a screen started for result 4098.
        CheckPayActivity checkPay = openForResult(out, CheckPayActivity.class, 4098);
        enterPayPassword(checkPay, "123456");
        waitUntil(checkPay::isFinishing);
        returnResult(out, checkPay);
        waitUntil(() -> "恭喜，您本次提现1.05元！".equals(ShadowToast.getTextOfLatestToast()));

        // Opened from the withdrawal screen, the details list only withdrawals, so all three rows
        // read "提现".
        click(out, R.id.tvDetails_left_money_output_activity); // 提现记录: the withdrawals only
        RecyclerView list = details(openStarted(AllDetailedActivity.class), 3);
        assertEquals("-1.05", cell(list, 0, R.id.tvNumber_item_detailed));
        // The newest row is first: 540.00 − 1.05 = 538.95.
        assertEquals("余额：538.95", cell(list, 0, R.id.tvBalance_item_detailed));
        for (int row = 0; row < 3; row++) {
            assertEquals("提现", cell(list, row, R.id.tvContent_item_detailed));
        }
    }

    @Test
    public void withdrawalRules() throws Exception {
        LeftMoneyOutputActivity out = openWithdrawal();
        // Drains the starts made on the way here, so the null checks below only see starts caused
        // by the refused amounts.
        while (shadowOf(out).getNextStartedActivityForResult() != null) {
            // forget the starts that led here
        }
        // Each pair is an amount and the toast it must raise: empty, three decimals, zero, and one
        // cent over the 540.00 balance.
        String[][] refused = {{"", "提现金额不能为空"}, {"1.234", "提现金额错误"}, {"0", "提现金额有误"}, {"540.01", "余额不足"}};
        for (String[] amount : refused) {
            type(out, R.id.editAmountWithdrawn_left_money_output_activity, amount[0]);
            click(out, R.id.butPayment_left_money_output_activity);
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
            // No pay-password screen may open for a refused amount.
            assertNull(shadowOf(out).peekNextStartedActivityForResult());
        }

        type(out, R.id.editAmountWithdrawn_left_money_output_activity, "500");
        click(out, R.id.butPayment_left_money_output_activity);
        CheckPayActivity checkPay = openForResult(out, CheckPayActivity.class, 4098);
        enterPayPassword(checkPay, "654321");
        // A wrong password only toasts; the screen stays open for another try.
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checkPay.isFinishing());
        click(checkPay, R.id.relClear_Popup);
        enterPayPassword(checkPay, "6");
        // One digit is not a full password, so the screen stays open.
        assertFalse(checkPay.isFinishing());
        for (int i = 0; i < 6; i++) {
            click(checkPay, R.id.relClear_Popup);
        }
        enterPayPassword(checkPay, "123456");
        waitUntil(checkPay::isFinishing);

        // meanwhile 100 yuan leave the balance elsewhere: the server refuses more than what is left
        AppInstance.rxApi.withDrawCash("1", UtilsSPLogin.getUserToken(), "10000", "123456").blockingFirst();
        returnResult(out, checkPay);
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The balance drops only by the direct 100, so the refused 500 took nothing.
        assertEquals("44000", AppInstance.rxApi.getMoneyInfo("1", UtilsSPLogin.getUserToken()).blockingFirst().getData().getMoney_balance());
    }

    @Test
    public void detailsPageOnAndFilterByType() throws Exception {
        click(openWallet(), R.id.tvDetails_wallet_activity);
        AllDetailedActivity details = openStarted(AllDetailedActivity.class);
        // The first page holds 20 changes; the load-more brings the total to 23.
        RecyclerView list = details(details, 20);
        ((SmartRefreshLayout) details.findViewById(R.id.refreshLayout_all_detailed)).autoLoadMore();
        details(details, 23); // the second page: the 3 oldest changes

        // Each filter is the popup entry's title, the content its rows show and the number of rows
        // the server returns for it.
        String[][] filters = {{"提现记录", "提现", "2"}, {"系统奖励", "系统奖励", "1"}, {"商品退款", "商品退款", "1"}, {"奖金收益转入", "奖金转入", "18"}};
        int[] ids = {R.id.tvCashRecord_popup, R.id.tvSystemRewards_popup, R.id.tvShopRefund_popup, R.id.tvBonusEarnings_popup};
        for (int i = 0; i < ids.length; i++) {
            // The filter popup opens from the title row, so it must be reopened for each filter.
            click(details, R.id.relAll_detailed_activity);
            click(popup().findViewById(ids[i]));
            String[] filter = filters[i];
            assertEquals(filter[0], text(details, R.id.tvTitle_all_detailed));
            // Both the count and the first row's content must match, so the wait cannot pass on
            // the previous filter's list.
            waitUntil(() -> list.getAdapter().getItemCount() == Integer.parseInt(filter[2])
                    && filter[1].equals(cell(list, 0, R.id.tvContent_item_detailed)));
        }
    }

    @Test
    public void withoutAnAlipayAccountTheWalletAsksToBindOneFirst() throws Exception {
        // User 3 has a pay password but no Alipay account.
        click(openMine("3"), R.id.lin_money); // a pay password, no Alipay account
        WalletActivity wallet = openStarted(WalletActivity.class);
        waitForText(wallet, R.id.tvBalance_wallet_activity, "¥100.00");
        click(wallet, R.id.relCashWithdrawal_wallet_activity);
        assertEquals("请先绑定提现收款账户", ((TextView) popup().findViewById(R.id.tvSettingPassword_Popup)).getText().toString());
        // Confirming the popup first asks for the pay password (request 4098), and only its result
        // leads to the bind screen.
        click(popup().findViewById(R.id.tvDetermine_popup));
        CheckPayActivity checkPay = openForResult(wallet, CheckPayActivity.class, 4098);
        enterPayPassword(checkPay, "666888");
        waitUntil(checkPay::isFinishing);
        returnResult(wallet, checkPay);

        BindZhifubaoAccountActivity bind = openStarted(BindZhifubaoAccountActivity.class);
        type(bind, R.id.editName_receipt_account_settings_activity, "养生小白");
        type(bind, R.id.editAlipay_receipt_account_settings_activity, "13800000003");
        click(bind, R.id.butBind_seetings_new_password_activity);
        waitUntil(bind::isFinishing);
        // The server now reports the account as bound with the string "yes".
        assertEquals("yes", AppInstance.rxApi.getMoneyInfo("3", UtilsSPLogin.getUserToken()).blockingFirst().getData().getHave_alipay_num());
    }
}
