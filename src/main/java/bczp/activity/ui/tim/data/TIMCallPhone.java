/*
 * Holds the answer on whether an employer can be called: the IsHaveMobile and NeedApplyJob flags,
 * the phone number and the company name.
 */
package bczp.activity.ui.tim.data;

/**
 * Whether the employer can be called (GetEntMobile.ashx): IsHaveMobile, NeedApplyJob, phone.
 */
public class TIMCallPhone implements java.io.Serializable {
    /**
     * As a Serializable type, it can be passed whole as an Intent or Bundle extra.
     */
    private boolean IsHaveMobile;
    private boolean NeedApplyJob;
    private String phone;
    private String EntName;

    public boolean isIsHaveMobile() {
        return IsHaveMobile;
    }

    public void setIsHaveMobile(boolean IsHaveMobile) {
        this.IsHaveMobile = IsHaveMobile;
    }
    public boolean isNeedApplyJob() {
        return NeedApplyJob;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getEntName() {
        return EntName;
    }

    public void setEntName(String EntName) {
        this.EntName = EntName;
    }
}
