/*
 * Checks for an app update and drives UpdateAppManager through download and install. In debug mode
 * it posts the distribution service's key, app key and version name to that service's check
 * endpoint. Otherwise it posts app type, channel and version code to the app's own server, and
 * only over Wi-Fi. Each branch parses its own response shape into an UpdateAppBean, and downloads
 * go to the app cache directory.
 */
package bczp.activity.dao.component;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.update.AppUpdateInfo;
import cn.cytaria.framework.widget.update.OkGoUpdateHttpUtil;
import cn.cytaria.framework.widget.update.PgyAppUpdateInfo;
import cn.cytaria.framework.widget.update.UpdateAppBean;
import cn.cytaria.framework.widget.update.UpdateAppManager;
import cn.cytaria.framework.widget.update.UpdateCallback;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新组件
 */
public class AppUpdateCompoent implements LifecycleObserver {
    /**
     * Used as the update dialog's host and to read package metadata, version and package name.
     */
    Activity mActivity;
    UpdateAppManager mUpdateAppManager;

    public AppUpdateCompoent(Activity context) {
        mActivity = context;
    }

    /**
     * autoCheck only changes the no-update outcome: a manual check (false) shows an up-to-date
     * toast, while an automatic one stays silent.
     */
    public void start(boolean autoCheck) {
        if (AppConfig.getDebugMode()) {
            //蒲公英更新
            Map<String, String> params = new HashMap<>();
            params.put("_api_key", AppSystemHelper.getAppMetaData(mActivity, "PGY_APP_ID"));
            params.put("appKey", AppSystemHelper.getAppMetaData(mActivity, "PGY_ID"));
            params.put("buildVersion", AppSystemHelper.getVersionName(mActivity));

            mUpdateAppManager = new UpdateAppManager.Builder()
                    //必须设置，当前Activity
                    .setActivity(mActivity)
                    //必须设置，实现httpManager接口的对象
                    .setHttpManager(new OkGoUpdateHttpUtil())
                    //必须设置，更新地址
                    .setUpdateUrl("https://www.pgyer.com/apiv2/app/check")
                    //选填 顶部 图片
                    .setTopPic(R.drawable.lib_update_app_top_bg)
                    .setPost(true)
                    //选填 自定义请求参数
                    .setParams(params)
                    .setPacketName(AppSystemHelper.getAppPacketName(mActivity))
                    .setTargetPath(getAppMediaDirPath())
                    .setIUpdateInstallListener(new AppUpdateInstallListener())
                    .build();
            mUpdateAppManager
                    .checkNewApp(new UpdateCallback() {
                        @Override
                        protected UpdateAppBean parseJson(String json) {
                            UpdateAppBean updateAppBean = new UpdateAppBean();
                            AppResponse<PgyAppUpdateInfo> response =
                                    GsonConvert.fromJson(json, new TypeToken<AppResponse<PgyAppUpdateInfo>>() {
                                    }.getType());
                            // If the response or its data is missing, an unfilled bean is
                            // returned, so no update flag is set.
                            if (response != null && response.getData() != null) {
                                PgyAppUpdateInfo updateInfo = response.getData();
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(updateInfo.isBuildHaveNewVersion() ? "Yes" : "No")
                                        //（必须）新版本号，
                                        .setNewVersion(updateInfo.getBuildVersion())
                                        //（必须）下载地址
                                        .setApkFileUrl(updateInfo.getDownloadURL())
                                        //（必须）更新内容
                                        .setUpdateLog(String.format("%s", updateInfo.getBuildUpdateDescription()));
                            }

                            return updateAppBean;
                        }

                        @Override
                        protected void noNewApp(String error) {
                            super.noNewApp(error);
                        }
                    });
        } else {
            //服务器检查更新
            Map<String, String> params = new HashMap<>();
            // Fixed app type value sent with every release-mode check, together with the channel
            // and the installed version code.
            params.put("AppType", "2");
            params.put("Channel", AppConfig.getAppChannel());
            params.put("VersionCode", String.valueOf(AppSystemHelper.getVersionCode(mActivity)));

            mUpdateAppManager = new UpdateAppManager.Builder()
                    //必须设置，当前Activity
                    .setActivity(mActivity)
                    //必须设置，实现httpManager接口的对象
                    .setHttpManager(new OkGoUpdateHttpUtil())
                    //必须设置，更新地址
                    .setUpdateUrl(UrlHelper.CHECKUPDATE)
                    //选填 顶部 图片
                    .setTopPic(R.drawable.lib_update_app_top_bg)
                    .setPost(true)
                    .setOnlyWifi()
                    //选填 自定义请求参数
                    .setParams(params)
                    .setPacketName(AppSystemHelper.getAppPacketName(mActivity))
                    .setTargetPath(getAppMediaDirPath())
                    .setIUpdateInstallListener(new AppUpdateInstallListener())
                    .build();
            mUpdateAppManager
                    .checkNewApp(new UpdateCallback() {
                        @Override
                        protected UpdateAppBean parseJson(String json) {
                            UpdateAppBean updateAppBean = new UpdateAppBean();
                            AppResponse<AppUpdateInfo> response =
                                    GsonConvert.fromJson(json, new TypeToken<AppResponse<AppUpdateInfo>>() {
                                    }.getType());
                            // Only a success code fills the bean; otherwise an empty bean is
                            // returned, the same as in debug mode.
                            if (response != null && response.isSuccessCode()) {
                                AppUpdateInfo updateInfo = response.getData();

                                int versionCode = AppSystemHelper.getVersionCode(App.getContext());
                                // The server version is rounded before comparing with the
                                // installed code: installed 41 against 42.0 gives Yes, while 41.4
                                // rounds to 41 and gives No.
                                boolean hasNewApp = versionCode < Math.round(updateInfo.getVersion());

                                updateAppBean
                                        //（必须）是否强制更新
                                        .setCompulsory(updateInfo.isCompulsory)
                                        //（必须）是否更新Yes,No
                                        .setUpdate(hasNewApp ? "Yes" : "No")
                                        //（必须）新版本号，
                                        .setNewVersion(String.valueOf(updateInfo.getVersion()))
                                        //（必须）下载地址
                                        .setApkFileUrl(updateInfo.getDownloadUrl())
                                        .setMd5(updateInfo.getMd5())
                                        //（必须）更新内容
                                        .setUpdateLog(String.format("%s", updateInfo.getDescription()));
                            }
                            return updateAppBean;
                        }

                        @Override
                        protected void noNewApp(String error) {
                            super.noNewApp(error);
                            // The base handling always runs first; the success toast is added only
                            // for manual checks.
                            if (!autoCheck) {
                                AppToastHelper.success("当前已是最新版本");
                            }
                        }
                    });
        }
    }

    /**
     * Returns the cache directory with a trailing separator, used as the APK download target in
     * both branches.
     */
    public static String getAppMediaDirPath() {
        String dir = App.getContext().getCacheDir().getAbsolutePath() + File.separator;
        return dir;
    }
}
