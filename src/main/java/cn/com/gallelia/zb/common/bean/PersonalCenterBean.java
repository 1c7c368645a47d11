/*
 * Read-only holder of a member's profile. It has no setters and no constructor arguments, so its
 * values come only from reflective filling such as Gson parsing a server answer. The balance is
 * kept as a string while the coupon count is an int.
 */
package cn.com.gallelia.zb.common.bean;

/** A member's profile as the server answers it (sign-up, member centre). */
public class PersonalCenterBean {
    private String memberNo;
    private String mobilePhone;
    private String memberNick;
    private String memberPhotoUrl;
    private String levelName;
    private String memberBalance;
    /**
     * As a primitive, it reads 0 when the answer leaves it out.
     */
    private int couponCount;

    public String getMemberNo() {
        return memberNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPhotoUrl() {
        return memberPhotoUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMemberBalance() {
        return memberBalance;
    }

    public int getCouponCount() {
        return couponCount;
    }
}
