/*
 * Edits the member's nickname. The screen is prefilled with the nickname passed in, and tapping
 * save sends a changed, non-empty value through NickNamePresenter. The presenter answers through
 * onNickNameResult, which returns RESULT_OK and closes the screen on success. It may instead
 * answer through showError, which offers to go to LoginActivity. The prefill and the change check
 * both depend on oldNickName.
 */
package cn.com.gallelia.zb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.factory.presenter.NickNameContract;
import cn.com.gallelia.zb.factory.presenter.NickNamePresenter;

import org.greenrobot.eventbus.EventBus;

public class NickNameFixActivity extends
    PresenterActivity implements NickNameContract.View2 {
  @BindView(R.id.iv_back)
  ImageView      ivBack;
  @BindView(R.id.tv_title)
  TextView       tvTitle;
  @BindView(R.id.tv_MemberCensor)
  TextView       tvMemberCensor;
  @BindView(R.id.tv_seed)
  TextView       mSave_tv;
  @BindView(R.id.rl_nickname)
  RelativeLayout rl_nickname;
  @BindView(R.id.et_nickname)
  EditText       mNickName;

  /**
   * Read from the "nickName" intent extra; it is null when the caller supplied none, and then any
   * non-empty input counts as a change.
   */
  private String oldNickName;

  @Override
  protected PresenterContract.Presenter initPresenter() {
    // The base class keeps this as its presenter field, which finNickName casts back to
    // NickNameContract.Presenter.
    return createPresenter();
  }

  protected NickNameContract.Presenter createPresenter() {
    return new NickNamePresenter(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_nicknamefix;
  }

  @Override
  protected void initArgs() {
    super.initArgs();
    oldNickName = getIntent().getStringExtra("nickName");
  }

  @Override
  protected void initWidget() {
    super.initWidget();

    // tv_seed serves as this screen's save button, so it is made visible and given its label here.
    mSave_tv.setVisibility(View.VISIBLE);
    mSave_tv.setText("保存");
    tvTitle.setText("修改昵称");

    mNickName.setText(oldNickName);
  }

  @OnClick(R.id.rl_nickname)
  void hideInput(){
   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard unconditionally. The row's window token works because the row sits
    // in the same window as the EditText.
    imm.hideSoftInputFromWindow(rl_nickname.getWindowToken(), 0);
  }
  @OnClick(R.id.iv_back)
  void onBack(){
    finish();
  }
  @OnClick(R.id.tv_seed)
  void finNickName() {
      // Trimming means surrounding spaces alone never count as a change: with oldNickName "Tom",
      // the input " Tom " becomes "Tom", matches, and the screen simply closes.
      String new_nickName = mNickName.getText().toString().trim();

      // Only submit when the nickname is non-empty and actually changed
      if(TextUtils.isEmpty(new_nickName) || TextUtils.equals(new_nickName, oldNickName)){
          // Closing without a request leaves the default result, so a caller sees RESULT_CANCELED
          // rather than RESULT_OK.
          finish();
      }else{
          ((NickNameContract.Presenter) presenter).updateNickName(SPUtil.getString("memberNo", ""), new_nickName);
      }
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

    @Override
    public void onNickNameResult(RspModel<Object> rspModel) {
        // On failure the screen stays open with the entered text, so the user can tap save again.
        if (rspModel.success()) {
            // RESULT_OK tells a caller that started this screen for a result that the nickname was
            // changed.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            CommUtil.showToast(NickNameFixActivity.this, "修改昵称失败，请重试");
        }
    }

    @Override
    public void showError(String str) {
        super.showError(str);
        // MessageEvent(6, true) goes out on the default EventBus before the dialog; the dialog's
        // confirm opens LoginActivity and closes this screen.
        EventBus.getDefault().post(new MessageEvent(6, true));
        DialogUtil.showHintDialog2(NickNameFixActivity.this, str, new DialogUtil.OnDialogClickListener()
        {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(NickNameFixActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
