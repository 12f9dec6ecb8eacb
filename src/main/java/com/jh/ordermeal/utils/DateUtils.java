/*
 * Trims server timestamps for display using string edits only, with no date parsing.
 */
package com.jh.ordermeal.utils;

public class DateUtils {

    /**
     * "2026-12-15T12:30:45.123" gives "2026-12-15 12:30": the "T" becomes a space and the seconds
     * (with any fraction) are dropped.
     */
    public static String dateStrRemove_T_and_ss(String date) {
        if (date == null) {
            return "";
        }
        String s = date.replace("T", " ");
        // A value with one colon, such as "12:30", or with no colon is returned with only its T
        // characters replaced; replace changes every T, not just the first.
        int firstColon = s.indexOf(':');
        int secondColon = firstColon < 0 ? -1 : s.indexOf(':', firstColon + 1);
        return secondColon < 0 ? s : s.substring(0, secondColon);
    }
}
