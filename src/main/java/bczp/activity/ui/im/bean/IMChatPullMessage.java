/*
 * Parameters for pulling messages, turned into JSON by the inherited getJSONObject.
 */
package bczp.activity.ui.im.bean;

public class IMChatPullMessage extends IMBaseBean {

    //用户id
    public String userid;
    //集团key
    public String compkey;
    //最后拉取的消息时间
    public String lastpulltime;
    //设备我们的API恒定为3
    public String device;

}
