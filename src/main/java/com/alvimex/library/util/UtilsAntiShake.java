/*
 * Filters repeated clicks by storing the time of the last accepted click on the view itself, as a
 * tag.
 */
package com.alvimex.library.util;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

public final class UtilsAntiShake {

    private UtilsAntiShake() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static boolean isValidClick(@NonNull View v) {
        return isValidClickWithin(v, 200);
    }

    public static boolean isValidClickWithin(@NonNull View v, @IntRange(from = 0) final long intervalMillis) {
        long curClickMillis = System.currentTimeMillis();
        // Anything other than a Long in this tag slot means no click has been recorded yet, so the
        // first click always passes.
        Object tag = v.getTag(0x7effffff);
        if (!(tag instanceof Long)) {
            v.setTag(0x7effffff, curClickMillis);
            return true;
        }
        // With an interval of 200, a click at 1150 after one at 1000 is rejected (150 <= 200) and
        // 1000 stays stored; one at 1201 passes.
        if (curClickMillis - (Long) tag <= intervalMillis) {
            return false;
        }
        v.setTag(0x7effffff, curClickMillis);
        return true;
    }


}
