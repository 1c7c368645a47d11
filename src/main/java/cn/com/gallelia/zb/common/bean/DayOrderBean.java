package cn.com.gallelia.zb.common.bean;

/** A day-rental order just created. */
public class DayOrderBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
