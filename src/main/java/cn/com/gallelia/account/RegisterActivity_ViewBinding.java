/*
 * Connects the sign-up screen's layout to a RegisterActivity. The constructor looks up each
 * required view in the source hierarchy and stores it in the activity's fields. It also routes the
 * register, get-code, read and back taps and the agreement checkbox to the activity's handler
 * methods. The five views that carry listeners are also kept here, so that unbind can detach those
 * listeners after it has cleared the activity's fields. The constructor needs the layout to be
 * already inflated, and unbind may run only once per binding.
 */
package cn.com.gallelia.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, and that null is how a second unbind call
   * is detected.
   */
  private RegisterActivity target;

  /**
   * Views that received a listener are remembered separately because unbind nulls the activity's
   * fields first and still needs these references to remove the listeners.
   */
  private View viewBtnRegister;

  private View viewTvGetcode;

  private View viewCboLoginRead;

  private View viewTvRead;

  private View viewIvBack;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    viewBtnRegister = view;
    // The debouncing listener ignores taps that follow too closely on a previous one, so rapid
    // repeated taps on btn_register do not each reach register().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.et_mobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobilePhone, "field 'et_mobilePhone'", EditText.class);
    target.et_passwordagin = Utils.findRequiredViewAsType(source, R.id.et_passwordagin, "field 'et_passwordagin'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_invitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'et_invitationCode'", EditText.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    // This follows the same pattern as the register button: the view becomes tv_getcode and its
    // taps reach getVerificationCode().
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getVerificationCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    // The checkbox forwards only its new checked state (p1) to the activity's onCheckedChanged.
    // Android also fires this listener when the state is changed from code, not just by the user.
    view = Utils.findRequiredView(source, R.id.cbo_login_read, "field 'cboLoginRead' and method 'onCheckedChanged'");
    target.cboLoginRead = Utils.castView(view, R.id.cbo_login_read, "field 'cboLoginRead'", CheckBox.class);
    viewCboLoginRead = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    target.rlBtnBg = Utils.findRequiredViewAsType(source, R.id.rl_btn_bg, "field 'rlBtnBg'", LinearLayout.class);
    // The id tv_read is bound to a field named mRead, so renaming either the id or the field means
    // editing this line.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mRead' and method 'read'");
    target.mRead = Utils.castView(view, R.id.tv_read, "field 'mRead'", TextView.class);
    viewTvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.read();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeed = Utils.findRequiredViewAsType(source, R.id.tv_seed, "field 'tvSeed'", TextView.class);
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // activity's views while the binding itself already reads as cleared.
    RegisterActivity target = this.target;
    // A second call throws IllegalStateException here instead of reaching the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_register = null;
    target.iv0 = null;
    target.iv1 = null;
    target.et_mobilePhone = null;
    target.et_passwordagin = null;
    target.et_password = null;
    target.et_code = null;
    target.et_invitationCode = null;
    target.iv4 = null;
    target.iv3 = null;
    target.tv_getcode = null;
    target.cboLoginRead = null;
    target.rlBtnBg = null;
    target.mRead = null;
    target.rl = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSeed = null;
    target.tvMemberCensor = null;

    // Listeners are removed because the anonymous classes capture the activity as target. Once
    // they are detached, the views no longer keep the activity reachable through them.
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    ((CompoundButton) viewCboLoginRead).setOnCheckedChangeListener(null);
    viewCboLoginRead = null;
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
