/*
 * Pins the UtilsData helpers: turning integer cents, or cents sent as text by the server, into
 * yuan with two decimals; matching whole entries of a string array; and cutting text to a display
 * width.
 */
package com.alvimex.library.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Amounts travel as integer cents and are shown as yuan with two decimals. */
public class UtilsDataTest {

    @Test
    public void centsBecomeYuanWithTwoDecimals() {
        assertEquals("0.00", UtilsData.formatCents(0));
        assertEquals("0.05", UtilsData.formatCents(5));
        assertEquals("0.42", UtilsData.formatCents(42));
        assertEquals("123.45", UtilsData.formatCents(12345));
        // A negative amount keeps its sign in front of the leading zero, so -42 cents gives -0.42.
        assertEquals("-0.42", UtilsData.formatCents(-42));
        assertEquals("-1.00", UtilsData.formatCents(-100));
    }

    @Test
    public void centsTextFromTheServer() {
        // Empty text and the literal text "null" both read as zero cents.
        assertEquals("0.00", UtilsData.formatCentsText(""));
        assertEquals("0.00", UtilsData.formatCentsText("null"));
        assertEquals("0.05", UtilsData.formatCentsText("5"));
        assertEquals("-0.05", UtilsData.formatCentsText("-5"));
        assertEquals("99.90", UtilsData.formatCentsText("9990"));
    }

    @Test(expected = NumberFormatException.class)
    public void centsTextThatIsNoIntegerIsRefused() {
        // Only integer text is accepted: a decimal string throws instead of being rounded.
        UtilsData.formatCentsText("1.50");
    }

    @Test
    public void containsItemMatchesWholeEntriesOnly() {
        String[] provinces = {"11", "12", "31"};
        assertTrue(UtilsData.containsItem("12", provinces));
        assertFalse(UtilsData.containsItem("1", provinces));
        assertFalse(UtilsData.containsItem(null, provinces));
        assertFalse(UtilsData.containsItem("12", new String[0]));
    }

    @Test
    public void truncateCountsChineseCharactersTwice() {
        // Width 3 holds "ab" (1 + 1), but adding 中 would make 4, so the cut comes before it; "中"
        // alone uses 2 of the 3.
        assertEquals("ab", UtilsData.truncateToWidth("ab中文", 3));
        assertEquals("中", UtilsData.truncateToWidth("中文字", 3));
        assertEquals("abc", UtilsData.truncateToWidth("abc", 10));
    }
}
