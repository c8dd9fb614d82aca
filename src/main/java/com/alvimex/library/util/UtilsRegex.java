package com.alvimex.library.util;

import java.util.regex.Pattern;

/**
 * Input formats checked before a request is sent.
 */
public final class UtilsRegex {

    /**
     * Mainland China mobile number: 11 digits, "1" then 3-9, e.g. 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private UtilsRegex() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isMobile(String phone) {
        return MOBILE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }
}
