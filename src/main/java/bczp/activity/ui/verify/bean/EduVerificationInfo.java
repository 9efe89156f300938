/*
 * Data holder for education-verification records as the server returns them; the record type is
 * passed between screens inside intents.
 */
package bczp.activity.ui.verify.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** EduVerificationInfo data, filled by Gson from the backend's JSON. */
public class EduVerificationInfo extends BaseBean {
    /**
     * Serializable so that EduVerifyEditActivity.show can put it in an intent extra; the
     * capitalized field names are what Gson matches against the JSON keys.
     */
    public static class EduVerify implements Serializable {
        private String CertificateNo;
        private String Graduationtime;
        /**
         * Id has no setter, and neither do ImgUrl and ShowState: they are set only from the
         * server's JSON, so a record built with new stays without an Id.
         */
        private String Id;
        private String ImgUrl;
        private String Learn;
        private String School;
        private String ShowState;
        private String Specialty;

        public String getCertificateNo() {
            return CertificateNo;
        }

        public String getGraduationtime() {
            return Graduationtime;
        }

        public String getId() {
            return Id;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        /**
         * Holds an education id, not a name; the list screen resolves it with
         * ResumeInfoDataProvider.getEducationById.
         */
        public String getLearn() {
            return Learn;
        }

        public String getSchool() {
            return School;
        }

        public String getShowState() {
            return ShowState;
        }

        public String getSpecialty() {
            return Specialty;
        }

        public void setCertificateNo(String value) {
            this.CertificateNo = value;
        }

        public void setGraduationtime(String value) {
            this.Graduationtime = value;
        }

        public void setLearn(String value) {
            this.Learn = value;
        }

        public void setSchool(String value) {
            this.School = value;
        }

        public void setSpecialty(String value) {
            this.Specialty = value;
        }
    }
}
