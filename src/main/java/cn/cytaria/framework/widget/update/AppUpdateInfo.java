package cn.cytaria.framework.widget.update;

import cn.cytaria.framework.base.BaseBean;

/**
 * 检查更新接口的 Data：{"Version": 版本号, "DownloadUrl": "apk 地址", "Md5": "apk 的 md5",
 * "Description": "更新说明", "isCompulsory": 是否强制更新}。
 */
public class AppUpdateInfo extends BaseBean {
    private double Version;
    private String DownloadUrl;
    private String Md5;
    private String Description;
    public boolean isCompulsory;

    public double getVersion() {
        return Version;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getMd5() {
        return Md5;
    }

    public String getDescription() {
        return Description;
    }
}
