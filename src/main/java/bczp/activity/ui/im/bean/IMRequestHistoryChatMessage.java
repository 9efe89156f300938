/*
 * A chat-history request between from and to, turned into JSON by the inherited getJSONObject.
 */
package bczp.activity.ui.im.bean;

public class IMRequestHistoryChatMessage extends IMBaseBean {


//查询聊天记录参数，该参数表示查询该时间点之前30条消息，时间格式为"yyyy-MM-dd HH:mm:ss.fff"
// 为空或不存在则查询当前时间之前最近的30条记录
    public String timestamp;

//自己的USERID
    public String from;
//    查询的目标用户ID
    public String to;
    public String compKey;

}
