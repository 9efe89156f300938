package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** EntVideoTheme data, filled by Gson from the backend's JSON. */
public class EntVideoTheme extends BaseBean {
    public static class BlocksBean implements Serializable {
    }
}
