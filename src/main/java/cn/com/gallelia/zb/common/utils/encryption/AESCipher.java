/*
 * Encrypts UTF-8 text using a key made from a string's UTF-8 bytes, then Base64-encodes the
 * ciphertext.
 */
package cn.com.gallelia.zb.common.utils.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {

    /** AES/ECB/PKCS5Padding with the 16-byte key; Base64 out. */
    public static String aesEncryptString(String content, String key) throws Exception {
        // AES needs 16, 24 or 32 key bytes; any other length makes init throw.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
