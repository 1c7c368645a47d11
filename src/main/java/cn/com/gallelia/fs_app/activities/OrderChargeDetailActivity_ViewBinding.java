/*
 * Connects OrderChargeDetailActivity's view fields to the views of its layout and wires the back
 * icon to onBack. The constructor looks up each id in the given source view and stores the result
 * in the matching field of the activity. It fails at once if a required view is absent or has
 * another type. unbind reverses this: it nulls every field, detaches the click listener and may be
 * called only once per binding.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

public class OrderChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderChargeDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on it.
   */
  private View backView;

  /**
   * Must be called on the main thread with a source view that already contains the inflated
   * layout, since every lookup is required.
   */
  @UiThread
  public OrderChargeDetailActivity_ViewBinding(final OrderChargeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    // The view is checked as an ImageView for the field and then reused as the target of the click
    // listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops further clicks that arrive before the first has been handled,
    // so one tap cannot run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The remaining views are each found and type-checked in one step; none of these lookups
    // attaches a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.tvCeil1 = Utils.findRequiredViewAsType(source, R.id.tv_ceil1, "field 'tvCeil1'", TextView.class);
    target.tvCeil2 = Utils.findRequiredViewAsType(source, R.id.tv_ceil2, "field 'tvCeil2'", TextView.class);
    target.llCeil = Utils.findRequiredViewAsType(source, R.id.ll_ceil, "field 'llCeil'", LinearLayout.class);
    target.tvStartpark = Utils.findRequiredViewAsType(source, R.id.tv_startpark, "field 'tvStartpark'", TextView.class);
    target.llStartpark = Utils.findRequiredViewAsType(source, R.id.ll_startpark, "field 'llStartpark'", LinearLayout.class);
    target.tvFinishpark = Utils.findRequiredViewAsType(source, R.id.tv_finishpark, "field 'tvFinishpark'", TextView.class);
    target.llReturnpark = Utils.findRequiredViewAsType(source, R.id.ll_returnpark, "field 'llReturnpark'", LinearLayout.class);
    target.tvAddfee = Utils.findRequiredViewAsType(source, R.id.tv_addfee, "field 'tvAddfee'", TextView.class);
    target.llAddfee = Utils.findRequiredViewAsType(source, R.id.ll_addfee, "field 'llAddfee'", LinearLayout.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.tvDuration1 = Utils.findRequiredViewAsType(source, R.id.tv_duration1, "field 'tvDuration1'", TextView.class);
    target.tvDuration2 = Utils.findRequiredViewAsType(source, R.id.tv_duration2, "field 'tvDuration2'", TextView.class);
    target.tvMile1 = Utils.findRequiredViewAsType(source, R.id.tv_mile1, "field 'tvMile1'", TextView.class);
    target.tvMile2 = Utils.findRequiredViewAsType(source, R.id.tv_mile2, "field 'tvMile2'", TextView.class);
    // llContent and the two peak containers are the views that fillOrder makes visible and
    // refills.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llTopMilefee = Utils.findRequiredViewAsType(source, R.id.ll_top_milefee, "field 'llTopMilefee'", LinearLayout.class);
    target.llTopTimefee = Utils.findRequiredViewAsType(source, R.id.ll_top_timefee, "field 'llTopTimefee'", LinearLayout.class);
  }

  /**
   * Subclasses overriding unbind must call this implementation, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderChargeDetailActivity target = this.target;
    // A second call throws IllegalStateException rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, a later fillOrder on the activity would fail with a
    // NullPointerException, so redraws must stop before unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.tvAllmoney = null;
    target.tvStart = null;
    target.llStart = null;
    target.tvCeil1 = null;
    target.tvCeil2 = null;
    target.llCeil = null;
    target.tvStartpark = null;
    target.llStartpark = null;
    target.tvFinishpark = null;
    target.llReturnpark = null;
    target.tvAddfee = null;
    target.llAddfee = null;
    target.tvInsurance = null;
    target.llInsurance = null;
    target.tvDuration1 = null;
    target.tvDuration2 = null;
    target.tvMile1 = null;
    target.tvMile2 = null;
    target.llContent = null;
    target.llTopMilefee = null;
    target.llTopTimefee = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
