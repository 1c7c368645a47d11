package cn.com.gallelia.zb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.StandInActivity;

/** The launcher: its one entry opens the member centre. */
public class MainActivity extends StandInActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        Button member = new Button(this);
        member.setText("我的");
        member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MemberCenterActivity.class));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_content)).addView(member);
    }
}
