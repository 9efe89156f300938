// Stand-in for Tencent MLVB LiveRoom (a live-video host, not served): a plain in-process room. Login,
// enter and exit succeed; room messages reach the listeners of the room's other members, as they would
// see them (the sender is not sent its own message back). Results arrive on the main thread.
package com.tencent.qcloud.lvb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLVBLiveRoomImpl {

    private static final int ERR_NOT_LOGGED_IN = -1;
    private static final int ERR_NOT_IN_ROOM = -2;

    /** Members of each room, by room id. */
    private static final Map<String, List<MLVBLiveRoomImpl>> sRooms = new HashMap<>();
    private static MLVBLiveRoomImpl sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener mListener;
    private TIMLiveRoomParams mRoomParams;
    private LoginInfo mLoginInfo;
    private String mRoomId;
    private String mPlayUrl;
    private TXCloudVideoView mVideoView;

    MLVBLiveRoomImpl() {
    }

    /**
     * The context argument is never used, and one process-wide instance is returned.
     */
    public static synchronized MLVBLiveRoomImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoomImpl();
        }
        return sInstance;
    }

    /**
     * In this stub the listener only ever gets room text and custom messages; onError and
     * onRoomDestroy are never called, although the real room reports errors and room teardown
     * through them.
     */
    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    public void setTIMLiveRoomParams(TIMLiveRoomParams params) {
        mRoomParams = params;
    }

    public void init(String roomId, String playUrl, TXCloudVideoView view) {
        mPlayUrl = playUrl;
        mVideoView = view;
    }

    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty userID is checked; sdkAppID and userSig are never verified,
                // unlike the real room, which logs in to the IM service with them.
                if (loginInfo == null || TextUtils.isEmpty(loginInfo.userID)) {
                    callback.onError(ERR_NOT_LOGGED_IN, "userID is empty");
                    return;
                }
                mLoginInfo = loginInfo;
                callback.onSuccess();
            }
        });
    }

    public void enterRoom(final String roomId, String playUrl, TXCloudVideoView view,
                          final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // The play URL and view are only stored; no stream is ever played into the view, as the
        // real room does on entering.
        mPlayUrl = playUrl;
        mVideoView = view;
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoginInfo == null) {
                    callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                leave();
                mRoomId = roomId;
                synchronized (sRooms) {
                    List<MLVBLiveRoomImpl> members = sRooms.get(roomId);
                    if (members == null) {
                        members = new ArrayList<>();
                        sRooms.put(roomId, members);
                    }
                    members.add(MLVBLiveRoomImpl.this);
                }
                callback.onSuccess();
            }
        });
    }

    public void sendRoomTextMsg(final String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mRoomId == null) {
                    callback.onError(ERR_NOT_IN_ROOM, "not in a room");
                    return;
                }
                final String roomId = mRoomId;
                final LoginInfo sender = mLoginInfo;
                for (final MLVBLiveRoomImpl member : otherMembers()) {
                    if (member.mListener != null) {
                        member.mListener.onRecvRoomTextMsg(roomId, sender.userID, sender.userName, sender.userAvatar, message);
                    }
                }
                callback.onSuccess();
            }
        });
    }

    public void sendRoomCustomMsg(final String cmd, final String message,
                                  final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mRoomId == null) {
                    callback.onError(ERR_NOT_IN_ROOM, "not in a room");
                    return;
                }
                final String roomId = mRoomId;
                final LoginInfo sender = mLoginInfo;
                for (MLVBLiveRoomImpl member : otherMembers()) {
                    if (member.mListener != null) {
                        member.mListener.onRecvRoomCustomMsg(roomId, sender.userID, sender.userName, sender.userAvatar, cmd, message);
                    }
                }
                callback.onSuccess();
            }
        });
    }

    public void exitRoom(boolean isLinkMic, final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                leave();
                callback.onSuccess();
            }
        });
    }

    private List<MLVBLiveRoomImpl> otherMembers() {
        synchronized (sRooms) {
            List<MLVBLiveRoomImpl> others = new ArrayList<>();
            List<MLVBLiveRoomImpl> members = sRooms.get(mRoomId);
            if (members != null) {
                for (MLVBLiveRoomImpl member : members) {
                    if (member != this) others.add(member);
                }
            }
            return others;
        }
    }

    private void leave() {
        if (mRoomId == null) return;
        synchronized (sRooms) {
            List<MLVBLiveRoomImpl> members = sRooms.get(mRoomId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) sRooms.remove(mRoomId);
            }
        }
        mRoomId = null;
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
