package bczp.activity.ui.circle.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** CircleCommunity data, filled by Gson from the backend's JSON. */
public class CircleCommunity extends BaseBean {
    public static class TopicListBean implements Serializable {
    }
}
