package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/** EntJobList data, filled by Gson from the backend's JSON. */
public class EntJobList extends BaseBean {
    public List<JobDataBean> JobData;

    public static class JobDataBean implements Serializable {
        public String JobName;
        public String JobSn;
    }
}
