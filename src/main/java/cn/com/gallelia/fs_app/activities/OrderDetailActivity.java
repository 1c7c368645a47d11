/*
 * Shows one rental order, looked up by the number passed in the intent, and drives its payment,
 * review, fee breakdown and share flow. Loading runs as a fixed chain through the presenter:
 * initData asks for a balance deduction, onBalanceDeducted then asks for share info,
 * onShareInfoLoaded asks for the order, and onOrderLoaded hands the order to renderOrder.
 * renderOrder maps order and pay status to one of three display states and fills the bound views
 * for that state, including peak-period fee rows built at run time. The payment and review screens
 * report back through onActivityResult, which reloads the order or closes this screen. The fields
 * orderBean, shareRsp, isShareEnabled, from and hongBaoPending carry state between these
 * callbacks.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.fs_factory.presenter.OrderContract;
import cn.com.gallelia.fs_factory.presenter.OrderPresenter;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.HongBaoShareBean;
import cn.com.gallelia.zb.common.bean.ShareBean;
import cn.com.gallelia.zb.common.bean.TripOrderBean;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.common.utils.ShareUtil;
import cn.com.gallelia.zb.common.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the OrderContract.View that the presenter calls back. The presenter is created in
 * createPresenter and cast to OrderContract.Presenter wherever a request is made, so the base
 * class's presenter field must hold that type.
 */
public class OrderDetailActivity extends PresenterActivity implements OrderContract.View{
    /**
     * These display states are compile-time constants, which lets the switch in renderOrder use
     * them as case labels.
     */
    private final int stateOngoing = 1;         //状态 ： 进行中
    private final int stateReturned = 2;
    private final int stateUnpaid = 3;           //状态： 待支付
    private final int stateDetail = 4;         //状态： 订单详情

    /**
     * The loaded order. It stays null until onOrderLoaded receives data, which is why gopay and
     * goDetail do nothing before then. It is also the object sent to the payment and charge-detail
     * screens.
     */
    private TripOrderBean orderBean;
    /**
     * Order number from the launching intent. Every presenter request, the review screen and both
     * share links use it.
     */
    private String orderNo;
    /**
     * Entry code from the intent. Value 2 retitles the screen and keeps that title in the unpaid
     * state; 2 or 5 lets the red-packet dialog appear in the detail state. onActivityResult sets
     * it to 5 after a successful payment.
     */
    private int from;


    @BindView(R.id.tv_companyname)
    ImageView ivBack;
    @BindView(R.id.tv_companyname2)
    TextView tvTitle;
    @BindView(R.id.rl_controlorder)     //分享view
    LinearLayout shareLayout;
    @BindView(R.id.toolbar)
    LinearLayout llTopMilefee;

    @BindView(R.id.tv_confirmrecent)
    LinearLayout llTopTimefee;
    @BindView(R.id.iv_right)        //优惠卷
    LinearLayout llPrivilege;
    @BindView(R.id.ll_netpoint)        //日封顶
    LinearLayout llCeil;
    @BindView(R.id.tv_outtime_returnamount)
    LinearLayout llDuration;
    @BindView(R.id.tv_introduction)
    LinearLayout llDuration2;
    @BindView(R.id.tv_billingcap)        //起步价
    LinearLayout llStart;
    @BindView(R.id.tv_startprice)        //起步停车费
    LinearLayout llStartpark;
    @BindView(R.id.tv_cost_sdew)
    LinearLayout llFinishpark;
    @BindView(R.id.ll_showinsurance)        //服务费
    LinearLayout llAddfee;
    @BindView(cn.com.gallelia.fs_app.R.id.iv0)                     //免赔既不计免赔
    LinearLayout llInsurance;
    @BindView(R.id.ll_status_0)              //待支付 会员优惠
    LinearLayout llGradeDiscount;
    @BindView(R.id.ll_hint)                  //订单详情 会员优惠
    LinearLayout llGradeDiscount2;
    @BindView(R.id.tv_deposit)
    LinearLayout llWaitpay;
    @BindView(R.id.tv_2)                       //剩余分钟支付抵扣后，余额
    LinearLayout llWaitpayBalance;
    @BindView(R.id.tv_before_return)             //支付完成
    LinearLayout llIspayed;
    @BindView(R.id.ll_costdetail)                    // 优惠后余额抵扣
    LinearLayout llBalance;
    @BindView(R.id.tv_before_deduct)
    LinearLayout llMile;
    @BindView(R.id.tv_pre_authorization)                    //支付完成
    LinearLayout llPayed;
    @BindView(R.id.ll_cost_sdew)                    //支付方式
    LinearLayout llPaytype;
    @BindView(R.id.tv_help)
    LinearLayout llMile2;
    @BindView(R.id.tv_versioname)
    RelativeLayout rl;
    @BindView(R.id.rl_rule)
    LinearLayout llGodetail;
    @BindView(R.id.tv_deposit_1)
    TextView tvShouldpay;           //应付费用
    @BindView(R.id.tv_deposit_2)
    TextView tvDuration;                    //总时长
    @BindView(cn.com.gallelia.fs_app.R.id.ll_login_center)
    TextView tvMiles;               //总里程
    @BindView(R.id.tv_sel)
    TextView tvMoneydetail;
    @BindView(R.id.tv_4)
    TextView tvGradeDiscount;               //会员抵扣
    @BindView(R.id.ll_canclerule)
    TextView tvGradeDiscount2;              //会员抵扣 2
    @BindView(R.id.et_content)
    TextView tvPrivilege;                   //优惠券
    @BindView(cn.com.gallelia.fs_app.R.id.tv_3)
    TextView tvBalance;                     //余额抵扣
    @BindView(R.id.rl_realpay)
    LinearLayout ll_privilege2;                   //优惠券 2
    @BindView(R.id.tv_realpay)
    TextView tv2Privilege;                  //优惠券 2

    @BindView(R.id.iv_outtime_returnamount)
    TextView tv2Ceil1;                   //日封顶费用
    @BindView(R.id.rl_outtime_returnamount)
    TextView tv2Ceil2;
    @BindView(R.id.iv_before_deduct)
    TextView tv2Duration1;
    @BindView(R.id.rl_before_deduct)
    TextView tv2Duration2;
    @BindView(R.id.iv_before_return)
    TextView tv2Mile1;
    @BindView(R.id.rl_before_return)
    TextView tv2Mile2;
    @BindView(R.id.ll_cost_premium)
    TextView tv2Paytype;
    @BindView(R.id.iv_coupon)                        //服务费
            TextView tv2Addfee;

    @BindView(R.id.ll_allcost)
    TextView tv2Payed;

    @BindView(R.id.tv_orderno)                        //消费金额
            TextView tv2Allmoney;

    @BindView(R.id.ll_cost_rentcar)
    TextView tv2Balance;                  // 优惠后余额抵扣

    @BindView(R.id.tv_orderstates)
    TextView tv2Start;          //起步价
    @BindView(R.id.tv_cost_rentcar)
    TextView tv2Startpark;  //起步停车费
    @BindView(R.id.tv_cost_premium)
    TextView tv2Finishpark;
    @BindView(R.id.iv_insurance)                //免赔费
            TextView tvInsurance;

    @BindView(R.id.tv_carconfiguration)
    TextView tvMemberCensor;
    @BindView(R.id.tv_5)                    //立即支付
    Button btnGopay;

    @BindView(R.id.ll_paper_4)
    LinearLayout llHasHongbao;

    @BindView(R.id.tv_deposit_0)             //查看评价/去评价
    TextView comment;
    @BindView(cn.com.gallelia.fs_app.R.id.wv)
    LinearLayout ll_comment;         //评价View

    @BindView(R.id.btn_pay)                 //分享
    TextView tvShare;
    @BindView(R.id.textView)
    TextView tvSeed;



    /**
     * Share configuration stored by onShareInfoLoaded, and null before then. share() and the
     * red-packet dialog read its data for the title, text, icon and link.
     */
    private RspModel<HongBaoShareBean> shareRsp;
    private int shareFlag;
    /**
     * Request code for the payment screen. It is kept apart from 6, the review screen's code, so
     * onActivityResult can tell the two results apart.
     */
    private final int payRequestCode = 5;
    /**
     * Apart from its initial -1, this is only ever set to stateOngoing, stateUnpaid or
     * stateDetail. When orderStatus is 3 with a payStatus other than 0 or 1, renderOrder keeps the
     * previous value, so a first render of that kind matches no switch case.
     */
    private int currentState = -1;
    private boolean isCommented = false;                         //评价状态： true :已评价false :未评价
    /**
     * Starts true so that the first detail render may show the red-packet dialog. renderOrder
     * clears it after every detail render, and only a successful payment result sets it again.
     */
    private boolean hongBaoPending = true;                         //弹出红包动画
    /**
     * Set from the share response and true only when its code is 1. It controls the share label,
     * the share row, the red-packet row, the dialog, and whether share() opens the share sheet or
     * shows a toast.
     */
    private boolean isShareEnabled = false;                       //是否开启分享 ：true  ： 开启 ； false ： 未开启（隐藏分享
    @Override
    protected PresenterContract.Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_orderdetail;
    }


    @Override
    protected void initArgs() {
        super.initArgs();
        // A missing extra leaves orderNo null, and that null is then passed as is to every
        // request.
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing extra gives -1, which matches none of the entry codes checked later.
        from = getIntent().getIntExtra("from",-1);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Only the return flow (from == 2) retitles the screen here. renderOrder later overwrites
        // the title in the ongoing and detail states; the unpaid state checks from and keeps this
        // title.
        if (from == 2){
            tvTitle.setText("还车成功");
        }
    }

    @Override
    protected void initData() {
        // First step of the load chain. After the base class setup, a balance deduction is
        // requested for orderNo, and its result arrives in onBalanceDeducted, which continues the
        // chain.
        super.initData();
        ((OrderContract.Presenter) presenter).deductBalance(orderNo);
    }

    protected OrderContract.Presenter createPresenter() {
        return new OrderPresenter(this);
    }

    @OnClick(cn.com.gallelia.fs_app.R.id.wv)
    void goComment() {
        // Opens the review screen with request code 6 and passes whether the order is already
        // reviewed. onActivityResult reloads the order on result 1 and closes this screen on
        // result 2.
        Intent intent = new Intent(OrderDetailActivity.this, OrderCommentActivity.class);
        intent.putExtra("mOrderNo", orderNo);
        intent.putExtra("isComment",isCommented);
        startActivityForResult(intent,6);
    }

    @OnClick(R.id.tv_5)
    void gopay() {
        // Does nothing until an order has loaded. The payment screen gets the whole order and type
        // 1, and its result comes back under payRequestCode.
        if (orderBean != null) {
            Intent intent = new Intent(OrderDetailActivity.this, PayAmountActivity.class);
            intent.putExtra("order", orderBean);
            intent.putExtra("type", 1);
            startActivityForResult(intent, payRequestCode);
        }
    }


    @OnClick(R.id.btn_pay)                      //分享
    void share() {
        // isShareEnabled and shareRsp are assigned together in onShareInfoLoaded, so when sharing
        // is on, shareRsp has been set. The link appends the order number as a query parameter:
        // base link u and order 123 give u?orderNo=123.
        if (isShareEnabled) {
            ShareBean bean = new ShareBean();
            bean.setContent(shareRsp.getData().getOrderShareMemo());
            bean.setTitle(shareRsp.getData().getOrderShareName());
            bean.setUrl(shareRsp.getData().getOrderShareUrl() + "?orderNo=" + orderNo);
            bean.setImageUrl(shareRsp.getData().getOrderShareIconUrl());
            ShareUtil.openShare(this, bean);
        } else{
            CommUtil.showToast(getApplicationContext(), "功能暂未开放");          //提示：功能暂未开放
        }
    }

    @OnClick(R.id.tv_6)             //费用详情
    void goDetail() {
        // Opens the charge-detail screen with the loaded order. The click is ignored until the
        // order arrives.
        if (orderBean != null) {
            Intent intent = new Intent(this, OrderChargeDetailActivity.class);
            intent.putExtra("orderbean", orderBean);
            startActivity(intent);
        }
    }

    @Override
    public void onBalanceDeducted(RspModel<Object> model) {
        // On success the deducted amount from the response data is shown in a dialog whose confirm
        // does nothing more. Every outcome then reaches the share-info request after the branches,
        // so a failed deduction still lets the screen load.
        if (model.success()) {                      //成功
            DialogUtil.showHintDialog3(this, "该订单已成功从您的账户余抵扣" + model.getData() + "元", new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {

                }
            });
        } else if (model.getCode() == 2 || model.getCode() == 3) {

        } else if (model.getCode() == 0) {

        }
        ((OrderContract.Presenter) presenter).loadShareInfo(orderNo);
    }

    @Override
    public void onOrderLoaded(RspModel<TripOrderBean> model) {             //加载订单
        // A null response or missing data leaves the previous order and the views unchanged.
        if (model != null && model.getData() != null) {
            orderBean = model.getData();
            // A value of 0 or 1 updates isCommented, and any other value keeps the earlier flag.
            // The review button's text only ever changes to the view-review wording, never back.
            if (orderBean.getIsCommented() == 0) {              //是否评价  isCommented : true  已评价
                isCommented = false;
            }else if(orderBean.getIsCommented() == 1){
                isCommented = true;
                comment.setText("查看评价");            //去评价设为查看评价
            }
            renderOrder(orderBean);
        }
    }

    @Override
    public void onShareInfoLoaded(RspModel<HongBaoShareBean> rsp) {          //红包分享信息
        ((OrderContract.Presenter) presenter).loadOrderDetail(orderNo);
        // The order request above is sent before these two fields are set. renderOrder reads both,
        // so they must be assigned before onOrderLoaded runs for the share label and dialog to
        // reflect this response.
        isShareEnabled = rsp.getCode() == 1 ? true : false;
        shareRsp = rsp;
    }

    /**
     * Rebuilds the screen from one order and can run several times, after a review or a payment.
     * So each pass first hides the review and share rows, and clears the dynamic fee rows before
     * adding new ones. Mapping: orderStatus 3 with payStatus 0 gives stateUnpaid; 3 with 1 gives
     * stateDetail and shows the review row, plus the share row if sharing is on; 4 gives
     * stateDetail with both rows hidden; any other status gives stateOngoing.
     */
    private void renderOrder(TripOrderBean order) {
        if (order == null){
            return;
        }
        // The label follows isShareEnabled at render time: enabled shows the red-packet share
        // text, otherwise the plain share text.
        tvShare.setText(isShareEnabled ? "分享获取红包" : "分     享");    //分享
        ll_comment.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        if (order.getOrderStatus() == 3) {
            if (order.getPayStatus() == 0) {         //待支付
                currentState = stateUnpaid;
            } else if (order.getPayStatus() == 1) {       //已支付
                ll_comment.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(isShareEnabled ? View.VISIBLE : View.GONE);
                currentState = stateDetail;
            }
        } else if (order.getOrderStatus() == 4) {        //订单详情
            currentState = stateDetail;
        } else {
            currentState = stateOngoing;        //进行中
        }
        switch (currentState) {
            case stateOngoing:                    //订单进行中
                tvTitle.setText("订单进行中");
                llWaitpay.setVisibility(View.GONE);
                llPayed.setVisibility(View.VISIBLE);
                llIspayed.setVisibility(View.GONE);

                // Ongoing orders show the running amount and the itemised fees. Each fee row is
                // shown only when its amount is above zero, so a base fee of 0 hides its row.
                tv2Allmoney.setText(order.getNowAmount() + "");
                tv2Ceil1.setText("日封顶(" + order.getDaySum() + "天)");
                tv2Ceil2.setText(order.getBillingCapPerDaySum() + "元");
                // The daily-cap row shows the number of capped days and their total, and is hidden
                // when the total is 0 or less.
                llCeil.setVisibility(order.getBillingCapPerDaySum() > 0 ? View.VISIBLE : View.GONE);

                tv2Duration1.setText("时长费(" + TimeUtil.getDateFormatCountHour(order.getOrderDuration()) + ")");
                tv2Mile1.setText("里程费(" + order.getOrderMileage() + "公里)");
                tv2Duration2.setText(order.getMinutesAmount() + "元");
                tv2Mile2.setText(order.getMileageAmount() + "元");
                // Strike-through is added to the paint flags. Fees are struck out only for a
                // discounted order whose daily cap total is above zero.
                if (order.isDiscount() && order.getBillingCapPerDaySum() > 0) {
                    tv2Duration2.setPaintFlags(tv2Duration2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间线
                    tv2Mile2.setPaintFlags(tv2Mile2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                tv2Start.setText(order.getBaseFee() + "元");                             //起步价
                llStart.setVisibility(order.getBaseFee() > 0 ? View.VISIBLE : View.GONE);
                tv2Startpark.setText(order.getStartParkAmount() + "元");                          //起步停车费
                llStartpark.setVisibility(order.getStartParkAmount() > 0 ? View.VISIBLE : View.GONE);
                tv2Finishpark.setText(order.getFinishParkAmount() + "元");
                llFinishpark.setVisibility(order.getFinishParkAmount() > 0 ? View.VISIBLE : View.GONE);
                tv2Addfee.setText(order.getServiceFeeAmount() + "元");                            //服务费
                llAddfee.setVisibility(order.getServiceFeeAmount() > 0 ? View.VISIBLE : View.GONE);

                tvInsurance.setText(order.getRegardlessFranchise() + "元");                       //免赔费
                llInsurance.setVisibility(order.getRegardlessFranchise() > 0 ? View.VISIBLE : View.GONE);
                //显示高峰期费用
                shareLayout.setVisibility(View.GONE);
                // With no peak list, both fee containers are hidden and this break leaves the
                // whole switch, so none of the peak or other-period rows are built.
                List<TripOrderBean.PearTimeCostVo> pearTimeCostVos = order.getPearTimeCostVo();
                if (pearTimeCostVos == null || pearTimeCostVos.isEmpty()) {
                    llTopMilefee.setVisibility(View.GONE);
                    llTopTimefee.setVisibility(View.GONE);
                    break;
                }
                llTopMilefee.setVisibility(View.VISIBLE);
                llTopTimefee.setVisibility(View.VISIBLE);
                // Old rows are removed first, because the same containers are refilled on every
                // render.
                llTopTimefee.removeAllViews();
                llTopMilefee.removeAllViews();
                // The running remainders start at the order totals and lose each peak period's
                // share in the loop. What is left becomes the other-period row.
                double otherminutes = order.getOrderDuration();           //其他时长
                double otherminutesfee = order.getMinutesAmount();          //其他时长费
                double othermiles = order.getOrderMileage();           //其他里程
                double othermilesfee = order.getMileageAmount();          //其他里程费
                for (TripOrderBean.PearTimeCostVo vo : pearTimeCostVos) {       //显示高峰期费用
                    if (vo == null) {
                        continue;
                    }
                    // Peak values arrive as strings and are parsed with Double.parseDouble, so a
                    // null or non-numeric value throws and aborts the render. Example: duration 90
                    // with peak minutes "30" and "20" leaves 40; a minutes fee of 45.5 with peak
                    // fees "15.25" and "10" leaves 20.25.
                    otherminutes = otherminutes - Double.parseDouble(vo.getTimePeriodMinutes());
                    otherminutesfee = otherminutesfee - Double.parseDouble(vo.getTimePeriodMinutesAmount());
                    othermiles = othermiles - Double.parseDouble(vo.getTimePeriodMileage());
                    othermilesfee = othermilesfee - Double.parseDouble(vo.getTimePeriodMileageAmount());          //减去高峰期费用
                    // Each peak period adds two rows from the same item layout: one to the time
                    // container with its minutes and fee, and one to the mileage container with
                    // its kilometres and fee.
                    View v = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime1.setText("• 高峰时段  " + vo.getTimeDay() + " " + vo.getTimePeriod() + " (" + vo.getTimePeriodMinutes() + "分钟) ");
                    tvTopMoney1.setText(vo.getTimePeriodMinutesAmount() + "元");
                    llTopTimefee.addView(v);
                    View v2 = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime2.setText("• 高峰时段  " + vo.getTimeDay() + " " + vo.getTimePeriod() + " (" + vo.getTimePeriodMileage() + "公里) ");
                    tvTopMoney2.setText(vo.getTimePeriodMileageAmount() + "元");
                    llTopMilefee.addView(v2);
                }

                // The remainder is truncated to int for both the test and the label, so 40.9
                // minutes shows as 40 and anything under 1 adds no row. The fee is rounded to two
                // decimals with Math.round(x * 100) / 100.0, so 20.254 becomes 20.25.
                if ((int) otherminutes > 0) {//显示其他时段费用
                    View v = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime1.setText("• 普通时段  " + "其他 (" + (int) otherminutes + "分钟) ");
                    tvTopMoney1.setText(Math.round(otherminutesfee * 100) / 100.0 + "元");
                    llTopTimefee.addView(v);
                }
                // Mileage uses the same truncation, but the label below prints the remainder
                // rounded to two decimals. So 12.6 km remaining shows as 12.6, while 0.6 shows nothing.
                if ((int) othermiles > 0) {
                    View v2 = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime2.setText("• 普通时段  " + "其他 (" + Math.round(othermiles * 100) / 100.0 + "公里) ");
                    tvTopMoney2.setText(Math.round(othermilesfee * 100) / 100.0 + "元");
                    llTopMilefee.addView(v2);
                }

                break;
            case stateUnpaid:                   //待支付
                // When the screen was opened from the return flow, the title set in initWidget is
                // kept.
                if (from != 2){
                    tvTitle.setText("待支付");
                }
                // Only the unpaid block is shown. The paid summary and payment-complete blocks are
                // hidden.
                llWaitpay.setVisibility(View.VISIBLE);
                llPayed.setVisibility(View.GONE);
                llIspayed.setVisibility(View.GONE);

                // The amount due and the totals are shown as the order returns them. Each discount
                // line (member level, coupon, pack minutes) gets a minus sign and is shown only
                // when its amount is above zero.
                tvShouldpay.setText(order.getPayableAmount() + "");                      //应付费用
                tvDuration.setText(TimeUtil.getDateFormatCountHour(order.getOrderDuration()));            //总时长
                tvMiles.setText(order.getOrderMileage() + "公里");                             //总里程
                tvMoneydetail.setText(order.getNowAmount() + "元  ");
                llGradeDiscount.setVisibility(order.getMemberLevelDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
                tvGradeDiscount.setText("-" + order.getMemberLevelDiscountAmount() + "元");          //会员抵扣
                tvPrivilege.setText("-" + order.getDiscountAmount() + "元");             //优惠券
                llPrivilege.setVisibility(order.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
                tvBalance.setText("-" + order.getPackMinutesDiscountAmount() + "元");          //余额抵扣
                llWaitpayBalance.setVisibility(order.getPackMinutesDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
                shareLayout.setVisibility(View.GONE);
                // The red-packet row appears only when sharing is enabled.
                llHasHongbao.setVisibility(isShareEnabled ? View.VISIBLE : View.GONE);            //领取红包
                break;

            case stateDetail:              //订单详情
                // The detail state repeats the ongoing fee layout and adds the discounts, the
                // payment type and the paid amount.
                tvTitle.setText("订单详情");
                llWaitpay.setVisibility(View.GONE);
                llPayed.setVisibility(View.VISIBLE);
                llIspayed.setVisibility(View.VISIBLE);

                tv2Allmoney.setText(order.getNowAmount() + "");                            //消费金额


                tv2Ceil1.setText("日封顶(" + order.getDaySum() + "天)");                               //日封顶费用
                tv2Ceil2.setText(order.getBillingCapPerDaySum() + "元");
                llCeil.setVisibility(order.getBillingCapPerDaySum() > 0 ? View.VISIBLE : View.GONE);
                tv2Duration1.setText("时长费(" + TimeUtil.getDateFormatCountHour(order.getOrderDuration()) + ")");
                tv2Mile1.setText("里程费(" + order.getOrderMileage() + "公里)");
                tv2Duration2.setText(order.getMinutesAmount() + "元");
                tv2Mile2.setText(order.getMileageAmount() + "元");
                // The strike-through flag is only ever OR-ed in and never removed, so once set it
                // stays on these two views for later renders.
                if (order.isDiscount() && order.getBillingCapPerDaySum() > 0) {
                    tv2Duration2.setPaintFlags(tv2Duration2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间线
                    tv2Mile2.setPaintFlags(tv2Mile2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                tv2Start.setText(order.getBaseFee() + "元");                             //起步价
                llStart.setVisibility(order.getBaseFee() > 0 ? View.VISIBLE : View.GONE);
                tv2Startpark.setText(order.getStartParkAmount() + "元");                          //起步停车费
                llStartpark.setVisibility(order.getStartParkAmount() > 0 ? View.VISIBLE : View.GONE);
                tv2Finishpark.setText(order.getFinishParkAmount() + "元");
                llFinishpark.setVisibility(order.getFinishParkAmount() > 0 ? View.VISIBLE : View.GONE);
                tv2Addfee.setText(order.getServiceFeeAmount() + "元");                            //服务费
                llAddfee.setVisibility(order.getServiceFeeAmount() > 0 ? View.VISIBLE : View.GONE);

                tv2Privilege.setText("-" + order.getDiscountAmount() + "元");              //优惠券
                ll_privilege2.setVisibility(order.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);


                llGradeDiscount2.setVisibility(order.getMemberLevelDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
                tvGradeDiscount2.setText("-" + order.getMemberLevelDiscountAmount() + "元");             //会员抵扣

                tv2Balance.setText("-" + order.getPackMinutesDiscountAmount() + "元");             //余额抵扣
                llBalance.setVisibility(order.getPackMinutesDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
                // A payType of 1 shows the Alipay label, and any other value shows the WeChat Pay
                // label.
                tv2Paytype.setText(order.getPayType() == 1 ? "支付宝支付" : "微信支付");              //支付方式
                tv2Payed.setText("-" + order.getPayableAmount() + "元");            //支付完成

                // The payment type row is shown only when something was payable.
                llPaytype.setVisibility(order.getPayableAmount() > 0 ? View.VISIBLE : View.GONE);

                // This overrides the VISIBLE set above. The payment-complete block is hidden when
                // the payable, coupon and pack-minute amounts are all 0 or less, as for a fully
                // free trip.
                llIspayed.setVisibility((order.getPayableAmount() <= 0 && order.getDiscountAmount() <= 0 && order.getPackMinutesDiscountAmount() <= 0) ? View.GONE : View.VISIBLE);

                tvInsurance.setText(order.getRegardlessFranchise() + "元");                       //免赔费
                llInsurance.setVisibility(order.getRegardlessFranchise() > 0 ? View.VISIBLE : View.GONE);


                shareFlag = SPUtil.getInt("isShare", -1);
                if (shareFlag == 1) {
                }
                // 支付或还车后进入时弹出一次红包
                if (hongBaoPending && (from == 2 || from == 5) && isShareEnabled && shareRsp != null && shareRsp.getData() != null) {
                    // The dialog gets the red-packet count and, on confirm, opens the same share
                    // sheet as share(). It needs a pending flag, an entry code of 2 or 5, sharing
                    // turned on, and share data present.
                    DialogUtil.showHongBao(this, shareRsp.getData().getOrderShareRedPacketNum(), new DialogUtil.OnSelectCarListener() {
                        @Override
                        public void onConfirm(View v, Object obj) {
                            ShareBean bean = new ShareBean();
                            bean.setContent(shareRsp.getData().getOrderShareMemo());
                            bean.setTitle(shareRsp.getData().getOrderShareName());
                            bean.setUrl(shareRsp.getData().getOrderShareUrl() + "?orderNo=" + orderNo);
                            bean.setImageUrl(shareRsp.getData().getOrderShareIconUrl());
                            ShareUtil.openShare(OrderDetailActivity.this, bean);
                        }
                    });
                }
                // Cleared after every detail render, whether or not the dialog appeared, so
                // reloading after a review does not show it again.
                hongBaoPending = false;
                //显示高峰期费用
                List<TripOrderBean.PearTimeCostVo> otherList = order.getPearTimeCostVo();
                // Same peak breakdown as the ongoing state. The remainder variables declared in
                // that case are reused here by assignment, since both cases share one switch
                // scope.
                if (otherList == null || otherList.isEmpty()) {
                    llTopMilefee.setVisibility(View.GONE);
                    llTopTimefee.setVisibility(View.GONE);
                    break;
                }
                llTopMilefee.setVisibility(View.VISIBLE);
                llTopTimefee.setVisibility(View.VISIBLE);
                llTopTimefee.removeAllViews();
                llTopMilefee.removeAllViews();
                otherminutes = order.getOrderDuration();           //其他时长
                otherminutesfee = order.getMinutesAmount();          //其他时长费
                othermiles = order.getOrderMileage();           //其他里程
                othermilesfee = order.getMileageAmount();          //其他里程费
                for (TripOrderBean.PearTimeCostVo vo : otherList) {
                    if (vo == null) {
                        continue;
                    }
                    otherminutes = otherminutes - Double.parseDouble(vo.getTimePeriodMinutes());
                    otherminutesfee = otherminutesfee - Double.parseDouble(vo.getTimePeriodMinutesAmount());
                    othermiles = othermiles - Double.parseDouble(vo.getTimePeriodMileage());
                    othermilesfee = othermilesfee - Double.parseDouble(vo.getTimePeriodMileageAmount());          //减去高峰期费用
                    View v = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime1.setText("• 高峰时段  " + vo.getTimeDay() + " " + vo.getTimePeriod() + " (" + vo.getTimePeriodMinutes() + "分钟) ");
                    tvTopMoney1.setText(vo.getTimePeriodMinutesAmount() + "元");
                    llTopTimefee.addView(v);
                    View v2 = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime2.setText("• 高峰时段  " + vo.getTimeDay() + " " + vo.getTimePeriod() + " (" + vo.getTimePeriodMileage() + "公里) ");
                    tvTopMoney2.setText(vo.getTimePeriodMileageAmount() + "元");
                    llTopMilefee.addView(v2);
                }

                // Same int truncation and two-decimal rounding as in the ongoing state.
                if ((int) otherminutes > 0) {
                    View v = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney1 = (TextView) v.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime1.setText("• 普通时段  " + "其他 (" + (int) otherminutes + "分钟) ");
                    tvTopMoney1.setText(Math.round(otherminutesfee * 100) / 100.0 + "元");
                    llTopTimefee.addView(v);
                }
                if ((int) othermiles > 0) {
                    View v2 = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                    TextView tvTopTime2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                    TextView tvTopMoney2 = (TextView) v2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                    tvTopTime2.setText("• 普通时段  " + "其他 (" + Math.round(othermiles * 100) / 100.0 + "公里) ");
                    tvTopMoney2.setText(Math.round(othermilesfee * 100) / 100.0 + "元");
                    llTopMilefee.addView(v2);
                }
                break;
        }
    }

    @OnClick(R.id.tv_companyname)
    void onBack() {
        // Finishes without setting a result here, so the caller gets whatever setResult last
        // recorded, such as 1 after a successful payment.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 is the review screen. Result 1 reloads the order so the review flag and button
        // text refresh, and result 2 closes this screen.
        if (requestCode == 6) {
            if (resultCode == 1) {      //去评价之后
                ((OrderContract.Presenter) presenter).loadOrderDetail(orderNo);
            } else if (resultCode == 2) {
                finish();            //关闭订单详情
            }
        } else if (requestCode == payRequestCode) {
            // A successful payment passes result 1 to this screen's caller, re-arms the red-packet
            // dialog and sets from to 5, so the reloaded detail render can show the dialog.
            if (resultCode == 1) {
                setResult(1);
                hongBaoPending = true;       //弹出红包动画
                from = 5;
                ((OrderContract.Presenter) presenter).loadOrderDetail(orderNo);
            } else if (resultCode == 2) {
                finish();            //关闭订单详情
            }
        }
    }

    @Override
    public void showError(String message) {
        // After the base error handling, this posts MessageEvent 6 with true to EventBus
        // subscribers. It then shows a dialog whose confirm opens the login screen, sets result 2
        // and finishes. Result 2 is the same code this screen treats as close when its own child
        // screens return it.
        super.showError(message);
        EventBus.getDefault().post(new MessageEvent(6, Boolean.valueOf(true)));       //通知
        DialogUtil.showHintDialog2(this, message, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(OrderDetailActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });       //返回未登录
    }


}
