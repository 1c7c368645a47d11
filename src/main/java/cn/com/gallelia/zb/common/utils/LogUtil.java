/*
 * Error-level logging under one fixed tag; a null message logs as "null".
 */
package cn.com.gallelia.zb.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "gallelia";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
