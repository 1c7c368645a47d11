/*
 * Shows one loading dialog at a time through a shared static field: StartLoading closes any
 * earlier dialog before showing a cancelable one, and EndLoading dismisses and forgets it.
 */
package cn.com.gallelia.zb.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** One progress dialog at a time. */
public class LoadingTool {
    private static ProgressDialog dialog;

    public static void StartLoading(Context context) {
        EndLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void EndLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window is already gone with its activity
                }
            }
            // The field is cleared even if the dialog was already gone, so repeated EndLoading
            // calls do nothing.
            dialog = null;
        }
    }
}
