/*
 * Two static helpers: a short toast, and a check whether a string starts with a digit.
 */
package cn.com.gallelia.zb.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CommUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Whether the text begins with a digit. */
    public static boolean isStartWithNumber(String text) {
        // Null or empty gives false before charAt runs. Character.isDigit also accepts non-ASCII
        // digits, such as full-width ones.
        return !TextUtils.isEmpty(text) && Character.isDigit(text.charAt(0));
    }
}
