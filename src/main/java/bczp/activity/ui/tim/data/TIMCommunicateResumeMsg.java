/*
 * Carries the resume a chat is about: the resume number, the user's name and the job name, sent as
 * custom message 1004.
 */
package bczp.activity.ui.tim.data;

/**
 * The resume a chat is about (business id 1004), sent by the employer's side.
 */
public class TIMCommunicateResumeMsg extends TIMCustomMsg {
    private String ResSn;
    private String UserName;
    private String JobName;

    public TIMCommunicateResumeMsg() {
        super(1004);
    }

    public String getResSn() {
        return ResSn;
    }

    public void setResSn(String ResSn) {
        this.ResSn = ResSn;
    }
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    @Override
    public String getDescription() {
        // The list text uses the job name only; with JobName "会计" it is "[沟通简历]会计", and with a
        // null name it is just "[沟通简历]".
        return "[沟通简历]" + (JobName == null ? "" : JobName);
    }
}
