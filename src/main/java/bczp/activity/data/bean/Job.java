/*
 * Holds one row of a job list: the job itself, its company and contact, map position, video, tags
 * and publish date, all parsed by Gson into private fields. The same type also carries an advert
 * row through the Ad flag, its size and two links. The only setters are those advert fields and
 * the cover, so code can build an advert entry by hand, while every job field stays read-only
 * after parsing.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Job data, filled by Gson from the backend's JSON. */
public class Job extends BaseBean {
    /**
     * Each Tag holds only a Name; the list is null when the JSON has no CategoryTagList.
     */
    private ArrayList<Tag> CategoryTagList;
    private String CoverUrl;
    private String EntContactAvatar;
    private String EntContactIdentity;
    private String EntContactName;
    private String EntEmpNum;
    private String EntName;
    private String EntProperty;
    private String EntSn;
    /**
     * Passed through unchanged from the JSON, and 0 when the key is missing.
     */
    private int ItemType;
    private String JobCategory;
    private String JobGeodistStr;
    private String JobLearnLimitedStr;
    private String JobMoney;
    private String JobName;
    private String JobSn;
    private String JobPublishDate;
    /**
     * Both coordinates stay at 0.0 when absent, which cannot be told apart from a real zero
     * position.
     */
    private double MapLat;
    private double MapLng;
    private String Medals;
    private String OnlineStates;
    private String PlayUrl;
    /**
     * A list of plain strings, null rather than empty when the key is missing.
     */
    private List<String> RankListTag;
    private String ResExprYears;
    private String Title;
    private String VideoId;
    /**
     * Ad defaults to false, so isAd returns false for every row whose JSON lacks Ad, and only
     * setAd(true) or an Ad key makes a row an advert.
     */
    private boolean Ad;
    private int AdHeight;
    private int AdWidth;
    /**
     * AppUrl and MobileUrl are separate links, both settable, so a hand-built advert can carry
     * either or both.
     */
    private String AppUrl;
    private String MobileUrl;

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public ArrayList<Tag> getCategoryTagList() {
        return CategoryTagList;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getEntContactAvatar() {
        return EntContactAvatar;
    }

    public String getEntContactIdentity() {
        return EntContactIdentity;
    }

    public String getEntContactName() {
        return EntContactName;
    }

    public String getEntEmpNum() {
        return EntEmpNum;
    }

    public String getEntName() {
        return EntName;
    }

    public String getEntProperty() {
        return EntProperty;
    }

    public String getEntSn() {
        return EntSn;
    }

    public int getItemType() {
        return ItemType;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getJobGeodistStr() {
        return JobGeodistStr;
    }

    public String getJobLearnLimitedStr() {
        return JobLearnLimitedStr;
    }

    public String getJobMoney() {
        return JobMoney;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getJobPublishDate() {
        return JobPublishDate;
    }

    public double getMapLat() {
        return MapLat;
    }

    public double getMapLng() {
        return MapLng;
    }

    public String getMedals() {
        return Medals;
    }

    public String getOnlineStates() {
        return OnlineStates;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    public List<String> getRankListTag() {
        return RankListTag;
    }

    public String getResExprYears() {
        return ResExprYears;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoId() {
        return VideoId;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public boolean isAd() {
        return Ad;
    }

    public void setAd(boolean value) {
        this.Ad = value;
    }

    public void setAdHeight(int value) {
        this.AdHeight = value;
    }

    public void setAdWidth(int value) {
        this.AdWidth = value;
    }

    public void setAppUrl(String value) {
        this.AppUrl = value;
    }

    public void setCoverUrl(String value) {
        this.CoverUrl = value;
    }

    public void setMobileUrl(String value) {
        this.MobileUrl = value;
    }

    /**
     * Serializable, so a tag can be serialized with its list; any field added to it must be
     * serializable too.
     */
    public static class Tag implements Serializable {
        private String Name;

        public String getName() {
            return Name;
        }
    }
}
