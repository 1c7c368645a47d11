/*
 * Binds the order confirmation layout into a ConfirmOrderActivity's fields and routes six
 * interactions to it: back, show coupon, show cost, show rule, the rule checkbox and commit order.
 * The constructor looks up each view by id and fails at once on a missing or wrongly typed one.
 * The views that get listeners are kept in fields so unbind can detach them after it nulls the
 * activity's fields. Construct it once the layout exists, and call unbind once when the views are
 * discarded.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and its null value marks the binding as spent.
   */
  private ConfirmOrderActivity target;
  /**
   * Six listener-bearing views, one per handler, kept only so unbind can remove their listeners.
   */
  private View viewIvBack;
  private View viewIvShowcoupon;
  private View viewIvShowcost;
  private View viewTvRule;
  private View viewCboRuleRead;
  private View viewBtnCommitorder;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    // target is a final parameter so the anonymous listeners below can call it, and they keep
    // holding it until unbind removes them.
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. The description string appears only
    // in the exception thrown when tv_seed is absent or is not a TextView.
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvOrderamount = Utils.findRequiredViewAsType(source, R.id.tv_orderamount, "field 'tvOrderamount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Back taps reach onBack() through a debouncing listener, which drops taps that follow too
    // closely on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Taps on iv_showcoupon call showcoupon(). rl_coupon and tv_coupon, bound further down, are
    // plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.iv_showcoupon, "field 'iv_showcoupon' and method 'showcoupon'");
    target.iv_showcoupon = Utils.castView(view, R.id.iv_showcoupon, "field 'iv_showcoupon'", ImageView.class);
    viewIvShowcoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showcoupon();
      }
    });
    target.ivCaricon = Utils.findRequiredViewAsType(source, R.id.iv_caricon, "field 'ivCaricon'", ImageView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarconfiguration = Utils.findRequiredViewAsType(source, R.id.tv_carconfiguration, "field 'tvCarconfiguration'", TextView.class);
    target.tvAddressTc = Utils.findRequiredViewAsType(source, R.id.tv_address_tc, "field 'tvAddressTc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMdTc = Utils.findRequiredViewAsType(source, R.id.tv_md_tc, "field 'tvMdTc'", TextView.class);
    target.tvWeekHhmmTc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_tc, "field 'tvWeekHhmmTc'", TextView.class);
    target.tvMdRc = Utils.findRequiredViewAsType(source, R.id.tv_md_rc, "field 'tvMdRc'", TextView.class);
    target.tvWeekHhmmRc = Utils.findRequiredViewAsType(source, R.id.tv_week_hhmm_rc, "field 'tvWeekHhmmRc'", TextView.class);
    target.tvAddressRc = Utils.findRequiredViewAsType(source, R.id.tv_address_rc, "field 'tvAddressRc'", TextView.class);
    target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
    target.tvSdewAmount = Utils.findRequiredViewAsType(source, R.id.tv_sdew_amount, "field 'tvSdewAmount'", TextView.class);
    // castView checks that the view really is a SwitchButton from the widget library, so the
    // layout must declare that same class at swbtn_sdew.
    target.swbtnSdew = Utils.findRequiredViewAsType(source, R.id.swbtn_sdew, "field 'swbtnSdew'", SwitchButton.class);
    target.tv_allcarrent = Utils.findRequiredViewAsType(source, R.id.tv_allcarrent, "field 'tv_allcarrent'", TextView.class);
    // Taps on iv_showcost call onShowcost(). The ll_costlist container bound next has no listener
    // here.
    view = Utils.findRequiredView(source, R.id.iv_showcost, "field 'iv_showcost' and method 'onShowcost'");
    target.iv_showcost = Utils.castView(view, R.id.iv_showcost, "field 'iv_showcost'", ImageView.class);
    viewIvShowcost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowcost();
      }
    });
    target.ll_costlist = Utils.findRequiredViewAsType(source, R.id.ll_costlist, "field 'll_costlist'", LinearLayout.class);
    target.tv_insurance_allamount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_allamount, "field 'tv_insurance_allamount'", TextView.class);
    target.tv_insurance_amount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'tv_insurance_amount'", TextView.class);
    target.tv_servicecharge = Utils.findRequiredViewAsType(source, R.id.tv_servicecharge, "field 'tv_servicecharge'", TextView.class);
    target.tv_sdew_allamount = Utils.findRequiredViewAsType(source, R.id.tv_sdew_allamount, "field 'tv_sdew_allamount'", TextView.class);
    target.tvPayamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tvPayamount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'showRule'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRule();
      }
    });
    // The rule checkbox forwards only its new checked state to onCheckedChanged. Android also
    // fires this for changes made by setChecked in code.
    view = Utils.findRequiredView(source, R.id.cbo_rule_read, "field 'cboRuleRead' and method 'onCheckedChanged'");
    target.cboRuleRead = Utils.castView(view, R.id.cbo_rule_read, "field 'cboRuleRead'", CheckBox.class);
    viewCboRuleRead = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // The field is btnCommitorder but its handler is goPayAmount(), so tracing a tap on
    // btn_commitorder leads to that method.
    view = Utils.findRequiredView(source, R.id.btn_commitorder, "field 'btnCommitorder' and method 'goPayAmount'");
    target.btnCommitorder = Utils.castView(view, R.id.btn_commitorder, "field 'btnCommitorder'", Button.class);
    viewBtnCommitorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayAmount();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // This is the last lookup, and tv_MemberCensor keeps the mixed-case id used in the layout.
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then nulling the field means a second unbind hits the check
    // below and throws.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound, one line for each field the constructor
    // set. Any binding added above needs its own null line here.
    target.tvSeed = null;
    target.rl = null;
    target.tvOrderamount = null;
    target.ivBack = null;
    target.iv_showcoupon = null;
    target.ivCaricon = null;
    target.tvCarbrand = null;
    target.tvCarconfiguration = null;
    target.tvAddressTc = null;
    target.tvTitle = null;
    target.tvMdTc = null;
    target.tvWeekHhmmTc = null;
    target.tvMdRc = null;
    target.tvWeekHhmmRc = null;
    target.tvAddressRc = null;
    target.tvUsecarTime = null;
    target.tvSdewAmount = null;
    target.swbtnSdew = null;
    target.tv_allcarrent = null;
    target.iv_showcost = null;
    target.ll_costlist = null;
    target.tv_insurance_allamount = null;
    target.tv_insurance_amount = null;
    target.tv_servicecharge = null;
    target.tv_sdew_allamount = null;
    target.tvPayamount = null;
    target.tvRule = null;
    target.cboRuleRead = null;
    target.rl_coupon = null;
    target.tv_coupon = null;
    target.btnCommitorder = null;
    target.tv_hint = null;
    target.tvMemberCensor = null;

    // Each listener removal drops an anonymous class that holds target, so the detached views no
    // longer keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShowcoupon.setOnClickListener(null);
    viewIvShowcoupon = null;
    viewIvShowcost.setOnClickListener(null);
    viewIvShowcost = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    ((CompoundButton) viewCboRuleRead).setOnCheckedChangeListener(null);
    viewCboRuleRead = null;
    viewBtnCommitorder.setOnClickListener(null);
    viewBtnCommitorder = null;
  }
}
