package cn.com.gallelia.zb.common.bean;

/** What sharing an order offers: the share page and the number of red packets in it. */
public class HongBaoShareBean {
    private String orderShareName;
    private String orderShareMemo;
    private String orderShareUrl;
    private String orderShareIconUrl;
    private int orderShareRedPacketNum;

    public String getOrderShareName() {
        return orderShareName;
    }

    public String getOrderShareMemo() {
        return orderShareMemo;
    }

    public String getOrderShareUrl() {
        return orderShareUrl;
    }

    public String getOrderShareIconUrl() {
        return orderShareIconUrl;
    }

    public int getOrderShareRedPacketNum() {
        return orderShareRedPacketNum;
    }
}
