package cn.com.gallelia.account;

import cn.com.gallelia.zb.common.app.StandInActivity;

/**
 * Stand-in for the sign-in service: it signs nobody in. Its one entry leads to sign-up.
 */
public class LoginActivity extends StandInActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        addEntry("注册", RegisterActivity.class);
    }
}
