package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;
import java.util.Map;

/** JobDetailsRequestParams data, filled by Gson from the backend's JSON. */
public class JobDetailsRequestParams extends BaseBean {
    public String mKeyWord;
    public int mPage;
    public int mPageCount;
    public int mPosition;
    public Map<String, String> mRequestParams;
    public String mRequestUrl;
}
