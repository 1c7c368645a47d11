/*
 * Connects the driving-licence screen's views to the fields of an OcrDrivingCertificateActivity
 * and sends three clicks to its methods: the back arrow to onBack, the licence image to
 * updateDrivingLicense and the commit button to next. The constructor looks up each required view
 * in source by id, casts it and stores it in the target. It also keeps the three clickable views
 * in its own fields. unbind reverses all of this and may run only once.
 */
package cn.com.gallelia.zb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.zb.R;

public class OcrDrivingCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private OcrDrivingCertificateActivity target;

  /**
   * This and the next two fields exist only so that unbind can remove the click listeners it
   * attached.
   */
  private View viewIvBack;

  private View viewIvId;

  private View viewBtnCommit;

  @UiThread
  public OcrDrivingCertificateActivity_ViewBinding(final OcrDrivingCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id, and its message uses the
    // description string. A layout that lacks the id breaks binding at construction time, not at
    // first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of clicks calls onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvDivide0 = Utils.findRequiredViewAsType(source, R.id.tv_divide0, "field 'tvDivide0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'updateDrivingLicense'");
    target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", ImageView.class);
    viewIvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDrivingLicense();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'next'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrDrivingCertificateActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled so the activity no longer holds views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.ivMenu = null;
    target.rl = null;
    target.tvDivide0 = null;
    target.ivId = null;
    target.tvStatus = null;
    target.btnCommit = null;

    // Detaching the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvId.setOnClickListener(null);
    viewIvId = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
