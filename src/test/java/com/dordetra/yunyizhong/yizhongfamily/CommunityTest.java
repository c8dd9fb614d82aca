/*
 * Tests the community tab of MainActivity and PublishActivity against the HTTP server the app
 * uses, reading the served HTML with OkHttp to check what the WebView would show. communityTab
 * builds MainActivity, clicks the tab and idles the looper. The tab test checks the URL loaded
 * before and after a login and that app links go to SchemaActivity. The publish tests pick a
 * picture through a faked system picker and read the private uploadedImageUrls map by reflection
 * to learn when the upload finished. They then check a refused post, the type choice, the success
 * toast, and where the post lands in the served page.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvimex.library.base.app.init.AppConstant;
import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.schema.SchemaActivity;
import com.dordetra.yunyizhong.start.MainActivity;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.dordetra.yunyizhong.home.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 益众家 community tab (job 47) and publishing a post (job 48). */
public class CommunityTest extends AppTestBase {

    private static String get(String url) throws Exception {
        // The response is closed by try-with-resources; any status but 200 fails the test before
        // the body is read as a string.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** The community page the tab shows. */
    private static String page() {
        return AppConstant.baseUrl + "/index.php/h5/zonelog/index";
    }

    /** The last intent the app started for that screen (the version check may ask for permissions meanwhile). */
    private static Intent startedIntent(Class<?> screen) {
        // Drains the application's started-activity queue, which holds starts from every activity,
        // until an intent names the wanted screen; intents without a component are skipped, and an
        // empty queue yields null, whose getComponent call ends the test with a
        // NullPointerException.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static MainActivity communityTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        main.findViewById(R.id.yizhong).performClick();
        // Idling runs the tab switch and the WebView's first load before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theTabShowsTheZonePageWithTheLoginAndHandsAppLinksOn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = communityTab(controller);
        WebView web = main.findViewById(R.id.webview_activity);
        // Without a login the page URL carries no query.
        assertEquals(page(), shadowOf(web).getLastLoadedUrl());
        assertTrue(get(page()).contains("登录后可发布文章"));

        // back once more without logging in, then after a login: the page is loaded for the user
        controller.pause().resume();
        loginAs("1");
        controller.pause().resume();
        String url = shadowOf(web).getLastLoadedUrl();
        // The query order is fixed: user_id first, then user_token.
        assertEquals(page() + "?user_id=1&user_token=" + UtilsSPLogin.getUserToken(), url);
        String html = get(url);
        assertTrue(html.contains("欢迎，云小医"));
        assertTrue(html.indexOf("即食燕窝开盖就能吃") < html.indexOf("坚持每天量血压")); // newest first
        // In HTML the link's ampersand is escaped as &amp;.
        assertTrue(html.contains("href=\"yunyizhong://scheme?page=goods_details&amp;goods_id=1001\""));

        // the page's app link goes to SchemaActivity
        shadowOf(web).getWebViewClient().onPageStarted(web, "yunyizhong://scheme?page=goods_details&goods_id=1001", null);
        // onPageStarted is called directly with the app-scheme URL, as the WebView would for a
        // tapped link; the client answers with a VIEW intent, and resolving it through the package
        // manager shows that SchemaActivity's filter takes it.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(SchemaActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
    }

    /** Picks a picture for the next free slot through the gallery, as the system picker answers. */
    private static void pickPicture(PublishActivity publish, int slot) throws Exception {
        // Clicking a slot opens the chooser popup; its photo entry starts the system picker for a
        // result.
        publish.findViewById(slot).performClick();
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.tvPhoto_image_upload_popup).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        File picture = new File(publish.getCacheDir(), "walk.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 30 PNG is written so the screen can decode and upload it; the picker's
            // answer is just that file's uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aPostWithTypeTextAndPictureIsPublishedToTheCommunity() throws Exception {
        loginAs("1");
        MainActivity main = communityTab(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.butFloat).performClick();
        // startedIntent is used because the version check may start a permission request between
        // the click and this read.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, startedIntent(PublishActivity.class)).setup().get();

        pickPicture(publish, R.id.ivImage1);
        // The map is private, so reflection is the only way to see when the upload has answered;
        // its values are the uploaded pictures' URLs.
        Field uploads = PublishActivity.class.getDeclaredField("uploadedImageUrls");
        uploads.setAccessible(true);
        waitUntil(() -> !((Map<?, ?>) uploads.get(publish)).isEmpty()); // the OSS upload answered
        ((EditText) publish.findViewById(R.id.editShareContent_publish_activity)).setText("雨后散步一小时，睡得特别好。");

        // without a type the server refuses the post: the screen stays
        publish.findViewById(R.id.btnPublish_publish_activity).performClick();
        // The latest dialog is the loading dialog shown for the post; once it is gone the server
        // has answered the refused try.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog: answered
        assertFalse(publish.isFinishing());

        TextView typeField = publish.findViewById(R.id.tvSelectPublishType_publish_activity);
        // Clicking before the types have loaded opens no list, so the click is repeated until a
        // showing popup contains the RecyclerView.
        waitUntil(() -> {
            typeField.performClick(); // the types arrive in the background; the list opens once they have
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.recyclerView_popup) != null;
        });
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView_popup);
        // The server offers three types; the second row's label is then shown in the type field.
        assertEquals(3, types.getAdapter().getItemCount());
        row(types, 1).performClick();
        assertEquals("好物分享", typeField.getText().toString());

        publish.findViewById(R.id.btnPublish_publish_activity).performClick();
        // The screen finishes itself only after a successful post.
        waitUntil(publish::isFinishing);
        assertEquals("文章已经发表成功！", ShadowToast.getTextOfLatestToast());
        String html = get(page());
        // listed once (the refused try was not kept), before the older posts, with its picture
        assertTrue(html.indexOf("雨后散步一小时") > 0 && html.indexOf("雨后散步一小时") < html.indexOf("即食燕窝开盖就能吃"));
        // First and last index equal means the post appears exactly once, so the refused try added
        // nothing.
        assertEquals(html.indexOf("雨后散步一小时"), html.lastIndexOf("雨后散步一小时"));
        String picture = (String) ((Map<?, ?>) uploads.get(publish)).values().iterator().next();
        // The URL taken from the upload map must appear verbatim as the post's image source.
        assertTrue(html.contains("<img src=\"" + picture + "\">"));
        assertFalse(get(picture).isEmpty()); // the picture itself is on the OSS stand-in
    }

    @Test
    public void publishingNeedsTextAndAPicture() throws Exception {
        loginAs("1");
        // Built without an intent; the checks below need only the logged-in user.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        publish.findViewById(R.id.btnPublish_publish_activity).performClick();
        // The empty-text check comes before the picture check, so the picture message appears only
        // once text is entered.
        assertEquals("发布的内容不能为空~", ShadowToast.getTextOfLatestToast());
        // Idling between clicks lets the first toast be handled before the second one is shown.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) publish.findViewById(R.id.editShareContent_publish_activity)).setText("没有图片");
        publish.findViewById(R.id.btnPublish_publish_activity).performClick();
        assertEquals("请选择照片~", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }
}
