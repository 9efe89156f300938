/*
 * Holds one entry of the live room list. Every field is read-only from outside except the id,
 * which has a setter.
 */
package bczp.activity.ui.live.data;

import cn.cytaria.framework.base.BaseBean;

/** TIMLiveItem data, filled by Gson from the backend's JSON. */
public class TIMLiveItem extends BaseBean {
    /**
     * Field names match the JSON keys exactly, capitals included, because Gson maps fields by
     * their names by default.
     */
    private String CoverPicUrl;
    private String JobCount;
    private String RecordUrl;
    private long StartTime;
    private int State;
    private String Title;
    private String Id;

    public String getCoverPicUrl() {
        return CoverPicUrl;
    }

    public String getJobCount() {
        return JobCount;
    }

    public String getRecordUrl() {
        return RecordUrl;
    }

    public long getStartTime() {
        return StartTime;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }
}
