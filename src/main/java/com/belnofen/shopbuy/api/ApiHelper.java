/*
 * Turns alternating name/value strings into an ordered form map and sends it as a POST through
 * OtherRequest.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.okhttputils.request.OtherRequest;

import java.util.LinkedHashMap;
import java.util.Map;

class ApiHelper {

    /**
     * 表单 POST：kv 依次为参数名、参数值
     */
    static void post(String url, BaseCallback<?> callback, String... kv) {
        Map<String, String> params = new LinkedHashMap<>();
        // kv must have even length, because an odd count throws ArrayIndexOutOfBoundsException. A
        // repeated name keeps only its last value.
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        new OtherRequest(null, null, "POST", url, null, params, null).build().execute(callback);
    }
}
