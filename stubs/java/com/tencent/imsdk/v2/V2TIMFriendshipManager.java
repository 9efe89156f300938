// Stand-in for Tencent IM SDK's V2TIMFriendshipManager (natives and cloud can't run here): the logged-in user's black list in the in-process store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (String id : V2TIMManager.account(self).blackList) {
            list.add(new V2TIMFriendInfo(V2TIMManager.profile(id)));
        }
        callback.onSuccess(list);
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    /**
     * This stub changes only the in-process store and calls back inside the call, unlike the SDK,
     * whose black list is kept on its server and whose callbacks come after the server replies.
     */
    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String id : userIDList) {
            boolean changed = add ? V2TIMManager.account(self).blackList.add(id) : V2TIMManager.account(self).blackList.remove(id);
            results.add(new V2TIMFriendOperationResult(id, changed ? 0 : 1, changed ? "OK" : (add ? "already in black list" : "not in black list")));
        }
        if (callback != null) callback.onSuccess(results);
    }
}
