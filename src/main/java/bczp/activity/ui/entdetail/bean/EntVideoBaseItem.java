package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;

/** EntVideoBaseItem data, filled by Gson from the backend's JSON. */
public class EntVideoBaseItem extends BaseBean {
    private String ID;

    public EntVideoBaseItem(String id) {
        ID = id;
    }

    public EntVideoBaseItem() {
    }

    public String getID() {
        return ID;
    }
}
