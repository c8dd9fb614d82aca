/*
 * Drives the main screen under Robolectric through two flows that both begin in
 * mainWithUpdateOffered: log in as user 1, skip the splash, open MainActivity and wait until the
 * 1.1.0 update dialog is showing. The update test grants the storage permissions the screen asked
 * for and accepts the update. It then lets the download finish, allows installs from unknown
 * sources, and checks the install intent and the saved file. The exit test turns the update down,
 * presses back, confirms, and catches the final System.exit through a temporary security manager
 * so the JVM survives.
 */
package com.dordetra.yunyizhong.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alvimex.library.base.app.needextends.SuperAppInstance;
import com.alvimex.library.util.UtilsFile;
import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own jobs: the update of the app, and leaving the app. */
public class MainScreenTest extends AppTestBase {

    /** The main screen as the splash opens it, once the server's newer version is offered. */
    private static MainActivity mainWithUpdateOffered() throws Exception {
        // Logging in first matters because a skip with a stored user leads to MainActivity, while
        // a guest is sent to login instead.
        loginAs("1");
        Robolectric.buildActivity(AdvertisePagerActivity.class).setup().get().findViewById(R.id.tv_jump).performClick();
        MainActivity main = openStarted(MainActivity.class);
        // The update dialog appears only after the version check answers in the background, so the
        // helper polls for it rather than asserting at once.
        waitUntil(() -> updateDialog() != null);
        return main;
    }

    /** The update dialog once shown (loading dialogs come and go beside it). */
    private static AlertDialog updateDialog() {
        // getShownDialogs can still list dialogs dismissed since, so a match must also be showing;
        // the first showing dialog whose message starts with the 1.1.0 text is returned, and null
        // when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Dialogs without a message view, such as loading dialogs, give a null TextView and
            // are passed over.
            if (dialog.isShowing() && message != null && message.getText().toString().startsWith("您有新版本(V1.1.0)要下载安装")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The download goes to external storage, so that storage is reported mounted before the
        // screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = mainWithUpdateOffered();
        // the system asked for the storage permissions at the start; the user allows them
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The permission request intent carries the names asked for in this extra; the test reads
        // them to grant exactly those.
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(names);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every name, matching the
        // grants made just above.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));

        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getAppDir is concatenated directly with the file name, so it already ends in a
        // separator; the expected path below confirms the folder.
        File apk = new File(UtilsFile.getAppDir() + "1.1.0.apk");
        // The next alert dialog, the unknown-sources prompt, comes only after the download, so
        // waiting for it also waits for the file.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(apk.exists());

        // installing from unknown sources is off: the app opens its settings, the user turns it on
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Installs are allowed before the result is delivered, so the screen's check on the
        // settings result finds them allowed and goes on to install.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);

        // The installer is started with plain startActivity, so it is read from the ordinary
        // started-activity queue, not the for-result one.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content://com.dordetra.yunyizhong.fileProvider", uri.getScheme() + "://" + uri.getAuthority());
        // Without the read grant the installer could not open the content uri.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("/app/yunyizhong/1.1.0.apk", uri.getPath()); // the app's folder on the external storage
        // The file must hold the body served for version 1.1.0 byte for byte, trailing newline
        // included.
        assertEquals("stand-in package yunyizhong-1.1.0.apk (version 1.1.0)\n",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backOnMainAsksThenClosesEveryScreenAndEndsTheProcess() throws Exception {
        MainActivity main = mainWithUpdateOffered();
        // Dismissing the update dialog first makes the exit prompt the latest alert dialog read
        // below.
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // not now
        shadowOf(Looper.getMainLooper()).idle();

        main.onBackPressed();
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no exit dialog", exit);
        assertEquals("确定要退出吗？", shadowOf(exit).getMessage().toString());
        // The list is copied now because exiting empties SuperAppInstance.activities, which is
        // asserted at the end.
        List<Activity> open = new ArrayList<>(SuperAppInstance.activities);
        assertTrue(open.contains(main));

        // exitApp ends with System.exit(0): here a security manager refuses it, so the test JVM lives on
        SecurityManager before = System.getSecurityManager();
        // checkPermission is a no-op so every other check passes, including restoring the old
        // manager in finally; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            // The SecurityException from System.exit propagates out of the click or the idle into
            // the catch; reaching fail means exit was never called.
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("System.exit(0)", expected.getMessage());
        } finally {
            // Restored whether or not exit happened, so later tests run without this manager.
            System.setSecurityManager(before);
        }
        for (Activity activity : open) {
            assertTrue(activity + " still open", activity.isFinishing());
        }
        assertTrue(SuperAppInstance.activities.isEmpty());
        // Robolectric records killProcess on the app's own pid, which is how the kill shows up
        // here.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
