package cn.com.gallelia.zb.common.bean;

/** A member's certification: status (0 none, 1 certified, 2 pending, 3 refused), the refusal memo, the Zhima credit score. */
public class searchMemberCensor {
    private int censorStatus;
    private String cencorMemo;
    private String creditScore;

    public int getCensorStatus() {
        return censorStatus;
    }

    public String getCencorMemo() {
        return cencorMemo;
    }

    public String getCreditScore() {
        return creditScore;
    }
}
