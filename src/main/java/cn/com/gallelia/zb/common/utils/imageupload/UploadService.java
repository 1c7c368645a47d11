/*
 * Sends an UploadRequest as one multipart/form-data POST on a single background thread, so uploads
 * run one at a time in the order they are submitted. upload prebuilds the form fields and the head
 * of each file part, totals the body length from them and the file sizes, streams the body at that
 * fixed length, then reads the reply. Progress, completion and errors travel as local broadcasts
 * tagged with the request's upload id, which AbstractUploadServiceReceiver decodes using the keys
 * below.
 */
package cn.com.gallelia.zb.common.utils.imageupload;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts an UploadRequest as multipart/form-data in the background and broadcasts (locally, to
 * the registered AbstractUploadServiceReceivers) its progress and the server's answer or error.
 */
public class UploadService {
    static final String ACTION = "cn.com.gallelia.zb.uploadservice.broadcast.status";
    static final String UPLOAD_ID = "id";
    static final String STATUS = "status";
    static final String PROGRESS = "progress";
    static final String RESPONSE_CODE = "serverResponseCode";
    static final String RESPONSE_MESSAGE = "serverResponseMessage";
    static final String ERROR = "error";
    static final int STATUS_IN_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void startUpload(final UploadRequest request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(request);
                } catch (Exception e) {
                    // Any exception from building, sending or reading becomes one STATUS_ERROR
                    // broadcast carrying that exception.
                    broadcast(request, new Intent(ACTION).putExtra(STATUS, STATUS_ERROR).putExtra(ERROR, e));
                }
            }
        });
    }

    private static void upload(UploadRequest request) throws Exception {
        String boundary = "-------" + UUID.randomUUID();
        // The fields are buffered so their exact byte count is known before the request starts.
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : request.parameters.entrySet()) {
            fields.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        byte[][] fileHeads = new byte[request.files.size()][];
        long total = 0;
        for (int i = 0; i < fileHeads.length; i++) {
            String[] file = request.files.get(i);
            fileHeads[i] = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[1]
                    + "\"; filename=\"" + file[2] + "\"\r\nContent-Type: " + file[3] + "\r\n\r\n").getBytes("UTF-8");
            total += new File(file[0]).length();
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes("UTF-8");
        // The body holds the fields, then for each file its head, its bytes and a CRLF, then the
        // closing boundary. Example: 100 field bytes, one 120-byte head, a 1000-byte file and a
        // 50-byte end give 100+1000+50+120+2 = 1272.
        long length = fields.size() + total + end.length;
        for (byte[] head : fileHeads) length += head.length + 2;

        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // The bytes written below must add up to exactly this length, so the part layout here
            // and in the write loop has to change together.
            conn.setFixedLengthStreamingMode((int) length);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            long sent = 0;
            int reported = -1;
            try (OutputStream out = conn.getOutputStream()) {
                fields.writeTo(out);
                byte[] buffer = new byte[8192];
                for (int i = 0; i < fileHeads.length; i++) {
                    out.write(fileHeads[i]);
                    try (InputStream in = new FileInputStream(request.files.get(i)[0])) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            sent += n;
                            // Progress is the percent of file bytes sent; field bytes aren't
                            // counted. Example: 8192 of 20000 file bytes gives 40.
                            int progress = total == 0 ? 100 : (int) (sent * 100 / total);
                            // Only a change in the whole percentage is broadcast, so each chunk
                            // doesn't flood the receivers.
                            if (progress != reported) {
                                reported = progress;
                                broadcast(request, new Intent(ACTION).putExtra(STATUS, STATUS_IN_PROGRESS).putExtra(PROGRESS, progress));
                            }
                        }
                    }
                    // The CRLF that closes each file part is the 2 bytes per file counted in the
                    // length.
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(end);
            }
            int code = conn.getResponseCode();
            // Codes of 400 and above answer on the error stream, which can be null, so the body
            // may stay empty.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                } finally {
                    in.close();
                }
            }
            // Any HTTP reply, error codes included, ends as STATUS_COMPLETED; only exceptions give
            // STATUS_ERROR.
            broadcast(request, new Intent(ACTION).putExtra(STATUS, STATUS_COMPLETED)
                    .putExtra(RESPONSE_CODE, code).putExtra(RESPONSE_MESSAGE, body.toString("UTF-8")));
        } finally {
            conn.disconnect();
        }
    }

    private static void broadcast(UploadRequest request, Intent intent) {
        intent.putExtra(UPLOAD_ID, request.uploadId);
        LocalBroadcastManager.getInstance(request.context).sendBroadcast(intent);
    }
}
