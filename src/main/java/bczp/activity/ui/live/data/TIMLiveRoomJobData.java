/*
 * Describes one job shown in a live room: its name, serial, pay, place and requirements, whether
 * it is being explained, and whether the user has applied. TIMLiveJobDialog reads the explaining
 * status to decide whether the user can ask for an explanation.
 */
package bczp.activity.ui.live.data;

import cn.cytaria.framework.base.BaseBean;

/** TIMLiveRoomJobData data, filled by Gson from the backend's JSON. */
public class TIMLiveRoomJobData extends BaseBean {
    private String EntName;
    /**
     * 0 means not yet explained, and it is the only value for which TIMLiveJobDialog forwards an
     * explain request. Other values are not told apart here.
     */
    private int ExplainingStatus;
    private String ExprYears;
    private String JobName;
    private String JobSn;
    private String Learn;
    private String Money;
    private int State;
    private String Workplace;
    private boolean Active;
    /**
     * The getter is named isIsApply after the field.
     */
    private boolean IsApply;

    public String getEntName() {
        return EntName;
    }

    public int getExplainingStatus() {
        return ExplainingStatus;
    }

    public String getExprYears() {
        return ExprYears;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getLearn() {
        return Learn;
    }

    public String getMoney() {
        return Money;
    }

    public int getState() {
        return State;
    }

    public String getWorkplace() {
        return Workplace;
    }

    public boolean isActive() {
        return Active;
    }

    public boolean isIsApply() {
        return IsApply;
    }
}
