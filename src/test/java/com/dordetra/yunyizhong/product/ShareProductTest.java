/*
 * Checks the product's share poster. Logged in as user 1, the share button on the details page of
 * goods 1003 opens the poster screen. That screen must show the product's name and member price,
 * draw a QR code, save exactly one screenshot in the app folder, finish, and show a toast saying
 * WeChat is not installed. Storage is made writable first by granting the write permission and
 * mounting external storage. posters counts the saved files before and after, so files left by
 * earlier runs don't matter.
 */
package com.dordetra.yunyizhong.product;

import android.Manifest;
import android.os.Environment;
import android.widget.ImageView;

import com.alvimex.library.util.UtilsFile;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.product.activity.ShareProductActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Job 16: the product's poster with its QR code, saved and handed to WeChat. */
public class ShareProductTest extends ProductTestBase {

    /** The screenshots the poster screen saved (named after the time to the millisecond); none while the folder is missing. */
    private static int posters() {
        // The filter accepts names of 17 digits followed by .jpg, and list returns null when the
        // folder doesn't exist.
        String[] saved = new File(UtilsFile.getAppDir()).list((dir, name) -> name.matches("\\d{17}\\.jpg"));
        return saved == null ? 0 : saved.length;
    }

    @Test
    public void thePosterIsSavedAndSharedAndTheUserIsToldWeChatIsMissing() throws Exception {
        loginAs("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's storage, in Robolectric's temporary folder
        ProductDetailsActivity page = details("yunyizhong://scheme?page=goods_details&goods_id=1003");
        click(page.findViewById(R.id.ivShare_product_details_activity));
        ShareProductActivity poster = next(page, ShareProductActivity.class);
        assertEquals("宁夏中宁枸杞", text(poster.getWindow().getDecorView(), R.id.tvContent_share_product_activity));
        assertEquals("益粉价", text(poster.getWindow().getDecorView(), R.id.tvTitlePrice_share_product_activity));
        assertEquals("35.90", text(poster.getWindow().getDecorView(), R.id.tvPrice_share_product_activity));
        // The count taken before sharing lets the test require exactly one new file.
        int saved = posters();

        // Each poll idles the looper for 100 ms until the poster screen finishes.
        waitUntil(() -> {
            idleMainLooper(100, TimeUnit.MILLISECONDS);
            return poster.isFinishing();
        });
        // The QR code image has been drawn.
        assertNotNull(((ImageView) poster.findViewById(R.id.ivBarcode_share_product_activity)).getDrawable());
        assertEquals(saved + 1, posters());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
