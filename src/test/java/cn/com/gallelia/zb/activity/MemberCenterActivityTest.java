/*
 * Checks the member centre under Robolectric with the TestServer rule: opened from the launcher,
 * opened while logged out, and the wallet screen. seed edits the server's first member and stores
 * a member number in SPUtil, which is what makes the screens load that member. The click helper
 * idles the main looper after each tap; NickNameFixActivityTest imports it too.
 */
package cn.com.gallelia.zb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.utils.SPUtil;

/** The member centre from the launcher, its profile and entries, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Package-visible and static so that other tests in this package can reuse it.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void seed() {
        // The JsonObject is the server's live data, so the edits show up in the next profile
        // response.
        JsonObject m = server.server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        m.addProperty("balance", "88.5");
        m.addProperty("couponCount", 2);
        // A stored member number is what counts as logged in for these screens.
        SPUtil.put("memberNo", "M0001");
    }

    @Test
    public void launcherEntryOpensMemberCentreWithProfile() {
        seed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher lists its entries in ll_content; child 1 is the one expected to open the
        // member centre.
        click(((LinearLayout) main.findViewById(R.id.ll_content)).getChildAt(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());

        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class, next).setup().get();
        // The profile loads asynchronously; an empty phone text means it has not arrived yet.
        TestServer.await(() -> a.tvPhone.getText().length() > 0);
        assertEquals("会员0001", a.tvPhone.getText().toString());
        assertEquals("普通会员", a.tvMembergrade.getText().toString());
        assertEquals(View.VISIBLE, a.tvMembergrade.getVisibility());
        // The balance is stored as the string "88.5" and shown with a currency suffix.
        assertEquals("88.5元", a.tvBalance.getText().toString());
        assertEquals("2张", a.tvCouponcount.getText().toString());
        click(a.llWallet);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsDefaultsAndLogsInBeforeGatedEntries() {
        // No memberNo was stored, so the screen shows its logged-out defaults.
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        TestServer.await(() -> a.tvPhone.getText().length() > 0);
        assertEquals("点击登录", a.tvPhone.getText().toString());
        // The grade is hidden rather than left empty when no one is logged in.
        assertEquals(View.GONE, a.tvMembergrade.getVisibility());
        assertEquals("0元", a.tvBalance.getText().toString());
        assertEquals("0张", a.tvCouponcount.getText().toString());

        ShadowActivity shadow = shadowOf(a);
        // A gated entry starts LoginActivity for result instead of its own screen.
        click(a.cvCoupon);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Clears the queue so that the assertNull below sees only what the cancelled login
        // started.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // A cancelled login opens nothing.
        assertNull(shadow.getNextStartedActivity());
        click(a.cvCoupon);
        // A successful login result makes the screen carry on to the entry that was tapped.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(CouponActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletShowsBalanceAndClosedEntries() {
        seed();
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance is filled in asynchronously, hence the wait.
        TestServer.await(() -> a.tvBalance.getText().length() > 0);
        // The wallet shows the bare number, with no suffix.
        assertEquals("88.5", a.tvBalance.getText().toString());
        click(a.rlCombo);
        // Entries that are not open yet only toast.
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        click(a.ivBack);
        assertTrue(a.isFinishing());
    }
}
