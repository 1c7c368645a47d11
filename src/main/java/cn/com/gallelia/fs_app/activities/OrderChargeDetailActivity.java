/*
 * Shows a trip order's fee breakdown. initArgs takes an order bean and an order number from the
 * launching intent. initData fills the screen from the bean at once and, when a number is present,
 * asks the OrderChargePresenter for the detail, whose answer comes back through showOrderDetail.
 * Both paths end in fillOrder, so it may run twice on the same views and must reset everything it
 * touches. Leaving by either back route returns RESULT_OK to the caller and posts MessageEvent 22
 * on the default EventBus.
 */
package cn.com.gallelia.fs_app.activities;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.fs_factory.presenter.OrderChargePresenter;
import cn.com.gallelia.fs_factory.presenter.TripOrderContract;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.TripOrderBean;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderChargeDetailActivity extends PresenterActivity implements TripOrderContract.View2 {
    @BindView(R.id.iv_insurance)
    TextView tvInsurance;
    @BindView(R.id.ll_coinrule)
    LinearLayout llContent;
    @BindView(R.id.ll_confirm)
    TextView tvDuration2;
    @BindView(R.id.tv_confirmrecent)
    LinearLayout llTopTimefee;
    @BindView(R.id.toolbar)
    LinearLayout llTopMilefee;
    @BindView(R.id.ll_serviceissue)
    TextView tvDuration1;
    @BindView(cn.com.gallelia.fs_app.R.id.iv0)
    LinearLayout llInsurance;
    @BindView(R.id.ll_netpoint)
    LinearLayout llCeil;
    @BindView(R.id.tv_serviceprice)
    LinearLayout llReturnpark;
    @BindView(R.id.tv_startprice)
    LinearLayout llStartpark;
    @BindView(R.id.ll_showinsurance)
    LinearLayout llAddfee;
    @BindView(R.id.tv_billingcap)
    LinearLayout llStart;
    @BindView(R.id.et)
    TextView tvMile1;
    @BindView(R.id.tv_carconfiguration)
    TextView tvMemberCensor;
    @BindView(R.id.textView)
    TextView tvSeed;
    @BindView(R.id.tv_versioname)
    RelativeLayout rl;
    @BindView(R.id.tv_chargerule)
    TextView tvAllmoney;
    @BindView(R.id.ll_anyplace)
    TextView tvStart;
    @BindView(R.id.ll3)
    TextView tvCeil1;
    @BindView(R.id.tv_money)
    TextView tvCeil2;
    @BindView(R.id.ll_serviceprice)
    TextView tvStartpark;
    @BindView(R.id.ll_insurance)
    TextView tvFinishpark;
    @BindView(R.id.tv_insuranceMoney)
    TextView tvAddfee;
    @BindView(cn.com.gallelia.fs_app.R.id.btn_confirm)
    TextView tvMile2;
    @BindView(R.id.tv_companyname)
    ImageView ivBack;
    @BindView(R.id.tv_companyname2)
    TextView tvTitle;
    /**
     * Order passed in the intent under "orderbean"; when the caller sent none it stays null and
     * nothing is shown until the presenter answers.
     */
    private TripOrderBean orderBean;
    /**
     * Order number from the "orderNo" extra; when it is null or empty no detail request is made.
     */
    private String orderNo;

    /**
     * Delegates to createPresenter so the base class holds an OrderChargePresenter, which initData
     * later casts back to TripOrderContract.Presenter.
     */
    @Override
    protected PresenterContract.Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected TripOrderContract.Presenter createPresenter() {
        return new OrderChargePresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_orderchargedetail;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // getSerializableExtra returns null when the extra is absent, a case initData tolerates.
        orderBean = (TripOrderBean) getIntent().getSerializableExtra("orderbean");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void onBackPressed() {
        // Event 22 and RESULT_OK are sent on every back, including the toolbar back button, which
        // routes through here. The result is set before super finishes the screen.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        EventBus.getDefault().post(new MessageEvent(22));
        finish();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("费用明细");
    }

    @Override
    protected void initData() {
        super.initData();
        // The bean is shown first so the screen has content while the request for fresher data
        // runs; the later reply redraws the same views.
        if (null != orderBean) {
            fillOrder(orderBean);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            ((TripOrderContract.Presenter) presenter).requestOrderDetail(orderNo);
        }
    }

    @OnClick(cn.com.gallelia.fs_app.R.id.iv_back)
    void onBack() {
        onBackPressed();
    }


    @Override
    public void showOrderDetail(RspModel<TripOrderBean> rspModel) {
        // A reply without data is ignored, leaving whatever the intent's bean already displayed.
        if (null != rspModel.getData()) {
            fillOrder(rspModel.getData());
        }
    }

    /**
     * Writes every value of the order into the views. Each optional fee row is shown only when its
     * amount is above zero, so a zero or negative amount hides the row even though its text is
     * still set.
     */
    private void fillOrder(TripOrderBean tripOrderBean) {
        llContent.setVisibility(View.VISIBLE);
        // Appending an empty string hands setText a String, so the number is shown as text.
        tvAllmoney.setText(tripOrderBean.getNowAmount() + "");
        tvCeil1.setText("日封顶(" + tripOrderBean.getDaySum() + "天)");
        tvCeil2.setText(tripOrderBean.getBillingCapPerDaySum() + "元");
        llCeil.setVisibility(tripOrderBean.getBillingCapPerDaySum() > 0 ? View.VISIBLE : View.GONE);
        tvDuration1.setText("时长费(" + TimeUtil.getDateFormatCountHour(tripOrderBean.getOrderDuration()) + ")");
        tvMile1.setText("里程费(" + tripOrderBean.getOrderMileage() + "公里)");
        tvDuration2.setText(tripOrderBean.getMinutesAmount() + "元");
        tvMile2.setText(tripOrderBean.getMileageAmount() + "元");
        // When a discount applies and a day cap exists, the duration and mileage amounts are
        // struck through; OR-ing the paint flags adds the strike without disturbing other flags.
        if (tripOrderBean.isDiscount() && tripOrderBean.getBillingCapPerDaySum() > 0) {//存在日封顶
            tvDuration2.setPaintFlags(tvDuration2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvMile2.setPaintFlags(tvMile2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Clearing the flag with AND NOT is needed because fillOrder can redraw views that an
            // earlier call struck through.
            tvDuration2.setPaintFlags(tvDuration2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvMile2.setPaintFlags(tvMile2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvStart.setText(tripOrderBean.getBaseFee() + "元");
        llStart.setVisibility(tripOrderBean.getBaseFee() > 0 ? View.VISIBLE : View.GONE);
        tvStartpark.setText(tripOrderBean.getStartParkAmount() + "元");
        llStartpark.setVisibility(tripOrderBean.getStartParkAmount() > 0 ? View.VISIBLE : View.GONE);
        tvFinishpark.setText(tripOrderBean.getFinishParkAmount() + "元");
        llReturnpark.setVisibility(tripOrderBean.getFinishParkAmount() > 0 ? View.VISIBLE : View.GONE);
        tvAddfee.setText(tripOrderBean.getServiceFeeAmount() + "元");
        llAddfee.setVisibility(tripOrderBean.getServiceFeeAmount() > 0 ? View.VISIBLE : View.GONE);
        tvInsurance.setText(tripOrderBean.getRegardlessFranchise() + "元");
        llInsurance.setVisibility(tripOrderBean.getRegardlessFranchise() > 0 ? View.VISIBLE : View.GONE);

        // Peak entries split duration and mileage into per-period rows; each non-null entry adds
        // one row to the time list and one to the mileage list.
        List<TripOrderBean.PearTimeCostVo> pearTimeCostVos = tripOrderBean.getPearTimeCostVo();
        if (null != pearTimeCostVos && !pearTimeCostVos.isEmpty()) {
            llTopMilefee.setVisibility(View.VISIBLE);
            llTopTimefee.setVisibility(View.VISIBLE);
            // Old rows are removed so a second fillOrder call does not append duplicates.
            llTopTimefee.removeAllViews();
            llTopMilefee.removeAllViews();
            // Running totals from which each peak entry's share is subtracted, leaving the
            // ordinary-period part for the rows added after the loop.
            double remainTime = tripOrderBean.getOrderDuration();
            double remainTimeFee = tripOrderBean.getMinutesAmount();
            double remainMile = tripOrderBean.getOrderMileage();
            double remainMileFee = tripOrderBean.getMileageAmount();
            for (TripOrderBean.PearTimeCostVo timeCostVo : pearTimeCostVos) {
                // A null entry adds no row and subtracts nothing.
                if (null == timeCostVo) {
                    continue;
                }
                // Each of the four string fields must parse as a number; Double.parseDouble throws
                // on null or non-numeric text, which aborts the rest of the fill.
                remainTime -= Double.parseDouble(timeCostVo.getTimePeriodMinutes());
                remainTimeFee -= Double.parseDouble(timeCostVo.getTimePeriodMinutesAmount());
                remainMile -= Double.parseDouble(timeCostVo.getTimePeriodMileage());
                remainMileFee -= Double.parseDouble(timeCostVo.getTimePeriodMileageAmount());
                // Rows are inflated from item_topfee without a parent and then added to the
                // container, so each row has its own tv_top_time and tv_top_money.
                View item_topfee = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                TextView tv_top_time = (TextView) item_topfee.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                TextView tv_top_money = (TextView) item_topfee.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                tv_top_time.setText("•" + " 高峰时段  " + timeCostVo.getTimeDay() + " " + timeCostVo.getTimePeriod() + " (" + timeCostVo.getTimePeriodMinutes() + "分钟) ");
                tv_top_money.setText(timeCostVo.getTimePeriodMinutesAmount() + "元");
                llTopTimefee.addView(item_topfee);

                View item_topfee2 = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                TextView top_time2 = (TextView) item_topfee2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                TextView top_money2 = (TextView) item_topfee2.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                top_time2.setText("•" + " 高峰时段  " + timeCostVo.getTimeDay() + " " + timeCostVo.getTimePeriod() + " (" + timeCostVo.getTimePeriodMileage() + "公里) ");
                top_money2.setText(timeCostVo.getTimePeriodMileageAmount() + "元");
                llTopMilefee.addView(item_topfee2);
            }
            // 剩余时长
            if (((int) remainTime) > 0) {
                // Casting to int truncates, so a leftover under one minute, or a negative one when
                // peak minutes exceed the total, adds no ordinary row. Example: 150 minutes with
                // peak entries of 60 and 30 leaves 60, shown as (60分钟).
                View item_topfee = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                TextView tv_top_time = (TextView) item_topfee.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                TextView tv_top_money = (TextView) item_topfee.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                tv_top_time.setText("•" + " 普通时段  " + "其他" + " (" + ((int) remainTime) + "分钟) ");
                // Rounding to two decimals hides floating-point residue from the subtractions. For
                // example, 45.5 minus 20 minus 10.25 gives about 15.25, and Math.round(1525.0) /
                // 100.0 prints 15.25.
                tv_top_money.setText(Math.round(remainTimeFee * 100) / 100.0 + "元");
                llTopTimefee.addView(item_topfee);

            }
            // 里程费用
            if (((int) remainMile) > 0) {
                // Uses the same truncation test as the time row, but the kilometres shown keep two
                // decimals. For example, 12.3456 remaining prints 12.35, while 0.9 adds no row.
                View item_topfee = View.inflate(getApplicationContext(), cn.com.gallelia.fs_app.R.layout.item_topfee, null);
                TextView tv_top_time = (TextView) item_topfee.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_time);
                TextView tv_top_money = (TextView) item_topfee.findViewById(cn.com.gallelia.fs_app.R.id.tv_top_money);
                tv_top_time.setText("•" + " 普通时段  " + "其他" + " (" + Math.round(remainMile * 100) / 100.0 + "公里) ");
                tv_top_money.setText(Math.round(remainMileFee * 100) / 100.0 + "元");
                llTopMilefee.addView(item_topfee);
            }
        } else {
            // Without peak entries both lists are hidden; rows from an earlier fill stay in place
            // but are invisible.
            llTopMilefee.setVisibility(View.GONE);
            llTopTimefee.setVisibility(View.GONE);
        }
    }
}
