// Stand-in for Tencent MLVB LiveRoom (a live-video host, not served): the room the app opens.
package com.tencent.qcloud.lvb;

public class TIMLiveRoomParams {

    String id;
    String roomId;
    String playUrl;
    String accelerateUrl;
    String userId;

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setAccelerateUrl(String accelerateUrl) {
        this.accelerateUrl = accelerateUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
