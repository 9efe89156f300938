// Stand-in for Tencent MLVB LiveRoom (a live-video host, not served): who logs in to the room.
package com.tencent.qcloud.lvb;

public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
