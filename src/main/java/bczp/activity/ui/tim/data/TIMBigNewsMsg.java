package bczp.activity.ui.tim.data;

import bczp.activity.ui.im.bean.MessageExt;

import java.util.List;

/**
 * A big news card (business id 1005): each ext links to a web page.
 */
public class TIMBigNewsMsg extends TIMCustomMsg {
    private List<MessageExt> Exts;

    public TIMBigNewsMsg() {
        super(1005);
    }

    public List<MessageExt> getExts() {
        return Exts;
    }

    public void setExts(List<MessageExt> Exts) {
        this.Exts = Exts;
    }

    @Override
    public String getDescription() {
        return Exts == null || Exts.isEmpty() ? "[消息]" : Exts.get(0).getTitle();
    }
}
