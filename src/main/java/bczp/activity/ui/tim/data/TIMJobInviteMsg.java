/*
 * Interview-invitation bean with business id 10014, holding the job, the interview time and
 * address, and free text. Time and address have getters only in this class.
 */
package bczp.activity.ui.tim.data;

/**
 * An interview invitation (business id 10014).
 */
public class TIMJobInviteMsg extends TIMCustomMsg {
    private String JobSn;
    private String JobName;
    /**
     * Kept as plain text; nothing in this class parses or checks it as a time.
     */
    private String InterviewTime;
    private String InterviewAddress;
    private String Content;

    public TIMJobInviteMsg() {
        super(10014);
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
    public String getInterviewTime() {
        return InterviewTime;
    }

    public String getInterviewAddress() {
        return InterviewAddress;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        // A null JobName leaves only the "[面试邀请]" tag in the description.
        return "[面试邀请]" + (JobName == null ? "" : JobName);
    }
}
