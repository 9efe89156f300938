/*
 * Serializable update-check result with chainable setters. UpdateAppManager tests it with isUpdate
 * and reads it for the dialog title, the log text, the compulsory flag and the download.
 */
package cn.cytaria.framework.widget.update;

import java.io.Serializable;

/**
 * 检查更新的结果：是否有新版本（"Yes"/"No"）、版本、apk 地址、md5、更新说明、是否强制。
 */
public class UpdateAppBean implements Serializable {
    /**
     * Kept as the raw server string; only isUpdate interprets it.
     */
    private String update;
    /**
     * Used for both the dialog title and the downloaded apk file name.
     */
    private String newVersion;
    private String apkFileUrl;
    private String md5;
    private String updateLog;
    private boolean compulsory;

    public boolean isUpdate() {
        // Case-insensitive, so "yes" and "YES" count; null, "No" and any other value give false.
        return "Yes".equalsIgnoreCase(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public UpdateAppBean setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isCompulsory() {
        return compulsory;
    }

    public UpdateAppBean setCompulsory(boolean compulsory) {
        this.compulsory = compulsory;
        return this;
    }
}
