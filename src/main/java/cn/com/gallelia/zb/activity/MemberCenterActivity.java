/*
 * Shows the member center screen: it binds its views through ButterKnife, asks a
 * MemberCenterPresenter for the member's profile on each onResume, and renders either that profile
 * or a logged-out placeholder. Each gated entry first reads the member number stored in SPUtil.
 * With one, it opens its target screen directly. Without one, it starts LoginActivity for a result
 * under its own request code. onActivityResult then maps each code with RESULT_OK back to the
 * screen the member first tapped, so a successful login carries on to that destination. The last
 * loaded profile lives in personalCenter and is also stored in SPUtil when present.
 */
package cn.com.gallelia.zb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dayrent.DayOrderListActivity;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.common.widget.CircleTransform;
import cn.com.gallelia.zb.factory.presenter.MemberCenterContract;
import cn.com.gallelia.zb.factory.presenter.MemberCenterPresenter;
import cn.com.gallelia.zb.widget.DynamicHeightImageView;

import com.bumptech.glide.Glide;

/**
 * 我的（主界面）
 */

public class MemberCenterActivity extends PresenterActivity implements MemberCenterContract.View{

    /**
     * Banner for the time-share orders; the binding class sets goTimeOrder as its click handler,
     * and initWidget gives it its height ratio.
     */
    @BindView(R.id.div_timeshare)
    DynamicHeightImageView divTimeshare;
    @BindView(R.id.div_dayrent)
    DynamicHeightImageView divDayrent;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_membergrade)
    TextView tvMembergrade;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cv_wallet)
    CardView cvWallet;
    @BindView(R.id.cv_coupon)
    CardView cvCoupon;
    @BindView(R.id.tv_couponcount)
    TextView tvCouponcount;
    @BindView(R.id.ll_order_single)
    LinearLayout llOrderSingle;
    @BindView(R.id.ll_order_double)
    LinearLayout llOrderDouble;
    @BindView(R.id.ll_certification)
    LinearLayout llCertification;
    @BindView(R.id.ll_breakrule)
    LinearLayout llBreakrule;
    @BindView(R.id.ll_usehelp)
    LinearLayout llUsehelp;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_customservice)
    LinearLayout llCustomservice;
    @BindView(R.id.tv_companyname)
    TextView tvCompanyname;
    @BindView(R.id.tv_companyname2)
    TextView tvCompanyname2;

    /**
     * Request codes for the login round trip. They must stay distinct, because onActivityResult
     * picks the follow-up screen by code alone. goOrderlist and goTimeOrder both use 5 because
     * both lead to MyOrderListActivity, while the day-rent list has its own 6.
     */
    private final int setRequestCode = 1;//设置
    private final int memberDetailRequestCode = 2;//成员详情
    private final int walletRequestCode = 3;//钱包
    private final int couponRequestCode = 4;//优惠卷
    private final int orderRequestCode = 5;//订单列表
    private final int dayOrderRequestCode = 6;//日租订单列表
    private final int certificationRequestCode = 7;//身份证认证
    private final int breakRuleRequestCode = 8;//违章缴费
    private final int inviteRequestCode = 9;//邀请码

    /**
     * Last profile from the presenter, or null after a failed or empty response; refreshProfile
     * renders from this field alone.
     */
    private PersonalCenterBean personalCenter;


    /**
     * Delegates to newPresenter, so overriding newPresenter also changes the presenter created
     * here.
     */
    @Override
    protected PresenterContract.Presenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout for this screen; every id the binding class looks up is required in it, or binding
     * throws.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_membercenter;
    }

    /**
     * Kept apart from initPresenter so the type is MemberCenterContract.Presenter, which
     * onResume casts presenter back to.
     */
    protected MemberCenterContract.Presenter newPresenter() {
        return new MemberCenterPresenter(this);
    }

    /**
     * Reloads the profile on every resume, so coming back from login, settings, the wallet or any
     * other entry shows fresh data. With no stored member number it still calls the presenter,
     * passing the empty default, and onPersonalCenterLoaded decides what to show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取最新数据
        ((MemberCenterContract.Presenter) presenter).loadPersonalCenter(SPUtil.getString("memberNo",""));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both order banners take the same ratio; change them together to keep the pair matching.
        divTimeshare.setHeightRatio(0.518);
        divDayrent.setHeightRatio(0.518);

        // Only the single order row is shown; the double row stays hidden and has no click
        // handler.
        llOrderSingle.setVisibility(View.VISIBLE);
        llOrderDouble.setVisibility(View.GONE);

        // The invite row appears only when the stored isShare flag is exactly 1; a missing flag
        // reads as -1 and hides it, as does any other value.
        int isShare = SPUtil.getInt("isShare", -1);
        llInvite.setVisibility(isShare==1?View.VISIBLE:View.GONE);
        /*在线客服入口隐藏*/
        llCustomservice.setVisibility(View.GONE);
    }

    @Override
    public void onPersonalCenterLoaded(RspModel<PersonalCenterBean> model) {
        // A null model or a failed response clears the profile, so refreshProfile falls back to
        // the logged-out look. A successful response whose data is null also leaves personalCenter
        // null, but skips the cache write.
        if (model!=null&&model.success()){
            personalCenter = model.getData();
            if (null!=personalCenter){
                // Only non-null data is written under this key, so a previously cached profile
                // survives a failed or empty load.
                SPUtil.setObject("PersonalCenterBean",personalCenter);
            }
        }else{
            personalCenter = null;
        }
        refreshProfile();
    }

    /**
     * With a profile, it loads the photo as a circle and fills in nick, level, balance and coupon
     * count. Without one, it shows the default head, a login prompt, a hidden level and zero
     * counters.
     */
    private void refreshProfile() {
        if (null!=personalCenter){
            // Glide is given the application context; the default head serves as both placeholder
            // and error image, so a failed photo load still shows a round avatar.
            Glide.with(this.getApplicationContext()).load(personalCenter.getMemberPhotoUrl())
                    .placeholder(R.drawable.icon_image_head)
                    .error(R.drawable.icon_image_head)
                    .transform(new CircleTransform(this))
                    .into(ivHead);
            // A null or empty nick is replaced by a prompt to set one.
            tvPhone.setText(TextUtils.isEmpty(personalCenter.getMemberNick())?"快起个昵称吧":personalCenter.getMemberNick());
            tvMembergrade.setVisibility(View.VISIBLE);
            tvMembergrade.setText(personalCenter.getLevelName());
            // Both values are concatenated as they come with a unit suffix; for example a coupon
            // count of 3 shows as 3张.
            tvBalance.setText(personalCenter.getMemberBalance()+"元");
            tvCouponcount.setText(personalCenter.getCouponCount()+"张");
        }else{
            // Integer.valueOf makes Glide load the drawable resource itself, still cropped to a
            // circle by CircleTransform.
            Glide.with(this.getApplicationContext()).load(Integer.valueOf(R.drawable.icon_image_head)).placeholder(R.drawable.icon_image_head)
                    .transform(new CircleTransform(this))
                    .into(ivHead);
            tvPhone.setText("点击登录");
            tvMembergrade.setVisibility(View.GONE);
            tvBalance.setText("0元");
            tvCouponcount.setText("0张");
        }
    }

    @OnClick(R.id.iv_close)
    void goback() {
        this.finish();
    }

    /**
     * Unlike the other gated entries, a login started here opens nothing afterwards; the
     * memberDetailRequestCode branch in onActivityResult is empty, and only the onResume refresh
     * follows.
     */
    @OnClick(R.id.ll_member)
    void gMemberDetail() {//点击头像进入个人信息修改页面
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, UserInfoFixActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), memberDetailRequestCode);
        }
    }

    /**
     * Same gate as every other entry: a non-empty stored member number opens SettingActivity now.
     * Otherwise login starts with setRequestCode, and onActivityResult opens SettingActivity after
     * RESULT_OK.
     */
    @OnClick(R.id.tv_set)
    void goSet() {//设置
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), setRequestCode);
        }
    }

    /**
     * Bound to both the wallet row and the wallet card, so either one opens MyWalletActivity.
     */
    @OnClick({R.id.ll_wallet,R.id.cv_wallet})
    void goWallet() {//钱包
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, MyWalletActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), walletRequestCode);
        }

    }

    @OnClick(R.id.cv_coupon)
    void goCoupon() {//优惠卷
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, CouponActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), couponRequestCode);
        }
    }

    @OnClick(R.id.ll_order_single)
    void goOrderlist() {//所有订单
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, MyOrderListActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), orderRequestCode);
        }

    }

    /**
     * Opens the same list as goOrderlist with the same request code, so the banner and the row
     * behave alike.
     */
    @OnClick(R.id.div_timeshare)
    void goTimeOrder() {//分时订单列表
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, MyOrderListActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), orderRequestCode);
        }
    }

    /**
     * The day-rent banner opens DayOrderListActivity under its own code, 6.
     */
    @OnClick(R.id.div_dayrent)
    void goDayOrder() {//日租订单列表
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, DayOrderListActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), dayOrderRequestCode);
        }
    }



    @OnClick(R.id.ll_certification)
    void goCertifacation() {//证件认证
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, OcrIdCertificateActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), certificationRequestCode);
        }
    }

    @OnClick(R.id.ll_breakrule)
    void goBreakRule() {//缴纳违章
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, CarIllegalListActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), breakRuleRequestCode);
        }
    }
    @OnClick(R.id.ll_invite)
    void goInvite() {//邀请码
        if (!TextUtils.isEmpty(SPUtil.getString("memberNo",""))){
            Intent intent = new Intent(this, InviteCodeActivity.class);
            startActivity(intent);
        }else{
            startActivityForResult(new Intent(this, LoginActivity.class), inviteRequestCode);
        }

    }

    /**
     * Help needs no login, so there is no gate and no request code.
     */
    @OnClick(R.id.ll_usehelp)
    void goHelp() {//帮助
        Intent intent = new Intent(this, UseHelpActivity.class);
        startActivity(intent);
    }

    /**
     * This row is hidden in initWidget, so the handler runs only if the view is made visible.
     */
    @OnClick(R.id.ll_customservice)
    void customService() {//在线客服
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 19);
        startActivity(intent);
    }



    /**
     * Completes the login round trip. A matching request code with RESULT_OK opens the screen
     * tapped before login, while any other result code opens nothing. The profile refresh comes
     * from onResume, not from here. For example, tapping the coupon card while logged out starts
     * login with 4, and on RESULT_OK the branch for 4 opens CouponActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==setRequestCode&&resultCode== Activity.RESULT_OK){//设置
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        }else if (requestCode==memberDetailRequestCode&&resultCode== Activity.RESULT_OK){//成员详情
            //登录后不跳转

        }else if (requestCode==walletRequestCode&&resultCode== Activity.RESULT_OK){//钱包
            Intent intent = new Intent(this, MyWalletActivity.class);
            startActivity(intent);

        }else if (requestCode==couponRequestCode&&resultCode== Activity.RESULT_OK){//优惠卷
            Intent intent = new Intent(this, CouponActivity.class);
            startActivity(intent);

        }else if (requestCode==orderRequestCode&&resultCode== Activity.RESULT_OK){//订单列表
            Intent intent = new Intent(this, MyOrderListActivity.class);
            startActivity(intent);
        }else if (requestCode==dayOrderRequestCode&&resultCode== Activity.RESULT_OK){//日租订单列表
            Intent intent = new Intent(this, DayOrderListActivity.class);
            startActivity(intent);

        }else if (requestCode==certificationRequestCode&&resultCode== Activity.RESULT_OK){//认证
            Intent intent = new Intent(this, OcrIdCertificateActivity.class);
            startActivity(intent);

        }else if (requestCode==breakRuleRequestCode&&resultCode== Activity.RESULT_OK){//缴纳违章
            Intent intent = new Intent(this, CarIllegalListActivity.class);
            startActivity(intent);

        }else if (requestCode==inviteRequestCode&&resultCode== Activity.RESULT_OK){//邀请码
            Intent intent = new Intent(this, InviteCodeActivity.class);
            startActivity(intent);

        }

    }
}
