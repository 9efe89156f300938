package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;
import java.util.Map;

/** JobDetailsRequestParams: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class JobDetailsRequestParams extends BaseBean {
    public String mKeyWord;
    public int mPage;
    public int mPageCount;
    public int mPosition;
    public Map<String, String> mRequestParams;
    public String mRequestUrl;
}
