/*
 * UpdateHttpManager backed by OkGo. Update checks use OkGo get or post with the params map and
 * pass the raw body string to the callback. download bypasses OkGo's request API and enqueues a
 * plain call on OkGo's shared OkHttpClient, streaming the body to path/fileName. Because OkHttp
 * runs that callback on a worker thread, every progress, completion and error event is posted to
 * the main thread through one Handler.
 */
package cn.cytaria.framework.widget.update;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * 用 OkGo 检查更新、用其 OkHttpClient 下载 apk。
 */
public class OkGoUpdateHttpUtil implements UpdateHttpManager {
    /**
     * Bound to the main looper whichever thread constructs the instance, so download callbacks
     * always land on the UI thread.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>get(url).params(params).execute(stringCallback(callback));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callback) {
        OkGo.<String>post(url).params(params).execute(stringCallback(callback));
    }

    /**
     * convertResponse reads the whole body as a string, with no body giving an empty string. On
     * error, a missing exception gives "error", and a null message becomes "null" through
     * String.valueOf.
     */
    private static AbsCallback<String> stringCallback(final Callback callback) {
        return new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                Throwable e = response.getException();
                callback.onError(e == null ? "error" : String.valueOf(e.getMessage()));
            }
        };
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body becomes an IOException, so a 404 reaches
                    // onError as "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // for every chunk.
                    final long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    file.getParentFile().mkdirs();
                    // Both streams close when this block exits, so the file is complete before
                    // onResponse is posted.
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Each chunk posts its own progress value. With a total of 819200
                            // bytes, the first 8192-byte read posts 0.01.
                            final float progress = total > 0 ? (float) done / total : 0;
                            mMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (final IOException e) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }
}
