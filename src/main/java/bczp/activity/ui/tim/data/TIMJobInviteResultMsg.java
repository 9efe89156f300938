/*
 * Interview-result bean with business id 10015, holding a job name and a message text.
 */
package bczp.activity.ui.tim.data;

/**
 * The result of an interview (business id 10015).
 */
public class TIMJobInviteResultMsg extends TIMCustomMsg {
    private String JobName;
    private String Content;

    public TIMJobInviteResultMsg() {
        super(10015);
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
        // The description prefers Content and falls back to the "[面试结果]" tag only when Content is
        // null; JobName is never used.
        return Content == null ? "[面试结果]" : Content;
    }
}
