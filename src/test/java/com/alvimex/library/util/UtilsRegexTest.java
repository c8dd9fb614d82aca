/*
 * Pins UtilsRegex.isMobile and isMobileNumber: an 11-digit number with an accepted prefix passes,
 * while a wrong second digit, wrong length, letters, empty text or leading space fail.
 */
package com.alvimex.library.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone check of the login, bind-phone and password screens. */
public class UtilsRegexTest {

    @Test
    public void mainlandMobileNumbersPass() {
        assertTrue(UtilsRegex.isMobile("13800138000"));
        assertTrue(UtilsRegex.isMobile("19912345678"));
        assertTrue(UtilsRegex.isMobileNumber("15012345678"));
    }

    @Test
    public void otherInputIsRefused() {
        assertFalse(UtilsRegex.isMobile("12800138000"));
        assertFalse(UtilsRegex.isMobile("1380013800"));
        assertFalse(UtilsRegex.isMobile("138001380001"));
        assertFalse(UtilsRegex.isMobile("1380013800a"));
        assertFalse(UtilsRegex.isMobile(""));
        // Surrounding whitespace is not trimmed before the check.
        assertFalse(UtilsRegex.isMobileNumber(" 13800138000"));
    }
}
