/*
 * Holds one helper that turns a null string into an empty one.
 */
package com.jh.hardware.bluetooth.util;

public class StringUtils {

    /** The text, or "" for null. */
    public static String checkNUll(String s) {
        return s == null ? "" : s;
    }
}
