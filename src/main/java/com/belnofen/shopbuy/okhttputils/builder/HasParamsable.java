/*
 * Builders that accept request parameters, as a map or single pairs.
 */
package com.belnofen.shopbuy.okhttputils.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
