/*
 * Holds one competition analysis as Gson reads it: CompleteInfo carries the message shown on the
 * analysis screen and a completion flag, beside ResSN.
 */
package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** JobCompetitionBean data, filled by Gson from the backend's JSON. */
public class JobCompetitionBean extends BaseBean {
    /**
     * Field names match the JSON keys, since Gson maps by field name.
     */
    private CompleteInfo CompleteInfo;
    private String ResSN;

    public String getResSN() {
        return ResSN;
    }

    public CompleteInfo getCompleteInfo() {
        return CompleteInfo;
    }

    public static class CompleteInfo implements Serializable {
        private String Message;
        private boolean IsComplete;

        public String getMessage() {
            return Message;
        }

        public boolean isIsComplete() {
            return IsComplete;
        }
    }
}
