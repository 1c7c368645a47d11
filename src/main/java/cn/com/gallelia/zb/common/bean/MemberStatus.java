package cn.com.gallelia.zb.common.bean;

/** A member's certification status: 1 is certified. */
public class MemberStatus {
    private int censorStatus;

    public int getCensorStatus() {
        return censorStatus;
    }
}
