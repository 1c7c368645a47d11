/*
 * Opens OrderDetailActivity and OrderChargeDetailActivity for the trip orders held in the server's
 * tripOrders array, waiting each time until the title shows the order's state. Helpers read texts,
 * visibility and the peak-fee rows, and read or edit the server's JSON for orders, balance and
 * share settings. The pay test feeds a result back through receiveResult to trigger a reload.
 * Sharing is checked through the extra text of the chooser intent.
 */
package cn.com.gallelia.fs_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.fs_app.activities.OrderChargeDetailActivity;
import cn.com.gallelia.fs_app.activities.OrderDetailActivity;
import cn.com.gallelia.zb.common.bean.TripOrderBean;

/** The trip order detail (by state, pay, share) and the fee breakdown. */
@RunWith(RobolectricTestRunner.class)
public class TripOrderTest {
    @Rule
    public TestServer server = new TestServer();

    private OrderDetailActivity open(String orderNo, String title) {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        // The title changes only once the detail answer arrives, so matching it both waits for
        // loading and checks how the order's state is mapped.
        TestServer.await(() -> title.equals(text(a, R.id.tv_title)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the binding's debouncing re-enable clicks (it is shared by all views). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The peak-fee rows of a list: "time|money". */
    private static List<String> rows(Activity a, int id) {
        ViewGroup list = a.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Time and money are joined by '|', so a single string compares a whole row.
            rows.add(((TextView) row.findViewById(R.id.tv_top_time)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_top_money)).getText());
        }
        return rows;
    }

    private JsonObject order(int index) {
        // The index follows the server's JSON array: order(1) is T002 and order(3) is T004.
        return server.server.data.getAsJsonArray("tripOrders").get(index).getAsJsonObject();
    }

    private double balance() {
        // The first member's balance is the one these tests charge and check, for example 20
        // falling to 7.
        return server.server.data.getAsJsonArray("members").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    private static String sharedText(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the EXTRA_INTENT wrapped inside the chooser intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void ongoingOrderShowsPeakAndRemainderRows() {
        OrderDetailActivity a = open("T001", "订单进行中");
        assertEquals("61.5", text(a, R.id.tv2_allmoney));
        assertTrue(shown(a, R.id.ll_payed) && !shown(a, R.id.ll_waitpay) && !shown(a, R.id.ll_share));
        // Peak rows come first, one per window, followed by a single remainder row for all other
        // time or distance; peak money shows as stored while the remainder shows as a double.
        assertEquals(Arrays.asList("• 高峰时段  07-20 07:00-09:00 (45分钟) |15元", "• 普通时段  其他 (75分钟) |15.0元"),
                rows(a, R.id.ll_top_timefee));
        assertEquals(Arrays.asList("• 高峰时段  07-20 07:00-09:00 (12公里) |12元", "• 普通时段  其他 (18.5公里) |12.5元"),
                rows(a, R.id.ll_top_milefee));
    }

    @Test
    public void unpaidOrderPaysAndReloadsAsPaidWithRedPacket() {
        OrderDetailActivity a = open("T002", "待支付");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());      // balance 20 does not cover 55
        assertEquals(20.0, balance(), 0);
        assertEquals("55.0", text(a, R.id.tv_shouldpay));
        assertEquals("1小时30分钟", text(a, R.id.tv_duration));
        assertEquals("-3.0元", text(a, R.id.tv_grade_discount));
        assertEquals("-5.0元", text(a, R.id.tv_privilege));
        assertTrue(shown(a, R.id.ll_has_hongbao) && !shown(a, R.id.ll_waitpay_balance) && !shown(a, R.id.ll_payed));

        click(a, R.id.ll_godetail);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderChargeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The fee breakdown from the passed order alone (no order number, so no request)
        OrderChargeDetailActivity charge = Robolectric.buildActivity(OrderChargeDetailActivity.class, detail).setup().get();
        assertTrue(shown(charge, R.id.ll_content) && !shown(charge, R.id.ll_top_timefee));
        // 63.0 is the total before discounts: 63 − 3.0 grade discount − 5.0 privilege = the 55.0
        // payable shown on the detail screen.
        assertEquals("63.0", text(charge, R.id.tv_allmoney));
        assertEquals("10.0元", text(charge, R.id.tv_insurance));
        assertTrue(shown(charge, R.id.ll_returnpark) && !shown(charge, R.id.ll_startpark));

        click(a, R.id.btn_gopay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayAmountActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(55.0, ((TripOrderBean) pay.getSerializableExtra("order")).getPayableAmount(), 0);
        // The order travels as a Serializable extra, together with type 1.
        assertEquals(1, pay.getIntExtra("type", 0));

        // The server data is marked paid before the result arrives, so the reload sees a paid
        // order with payType 2.
        order(1).addProperty("payStatus", 1);
        order(1).addProperty("payType", 2);
        // Result code 1 makes the detail screen reload, and the screen also sets its own result to
        // 1 for its caller.
        shadowOf(a).receiveResult(pay, 1, null);
        TestServer.await(() -> "订单详情".equals(text(a, R.id.tv_title)));
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("微信支付", text(a, R.id.tv2_paytype));
        assertEquals("-55.0元", text(a, R.id.tv2_payed));
        AlertDialog hongBao = ShadowAlertDialog.getLatestAlertDialog();
        // After paying, a red-packet dialog appears, and confirming it opens the share chooser
        // whose text ends with the order's share link.
        assertTrue(shadowOf(hongBao).getMessage().toString().contains("5个红包"));
        hongBao.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sharedText(a).endsWith("http://203.0.113.10/share/order.html?orderNo=T002"));
    }

    @Test
    public void balanceCoveringTheOrderPaysIt() {
        // Opening T003 with a balance of 20 and 13 payable deducts it on load: 20 − 13 = 7, and a
        // dialog reports the deduction.
        OrderDetailActivity a = open("T003", "订单详情");
        assertEquals("该订单已成功从您的账户余抵扣13.0元",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(7.0, balance(), 0);
        assertEquals("-13.0元", text(a, R.id.tv2_balance));
        // Paid from the balance: the balance row replaces the pay-type row, and both comment and
        // share are offered.
        assertTrue(shown(a, R.id.ll_balance) && !shown(a, R.id.ll_paytype) && shown(a, R.id.ll_comment) && shown(a, R.id.ll_share));
        assertEquals("分享获取红包", text(a, R.id.tv_share));
        click(a, R.id.tv_share);
        assertTrue(sharedText(a).startsWith("我刚用完车，送你一个红包"));
    }

    @Test
    public void paidDetailWithSharingOff() {
        // Setting orderShare.open to 0 hides the share row and makes a share tap show a toast
        // instead of a chooser.
        server.server.data.getAsJsonObject("orderShare").addProperty("open", 0);
        OrderDetailActivity a = open("T004", "订单详情");
        assertEquals("查看评价", text(a, R.id.tv_comment));
        assertEquals("62.0", text(a, R.id.tv2_allmoney));
        assertEquals("支付宝支付", text(a, R.id.tv2_paytype));
        assertTrue((((TextView) a.findViewById(R.id.tv2_duration2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Two peak windows on the same day get a row each, ahead of the single remainder row.
        assertEquals(Arrays.asList("• 高峰时段  07-21 08:00-09:00 (60分钟) |20元", "• 高峰时段  07-21 17:30-18:00 (30分钟) |10.5元",
                "• 普通时段  其他 (60分钟) |14.5元"), rows(a, R.id.ll_top_timefee));
        assertTrue(shown(a, R.id.ll_comment) && !shown(a, R.id.ll_share));
        assertEquals("分     享", text(a, R.id.tv_share));
        click(a, R.id.tv_share);
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeBreakdownFromTheServer() {
        // The mileage is changed on the server before opening, and the rows split it: 16 + 8 +
        // 16.2 = 40.2 km and 12 + 6.5 + 13.6 = 32.1.
        order(3).addProperty("orderMileage", 40.2);
        order(3).addProperty("mileageAmount", 32.1);
        OrderChargeDetailActivity a = Robolectric.buildActivity(OrderChargeDetailActivity.class,
                new Intent().putExtra("orderNo", "T004")).setup().get();
        // ll_content stays hidden until the fetched order is shown.
        TestServer.await(() -> shown(a, R.id.ll_content));
        assertEquals("费用明细", text(a, R.id.tv_title));
        assertEquals("日封顶(1天)", text(a, R.id.tv_ceil1));
        assertEquals(Arrays.asList("• 高峰时段  07-21 08:00-09:00 (16公里) |12元", "• 高峰时段  07-21 17:30-18:00 (8公里) |6.5元",
                "• 普通时段  其他 (16.2公里) |13.6元"), rows(a, R.id.ll_top_milefee));
    }
}
