// Stand-in for Tencent IM SDK's V2TIMConversationManager (natives and cloud can't run here): the logged-in user's conversations of the in-process store, latest first, with unread counts.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** count conversations from position nextSeq on. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        // The callback runs inside this call, unlike the SDK, which answers later rather than
        // inside the call.
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(V2TIMManager.account(self).conversations.values());
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(totalUnread(self));
    }

    private long totalUnread(String self) {
        long total = 0;
        for (V2TIMConversation c : V2TIMManager.account(self).conversations.values()) total += c.unreadCount;
        return total;
    }

    void notifyChanged(V2TIMConversation conversation, boolean isNew, boolean unreadChanged) {
        List<V2TIMConversation> changed = Collections.singletonList(conversation);
        long total = totalUnread(V2TIMManager.getInstance().getLoginUser());
        for (V2TIMConversationListener listener : new ArrayList<>(listeners)) {
            if (isNew) {
                listener.onNewConversation(changed);
            } else {
                listener.onConversationChanged(changed);
            }
            if (unreadChanged) listener.onTotalUnreadMessageCountChanged(total);
        }
    }
}
