package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** WeiXinOrderBean data, filled by Gson from the backend's JSON. */
public class WeiXinOrderBean extends BaseBean {
    public String noncestr;
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
