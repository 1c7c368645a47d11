/*
 * Shows the member's nickname and reloads it after an edit. initWidget adds a padded TextView to
 * ll_content, initData requests the member centre, and onPersonalCenterLoaded stores and displays
 * the nickname. A tap opens NickNameFixActivity for a result, and a RESULT_OK result with request
 * code 1 runs initData again to fetch the new nickname.
 */
package cn.com.gallelia.zb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.StandInActivity;
import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.factory.presenter.MemberCenterContract;
import cn.com.gallelia.zb.factory.presenter.MemberCenterPresenter;

/** The member's profile: its one entry shows the nickname and opens NickNameFixActivity. */
public class UserInfoFixActivity extends StandInActivity implements MemberCenterContract.View {
    private static final int NICKNAME_REQUEST_CODE = 1;
    private TextView tvNickName;
    /**
     * Starts empty, so a tap before the first successful load sends an empty nickName extra.
     */
    private String nickName = "";

    @Override
    protected void initWidget() {
        super.initWidget();
        tvNickName = new TextView(this);
        // setPadding takes pixels, so the padding is 48 by 36 pixels whatever the screen density.
        tvNickName.setPadding(48, 36, 48, 36);
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoFixActivity.this, NickNameFixActivity.class);
                intent.putExtra("nickName", nickName);
                startActivityForResult(intent, NICKNAME_REQUEST_CODE);
            }
        });
        ((LinearLayout) findViewById(R.id.ll_content)).addView(tvNickName);
    }

    @Override
    protected void initData() {
        super.initData();
        // A new presenter is made on each call; the activity keeps no presenter field.
        new MemberCenterPresenter(this).loadPersonalCenter(SPUtil.getString("memberNo", ""));
    }

    @Override
    public void onPersonalCenterLoaded(RspModel<PersonalCenterBean> model) {
        // A refused reply, or one without data, leaves the previous nickname shown and shows no
        // message.
        if (model.success() && model.getData() != null) {
            nickName = model.getData().getMemberNick();
            tvNickName.setText("昵称：" + nickName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NICKNAME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void showError(String str) {
    }
}
