package cn.com.gallelia.zb.common.utils;

import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,20}$");

    /** The text without spaces, tabs and line breaks. */
    public static String replaceBlank(String str) {
        return str == null ? "" : BLANK.matcher(str).replaceAll("");
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 6 to 20 characters, letters and digits only, with at least one of each. */
    public static boolean isPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** The text trimmed, or "" for null. */
    public static String toStringValues(Object value) {
        return value == null ? "" : value.toString().trim();
    }
}
