package bczp.activity.ui.personal.internalrefer.data;

import cn.cytaria.framework.base.BaseBean;

/** InnerReferProductData data, filled by Gson from the backend's JSON. */
public class InnerReferProductData extends BaseBean {
}
