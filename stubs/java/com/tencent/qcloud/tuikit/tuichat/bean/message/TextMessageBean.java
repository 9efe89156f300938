// Stand-in for TUIKit's TextMessageBean (tuichat, not served): a text message (also the fallback for a custom message of no registered type).
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public void onProcessMessage(V2TIMMessage msg) {
        if (msg.getTextElem() != null) {
            text = msg.getTextElem().getText();
        } else if (msg.getCustomElem() != null && msg.getCustomElem().getDescription() != null) {
            text = msg.getCustomElem().getDescription();
        } else {
            text = "[自定义消息]";
        }
        setExtra(text);
    }

    public String getText() {
        return text;
    }
}
