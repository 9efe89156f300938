/*
 * Getter-only data holder: the shown code never sets its four fields, so unset ones read as false
 * or null.
 */
package cn.cytaria.framework.widget.update;

import cn.cytaria.framework.base.BaseBean;

/**
 * 测试分发平台检查更新接口的 data：buildHaveNewVersion、buildVersion、downloadURL、buildUpdateDescription。
 */
public class PgyAppUpdateInfo extends BaseBean {
    private boolean buildHaveNewVersion;
    private String buildVersion;
    private String downloadURL;
    private String buildUpdateDescription;

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }
}
