package bczp.activity.ui.home.tactics.bean;

import cn.cytaria.framework.base.BaseBean;

/** TacticsAdItem data, filled by Gson from the backend's JSON. */
public class TacticsAdItem extends BaseBean {
    private TacticsItem AdvVideo;
    private String PicUrl;
    private String VideoID;

    public TacticsItem getAdvVideo() {
        return AdvVideo;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getVideoID() {
        return VideoID;
    }
}
