package bczp.activity.ui.personal.resume.bean;

import bczp.activity.ui.verify.bean.AppProduct;
import cn.cytaria.framework.base.BaseBean;
import java.util.List;

/** ResumeToTopProduct data, filled by Gson from the backend's JSON. */
public class ResumeToTopProduct extends BaseBean {
    private List<AppProduct> Datas;

    public List<AppProduct> getDatas() {
        return Datas;
    }
}
