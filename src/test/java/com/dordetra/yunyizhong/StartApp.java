/*
 * Drives the app as a chain of launches, starting from the package's launcher intent. Each pass
 * builds the activity the previous one started. It then runs the main looper for about 1.5 seconds
 * so that answers and images can arrive, records the screen through show, and takes the next
 * started intent. The loop ends when a screen starts nothing or after five screens. screens counts
 * them and numbers both the printed lines and the picture files.
 */
package com.dordetra.yunyizhong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app from its launcher against the server stand-in, the way a user
 * starts it, follows the screens it opens by itself, and for each prints its activity and visible
 * texts and writes a picture to target/screens/. Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    /**
     * show increments this before building the file name, so pictures are numbered from 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null && screens < 5) {
            // The intent's component names the class to build, whichever screen the previous one
            // chose.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // let its requests answer and its pictures arrive
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                // Runs posted main-thread work again and again while answers arrive from other
                // threads; a single idle would miss the ones that come later.
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            show(activity);
            // Runs main-thread posts delayed by up to five seconds, such as a timed start of the
            // next screen, before asking what was started.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent from the recorded list; null ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        screens++;
        System.out.println("== screen " + screens + ": " + activity.getClass().getSimpleName() + "\n  " + texts);

        // Math.max(1, ...) keeps createBitmap from throwing on a view that has a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, screens + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so the printed line lists only words that are shown.
            if (text.length() > 0) {
                texts.append('[').append(text).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
