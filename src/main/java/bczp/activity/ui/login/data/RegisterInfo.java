/*
 * Carries the registration and resume profile between the registration screens and the backend. It
 * is put into intents with putSerializable, so BaseBean must be Serializable, and the nested JwEdu
 * and JwWork implement Serializable as well. Many values come in pairs: a code field such as
 * Education next to a display field such as EducationStr. setResMoney is the only setter that
 * fills other fields too, deriving SalaryLow and SalaryHigh from the chosen band.
 */
package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import java.io.Serializable;

/** RegisterInfo data, filled by Gson from the backend's JSON. */
public class RegisterInfo extends BaseBean {
    /**
     * isEnd is a public field separate from the private End. setEnd writes only End, and no method
     * here reads or writes isEnd.
     */
    public boolean isEnd;
    private String Address;
    /**
     * Because Age is an int, it is 0 when the JSON has no Age.
     */
    private int Age;
    private String Birthday;
    private String Education;
    private String FirstWorkTime;
    private String JobCategory;
    private String JobCategoryStr;
    /**
     * There is no setter for JwEdu or JwWork, so callers change education or work details through
     * the object the getter returns. That object is null when the JSON lacked it.
     */
    private JwEdu JwEdu;
    private String JwType;
    private String JwTypeStr;
    private JwWork JwWork;
    private String LivinCity;
    private String LivinCityStr;
    private String Name;
    private String ResIndustryCode;
    private String ResMoney;
    private String ResMoneyStr;
    private String ResSn;
    /**
     * SalaryHigh and SalaryLow have no setters. Apart from Gson filling them, only setResMoney
     * assigns them.
     */
    private String SalaryHigh;
    private String SalaryLow;
    private String Sex;
    private String Town;
    private String TownCn;
    private String WorkCity;
    private String WorkCityStr;
    private String WorkExpr;
    private String EducationStr;
    private boolean End;
    private String SalaryCode;
    private String SalaryStr;
    private String SexStr;
    private String WorkExprStr;

    public String getAddress() {
        return Address;
    }

    public int getAge() {
        return Age;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getEducation() {
        return Education;
    }

    public String getFirstWorkTime() {
        return FirstWorkTime;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getJobCategoryStr() {
        return JobCategoryStr;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it are part of this
     * RegisterInfo.
     */
    public JwEdu getJwEdu() {
        return JwEdu;
    }

    public String getJwType() {
        return JwType;
    }

    public String getJwTypeStr() {
        return JwTypeStr;
    }

    public JwWork getJwWork() {
        return JwWork;
    }

    public String getLivinCity() {
        return LivinCity;
    }

    public String getLivinCityStr() {
        return LivinCityStr;
    }

    public String getName() {
        return Name;
    }

    public String getResIndustryCode() {
        return ResIndustryCode;
    }

    public String getResMoney() {
        return ResMoney;
    }

    public String getResMoneyStr() {
        return ResMoneyStr;
    }

    /**
     * ResSn has a getter but no setter, so in this class it comes only from the backend's JSON.
     */
    public String getResSn() {
        return ResSn;
    }

    public String getSalaryHigh() {
        return SalaryHigh;
    }

    public String getSalaryLow() {
        return SalaryLow;
    }

    public String getSex() {
        return Sex;
    }

    public String getTown() {
        return Town;
    }

    public String getTownCn() {
        return TownCn;
    }

    public String getWorkCity() {
        return WorkCity;
    }

    public String getWorkCityStr() {
        return WorkCityStr;
    }

    public String getWorkExpr() {
        return WorkExpr;
    }

    /**
     * Setters store the value as given, without checks, so null and empty strings pass through
     * unchanged.
     */
    public void setAddress(String value) {
        this.Address = value;
    }

    public void setAge(int value) {
        this.Age = value;
    }

    public void setBirthday(String value) {
        this.Birthday = value;
    }

    public void setEducation(String value) {
        this.Education = value;
    }

    public void setEducationStr(String value) {
        this.EducationStr = value;
    }

    public void setEnd(boolean value) {
        this.End = value;
    }

    public void setFirstWorkTime(String value) {
        this.FirstWorkTime = value;
    }

    public void setJobCategory(String value) {
        this.JobCategory = value;
    }

    public void setJobCategoryStr(String value) {
        this.JobCategoryStr = value;
    }

    public void setJwType(String value) {
        this.JwType = value;
    }

    public void setJwTypeStr(String value) {
        this.JwTypeStr = value;
    }

    public void setLivinCity(String value) {
        this.LivinCity = value;
    }

    public void setLivinCityStr(String value) {
        this.LivinCityStr = value;
    }

    public void setName(String value) {
        this.Name = value;
    }

    /** The salary band; its bounds are what the form sends as Salary_Low / Salary_High. */
    public void setResMoney(String value) {
        // ResMoney is stored before the bounds are looked up, so it is kept even if that lookup
        // throws.
        this.ResMoney = value;
        // getSalaryBounds must return at least two elements: the first becomes SalaryLow and the
        // second SalaryHigh. For example, a result of {"a", "b"} sets SalaryLow to "a" and
        // SalaryHigh to "b". A null or shorter result throws here.
        String[] bounds = ResumeInfoDataProvider.getSalaryBounds(value);
        this.SalaryLow = bounds[0];
        this.SalaryHigh = bounds[1];
    }

    public void setResMoneyStr(String value) {
        this.ResMoneyStr = value;
    }

    public void setSalaryCode(String value) {
        this.SalaryCode = value;
    }

    public void setSalaryStr(String value) {
        this.SalaryStr = value;
    }

    public void setSex(String value) {
        this.Sex = value;
    }

    public void setSexStr(String value) {
        this.SexStr = value;
    }

    public void setTown(String value) {
        this.Town = value;
    }

    public void setTownCn(String value) {
        this.TownCn = value;
    }

    public void setWorkCity(String value) {
        this.WorkCity = value;
    }

    public void setWorkCityStr(String value) {
        this.WorkCityStr = value;
    }

    public void setWorkExpr(String value) {
        this.WorkExpr = value;
    }

    public void setWorkExprStr(String value) {
        this.WorkExprStr = value;
    }

    /**
     * Education record nested in RegisterInfo. It must be Serializable so a RegisterInfo put in an
     * intent can be written with it. Id and AcademicStructure have getters but no setters, so here
     * they come only from the JSON.
     */
    public static class JwEdu implements Serializable {
        private String AcademicStructure;
        private String AcademicStructureId;
        private String Edu;
        private String EduName;
        private String GraduationDate;
        private String Id;
        private String Major;
        private String SchoolExpr;
        private String SchoolName;

        public String getAcademicStructure() {
            return AcademicStructure;
        }

        public String getAcademicStructureId() {
            return AcademicStructureId;
        }

        public String getEdu() {
            return Edu;
        }

        public String getEduName() {
            return EduName;
        }

        public String getGraduationDate() {
            return GraduationDate;
        }

        public String getId() {
            return Id;
        }

        public String getMajor() {
            return Major;
        }

        public String getSchoolExpr() {
            return SchoolExpr;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setAcademicStructureId(String value) {
            this.AcademicStructureId = value;
        }

        public void setEdu(String value) {
            this.Edu = value;
        }

        public void setEduName(String value) {
            this.EduName = value;
        }

        public void setGraduationDate(String value) {
            this.GraduationDate = value;
        }

        public void setMajor(String value) {
            this.Major = value;
        }

        public void setSchoolExpr(String value) {
            this.SchoolExpr = value;
        }

        public void setSchoolName(String value) {
            this.SchoolName = value;
        }
    }

    /**
     * Work record nested in RegisterInfo, Serializable for the same reason as JwEdu. Id has no
     * setter, so it comes only from the JSON, while the other five fields can be edited through
     * setters.
     */
    public static class JwWork implements Serializable {
        private String Company;
        private String HireDate;
        private String Id;
        private String Position;
        private String QuitDate;
        private String WorkContent;

        public String getCompany() {
            return Company;
        }

        public String getHireDate() {
            return HireDate;
        }

        public String getId() {
            return Id;
        }

        public String getPosition() {
            return Position;
        }

        public String getQuitDate() {
            return QuitDate;
        }

        public String getWorkContent() {
            return WorkContent;
        }

        public void setCompany(String value) {
            this.Company = value;
        }

        public void setHireDate(String value) {
            this.HireDate = value;
        }

        public void setPosition(String value) {
            this.Position = value;
        }

        public void setQuitDate(String value) {
            this.QuitDate = value;
        }

        public void setWorkContent(String value) {
            this.WorkContent = value;
        }
    }
}
