/*
 * Recommended-job bean with business id 10016, carrying the job, pay, employer, contact and ResSn.
 * When the agree button is pressed, its view holder posts the whole object on
 * "im_request_recommend", so all of these fields reach the subscriber.
 */
package bczp.activity.ui.tim.data;

/**
 * A recommended job (GetRecommendJob, business id 10016): agreeing sends the online resume.
 */
public class TIMRecommendJobMsg extends TIMCustomMsg {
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

    public TIMRecommendJobMsg() {
        super(10016);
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
        // Example: JobName "Cook" gives "[推荐职位]Cook"; a null JobName gives the tag alone.
        return "[推荐职位]" + (JobName == null ? "" : JobName);
    }
}
