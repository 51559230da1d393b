/*
 * Base for fluent request builders. T is the concrete subclass, so url() can return it and
 * chaining keeps the subclass type.
 */
package com.belnofen.shopbuy.okhttputils.builder;

import com.belnofen.shopbuy.okhttputils.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url)
    {
        this.url = url;
        // This unchecked cast holds only when a subclass names itself as T, as GetBuilder does.
        return (T) this;
    }

    public abstract RequestCall build();
}
