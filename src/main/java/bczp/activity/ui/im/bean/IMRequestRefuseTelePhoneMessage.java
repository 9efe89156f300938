/*
 * Request fields that getJSONObject from IMBaseBean converts into JSON.
 */
package bczp.activity.ui.im.bean;

public class IMRequestRefuseTelePhoneMessage extends IMBaseBean {

    //接收者userId
    public String userId;

    //集团key
    public String compKey;

}
