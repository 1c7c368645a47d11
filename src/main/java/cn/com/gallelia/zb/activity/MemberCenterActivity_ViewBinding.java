/*
 * Binds MemberCenterActivity's fields to views under a given root and wires click handlers to its
 * methods. The constructor looks up each id, casts the view to the field's type and assigns it on
 * the target. For the fourteen clickable views it also keeps its own reference and sets a
 * debouncing listener that calls the matching activity method. unbind reverses all of this: it
 * clears the target's fields, removes each listener and drops the kept references, and it can
 * succeed only once.
 */
package cn.com.gallelia.zb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.widget.DynamicHeightImageView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private MemberCenterActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; views without a handler, such as
   * ivHead, are not kept.
   */
  private View viewDivTimeshare;

  private View viewDivDayrent;

  private View viewTvSet;

  private View viewIvClose;

  private View viewLlWallet;

  private View viewCvWallet;

  private View viewCvCoupon;

  private View viewLlOrderSingle;

  private View viewLlCertification;

  private View viewLlBreakrule;

  private View viewLlUsehelp;

  private View viewLlMember;

  private View viewLlInvite;

  private View viewLlCustomservice;

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a handler is found once and then cast, so one lookup serves
    // both. Views with only a field use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.div_timeshare, "field 'divTimeshare' and method 'goTimeOrder'");
    target.divTimeshare = Utils.castView(view, R.id.div_timeshare, "field 'divTimeshare'", DynamicHeightImageView.class);
    viewDivTimeshare = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTimeOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.div_dayrent, "field 'divDayrent' and method 'goDayOrder'");
    target.divDayrent = Utils.castView(view, R.id.div_dayrent, "field 'divDayrent'", DynamicHeightImageView.class);
    viewDivDayrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDayOrder();
      }
    });
    // Header views with no handler are assigned directly and are not kept for unbind.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMembergrade = Utils.findRequiredViewAsType(source, R.id.tv_membergrade, "field 'tvMembergrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'goSet'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    viewTvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'goback'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goback();
      }
    });
    // The wallet row and the wallet card both call goWallet; each keeps its own reference so that
    // both listeners can be removed.
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'goWallet'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWallet();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_wallet, "field 'cvWallet' and method 'goWallet'");
    target.cvWallet = Utils.castView(view, R.id.cv_wallet, "field 'cvWallet'", CardView.class);
    viewCvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_coupon, "field 'cvCoupon' and method 'goCoupon'");
    target.cvCoupon = Utils.castView(view, R.id.cv_coupon, "field 'cvCoupon'", CardView.class);
    viewCvCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCoupon();
      }
    });
    target.tvCouponcount = Utils.findRequiredViewAsType(source, R.id.tv_couponcount, "field 'tvCouponcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_single, "field 'llOrderSingle' and method 'goOrderlist'");
    target.llOrderSingle = Utils.castView(view, R.id.ll_order_single, "field 'llOrderSingle'", LinearLayout.class);
    viewLlOrderSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOrderlist();
      }
    });
    // llOrderDouble is bound without a listener, so it needs no kept reference.
    target.llOrderDouble = Utils.findRequiredViewAsType(source, R.id.ll_order_double, "field 'llOrderDouble'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'llCertification' and method 'goCertifacation'");
    target.llCertification = Utils.castView(view, R.id.ll_certification, "field 'llCertification'", LinearLayout.class);
    viewLlCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCertifacation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_breakrule, "field 'llBreakrule' and method 'goBreakRule'");
    target.llBreakrule = Utils.castView(view, R.id.ll_breakrule, "field 'llBreakrule'", LinearLayout.class);
    viewLlBreakrule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.goBreakRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usehelp, "field 'llUsehelp' and method 'goHelp'");
    target.llUsehelp = Utils.castView(view, R.id.ll_usehelp, "field 'llUsehelp'", LinearLayout.class);
    viewLlUsehelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.goHelp();
      }
    });
    // Taps on the member row route to gMemberDetail, which is gated on the stored member number
    // like the other entries.
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'gMemberDetail'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.gMemberDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'goInvite'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.goInvite();
      }
    });
    // The listener is attached regardless of the row's current visibility.
    view = Utils.findRequiredView(source, R.id.ll_customservice, "field 'llCustomservice' and method 'customService'");
    target.llCustomservice = Utils.castView(view, R.id.ll_customservice, "field 'llCustomservice'", LinearLayout.class);
    viewLlCustomservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.customService();
      }
    });
    // Both company-name views are bound as plain fields with no handler.
    target.tvCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
    target.tvCompanyname2 = Utils.findRequiredViewAsType(source, R.id.tv_companyname2, "field 'tvCompanyname2'", TextView.class);
  }

  /**
   * CallSuper requires a subclass binding to call this. The null check makes a second call throw
   * IllegalStateException before it reaches the already-cleared references below.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work means the check above trips on every later call.
    this.target = null;

    // Each bound field is nulled, so the activity keeps no view references once unbound.
    target.divTimeshare = null;
    target.divDayrent = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.tvMembergrade = null;
    target.tvSet = null;
    target.ivClose = null;
    target.llWallet = null;
    target.tvBalance = null;
    target.cvWallet = null;
    target.cvCoupon = null;
    target.tvCouponcount = null;
    target.llOrderSingle = null;
    target.llOrderDouble = null;
    target.llCertification = null;
    target.llBreakrule = null;
    target.llUsehelp = null;
    target.llMember = null;
    target.llInvite = null;
    target.llCustomservice = null;
    target.tvCompanyname = null;
    target.tvCompanyname2 = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable through them.
    viewDivTimeshare.setOnClickListener(null);
    viewDivTimeshare = null;
    viewDivDayrent.setOnClickListener(null);
    viewDivDayrent = null;
    viewTvSet.setOnClickListener(null);
    viewTvSet = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewCvWallet.setOnClickListener(null);
    viewCvWallet = null;
    viewCvCoupon.setOnClickListener(null);
    viewCvCoupon = null;
    viewLlOrderSingle.setOnClickListener(null);
    viewLlOrderSingle = null;
    viewLlCertification.setOnClickListener(null);
    viewLlCertification = null;
    viewLlBreakrule.setOnClickListener(null);
    viewLlBreakrule = null;
    viewLlUsehelp.setOnClickListener(null);
    viewLlUsehelp = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    viewLlCustomservice.setOnClickListener(null);
    viewLlCustomservice = null;
  }
}
