package com.belnofen.shopbuy.okhttputils.request;

import com.belnofen.shopbuy.api.BaseCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall
{
    /**
     * One client is shared by every call, so all requests use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Request request;

    public RequestCall(Request request)
    {
        this.request = request;
    }

    /**
     * Runs on OkHttp's threads; the callback answers on the main thread.
     */
    public void execute(BaseCallback<?> callback)
    {
        CLIENT.newCall(request).enqueue(callback);
    }
}
