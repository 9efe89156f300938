package bczp.activity.ui.im.bean;

/**
 * Field names are the JSON keys, so the capitals in Compkey, UserId and Version must stay.
 */
public class IMRequestMessageBox extends IMBaseBean {

    //集团key
    public String Compkey;
    //用户id
    public String UserId;
    //    消息类别：0:全部信息 1:智能通知 2:其它
    public String Version;

}
