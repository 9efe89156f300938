/*
 * Carries the basic section of a resume, one String per item as the backend sends it, dates and
 * numbers included. All eighteen fields have getters, and only JwName and Sex also have setters,
 * so these two are the only values code can replace after Gson fills the object.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeInfoBasic data, filled by Gson from the backend's JSON. */
public class ResumeInfoBasic extends BaseBean {
    private String Birthday;
    private String CerNumber;
    private String Certificate;
    private String Computer;
    private String English;
    /**
     * Kept as text, so a count of years has to be parsed by the reader, and it reads as null when
     * the JSON omits the key.
     */
    private String ExprYears;
    private String FirstWorkTime;
    private String Height;
    private String Hukou;
    private String JwAction;
    private String JwName;
    private String JwType;
    private String Learn;
    private String Livin;
    private String Marry;
    private String PoliticsStatus;
    private String Sex;
    private String Town;

    public String getBirthday() {
        return Birthday;
    }

    public String getCerNumber() {
        return CerNumber;
    }

    public String getCertificate() {
        return Certificate;
    }

    public String getComputer() {
        return Computer;
    }

    public String getEnglish() {
        return English;
    }

    public String getExprYears() {
        return ExprYears;
    }

    public String getFirstWorkTime() {
        return FirstWorkTime;
    }

    public String getHeight() {
        return Height;
    }

    public String getHukou() {
        return Hukou;
    }

    public String getJwAction() {
        return JwAction;
    }

    public String getJwName() {
        return JwName;
    }

    public String getJwType() {
        return JwType;
    }

    public String getLearn() {
        return Learn;
    }

    public String getLivin() {
        return Livin;
    }

    public String getMarry() {
        return Marry;
    }

    public String getPoliticsStatus() {
        return PoliticsStatus;
    }

    public String getSex() {
        return Sex;
    }

    public String getTown() {
        return Town;
    }

    /**
     * Overwrites the parsed name in this object only; nothing here sends the change back to the
     * backend.
     */
    public void setJwName(String value) {
        this.JwName = value;
    }

    /**
     * Like setJwName, this changes only the in-memory copy and stores the value as given, with no
     * check against a fixed set of values.
     */
    public void setSex(String value) {
        this.Sex = value;
    }
}
