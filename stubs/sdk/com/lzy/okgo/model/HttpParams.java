// Replacement for OkGo 3.x (com.lzy.net:okgo, not served): query or form parameters.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    /**
     * Adds every entry; values are sent as text.
     */
    public void put(Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }
}
