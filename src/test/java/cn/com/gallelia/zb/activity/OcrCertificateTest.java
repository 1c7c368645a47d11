/*
 * Checks the ID and driving-licence certification screens under Robolectric with the TestServer
 * rule. Each photo is taken by tapping the photo view, confirming a dialog, writing a JPEG to the
 * file the capture intent names and returning RESULT_OK, which starts an upload. The tests change
 * the first member's censorStatus to drive which status panel shows, follow the ID screen on to
 * the driving screen, and point the server.address system property at an empty server and then at
 * a closed port to get the two failure toasts.
 */
package cn.com.gallelia.zb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.gallelia.TestServer;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.utils.SPUtil;

/** ID and driving-licence certification, each with a photo uploaded to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OcrCertificateTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // Clears FileProvider's static path cache so the provider builds its mapping again for
        // this test's application and files directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Every test acts as member M0001, the first member in the server data.
        SPUtil.put("memberNo", "M0001");
    }

    private JsonObject member() {
        // Returns the server's live object, so properties added here change what the next status
        // request returns.
        return server.server.data.getAsJsonArray("members").get(0).getAsJsonObject();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A null intent opens the screen with no extras.
     */
    private static OcrIdCertificateActivity openId(Intent intent) {
        OcrIdCertificateActivity activity = Robolectric.buildActivity(OcrIdCertificateActivity.class, intent).setup().get();
        TestServer.await(() -> !visible(activity, R.id.ll_zhima)); // the status has been shown
        return activity;
    }

    private static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the photo and confirms the dialog: the camera request. */
    private static ShadowActivity.IntentForResult openCamera(Activity activity) {
        click(activity, R.id.iv_id);
        // Tapping the photo first shows a dialog; its positive button is what starts the camera.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Opens the camera and plays it: a JPEG at the requested file. */
    private static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult capture = openCamera(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture Uri has to come from the app's FileProvider authority.
        assertEquals("cn.com.gallelia.zb.fileprovider", uri.getAuthority());
        try (OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), uri.getPath()))) {
            ImageIO.write(new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void statusViewsFromServer() {
        // Status 3 is the refused case here; the memo field, under the name as it stands, supplies
        // the reason text.
        member().addProperty("censorStatus", 3);
        member().addProperty("cencorMemo", "照片模糊");
        OcrIdCertificateActivity refused = openId(null);
        assertTrue(visible(refused, R.id.ll_status_4));
        assertFalse(visible(refused, R.id.ll_status_0));
        assertEquals("照片模糊", ((TextView) refused.findViewById(R.id.tv_status)).getText().toString());
        // Edit again swaps the refusal panel for the empty form.
        click(refused, R.id.btn_reedit);
        assertTrue(visible(refused, R.id.ll_status_0));
        assertFalse(visible(refused, R.id.ll_status_4));

        member().addProperty("censorStatus", 2);
        assertTrue(visible(openId(null), R.id.ll_status_2));

        // Status 1 is certified: the photo tap only toasts and btn_rent goes to MainActivity and
        // closes the screen.
        member().addProperty("censorStatus", 1);
        OcrIdCertificateActivity certified = openId(null);
        assertTrue(visible(certified, R.id.ll_status_1));
        click(certified, R.id.iv_id);
        assertEquals("已认证", ShadowToast.getTextOfLatestToast());
        click(certified, R.id.btn_rent);
        assertEquals(MainActivity.class.getName(), shadowOf(certified).getNextStartedActivity().getComponent().getClassName());
        assertTrue(certified.isFinishing());
    }

    @Test
    public void idThenDrivingLicence() throws Exception {
        // Resolving this action and category through the manifest has to pick the ID screen.
        Intent ocr = new Intent("cn.com.gallelia.zb.activity.OCR").addCategory("cn.com.gallelia.zb.activity.ACTION_START");
        assertEquals(OcrIdCertificateActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(ocr, 0).activityInfo.name);
        OcrIdCertificateActivity id = openId(ocr);
        assertTrue(visible(id, R.id.ll_status_0));
        click(id, R.id.btn_commit);
        // Commit with no photo asks for the ID photo first.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

        takePhoto(id);
        awaitToast("身份证认证成功");
        // The upload stores the file on the server and records its URL on the member.
        assertTrue(server.server.isStored(member().get("idUrl").getAsString()));
        click(id, R.id.btn_commit);
        // After ID success, commit starts the driving screen for result.
        Intent next = shadowOf(id).getNextStartedActivityForResult().intent;
        assertEquals(OcrDrivingCertificateActivity.class.getName(), next.getComponent().getClassName());

        OcrDrivingCertificateActivity driving = Robolectric.buildActivity(OcrDrivingCertificateActivity.class, next).setup().get();
        takePhoto(driving);
        awaitToast("恭喜您，认证成功");
        assertTrue(server.server.isStored(member().get("drivingUrl").getAsString()));
        // Driving-licence success sets the member to status 1, which the earlier status test maps
        // to the certified panel.
        assertEquals(1, member().get("censorStatus").getAsInt());
        Intent main = shadowOf(driving).getNextStartedActivity();
        while (main.getComponent() == null) main = shadowOf(driving).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // event 10 makes the ID screen load the status again: now certified
        TestServer.await(() -> visible(id, R.id.ll_status_1));
    }

    @Test
    public void failedUploadAndRefusal() throws Exception {
        OcrDrivingCertificateActivity driving = Robolectric.buildActivity(OcrDrivingCertificateActivity.class).setup().get();
        // Without ID certification the server turns the licence down and records no drivingUrl.
        takePhoto(driving); // no ID certified yet
        awaitToast("请先完成身份证认证");
        assertFalse(member().has("drivingUrl"));

        // a cancelled second capture uploads nothing: no progress dialog follows the photo dialog
        ShadowActivity.IntentForResult capture = openCamera(driving);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(driving).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // The same dialog object still being latest proves no progress dialog was shown.
        assertSame(choice, ShadowAlertDialog.getLatestAlertDialog());

        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Reads the whole request body, then answers 200 with length -1, which means no response
        // body, so the upload gets a success code but nothing it can parse.
        empty.createContext("/", exchange -> {
            byte[] buffer = new byte[8192];
            while (exchange.getRequestBody().read(buffer) >= 0) { }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // The app reads its base address from this property; the path has to end in /fs-mapi/.
        System.setProperty("server.address", "http://127.0.0.1:" + empty.getAddress().getPort() + "/fs-mapi/");
        takePhoto(driving);
        awaitToast("驾驶证上传失败");
        empty.stop(0);

        int closed;
        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("server.address", "http://127.0.0.1:" + closed + "/fs-mapi/");
        takePhoto(driving);
        awaitToast("上传图片失败！");
        // After a failed connection the progress dialog is dismissed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
