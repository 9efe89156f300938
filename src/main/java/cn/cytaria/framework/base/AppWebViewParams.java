/*
 * Plain holder of web page options, filled by setters and read by the web screen.
 * AppShareWebViewActivity.show rewrites jumpUrl before putting the object in an intent. Unset
 * fields stay null, false or 0.
 */
package cn.cytaria.framework.base;

/**
 * 打开网页的参数：标题、地址、是否可分享、标题栏颜色（0 为默认）、分享标题和描述、地址附加参数。
 */
public class AppWebViewParams extends BaseBean {
    private String title;
    /**
     * AppShareWebViewActivity.show rewrites this onto the configured web host when it does not
     * already start with it.
     */
    private String jumpUrl;
    private String jumpUrlExtraParams;
    private boolean needShare;
    private boolean needRightTitle;
    private int titleColor;
    private String shareTitle;
    private String descript;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * 追加在地址后的查询参数（不含 ?），空时不追加。
     */
    public String getJumpUrlExtraParams() {
        return jumpUrlExtraParams;
    }

    public boolean getNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public boolean getNeedRightTitle() {
        return needRightTitle;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}
