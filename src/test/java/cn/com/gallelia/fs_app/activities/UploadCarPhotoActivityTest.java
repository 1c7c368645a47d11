/*
 * Checks the car-photo screen for pickup (status 1) and return (status 2) under Robolectric, with
 * the TestServer rule answering its requests. Each photo is taken by tapping a photo view, writing
 * a JPEG to the file that the capture intent names, and handing RESULT_OK back; the test then
 * waits for the upload dialog to close. Every test registers on the default EventBus in setUp and
 * unregisters in tearDown, so the events list holds only the MessageEvent types that test's
 * screens posted.
 */
package cn.com.gallelia.fs_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.utils.imageupload.AbstractUploadServiceReceiver;

/** Car photos at pickup and return: three required photos uploaded, commit; skip. */
@RunWith(RobolectricTestRunner.class)
public class UploadCarPhotoActivityTest {
    /**
     * Gives each test a server whose data and stored files the assertions read through
     * server.server.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Holds event types in arrival order, so comparing its toString with "[19]" checks both the
     * count and the value.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its path mappings in a private static cache; clearing it makes the
        // provider build them again for this test's application rather than reuse an earlier
        // test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Registration has to come before the activity opens, or an event posted on finish would
        // be missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, EventBus would keep delivering later tests' events to this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The status extra picks pickup or return; the order number is the key the server files the
     * photos under, as read back through carPhotos.T300.
     */
    private static UploadCarPhotoActivity open(int status) {
        return Robolectric.buildActivity(UploadCarPhotoActivity.class,
                new Intent().putExtra("upload_status", status).putExtra("orderNo", "T300")).setup().get();
    }

    private static void click(View view) {
        // performClick can post work to the main looper; idling it runs that work before the
        // caller asserts anything.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void commitSays(UploadCarPhotoActivity activity, String toast) {
        // Commit with a required photo missing shows a toast naming the first missing one, which
        // is how the test checks the order photos are asked for.
        click(activity.tvCommit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the photo and plays the camera: a JPEG at the requested file. */
    private static void playCamera(UploadCarPhotoActivity activity, View photo) throws Exception {
        click(photo);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The output Uri's path is resolved under getFilesDir, so the JPEG lands where the
        // activity will look for it.
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), uri.getPath()))) {
            // A 1600×1000 black image is enough to go through the screen's upload path.
            ImageIO.write(new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // Delivers the camera result to the activity, which starts the upload and shows a progress
        // dialog.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** Plays the camera and waits for the upload. */
    private static void takePhoto(UploadCarPhotoActivity activity, View photo) throws Exception {
        playCamera(activity, photo);
        // The latest dialog right after the result is the upload progress dialog; once it hides,
        // the upload has answered.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        TestServer.await(() -> !progress.isShowing());
    }

    private static boolean shown(ImageView photo) {
        // The placeholder is not a GlideBitmapDrawable, so this is true only once Glide has loaded
        // an uploaded photo.
        return photo.getDrawable() instanceof GlideBitmapDrawable;
    }

    @Test
    public void pickupPhotosAskedInOrderUploadedAndCommitted() throws Exception {
        UploadCarPhotoActivity activity = open(1);
        assertEquals("取车拍照", activity.tvTitle.getText().toString());
        // Tapping commit first and after each photo checks that left front, right front and rear
        // are asked for in that order.
        commitSays(activity, "请上传车辆左前方照片");
        takePhoto(activity, activity.iv0);
        commitSays(activity, "请上传车辆右前方照片");
        takePhoto(activity, activity.iv1);
        commitSays(activity, "请上传车辆正后方照片");
        takePhoto(activity, activity.iv2);
        // each uploaded photo is shown in its place, the fourth keeps its placeholder
        TestServer.await(() -> shown(activity.iv0) && shown(activity.iv1) && shown(activity.iv2));
        assertFalse(shown(activity.iv3));
        activity.etRemark.setText("左后门划痕");
        // The remark has 5 characters, so the counter reads 5 against the limit of 200.
        assertEquals("5/200", activity.tvCount.getText().toString());

        // No looper idle here; finishing comes after a server round trip, so the test waits for it
        // instead.
        activity.tvCommit.performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("[19]", events.toString());
        // Server data is nested by order number, then by the status sent in the intent.
        JsonObject photos = server.server.data.getAsJsonObject("carPhotos").getAsJsonObject("T300").getAsJsonObject("1");
        assertNotNull(photos);
        for (String url : new String[]{"leftFrontUrl", "rightFrontUrl", "rearUrl"}) {
            assertTrue(server.server.isStored(photos.get(url).getAsString()));
        }
        assertEquals("左后门划痕", photos.get("remark").getAsString());

        // leaving while a photo uploads: its answer reaches no destroyed screen
        ActivityController<UploadCarPhotoActivity> leaving = Robolectric.buildActivity(UploadCarPhotoActivity.class, activity.getIntent()).setup();
        boolean[] answered = {false};
        // Sets answered on either outcome, so the wait below ends whether the upload succeeds or
        // fails.
        AbstractUploadServiceReceiver watcher = new AbstractUploadServiceReceiver() {
            @Override
            public void onProgress(String uploadId, int progress) { }
            @Override
            public void onError(String uploadId, Exception exception) { answered[0] = true; }
            @Override
            public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) { answered[0] = true; }
        };
        watcher.register(activity);
        playCamera(leaving.get(), leaving.get().iv0);
        // The screen is destroyed before the upload answers; the wait then shows the answer still
        // arrives and nothing breaks on the destroyed screen.
        leaving.pause().stop().destroy();
        TestServer.await(() -> answered[0]);
        watcher.unregister(activity);
    }

    @Test
    public void returnSkipAsksFirst() {
        // Status 2 gives the return title and puts the skip label in tvMemberCensor.
        UploadCarPhotoActivity activity = open(2);
        assertEquals("还车拍照", activity.tvTitle.getText().toString());
        assertEquals("跳过", activity.tvMemberCensor.getText().toString());
        click(activity.tvMemberCensor);
        // The negative button keeps the screen open and posts nothing.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
        click(activity.tvMemberCensor);
        // Only the positive button finishes the screen and posts one event.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertEquals("[20]", events.toString());

        // with 跳过 shown, a tap on the back arrow (at its left edge, whatever the font) goes back
        UploadCarPhotoActivity again = open(2);
        // MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState); x = 1 hits the
        // arrow's left edge in the parent's coordinates, so the tap lands on the arrow however
        // wide the skip text is.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) again.ivBack.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, again.ivBack.getHeight() / 2f, 0));
        }
        // Runs the click posted by the touch before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
