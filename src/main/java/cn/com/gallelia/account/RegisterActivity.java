/*
 * Drives the phone-number registration screen. getVerificationCode checks the number, and
 * requestVerifyCode signs it with a timestamp before asking the presenter for an SMS code. A
 * successful onVerifyCodeResult records the number in verifyCode and starts a 60-second resend
 * countdown. register then checks agreement, phone, code and passwords in order, stops at the
 * first failure with a toast, and sends the encrypted password and optional location through the
 * presenter. onRegisterResult either saves the returned member data and closes the screen, or
 * offers a retry without the invitation code.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.LogUtil;
import cn.com.gallelia.zb.common.utils.Md5Util;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.common.utils.StringUtil;
import cn.com.gallelia.zb.common.utils.TimeUtil;
import cn.com.gallelia.zb.common.utils.encryption.AESCipher;
import cn.com.gallelia.zb.common.utils.encryption.MD5;
import cn.com.gallelia.zb.common.widget.PhoneTextWatcher;
import cn.com.gallelia.zb.factory.presenter.RegisterContract;
import cn.com.gallelia.zb.factory.presenter.RegisterPresenter;

import java.util.Date;

public class RegisterActivity extends PresenterActivity implements RegisterContract.RegisterView {
	@BindView(R.color.ripple_material_dark)
	Button btn_register;
	@BindView(R.color.material_grey_100)
	ImageView iv0;
	@BindView(R.color.material_grey_50)
	ImageView iv1;
	@BindView(R.color.material_grey_900)
	EditText et_mobilePhone;
	@BindView(R.color.material_grey_600)
	EditText et_passwordagin;
	@BindView(R.color.material_grey_300)
	EditText et_password;
	@BindView(R.color.notification_icon_bg_color)
	EditText et_code;
	@BindView(R.color.primary_text_disabled_material_light)
	EditText et_invitationCode;
	@BindView(R.color.primary_text_disabled_material_dark)
	ImageView iv4;
	@BindView(R.color.primary_text_default_material_light)
	ImageView iv3;
	@BindView(R.color.notification_material_background_media_default_color)
	TextView tv_getcode;
	@BindView(cn.com.gallelia.zb.R.color.pickerview_bg_topbar)
	CheckBox cboLoginRead;
	@BindView(R.color.primary_text_default_material_dark)
	LinearLayout rlBtnBg;
	@BindView(cn.com.gallelia.zb.R.color.pickerview_timebtn_nor)
	TextView mRead;
	@BindView(cn.com.gallelia.zb.R.color.ksw_md_solid_disable)
	RelativeLayout rl;

	@BindView(cn.com.gallelia.zb.R.color.ksw_md_solid_normal)
	ImageView ivBack;
	@BindView(cn.com.gallelia.zb.R.color.ksw_md_solid_shadow)
	TextView tvTitle;
	@BindView(R.color.orange_FCDD30)
	TextView tvSeed;
	@BindView(R.color.orange_F8CC57)
	TextView tvMemberCensor;

	/**
	 * register fills these fields, and the retry dialog in onRegisterResult reuses them, so a
	 * retry sends the same phone, password and SMS code that were last submitted; only
	 * onVerifyCodeResult sets verifyCode.
	 */
	private String mobilePhone,password,passwordAgain,invitationCode,verifyCode,smsCode;

	/**
	 * onCheckedChanged keeps this in step with the terms checkbox; while it is false, register
	 * returns without showing any toast.
	 */
	private boolean agreed=true;

	/**
	 * Kept in a field so that onDestroy can cancel a countdown that is still running.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected PresenterContract.Presenter initPresenter() {
		return createPresenter();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected RegisterContract.Presenter createPresenter() {
		return new RegisterPresenter(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initArgs() {
		super.initArgs();
		// The extra key is spelled "mobliePhone", and a caller must use that exact key to prefill
		// the number.
		String mobliePhone = getIntent().getStringExtra("mobliePhone");
		if(!TextUtils.isEmpty(mobliePhone)){
			et_mobilePhone.setText(mobliePhone);
		}
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		tvTitle.setText("注册");
		mRead.setText("《"+getString(R.string.app_name)+"会员服务条款》");
		et_mobilePhone.addTextChangedListener(new PhoneTextWatcher(et_mobilePhone));
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@OnClick(cn.com.gallelia.zb.R.color.ksw_md_solid_normal)
	void onBack() {
		finish();
	}

	@OnClick(cn.com.gallelia.zb.R.color.pickerview_timebtn_nor)
	void read(){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("from", 1);
		startActivity(intent);
	}
	@OnCheckedChanged(cn.com.gallelia.zb.R.color.pickerview_bg_topbar)
	public void onCheckedChanged(boolean isChecked){
		// Only the button background shows the agreement state; the button stays clickable, and
		// register checks agreed itself.
		btn_register.setBackgroundResource(isChecked?R.drawable.shape_login_bg:R.drawable.shape_login_bg_no);
		agreed=isChecked;
	}
	@OnClick(R.color.notification_material_background_media_default_color)
	void getVerificationCode() {
		String mobilePhone = et_mobilePhone.getText().toString();
		if (!TextUtils.isEmpty(mobilePhone)) {
			// The normalized number, not the raw field text, is what gets validated and then
			// signed and sent.
			mobilePhone = StringUtil.replaceBlank(mobilePhone);
			if (StringUtil.isMobileNo(mobilePhone)) {
				requestVerifyCode(mobilePhone);
			} else {
				CommUtil.showToast(this, "请输入正确的手机号");
			}
		} else {
			CommUtil.showToast(this, "请输入手机号");
		}
	}

	@OnClick(R.color.ripple_material_dark)
	void register() {
		// 注册
		if(!agreed){
			return;
		}
		mobilePhone = et_mobilePhone.getText().toString();
		if (TextUtils.isEmpty(mobilePhone)) {
			CommUtil.showToast(this, "请输入手机号");
			return;
		}
		mobilePhone = StringUtil.replaceBlank(mobilePhone);
		if (!StringUtil.isMobileNo(mobilePhone)) {
			CommUtil.showToast(this, "请输入正确的手机号");
			return;
		}
		// verifyCode is non-empty only after a code request has succeeded, so registering before
		// that is refused.
		if (TextUtils.isEmpty(verifyCode)) {
			CommUtil.showToast(this, "请先获取验证码");
			return;
		}
		smsCode = et_code.getText().toString();
		if (TextUtils.isEmpty(smsCode)) {
			CommUtil.showToast(this, "请输入验证码");
			return;
		}
		// Only a minimum length of four is enforced here; longer codes are passed on unchanged.
		if (smsCode.length() < 4) {
			CommUtil.showToast(this, "请输入4位验证码");
			return;
		}
		password = et_password.getText().toString();
		if (TextUtils.isEmpty(password)) {
			CommUtil.showToast(this, "请输入密码");
			return;
		}
		if (!StringUtil.isPassWord(password)) {
			CommUtil.showToast(this, "请输入6-20位字母加数字的密码");
			return;
		}
		passwordAgain = et_passwordagin.getText().toString();
		if (TextUtils.isEmpty(passwordAgain)) {
			CommUtil.showToast(this, "请再次输入密码");
			return;
		}
		if (!password.equals(passwordAgain)) {
			CommUtil.showToast(this, "两次密码输入不一致");
			return;
		}
		invitationCode=et_invitationCode.getText().toString();
		// The invitation code is optional, and no check here stops an empty value.
		invitationCode= StringUtil.toStringValues(invitationCode);
		try {
			// The password is not sent as typed: it is MD5-hashed, the hash is AES-encrypted with
			// the fixed key string, and only the result reaches the presenter. If either step
			// throws, the stack trace is printed and no request is sent.
			String md5Pwd= MD5.Md5_(password);
			// When Application.instance.location is null, latitude and longitude are both sent as
			// empty strings; otherwise each is sent in its String.valueOf form.
			String aesPwd = AESCipher.aesEncryptString(md5Pwd, "AES_KEY_16BYTES_");
			((RegisterContract.Presenter) presenter).register(mobilePhone, aesPwd, smsCode,invitationCode, Application.instance.location ==null?"":String.valueOf(Application.instance.location.getLatitude()), Application.instance.location == null?"":String.valueOf(Application.instance.location.getLongitude()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The get-code label is disabled first, so no new code can be requested during the countdown.
	 */
	private void startCountDown() {
		tv_getcode.setEnabled(false);
		// The countdown runs 60,000 ms and ticks every 1,000 ms. onTick shows whole seconds by
		// integer division, so 42,500 ms left reads "42秒后重发", and only onFinish enables the label
		// again.
		countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				tv_getcode.setText(millisUntilFinished / 1000 + "秒后重发");
			}

			@Override
			public void onFinish() {
				tv_getcode.setText("重新获取");
				tv_getcode.setEnabled(true);
			}
		};
		countDownTimer.start();
	}

	private void requestVerifyCode(String phone) {
		// This one timestamp string goes into both the signature and the request.
		String timeStamp = String.valueOf(new Date().getTime());
		//签名sign = md5(号码+时间戳+盐值)的32位大写
		char[] array = Md5Util.GetMD5Code(phone + timeStamp + "SIGN_SALT_PLACEHOLDER").toCharArray();
		// Each character of the MD5 hex string is uppercased through TimeUtil.charToUpperCase;
		// digits stay as they are, so "a1" becomes "A1".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			sb.append(TimeUtil.charToUpperCase(array[i]));
		}
		String sign = sb.toString();
		LogUtil.e("sign:" + sign);
		LogUtil.e("timeStamp:" + timeStamp);
		((RegisterContract.Presenter) presenter).getVerifyCode(phone, timeStamp, sign, "2","1");
	}

	@Override
	public void onRegisterResult(RspModel<PersonalCenterBean> model) {
		// On success, SPUtil stores the member number, the phone and the whole member bean before
		// the screen closes.
		if (model.success()) {
			SPUtil.put("memberNo", model.getData().getMemberNo());
			SPUtil.put("mobilePhone", model.getData().getMobilePhone());
			SPUtil.setObject("icon_member", model.getData());
			// The favourable request is made only when the stored "isFavourable" flag is exactly
			// 1; a missing flag reads as -1 and skips it.
			if (SPUtil.getInt("isFavourable", -1) == 1) {
				((RegisterContract.Presenter) presenter).requestFavourable(model.getData().getMemberNo(), "1");
			}
			CommUtil.showToast(this, "注册成功，请登录");
			finish();
		} else if(model.getCode() == 5) {
			// Code 5 clears the invitation code in both the field and the stored value. Confirming
			// the dialog then registers again with an empty invitation code and the saved phone,
			// password and SMS code, while closing it does nothing.
			invitationCode="";
			et_invitationCode.setText(invitationCode);
			DialogUtil.showHintDialog(this, "邀请码不存在，是否重试？ ", new DialogUtil.OnDialogDoubleClickListener() {
				@Override
				public void onClose(View v) {
				}
				@Override
				public void onConfirm(View v) {
					try {
						// The stored plain password is encrypted again, in the same way as in
						// register.
						String aesPwd = AESCipher.aesEncryptString(MD5.Md5_(password), "AES_KEY_16BYTES_");
						((RegisterContract.Presenter) presenter).register(mobilePhone, aesPwd, smsCode, invitationCode, Application.instance.location ==null?"":String.valueOf(Application.instance.location.getLatitude()), Application.instance.location == null?"":String.valueOf(Application.instance.location.getLongitude()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}else {
			// Any other failure shows the server message as it is.
			CommUtil.showToast(this, model.getMsg());
		}
	}

	@Override
	public void onFavourableResult(RspModel<Object> objectRspModel) {

	}

	@Override
	public void onVerifyCodeResult(RspModel<Object> model) {
		// The server message is shown whether or not the request succeeded.
		CommUtil.showToast(this, model.getMsg());
		if (model.success()) {
			// 应答不带验证码，验证码由服务器在注册时核对；这里记下发送到的手机号
			verifyCode = StringUtil.replaceBlank(et_mobilePhone.getText().toString());
			startCountDown();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick from updating the label after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
}
