package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** VideoStatistical: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class VideoStatistical extends BaseBean {
    private String Device;
    private String IP;
    private String JwSn;
    private String VideoID;

    public void setDevice(String value) {
        this.Device = value;
    }

    public void setIP(String value) {
        this.IP = value;
    }

    public void setJwSn(String value) {
        this.JwSn = value;
    }

    public void setVideoID(String value) {
        this.VideoID = value;
    }
}
