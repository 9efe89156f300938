package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** ResumeWorks data, filled by Gson from the backend's JSON. */
public class ResumeWorks extends BaseBean {
    private DataDTO Data;

    public DataDTO getData() {
        return Data;
    }

    public static class DataDTO implements Serializable {

        public static class CompositionItemsDTO implements Serializable {
        }
    }
}
