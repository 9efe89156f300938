package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** AppStartInfo data, filled by Gson from the backend's JSON. */
public class AppStartInfo extends BaseBean {
    private String CurrentTime;
    private String LinkUrlAndroid;
    private String PicUrlAndroid;

    public String getCurrentTime() {
        return CurrentTime;
    }

    public String getLinkUrlAndroid() {
        return LinkUrlAndroid;
    }

    public String getPicUrlAndroid() {
        return PicUrlAndroid;
    }
}
