/*
 * Turns UploadService's local broadcasts back into typed callbacks. register subscribes to its
 * action, and onReceive reads the upload id and status extras and dispatches to one of three
 * abstract methods. A subclass must call register and later unregister on the same context.
 */
package cn.com.gallelia.zb.common.utils.imageupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/** Receives UploadService's reports on the main thread while registered on a context. */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(UploadService.ACTION));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String uploadId = intent.getStringExtra(UploadService.UPLOAD_ID);
        // A missing or unknown status reads as 0 and matches no case, so the broadcast is dropped.
        switch (intent.getIntExtra(UploadService.STATUS, 0)) {
            case UploadService.STATUS_IN_PROGRESS:
                onProgress(uploadId, intent.getIntExtra(UploadService.PROGRESS, 0));
                break;
            case UploadService.STATUS_COMPLETED:
                // A completed upload can still carry an HTTP error code, so check
                // serverResponseCode.
                onCompleted(uploadId, intent.getIntExtra(UploadService.RESPONSE_CODE, 0),
                        intent.getStringExtra(UploadService.RESPONSE_MESSAGE));
                break;
            case UploadService.STATUS_ERROR:
                // UploadService puts the caught exception itself in this extra, hence the cast.
                onError(uploadId, (Exception) intent.getSerializableExtra(UploadService.ERROR));
                break;
        }
    }

    public abstract void onProgress(String uploadId, int progress);

    public abstract void onError(String uploadId, Exception exception);

    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);
}
