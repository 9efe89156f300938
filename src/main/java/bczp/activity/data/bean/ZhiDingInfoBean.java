package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** ZhiDingInfoBean data, filled by Gson from the backend's JSON. */
public class ZhiDingInfoBean extends BaseBean {
}
