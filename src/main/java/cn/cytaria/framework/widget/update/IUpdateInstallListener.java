/*
 * Installs a finished download; it receives the host activity and the downloaded apk file.
 */
package cn.cytaria.framework.widget.update;

import android.app.Activity;

import java.io.File;

/**
 * 新版本 apk 下载完成后的安装
 */
public interface IUpdateInstallListener {
    void install(Activity activity, File apk);
}
