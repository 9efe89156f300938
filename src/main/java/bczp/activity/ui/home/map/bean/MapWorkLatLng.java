/*
 * Holds one map point read by Gson from the JSON keys lat, lng, count and HasVideo, plus a second
 * coordinate pair, gcLat and gcLng. getCountString caps the shown count at "99+".
 */
package bczp.activity.ui.home.map.bean;

import cn.cytaria.framework.base.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MapWorkLatLng extends BaseBean {
    /**
     * Without SerializedName, Gson maps these two by their field names, gcLat and gcLng; the
     * setters can also fill them.
     */
    private double gcLat;
    private double gcLng;
    @SerializedName("lat")
    private double mLat;
    @SerializedName("lng")
    private double mLng;
    @SerializedName("count")
    private int mCount;
    @SerializedName("HasVideo")
    private boolean HasVideo;

    public double getGcLat() {
        return gcLat;
    }

    public void setGcLng(double gcLng) {
        this.gcLng = gcLng;
    }

    public double getGcLng() {
        return gcLng;
    }

    public void setGcLat(double gcLat) {
        this.gcLat = gcLat;
    }

    public int getCount() {
        return mCount;
    }

    public String getCountString() {
        // 99 gives "99"; 100 or more gives "99+"; negative counts are returned unchanged.
        if (mCount < 100) {
            return String.valueOf(mCount);
        } else {
            return String.format("99+");
        }
    }

    public void setCount(int count) {
        mCount = count;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }
}
