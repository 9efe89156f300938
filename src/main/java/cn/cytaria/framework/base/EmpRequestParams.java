/*
 * Holds the job-search criteria as a mutable bean. Every string criterion starts as "", so unset
 * filters read as empty text rather than null. Most fields have a plain getter and setter.
 * getDistanceName turns the nearby-mode distance into a display label.
 */
package cn.cytaria.framework.base;

/**
 * 职位搜索参数：关键字、城市/区域、筛选项、定位（附近模式）等。字符串项默认为空串。
 * 附近模式下 lat/lng 与 distance（米）决定范围；区域模式下 aredLat/aredLng 与 areaRadius 决定范围。
 */
public class EmpRequestParams extends BaseBean {

    /**
     * 搜索方式，id 作为接口参数 lx。
     */
    public enum SearchMode {
        /**
         * FULL is the only mode, and its id is "1".
         */
        FULL("1");

        private final String id;

        SearchMode(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** 是否附近模式 */
    public boolean isNearMode;
    /**
     * Defaults to true; this class has only a setter for it.
     */
    private boolean canChangeCity = true;
    private SearchMode searchMode = SearchMode.FULL;
    private String keyWord = "";
    private String jobKind = "";
    private String jobCategorys = "";
    private String jobCategoryNames = "";
    private String workCity = "";
    private String workCityName = "";
    private String workCityAreaCode = "";
    private String workCityAreaName = "";
    private String workExpr = "";
    private String welFare = "";
    private String sex = "";
    private String salaray = "";
    private String postTime = "";
    private String hideBidding = "";
    private String absLearn = "";
    private String lat = "";
    private String lng = "";
    private String locationName = "";
    private String locationAddress = "";
    private String aredLat = "";
    private String aredLng = "";
    /**
     * areaRadius applies in area mode, while distance applies in nearby mode; the two are separate
     * fields.
     */
    private String areaRadius = "";
    private String distance = "";

    public boolean isNearMode() {
        return isNearMode;
    }

    public void setNearMode(boolean nearMode) {
        isNearMode = nearMode;
    }

    public void setCanChangeCity(boolean canChangeCity) {
        this.canChangeCity = canChangeCity;
    }

    public SearchMode getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(SearchMode searchMode) {
        this.searchMode = searchMode;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getJobKind() {
        return jobKind;
    }

    public void setJobKind(String jobKind) {
        this.jobKind = jobKind;
    }

    public String getJobCategorys() {
        return jobCategorys;
    }

    public void setJobCategorys(String jobCategorys) {
        this.jobCategorys = jobCategorys;
    }

    public String getJobCategoryNames() {
        return jobCategoryNames;
    }

    public void setJobCategoryNames(String jobCategoryNames) {
        this.jobCategoryNames = jobCategoryNames;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
    }

    public String getWorkCityAreaCode() {
        return workCityAreaCode;
    }

    public void setWorkCityAreaCode(String workCityAreaCode) {
        this.workCityAreaCode = workCityAreaCode;
    }

    public String getWorkCityAreaName() {
        return workCityAreaName;
    }

    public void setWorkCityAreaName(String workCityAreaName) {
        this.workCityAreaName = workCityAreaName;
    }

    public String getWorkExpr() {
        return workExpr;
    }

    public void setWorkExpr(String workExpr) {
        this.workExpr = workExpr;
    }

    public String getWelFare() {
        return welFare;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSalaray() {
        return salaray;
    }

    public void setSalaray(String salaray) {
        this.salaray = salaray;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getHideBidding() {
        return hideBidding;
    }

    public void setHideBidding(String hideBidding) {
        this.hideBidding = hideBidding;
    }

    public String getAbsLearn() {
        return absLearn;
    }

    public void setAbsLearn(String absLearn) {
        this.absLearn = absLearn;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getAredLat() {
        return aredLat;
    }

    public void setAredLat(String aredLat) {
        this.aredLat = aredLat;
    }

    public String getAredLng() {
        return aredLng;
    }

    public void setAredLng(String aredLng) {
        this.aredLng = aredLng;
    }

    public String getAreaRadius() {
        return areaRadius;
    }

    public void setAreaRadius(String areaRadius) {
        this.areaRadius = areaRadius;
    }

    /**
     * 附近模式的范围（米）
     */
    public String getDistance() {
        return distance;
    }

    /**
     * 设置附近模式的范围（米），即 getDistance 的值。
     */
    public void setRadius(String radius) {
        // This writes distance, not areaRadius; the area-mode radius is set only through
        // setAreaRadius.
        this.distance = radius;
    }

    /**
     * 范围的显示名：未设置为"附近"，不足 1000 米显示米，否则显示公里。
     */
    public String getDistanceName() {
        try {
            // The text is parsed as a double and cast to int, which drops the fraction: "1500.7"
            // becomes 1500.
            int meters = (int) Double.parseDouble(distance);
            // Zero or a negative distance falls back to the "附近" label.
            if (meters <= 0) {
                return "附近";
            }
            // Below 1000 the label is in metres, for example 500 gives "500m".
            if (meters < 1000) {
                return meters + "m";
            }
            // A whole number of kilometres loses its decimal, so 3000 gives "3km". Otherwise the
            // division is done in double, so 1500 gives "1.5km" and 1234 gives "1.234km".
            return (meters % 1000 == 0 ? String.valueOf(meters / 1000) : String.valueOf(meters / 1000.0)) + "km";
        } catch (NumberFormatException | NullPointerException e) {
            return "附近";
        }
    }
}
