/*
 * A chat message as received from the server: sender id, name and avatar, a nested ContentBean
 * with text, type, file, ext, id and time, and a nested ToBean for the recipient. Alternate key
 * names let both snake_case and camelCase payloads fill the same fields. Strings start as "" and
 * the nested objects are created eagerly, so a key that is absent leaves a non-null default rather
 * than null.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;
import cn.cytaria.framework.utils.AppTextHelper;

import com.google.gson.annotations.SerializedName;

public class IMChatMessageServer extends BaseBean {


    /**
     * Has no annotation; the JSON key "id" fills userId below through that field's annotation, not
     * this one.
     */
    public long Id;
    @SerializedName(value = "id", alternate = {"userId"})
    public String userId = "";
    @SerializedName(value = "username", alternate = {"userName"})
    public String username = "";
    @SerializedName("avatar")
    public String avatar = "";
    @SerializedName("content")
    public ContentBean content = new ContentBean();
    @SerializedName("to")
    public ToBean to = new ToBean();

    /**
     * The message-level "ext"; ContentBean has its own separate "ext" inside "content".
     */
    @SerializedName("ext")
    public String mExt = "";


    public String getExt() {
        return mExt;
    }

    public void setExt(String ext) {
        mExt = ext;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        // Returns "" whenever AppTextHelper.isEmpty reports the name empty, so callers get
        // username itself only when it has content.
        if (AppTextHelper.isEmpty(username)) {
            return "";
        } else {
            return username;
        }
    }

    public ContentBean getContent() {
        return content;
    }

    public ToBean getTo() {
        return to;
    }

    public static class ContentBean {
        @SerializedName("msg")
        private String mMsg = "";
        /**
         * Accepts "msg_type" or "msgType" and stays 0 when both are absent.
         */
        @SerializedName(value = "msg_type", alternate = {"msgType"})
        private int mMsgType = 0;
        @SerializedName("msg_file")
        private String mMsgFile = "";
        @SerializedName("ext")
        private String mExt = "";
        @SerializedName(value = "msg_id", alternate = {"msgId"})
        private String mMsgId = "";
        /**
         * The time is kept as a raw long, left at 0 when absent, and not converted here.
         */
        @SerializedName(value = "msg_time", alternate = {"msgTime"})
        private long mMsgTime = 0;

        public String getMsg() {
            return mMsg;
        }

        public void setMsg(String msg) {
            this.mMsg = msg;
        }

        public int getMsgType() {
            return mMsgType;
        }

        public void setMsgType(int msgType) {
            this.mMsgType = msgType;
        }

        public String getMsgFile() {
            return mMsgFile;
        }

        public void setMsgFile(String msgFile) {
            this.mMsgFile = msgFile;
        }

        public String getExt() {
            return mExt;
        }

        public void setExt(String ext) {
            this.mExt = ext;
        }

        public String getMsgId() {
            return mMsgId;
        }

        public void setMsgId(String msgId) {
            this.mMsgId = msgId;
        }

        public long getMsgTime() {
            return mMsgTime;
        }

        public void setMsgTime(long msgTime) {
            this.mMsgTime = msgTime;
        }
    }

    public static class ToBean {

        /**
         * Each recipient field accepts both the snake_case and the camelCase key and defaults to
         * "".
         */
        @SerializedName(value = "to_id", alternate = {"toId"})
        private String mToId = "";
        @SerializedName(value = "to_avatar", alternate = {"toAvatar"})
        private String mToAvatar = "";
        @SerializedName(value = "to_name", alternate = {"toName"})
        private String mToName = "";

        public String getToName() {
            return mToName;
        }

        public void setToName(String toName) {
            this.mToName = toName;
        }

        public String getToId() {
            return mToId;
        }

        public void setToId(String toId) {
            this.mToId = toId;
        }

        public String getToAvatar() {
            return mToAvatar;
        }

        public void setToAvatar(String toAvatar) {
            this.mToAvatar = toAvatar;
        }


    }
}
