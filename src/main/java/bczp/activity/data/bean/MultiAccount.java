package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** MultiAccount data, filled by Gson from the backend's JSON. */
public class MultiAccount extends BaseBean {
    private String EncryptJwName;
    private String JwSN;
    private String ResumeName;

    public String getEncryptJwName() {
        return EncryptJwName;
    }

    public String getJwSN() {
        return JwSN;
    }

    public String getResumeName() {
        return ResumeName;
    }
}
