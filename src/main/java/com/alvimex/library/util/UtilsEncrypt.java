/*
 * Computes an MD5 digest and writes it as uppercase hexadecimal. The String overload encodes with
 * the platform default charset, digest runs MessageDigest, and toHexString turns each byte into
 * two characters. Null or empty input yields "" at every level.
 */
package com.alvimex.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UtilsEncrypt {

    private UtilsEncrypt() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String md5Hex(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        return md5Hex(data.getBytes());
    }

    public static byte[] md5(final byte[] data) {
        return digest(data, "MD5");
    }

    public static String md5Hex(final byte[] data) {
        return toHexString(md5(data));
    }

    private static byte[] digest(final byte[] data, final String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private final static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    private static String toHexString(final byte[] bytes) {
        if (null == bytes) {
            return "";
        }
        int len = bytes.length;
        if (len <= 0) {
            return "";
        }
        // len is doubled in place, giving two chars per byte. Masking before the shift keeps the
        // index within 0–15 even for negative bytes, so byte -1 (0xFF) gives 'F','F' and 0x3C
        // gives '3','C'.
        char[] chars = new char[len <<= 1];
        for (int i = 0, j = 0; j < len; i++) {
            chars[j++] = hexDigits[(0xF0 & bytes[i]) >> 4];
            chars[j++] = hexDigits[0x0F & bytes[i]];
        }
        return new String(chars);
    }
}
