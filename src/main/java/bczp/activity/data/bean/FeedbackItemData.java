package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** FeedbackItemData data, filled by Gson from the backend's JSON. */
public class FeedbackItemData extends BaseBean {
}
