// Stand-in for TUIKit's SoundMessageBean (tuichat, not served): a voice message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class SoundMessageBean extends TUIMessageBean {
    private String path;
    private int duration;

    @Override
    public void onProcessMessage(V2TIMMessage msg) {
        if (msg.getSoundElem() != null) {
            path = msg.getSoundElem().getPath();
            duration = msg.getSoundElem().getDuration();
        }
        setExtra("[语音] " + duration + "\"");
    }

    public String getPath() {
        return path;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
