package cn.com.gallelia.dayrent;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** The member's day-rental orders. */
public class DayOrderListActivity extends StandInActivity {
}
