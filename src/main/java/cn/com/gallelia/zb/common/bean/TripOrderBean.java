/*
 * Serializable record of one trip order, so it can travel whole in an Intent or Bundle together
 * with its list of peak-period cost rows. Java serialization needs every object in that list to be
 * Serializable, which is why the nested PearTimeCostVo implements it as well. Fields have getters
 * only and are filled by whatever populates the private fields. Order-level amounts are doubles,
 * while the per-period values are strings.
 */
package cn.com.gallelia.zb.common.bean;

import java.io.Serializable;
import java.util.List;

/** One trip order with its fees (amounts in yuan, duration in minutes, mileage in km). */
public class TripOrderBean implements Serializable {
    private int orderStatus;
    private int payStatus;
    private int payType;
    private int isCommented;
    /**
     * Gson matches JSON keys to field names, so the answer must use the key isDiscount; the getter
     * name has no effect on that.
     */
    private boolean isDiscount;
    private int daySum;
    /**
     * Minutes, as the class comment states; for example, 90 means an hour and a half.
     */
    private int orderDuration;
    /**
     * Kilometres, possibly fractional.
     */
    private double orderMileage;
    private double nowAmount;
    private double payableAmount;
    private double billingCapPerDaySum;
    private double minutesAmount;
    private double mileageAmount;
    private double baseFee;
    private double startParkAmount;
    private double finishParkAmount;
    private double serviceFeeAmount;
    private double regardlessFranchise;
    private double memberLevelDiscountAmount;
    private double discountAmount;
    private double packMinutesDiscountAmount;
    /**
     * Left null when the answer carries no such array, so code that iterates it must check for
     * null first.
     */
    private List<PearTimeCostVo> pearTimeCostVo;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public int getIsCommented() {
        return isCommented;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public int getDaySum() {
        return daySum;
    }

    public int getOrderDuration() {
        return orderDuration;
    }

    public double getOrderMileage() {
        return orderMileage;
    }

    public double getNowAmount() {
        return nowAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public double getBillingCapPerDaySum() {
        return billingCapPerDaySum;
    }

    public double getMinutesAmount() {
        return minutesAmount;
    }

    public double getMileageAmount() {
        return mileageAmount;
    }

    public double getBaseFee() {
        return baseFee;
    }

    public double getStartParkAmount() {
        return startParkAmount;
    }

    public double getFinishParkAmount() {
        return finishParkAmount;
    }

    public double getServiceFeeAmount() {
        return serviceFeeAmount;
    }

    public double getRegardlessFranchise() {
        return regardlessFranchise;
    }

    public double getMemberLevelDiscountAmount() {
        return memberLevelDiscountAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getPackMinutesDiscountAmount() {
        return packMinutesDiscountAmount;
    }

    public List<PearTimeCostVo> getPearTimeCostVo() {
        return pearTimeCostVo;
    }

    /** One peak period of the trip: its minutes and mileage with their fees, as strings. */
    public static class PearTimeCostVo implements Serializable {
        private String timeDay;
        private String timePeriod;
        private String timePeriodMinutes;
        private String timePeriodMinutesAmount;
        private String timePeriodMileage;
        private String timePeriodMileageAmount;

        public String getTimeDay() {
            return timeDay;
        }

        public String getTimePeriod() {
            return timePeriod;
        }

        public String getTimePeriodMinutes() {
            return timePeriodMinutes;
        }

        public String getTimePeriodMinutesAmount() {
            return timePeriodMinutesAmount;
        }

        public String getTimePeriodMileage() {
            return timePeriodMileage;
        }

        public String getTimePeriodMileageAmount() {
            return timePeriodMileageAmount;
        }
    }
}
