/*
 * Treats null and whitespace-only strings as empty, so "  " is empty; notEmpty is the negation.
 */
package com.nj.doc.util;

public class StringHelper {
    public static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !empty(s);
    }
}
