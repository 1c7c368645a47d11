package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** Invite friends. */
public class InviteCodeActivity extends StandInActivity {
}
