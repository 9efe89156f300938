/*
 * Hero-card message bean with business id 10030, carrying a job, its employer and contact person,
 * and free text. Only JobName shapes the description, while the view holder also draws on EntName,
 * ContactPeople and Content.
 */
package bczp.activity.ui.tim.data;

/**
 * An employer's hero card (business id 10030).
 */
public class TIMHeroCardMsg extends TIMCustomMsg {
    private int ID;
    private String IMID;
    private String JobSn;
    private String JobName;
    private String ContactPeople;
    private String EntName;
    /**
     * Content is the second line the view holder shows when EntName is null.
     */
    private String Content;

    public TIMHeroCardMsg() {
        super(10030);
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }
    public String getJobSn() {
        return JobSn;
    }

    public void setJobSn(String JobSn) {
        this.JobSn = JobSn;
    }
    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }
    public String getContactPeople() {
        return ContactPeople;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String EntName) {
        this.EntName = EntName;
    }
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        // Example: JobName "Cook" gives "[职位推荐]Cook"; a null JobName leaves only the "[职位推荐]" tag,
        // not the text "null".
        return "[职位推荐]" + (JobName == null ? "" : JobName);
    }
}
