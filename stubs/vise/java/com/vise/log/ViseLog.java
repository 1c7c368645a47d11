// Stand-in for the ViseLog logger (com.vise.log) that came with the ViseBle library: writes to logcat.
package com.vise.log;

import android.util.Log;

public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
