/*
 * Checks the nickname screen reached from UserInfoFixActivity, using the TestServer rule for the
 * member's data. open starts the screen with a given intent, types text and taps save. Unchanged
 * or blank input closes with RESULT_CANCELED; a new name is written to the server, then the info
 * screen reloads the name once it gets RESULT_OK. A member number the server does not know leads
 * to a login-lost dialog.
 */
package cn.com.gallelia.zb.activity;

import static cn.com.gallelia.zb.activity.MemberCenterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.utils.SPUtil;

/** The nickname, from UserInfoFixActivity, saved only when changed and not empty. */
@RunWith(RobolectricTestRunner.class)
public class NickNameFixActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Each call builds a fresh screen from the same intent, so the loop below tries several inputs
     * against the same starting nickname.
     */
    private NickNameFixActivity open(Intent intent, String typed) {
        NickNameFixActivity a = Robolectric.buildActivity(NickNameFixActivity.class, intent).setup().get();
        a.mNickName.setText(typed);
        click(a.mSave_tv);
        return a;
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        SPUtil.put("memberNo", "M0001");
        UserInfoFixActivity info = Robolectric.buildActivity(UserInfoFixActivity.class).setup().get();
        // Child 1 of ll_content is the nickname row; its text is the label plus the loaded name.
        TextView entry = (TextView) ((LinearLayout) info.findViewById(R.id.ll_content)).getChildAt(1);
        TestServer.await(() -> entry.getText().toString().equals("昵称：会员0001"));
        click(entry);
        ShadowActivity.IntentForResult fix = shadowOf(info).getNextStartedActivityForResult();
        // The current nickname goes to the fix screen as the nickName extra.
        assertEquals("会员0001", fix.intent.getStringExtra("nickName"));

        JsonObject member = server.server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        // Empty, spaces only, and the unchanged name all close the screen at once with
        // RESULT_CANCELED, with no server call to wait for.
        for (String same : new String[] {"", "  ", "会员0001"}) {
            NickNameFixActivity a = open(fix.intent, same);
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }
        NickNameFixActivity a = open(fix.intent, "新昵称");
        // A real change waits for the server, so finishing is awaited.
        TestServer.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("新昵称", member.get("nickName").getAsString());

        // Hands the result back to the info screen, which loads the name again.
        shadowOf(info).receiveResult(fix.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> entry.getText().toString().equals("昵称：新昵称"));
    }

    @Test
    public void lostLoginShowsDialogThenLogin() {
        // M9999 is not among the server's members, so saving fails as a lost login.
        SPUtil.put("memberNo", "M9999");
        NickNameFixActivity a = open(new Intent().putExtra("nickName", "旧"), "新");
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the dialog starts LoginActivity and closes this screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
