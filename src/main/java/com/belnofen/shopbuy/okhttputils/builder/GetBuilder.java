/*
 * Fluent builder for GET calls; each setter returns this so calls chain, and build hands url, tag,
 * params and headers to OtherRequest with no body and no content.
 */
package com.belnofen.shopbuy.okhttputils.builder;

import com.belnofen.shopbuy.okhttputils.request.OtherRequest;
import com.belnofen.shopbuy.okhttputils.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable
{
    /**
     * OtherRequest appends the params to the url as the query.
     */
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "GET", url, tag, params, headers).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params)
    {
        // Replaces any params added earlier; a later addParams then writes into this same map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val)
    {
        if (params == null)
        {
            // LinkedHashMap keeps query parameters in the order added; a repeated key overwrites
            // the earlier value instead of adding a second one.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
