package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** One banner picture: its image URL, the URL a tap opens, and an optional picture resource. */
public class AppBanner extends BaseBean {
    private String ImgUrl;
    private String WebUrl;
    private int ResId;

    public AppBanner(String imgUrl, String webUrl) {
        this(imgUrl, webUrl, -1);
    }

    public AppBanner(String imgUrl, String webUrl, int resId) {
        ImgUrl = imgUrl;
        WebUrl = webUrl;
        ResId = resId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public int getResId() {
        return ResId;
    }
}
