/*
 * Gson model for a resume-diagnosis status response. Each field is filled from the JSON key in its
 * @SerializedName, so the Java field names can change freely but the annotation values must match
 * the keys the server sends.
 */
package bczp.activity.ui.personal.diagnosis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResumeDiagnosis {


    /**
     * A missing boolean or numeric key leaves false or 0, since Gson keeps a field's default when
     * its key is absent.
     */
    @SerializedName("IsVIP")
    private boolean isVIP;

    @SerializedName("PolishCnt")
    private int polishCnt;

    @SerializedName("DiagnoseCnt")
    private int diagnoseCnt;

    /**
     * Stays null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("DiagnosePaidList")
    private List<String> diagnosePaidList;

    @SerializedName("AssessCnt")
    private int assessCnt;

    public boolean isIsVIP() {
        return isVIP;
    }

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public int getPolishCnt() {
        return polishCnt;
    }

    public void setPolishCnt(int polishCnt) {
        this.polishCnt = polishCnt;
    }

    public int getDiagnoseCnt() {
        return diagnoseCnt;
    }

    public void setDiagnoseCnt(int diagnoseCnt) {
        this.diagnoseCnt = diagnoseCnt;
    }

    public List<String> getDiagnosePaidList() {
        return diagnosePaidList;
    }

    public void setDiagnosePaidList(List<String> diagnosePaidList) {
        this.diagnosePaidList = diagnosePaidList;
    }

    public int getAssessCnt() {
        return assessCnt;
    }

    public void setAssessCnt(int assessCnt) {
        this.assessCnt = assessCnt;
    }


}
