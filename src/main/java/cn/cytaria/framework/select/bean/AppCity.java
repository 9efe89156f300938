/*
 * Holds one site entry that pairs a site name and code with a city code, name and initial letter.
 * The four-argument constructor fills every field except the letter.
 */
package cn.cytaria.framework.select.bean;

import cn.cytaria.framework.base.BaseBean;

/**
 * 分站城市：分站名 SiteName、分站编码 SiteCode、城市编码 CityCode、城市名 CityName、首字母 Letter。
 */
public class AppCity extends BaseBean {
    private String SiteName;
    private String SiteCode;
    private String CityCode;
    private String CityName;
    private String Letter;

    public AppCity() {
    }

    public AppCity(String siteName, String siteCode, String cityCode, String cityName) {
        SiteName = siteName;
        SiteCode = siteCode;
        CityCode = cityCode;
        CityName = cityName;
    }

    public String getSiteName() {
        return SiteName;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getLetter() {
        // Null becomes an empty string here, since nothing in this class ever assigns Letter.
        return Letter == null ? "" : Letter;
    }
}
