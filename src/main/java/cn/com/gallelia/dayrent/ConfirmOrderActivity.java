/*
 * Shows the day-rental order confirmation screen. It reads the chosen car model, the pickup and
 * return times and the addresses from the launching intent, fills the views, and then asks the
 * presenter for the order amount. The amount response sets the fees, the coupon list and the pay
 * amount, and the coupon dialog can later replace the coupon and the pay amount. Tapping submit
 * loads the member status first. A submitOrder request goes out only when the censor status is 1,
 * the rule box is checked, a member number exists and an amount has been loaded. On success the
 * payment screen opens with payAmount and the order number.
 */
package cn.com.gallelia.dayrent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.day_factory.presenter.OrderContract;
import cn.com.gallelia.day_factory.presenter.OrderPresenter;
import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.zb.common.bean.DayCouponBean;
import cn.com.gallelia.zb.common.bean.DayOrderBean;
import cn.com.gallelia.zb.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.zb.common.bean.MemberStatus;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.LoadingTool;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.common.widget.recycler.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends PresenterActivity implements OrderContract.View2 {
    @BindView(R.id.toolbar)
    TextView tvSeed;
    @BindView(cn.com.gallelia.zb.R.id.tv_versioname)
    RelativeLayout rl;
    @BindView(cn.com.gallelia.zb.R.id.brl_layout)
    TextView tvOrderamount;        //订单总金额
    @BindView(cn.com.gallelia.zb.R.id.tv_companyname)
    ImageView ivBack;
    @BindView(cn.com.gallelia.zb.R.id.tv_title)
    ImageView iv_showcoupon;
    @BindView(cn.com.gallelia.zb.R.id.tv_processingStatus)
    ImageView ivCaricon;
    @BindView(cn.com.gallelia.zb.R.id.tv4)
    TextView tvCarbrand;
    @BindView(cn.com.gallelia.zb.R.id.tv_illegalFines)
    TextView tvCarconfiguration;
    @BindView(cn.com.gallelia.zb.R.id.tv_illegaltype)
    TextView tvAddressTc;
    @BindView(cn.com.gallelia.zb.R.id.tv_companyname2)
    TextView tvTitle;
    @BindView(cn.com.gallelia.zb.R.id.tv_pointsDeduction)
    TextView tvMdTc;
    @BindView(cn.com.gallelia.zb.R.id.rl1)
    TextView tvWeekHhmmTc;
    @BindView(cn.com.gallelia.zb.R.id.tv_illegalDetail)
    TextView tvMdRc;
    @BindView(cn.com.gallelia.zb.R.id.tv8)
    TextView tvWeekHhmmRc;
    @BindView(cn.com.gallelia.zb.R.id.tv_illegal_num)
    TextView tvAddressRc;
    @BindView(cn.com.gallelia.zb.R.id.tv3)
    TextView tvUsecarTime;
    @BindView(cn.com.gallelia.zb.R.id.et_newPassWord)
    TextView tvSdewAmount;
    @BindView(R.id.iv1)
    SwitchButton swbtnSdew;
    @BindView(R.id.iv0)
    TextView tv_allcarrent;
    @BindView(cn.com.gallelia.zb.R.id.recycler)
    ImageView iv_showcost;
    @BindView(cn.com.gallelia.zb.R.id.empty)
    LinearLayout ll_costlist;
    @BindView(cn.com.gallelia.zb.R.id.tv_affirm)
    TextView tv_insurance_allamount;
    @BindView(cn.com.gallelia.zb.R.id.et_confirmPassWord)
    TextView tv_insurance_amount;
    @BindView(cn.com.gallelia.zb.R.id.activity_revise)
    TextView tv_servicecharge;
    @BindView(cn.com.gallelia.zb.R.id.iv2)
    TextView tv_sdew_allamount;
    @BindView(R.id.tv_recent1)
    TextView tvPayamount;
    @BindView(R.id.tv_recent0)
    TextView tvRule;
    @BindView(R.id.ll_recent_city)
    CheckBox cboRuleRead;
    @BindView(cn.com.gallelia.zb.R.id.rl)
    RelativeLayout rl_coupon;
    @BindView(cn.com.gallelia.zb.R.id.iv_back)
    TextView tv_coupon;
    @BindView(R.id.tv_recent2)
    Button btnCommitorder;
    @BindView(R.id.tv_now_city)
    TextView tv_hint;
    @BindView(R.id.btn_confirm)
    TextView tvMemberCensor;
    private String carModelId;
    private String startTime;
    /**
     * These empty defaults hold only when no bundle arrives; otherwise initArgs overwrites them
     * with whatever the bundle holds for each key.
     */
    private String startMmdd = "";
    private String startWeekHhmmTc = "";
    private String startHhmm;
    private String endTime;
    private String endMmdd = "";
    private String endWeekHhmmRc = "";
    private String endHhmm;
    private String parkIdTc;
    private String parkIdRc;
    private String addrStreetTc = "";
    private String addrStreetRc = "";
    private DayCarModelPriceBean carModelPrice;
    /**
     * Set only by a successful onAmountLoaded; onMemberStatusLoaded treats null as "amount not
     * loaded yet" and requests it instead of submitting.
     */
    private DayRentCarAmountBean orderAmountInfo;
    /**
     * Rental length in days; it multiplies the daily insurance and non-deductible fees and is sent
     * as a string in both requests.
     */
    private int days = 2;
    private String insurance;
    /**
     * Stays "" until the switch is first toggled, then becomes "1" or "0". It goes to
     * loadOrderAmount and decides whether submitOrder gets insuranceTotal or "".
     */
    private String sdewFlag = "";
    private String longitude;
    private String latitude;
    private String payAmount;
    /**
     * Mirrors the rule checkbox through onCheckedChanged; while false, onMemberStatusLoaded shows
     * a toast instead of submitting.
     */
    private boolean agreeRule = true;
    /**
     * Refilled on every successful amount load with the server coupons plus one extra "no coupon"
     * entry, so it is empty only before the first successful load.
     */
    private List<DayCouponBean> couponList = new ArrayList<>();
    private Double discountAmount;
    /**
     * Sent as "1" or "0": 1 when the pickup uses a free address instead of a park, decided from
     * Application.instance.useTcAddress at submit time.
     */
    private int useTcAddrFlag1 = 0;
    private int useRcAddrFlag1 = 0;
    private String cityName;
    private String memberNo;
    /**
     * Tracks whether the cost breakdown is open, so each tap of the arrow flips it.
     */
    private boolean costListExpanded = false;
    private String content;
    private String couponNo;
    /**
     * Days times the daily non-deductible fee from the amount response; it is forced to 0 when
     * sdewFlag is still "".
     */
    private double insuranceTotal;
    private double nonDeductibleTotal;

    /**
     * Delegates to newPresenter so that overriding that one method can swap the presenter; every
     * later cast to OrderContract.Presenter relies on this returning one.
     */
    @Override
    protected PresenterContract.Presenter initPresenter() {
        return newPresenter();
    }

    protected OrderContract.Presenter newPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_confirmorder;
    }

    /**
     * Runs before the widgets are filled. Every value the screen shows or sends comes from the
     * intent's "bundle" extra, except memberNo, which is read from SPUtil.
     */
    @Override
    protected void initArgs() {
        super.initArgs();
        memberNo = SPUtil.getString("memberNo", "");
        Intent intent = getIntent();
        if (intent != null) {
            // With no bundle, carModelPrice stays null, so requestOrderAmount sends nothing and
            // initWidget skips the car and insurance views.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                cityName = bundle.getString("cityName");
                carModelPrice = bundle.getParcelable("dayCarModelPriceBean");
                startTime = bundle.getString("startTime");
                startMmdd = bundle.getString("startTime_mmdd");
                startWeekHhmmTc = bundle.getString("startTime_week_hhmm_tc");
                startHhmm = bundle.getString("startTime_hhmm");
                endTime = bundle.getString("endTime");
                endMmdd = bundle.getString("endTime_mmdd");
                endWeekHhmmRc = bundle.getString("endTime_week_hhmm_rc");
                endHhmm = bundle.getString("endTime_hhmm");
                addrStreetTc = bundle.getString("addrStreet_tc");
                addrStreetRc = bundle.getString("addrStreet_rc");
                parkIdTc = bundle.getString("parkId_tc");
                parkIdRc = bundle.getString("parkId_rc");
                carModelId = bundle.getString("carModelId");
                insurance = bundle.getString("insurance");
                // A missing "days" key keeps the same default of 2 as the field.
                days = bundle.getInt("days", 2);
            }
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("确认订车");
        if (carModelPrice != null) {
            Glide.with(this).load(carModelPrice.getCarModelUrl()).error(R.drawable.day_car_default).into(ivCaricon);
            tvCarbrand.setText(carModelPrice.getCarModelName());
            // Joins the box type, the displacement with the gearbox, and the seat count with " | "
            // separators into one line.
            tvCarconfiguration.setText(carModelPrice.getBoxType() + "  |  " + carModelPrice.getDisplacement() + " " + carModelPrice.getGearBox() + "  |  " + carModelPrice.getSeatNumber());
            tv_allcarrent.setText(carModelPrice.getSumDayAmount());
            if (insurance != null) {
                // The intent's daily insurance is shown as "price * days" plus its product. For
                // example, "50" and 3 days show "50 * 3" and "150.0". A non-numeric string throws
                // NumberFormatException. onAmountLoaded later overwrites both views with the
                // server's value.
                tv_insurance_amount.setText(insurance + " * " + days);
                double parseDouble = Double.valueOf(insurance) * days;
                tv_insurance_allamount.setText(String.valueOf(parseDouble));
            }
        }
        tvMdTc.setText(startMmdd);
        tvWeekHhmmTc.setText(startWeekHhmmTc);
        tvMdRc.setText(endMmdd);
        tvWeekHhmmRc.setText(endWeekHhmmRc);
        tvAddressTc.setText(addrStreetTc);
        tvAddressRc.setText(addrStreetRc);
        tvUsecarTime.setText(String.valueOf(days) + "天");
        // Each toggle sets sdewFlag and asks for the amount again, so the server-side totals
        // follow the switch.
        swbtnSdew.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    sdewFlag = "1";
                } else {
                    sdewFlag = "0";
                }
                requestOrderAmount();
            }
        });
    }

    /**
     * The first amount request; the screen shows no pay amount until it answers.
     */
    @Override
    protected void initData() {
        super.initData();
        requestOrderAmount();
    }

    /**
     * memberNo is re-read on each call because the login prompt here opens LoginActivity, and the
     * stored number may have changed by the next call. Without a car model, nothing is sent and no
     * loading indicator starts.
     */
    private void requestOrderAmount() {
        memberNo = SPUtil.getString("memberNo", "");
        if (TextUtils.isEmpty(memberNo)) {
            DialogUtil.showHintDialog(this, "您的账号未登录，请先登录", new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose(View view) {

                }
            });
        } else {
            if (carModelPrice != null) {
                LoadingTool.StartLoading(ConfirmOrderActivity.this);
                // Joins the start date and start time with one space to form the start timestamp
                // the server expects.
                String startTimeRc = startTime + " " + startHhmm;
                ((OrderContract.Presenter) presenter).loadOrderAmount(String.valueOf(days), carModelPrice.getSumDayAmount(), memberNo, sdewFlag, carModelId, startTimeRc, cityName);
            }
        }

    }

    /**
     * The dialog's item click stores the coupon's discount and number, then updates the label and
     * pay amount on the UI thread. orderAmountInfo is non-null here because couponList is only
     * filled in onAmountLoaded.
     */
    @OnClick({cn.com.gallelia.zb.R.id.tv_title})
    void showcoupon() {
        if(couponList != null && couponList.size() > 0){
            DialogUtil.showCouponDialog(this, couponList, new DialogUtil.OnCouponDialogClickListener() {
                @Override
                public void onCouponItemClick(RecyclerAdapter.ViewHolder holder, DayCouponBean couponBean, final List<DayCouponBean> allCouponList) {
                    final String title = couponBean.getTitle();
                    discountAmount = couponBean.getDiscountAmount();
                    couponNo = couponBean.getCouponNo();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_coupon.setText(title);
                            String orderAmount = orderAmountInfo.getOrderAmount();
                            // Pay amount is the order amount minus the discount. For example,
                            // "300" with a discount of 50.0 gives "250.0", which later goes to the
                            // payment screen.
                            payAmount = String.valueOf(Double.valueOf(orderAmount) - discountAmount);
                            tvPayamount.setText(payAmount);
                            // Replaces the list with the one the dialog hands back, so the next
                            // dialog opens with the dialog's updated list.
                            couponList.clear();
                            couponList.addAll(allCouponList);
                        }
                    });
                }
            });
        }else{
            // Reached only before a successful amount load, since each load adds at least the "no
            // coupon" entry.
            CommUtil.showToast(this,"抱歉，无可用优惠劵");
        }
    }

    /**
     * Submitting happens in two steps. This step only asks for the member status, and
     * onMemberStatusLoaded decides whether to submit.
     */
    @OnClick({cn.com.gallelia.zb.R.id.ll_confirmorder})
    void goPayAmount() {
        memberNo = SPUtil.getString("memberNo", "");
        LoadingTool.StartLoading(ConfirmOrderActivity.this);
        ((OrderContract.Presenter) presenter).loadMemberStatus(memberNo);
    }

    @OnCheckedChanged({R.id.ll_recent_city})
    void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            agreeRule = true;
        } else {
            agreeRule = false;
        }
    }

    /**
     * Opens the rules page in WebViewActivity with extra from = 1.
     */
    @OnClick({R.id.tv_recent0})
    void showRule() {
        Intent intent = new Intent(ConfirmOrderActivity.this, cn.com.gallelia.account.WebViewActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    void onBack() {
        finish();
    }

    /**
     * Shows or hides the fee breakdown and swaps the arrow icon to match the new state.
     */
    @OnClick({cn.com.gallelia.zb.R.id.recycler})
    void onShowcost() {
        if (!costListExpanded) {
            costListExpanded = true;
            ll_costlist.setVisibility(View.VISIBLE);
            iv_showcost.setImageResource(R.drawable.day_up);
        } else {
            costListExpanded = false;
            ll_costlist.setVisibility(View.GONE);
            iv_showcost.setImageResource(R.drawable.day_down);
        }
    }

    /**
     * Checks run in order: response success, censor status 1, rule agreed, logged in, amount
     * loaded. Only when all pass is submitOrder sent. Each failed check shows its own message or
     * dialog and stops.
     */
    @Override
    public void onMemberStatusLoaded(RspModel<MemberStatus> rspModel) {
        LoadingTool.EndLoading();
        if (rspModel != null && rspModel.success()) {
            MemberStatus memberStatus = rspModel.getData();
            if (memberStatus.getCensorStatus() == 1) {
                if (agreeRule) {
                    if (TextUtils.isEmpty(memberNo) ) {
                        DialogUtil.showHintDialog(this, "您的账号未登录，请先登录", new DialogUtil.OnDialogDoubleClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onClose(View view) {

                            }
                        });
                    } else if (orderAmountInfo == null) {
                        // The amount was never loaded (e.g. logged in from this screen): load it first.
                        requestOrderAmount();
                    } else {
                        // Both timestamps use the date plus a space plus the time of day, as in
                        // requestOrderAmount.
                        String startTimeRc = startTime + " " + startHhmm;
                        String endTimeRc = endTime + " " + endHhmm;
                        // Without a current location, longitude and latitude keep their earlier
                        // values, which are null before any location is seen.
                        if (Application.instance.location != null){
                            longitude = String.valueOf(Application.instance.location.getLongitude());
                            latitude = String.valueOf(Application.instance.location.getLatitude());
                        }

                        if (carModelPrice != null) {
                            // Sending a free pickup address clears parkIdTc; sending a park clears
                            // the coordinates and the shared tcAddress. Both changes persist,
                            // because they overwrite this screen's fields and the Application
                            // instance.
                            if (Application.instance.useTcAddress) {
                                useTcAddrFlag1 = 1;
                                parkIdTc = "";
                            } else {
                                useTcAddrFlag1 = 0;
                                longitude = "";
                                latitude = "";
                                Application.instance.tcAddress = "";
                            }
                            // Same rule for the return side: a free address clears parkIdRc,
                            // otherwise the shared rcAddress is emptied.
                            if (Application.instance.useRcAddress) {
                                parkIdRc = "";
                                useRcAddrFlag1 = 1;
                            } else {
                                useRcAddrFlag1 = 0;
                                Application.instance.rcAddress = "";
                            }
                            // Only sdewFlag "1" sends insuranceTotal; "0" and the untouched ""
                            // both send an empty string in that position.
                            if (sdewFlag.equals("1")) {
                                LoadingTool.StartLoading(this);
                                ((OrderContract.Presenter) presenter).submitOrder(String.valueOf(discountAmount), couponNo, String.valueOf(days), orderAmountInfo.getOrderAmount(), memberNo, parkIdTc, parkIdRc, String.valueOf(insuranceTotal), startTimeRc, endTimeRc, carModelId,"2",String.valueOf(useTcAddrFlag1),String.valueOf(useRcAddrFlag1),Application.instance.tcAddress,Application.instance.rcAddress,longitude,latitude,cityName);
                            } else {
                                LoadingTool.StartLoading(this);
                                ((OrderContract.Presenter) presenter).submitOrder(String.valueOf(discountAmount), couponNo, String.valueOf(days), orderAmountInfo.getOrderAmount(), memberNo, parkIdTc, parkIdRc, "", startTimeRc, endTimeRc, carModelId,"2",String.valueOf(useTcAddrFlag1),String.valueOf(useRcAddrFlag1),Application.instance.tcAddress,Application.instance.rcAddress,longitude,latitude,cityName);
                            }
                        }
                    }
                } else {
                    CommUtil.showToast(ConfirmOrderActivity.this, "请仔细阅读并同意" + getResources().getString(R.string.day_orderrule));
                }
            } else {
                // Censor status other than 1 offers identity verification, started through an
                // implicit intent action and category instead of a class.
                DialogUtil.showHintDialog(ConfirmOrderActivity.this, "身份信息尚未认证", new DialogUtil.OnDialogDoubleClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        Intent intent = new Intent("cn.com.gallelia.zb.activity.OCR");
                        intent.addCategory("cn.com.gallelia.zb.activity.ACTION_START");
                        startActivity(intent);
                    }

                    @Override
                    public void onClose(View view) {

                    }
                });
            }
        } else {
            // A null or failed response only shows a toast; the loading indicator was already
            // ended above.
            CommUtil.showToast(this, "获取用户信息失败");
        }

    }

    /**
     * Every view that depends on the server amount is refreshed here, and the coupon state is
     * rebuilt from scratch. A later coupon dialog choice only replaces discountAmount, couponNo
     * and payAmount.
     */
    @Override
    public void onAmountLoaded(RspModel<DayRentCarAmountBean> rspModel) {
        LoadingTool.EndLoading();
        if (rspModel.success()) {
            orderAmountInfo = rspModel.getData();
            // The daily non-deductible fee is shown as "fee * days" and multiplied for the total.
            // For example, "20" with 3 days shows "20 * 3" and 60.0.
            tvSdewAmount.setText(orderAmountInfo.getNonDeductible() + " * " + days);
            double parseDouble = Double.valueOf(orderAmountInfo.getNonDeductible());
            nonDeductibleTotal = parseDouble * days;
            insuranceTotal = Double.valueOf(orderAmountInfo.getNonDeductible());
            insuranceTotal = insuranceTotal * days;
            tv_sdew_allamount.setText(String.valueOf(insuranceTotal));
            tvOrderamount.setText("¥" + orderAmountInfo.getOrderAmount());
            content = orderAmountInfo.getContent();
            // The server separates hint lines with "|"; each one becomes a CRLF, so "a|b" shows as
            // two lines.
            content = content.replace("|", "\r\n");
            tv_hint.setText(content);
            // An empty or null service charge is shown as "0".
            tv_servicecharge.setText(TextUtils.isEmpty(orderAmountInfo.getServiceCharge()) ? "0" : orderAmountInfo.getServiceCharge());
            // With the switch never touched, the total is zeroed after being displayed; the "else"
            // display branch below then shows "0" as well.
            if (sdewFlag.equals("")) {
                insuranceTotal = 0;
            }
            couponList.clear();
            couponList.addAll(orderAmountInfo.getCouponList());
            // Two possible "no coupon" entries that differ only in the last constructor argument,
            // chosen by whether the server sent any coupons.
            DayCouponBean unselected;
            if(couponList.size() > 0){
               unselected = new DayCouponBean("", getResources().getString(R.string.day_unselectcoupon), 0, "", Double.valueOf(0.0), 0);
            } else {
               unselected = new DayCouponBean("", getResources().getString(R.string.day_unselectcoupon), 0, "", Double.valueOf(0.0), 1);
            }
            couponList.add(unselected);
            // The server's daily insurance replaces the intent's value, so the insurance views
            // reflect the latest response.
            insurance = orderAmountInfo.getInsuranceOfDay();
            if (insurance != null) {
                tv_insurance_amount.setText(insurance + " * " + days);
                double parseDouble1 = Double.valueOf(insurance) * days;
                tv_insurance_allamount.setText(String.valueOf(parseDouble1));
            }
            // All three branches make the amount visible. Only "1" keeps the computed total on
            // screen; "0" and "" show "0".
            if (sdewFlag.equals("0")) {
                tvSdewAmount.setVisibility(View.VISIBLE);
                tv_sdew_allamount.setText("0");
            } else if (sdewFlag.equals("1")) {
                tvSdewAmount.setVisibility(View.VISIBLE);
            } else {
                tvSdewAmount.setVisibility(View.VISIBLE);
                tv_sdew_allamount.setText("0");
            }
            // move the default coupon to the front and apply it
            for (int i = 0; i < couponList.size(); i++) {
                DayCouponBean dayCouponBean = couponList.get(i);
                if (dayCouponBean.getIsDefault() == 1) {
                    // Moving the entry to the front makes it the one the label, discount and
                    // coupon number are taken from.
                    couponList.remove(i);
                    couponList.add(0, dayCouponBean);
                    // More than one entry means real coupons exist besides the one moved, so the
                    // coupon row stays tappable; a lone entry shows "no coupon" and disables it.
                    if(couponList.size() > 1){
                        tv_coupon.setText(couponList.get(0).getTitle());
                        rl_coupon.setClickable(true);
                    }else{
                        tv_coupon.setText("暂无优惠劵");
                        rl_coupon.setClickable(false);
                    }
                    // Only the first entry with isDefault 1 is applied, and the loop returns. If
                    // none matches, the "no coupon" entry is applied after the loop.
                    discountAmount = couponList.get(0).getDiscountAmount();
                    couponNo = couponList.get(0).getCouponNo();
                    String orderAmount = orderAmountInfo.getOrderAmount();
                    // Same subtraction as in the dialog. For example, "300" minus 50.0 gives
                    // "250.0".
                    payAmount = String.valueOf(Double.valueOf(orderAmount) - couponList.get(0).getDiscountAmount());
                    tvPayamount.setText(payAmount);
                    return;
                }
            }
            // No entry was marked default, so the "no coupon" entry is applied with its 0.0
            // discount, and the pay amount equals the order amount.
            tv_coupon.setText(unselected.getTitle());
            discountAmount = unselected.getDiscountAmount();
            couponNo = unselected.getCouponNo();
            payAmount = String.valueOf(Double.valueOf(orderAmountInfo.getOrderAmount()) - discountAmount);
            tvPayamount.setText(payAmount);
        }
    }

    /**
     * Success opens the payment screen with type 4, page 2, the discounted payAmount and the new
     * order number, then closes this screen with RESULT_OK. Code 0 shows the message and closes
     * with RESULT_OK once it is confirmed. Code 2 offers the order list. Any other code only ends
     * the loading indicator.
     */
    @Override
    public void onOrderSubmitted(RspModel<DayOrderBean> rspModel) {
        LoadingTool.EndLoading();
        if (rspModel.success()) {
            DayOrderBean orderBean = rspModel.getData();
            Intent intent = new Intent(ConfirmOrderActivity.this, PayAmountActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("page", 2);
            intent.putExtra("orderAmount", payAmount);
            intent.putExtra("orderNo", orderBean.getOrderNo());
            startActivityForResult(intent,5);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (rspModel.getCode() == 0) {
            DialogUtil.showHintDialog2(this, rspModel.getMsg(), new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    setResult(Activity.RESULT_OK);
                    ConfirmOrderActivity.this.finish();
                }
            });
        } else if (rspModel.getCode() == 2) {
            DialogUtil.showHintDialog(this, rspModel.getMsg(), new DialogUtil.OnDialogDoubleClickListener() {
                @Override
                public void onConfirm(View view) {
                    startActivity(new Intent(ConfirmOrderActivity.this, DayOrderListActivity.class));
                }

                @Override
                public void onClose(View view) {

                }
            });
        }

    }

    /**
     * Besides the base handling, posts MessageEvent(6, false) to the default EventBus and shows
     * the error in a dialog whose confirm opens LoginActivity.
     */
    @Override
    public void showError(String str) {
        super.showError(str);
        EventBus.getDefault().post(new MessageEvent(6, false));
        DialogUtil.showHintDialog2(ConfirmOrderActivity.this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(ConfirmOrderActivity.this, LoginActivity.class));
            }
        });
    }


}
