/*
 * Checks under Robolectric the order that BaseMVPActivity follows on create and destroy, for two
 * kinds of screen: one overrides getLayoutId, createPresenter and initData, and the other
 * overrides getLayoutResId and initViews. HookActivity writes a line into calls as each hook runs,
 * so the first test can check that views were bound before the presenter was made, and that the
 * presenter and the activity-stack entry both existed by the time initData ran. After destroy, the
 * test reads cardView, which HookActivity_ViewBinding clears in unbind, to see that the base class
 * unbound the views.
 */
package com.alvimex.library.base.mvp;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.alvimex.library.R;
import com.alvimex.library.base.app.needextends.SuperAppInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseMVPActivityTest {

    /**
     * Only passes the view to BasePresenter; the test reads it back through getView and
     * isDetached.
     */
    public static class HookPresenter extends BasePresenter<HookActivity, IView> {
        HookPresenter(HookActivity view) {
            super(view);
        }
    }

    /** A screen of the "initData" family, as most of the app's screens are. */
    public static class HookActivity extends BaseMVPActivity<HookActivity, IView, HookPresenter> {
        /**
         * One line per hook, in the order the base class calls them; the test checks index 0 and
         * index 1.
         */
        final List<String> calls = new ArrayList<>();
        CardView cardView;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_card;
        }

        @Override
        protected HookPresenter createPresenter() {
            // Records whether cardView was already filled: true means view binding runs before
            // createPresenter.
            calls.add("createPresenter bound=" + (cardView != null));
            return new HookPresenter(this);
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            // Records whether the presenter was already set, and whether this activity was already
            // in SuperAppInstance.activities, when initData ran.
            calls.add("initData presenter=" + (getPresenter() != null) + " registered="
                    + SuperAppInstance.activities.contains(this));
        }
    }

    /** What ButterKnife finds by name for HookActivity, as the app's hand-kept bindings are. */
    public static class HookActivity_ViewBinding implements Unbinder {
        private HookActivity target;

        public HookActivity_ViewBinding(HookActivity target, View source) {
            this.target = target;
            // Fills the field the way generated binding code would; if the layout had no
            // R.id.cardView, it would stay null and the first test would fail.
            target.cardView = source.findViewById(R.id.cardView);
        }

        @Override
        public void unbind() {
            // Cleared here so that the destroy test can tell the base class called unbind.
            target.cardView = null;
            target = null;
        }
    }

    /** A screen of the "getLayoutResId / initViews" family. */
    public static class ResIdActivity extends BaseMVPActivity<ResIdActivity, IView, BasePresenter<ResIdActivity, IView>> {
        boolean initViewsCalled;

        @Override
        protected int getLayoutResId() {
            return R.layout.layout_slideshow;
        }

        @Override
        protected BasePresenter<ResIdActivity, IView> createPresenter() {
            return new BasePresenter<>(this);
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            // True only if the layout named by getLayoutResId was set before initViews ran,
            // because R.id.viewPager comes from that layout.
            initViewsCalled = findViewById(R.id.viewPager) != null;
        }
    }

    @Test
    public void createBindsViewsThenPresenterThenInit_destroyUndoesIt() {
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();

        assertEquals("createPresenter bound=true", activity.calls.get(0));
        assertEquals("initData presenter=true registered=true", activity.calls.get(1));
        // contentView must be the view whose id is cardView, so the base class keeps the root of
        // the inflated layout there.
        assertSame(activity.findViewById(R.id.cardView), activity.contentView);
        HookPresenter presenter = activity.getPresenter();
        assertSame(activity, presenter.getView());

        // Destroy must unbind the views, detach the presenter and remove the activity from the
        // stack, while the presenter still holds its view.
        controller.pause().stop().destroy();
        assertNull(activity.cardView);
        assertSame(activity, presenter.getView()); // late answers find their screen, and are dropped
        assertTrue(presenter.isDetached());
        assertTrue(!SuperAppInstance.activities.contains(activity));
    }

    @Test
    public void layoutResIdFamilyGetsItsLayoutAndInitHook() {
        ResIdActivity activity = Robolectric.buildActivity(ResIdActivity.class).setup().get();
        assertNotNull(activity.contentView);
        assertTrue(activity.initViewsCalled);
    }
}
