/*
 * Connects PublishActivity to its layout. The constructor looks up the title text, the content
 * edit box, the type selector, the publish button, nine image slots, nine delete icons and the
 * back icon in the given root view. It stores each of these on the activity's fields and routes
 * every clickable one to the single target.onViewClicked(View) handler. The clickable views are
 * also kept in private fields here, because the activity has no field for the back icon and unbind
 * needs every view to detach its listener. unbind must run once, after the constructor, and clears
 * both the activity's fields and the listeners. All twenty-one click paths land in one method with
 * the clicked View as its argument, so that handler has to tell the views apart itself.
 */
package com.dordetra.yunyizhong.yizhongfamily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordetra.yunyizhong.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private PublishActivity target;

  /**
   * Held only so unbind can remove the click listener from the publish button. Each view field
   * below exists for the same reason.
   */
  private View viewPublish;

  private View viewSelectPublishType;

  private View viewImage1;

  private View viewImage2;

  private View viewImage3;

  private View viewImage4;

  private View viewImage5;

  private View viewImage6;

  private View viewImage7;

  private View viewImage8;

  private View viewImage9;

  private View viewDelete1;

  private View viewDelete2;

  private View viewDelete3;

  private View viewDelete4;

  private View viewDelete5;

  private View viewDelete6;

  private View viewDelete7;

  private View viewDelete8;

  private View viewDelete9;

  /**
   * The activity has no field for the back icon, so this is the one reference unbind can use to
   * detach its listener.
   */
  private View viewBack;

  /**
   * Must run on the main thread, with source being an inflated root that contains every id used
   * below. A missing id makes Utils.findRequiredView throw an IllegalStateException whose message
   * quotes the description string, so a layout change fails at bind time rather than at first use.
   */
  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups with no click handler. findRequiredViewAsType finds and casts in one step, and
    // throws if the view is not a TextView or an EditText.
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle_tittle_bar, "field 'mTvTittle'", TextView.class);
    target.mEditShareContent = Utils.findRequiredViewAsType(source, R.id.editShareContent_publish_activity, "field 'mEditShareContent'", EditText.class);
    // Clickable views take two steps: an untyped lookup first, whose description names both the
    // field and onViewClicked so an error covers both uses, then castView for the typed field.
    view = Utils.findRequiredView(source, R.id.tvSelectPublishType_publish_activity, "field 'mTvSelectPublishType' and method 'onViewClicked'");
    target.mTvSelectPublishType = Utils.castView(view, R.id.tvSelectPublishType_publish_activity, "field 'mTvSelectPublishType'", TextView.class);
    // The untyped reference is saved here so unbind can later reach the same view to clear its
    // listener.
    viewSelectPublishType = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled in the same main-thread pass, so a double tap on any bound view reaches
    // onViewClicked once. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The publish button goes through the same handler as every other view here. The activity
    // decides what to do from the View passed in.
    view = Utils.findRequiredView(source, R.id.btnPublish_publish_activity, "field 'mBtnPublish' and method 'onViewClicked'");
    target.mBtnPublish = Utils.castView(view, R.id.btnPublish_publish_activity, "field 'mBtnPublish'", Button.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Nine image slots, ivImage1 to ivImage9, each bound to its own activity field and to the
    // shared handler. Adding a slot needs a new id, a field on the activity, a field here, and
    // matching clears in unbind.
    view = Utils.findRequiredView(source, R.id.ivImage1, "field 'mIvImage1' and method 'onViewClicked'");
    target.mIvImage1 = Utils.castView(view, R.id.ivImage1, "field 'mIvImage1'", ImageView.class);
    viewImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage2, "field 'mIvImage2' and method 'onViewClicked'");
    target.mIvImage2 = Utils.castView(view, R.id.ivImage2, "field 'mIvImage2'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage3, "field 'mIvImage3' and method 'onViewClicked'");
    target.mIvImage3 = Utils.castView(view, R.id.ivImage3, "field 'mIvImage3'", ImageView.class);
    viewImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage4, "field 'mIvImage4' and method 'onViewClicked'");
    target.mIvImage4 = Utils.castView(view, R.id.ivImage4, "field 'mIvImage4'", ImageView.class);
    viewImage4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage5, "field 'mIvImage5' and method 'onViewClicked'");
    target.mIvImage5 = Utils.castView(view, R.id.ivImage5, "field 'mIvImage5'", ImageView.class);
    viewImage5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage6, "field 'mIvImage6' and method 'onViewClicked'");
    target.mIvImage6 = Utils.castView(view, R.id.ivImage6, "field 'mIvImage6'", ImageView.class);
    viewImage6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage7, "field 'mIvImage7' and method 'onViewClicked'");
    target.mIvImage7 = Utils.castView(view, R.id.ivImage7, "field 'mIvImage7'", ImageView.class);
    viewImage7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage8, "field 'mIvImage8' and method 'onViewClicked'");
    target.mIvImage8 = Utils.castView(view, R.id.ivImage8, "field 'mIvImage8'", ImageView.class);
    viewImage8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage9, "field 'mIvImage9' and method 'onViewClicked'");
    target.mIvImage9 = Utils.castView(view, R.id.ivImage9, "field 'mIvImage9'", ImageView.class);
    viewImage9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The nine delete icons are numbered like the image slots and also all report to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivDelete1, "field 'mIvDelete1' and method 'onViewClicked'");
    target.mIvDelete1 = Utils.castView(view, R.id.ivDelete1, "field 'mIvDelete1'", ImageView.class);
    viewDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete2, "field 'mIvDelete2' and method 'onViewClicked'");
    target.mIvDelete2 = Utils.castView(view, R.id.ivDelete2, "field 'mIvDelete2'", ImageView.class);
    viewDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete3, "field 'mIvDelete3' and method 'onViewClicked'");
    target.mIvDelete3 = Utils.castView(view, R.id.ivDelete3, "field 'mIvDelete3'", ImageView.class);
    viewDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete4, "field 'mIvDelete4' and method 'onViewClicked'");
    target.mIvDelete4 = Utils.castView(view, R.id.ivDelete4, "field 'mIvDelete4'", ImageView.class);
    viewDelete4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete5, "field 'mIvDelete5' and method 'onViewClicked'");
    target.mIvDelete5 = Utils.castView(view, R.id.ivDelete5, "field 'mIvDelete5'", ImageView.class);
    viewDelete5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete6, "field 'mIvDelete6' and method 'onViewClicked'");
    target.mIvDelete6 = Utils.castView(view, R.id.ivDelete6, "field 'mIvDelete6'", ImageView.class);
    viewDelete6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete7, "field 'mIvDelete7' and method 'onViewClicked'");
    target.mIvDelete7 = Utils.castView(view, R.id.ivDelete7, "field 'mIvDelete7'", ImageView.class);
    viewDelete7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete8, "field 'mIvDelete8' and method 'onViewClicked'");
    target.mIvDelete8 = Utils.castView(view, R.id.ivDelete8, "field 'mIvDelete8'", ImageView.class);
    viewDelete8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete9, "field 'mIvDelete9' and method 'onViewClicked'");
    target.mIvDelete9 = Utils.castView(view, R.id.ivDelete9, "field 'mIvDelete9'", ImageView.class);
    viewDelete9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon is looked up only for its click. Its description names just the method because
    // no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivBack_tittle_bar, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local so the field can be nulled at once while the clearing below
    // still reaches the activity.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout. Code that touches
    // these fields after unbind then gets a NullPointerException instead of stale views.
    target.mTvTittle = null;
    target.mEditShareContent = null;
    target.mTvSelectPublishType = null;
    target.mBtnPublish = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;
    target.mIvImage3 = null;
    target.mIvImage4 = null;
    target.mIvImage5 = null;
    target.mIvImage6 = null;
    target.mIvImage7 = null;
    target.mIvImage8 = null;
    target.mIvImage9 = null;
    target.mIvDelete1 = null;
    target.mIvDelete2 = null;
    target.mIvDelete3 = null;
    target.mIvDelete4 = null;
    target.mIvDelete5 = null;
    target.mIvDelete6 = null;
    target.mIvDelete7 = null;
    target.mIvDelete8 = null;
    target.mIvDelete9 = null;

    // Each listener is removed before its field is nulled. The listener holds the activity, so
    // leaving it on a view that outlives the binding would keep the activity reachable.
    viewSelectPublishType.setOnClickListener(null);
    viewSelectPublishType = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewImage3.setOnClickListener(null);
    viewImage3 = null;
    viewImage4.setOnClickListener(null);
    viewImage4 = null;
    viewImage5.setOnClickListener(null);
    viewImage5 = null;
    viewImage6.setOnClickListener(null);
    viewImage6 = null;
    viewImage7.setOnClickListener(null);
    viewImage7 = null;
    viewImage8.setOnClickListener(null);
    viewImage8 = null;
    viewImage9.setOnClickListener(null);
    viewImage9 = null;
    viewDelete1.setOnClickListener(null);
    viewDelete1 = null;
    viewDelete2.setOnClickListener(null);
    viewDelete2 = null;
    viewDelete3.setOnClickListener(null);
    viewDelete3 = null;
    viewDelete4.setOnClickListener(null);
    viewDelete4 = null;
    viewDelete5.setOnClickListener(null);
    viewDelete5 = null;
    viewDelete6.setOnClickListener(null);
    viewDelete6 = null;
    viewDelete7.setOnClickListener(null);
    viewDelete7 = null;
    viewDelete8.setOnClickListener(null);
    viewDelete8 = null;
    viewDelete9.setOnClickListener(null);
    viewDelete9 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
