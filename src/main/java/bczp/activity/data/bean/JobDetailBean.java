/*
 * Holds the full detail of one job as public fields filled by Gson: salary, requirements, company,
 * contact, position, competitiveness score, tags and the company's interview ratings. OtherJob
 * nests further JobDetailBean objects of the same shape, so a parse descends into them. Getters
 * sit beside some public fields and read the same value, and isPartTime derives the job type from
 * JobType.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** JobDetailBean data, filled by Gson from the backend's JSON. */
public class JobDetailBean extends BaseBean {
    /**
     * False when the JSON has no IsFavor key.
     */
    public boolean IsFavor;
    public String JobSn;
    public String ShareMsg;
    /** A job seen from the apply records: the contact stays hidden until the user has applied. */
    public boolean NeedApplyJobToLookEntContact;
    /** Comma-separated medal names; the welfare (competitiveness) block shows only when set. */
    public String Medals;
    public String JobKind;
    public String Age;
    public String ProvideHouse;
    public String Address;
    public String EntProperty;
    public String EntEmpNum;
    public String Description;
    /**
     * Absent coordinates stay at 0.0, the same value as a real zero.
     */
    public double EntLat;
    public double EntLng;
    /** "-1" while the user has no competitiveness score for this job, else the percentage. */
    public String FinalPoint;
    /** 1 full-time, 2 part-time. */
    public int JobType;
    public java.util.ArrayList<String> RankListTag;
    /**
     * Each nested entry is parsed as a full JobDetailBean, and the list is null when the key is
     * missing.
     */
    public java.util.ArrayList<JobDetailBean> OtherJob;
    /**
     * The field name must stay spelled as it is, since Gson fills it only from a JSON key that
     * matches this name.
     */
    public InterViewCommentBean EntInterveiwComment;

    public String getAddress() {
        return Address;
    }

    /**
     * Returns the raw string, so a caller must test for "-1" before treating it as a percentage.
     */
    public String getFinalPoint() {
        return FinalPoint;
    }

    public java.util.ArrayList<String> getRankListTag() {
        return RankListTag;
    }

    /**
     * Only JobType 2 counts: 1, a missing key (0) or any other value all give false.
     */
    public boolean isPartTime() {
        return JobType == 2;
    }

    public String AvgMoney;
    public String ContactLogo;
    public String ContactPeople;
    public String ContactPosition;
    public String Edu;
    public String EntAccountId;
    public String EntLogo;
    public String EntName;
    public String EntSn;
    public String Expr;
    public String JobCategory;
    public String JobName;
    public String ShowJobCategory;
    public String ShowMoney;
    public String WorkPlace;

    public String getAvgMoney() {
        return AvgMoney;
    }

    public String getContactLogo() {
        return ContactLogo;
    }

    public String getContactPeople() {
        return ContactPeople;
    }

    public String getContactPosition() {
        return ContactPosition;
    }

    public String getEdu() {
        return Edu;
    }

    public String getEntAccountId() {
        return EntAccountId;
    }

    public String getEntLogo() {
        return EntLogo;
    }

    public String getEntName() {
        return EntName;
    }

    public String getEntSn() {
        return EntSn;
    }

    public String getExpr() {
        return Expr;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getShowJobCategory() {
        return ShowJobCategory;
    }

    public String getShowMoney() {
        return ShowMoney;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    /**
     * Four float ratings and a review count, each 0 when absent, with Tag as one plain string.
     */
    public static class InterViewCommentBean implements Serializable {
        public int Count;
        public float Difficulty_in;
        public float Env_in;
        public float Interviewer_in;
        public float Job_in;
        public String Tag;
    }
}
