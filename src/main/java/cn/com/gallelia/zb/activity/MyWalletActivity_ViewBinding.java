/*
 * Wires the wallet screen's views into MyWalletActivity's fields and routes clicks on seven of
 * them to the activity's handlers, then undoes all of it in unbind. The constructor looks up each
 * view by id in the source view and casts it to the field's declared type. For clickable views it
 * also keeps a private reference, so that unbind can later detach the listener. unbind may run at
 * most once, after construction; it clears the activity's view fields and the listeners so the
 * views stop holding the activity.
 */
package cn.com.gallelia.zb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.zb.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private MyWalletActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener; views bound
   * without a handler get no such field.
   */
  private View viewIvBack;

  private View viewTvRecharge;

  private View viewTvChargedetail;

  private View viewRlDeposit;

  private View viewRlCombo;

  private View viewRlInvoice;

  private View viewRlPointsshop;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the layout has
    // no view with this id. A missing id therefore fails at bind time rather than leaving a null
    // field to fail later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a rapid double tap on any of these views runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and
    // registers no listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'goRecharge'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chargedetail, "field 'tvChargedetail' and method 'goRechargeList'");
    target.tvChargedetail = Utils.castView(view, R.id.tv_chargedetail, "field 'tvChargedetail'", TextView.class);
    viewTvChargedetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRechargeList();
      }
    });
    target.tvIns = Utils.findRequiredViewAsType(source, R.id.tv_ins, "field 'tvIns'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deposit, "field 'rlDeposit' and method 'goDeposit'");
    target.rlDeposit = Utils.castView(view, R.id.rl_deposit, "field 'rlDeposit'", RelativeLayout.class);
    viewRlDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDeposit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_combo, "field 'rlCombo' and method 'goCombo'");
    target.rlCombo = Utils.castView(view, R.id.rl_combo, "field 'rlCombo'", RelativeLayout.class);
    viewRlCombo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCombo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'goInvoice'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    viewRlInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pointsshop, "field 'rlPointsshop' and method 'goPointShop'");
    target.rlPointsshop = Utils.castView(view, R.id.rl_pointsshop, "field 'rlPointsshop'", RelativeLayout.class);
    viewRlPointsshop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPointShop();
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call fails here because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps it from pointing at views of a layout that has been
    // unbound.
    target.ivBack = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.tvChargedetail = null;
    target.tvIns = null;
    target.rlDeposit = null;
    target.rlCombo = null;
    target.rlInvoice = null;
    target.rlPointsshop = null;
    target.tvIntegral = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener instances, each of
    // which captured the target activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvChargedetail.setOnClickListener(null);
    viewTvChargedetail = null;
    viewRlDeposit.setOnClickListener(null);
    viewRlDeposit = null;
    viewRlCombo.setOnClickListener(null);
    viewRlCombo = null;
    viewRlInvoice.setOnClickListener(null);
    viewRlInvoice = null;
    viewRlPointsshop.setOnClickListener(null);
    viewRlPointsshop = null;
  }
}
