package bczp.activity.ui.tim.helper;

import android.os.Bundle;

import com.tencent.qcloud.lvb.IMLVBLiveRoomListener;

/**
 * Live-room listener with empty bodies: a screen overrides only the room events it shows.
 */
public class TIMLVBLiveRoomListenerImpl implements IMLVBLiveRoomListener {

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
    }
}
