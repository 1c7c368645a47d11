/*
 * Opens WebViewActivity with only a from extra and no server rule, and inspects it through
 * Robolectric's ShadowWebView. The tests check the title and last loaded URL for from code 8, the
 * registered jsCallNative object, and how the WebViewClient handles a tel: link. Each test builds
 * a fresh activity through open().
 */
package cn.com.gallelia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Help and terms pages by from code, the JS bridge, and outside links. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private ActivityController<WebViewActivity> open(int from) {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("from", from)).setup();
    }

    @Test
    public void fromCodeGivesTitleAndUrl() {
        WebViewActivity activity = open(8).get();
        assertEquals("常见问题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.wv);
        assertEquals("http://203.0.113.10/file-server/helps/questions.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void jsBridgeClosesWithResultOk() throws Exception {
        WebViewActivity activity = open(1).get();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.wv));
        // The bridge is looked up by its JavaScript name, and callAndroid is then invoked by
        // reflection, the way page script would call it.
        Object bridge = webView.getJavascriptInterface("jsCallNative");
        Method callAndroid = bridge.getClass().getMethod("callAndroid");
        // setAccessible is needed when the bridge's class is not public, even though the method
        // itself is.
        callAndroid.setAccessible(true);
        callAndroid.invoke(bridge);
        // Idling runs whatever the bridge posted to the main thread before the finishing state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void telLinkGoesOutAsActionView() {
        WebViewActivity activity = open(1).get();
        WebView webView = activity.findViewById(R.id.wv);
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4000000000");
        // True means the WebView does not load the link itself; the activity sends it out as an
        // ACTION_VIEW intent instead.
        assertTrue(handled);
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("tel:4000000000", out.getDataString());
    }
}
