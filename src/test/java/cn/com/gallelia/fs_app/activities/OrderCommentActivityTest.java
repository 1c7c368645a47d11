/*
 * Tests OrderCommentActivity in the two modes chosen by the isComment extra. In write mode, stars
 * pick a tag set shown in mGrideView, tags toggle, and the commit posts to the server. In read
 * mode, a stored comment is shown as chips in mFlowLayout. The tests set up the server's
 * tripOrders and comments JSON directly, and point server.address at a wrong path to make a commit
 * fail.
 */
package cn.com.gallelia.fs_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.gallelia.TestServer;

/** Comment on an order (tags by star count, submit) or read its comment. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {
    @Rule
    public TestServer server = new TestServer();

    private OrderCommentActivity open(String orderNo, boolean isComment) {
        return Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("mOrderNo", orderNo).putExtra("isComment", isComment)).setup().get();
    }

    private static void star(OrderCommentActivity activity, int count) {
        ((ViewGroup) activity.mRatingBar).getChildAt(count - 1).performClick();
    }

    private static CheckedTextView tag(OrderCommentActivity activity, int position) {
        // A fresh view is built on each call with no convertView, so the checked state read here
        // comes from the adapter's data rather than from a kept view.
        return (CheckedTextView) activity.mGrideView.getAdapter().getView(position, null, activity.mGrideView);
    }

    private static void toastSays(String text) {
        // The toast follows a server answer, so the test waits for it instead of reading once.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ratingShowsItsTagsAndTheChosenOnesReachTheServer() {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "T100");
        JsonArray orders = new JsonArray();
        orders.add(order);
        // Replaces tripOrders with the single order T100, which has no isCommented field yet.
        server.server.data.add("tripOrders", orders);
        OrderCommentActivity activity = open("T100", false);
        // Tapping inside the wait repeats the tap until the tag grid turns visible.
        TestServer.await(() -> {
            star(activity, 4);
            return activity.mGrideView.getVisibility() == View.VISIBLE;
        });
        assertEquals("满意", activity.mRatingcomment.getText().toString());
        assertEquals(2, activity.mGrideView.getAdapter().getCount());
        tag(activity, 0).performClick();
        assertTrue(tag(activity, 0).isChecked());

        // another star count shows its own tags, none chosen
        star(activity, 5);
        assertEquals("非常满意", activity.mRatingcomment.getText().toString());
        assertEquals(3, activity.mGrideView.getAdapter().getCount());
        assertEquals("车况很好", tag(activity, 1).getText().toString());
        assertFalse(tag(activity, 0).isChecked());
        tag(activity, 1).performClick();
        tag(activity, 2).performClick();
        activity.mEtComment.setText("  车很干净 ");

        // a commit that fails keeps the screen; a tag dropped afterwards is not sent
        System.setProperty("server.address", server.server.address() + "missing/");
        activity.mBtncommit.performClick();
        toastSays("网络连接失败，请稍后重试");
        assertFalse(activity.isFinishing());
        // With the address restored, tag 1 is then toggled off, which leaves only tag 2 chosen for
        // the retry.
        System.setProperty("server.address", server.server.address());
        tag(activity, 1).performClick();
        activity.mBtncommit.performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        JsonObject comment = server.server.data.getAsJsonObject("comments").getAsJsonObject("T100");
        // The score is sent as a string holding the star count.
        assertEquals("5", comment.get("score").getAsString());
        // The remark reaches the server trimmed of its leading and trailing spaces.
        assertEquals("车很干净", comment.get("remarks").getAsString());
        // Chosen tags land in scoreItem fields by grid position, so index 2 becomes scoreItem3,
        // and unchosen tags are left out.
        assertEquals("取还方便", comment.get("scoreItem3").getAsString());
        assertFalse(comment.has("scoreItem1") || comment.has("scoreItem2"));

        // the order is commented now: a second comment is refused
        assertEquals(1, order.get("isCommented").getAsInt());
        OrderCommentActivity again = open("T100", false);
        TestServer.await(() -> {
            star(again, 3);
            return again.mGrideView.getVisibility() == View.VISIBLE;
        });
        // The refusal toast comes from the server's answer, and the screen stays open.
        again.mBtncommit.performClick();
        toastSays("该订单已评价");
        assertFalse(again.isFinishing());
    }

    @Test
    public void readModeShowsTheStoredCommentAsChips() {
        JsonObject stored = new JsonObject();
        stored.addProperty("score", "4");
        stored.addProperty("titleContent", "满意");
        stored.addProperty("remarks", "不错");
        stored.addProperty("scoreItem1", "车内整洁");
        stored.addProperty("scoreItem3", "驾驶平稳");
        // The comments object must already exist in the server data; the stored entry fills two of
        // the three scoreItems.
        server.server.data.getAsJsonObject("comments").add("T200", stored);

        OrderCommentActivity activity = open("T200", true);
        // One chip is shown per scoreItem present, which gives two here.
        TestServer.await(() -> activity.mFlowLayout.getChildCount() == 2);
        // Each chip is a ViewGroup whose first child is the TextView holding the tag.
        assertEquals("车内整洁", ((TextView) ((ViewGroup) activity.mFlowLayout.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("驾驶平稳", ((TextView) ((ViewGroup) activity.mFlowLayout.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("不错", activity.mComment.getText().toString());
        assertEquals("满意", activity.mRatingcomment.getText().toString());
        assertEquals(View.GONE, activity.ll_noComment.getVisibility());
        assertEquals(View.GONE, activity.mRatingBar.getVisibility());
        assertEquals(View.VISIBLE, activity.mRatingBar2.getVisibility());
        // the read-only bar takes no taps: the fourth star stays lit like the first
        ViewGroup readOnly = activity.mRatingBar2;
        readOnly.getChildAt(0).performClick();
        // Equal colours after tapping the first star show that the tap did not change the four lit
        // stars.
        assertEquals(((TextView) readOnly.getChildAt(0)).getCurrentTextColor(), ((TextView) readOnly.getChildAt(3)).getCurrentTextColor());

        OrderCommentActivity none = open("T201", true);
        // T201 has no stored comment, so a toast reports this and no chips are added.
        toastSays("该订单暂无评价");
        assertEquals(0, none.mFlowLayout.getChildCount());
    }
}
