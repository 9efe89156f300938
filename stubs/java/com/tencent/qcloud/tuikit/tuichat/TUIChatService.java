// Stand-in for TUIKit's TUIChatService (tuichat, not served): the registry of custom message types by business id.
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    private static final TUIChatService INSTANCE = new TUIChatService();

    private final Map<String, Class<? extends TUIMessageBean>> beanClasses = new HashMap<>();
    private final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> holderClasses = new HashMap<>();

    public static TUIChatService getInstance() {
        return INSTANCE;
    }

    /**
     * A custom message whose data is a JSON object with {@code "businessID": businessId} is read
     * into a new beanClass (through onProcessMessage) and shown by holderClass, which has a
     * public constructor taking the item View.
     */
    public void addCustomMessageType(String businessId, Class<? extends TUIMessageBean> beanClass, Class<? extends MessageContentHolder> holderClass) {
        beanClasses.put(businessId, beanClass);
        holderClasses.put(beanClass, holderClass);
    }

    public Class<? extends TUIMessageBean> getMessageBeanClass(String businessId) {
        return beanClasses.get(businessId);
    }

    public Class<? extends MessageContentHolder> getMessageViewHolderClass(Class<? extends TUIMessageBean> beanClass) {
        return holderClasses.get(beanClass);
    }
}
