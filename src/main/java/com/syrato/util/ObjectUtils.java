/*
 * Null-safe equality: null equals only null, and otherwise a.equals(b) decides.
 */
package com.syrato.util;

public class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
