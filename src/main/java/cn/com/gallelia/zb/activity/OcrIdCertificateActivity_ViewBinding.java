/*
 * Wires an OcrIdCertificateActivity to its layout. The constructor finds each view under source,
 * checks its type and stores it in the activity's field. For seven of these views it also attaches
 * a click listener that calls an activity method. It keeps those seven clicked views in its own
 * fields, so that unbind, which may run only once, can detach the listeners and clear every field
 * it set.
 */
package cn.com.gallelia.zb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.zb.R;

public class OcrIdCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats it as the mark that the bindings
   * are still in place.
   */
  private OcrIdCertificateActivity target;

  /**
   * These view references are kept apart from the activity's fields because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View viewIvBack;

  private View viewIvId;

  private View viewLlZhima;

  private View viewBtnReedit;

  private View viewBtnRent;

  private View viewTvDivide1;

  private View viewBtnCommit;

  @UiThread
  public OcrIdCertificateActivity_ViewBinding(final OcrIdCertificateActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click handler.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before its posted reset runs, so a
    // quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'updateIdPhoto'");
    target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", ImageView.class);
    viewIvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateIdPhoto();
      }
    });
    // The field zhimaScore is bound to the view with id tv_score; field names and ids need not
    // match.
    target.zhimaScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'zhimaScore'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_zhima_score, "field 'llScore'", LinearLayout.class);
    target.tvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'tvDivide'", TextView.class);
    target.ivZhima = Utils.findRequiredViewAsType(source, R.id.iv_zhima, "field 'ivZhima'", ImageView.class);
    // The ll_zhima layout is the click target for getZhimaUrl; iv_zhima, bound above, has no
    // handler of its own.
    view = Utils.findRequiredView(source, R.id.ll_zhima, "field 'llZhima' and method 'getZhimaUrl'");
    target.llZhima = Utils.castView(view, R.id.ll_zhima, "field 'llZhima'", LinearLayout.class);
    viewLlZhima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getZhimaUrl();
      }
    });
    target.llStatus0 = Utils.findRequiredViewAsType(source, R.id.ll_status_0, "field 'llStatus0'", LinearLayout.class);
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reedit, "field 'btnReedit' and method 'reedit'");
    target.btnReedit = Utils.castView(view, R.id.btn_reedit, "field 'btnReedit'", Button.class);
    viewBtnReedit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reedit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rent, "field 'btnRent' and method 'rent'");
    target.btnRent = Utils.castView(view, R.id.btn_rent, "field 'btnRent'", Button.class);
    viewBtnRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rent();
      }
    });
    // tv_divide1 is a TextView yet gets a click handler, goZhimaUrl, unlike tv_divide, tv_divide0
    // and tv_divide2.
    view = Utils.findRequiredView(source, R.id.tv_divide1, "field 'tvDivide1' and method 'goZhimaUrl'");
    target.tvDivide1 = Utils.castView(view, R.id.tv_divide1, "field 'tvDivide1'", TextView.class);
    viewTvDivide1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZhimaUrl();
      }
    });
    target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
    target.tvDivide2 = Utils.findRequiredViewAsType(source, R.id.tv_divide2, "field 'tvDivide2'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvDivide0 = Utils.findRequiredViewAsType(source, R.id.tv_divide0, "field 'tvDivide0'", TextView.class);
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
    // Copies target to a local and clears the field first, so the binding counts as used before
    // any view field is cleared, and a second call throws on the check below.
    OcrIdCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the activity, so the activity no longer holds its
    // views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCenter = null;
    target.ivMenu = null;
    target.ivId = null;
    target.zhimaScore = null;
    target.llScore = null;
    target.tvDivide = null;
    target.ivZhima = null;
    target.llZhima = null;
    target.llStatus0 = null;
    target.llStatus1 = null;
    target.llStatus2 = null;
    target.btnReedit = null;
    target.btnRent = null;
    target.tvDivide1 = null;
    target.llStatus4 = null;
    target.tvDivide2 = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.tvStatus = null;
    target.rl = null;
    target.tvDivide0 = null;
    target.btnCommit = null;

    // Detaches each listener before dropping the view reference, so a later click on a view that
    // is still alive no longer calls into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvId.setOnClickListener(null);
    viewIvId = null;
    viewLlZhima.setOnClickListener(null);
    viewLlZhima = null;
    viewBtnReedit.setOnClickListener(null);
    viewBtnReedit = null;
    viewBtnRent.setOnClickListener(null);
    viewBtnRent = null;
    viewTvDivide1.setOnClickListener(null);
    viewTvDivide1 = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
