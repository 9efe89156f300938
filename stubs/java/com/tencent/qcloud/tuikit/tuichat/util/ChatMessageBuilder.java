// Stand-in for TUIKit's ChatMessageBuilder (tuichat, not served): makes message beans, and reads a V2TIMMessage into its bean.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    public static TextMessageBean buildTextMessage(String text) {
        return (TextMessageBean) parseMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static TUIMessageBean buildImageMessage(Uri uri) {
        return parseMessage(V2TIMManager.getMessageManager().createImageMessage(FileUtil.getPathFromUri(uri)));
    }

    public static TUIMessageBean buildAudioMessage(String recordPath, int duration) {
        return parseMessage(V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration));
    }

    /** data is a JSON object whose "businessID" names a type registered with TUIChatService. */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return parseMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, extension));
    }

    /** The bean for msg: by its element type, or for a custom message by the registered type of its businessID. */
    public static TUIMessageBean parseMessage(V2TIMMessage msg) {
        TUIMessageBean bean;
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                bean = new SoundMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                bean = newCustomBean(msg.getCustomElem().getData());
                break;
            default:
                bean = new TextMessageBean();
        }
        bean.setCommonAttribute(msg);
        bean.onProcessMessage(msg);
        return bean;
    }

    private static TUIMessageBean newCustomBean(byte[] data) {
        try {
            String businessId = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("businessID");
            Class<? extends TUIMessageBean> beanClass = TUIChatService.getInstance().getMessageBeanClass(businessId);
            if (beanClass != null) {
                return beanClass.newInstance();
            }
        } catch (Exception ignored) {
            // Not JSON or no usable bean class: shown as text below.
        }
        return new TextMessageBean();
    }
}
