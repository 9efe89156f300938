/*
 * Resume-sent bean with business id 1001, carrying the resume serial, the job under discussion,
 * the resume and job names, and a hidden flag. Only ResumeName shapes the description, while the
 * view holder also shows JobName.
 */
package bczp.activity.ui.tim.data;

/**
 * A resume sent to an employer (business id 1001); the IM resume list (IM_RESUME) gives its Ressn, CommunicateJobSn and JW_IsHidden.
 */
public class TIMSendResumeMsg extends TIMCustomMsg {
    private String Ressn;
    private String CommunicateJobSn;
    private String ResumeName;
    private String JobName;
    /**
     * Read through getJW_IsHidden; this class declares no setter for it, and a boolean field
     * defaults to false.
     */
    private boolean JW_IsHidden;

    public TIMSendResumeMsg() {
        super(1001);
    }

    public String getRessn() {
        return Ressn;
    }

    public void setRessn(String Ressn) {
        this.Ressn = Ressn;
    }
    public String getCommunicateJobSn() {
        return CommunicateJobSn;
    }

    public void setCommunicateJobSn(String CommunicateJobSn) {
        this.CommunicateJobSn = CommunicateJobSn;
    }
    public String getResumeName() {
        return ResumeName;
    }

    public void setResumeName(String ResumeName) {
        this.ResumeName = ResumeName;
    }
    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public boolean getJW_IsHidden() {
        return JW_IsHidden;
    }

    @Override
    public String getDescription() {
        // Example: ResumeName "CV 1" gives "[简历]CV 1"; a null ResumeName gives "[简历]" alone, and
        // JobName is not used.
        return "[简历]" + (ResumeName == null ? "" : ResumeName);
    }
}
