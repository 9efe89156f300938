package bczp.activity.ui.personal.internalrefer.data;

import cn.cytaria.framework.base.BaseBean;

/** InnerReferData data, filled by Gson from the backend's JSON. */
public class InnerReferData extends BaseBean {
    private String Title;
    private String Content;
    private String No;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getNo() {
        return No;
    }
}
