// Stand-in for TUIKit's ImageMessageBean (tuichat, not served): a picture message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ImageMessageBean extends TUIMessageBean {
    private String path;

    @Override
    public void onProcessMessage(V2TIMMessage msg) {
        path = msg.getImageElem() != null ? msg.getImageElem().getPath() : null;
        setExtra("[图片]");
    }

    public String getPath() {
        return path;
    }
}
