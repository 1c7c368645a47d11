package cn.com.gallelia.zb.common.bean;

import java.util.List;

/** The server's amounts for a day-rental order, with the coupons the member may apply. */
public class DayRentCarAmountBean {
    private String orderAmount;
    /** Non-deductible cover, per day. */
    private String nonDeductible;
    private String insuranceOfDay;
    private String serviceCharge;
    /** Hint text; "|" separates its lines. */
    private String content;
    private List<DayCouponBean> couponList;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getNonDeductible() {
        return nonDeductible;
    }

    public String getInsuranceOfDay() {
        return insuranceOfDay;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getContent() {
        return content;
    }

    public List<DayCouponBean> getCouponList() {
        return couponList;
    }
}
