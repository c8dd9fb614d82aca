// Part of the stand-in of the app's server (stubs/backend): withdrawals, balance changes and account security.
package com.dordetra.yunyizhong.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What users do with their {@link Wallet.Account}: withdraw to the bound Alipay account, list the
 * balance changes (usermoneybalance/get_change_list), set / change / check the 6-digit pay
 * password, bind the Alipay account and fill in the real-name details. The seed gives accounts
 * their pay password, Alipay account and past changes (the balance is their sum); this month's
 * bonus is the sum of the month's {@link Bonuses}.
 */
final class WalletOps {

    /** Balance change types: 1 bonus paid in, 2 withdrawal, 3 purchase, 4 refund, 5 system reward. */
    static final String TYPES = "12345";

    /** A balance change: money in cents (negative when it leaves), the balance after it. */
    static final class Change {
        final String type;
        final int money;
        final int balance;
        final long time;

        Change(String type, int money, int balance, long time) {
            this.type = type;
            this.money = money;
            this.balance = balance;
            this.time = time;
        }
    }

    /** Seed: an account's security details and past changes (each on several days before the start). */
    static final class Seeded {
        String user_id;
        String password_pay;
        String alipay_num;
        String alipay_real_name;
        List<SeededChange> changes;
    }

    static final class SeededChange {
        String type;
        String money;
        List<Integer> days_ago;
    }

    private final Users users;
    private final Wallet wallet;

    WalletOps(Seed seed, Users users, Wallet wallet, Bonuses bonuses) {
        this.users = users;
        this.wallet = wallet;
        long now = System.currentTimeMillis();
        for (Seeded s : seed.wallets) {
            Wallet.Account a = wallet.of(users.byId(s.user_id));
            a.payPassword = s.password_pay;
            a.alipayNum = s.alipay_num;
            a.alipayRealName = s.alipay_real_name;
            List<long[]> past = new ArrayList<>();
            for (SeededChange c : s.changes) {
                for (int days : c.days_ago) {
                    past.add(new long[]{now - days * 86400000L, TYPES.indexOf(c.type), Integer.parseInt(c.money)});
                }
            }
            past.sort((x, y) -> Long.compare(x[0], y[0]));
            for (long[] p : past) {
                record(a, TYPES.substring((int) p[1], (int) p[1] + 1), (int) p[2], p[0]);
            }
        }
        for (Users.User user : users.all()) {
            wallet.of(user).monthBonus = bonuses.dayMonthLastMonth(user.id)[1];
        }
    }

    /** Changes the account's balance by money (cents) and records it; time in ms since 1970. */
    static void record(Wallet.Account a, String type, int money, long time) {
        a.balance += money;
        a.changes.add(new Change(type, money, a.balance, time));
    }

    /** Refuses a missing or wrong pay password. */
    static void checkPayPassword(Wallet.Account a, String given) {
        if (a.payPassword.isEmpty()) {
            throw new ApiError(400, "请先设置支付密码");
        }
        if (!a.payPassword.equals(given)) {
            throw new ApiError(400, "支付密码错误");
        }
    }

    private static void checkNewPassword(String password, int refusalCode) {
        if (!password.matches("\\d{6}")) {
            throw new ApiError(refusalCode, "支付密码须为6位数字");
        }
    }

    private static Map<String, Object> balanceOf(Wallet.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money_balance", String.valueOf(a.balance));
        return data;
    }

    /** v1_0_0.withdrawcash/do_withdrawcash: money in cents, at most the balance, to the bound Alipay account. */
    Object withdraw(ApiRequest r) {
        Wallet.Account a = wallet.of(users.require(r));
        checkPayPassword(a, r.text("password_pay"));
        if (a.alipayNum.isEmpty()) {
            throw new ApiError(400, "请先绑定提现收款账户");
        }
        if (!r.text("money").matches("[1-9]\\d{0,8}")) {
            throw new ApiError(400, "提现金额有误");
        }
        int money = Integer.parseInt(r.text("money"));
        if (money > a.balance) {
            throw new ApiError(400, "余额不足");
        }
        record(a, "2", -money, System.currentTimeMillis());
        return balanceOf(a);
    }

    /** v1_0_0.usermoneybalance/get_change_list: type "0" (or none) lists all, "1".."5" one type; newest first, paged. */
    Object changes(ApiRequest r) {
        Wallet.Account a = wallet.of(users.require(r));
        String type = r.text("type");
        if (!type.isEmpty() && !type.equals("0") && (type.length() != 1 || !TYPES.contains(type))) {
            throw ApiError.badParam("type");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = a.changes.size() - 1; i >= 0; i--) {
            Change c = a.changes.get(i);
            if (type.isEmpty() || type.equals("0") || type.equals(c.type)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", c.type);
                item.put("money", String.valueOf(c.money));
                item.put("money_balance", String.valueOf(c.balance));
                item.put("create_time", format.format(new Date(c.time)));
                list.add(item);
            }
        }
        return Paging.list(Paging.page(list, r));
    }

    /** v1_0_0.usermoneybalance/check_my_password_pay */
    Object checkPassword(ApiRequest r) {
        checkPayPassword(wallet.of(users.require(r)), r.text("password_pay"));
        return null;
    }

    /**
     * v1_0_0.usermoneybalance/set_my_password_pay: sets (or resets) the pay password with a code
     * sent to the user's bound phone. Refused as code 200 with the reason and no data, which the
     * set-password screen shows.
     */
    Object setPassword(ApiRequest r) {
        Users.User user = users.require(r);
        String phone = r.text("phone");
        checkNewPassword(r.text("password_pay"), 200);
        if (user.phone.isEmpty()) {
            throw new ApiError(200, "请先绑定手机号");
        }
        if (!user.phone.equals(phone)) {
            throw new ApiError(200, "请使用绑定的手机号" + user.phone.substring(0, 3) + "****" + user.phone.substring(7));
        }
        try {
            users.checkCode(phone, r.text("yzm"));
        } catch (ApiError e) {
            throw new ApiError(200, e.getMessage());
        }
        Wallet.Account a = wallet.of(user);
        a.payPassword = r.text("password_pay");
        return balanceOf(a);
    }

    /** v1_0_0.usermoneybalance/update_my_password_pay: the current password, then the new one. */
    Object updatePassword(ApiRequest r) {
        Wallet.Account a = wallet.of(users.require(r));
        if (a.payPassword.isEmpty()) {
            throw new ApiError(400, "请先设置支付密码");
        }
        if (!a.payPassword.equals(r.text("old_password_pay"))) {
            throw new ApiError(400, "原支付密码错误");
        }
        checkNewPassword(r.text("password_pay"), 400);
        a.payPassword = r.text("password_pay");
        return balanceOf(a);
    }

    /** v1_0_0.usermoneybalance/set_my_alipay_info: binds (or changes) the Alipay account, pay password checked. */
    Object bindAlipay(ApiRequest r) {
        Wallet.Account a = wallet.of(users.require(r));
        checkPayPassword(a, r.text("password_pay"));
        if (r.text("alipay_num").isEmpty() || r.text("alipay_real_name").isEmpty()) {
            throw new ApiError(400, "请输入支付宝账号和姓名");
        }
        a.alipayNum = r.text("alipay_num");
        a.alipayRealName = r.text("alipay_real_name");
        return balanceOf(a);
    }

    /** v1_0_0.usermoneybalance/set_my_id_card_info: name, 18-character ID number, pictures "front||back". */
    Object setIdCard(ApiRequest r) {
        Wallet.Account a = wallet.of(users.require(r));
        String[] pics = r.text("id_card_pics").split("\\|\\|", -1);
        if (r.text("id_card_real_name").isEmpty()) {
            throw new ApiError(400, "请输入姓名");
        }
        if (!r.text("id_card_num").matches("\\d{17}[\\dXx]")) {
            throw new ApiError(400, "身份证号码格式不正确");
        }
        if (pics.length != 2 || pics[0].trim().isEmpty() || pics[1].trim().isEmpty()) {
            throw new ApiError(400, "请上传身份证正反面照片");
        }
        a.idCardRealName = r.text("id_card_real_name");
        a.idCardNum = r.text("id_card_num").toUpperCase();
        a.idCardPics = r.text("id_card_pics");
        return balanceOf(a);
    }
}
