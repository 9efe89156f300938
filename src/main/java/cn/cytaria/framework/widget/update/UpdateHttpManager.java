/*
 * Network contract for the update feature: plain GET or POST requests return the reply text
 * through Callback, and apk downloads report progress, the saved File or an error through
 * FileCallback.
 */
package cn.cytaria.framework.widget.update;

import java.io.File;
import java.util.Map;

/**
 * 检查更新和下载 apk 使用的网络接口。回调都在主线程。
 */
public interface UpdateHttpManager {

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);

    void download(String url, String path, String fileName, FileCallback callback);
}
