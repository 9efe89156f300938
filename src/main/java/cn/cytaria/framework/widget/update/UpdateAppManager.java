/*
 * UpdateAppManager is created only through Builder, which writes straight into one instance, so
 * build returns that same object every time. checkNewApp maps the Wi-Fi gate, network errors,
 * parse exceptions and negative results to noNewApp, and passes a positive bean plus this manager
 * to hasNewApp. showDialog and the private download step then reuse the activity, HTTP manager,
 * packet name, target path and install listener stored here.
 */
package cn.cytaria.framework.widget.update;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

/**
 * 检查更新：checkNewApp 用 HttpManager 请求 updateUrl（带 params，post 或 get），回复交给
 * UpdateCallback.parseJson；有新版本时 hasNewApp（默认显示更新对话框，"立即更新"下载 apk 到
 * targetPath 后交给 IUpdateInstallListener 安装；强制更新时只有"立即更新"且不能取消），否则 noNewApp。
 * setOnlyWifi 时不在 WiFi 下不检查。
 */
public class UpdateAppManager {
    /**
     * Used for the Wi-Fi check, the dialog window and the install call, so it must be set before
     * any of those run.
     */
    private Activity mActivity;
    private UpdateHttpManager mHttpManager;
    private String mUpdateUrl;
    private boolean mPost;
    private boolean mOnlyWifi;
    /**
     * Never null: it starts empty, and setParams(null) resets it to a new empty map.
     */
    private Map<String, String> mParams = new HashMap<>();
    /**
     * Prefix of the downloaded file name.
     */
    private String mPacketName = "app";
    private String mTargetPath;
    private IUpdateInstallListener mInstallListener;

    private UpdateAppManager() {
    }

    public void checkNewApp(final UpdateCallback callback) {
        // Checked before any request is sent. Callers get the reason "not wifi" through noNewApp,
        // not a separate callback.
        if (mOnlyWifi && !isWifi()) {
            callback.noNewApp("not wifi");
            return;
        }
        UpdateHttpManager.Callback httpCallback = new UpdateHttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = null;
                // Only RuntimeExceptions from parseJson are caught; their message goes to
                // noNewApp, and the check ends there.
                try {
                    bean = callback.parseJson(result);
                } catch (RuntimeException e) {
                    callback.noNewApp(String.valueOf(e.getMessage()));
                    return;
                }
                // A null bean, or a bean whose update flag is not "Yes", is reported as no new
                // version.
                if (bean != null && bean.isUpdate()) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("no new version");
                }
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, mParams, httpCallback);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, mParams, httpCallback);
        }
    }

    private boolean isWifi() {
        // Returns false when there is no active network, when it is not connected, or when its
        // type is not Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 显示更新对话框
     */
    public void showDialog(final UpdateAppBean bean) {
        // No dialog is attached to a finishing activity; the update offer is then dropped without
        // notice.
        if (mActivity.isFinishing()) {
            return;
        }
        final AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(mActivity);
        dialog.title("发现新版本 " + (bean.getNewVersion() == null ? "" : bean.getNewVersion()))
                .content(bean.getUpdateLog());
        // Because a listener is registered, the dialog no longer closes on its own, so this
        // dismisses it before the download starts.
        OnBtnClickL update = new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                download(bean);
            }
        };
        // In compulsory mode the single right button maps to listener index 0.
        // setCancelable(false) blocks back and outside taps, leaving update as the only way out.
        if (bean.isCompulsory()) {
            dialog.btnNum(1).btnText("立即更新");
            dialog.setCancelable(false);
            dialog.setOnBtnClickL(update);
        } else {
            // Index 0 is the left "later" button, which only dismisses; index 1 is the right
            // button, which updates.
            dialog.btnText("以后再说", "立即更新");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, update);
        }
        dialog.show();
    }

    private void download(UpdateAppBean bean) {
        AppToastHelper.show("正在下载新版本…");
        // With packet "app" and version "2.1" this gives "app_2.1.apk"; a null version gives
        // "app_null.apk".
        String fileName = mPacketName + "_" + bean.getNewVersion() + ".apk";
        // Progress is ignored. A finished file is handed to the install listener only if one was
        // set; a failure shows an error toast.
        mHttpManager.download(bean.getApkFileUrl(), mTargetPath, fileName, new UpdateHttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(File file) {
                if (mInstallListener != null) {
                    mInstallListener.install(mActivity, file);
                }
            }

            @Override
            public void onError(String error) {
                AppToastHelper.error("下载失败，请稍后重试");
            }
        });
    }

    public static class Builder {
        /**
         * All setters write into this one instance, so the built manager shares every later
         * Builder change.
         */
        private final UpdateAppManager mManager = new UpdateAppManager();

        public Builder setActivity(Activity activity) {
            mManager.mActivity = activity;
            return this;
        }

        public Builder setHttpManager(UpdateHttpManager httpManager) {
            mManager.mHttpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mManager.mUpdateUrl = updateUrl;
            return this;
        }

        /**
         * 对话框顶部图片（这里的对话框不显示图片）
         */
        public Builder setTopPic(int topPic) {
            return this;
        }

        public Builder setPost(boolean post) {
            mManager.mPost = post;
            return this;
        }

        /**
         * One-way switch: once set, the Wi-Fi restriction cannot be turned off through the
         * Builder.
         */
        public Builder setOnlyWifi() {
            mManager.mOnlyWifi = true;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            mManager.mParams = params == null ? new HashMap<String, String>() : params;
            return this;
        }

        public Builder setPacketName(String packetName) {
            mManager.mPacketName = packetName;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            mManager.mTargetPath = targetPath;
            return this;
        }

        public Builder setIUpdateInstallListener(IUpdateInstallListener listener) {
            mManager.mInstallListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return mManager;
        }
    }
}
