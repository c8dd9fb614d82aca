package com.dordetra.yunyizhong.mine;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.mine.activity.ChatActivity;
import com.dordetra.yunyizhong.schema.SchemaActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the mine area share: deep links, clicks, list rows and chat starts. */
abstract class MineTestBase extends AppTestBase {

    /** The app's task is the running one (a device lists it, Robolectric lists none). */
    @Before
    public void appTaskRuns() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
    }

    /** Opens a yunyizhong:// link the way the system does (SchemaActivity) and starts the screen it leads to. */
    static <T extends Activity> T openLink(String link, Class<T> screen) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return next(Robolectric.buildActivity(SchemaActivity.class, view).setup().get(), screen);
    }

    /** Starts the screen of that class the activity started last (skipping others it started). */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + screen.getSimpleName(), started);
        } while (!screen.getName().equals(started.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Waits until the latest start is that screen (class name), or a chat ("rong"): an answer came. */
    static void waitForStart(Activity from, String screenOrScheme) throws Exception {
        waitUntil(() -> {
            Intent latest = shadowOf(from).peekNextStartedActivity();
            return latest != null && screenOrScheme.equals(latest.getComponent() != null
                    ? latest.getComponent().getClassName() : latest.getScheme());
        });
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper a little (layout passes of lists included). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row of a list whose text view nameId shows name, or null while there is none. */
    static View row(RecyclerView list, int nameId, String name) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(nameId);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The activity's latest start is the private chat with target, titled title, with that name shown. */
    static void assertChatStarted(Activity from, String target, String title) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertNotNull("no chat started", chat);
        assertEquals("rong://" + from.getPackageName() + "/conversation/private", chat.getData().buildUpon().clearQuery().toString());
        assertEquals(target, chat.getData().getQueryParameter("targetId"));
        assertEquals(title, chat.getData().getQueryParameter("title"));
        assertEquals(title, RongIM.getInstance().getUserInfo(target).getName());
        // the system hands it to the app's chat screen
        assertEquals(ChatActivity.class.getName(), from.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
    }
}
