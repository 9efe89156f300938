/*
 * Auto-reply settings as Gson maps them: an open flag, the selected key and a list of reply items.
 * Each ItemsBean holds an id, content and tag, and equality and hashing use only the tag.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class IMChatAutoReplyMessage extends BaseBean {

    @SerializedName("isOpen")
    private boolean mIsOpen;
    @SerializedName("selectKey")
    private String mSelectKey;
    @SerializedName("items")
    private List<ItemsBean> mItems;
    private List<ItemsBean> newItems;

    public List<ItemsBean> getNewItems() {
        return newItems;
    }

    public boolean isIsOpen() {
        return mIsOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.mIsOpen = isOpen;
    }

    public String getSelectKey() {
        return mSelectKey;
    }

    public void setSelectKey(String selectKey) {
        this.mSelectKey = selectKey;
    }

    public List<ItemsBean> getItems() {
        return mItems;
    }

    public void setItems(List<ItemsBean> items) {
        this.mItems = items;
    }

    public static class ItemsBean {

        @SerializedName("id")
        private String mId;
        @SerializedName("content")
        private String mContent;
        @SerializedName("tag")
        private String tag;

        public String getTag() {
            return tag;
        }

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            this.mId = id;
        }

        public String getContent() {
            return mContent;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ItemsBean itemsBean = (ItemsBean) o;
            // Only tag counts: items {id "1", tag "a"} and {id "2", tag "a"} are equal, so a Set
            // keeps one of them and list remove or contains treats them as the same item. Two null
            // tags are also equal.
            return Objects.equals(tag, itemsBean.tag);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so equal items always share a
            // hash code.
            return Objects.hash(tag);
        }

        public void setContent(String content) {
            this.mContent = content;
        }
    }
}
