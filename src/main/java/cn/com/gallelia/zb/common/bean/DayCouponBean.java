/*
 * A coupon record built only through its constructor. isDefault is the only field that can change
 * afterwards, which lets a list of coupons move its chosen mark from one coupon to another, as the
 * coupon dialog in DialogUtil does.
 */
package cn.com.gallelia.zb.common.bean;

/** A coupon offered for a day-rental order; isDefault 1 marks the one applied (chosen). */
public class DayCouponBean {
    private String couponNo;
    private String title;
    private int couponType;
    private String validTime;
    private Double discountAmount;
    /**
     * 1 means chosen; any other value means not chosen.
     */
    private int isDefault;

    public DayCouponBean(String couponNo, String title, int couponType, String validTime, Double discountAmount, int isDefault) {
        this.couponNo = couponNo;
        this.title = title;
        this.couponType = couponType;
        this.validTime = validTime;
        this.discountAmount = discountAmount;
        this.isDefault = isDefault;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getTitle() {
        return title;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Setting 1 here does not clear the other coupons, so a caller must reset the rest to 0 to
     * keep a single chosen coupon.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
