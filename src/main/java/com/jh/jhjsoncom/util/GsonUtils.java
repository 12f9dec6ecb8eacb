/*
 * Forwards list parsing to GsonUtil, turning a JSON array string into typed items.
 */
package com.jh.jhjsoncom.util;

import com.jh.util.GsonUtil;

import java.util.List;

public class GsonUtils {

    /** The JSON array text as a list of cls, or null when it is not one. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        return GsonUtil.parseList(json, cls);
    }
}
