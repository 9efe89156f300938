// Stand-in for OkGo (not served): entry point that hands every request on to OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    /** IF_NONE_CACHE_REQUEST results, by cache key: body and the time it was stored. */
    private final Map<String, Object[]> mCache = new HashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Handler on the main thread, where every callback but convertResponse runs. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    /** Cancels the queued and running calls whose request was tagged with tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The cached body under key, or null when there is none or it is older than cacheTime ms (-1: never expires). */
    public synchronized Object getCache(String key, long cacheTime) {
        Object[] entry = key == null ? null : mCache.get(key);
        if (entry == null) {
            return null;
        }
        if (cacheTime >= 0 && System.currentTimeMillis() - (Long) entry[1] > cacheTime) {
            mCache.remove(key);
            return null;
        }
        return entry[0];
    }

    public synchronized void putCache(String key, Object body) {
        if (key != null && body != null) {
            mCache.put(key, new Object[]{body, System.currentTimeMillis()});
        }
    }
}
