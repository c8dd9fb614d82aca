package com.dordetra.yunyizhong.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvimex.library.base.views.FlowLayoutSingleMode;
import com.dordetra.yunyizhong.AppTestBase;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.product.activity.ProductDetailsActivity;
import com.dordetra.yunyizhong.schema.SchemaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the product tests share: deep links, the details page, its popups and their texts. */
abstract class ProductTestBase extends AppTestBase {

    /** Opens a yunyizhong:// link as the system does (SchemaActivity) and creates the screen it starts. */
    static <T extends Activity> T open(String link, Class<T> screen) {
        Activity schema = Robolectric.buildActivity(SchemaActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return next(schema, screen);
    }

    /** The intent of the last start of that screen, skipping the other starts (permission requests...). */
    static Intent started(Activity from, Class<?> screen) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + screen.getSimpleName(), started);
        } while (started.getComponent() == null || !screen.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** Creates the screen of that class the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The details page of a product, opened by its link, once its data is shown. */
    static ProductDetailsActivity details(String link) throws Exception {
        ProductDetailsActivity page = open(link, ProductDetailsActivity.class);
        waitUntil(() -> page.productDetail != null);
        idle();
        return page;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static PopupWindow popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the given value in each attribute row of the SKU popup, row by row. */
    static void pick(PopupWindow popup, String... values) {
        RecyclerView rows = popup.getContentView().findViewById(R.id.rvGroup_pop_add_shopping_cart);
        for (int i = 0; i < values.length; i++) {
            FlowLayoutSingleMode row = rows.getChildAt(i).findViewById(R.id.flowLayoutContainer_item_product_details_sku);
            click(child(row, values[i]));
        }
    }

    /** Taps "+" of the popup's quantity bar so many times. */
    static void plus(PopupWindow popup, int times) {
        ViewGroup bar = popup.getContentView().findViewById(R.id.numberBar_item_product_details_sku_recyclerview_footer);
        for (int i = 0; i < times; i++) {
            click(bar.getChildAt(2));
        }
    }

    /** The direct child of a group that is or holds a text view showing text. */
    static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (find(group.getChildAt(i), text) != null) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
