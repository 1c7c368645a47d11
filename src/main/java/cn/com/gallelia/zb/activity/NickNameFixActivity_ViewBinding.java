/*
 * Binds NickNameFixActivity's six view fields from its layout and routes clicks on the back icon,
 * the save text and the nickname row to onBack, finNickName and hideInput. The constructor keeps
 * the three clickable views so that unbind, which may run only once, can detach their listeners
 * after clearing the activity's fields.
 */
package cn.com.gallelia.zb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.zb.R;

public class NickNameFixActivity_ViewBinding implements Unbinder {
  private NickNameFixActivity target;

  private View viewIvBack;

  /**
   * Holds tv_seed, which the activity uses as its save button, so unbind can clear its listener.
   */
  private View viewTvSeed;

  private View viewRlNickname;

  @UiThread
  public NickNameFixActivity_ViewBinding(NickNameFixActivity target, View source) {
    this.target = target;

    View view;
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
    target.tvMemberCensor = Utils.findRequiredViewAsType(source, R.id.tv_MemberCensor, "field 'tvMemberCensor'", TextView.class);
    // The description names both the field and the method, so the exception for a missing tv_seed
    // shows what depends on that view.
    view = Utils.findRequiredView(source, R.id.tv_seed, "field 'mSave_tv' and method 'finNickName'");
    target.mSave_tv = Utils.castView(view, R.id.tv_seed, "field 'mSave_tv'", TextView.class);
    viewTvSeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname' and method 'hideInput'");
    target.rl_nickname = Utils.castView(view, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    viewRlNickname = view;
    // A tap on the row around the field hides the soft keyboard; like the other bound clicks, it
    // is ignored while another debounced click is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideInput();
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameFixActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMemberCensor = null;
    target.mSave_tv = null;
    target.rl_nickname = null;
    target.mNickName = null;

    // Each listener captured the activity, so leaving one attached would keep the activity
    // reachable from its view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSeed.setOnClickListener(null);
    viewTvSeed = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
  }
}
