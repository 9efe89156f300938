package bczp.activity.ui.tim.data;

/**
 * A job of the employer (IM_JOBS: JobSN, JobName, Money), picked to send a resume for; also a job card (business id 1002).
 */
public class TIMSendJobMsg extends TIMCustomMsg {
    private String JobSN;
    private String JobName;
    private String Money;
    private boolean communicateJob;

    public TIMSendJobMsg() {
        super(1002);
    }

    public String getJobSN() {
        return JobSN;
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

    public boolean isCommunicateJob() {
        return communicateJob;
    }

    public void setCommunicateJob(boolean communicateJob) {
        this.communicateJob = communicateJob;
    }

    @Override
    public String getDescription() {
        return "[职位]" + (JobName == null ? "" : JobName);
    }
}
