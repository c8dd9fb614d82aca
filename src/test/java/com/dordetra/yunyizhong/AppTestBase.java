package com.dordetra.yunyizhong;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import com.tencent.mm.opensdk.constants.Build;
import android.os.Bundle;
import android.os.Looper;

import com.alvimex.library.base.app.needextends.SuperAppInstance;
import com.alvimex.library.util.UtilsSP;
import com.dordetra.yunyizhong.backend.StandInServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dordetra.yunyizhong.base.appInit.AppInstance;
import com.dordetra.yunyizhong.home.HomeTabFragment;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app (MyApp) runs under Robolectric against the server stand-in,
 * started once on the port of the base_url setting and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @Before
    public void startServerAndResetState() throws Exception {
        if (server == null) {
            String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            server = StandInServer.start(Uri.parse(baseUrl).getPort());
        }
        server.reset();
        // The app's activity stack and main screen are static: drop those of an earlier test.
        SuperAppInstance.activities.clear();
        AppInstance.mainActivity = null;
        // So is the preference store (UtilsSPLogin keeps the first test's): empty it.
        Field sp = UtilsSP.class.getDeclaredField("sp");
        sp.setAccessible(true);
        ((SharedPreferences) sp.get(UtilsSP.getInstance("yunyizhong"))).edit().clear().commit();
        // The home tab fragments are cached by tab name (for the process): drop those of an earlier test.
        Field homeTabs = HomeTabFragment.class.getDeclaredField("instances");
        homeTabs.setAccessible(true);
        ((Map<?, ?>) homeTabs.get(null)).clear();
        // ButterKnife drops a click while an earlier one is "in flight"; that flag is static.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the answers still on their way arrive within the test: handed to the main looper later,
     * they would run in the next test, on screens whose environment is reset.
     */
    @After
    public void letLateAnswersArrive() throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs a seeded user in, as LoginActivity stores a login. */
    protected static void loginAs(String userId) {
        Map<String, Object> session = server.signIn(userId);
        for (String key : new String[]{"user_id", "user_token", "rongcloud_token", "user_nickname", "user_logo", "user_level"}) {
            UtilsSPLogin.putValue(key, session.get(key));
        }
    }

    /** Creates the screen the app started last, with the app's intent; fails if it started another. */
    protected static <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What WeChat sends back to one of the app's wxapi entry screens, as the real SDK reads it. */
    protected static Intent weChatAnswer(BaseResp resp, Class<? extends Activity> entry) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras);
    }

    /** Runs the main looper until the condition holds (answers arrive on RxJava's io thread). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
