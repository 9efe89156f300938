/*
 * One ad: the image to show, two link fields and the IsAppPage flag. In AdViewModel,
 * handleAdDialog reads only ImgUrl and getOpenAd reads only MobileUrl.
 */
package bczp.activity.ui.ad.bean;

import cn.cytaria.framework.base.BaseBean;

/** AdRouterBean data, filled by Gson from the backend's JSON. */
public class AdRouterBean extends BaseBean {
    private String AppUrl;
    private String ImgUrl;
    private String MobileUrl;
    private boolean IsAppPage;

    public String getAppUrl() {
        return AppUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public boolean isIsAppPage() {
        return IsAppPage;
    }
}
