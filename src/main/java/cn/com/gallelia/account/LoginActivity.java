package cn.com.gallelia.account;

import cn.com.gallelia.zb.common.app.StandInActivity;

/**
 * Stand-in for the sign-in service: it signs nobody in.
 */
public class LoginActivity extends StandInActivity {
}
