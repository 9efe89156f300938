package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;

/** ImportAttachResumeInfo data, filled by Gson from the backend's JSON. */
public class ImportAttachResumeInfo extends BaseBean {
    public int position;
    public String resumeSn;
    private int TotalStep;

    public int getTotalStep() {
        return TotalStep;
    }
}
