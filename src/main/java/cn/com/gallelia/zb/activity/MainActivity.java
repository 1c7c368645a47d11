package cn.com.gallelia.zb.activity;

import cn.com.gallelia.zb.common.app.StandInActivity;

/** The launcher: its one entry opens the member centre. */
public class MainActivity extends StandInActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        addEntry("我的", MemberCenterActivity.class);
    }
}
