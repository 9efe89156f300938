package bczp.activity.ui.tim.data;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * A custom message carried by a push: its business id and its JSON data, read by the bean
 * registered for that id.
 */
public class TIMMsgType extends V2TIMMessage {
    private int messageType;
    private String data;

    public int getMessageType() {
        return messageType;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }

    @Override
    public V2TIMCustomElem getCustomElem() {
        return data == null ? null : V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)).getCustomElem();
    }
}
