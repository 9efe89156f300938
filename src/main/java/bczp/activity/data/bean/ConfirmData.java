package bczp.activity.data.bean;

import bczp.activity.utils.AppPayManager;
import cn.cytaria.framework.base.BaseBean;

/** ConfirmData data, filled by Gson from the backend's JSON. */
public class ConfirmData extends BaseBean {
    public String OrderNum;
    public String PARTNER;
    public String Pay;
    public String ProName;
    public String RETURNCALL_URL;
    public String RSA_PRIVATE;
    public String SELLER;
    public String appid;
    public AppPayManager.PayType mPayType;
    public String noncestr;
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
