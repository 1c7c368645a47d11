package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** Settings. */
public class SettingActivity extends StandInActivity {
}
