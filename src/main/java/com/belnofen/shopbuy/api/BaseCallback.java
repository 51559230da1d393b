/*
 * Turns each OkHttp callback into one of two main-thread calls. Network failures, non-2xx statuses
 * and any parse exception go to onError, and a parsed body goes to onResponse(T). The target type
 * is read by reflection from the subclass's generic superclass, so callers must write a direct
 * subclass that names a concrete type argument.
 */
package com.belnofen.shopbuy.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses the reply with Gson into the type the anonymous subclass names, e.g.
 * new BaseCallback<Result<UserBean>>() {...}; both callbacks arrive on the main thread.
 */
public abstract class BaseCallback<T> implements Callback {

    /**
     * Gson instances are thread-safe, so one shared instance serves every callback running on
     * OkHttp's worker threads.
     */
    private static final Gson GSON = new Gson();

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(call, e, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                // A 404 reply, for example, becomes IOException "HTTP 404" and reaches onError.
                throw new IOException("HTTP " + response.code());
            }
            // This only works when the direct superclass is a parameterized BaseCallback.
            // Otherwise the cast throws ClassCastException, which the catch below turns into
            // onError.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T data = GSON.fromJson(response.body().string(), type);
            deliver(call, null, data);
        } catch (Exception e) {
            deliver(call, e, null);
        } finally {
            // Closing in finally releases the response on every path, including the early status
            // throw.
            response.close();
        }
    }

    private void deliver(final Call call, final Exception e, final T data) {
        // A Handler on the main looper moves delivery off the OkHttp thread, so both abstract
        // methods may touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    onError(call, e);
                } else {
                    onResponse(data);
                }
            }
        });
    }
}
