/*
 * Shows a web page in a WebView, with the title and URL chosen by the "from" extra. initWidget
 * maps from to a title and a URL and sets up the WebView. It sends app, mail and phone links out
 * to other apps, exposes JsBridge as "jsCallNative", and loads the URL while a loading indicator
 * runs until progress reaches 100. Both the page's JavaScript call and the back button end the
 * screen with RESULT_OK.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.gallelia.zb.common.app.Activity;
import cn.com.gallelia.zb.common.utils.LoadingTool;

public class WebViewActivity extends Activity {
    private WebView webView;

    private String url, adUrl, adName;
    private int from;
    private TextView titleView;

    @Override
    protected void initWidget() {
        super.initWidget();

        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.wv);
        // from defaults to 1, the service-terms case, which is also the value RegisterActivity
        // passes.
        from = getIntent().getIntExtra("from", 1);
        adUrl = getIntent().getStringExtra("adUrl");
        adName = getIntent().getStringExtra("adName");
        // Most cases use a fixed page. Cases 13 and 15 take the title and URL from "adName" and
        // "adUrl", and cases 14 and 16 take the URL from the "phone" and "intent_url" extras. A
        // value with no case leaves both url and the title unset.
        switch (from) {
            case 1:
                titleView.setText("会员服务条款");
                url = "http://203.0.113.10/file-server/helps/service_license.html";
                break;
            case 7:
                titleView.setText("新手教程");
                url = "http://203.0.113.10/file-server/helps/tutorial.html";
                break;
            case 8:
                titleView.setText("常见问题");
                url = "http://203.0.113.10/file-server/helps/questions.html";
                break;
            case 9:
                titleView.setText("计价规则");
                url = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 10:
                titleView.setText("违章处理");
                url = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 11:
                titleView.setText("交通事故如何处理");
                url = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 12:
                titleView.setText("充值协议");
                url = "http://203.0.113.10/file-server/services/service_license.html";
                break;
            case 13:
                titleView.setText(adName);
                url = adUrl;
                break;
            case 14:
                titleView.setText("在线客服");
                url = getIntent().getStringExtra("phone");
                break;
            case 15:
                titleView.setText(adName);
                url = adUrl;
                break;
            case 16:
                titleView.setText("芝麻认证");
                url = getIntent().getStringExtra("intent_url");
                break;
            case 17:
                titleView.setText("会员等级");
                url = "http://203.0.113.10/file-server/helps/user_level.html";
                break;
            case 18:
                titleView.setText("芝麻信用");
                url = "http://203.0.113.10/file-server/helps/sesame_credit.html";
                break;
            case 19:
                titleView.setText("在线客服");
                url = "https://zhiqiu.baidu.com/imcswebchat/roulette/in?id=YOUR_APP_ID&token=YOUR_TOKEN&domainID=YOUR_DOMAIN_ID&type=1";
                break;
            default:
                break;
        }
        // The indicator starts before loading, and only onProgressChanged ends it, when progress
        // reaches 100.
        LoadingTool.StartLoading(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every visit fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be enabled for the page to call JsBridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    LoadingTool.EndLoading();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView's default handling.
                if (url == null) {
                    return false;
                }
                try {
                    // These schemes are handed to whichever app handles ACTION_VIEW. If no app
                    // does, startActivity throws, and returning false lets the WebView try the URL
                    // itself.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:")) { //电话
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL loads in this same WebView instead of an outside browser.
                view.loadUrl(url);
                return true;
            }

        });

        // Pages reach the bridge by calling jsCallNative.callAndroid().
        webView.addJavascriptInterface(new JsBridge(), "jsCallNative");

        webView.loadUrl(url);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * js 和 原生 交互的桥梁
     */
    final class JsBridge {

        /**
         * 由js调用，关闭页面
         */
        @JavascriptInterface
        public void callAndroid() {

            // The bridge sets RESULT_OK with an empty Intent and finishes, posting this through a
            // Handler instead of running it inside the JavaScript call itself.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Log.i("run", "js调原生了 ==>");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Back always closes the screen with RESULT_OK and does not step back through the WebView's
     * history; the back icon ends the screen the same way.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
