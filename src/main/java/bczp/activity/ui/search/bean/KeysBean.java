package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;
import java.util.List;

/** KeysBean data, filled by Gson from the backend's JSON. */
public class KeysBean extends BaseBean {
    private List<String> Keys;

    public List<String> getKeys() {
        return Keys;
    }
}
