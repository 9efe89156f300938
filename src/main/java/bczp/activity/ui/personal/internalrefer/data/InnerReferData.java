package bczp.activity.ui.personal.internalrefer.data;

import cn.cytaria.framework.base.BaseBean;

/** InnerReferData data, filled by Gson from the backend's JSON. */
public class InnerReferData extends BaseBean {
}
