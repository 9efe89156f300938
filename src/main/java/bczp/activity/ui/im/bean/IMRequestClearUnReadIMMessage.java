/*
 * Request fields that getJSONObject from IMBaseBean converts into JSON.
 */
package bczp.activity.ui.im.bean;

public class IMRequestClearUnReadIMMessage extends IMBaseBean {
    //接收者userId
    public String toid;

    //发送者userID
    public String fromid;
    public String compkey;
}
