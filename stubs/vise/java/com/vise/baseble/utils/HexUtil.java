// Stand-in for the ViseBle library (com.vise.baseble): the hex helpers (text and bytes to hex and back).
package com.vise.baseble.utils;

import java.nio.charset.StandardCharsets;

public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String textToHex(String text) {
        return bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(char[] hex) {
        byte[] data = new byte[hex.length / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (Character.digit(hex[2 * i], 16) << 4 | Character.digit(hex[2 * i + 1], 16));
        }
        return data;
    }

    public static String hexToText(String hex) {
        return new String(hexToBytes(hex.toCharArray()), StandardCharsets.UTF_8);
    }
}
