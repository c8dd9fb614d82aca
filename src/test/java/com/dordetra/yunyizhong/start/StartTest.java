/*
 * Launches the app through its launcher intent and follows the splash screen: which startup
 * picture and link it keeps in UtilsSPLogin against what an earlier start stored, where it goes
 * after its countdown or a skip depending on whether a user_id is stored, and how the skip label
 * counts down. Each test builds AdvertisePagerActivity from the same launch helper.
 */
package com.dordetra.yunyizhong.start;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvimex.library.base.app.init.AppConstant;
import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.login.LoginActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher. */
public class StartTest extends AppTestBase {

    private AdvertisePagerActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher entry is not the splash.
        assertEquals(AdvertisePagerActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(AdvertisePagerActivity.class, launcher).setup().get();
    }

    @Test
    public void splashKeepsTheNewStartupImageThenAGuestGoesToLogin() throws Exception {
        AdvertisePagerActivity splash = launch();
        // The picture is saved only after a network answer, hence the wait; the stored value is a
        // full URL, so only its ending is checked.
        waitUntil(() -> UtilsSPLogin.getStartupImage().endsWith("/img/start_spring.png"));
        assertEquals("yunyizhong://scheme?page=daily_benefits", UtilsSPLogin.getStartupLink());

        // Advancing the main looper clock by three seconds lets the countdown run out; with no
        // user_id stored the splash opens LoginActivity and finishes itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewStartupImageUnderTheSameLinkReplacesTheOlderOne() throws Exception {
        // an earlier start kept an older picture under the link the server still sends
        UtilsSPLogin.putValue("IMAGE_QIDONGYE", AppConstant.baseUrl + "/img/start_winter.png");
        UtilsSPLogin.putValue("LINK_QIDONGYE", "yunyizhong://scheme?page=daily_benefits");
        // The server's link matches the stored one but its picture is newer, so the test shows the
        // picture is replaced even when the link is the same.
        launch();
        waitUntil(() -> UtilsSPLogin.getStartupImage().endsWith("/img/start_spring.png"));
        assertEquals("yunyizhong://scheme?page=daily_benefits", UtilsSPLogin.getStartupLink());
    }

    @Test
    public void skipTakesAUserWhoIsLoggedInToMain() throws Exception {
        // A stored user_id is what counts as logged in for the skip.
        UtilsSPLogin.putValue("user_id", "1");
        AdvertisePagerActivity splash = launch();
        splash.findViewById(com.dordetra.yunyizhong.R.id.tv_jump).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent the splash started; its four tabs arrive
        // asynchronously, so the count is polled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> ((android.support.design.widget.TabLayout) main.findViewById(com.dordetra.yunyizhong.R.id.home_tabLayout)).getTabCount() == 4);
    }

    @Test
    public void theCachedStartupImageShowsAtOnceAndSkipCountsDown() throws Exception {
        // an earlier start kept the picture the server still offers, so only the cached one is loaded
        UtilsSPLogin.putValue("IMAGE_QIDONGYE", AppConstant.baseUrl + "/img/start_spring.png");
        UtilsSPLogin.putValue("LINK_QIDONGYE", "yunyizhong://scheme?page=daily_benefits");
        AdvertisePagerActivity splash = launch();
        ImageView picture = splash.findViewById(R.id.iv_advertisingPager);
        // The cached picture is expected to appear without a new download, so the drawable is
        // awaited rather than the stored value.
        waitUntil(() -> picture.getDrawable() != null);

        TextView skip = splash.findViewById(R.id.tv_jump);
        // One second on the clock moves the label to a count of 1, and the splash must not yet
        // have started any screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过(1)", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
