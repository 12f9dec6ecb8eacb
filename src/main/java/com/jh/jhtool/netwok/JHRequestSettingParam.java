/*
 * Mutable request settings that CommonHttpTask reads when the request runs; both timeouts default
 * to 15 000 ms.
 */
package com.jh.jhtool.netwok;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request's headers and timeouts (milliseconds). */
public class JHRequestSettingParam {

    /**
     * Kept in insertion order, so headers are applied in the order added; adding a name again
     * replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectTimeout = 15 * 1000;
    private int readTimeout = 15 * 1000;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Passed to HttpURLConnection, where 0 means no timeout and a negative value throws.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
