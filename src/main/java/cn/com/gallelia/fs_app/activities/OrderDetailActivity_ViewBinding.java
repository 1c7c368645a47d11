/*
 * Each view of the order detail screen is found by id in the source hierarchy, checked against its
 * expected class and written into the matching OrderDetailActivity field, in layout order. Five of
 * those views also receive debouncing click listeners that call back into the activity, and those
 * five are kept here as well. unbind reverses both steps: it nulls every field it set and then
 * removes the five listeners. After that the binding is spent, and a further unbind throws.
 */
package cn.com.gallelia.fs_app.activities;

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

import cn.com.gallelia.fs_app.R;

/**
 * Binds the order detail layout into the activity's fields and wires its clicks: back, fee detail,
 * pay, comment and share.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields, and null after unbind.
   */
  private OrderDetailActivity target;
  /**
   * The five listener-bearing views. They stay referenced here after the activity's fields are
   * nulled, until unbind detaches their listeners.
   */
  private View viewBack;
  private View viewGodetail;
  private View viewGopay;
  private View viewComment;
  private View viewShare;

  /**
   * Runs on the UI thread once the layout holding every id below is in place. A missing id or a
   * wrong view class stops binding with an exception whose message names the field and handler.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener and is stored in viewBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The listener calls through the final target parameter, so the view keeps the activity
    // referenced until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Many bindings come in id pairs such as ll_duration and tv_duration. Each one is a separate
    // required lookup, so removing either view of a pair from the layout breaks binding.
    target.llWaitpay = Utils.findRequiredViewAsType(source, R.id.ll_waitpay, "field 'llWaitpay'", LinearLayout.class);
    target.tvShouldpay = Utils.findRequiredViewAsType(source, R.id.tv_shouldpay, "field 'tvShouldpay'", TextView.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llMile = Utils.findRequiredViewAsType(source, R.id.ll_mile, "field 'llMile'", LinearLayout.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tv_miles, "field 'tvMiles'", TextView.class);
    // The whole ll_godetail container is clickable and calls goDetail(). Its field is typed
    // LinearLayout, so the layout must keep that class there.
    view = Utils.findRequiredView(source, R.id.ll_godetail, "field 'llGodetail' and method 'goDetail'");
    target.llGodetail = Utils.castView(view, R.id.ll_godetail, "field 'llGodetail'", LinearLayout.class);
    viewGodetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
    target.tvMoneydetail = Utils.findRequiredViewAsType(source, R.id.tv_moneydetail, "field 'tvMoneydetail'", TextView.class);
    target.llGradeDiscount = Utils.findRequiredViewAsType(source, R.id.ll_grade_discount, "field 'llGradeDiscount'", LinearLayout.class);
    target.tvGradeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_grade_discount, "field 'tvGradeDiscount'", TextView.class);
    target.llPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_privilege, "field 'llPrivilege'", LinearLayout.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.llWaitpayBalance = Utils.findRequiredViewAsType(source, R.id.ll_waitpay_balance, "field 'llWaitpayBalance'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llHasHongbao = Utils.findRequiredViewAsType(source, R.id.ll_has_hongbao, "field 'llHasHongbao'", LinearLayout.class);
    // btn_gopay calls gopay() through a debouncing listener, so rapid repeated taps do not each
    // call it.
    view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btnGopay' and method 'gopay'");
    target.btnGopay = Utils.castView(view, R.id.btn_gopay, "field 'btnGopay'", Button.class);
    viewGopay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gopay();
      }
    });
    // The next group uses distinct ids, such as ll_mile2 and tv2_mile1, from the earlier ll_mile
    // and tv_miles, and each of them has its own field.
    target.llPayed = Utils.findRequiredViewAsType(source, R.id.ll_payed, "field 'llPayed'", LinearLayout.class);
    target.tv2Allmoney = Utils.findRequiredViewAsType(source, R.id.tv2_allmoney, "field 'tv2Allmoney'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.tv2Start = Utils.findRequiredViewAsType(source, R.id.tv2_start, "field 'tv2Start'", TextView.class);
    target.llCeil = Utils.findRequiredViewAsType(source, R.id.ll_ceil, "field 'llCeil'", LinearLayout.class);
    // tv2_ceil1 and tv2_ceil2 go into two separate fields, and the duration and mile rows below
    // follow the same one-to-two split.
    target.tv2Ceil1 = Utils.findRequiredViewAsType(source, R.id.tv2_ceil1, "field 'tv2Ceil1'", TextView.class);
    target.tv2Ceil2 = Utils.findRequiredViewAsType(source, R.id.tv2_ceil2, "field 'tv2Ceil2'", TextView.class);
    target.llDuration2 = Utils.findRequiredViewAsType(source, R.id.ll_duration2, "field 'llDuration2'", LinearLayout.class);
    target.tv2Duration1 = Utils.findRequiredViewAsType(source, R.id.tv2_duration1, "field 'tv2Duration1'", TextView.class);
    target.tv2Duration2 = Utils.findRequiredViewAsType(source, R.id.tv2_duration2, "field 'tv2Duration2'", TextView.class);
    target.llTopTimefee = Utils.findRequiredViewAsType(source, R.id.ll_top_timefee, "field 'llTopTimefee'", LinearLayout.class);
    target.llMile2 = Utils.findRequiredViewAsType(source, R.id.ll_mile2, "field 'llMile2'", LinearLayout.class);
    target.tv2Mile1 = Utils.findRequiredViewAsType(source, R.id.tv2_mile1, "field 'tv2Mile1'", TextView.class);
    target.tv2Mile2 = Utils.findRequiredViewAsType(source, R.id.tv2_mile2, "field 'tv2Mile2'", TextView.class);
    target.llTopMilefee = Utils.findRequiredViewAsType(source, R.id.ll_top_milefee, "field 'llTopMilefee'", LinearLayout.class);
    target.llStartpark = Utils.findRequiredViewAsType(source, R.id.ll_startpark, "field 'llStartpark'", LinearLayout.class);
    target.tv2Startpark = Utils.findRequiredViewAsType(source, R.id.tv2_startpark, "field 'tv2Startpark'", TextView.class);
    target.llFinishpark = Utils.findRequiredViewAsType(source, R.id.ll_finishpark, "field 'llFinishpark'", LinearLayout.class);
    target.tv2Finishpark = Utils.findRequiredViewAsType(source, R.id.tv2_finishpark, "field 'tv2Finishpark'", TextView.class);
    target.llAddfee = Utils.findRequiredViewAsType(source, R.id.ll_addfee, "field 'llAddfee'", LinearLayout.class);
    target.tv2Addfee = Utils.findRequiredViewAsType(source, R.id.tv2_addfee, "field 'tv2Addfee'", TextView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.llIspayed = Utils.findRequiredViewAsType(source, R.id.ll_ispayed, "field 'llIspayed'", LinearLayout.class);
    // This field is named ll_privilege2, unlike its camel-case neighbours, so the activity must
    // refer to it by exactly that name.
    target.ll_privilege2 = Utils.findRequiredViewAsType(source, R.id.ll_privilege2, "field 'll_privilege2'", LinearLayout.class);
    target.tv2Privilege = Utils.findRequiredViewAsType(source, R.id.tv2_privilege, "field 'tv2Privilege'", TextView.class);
    target.llGradeDiscount2 = Utils.findRequiredViewAsType(source, R.id.ll_grade_discount2, "field 'llGradeDiscount2'", LinearLayout.class);
    target.tvGradeDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_grade_discount2, "field 'tvGradeDiscount2'", TextView.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.tv2Balance = Utils.findRequiredViewAsType(source, R.id.tv2_balance, "field 'tv2Balance'", TextView.class);
    target.llPaytype = Utils.findRequiredViewAsType(source, R.id.ll_paytype, "field 'llPaytype'", LinearLayout.class);
    target.tv2Paytype = Utils.findRequiredViewAsType(source, R.id.tv2_paytype, "field 'tv2Paytype'", TextView.class);
    target.tv2Payed = Utils.findRequiredViewAsType(source, R.id.tv2_payed, "field 'tv2Payed'", TextView.class);
    // ll_comment is both stored and made clickable, and its taps call goComment().
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'goComment'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComment();
      }
    });
    // Field names differ from the ids here: tv_comment goes to comment and ll_share goes to
    // shareLayout, so searching by id will not find these fields by name.
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'comment'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'shareLayout'", LinearLayout.class);
    // Taps on tv_share call share(), while shareLayout itself gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'share'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a second call fail fast, before
    // any view reference below is touched again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, and every field the constructor set is
    // nulled here. A binding added above needs its own null line too.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.tvSeed = null;
    target.rl = null;
    target.llWaitpay = null;
    target.tvShouldpay = null;
    target.llDuration = null;
    target.tvDuration = null;
    target.llMile = null;
    target.tvMiles = null;
    target.llGodetail = null;
    target.tvMoneydetail = null;
    target.llGradeDiscount = null;
    target.tvGradeDiscount = null;
    target.llPrivilege = null;
    target.tvPrivilege = null;
    target.llWaitpayBalance = null;
    target.tvBalance = null;
    target.llHasHongbao = null;
    target.btnGopay = null;
    target.llPayed = null;
    target.tv2Allmoney = null;
    target.llStart = null;
    target.tv2Start = null;
    target.llCeil = null;
    target.tv2Ceil1 = null;
    target.tv2Ceil2 = null;
    target.llDuration2 = null;
    target.tv2Duration1 = null;
    target.tv2Duration2 = null;
    target.llTopTimefee = null;
    target.llMile2 = null;
    target.tv2Mile1 = null;
    target.tv2Mile2 = null;
    target.llTopMilefee = null;
    target.llStartpark = null;
    target.tv2Startpark = null;
    target.llFinishpark = null;
    target.tv2Finishpark = null;
    target.llAddfee = null;
    target.tv2Addfee = null;
    target.llInsurance = null;
    target.tvInsurance = null;
    target.llIspayed = null;
    target.ll_privilege2 = null;
    target.tv2Privilege = null;
    target.llGradeDiscount2 = null;
    target.tvGradeDiscount2 = null;
    target.llBalance = null;
    target.tv2Balance = null;
    target.llPaytype = null;
    target.tv2Paytype = null;
    target.tv2Payed = null;
    target.ll_comment = null;
    target.comment = null;
    target.shareLayout = null;
    target.tvShare = null;

    // The listeners are removed last, which drops the anonymous classes holding the activity. Each
    // view reference is then nulled, so the binding itself keeps no views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGodetail.setOnClickListener(null);
    viewGodetail = null;
    viewGopay.setOnClickListener(null);
    viewGopay = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
