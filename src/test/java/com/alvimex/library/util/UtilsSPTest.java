/*
 * Checks under Robolectric that UtilsSP.getInstance gives one shared object per file name, that an
 * absent key reads as "", and that put and remove take effect at once for every holder of that
 * name.
 */
package com.alvimex.library.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The login state is kept through UtilsSP: a missing value must read as "" (the "logged out" test). */
@RunWith(RobolectricTestRunner.class)
public class UtilsSPTest {

    @Test
    public void missingValueReadsEmpty_putAndRemoveTakeEffect() {
        UtilsSP sp = UtilsSP.getInstance("login");
        assertEquals("", sp.getString("user_id"));

        sp.put("user_id", "42");
        assertEquals("42", UtilsSP.getInstance("login").getString("user_id"));
        // Asking again with the same name returns the very same object, so every caller shares its
        // state.
        assertSame(sp, UtilsSP.getInstance("login"));

        sp.remove("user_id");
        assertEquals("", sp.getString("user_id"));
    }

    @Test
    public void filesAreKeptApart() {
        UtilsSP.getInstance("a").put("k", "1");
        // A different file name gives a separate store, even for the same key.
        assertEquals("", UtilsSP.getInstance("b").getString("k"));
        assertEquals("1", UtilsSP.getInstance("a").getString("k"));
    }
}
