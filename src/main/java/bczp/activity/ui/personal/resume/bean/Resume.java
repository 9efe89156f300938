/*
 * Holds one resume as Gson fills it from backend JSON. Contact, expectation and location values
 * are flat fields on Resume, and four nested Serializable row types cover work experience,
 * education, training and projects. Job categories and work cities come in numbered slots 1 to 3,
 * each with a matching Cn field, and there is a parallel set prefixed Pt. Only some fields have
 * setters, so the rest can only be read after parsing. ExperienceListBean is passed between
 * screens as an Intent extra.
 */
package bczp.activity.ui.personal.resume.bean;

import bczp.activity.data.bean.Job;
import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** Resume data, filled by Gson from the backend's JSON. */
public class Resume extends BaseBean {
    /**
     * Field names are capitalized to match the JSON keys, because Gson maps by field name here;
     * renaming a field without an annotation silently stops it from being filled.
     */
    private String Address;
    private String ContactHomePage;
    private String ContactPhone;
    private String ContactQq;
    private String Education;
    private String Email;
    private String JobCategory;
    /**
     * Slots 1 to 3 pair by number with JobCategoryCn1 to JobCategoryCn3, and WorkCity1 to
     * WorkCity3 pair the same way with their Cn fields.
     */
    private String JobCategory1;
    private String JobCategory2;
    private String JobCategory3;
    private String JobCategoryCn1;
    private String JobCategoryCn2;
    private String JobCategoryCn3;
    private String JobCategoryTag;
    private String JobKind;
    private String LivinCityStr;
    private String Mobile;
    private String PtSalary;
    private String PtSalaryUnit;
    private String ResIndustryCode;
    private String ResMoney;
    /**
     * The resume's key; ResumeSelectActivity passes it to ResumeEditActivity to open this resume.
     */
    private String ResSn;
    private String SalaryCode;
    /**
     * SalaryLow, SalaryHigh and SalaryStr stay strings as received; nothing here parses them or
     * checks that low is not above high.
     */
    private String SalaryHigh;
    private String SalaryLow;
    private String SalaryStr;
    private String SelfIntro;
    private String TownCn;
    private String WeiXin;
    private String WorkCity;
    private String WorkCity1;
    private String WorkCity2;
    private String WorkCity3;
    private String WorkCityCn1;
    private String WorkCityCn2;
    private String WorkCityCn3;
    private String WorkExpr;
    /**
     * When the JSON leaves these keys out, they keep the Java default of false.
     */
    private boolean Hidden;
    private boolean MobileChecked;
    /**
     * The Pt fields mirror the category and city slots 1 to 3, each with its own Cn value. Unlike
     * the main set they have setters, so they can be changed after parsing.
     */
    private String PtJobCategory1;
    private String PtJobCategory2;
    private String PtJobCategory3;
    private String PtJobCategoryCn1;
    private String PtJobCategoryCn2;
    private String PtJobCategoryCn3;
    private String PtSalaryStr;
    private String PtWorkCity1;
    private String PtWorkCity2;
    private String PtWorkCity3;
    private String PtWorkCityCn1;
    private String PtWorkCityCn2;
    private String PtWorkCityCn3;
    /**
     * The label each resume shows as a row in the resume select list.
     */
    private String Title;

    public String getAddress() {
        return Address;
    }

    public String getContactHomePage() {
        return ContactHomePage;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public String getContactQq() {
        return ContactQq;
    }

    public String getEducation() {
        return Education;
    }

    public String getEmail() {
        return Email;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getJobCategory1() {
        return JobCategory1;
    }

    public String getJobCategory2() {
        return JobCategory2;
    }

    public String getJobCategory3() {
        return JobCategory3;
    }

    public String getJobCategoryCn1() {
        return JobCategoryCn1;
    }

    public String getJobCategoryCn2() {
        return JobCategoryCn2;
    }

    public String getJobCategoryCn3() {
        return JobCategoryCn3;
    }

    public String getJobCategoryTag() {
        return JobCategoryTag;
    }

    public String getJobKind() {
        return JobKind;
    }

    public String getLivinCityStr() {
        return LivinCityStr;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPtSalary() {
        return PtSalary;
    }

    public String getPtSalaryUnit() {
        return PtSalaryUnit;
    }

    public String getResIndustryCode() {
        return ResIndustryCode;
    }

    public String getResMoney() {
        return ResMoney;
    }

    public String getResSn() {
        return ResSn;
    }

    public String getSalaryCode() {
        return SalaryCode;
    }

    public String getSalaryHigh() {
        return SalaryHigh;
    }

    public String getSalaryLow() {
        return SalaryLow;
    }

    public String getSalaryStr() {
        return SalaryStr;
    }

    public String getSelfIntro() {
        return SelfIntro;
    }

    public String getTownCn() {
        return TownCn;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public String getWorkCity() {
        return WorkCity;
    }

    public String getWorkCity1() {
        return WorkCity1;
    }

    public String getWorkCity2() {
        return WorkCity2;
    }

    public String getWorkCity3() {
        return WorkCity3;
    }

    public String getWorkCityCn1() {
        return WorkCityCn1;
    }

    public String getWorkCityCn2() {
        return WorkCityCn2;
    }

    public String getWorkCityCn3() {
        return WorkCityCn3;
    }

    public String getWorkExpr() {
        return WorkExpr;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public boolean isMobileChecked() {
        return MobileChecked;
    }

    /**
     * Only the contact fields, the Pt fields, Title and WeiXin have setters; every other field has
     * only a getter.
     */
    public void setAddress(String value) {
        this.Address = value;
    }

    public void setContactHomePage(String value) {
        this.ContactHomePage = value;
    }

    public void setContactPhone(String value) {
        this.ContactPhone = value;
    }

    public void setContactQq(String value) {
        this.ContactQq = value;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public void setMobile(String value) {
        this.Mobile = value;
    }

    public void setPtJobCategory1(String value) {
        this.PtJobCategory1 = value;
    }

    public void setPtJobCategory2(String value) {
        this.PtJobCategory2 = value;
    }

    public void setPtJobCategory3(String value) {
        this.PtJobCategory3 = value;
    }

    public void setPtJobCategoryCn1(String value) {
        this.PtJobCategoryCn1 = value;
    }

    public void setPtJobCategoryCn2(String value) {
        this.PtJobCategoryCn2 = value;
    }

    public void setPtJobCategoryCn3(String value) {
        this.PtJobCategoryCn3 = value;
    }

    public void setPtSalary(String value) {
        this.PtSalary = value;
    }

    public void setPtSalaryStr(String value) {
        this.PtSalaryStr = value;
    }

    public void setPtSalaryUnit(String value) {
        this.PtSalaryUnit = value;
    }

    public void setPtWorkCity1(String value) {
        this.PtWorkCity1 = value;
    }

    public void setPtWorkCity2(String value) {
        this.PtWorkCity2 = value;
    }

    public void setPtWorkCity3(String value) {
        this.PtWorkCity3 = value;
    }

    public void setPtWorkCityCn1(String value) {
        this.PtWorkCityCn1 = value;
    }

    public void setPtWorkCityCn2(String value) {
        this.PtWorkCityCn2 = value;
    }

    public void setPtWorkCityCn3(String value) {
        this.PtWorkCityCn3 = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public void setWeiXin(String value) {
        this.WeiXin = value;
    }

    /**
     * One work experience row, made Serializable so that it can be put into an Intent as
     * ResumeInfoWorkContentModifyActivity does. Gson fills it from the JSON, or the registration
     * launcher builds one by hand.
     */
    public static class ExperienceListBean implements Serializable {
        /**
         * Set true only by the registration launcher in ResumeInfoWorkContentModifyActivity; a
         * parsed bean keeps false unless its JSON has an isRegister key.
         */
        public boolean isRegister;
        private String Cause;
        private String Company;
        private String Content;
        /** "0" until the experience is saved (AIAnalysisFragment keeps such an experience's AI history itself). */
        private String Id = "0";
        private String Job;
        private String ResDepartureDateStr;
        private String ResHireDateStr;
        private String ResSn;
        /**
         * Parsed beans take Type from the JSON; the registration launcher sets it by hand.
         */
        private String Type;

        public String getCause() {
            return Cause;
        }

        public String getCompany() {
            return Company;
        }

        public String getContent() {
            return Content;
        }

        /**
         * The "0" default survives parsing when the JSON has no Id key, because Gson builds this
         * class through its no-argument constructor, which runs the field initializer.
         */
        public String getId() {
            return Id;
        }

        public String getJob() {
            return Job;
        }

        public String getResDepartureDateStr() {
            return ResDepartureDateStr;
        }

        public String getResHireDateStr() {
            return ResHireDateStr;
        }

        public String getResSn() {
            return ResSn;
        }

        public String getType() {
            return Type;
        }

        /**
         * Content and Type are the only setters, which is just what the registration launcher
         * needs to build a bean.
         */
        public void setContent(String value) {
            this.Content = value;
        }

        public void setType(String value) {
            this.Type = value;
        }
    }

    /**
     * One education row; every field is a string with a getter only, and GraduationDateStr is kept
     * as received, not parsed as a date.
     */
    public static class EducationListBean implements Serializable {
        private String AcademicStructureId;
        private String Educational;
        private String EducationalId;
        private String GraduationDateStr;
        private String Id;
        private String ResSn;
        private String School;
        private String SchoolExpr;
        private String Specialty;

        public String getAcademicStructureId() {
            return AcademicStructureId;
        }

        public String getEducational() {
            return Educational;
        }

        public String getEducationalId() {
            return EducationalId;
        }

        public String getGraduationDateStr() {
            return GraduationDateStr;
        }

        public String getId() {
            return Id;
        }

        public String getResSn() {
            return ResSn;
        }

        public String getSchool() {
            return School;
        }

        public String getSchoolExpr() {
            return SchoolExpr;
        }

        public String getSpecialty() {
            return Specialty;
        }
    }

    /**
     * One training row; Startdate and Enddate are plain strings, and neither their format nor
     * their order is checked here.
     */
    public static class TrainItem implements Serializable {
        private String Content;
        private String Enddate;
        private String Id;
        private String Name;
        private String Startdate;

        public String getContent() {
            return Content;
        }

        public String getEnddate() {
            return Enddate;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getStartdate() {
            return Startdate;
        }
    }

    /**
     * One project row with getters only; BeginDate and EndDate are plain strings, so any check of
     * date format or order falls to the code that reads them.
     */
    public static class ProjectListBean implements Serializable {
        private String BeginDate;
        private String EndDate;
        private String Id;
        private String Position;
        private String ProjectIntro;
        private String ProjectName;
        private String ResSn;

        public String getBeginDate() {
            return BeginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getId() {
            return Id;
        }

        public String getPosition() {
            return Position;
        }

        public String getProjectIntro() {
            return ProjectIntro;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public String getResSn() {
            return ResSn;
        }
    }
}
