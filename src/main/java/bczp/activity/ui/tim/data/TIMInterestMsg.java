/*
 * Message bean with business id 10020 telling the seeker that an employer is interested. It
 * carries the job, its pay, the employer and contact, and ResSn. When the row's button is pressed,
 * the view holder posts the whole object on a bus, so every field here travels with it.
 */
package bczp.activity.ui.tim.data;

/**
 * An employer interested in the seeker (HeroCard getlist, business id 10020): agreeing sends the online resume.
 */
public class TIMInterestMsg extends TIMCustomMsg {
    /**
     * ID, IMID and JobSn are not shown on the card, but they travel inside the posted bean.
     */
    private int ID;
    private String IMID;
    private String JobSn;
    private String JobName;
    private String Money;
    private String ContactPeople;
    private String EntName;
    private String ResSn;

    public TIMInterestMsg() {
        super(10020);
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
    public String getMoney() {
        return Money;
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
    public String getResSn() {
        return ResSn;
    }

    public void setResSn(String ResSn) {
        this.ResSn = ResSn;
    }

    @Override
    public String getDescription() {
        // A null JobName yields only "[对你感兴趣]", never the literal text "null".
        return "[对你感兴趣]" + (JobName == null ? "" : JobName);
    }
}
