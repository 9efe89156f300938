/*
 * Carries the job a chat is about: the job's number, name, salary, place and education and
 * experience needs, the company and its contact person, the time, and an optional resume message.
 * Every instance field, including the public mIsOnlyOnlineResume flag, goes into toJson's JSON.
 * TIMCustomMsg.onProcessMessage copies every field back from a received message, so a flag set by
 * the sender is read back on the receiving side as well.
 */
package bczp.activity.ui.tim.data;

/**
 * The job a chat is about (business id 1003): sent first when a seeker opens a chat from a job page.
 */
public class TIMCommunicateJobMsg extends TIMCustomMsg {
    /**
     * Numbers such as JobSn and EntSn are kept as strings, exactly as they travel in the JSON.
     */
    private String JobSn;
    private String JobName;
    private String JobSalary;
    private String JobWorkPlace;
    private String JobEduExpr;
    private String JobWorkExpr;
    private String EntSn;
    private String CompanyName;
    private String EntContactPeople;
    private String EntContactAvatar;
    private String EntContactIdentity;
    private String CommunicateTime;
    /**
     * A nested message is serialized inside this one; when it is null, Gson leaves it out of the
     * JSON by default.
     */
    private TIMSendResumeMsg TIMSendResumeMsg;

    public TIMCommunicateJobMsg() {
        super(1003);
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
    public String getJobSalary() {
        return JobSalary;
    }

    public void setJobSalary(String JobSalary) {
        this.JobSalary = JobSalary;
    }
    public String getJobWorkPlace() {
        return JobWorkPlace;
    }

    public void setJobWorkPlace(String JobWorkPlace) {
        this.JobWorkPlace = JobWorkPlace;
    }
    public String getJobEduExpr() {
        return JobEduExpr;
    }

    public void setJobEduExpr(String JobEduExpr) {
        this.JobEduExpr = JobEduExpr;
    }
    public String getJobWorkExpr() {
        return JobWorkExpr;
    }

    public void setJobWorkExpr(String JobWorkExpr) {
        this.JobWorkExpr = JobWorkExpr;
    }
    public String getEntSn() {
        return EntSn;
    }

    public void setEntSn(String EntSn) {
        this.EntSn = EntSn;
    }
    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setEntContactPeople(String EntContactPeople) {
        this.EntContactPeople = EntContactPeople;
    }
    public String getEntContactAvatar() {
        return EntContactAvatar;
    }

    public void setEntContactAvatar(String EntContactAvatar) {
        this.EntContactAvatar = EntContactAvatar;
    }
    public String getEntContactIdentity() {
        return EntContactIdentity;
    }

    public void setEntContactIdentity(String EntContactIdentity) {
        this.EntContactIdentity = EntContactIdentity;
    }

    public void setCommunicateTime(String CommunicateTime) {
        this.CommunicateTime = CommunicateTime;
    }

    /**
     * The stored resume message is written out by toJson along with the job fields.
     */
    public void setTIMSendResumeMsg(TIMSendResumeMsg TIMSendResumeMsg) {
        this.TIMSendResumeMsg = TIMSendResumeMsg;
    }

    /** Set when only the online resume may be sent (agreeing to a recommend or interest card). */
    public boolean mIsOnlyOnlineResume;

    /**
     * A JobName of "会计" gives "[沟通职位]会计"; a null name gives just "[沟通职位]".
     */
    @Override
    public String getDescription() {
        return "[沟通职位]" + (JobName == null ? "" : JobName);
    }
}
