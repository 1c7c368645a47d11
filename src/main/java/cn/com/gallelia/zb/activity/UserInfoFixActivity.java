package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** The member's profile. */
public class UserInfoFixActivity extends StandInActivity {
}
