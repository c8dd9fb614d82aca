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
}
