package bczp.activity.ui.tim.data;

import bczp.activity.ui.im.bean.MessageExt;

import java.util.List;

/**
 * A small news card (business id 1006): each ext links to a page (IMJumpHelper.jumpToActivity).
 */
public class TIMSmallNewsMsg extends TIMCustomMsg {
    private List<MessageExt> Exts;

    public TIMSmallNewsMsg() {
        super(1006);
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
