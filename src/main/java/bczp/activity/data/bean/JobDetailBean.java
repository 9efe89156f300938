package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** JobDetailBean data, filled by Gson from the backend's JSON. */
public class JobDetailBean extends BaseBean {
    public boolean IsFavor;
    public String JobSn;
    public String ShareMsg;
    private String AvgMoney;
    private String ContactLogo;
    private String ContactPeople;
    private String ContactPosition;
    private String Edu;
    private String EntAccountId;
    private String EntLogo;
    private String EntName;
    private String EntSn;
    private String Expr;
    private String JobCategory;
    private String JobName;
    private String ShowJobCategory;
    private String ShowMoney;
    private String WorkPlace;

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

    public static class InterViewCommentBean implements Serializable {
        public int Count;
        public float Difficulty_in;
        public float Env_in;
        public float Interviewer_in;
        public float Job_in;
    }
}
