// Part of the stand-in of the app's server (stubs/backend): the HTTP server and its start.
package com.dordetra.yunyizhong.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in of the app's server on 127.0.0.1: the API under /index.php/api/, its pictures
 * under /img/, release packages under /download/, the WeChat OAuth paths under /sns/, the web
 * pages under /index.php/h5/, OSS upload credentials at /sts, and any other path as the OSS
 * bucket. State lives in memory, seeded from stubs/backend/seed.json (relative to the working
 * directory, the project root).
 * Requests are served one at a time, and each prints one line: method, path, HTTP status.
 */
public final class StandInServer {

    static final String SEED_FILE = "stubs/backend/seed.json";
    static final String SETTINGS_FILE = "src/main/res/values/settings.xml";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Api api;

    private StandInServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.api = new Api(store);
        this.executor = Executors.newSingleThreadExecutor();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port, see {@link #port()}). */
    public static StandInServer start(int port) {
        Store store = Store.load(Paths.get(SEED_FILE));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer standIn = new StandInServer(http, store);
            http.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Drops every change (uploads, tokens, ...) and starts again from the seed. */
    public void reset() {
        store.reset();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SMS code last "sent" to a phone, as the user reads it there; null if none. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.users().lastCode(phone);
        }
    }

    /** Logs a user in as a login would (a new token): user_id, user_token, user_level... */
    public Map<String, Object> signIn(String userId) {
        synchronized (store) {
            return store.users().session(store.users().byId(userId));
        }
    }

    /** The user's order lines, newest order first, as the app's OrderDetails reads them. */
    public List<Map<String, Object>> orderLines(String userId) {
        synchronized (store) {
            return store.orders().rows(store.users().byId(userId),
                    new ApiRequest(java.util.Collections.emptyMap(), "http://127.0.0.1:" + port()));
        }
    }

    /** The shop ships the user's paid order line with a courier and a tracking number. */
    public void ship(String userId, String orderGoodsNum, String courier, String code) {
        synchronized (store) {
            store.orderLines().ship(store.users().byId(userId), orderGoodsNum, courier, code);
        }
    }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        int status;
        try {
            synchronized (store) {
                status = route(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            try {
                Http.send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                ex.close();
            }
        }
        System.out.println(ex.getRequestMethod() + " " + path + " " + status);
    }

    private int route(HttpExchange ex, String path) throws IOException {
        if (path.startsWith(Goods.QR_PREFIX)) {
            return store.goods().qrCode(ex);
        }
        if (path.startsWith(Api.PREFIX)) {
            return api.serve(ex);
        }
        if (path.startsWith(Images.PREFIX)) {
            return Images.serve(ex);
        }
        if (path.startsWith(AppContent.DOWNLOAD_PREFIX)) {
            return store.content().download(ex);
        }
        if (path.startsWith(WeChat.PREFIX)) {
            return store.weChat().serve(ex);
        }
        if (path.startsWith(Zone.PAGE_PREFIX)) {
            return store.zone().page(ex);
        }
        if (path.startsWith(H5.PREFIX)) {
            return store.h5().serve(ex);
        }
        if (path.equals(Oss.STS_PATH)) {
            return store.oss().sts(ex, store.users());
        }
        return store.oss().serve(ex);
    }

    /**
     * Runs the server until the process is killed. The port is args[0], else the port of
     * base_url in src/main/res/values/settings.xml (where the app looks for its server).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : settingsPort();
        StandInServer standIn = start(port);
        System.out.println("server stand-in listening on http://127.0.0.1:" + standIn.port());
        Thread.currentThread().join();
    }

    private static int settingsPort() throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get(SETTINGS_FILE)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url\"[^>]*>\\s*([^<\\s]+)\\s*<").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no base_url in " + SETTINGS_FILE);
        }
        URI uri = URI.create(m.group(1));
        return uri.getPort() >= 0 ? uri.getPort() : 80;
    }
}
