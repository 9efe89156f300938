/*
 * Bean with business id 10018 for the answer to a recommended job, holding the job SN, the job
 * name and a message text.
 */
package bczp.activity.ui.tim.data;

/**
 * The answer to a recommended job (business id 10018).
 */
public class TIMRecommendJobResultMsg extends TIMCustomMsg {
    private String JobSn;
    private String JobName;
    private String Content;

    public TIMRecommendJobResultMsg() {
        super(10018);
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
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        // The description is Content itself; only a null Content falls back to "[推荐结果]", and the
        // job fields are never used.
        return Content == null ? "[推荐结果]" : Content;
    }
}
