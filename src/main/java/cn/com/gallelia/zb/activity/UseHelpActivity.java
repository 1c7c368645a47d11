package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** Help. */
public class UseHelpActivity extends StandInActivity {
}
