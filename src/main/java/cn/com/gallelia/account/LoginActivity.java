package cn.com.gallelia.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.gallelia.zb.common.app.StandInActivity;

/**
 * Stand-in for the sign-in service: it signs nobody in. Its one entry leads to sign-up.
 */
public class LoginActivity extends StandInActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        Button register = new Button(this);
        register.setText("注册");
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_content)).addView(register);
    }
}
