/*
 * Serializable and getter-only, so it can be passed between screens, and its fields are set only
 * by deserialization or reflection.
 */
package bczp.activity.ui.personal.diagnosis;

import java.io.Serializable;

/** One paid diagnosis of the history list (OCR_Resume.ashx?action=get_paid_list). */
public class ResumeDiagnosisHistory implements Serializable {
    private String name;
    private String orderNo;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
