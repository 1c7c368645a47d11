package cn.com.gallelia.zb.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.gallelia.zb.common.presenter.PresenterContract;

/**
 * The one HTTP client of the presenters: a form POST to the server, the JSON answer parsed into
 * RspModel of the asked type and handed back on the main thread.
 */
public class Network {
    /** The server address: the system property "server.address", else the app's own server. */
    public static final String DEFAULT_ADDRESS = "http://203.0.113.10:8781/fs-mapi/";
    /** The answer code that means the login is no longer valid. */
    public static final int LOGIN_INVALID = 4;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    public interface Callback<T> {
        void onResult(RspModel<T> model);
    }

    public static String address() {
        return System.getProperty("server.address", DEFAULT_ADDRESS);
    }

    /** Pairs of names and values, in order. */
    public static Map<String, String> params(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    /**
     * Posts params to path; the answer goes to callback, or to view.showError when the login is
     * no longer valid. A failed request answers code 0 with a message.
     */
    public static <T> void post(final PresenterContract.View view, final String path, final Map<String, String> params,
                                final Type type, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                RspModel<T> model;
                try {
                    model = GSON.fromJson(request(path, params), type);
                } catch (Exception e) {
                    model = new RspModel<>(0, "网络连接失败，请稍后重试");
                }
                final RspModel<T> answer = model;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer.getCode() == LOGIN_INVALID) {
                            view.showError(answer.getMsg());
                        } else {
                            callback.onResult(answer);
                        }
                    }
                });
            }
        });
    }

    private static String request(String path, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address() + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
