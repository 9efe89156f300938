/*
 * Holds one job application for the record list; the adapter binds its five display strings and
 * uses Id both to track selection and to build the delete request.
 */
package bczp.activity.ui.personal.applyJob.bean;

import cn.cytaria.framework.base.BaseBean;

/** One application as the record list shows it; State: 0 未查阅, 1 已查阅, 2 待沟通, 3 面试, 4 不合适. */
public class ApplyRecordItem extends BaseBean {
    private String Id;
    private String JobName;
    private String EntName;
    private String JobMoney;
    private String ApplyTime;
    /**
     * Shown as is in the state column; the tab filter goes by the state code sent in the request,
     * not by this text.
     */
    private String StateName;

    public String getId() {
        return Id;
    }

    public String getJobName() {
        return JobName;
    }

    public String getEntName() {
        return EntName;
    }

    public String getJobMoney() {
        return JobMoney;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public String getStateName() {
        return StateName;
    }
}
