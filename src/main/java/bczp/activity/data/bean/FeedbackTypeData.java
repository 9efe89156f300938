package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** FeedbackTypeData data, filled by Gson from the backend's JSON. */
public class FeedbackTypeData extends BaseBean {
}
