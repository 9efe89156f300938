package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** AccountInfo data, filled by Gson from the backend's JSON. */
public class AccountInfo extends BaseBean {
    private BankInfo Bank;
    private String BrowseCount;
    private String JobApply;
    private String JwName;
    private String Mobile;
    private String Pic;
    private String Recinv;
    private String Recwant;
    private String ResSex;
    private int ResumeCount;
    private String UserSig;
    private String Vip2ExpireDate;
    private boolean HasBindWx;

    public BankInfo getBank() {
        return Bank;
    }

    public String getBrowseCount() {
        return BrowseCount;
    }

    public String getJobApply() {
        return JobApply;
    }

    public String getJwName() {
        return JwName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPic() {
        return Pic;
    }

    public String getRecinv() {
        return Recinv;
    }

    public String getRecwant() {
        return Recwant;
    }

    public String getResSex() {
        return ResSex;
    }

    public int getResumeCount() {
        return ResumeCount;
    }

    public String getUserSig() {
        return UserSig;
    }

    public String getVip2ExpireDate() {
        return Vip2ExpireDate;
    }

    public boolean isHasBindWx() {
        return HasBindWx;
    }

    public void setJwName(String value) {
        this.JwName = value;
    }

    public void setPic(String value) {
        this.Pic = value;
    }

    /** The bank session of the Yunnan build: its code and base address, appended to web URLs. */
    public static class BankInfo {
        public String Code;
        public String BaseAdr;
    }
}
