/*
 * Serializable record for one other-service entry, holding a title, a description, a Url and an
 * AddTime, all as strings.
 */
package bczp.activity.ui.tim.data;

/**
 * One of the other services (GetServices.ashx type=2), listed by TIMOtherActivity.
 */
public class TIMOther implements java.io.Serializable {
    private String Title;
    private String Description;
    private String Url;
    /**
     * AddTime has only a getter in this class, and nothing here parses it as a date.
     */
    private String AddTime;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
    public String getAddTime() {
        return AddTime;
    }
}
