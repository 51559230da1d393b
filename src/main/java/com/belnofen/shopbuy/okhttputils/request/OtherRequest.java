/*
 * Turns a method, url, params, headers and an optional body into an OkHttp Request wrapped in a
 * RequestCall. The constructor settles the body once, and build then decides whether params go
 * into a form body or the query string before fixing the method.
 */
package com.belnofen.shopbuy.okhttputils.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequest
{
    private RequestBody requestBody;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers)
    {
        // A content string becomes a body with no media type only when no RequestBody was passed;
        // a given RequestBody wins over content.
        this.requestBody = requestBody == null && content != null ? RequestBody.create(null, content) : requestBody;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    /**
     * POST/PUT without a body send the params as a form body; otherwise they go into the query.
     */
    public RequestCall build()
    {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null)
        {
            // Headers.of turns the whole map into the request's header set, replacing any headers
            // already on the builder.
            builder.headers(Headers.of(headers));
        }
        RequestBody body = requestBody;
        // Example: POST with params {a=1, b=2} and no body sends a form body a=1&b=2 to the bare
        // url; GET with the same params goes to url?a=1&b=2 with a null body. A POST that already
        // has a body also takes the else branch, so its params go into the query.
        if (body == null && ("POST".equals(method) || "PUT".equals(method)))
        {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null)
            {
                for (Map.Entry<String, String> e : params.entrySet())
                {
                    form.add(e.getKey(), e.getValue());
                }
            }
            // An empty form is still built when params is null, because OkHttp rejects POST or PUT
            // with a null body.
            body = form.build();
            builder.url(url);
        }
        else
        {
            // HttpUrl.get throws IllegalArgumentException on a url it can't parse, so a bad url
            // fails in build and never reaches execute.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null)
            {
                for (Map.Entry<String, String> e : params.entrySet())
                {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(urlBuilder.build());
        }
        return new RequestCall(builder.method(method, body).build());
    }
}
