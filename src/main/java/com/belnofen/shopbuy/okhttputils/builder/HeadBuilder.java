/*
 * Builds a HEAD request with no body, reusing the url, tag, params and headers that GetBuilder
 * collects.
 */
package com.belnofen.shopbuy.okhttputils.builder;

import com.belnofen.shopbuy.okhttputils.request.OtherRequest;
import com.belnofen.shopbuy.okhttputils.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build();
    }

}
