package com.dordetra.yunyizhong.schema;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvimex.library.base.app.init.AppConstant;
import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.h5.WebViewActivity;
import com.dordetra.yunyizhong.mine.activity.HealthCounselingActivity;
import com.dordetra.yunyizhong.mine.activity.MyBonusActivity;
import com.dordetra.yunyizhong.mine.activity.SignInActivity;
import com.dordetra.yunyizhong.mine.activity.VipCenterToBeActivity;
import com.dordetra.yunyizhong.mine.activity.WalletActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetails4VIPActivity;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ProductListActivity;
import com.dordetra.yunyizhong.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** yunyizhong:// links (SchemaActivity) and the web pages that carry them (WebViewActivity). */
public class SchemaTest extends AppTestBase {

    /**
     * The application whose started intents the shadows record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The system hands the VIEW intent of a link to the screen that takes it: SchemaActivity, which routes and finishes. */
    private void follow(Intent view) {
        // Resolution goes through the manifest's intent filters, so a link SchemaActivity doesn't
        // accept fails here before any routing.
        assertEquals(SchemaActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // setup runs the activity's creation, where it routes the link.
        assertTrue(Robolectric.buildActivity(SchemaActivity.class, view).setup().get().isFinishing());
    }

    private void follow(String link) {
        follow(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** The screen started last (each link started the main screen first, as none runs). */
    private Intent started() {
        // Returns null once no starts are left, which the check at 613 relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachPageOfALinkOpensItsScreen() {
        loginAs("2"); // a guest: user level "0"
        // Each row holds the page part of the link, the expected screen, an extra key or null, and
        // that extra's value; for example, goods_bargain_details passes ISCanjiaTuan "1" and
        // goods_groupbuy_details passes "2", and the encoded spaces around wallet still reach
        // WalletActivity.
        String[][] routes = {
                {"goods_details&goods_id=1001", ProductDetailsActivity.class.getName(), "PRODUCTID", "1001"},
                {"goods_groupbuy_details&goods_id=1002", ProductDetailsActivity.class.getName(), "ISCanjiaTuan", "2"},
                {"goods_bargain_details&goods_id=1002", ProductDetailsActivity.class.getName(), "ISCanjiaTuan", "1"},
                {"goods_pf_details&goods_id=1001&goods_stock_id=10011", ProductDetails4VIPActivity.class.getName(), "GOODSTOCKID", "10011"},
                {"limit_time_goods", WebViewActivity.class.getName(), "URL", AppConstant.baseUrl + "/index.php/h5/activity/limit_time_goods"},
                {"yifencenter", WebViewActivity.class.getName(), "HIDE_TITTLE_BAR", "1"},
                {"daily_benefits", SignInActivity.class.getName(), null, null},
                {"user_welfare", VipCenterToBeActivity.class.getName(), null, null},
                {"doctor_list", HealthCounselingActivity.class.getName(), null, null},
                {"%20wallet%20", WalletActivity.class.getName(), null, null},
                {"bonusinfo", MyBonusActivity.class.getName(), null, null},
        };
        for (String[] route : routes) {
            follow("yunyizhong://scheme?page=" + route[0]);
            Intent screen = started();
            // The route is used as the message, so a failure names the link that broke.
            assertEquals(route[0], route[1], screen.getComponent().getClassName());
            if (route[2] != null) {
                assertEquals(route[0], route[3], screen.getStringExtra(route[2]));
            }
            assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        }

        // a goods list link: the category's products under the title "商品列表", with no search
        follow("yunyizhong://scheme?page=goods_list&type_id=4");
        ProductListActivity list = openStarted(ProductListActivity.class);
        // The category id travels as the ProductTypeId extra, and there is no SearchText.
        assertEquals("4", list.getIntent().getStringExtra("ProductTypeId"));
        assertNull(list.getIntent().getStringExtra("SearchText"));
        assertEquals("商品列表", ((TextView) list.findViewById(R.id.tvTitle_product_list_activity)).getText().toString());
    }

    @Test
    public void linksThatLeadNowhereOnlyCloseTheSchemaScreen() {
        follow("yunyizhong://scheme?page=nowhere");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        follow("yunyizhong://scheme");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Neither link started anything beyond the main screen.
        assertNull(started());

        // with the app running: a guest is asked to log in on the screen below, and a non-member can't invite
        Robolectric.buildActivity(MainActivity.class).setup();
        // The fake task list puts MainActivity on top for anything that asks the activity manager.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // peek leaves the queue as it is, so the check at the end can show that neither link
        // started a screen.
        Intent lastStarted = shadowOf(app).peekNextStartedActivity();
        follow("yunyizhong://scheme?page=doctor_list");
        // No one is logged in yet in this test, so the page is refused and a login dialog appears
        // instead.
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals("您还没有登录，请先登录", ((TextView) login.findViewById(android.R.id.message)).getText().toString());
        loginAs("2");
        follow("yunyizhong://scheme?page=invite_user");
        assertEquals("仅益粉才可以邀请粉丝", ShadowToast.getTextOfLatestToast());
        // The head of the queue is the same intent as before, so nothing new was started.
        assertSame(lastStarted, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aProductLinkInsideAWebPageOpensTheProduct() throws Exception {
        follow("yunyizhong://scheme?page=new_goods");
        WebViewActivity web = openStarted(WebViewActivity.class);
        WebView page = web.findViewById(R.id.webview_activity);
        // This is the URL the activity handed to the WebView.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(AppConstant.baseUrl + "/index.php/h5/activity/new_goods", url);

        // what the web engine does: it fetches the page, loads it and reports its title
        String html;
        // Try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            html = response.body().string();
        }
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        // The title passed on is the text between the page's first title tags.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, between(html, "<title>", "</title>"));
        assertEquals("新品上市", ((TextView) web.findViewById(R.id.tv_title_MyWebViewActivity)).getText().toString());
        web.findViewById(R.id.rlyt_refresh_MyWebViewActivity).performClick();
        // The refresh button reloads the page exactly once.
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // the user taps the first product of the page
        String link = between(html, "<a href=\"", "\"").replace("&amp;", "&");
        // The client returns true, which means the app handles the link instead of the WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        // The VIEW intent is then routed through SchemaActivity like any other link.
        follow(view);
        Intent product = started();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The link's goods_id reaches the details screen as the PRODUCTID extra.
        assertEquals(Uri.parse(link).getQueryParameter("goods_id"), product.getStringExtra("PRODUCTID"));

        web.findViewById(R.id.rlyt_exit_MyWebViewActivity).performClick();
        assertTrue(web.isFinishing());
    }

    private static String between(String text, String before, String after) {
        // Returns the text from the end of the first before up to the next after; for example,
        // between("<p>x</p>", "<p>", "</p>") takes from = 0 + 3 = 3 and returns "x".
        int from = text.indexOf(before) + before.length();
        return text.substring(from, text.indexOf(after, from));
    }
}
