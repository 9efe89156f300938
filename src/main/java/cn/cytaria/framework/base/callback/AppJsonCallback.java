/*
 * Parses an OkHttpUtils response as JSON into the type the subclass names as its generic argument.
 * parseNetworkResponse checks the HTTP status and body, asks JsonTypes for the target type, and
 * parses with GsonConvert; any thrown exception means the call failed. onError only logs, so
 * subclasses override it to react.
 */
package cn.cytaria.framework.base.callback;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;

import cn.cytaria.framework.widget.gson.GsonConvert;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttpUtils 的 JSON 回调：把回复体按子类声明的泛型类型（如 AppResponse&lt;PlaceCollection&gt;）
 * 用 Gson 解析后交给 onResponse。HTTP 失败、空回复或 JSON 不合法都走 onError。
 */
public abstract class AppJsonCallback<T> extends Callback<T> {
    private static final String TAG = "AppJsonCallback";

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        // The target type comes from the subclass's own generic argument; when none can be found,
        // JsonTypes returns Object.class.
        Type type = JsonTypes.bodyType(getClass(), AppJsonCallback.class);
        T data = GsonConvert.fromJson(body.charStream(), type);
        // A null result, such as one from a body with no JSON in it, is turned into an error
        // instead of being passed on as data.
        if (data == null) {
            throw new IOException("empty body");
        }
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The call may be null, in which case only the exception is logged.
        Log.w(TAG, "request failed: " + (call != null ? call.request().url() : ""), e);
    }
}
