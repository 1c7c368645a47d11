package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** The member's coupons. */
public class CouponActivity extends StandInActivity {
}
