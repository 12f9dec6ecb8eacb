/*
 * Gson helpers: read a JSON array into a typed list, or write any object, optionally keeping null
 * fields.
 */
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    /** The JSON array text as a list of cls, or null when it is not one. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        try {
            // getParameterized builds List<cls> at runtime, so elements come back as cls, not as
            // maps.
            return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object obj, boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        // Gson omits null fields unless told otherwise.
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create().toJson(obj);
    }
}
