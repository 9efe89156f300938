// Stand-in for OkGo (not served): a fluent request that is built into an OkHttp call and run asynchronously.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** Milliseconds a cached result stays usable; -1 means it never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The URL with the given parameters appended as its query. */
    protected HttpUrl urlWithParams(HttpParams query) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : query.urlParamsMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** Builds the OkHttp request: method, URL, body and this request's headers and tag. */
    protected abstract okhttp3.Request.Builder newRequestBuilder();

    public okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = newRequestBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /**
     * Runs the request: onStart, then (off the main thread) convertResponse, then onSuccess or onError,
     * then onFinish, all but the conversion on the main thread. IF_NONE_CACHE_REQUEST answers from a
     * fresh cached result with onCacheSuccess and does not ask the network.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        runOnMain(delivery, () -> callback.onStart(this));

        // With no cacheKey this skips the cache entirely, while OkGo falls back to a key built
        // from the URL and its parameters.
        final boolean useCache = cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && cacheKey != null;
        if (useCache) {
            final Object cached = OkGo.getInstance().getCache(cacheKey, cacheTime);
            if (cached != null) {
                runOnMain(delivery, () -> {
                    callback.onCacheSuccess(Response.success(true, (T) cached, null));
                    callback.onFinish();
                });
                return;
            }
        }

        final okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            runOnMain(delivery, () -> {
                callback.onError(Response.<T>error(false, null, e));
                callback.onFinish();
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any failure reaches onError at once here, while OkGo first retries a timed-out
                // call, by default up to three times.
                delivery.post(() -> {
                    callback.onError(Response.<T>error(false, null, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // OkGo fails these same codes with its own HttpException; here the error is a
                    // plain IOException naming the code and message.
                    if (response.code() == 404 || response.code() >= 500) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    result = Response.success(false, body, response);
                    if (useCache) {
                        // The body is kept only in memory for the life of the process, while OkGo
                        // stores its cache in a database that outlives the app.
                        OkGo.getInstance().putCache(cacheKey, body);
                    }
                } catch (Throwable t) {
                    result = Response.error(false, response, t);
                } finally {
                    response.close();
                }
                final Response<T> delivered = result;
                delivery.post(() -> {
                    if (delivered.isSuccessful()) {
                        callback.onSuccess(delivered);
                    } else {
                        callback.onError(delivered);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    private static void runOnMain(Handler delivery, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            delivery.post(runnable);
        }
    }
}
