/*
 * Holds one course video as Gson fills it from the server: cover, play address, title, view count,
 * a display item and a list of linked items. It moves between screens as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Both nested types are Serializable so that they can
 * be written into the parcel.
 */
package bczp.activity.ui.home.tactics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.base.BaseBean;

/** A lesson video with its promoted item and objects; Parcelable for the video pager. */
public class TacticsItem extends BaseBean implements Parcelable {
    private String AccountName;
    private String CateId;
    private String CoverURL;
    private DisplayItem DisplayItem;
    private String ID;
    private List<ItemsObjBean> ItemsObj;
    private String Logo;
    private String PlayURL;
    private String Title;
    private int ViewCount;

    public TacticsItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field has to be added
     * at the same position in both methods, or every later value is read into the wrong field.
     */
    protected TacticsItem(Parcel in) {
        AccountName = in.readString();
        CateId = in.readString();
        CoverURL = in.readString();
        DisplayItem = (DisplayItem) in.readSerializable();
        ID = in.readString();
        // readList adds into an existing list rather than returning one, so the list is created
        // first. The class loader is used to restore the ItemsObjBean entries.
        ItemsObj = new ArrayList<>();
        in.readList(ItemsObj, ItemsObjBean.class.getClassLoader());
        Logo = in.readString();
        PlayURL = in.readString();
        Title = in.readString();
        ViewCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AccountName);
        dest.writeString(CateId);
        dest.writeString(CoverURL);
        // DisplayItem goes through Java serialization, which is why that nested class implements
        // Serializable.
        dest.writeSerializable(DisplayItem);
        dest.writeString(ID);
        dest.writeList(ItemsObj);
        dest.writeString(Logo);
        dest.writeString(PlayURL);
        dest.writeString(Title);
        dest.writeInt(ViewCount);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel unpacking calls createFromParcel for a single item and newArray when an array of
     * items is needed.
     */
    public static final Creator<TacticsItem> CREATOR = new Creator<TacticsItem>() {
        @Override
        public TacticsItem createFromParcel(Parcel in) {
            return new TacticsItem(in);
        }

        @Override
        public TacticsItem[] newArray(int size) {
            return new TacticsItem[size];
        }
    };

    public String getAccountName() {
        return AccountName;
    }

    public String getCateId() {
        return CateId;
    }

    public String getCoverURL() {
        return CoverURL;
    }

    public DisplayItem getDisplayItem() {
        return DisplayItem;
    }

    public String getID() {
        return ID;
    }

    public List<ItemsObjBean> getItemsObj() {
        return ItemsObj;
    }

    public String getLogo() {
        return Logo;
    }

    public String getPlayURL() {
        return PlayURL;
    }

    public String getTitle() {
        return Title;
    }

    public int getViewCount() {
        return ViewCount;
    }

    /**
     * The only setter among the fields, so the view count is the one value that can change after
     * parsing.
     */
    public void setViewCount(int value) {
        this.ViewCount = value;
    }

    /**
     * Describes a promoted entry: its image, name, app and mobile addresses, and whether it opens
     * an app page.
     */
    public static class DisplayItem implements Serializable {
        /**
         * Gson fills mDisplay from the JSON key "Display". The other fields match their JSON keys
         * by field name.
         */
        @SerializedName("Display")
        public boolean mDisplay;
        private String AppUrl;
        private String Img1;
        private String MobileUrl;
        private String Name;
        private boolean AppPage;

        public String getAppUrl() {
            return AppUrl;
        }

        public String getMobileUrl() {
            return MobileUrl;
        }

        public boolean isAppPage() {
            return AppPage;
        }

        public String getImg1() {
            return Img1;
        }

        public String getName() {
            return Name;
        }
    }

    /**
     * One linked entry with a name and app and mobile addresses. It is Serializable so the list
     * can be written with writeList.
     */
    public static class ItemsObjBean implements Serializable {
        private String Name;
        private String AppUrl;
        private String MobileUrl;

        public String getName() {
            return Name;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public String getMobileUrl() {
            return MobileUrl;
        }
    }
}
