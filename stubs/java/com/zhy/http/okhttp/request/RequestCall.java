// Stand-in for okhttputils (not served): runs a built request asynchronously and calls back on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;
    private Call call;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public Request buildRequest() {
        Request.Builder requestBuilder = builder.newRequestBuilder();
        for (Map.Entry<String, String> entry : builder.getHeaders().entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        if (builder.getTag() != null) {
            requestBuilder.tag(builder.getTag());
        }
        return requestBuilder.build();
    }

    /**
     * onBefore, then the call; a failure, a non-2xx status or a parse error gives onError, else
     * onResponse with the parsed value; onAfter last. All but the parsing run on the main thread.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        // This stub keeps no request id, so every callback gets 0; okhttputils passes on the id
        // set with the builder's id method.
        final int id = 0;
        final Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            delivery.post(() -> {
                callback.onError(null, e, id);
                callback.onAfter(id);
            });
            return;
        }
        runOnMain(delivery, () -> callback.onBefore(request, id));
        // The shared client is always used as it is; okhttputils' RequestCall can also give one
        // call its own connect, read and write timeouts, which this stub does not offer.
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(delivery, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(delivery, callback, call, new IOException("Canceled!"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(delivery, callback, call,
                                new IOException("request failed, response's code is : " + response.code()), id);
                        return;
                    }
                    final T value = callback.parseNetworkResponse(response, id);
                    delivery.post(() -> {
                        callback.onResponse(value, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    deliverError(delivery, callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private static void deliverError(Handler delivery, final Callback<?> callback, final Call call,
                                     final Exception e, final int id) {
        delivery.post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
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
