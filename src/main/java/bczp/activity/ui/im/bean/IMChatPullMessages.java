/*
 * Holds a pulled list of unread IMChatMessageServer items and the lastpulltime string that came
 * with them.
 */
package bczp.activity.ui.im.bean;

import java.util.List;

public class IMChatPullMessages {
    public List<IMChatMessageServer> unreadlist;
    public String lastpulltime;

    public List<IMChatMessageServer> getUnreadlist() {
        return unreadlist;
    }

    public String getLastpulltime() {
        return lastpulltime;
    }
}
