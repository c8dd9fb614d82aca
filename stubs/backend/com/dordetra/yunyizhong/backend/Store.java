// Part of the stand-in of the app's server (stubs/backend): the in-memory state and its seed.
package com.dordetra.yunyizhong.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * All state of the server, split by area, each part built from the seed. {@link #reset()} throws
 * every change away and starts again from the seed text read at start. Callers hold the store's
 * lock while they use a part (the server does, per request).
 */
final class Store {

    private final String seedJson;
    private Catalog catalog;
    private AppContent content;
    private WeChat weChat;
    private Oss oss;
    private Users users;
    private Wallet wallet;
    private Bonuses bonuses;
    private Profiles profiles;
    private Addresses addresses;
    private Messages messages;
    private WalletOps walletOps;
    private Doctors doctors;
    private Membership membership;
    private SignIns signIns;
    private Coupons coupons;
    private InviteCards inviteCards;
    private HotWords hotWords;
    private Inviters inviters;
    private Zone zone;
    private H5 h5;
    private Evaluations evaluations;
    private Goods goods;
    private Wholesale wholesale;
    private Cart cart;
    private Bargains bargains;
    private Orders orders;
    private Payments payments;
    private OrderLines orderLines;

    private Store(String seedJson) {
        this.seedJson = seedJson;
        reset();
    }

    static Store load(Path seedFile) {
        try {
            return new Store(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable: " + seedFile.toAbsolutePath(), e);
        }
    }

    synchronized void reset() {
        Seed seed = Seed.parse(seedJson);
        catalog = new Catalog(seed);
        content = new AppContent(seed);
        weChat = new WeChat(seed.wechat);
        oss = new Oss(seed.oss.bucket);
        users = new Users(seed.users);
        wallet = new Wallet(users);
        bonuses = new Bonuses(seed, users);
        profiles = new Profiles(seed, users, bonuses);
        addresses = new Addresses(seed, users);
        messages = new Messages(seed, users);
        walletOps = new WalletOps(seed, users, wallet, bonuses);
        doctors = new Doctors(seed, users);
        membership = new Membership(seed);
        signIns = new SignIns(seed, users);
        coupons = new Coupons(seed, users, signIns);
        inviteCards = new InviteCards(seed, users);
        hotWords = new HotWords(seed);
        inviters = new Inviters(users);
        zone = new Zone(seed, users);
        h5 = new H5(seed, users);
        evaluations = new Evaluations(seed, users);
        goods = new Goods(seed, users, evaluations);
        wholesale = new Wholesale(goods, users);
        cart = new Cart(users, goods);
        bargains = new Bargains(users, goods);
        orders = new Orders(users, goods, addresses, coupons, cart, membership);
        payments = new Payments(users, wallet, orders, doctors);
        orderLines = new OrderLines(users, orders, evaluations);
    }

    Catalog catalog() {
        return catalog;
    }

    AppContent content() {
        return content;
    }

    WeChat weChat() {
        return weChat;
    }

    Oss oss() {
        return oss;
    }

    Users users() {
        return users;
    }

    Wallet wallet() {
        return wallet;
    }

    Bonuses bonuses() {
        return bonuses;
    }

    Profiles profiles() {
        return profiles;
    }

    Addresses addresses() {
        return addresses;
    }

    Messages messages() {
        return messages;
    }

    WalletOps walletOps() {
        return walletOps;
    }

    Doctors doctors() {
        return doctors;
    }

    Membership membership() {
        return membership;
    }

    SignIns signIns() {
        return signIns;
    }

    Coupons coupons() {
        return coupons;
    }

    InviteCards inviteCards() {
        return inviteCards;
    }

    HotWords hotWords() {
        return hotWords;
    }

    Inviters inviters() {
        return inviters;
    }

    Zone zone() {
        return zone;
    }

    H5 h5() {
        return h5;
    }

    Evaluations evaluations() {
        return evaluations;
    }

    Goods goods() {
        return goods;
    }

    Wholesale wholesale() {
        return wholesale;
    }

    Cart cart() {
        return cart;
    }

    Bargains bargains() {
        return bargains;
    }

    Orders orders() {
        return orders;
    }

    Payments payments() {
        return payments;
    }

    OrderLines orderLines() {
        return orderLines;
    }
}
