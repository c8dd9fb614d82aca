/*
 * Two shared static string slots, a tag and its data value.
 */
package com.alvimex.library.util;

import java.util.ArrayList;

public class MethodsDeliverData {
    public static String deliveredDataTag;
    public static String deliveredData;

    static {
        new ArrayList<>();
    }
}
