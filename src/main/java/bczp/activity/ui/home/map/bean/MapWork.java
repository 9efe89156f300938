/*
 * Read-only map item: a job with coordinates, employer name and logo, pay and medals as text, and
 * video fields (VideoId, PlayUrl, CoverUrl, Title). MapWorkViewModel uses the same type for both
 * its video list and its job list and matches the two by JobSn.
 */
package bczp.activity.ui.home.map.bean;

import cn.cytaria.framework.base.BaseBean;

/** MapWork data, filled by Gson from the backend's JSON. */
public class MapWork extends BaseBean {
    /**
     * Coordinates default to 0.0 when absent, which cannot be told apart from a real zero.
     */
    private double BMapLat;
    private double BMapLng;
    private String CoverUrl;
    private String EntLogo;
    private String EntName;
    private String JobName;
    private String JobSn;
    private String Medals;
    private String Money;
    private String PlayUrl;
    private String Title;
    private String VideoId;

    public double getBMapLat() {
        return BMapLat;
    }

    public double getBMapLng() {
        return BMapLng;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getEntLogo() {
        return EntLogo;
    }

    public String getEntName() {
        return EntName;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getMedals() {
        return Medals;
    }

    public String getMoney() {
        return Money;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoId() {
        return VideoId;
    }
}
