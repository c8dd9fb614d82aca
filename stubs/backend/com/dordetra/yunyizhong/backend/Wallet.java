// Part of the stand-in of the app's server (stubs/backend): each user's wallet and account details.
package com.dordetra.yunyizhong.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each user's balance (integer cents), this month's bonus, pay password, Alipay account and
 * real-name details; answers usermoneybalance/get_my_money_info from them.
 */
final class Wallet {

    static final class Account {
        int balance;
        int monthBonus;
        String payPassword = "";
        String alipayNum = "";
        String alipayRealName = "";
        String idCardNum = "";
        String idCardRealName = "";
        String idCardPics = "";
        /** Balance changes, oldest first: WalletOps.record changes the balance and adds one. */
        final java.util.List<WalletOps.Change> changes = new java.util.ArrayList<>();
    }

    private final Users users;
    private final Map<String, Account> accounts = new HashMap<>();

    Wallet(Users users) {
        this.users = users;
    }

    Account of(Users.User user) {
        return accounts.computeIfAbsent(user.id, id -> new Account());
    }

    /** v1_0_0.usermoneybalance/get_my_money_info */
    Object moneyInfo(ApiRequest r) {
        Users.User user = users.require(r);
        Account a = of(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money_balance", String.valueOf(a.balance));
        data.put("money_balance_", String.valueOf(a.monthBonus));
        data.put("phone", user.phone);
        data.put("have_phone", yesNo(!user.phone.isEmpty()));
        data.put("have_password_pay", yesNo(!a.payPassword.isEmpty()));
        data.put("alipay_num", a.alipayNum);
        data.put("alipay_real_name", a.alipayRealName);
        data.put("have_alipay_num", yesNo(!a.alipayNum.isEmpty()));
        data.put("id_card_num", a.idCardNum);
        data.put("id_card_real_name", a.idCardRealName);
        data.put("id_card_pics", a.idCardPics);
        data.put("have_id_card_num", yesNo(!a.idCardNum.isEmpty()));
        data.put("have_id_card_real_name", yesNo(!a.idCardRealName.isEmpty()));
        data.put("have_id_card_pics", yesNo(!a.idCardPics.isEmpty()));
        return data;
    }

    static String yesNo(boolean yes) {
        return yes ? "yes" : "no";
    }
}
