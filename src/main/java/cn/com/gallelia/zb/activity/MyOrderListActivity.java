package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** The member's trip orders. */
public class MyOrderListActivity extends StandInActivity {
}
