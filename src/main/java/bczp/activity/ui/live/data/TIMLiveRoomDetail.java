/*
 * Describes one live room: its play, accelerate and share addresses, company, tag, counts, and
 * whether the user follows the company. TIMLiveViewModel parses both the room detail response and
 * the hot-count response into this class. After parsing, only the follow flag and the collection
 * and view counts can be changed.
 */
package bczp.activity.ui.live.data;

import cn.cytaria.framework.base.BaseBean;

/** TIMLiveRoomDetail data, filled by Gson from the backend's JSON. */
public class TIMLiveRoomDetail extends BaseBean {
    private String AccelerateUrl;
    private int CollCount;
    private String CoverPicUrl;
    private String EntLogo;
    private String EntName;
    private String EntSn;
    private String Id;
    private String PlayRtmpUrl;
    private String RoomId;
    private String ShareUrl;
    private String Tag;
    private String Title;
    /**
     * Primitive counts default to 0 when the JSON leaves them out.
     */
    private int ViewCount;
    /**
     * Boxed, so it stays null when the JSON lacks it. isAttention() can then return null, and
     * unboxing that in a condition would throw.
     */
    private Boolean Attention;

    public String getAccelerateUrl() {
        return AccelerateUrl;
    }

    public int getCollCount() {
        return CollCount;
    }

    public String getCoverPicUrl() {
        return CoverPicUrl;
    }

    public String getEntLogo() {
        return EntLogo;
    }

    public String getEntName() {
        return EntName;
    }

    public String getEntSn() {
        return EntSn;
    }

    public String getId() {
        return Id;
    }

    public String getPlayRtmpUrl() {
        return PlayRtmpUrl;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getTag() {
        return Tag;
    }

    public String getTitle() {
        return Title;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public Boolean isAttention() {
        return Attention;
    }

    public void setAttention(Boolean value) {
        this.Attention = value;
    }

    public void setCollCount(int value) {
        this.CollCount = value;
    }

    public void setViewCount(int value) {
        this.ViewCount = value;
    }
}
