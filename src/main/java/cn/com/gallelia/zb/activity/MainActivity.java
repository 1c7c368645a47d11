package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** The launcher. */
public class MainActivity extends StandInActivity {
}
