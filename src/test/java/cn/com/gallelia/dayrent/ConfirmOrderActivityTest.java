/*
 * Builds ConfirmOrderActivity from a bundle holding a parsed DayCarModelPriceBean, the car model,
 * the park, the start and end times and a length of 3 days, with the member number put in SPUtil
 * first. Each test waits for the pay amount to load. It then follows the amounts as the coupon and
 * non-deductible choices change, submits the order and checks what the server stored. Server JSON
 * such as a member's censorStatus is edited in place to steer which hint or screen a submission
 * leads to.
 */
package cn.com.gallelia.dayrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.zb.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.zb.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.SPUtil;

/** A day-rental order confirmed from its intent bundle against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private ConfirmOrderActivity open(String memberNo) {
        // The member number must be in SPUtil before the activity starts; an empty one leads to
        // the login hint.
        SPUtil.put("memberNo", memberNo);
        Bundle bundle = new Bundle();
        // Gson parses leniently here, so the unquoted keys and single-quoted strings are accepted.
        bundle.putParcelable("dayCarModelPriceBean", new Gson().fromJson("{carModelName:'A3',boxType:'三厢',"
                + "displacement:'1.6L',gearBox:'自动',seatNumber:'5座',sumDayAmount:'300'}", DayCarModelPriceBean.class));
        bundle.putString("carModelId", "CM1");
        bundle.putString("startTime", "2026-08-01");
        bundle.putString("startTime_hhmm", "10:00");
        bundle.putString("endTime", "2026-08-04");
        bundle.putString("endTime_hhmm", "10:00");
        bundle.putString("parkId_tc", "P1");
        // days multiplies the per-day charges: 50 insurance × 3 gives the 150.0 shown, and 40
        // non-deductible × 3 gives 120.0.
        bundle.putInt("days", 3);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a hint dialog (not the loading one) and confirms it. */
    private static void confirmHint() {
        TestServer.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, so without this check the loading dialog would
            // match; the wait holds out for a real hint.
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // Searches depth first, the loop condition also ends the search at leaf views, and the
        // first RecyclerView found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void confirmsOrderThenOffersOrderListWhileItIsOpen() {
        JsonObject member = server.server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        // censorStatus 1 on the first member lets the submission go ahead instead of offering
        // certification.
        member.addProperty("censorStatus", 1);
        ConfirmOrderActivity a = open("M0001");
        // An empty pay amount means the amount request has not returned yet.
        TestServer.await(() -> a.tvPayamount.length() > 0);
        // 300 rent + 50 × 3 insurance + 20 service; the default coupon is the larger one (50)
        assertEquals("¥470", text(a.tvOrderamount));
        assertEquals("日租立减50元", text(a.tv_coupon));
        // 470 order amount − 50 default coupon = 420.0.
        assertEquals("420.0", text(a.tvPayamount));
        assertEquals("150.0", text(a.tv_insurance_allamount));
        assertEquals("0", text(a.tv_sdew_allamount));
        assertTrue(text(a.tv_hint).contains("\r\n"));
        // an answer that marks no coupon default applies "no coupon"
        a.onAmountLoaded(new Gson().<RspModel<DayRentCarAmountBean>>fromJson("{code:1,data:{orderAmount:'470',nonDeductible:'40',"
                + "content:'',couponList:[{couponNo:'C0001',title:'日租立减20元',discountAmount:20.0,isDefault:0}]}}",
                new TypeToken<RspModel<DayRentCarAmountBean>>() {}.getType()));
        // The hand-fed answer's only coupon has isDefault 0, so the pay amount stays at the full
        // 470.
        assertEquals("470.0", text(a.tvPayamount));

        // the non-deductible switch fetches again: + 40 × 3
        a.swbtnSdew.toggle(false);
        // The refetched amounts come from the server: 470 − 50 coupon + 120 non-deductible = 540.
        TestServer.await(() -> "540.0".equals(text(a.tvPayamount)));
        assertEquals("120.0", text(a.tv_sdew_allamount));

        // the coupon list: the default first, then the 20 coupon, then "no coupon"
        click(a.iv_showcoupon);
        RecyclerView list = findRecycler(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // Three rows: the two coupons plus the no-coupon entry.
        assertEquals(3, list.getAdapter().getItemCount());
        // Picking the 20 coupon instead of the 50 one raises the amount by 30: 540 + 30 = 570.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("日租立减20元", text(a.tv_coupon));
        assertEquals("570.0", text(a.tvPayamount));

        // Each click toggles the cost list, so two clicks bring it back to hidden.
        click(a.iv_showcost);
        assertEquals(View.VISIBLE, a.ll_costlist.getVisibility());
        click(a.iv_showcost);
        assertEquals(View.GONE, a.ll_costlist.getVisibility());

        click(a.tvRule);
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals(1, rule.getIntExtra("from", 0));

        // Commit finishes this screen and starts payment with the final 570.0 and the order number
        // the server created.
        click(a.btnCommitorder);
        TestServer.await(a::isFinishing);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayAmountActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("570.0", pay.getStringExtra("orderAmount"));
        JsonObject order = server.server.data.getAsJsonObject("dayRent").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(pay.getStringExtra("orderNo"), order.get("orderNo").getAsString());
        // The stored order keeps the coupon picked in the list, and its insurance field holds the
        // 120.0 non-deductible total.
        assertEquals("C0001", order.get("couponNo").getAsString());
        assertEquals("120.0", order.get("insurance").getAsString());

        // that order is still open: a second one offers the order list; the used coupon is gone
        ConfirmOrderActivity b = open("M0001");
        TestServer.await(() -> b.tvPayamount.length() > 0);
        // A fresh screen starts with non-deductible off and the 50 coupon as its default, which
        // gives 420.0 again.
        assertEquals("420.0", text(b.tvPayamount));
        click(b.btnCommitorder);
        // Confirming the hint opens the order list instead of placing a second order.
        confirmHint();
        assertEquals(DayOrderListActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersCertificationOrLoginFirst() {
        ConfirmOrderActivity a = open("M0001");
        TestServer.await(() -> a.tvPayamount.length() > 0);
        click(a.btnCommitorder);
        // Without censorStatus 1 the hint offers certification, which is opened by an implicit
        // action and category rather than by class.
        confirmHint();
        Intent ocr = shadowOf(a).getNextStartedActivity();
        assertEquals("cn.com.gallelia.zb.activity.OCR", ocr.getAction());
        assertTrue(ocr.hasCategory("cn.com.gallelia.zb.activity.ACTION_START"));

        ConfirmOrderActivity b = open("");
        // An empty member number shows the login hint at once, before any amount has loaded.
        confirmHint();
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // logged in from there: the first submit loads the amount, the next one orders
        SPUtil.put("memberNo", "M0001");
        server.server.data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("censorStatus", 1);
        // Each commit needs a loaded amount first; once it has arrived, the same button places the
        // order and the screen finishes.
        click(b.btnCommitorder);
        TestServer.await(() -> b.tvPayamount.length() > 0);
        click(b.btnCommitorder);
        TestServer.await(b::isFinishing);
    }
}
