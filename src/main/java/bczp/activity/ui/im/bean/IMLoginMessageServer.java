/*
 * Holds the imServerTime string; the field is public, and it also has a getter and a setter.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

public class IMLoginMessageServer extends BaseBean {
    public String imServerTime;

    public void setImServerTime(String imServerTime) {
        this.imServerTime = imServerTime;
    }

    public String getImServerTime() {
        return imServerTime;
    }
}
