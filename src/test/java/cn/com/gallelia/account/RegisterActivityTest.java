/*
 * Drives RegisterActivity end to end. open() reaches it through LoginActivity's register entry and
 * the captured intent. fetchCode requests an SMS code and reads it back from the server's JSON
 * data, and fill types the form and presses register. The tests check the member the server
 * stores, the order of the local validation toasts, and the dialog that drops an unknown
 * invitation code. The server's data object is the state that both the app and the assertions
 * read.
 */
package cn.com.gallelia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.zb.common.utils.SPUtil;

/** Sign-up from LoginActivity's entry against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private RegisterActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LinearLayout) login.findViewById(R.id.ll_content)).getChildAt(1).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Starting from the captured intent keeps any extras LoginActivity put in it.
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private String fetchCode(RegisterActivity a, String phone) {
        a.et_mobilePhone.setText(phone);
        click(a.tv_getcode);
        // Waiting until the get-code button is disabled gives the request time to reach the server
        // before its stored code is read.
        TestServer.await(() -> !a.tv_getcode.isEnabled());
        // The code comes from the server's smsCodes map for this phone, not from anything the app
        // shows.
        return server.server.data.getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    private void fill(RegisterActivity a, String code, String password, String again, String invitation) {
        a.et_code.setText(code);
        a.et_password.setText(password);
        a.et_passwordagin.setText(again);
        a.et_invitationCode.setText(invitation);
        click(a.btn_register);
    }

    /** A click, then the main looper idles: ButterKnife's debouncing takes clicks again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject member(String phone) {
        for (JsonElement e : server.server.data.getAsJsonArray("members")) {
            // Returns the first member whose phone matches, or null when none does; callers would
            // then fail with a NullPointerException.
            if (e.getAsJsonObject().get("mobilePhone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void signUpStoresTheMember() {
        RegisterActivity a = open();
        String code = fetchCode(a, "13900001111");
        fill(a, code, "abc123", "abc123", "13800138000");
        // The activity finishes only after a successful registration, so this wait marks the
        // request as done.
        TestServer.await(a::isFinishing);
        JsonObject m = member("13900001111");
        // The member number kept in SPUtil must equal the one the server assigned to the new
        // member.
        assertEquals(m.get("memberNo").getAsString(), SPUtil.getString("memberNo", ""));
        assertEquals("13900001111", SPUtil.getString("mobilePhone", ""));
        assertEquals("13800138000", m.get("invitedBy").getAsString());
    }

    @Test
    public void registerChecks() {
        RegisterActivity a = open();
        // Each row holds phone, code, password, repeated password and the expected toast, and fill
        // presses register each time with an empty invitation code.
        String[][] cases = {
                {"", "", "", "", "请输入手机号"},
                {"123", "", "", "", "请输入正确的手机号"},
                {"13900002222", "1234", "abc123", "abc123", "请先获取验证码"},
        };
        for (String[] c : cases) {
            a.et_mobilePhone.setText(c[0]);
            fill(a, c[1], c[2], c[3], "");
            // The latest toast is read at once, so each of these checks must happen locally
            // without a server round trip.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        String code = fetchCode(a, "13900002222");
        // The wrong code is the real one plus one, wrapped to four digits: 0420 gives 0421 and
        // 9999 gives 0000.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        String[][] afterCode = {
                {"12", "abc123", "abc123", "请输入4位验证码"},
                {code, "abcdef", "abcdef", "请输入6-20位字母加数字的密码"},
                {code, "abc123", "abc124", "两次密码输入不一致"},
        };
        for (String[] c : afterCode) {
            fill(a, c[0], c[1], c[2], "");
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // the app does not hold the code: the server refuses a wrong one
        fill(a, wrong, "abc123", "abc123", "");
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        a.cboLoginRead.setChecked(false);
        // With the agreement box unchecked, register shows no toast at all, even for mismatched
        // passwords, so the count must stay the same.
        int toasts = ShadowToast.shownToastCount();
        fill(a, code, "abc123", "abc124", "");
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(a.mRead);
        Intent terms = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms page uses from code 1, the same code ConfirmOrderActivityTest expects for its
        // rule link.
        assertEquals(1, terms.getIntExtra("from", 0));
        assertFalse(a.isFinishing());
    }

    @Test
    public void unknownInvitationCodeOffersRetryWithoutIt() {
        RegisterActivity a = open();
        String code = fetchCode(a, "13900003333");
        fill(a, code, "abc123", "abc123", "999");
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The field is already cleared when the dialog appears, so confirming it registers again
        // without the code and stores an empty invitedBy.
        assertEquals("", a.et_invitationCode.getText().toString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(a::isFinishing);
        assertEquals("", member("13900003333").get("invitedBy").getAsString());
    }
}
