package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** HomeSimplifyKeyWordTagsVersion data, filled by Gson from the backend's JSON. */
public class HomeSimplifyKeyWordTagsVersion extends BaseBean {
    public static class DataBean implements Serializable {
    }
}
