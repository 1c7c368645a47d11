/*
 * Reads and writes settings in the private "config" preferences file. put picks the typed setter
 * from the value's runtime class, and setObject stores an object as its Gson JSON text through the
 * string path.
 */
package cn.com.gallelia.zb.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cn.com.gallelia.zb.common.app.Application;

/** The app's stored settings (SharedPreferences "config"). */
public class SPUtil {

    private static SharedPreferences preferences() {
        return Application.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer or Boolean under key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as Long, is stored as its string form; a null value removes the
            // key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    /** Stores an object as JSON. */
    public static void setObject(String key, Object value) {
        put(key, new Gson().toJson(value));
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
