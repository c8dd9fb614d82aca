/*
 * Exercises the app's network layer against the server that AppTestBase starts and resets. It
 * covers a real product-list request through OberServables, each ApiObserver branch fed with a
 * made-up BaseModel, and an upload through MyOssService whose object is then fetched back over
 * HTTP. Recorder logs which hook fired and keeps the data of the last success, so each test
 * compares the list of calls as text. Answers from the server come on another thread and are
 * awaited with waitUntil. Answers from Observable.just arrive during subscribe and are checked at
 * once.
 */
package com.dordetra.yunyizhong.base.net;

import android.app.Activity;

import com.alvimex.library.util.fun.OssService;
import com.alibaba.sdk.android.oss.ServiceException;
import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.base.model.BaseModel;
import com.dordetra.yunyizhong.base.model.ProductListBean;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's way to its server: OberServables → RxApi → stand-in, ApiObserver's branches, OSS uploads. */
public class NetworkTest extends AppTestBase {

    /** Records what reached which hook. */
    static class Recorder<T> extends ApiObserver<T> {
        final List<String> calls = new ArrayList<>();
        T data;

        Recorder() {
            super(false);
        }

        @Override
        protected void onSuccess(T data) {
            this.data = data;
            calls.add("success");
        }

        @Override
        protected void onFailure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }

        @Override
        protected void onRelogin() {
            calls.add("relogin");
        }
    }

    /**
     * A model with only a code and a message is enough to steer ApiObserver into one branch by
     * code.
     */
    private static BaseModel answer(int code, String msg) {
        BaseModel model = new BaseModel();
        model.setCode(code);
        model.setMsg(msg);
        return model;
    }

    @Test
    public void productListComesFromTheServerWithItsSeedData() throws Exception {
        Recorder<ProductListBean> observer = new Recorder<>();
        // subscribe returns before the answer comes on a background thread, which is why the test
        // then waits.
        OberServables.getInstance().getProductList("4", "", "4", "1", "2").subscribe(observer);
        waitUntil(() -> !observer.calls.isEmpty());

        assertEquals("[success]", observer.calls.toString());
        List<ProductListBean.DataBean.ProductSimpleBean> items = observer.data.getData().getList();
        assertEquals(2, items.size());
        // category 4 (medical devices) by price, highest first: 筋膜枪 29900, 颈椎按摩仪 25900
        assertEquals("筋膜枪", items.get(0).getName());
        // Prices arrive as cent strings, so 29900 stands for 299.00 yuan.
        assertEquals("29900", items.get(0).getCurrent_price());
        assertEquals("颈椎按摩仪", items.get(1).getName());
    }

    @Test
    public void observerBranches() throws Exception {
        Recorder<BaseModel> ok = new Recorder<>();
        // Code 200 goes to onSuccess only.
        Observable.just(answer(200, "ok")).subscribe(ok);
        assertEquals("[success]", ok.calls.toString());

        Recorder<BaseModel> refused = new Recorder<>();
        // A 500 answer reaches onFailure with the server's code and message unchanged.
        Observable.just(answer(500, "验证码错误")).subscribe(refused);
        assertEquals("[failure 500 验证码错误]", refused.calls.toString());

        Recorder<BaseModel> broken = new Recorder<>();
        Observable.<BaseModel>error(new IOException("refused")).subscribe(broken);
        assertEquals(1, broken.calls.size());
        // A transport error carries no server code, so it is reported as -1; its message text is
        // not checked.
        assertTrue(broken.calls.get(0).startsWith("failure -1 "));
    }

    @Test
    public void staleTokenLogsOutAndAsksForLogin() {
        UtilsSPLogin.putValue("user_id", "7");
        UtilsSPLogin.putValue("user_token", "old");
        Robolectric.buildActivity(Activity.class).setup();

        Recorder<BaseModel> stale = new Recorder<>();
        // The token-invalid code must take only the relogin branch and clear the stored user id
        // and token, so UtilsSPLogin reads as logged out.
        Observable.just(answer(ApiObserver.CODE_TOKEN_INVALID, "请重新登录")).subscribe(stale);

        assertEquals("[relogin]", stale.calls.toString());
        assertEquals("", UtilsSPLogin.getUserId());
        assertEquals("", UtilsSPLogin.getUserToken());
    }

    /** Uploads a small picture as the app's screens do; the object's URL and tag, or "failed". */
    private static String upload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        // One-slot array so that the anonymous listener can store a result for waitUntil to poll;
        // null means no answer yet.
        final String[] url = new String[1];
        OssService oss = new MyOssService(activity, new OssService.UploadImageListener() {
            @Override
            public void onUploadSuccess(String u, int tag) {
                url[0] = u + "#" + tag;
            }

            @Override
            public void onUploadFailure(ServiceException e) {
                url[0] = "failed";
            }
        });
        // Tag 3 is handed back by onUploadSuccess, so the result ends in "#3".
        oss.uploadFile(picture.getPath(), 3);
        waitUntil(() -> url[0] != null);
        return url[0];
    }

    @Test
    public void ossUploadLandsOnTheServerAndCanBeFetched() throws Exception {
        loginAs("1");
        String url = upload();

        assertTrue(url, url.endsWith(".jpg#3"));
        // Cuts off the "#tag" suffix that upload's listener added, leaving the object's URL.
        String objectUrl = url.substring(0, url.indexOf('#'));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(objectUrl).build()).execute()) {
            assertEquals(200, response.code());
            assertNotNull(response.body());
            assertEquals("picture bytes", response.body().string());
        }
    }

    @Test
    public void ossUploadNeedsASignedInUser() throws Exception {
        // A user id paired with a token the server never issued.
        UtilsSPLogin.putValue("user_id", "1");
        UtilsSPLogin.putValue("user_token", "stale");

        assertEquals("failed", upload()); // the server hands a stale session no upload credentials
    }
}
