package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** Traffic violations to pay. */
public class CarIllegalListActivity extends StandInActivity {
}
