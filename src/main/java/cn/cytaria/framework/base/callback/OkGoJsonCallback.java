/*
 * Parses an OkGo response as JSON into the subclass's generic argument type and hands the result
 * to one onSuccess(T) hook. convertResponse checks the status and body, gets the type from
 * JsonTypes, parses with GsonConvert, and always closes the response. Network and cached results
 * both reach onSuccess(T) through the Response overloads, and onError only logs.
 */
package cn.cytaria.framework.base.callback;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.Type;

import cn.cytaria.framework.widget.gson.GsonConvert;
import okhttp3.ResponseBody;

/**
 * OkGo 的 JSON 回调：convertResponse 把回复体按子类声明的泛型类型用 Gson 解析；
 * 成功时 onSuccess(Response) 把解析后的对象交给 {@link #onSuccess(Object)}，
 * 缓存命中同样交给 onSuccess(T)。HTTP 失败或 JSON 不合法走 onError。
 */
public abstract class OkGoJsonCallback<T> extends AbsCallback<T> {
    private static final String TAG = "OkGoJsonCallback";

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body");
            }
            Type type = JsonTypes.bodyType(getClass(), OkGoJsonCallback.class);
            T data = GsonConvert.fromJson(body.charStream(), type);
            if (data == null) {
                throw new IOException("empty body");
            }
            return data;
        } finally {
            // The response is closed in finally, so it is released after both a parse and any
            // thrown error.
            response.close();
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        // This unwraps OkGo's Response so that subclasses deal only with the parsed body.
        onSuccess(response.body());
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        // Cached data goes through the same onSuccess(T) hook, so a subclass sees it the same way
        // as a network result.
        onSuccess(response.body());
    }

    /**
     * 解析后的回复，子类重写。
     */
    public void onSuccess(T response) {
    }

    @Override
    public void onError(Response<T> response) {
        // response may be null, in which case the message is logged with no exception.
        Log.w(TAG, "request failed", response != null ? response.getException() : null);
    }
}
