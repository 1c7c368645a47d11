package cn.com.gallelia.zb.common.utils.encryption;

import cn.com.gallelia.zb.common.utils.Md5Util;

public class MD5 {

    /** The password's MD5 as 32 hex digits. */
    public static String Md5_(String text) {
        return Md5Util.GetMD5Code(text);
    }
}
