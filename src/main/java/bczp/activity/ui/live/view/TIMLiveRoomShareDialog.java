/*
 * A share bottom sheet for a live room, built on AppShareBottomDialog, that keeps the room detail
 * and a cover address the caller sets.
 */
package bczp.activity.ui.live.view;

import android.app.Activity;

import bczp.activity.ui.live.data.TIMLiveRoomDetail;
import bczp.activity.view.AppShareBottomDialog;

/**
 * 分享直播间：直播间的分享页，标题为直播标题，描述为直播标签。
 */
public class TIMLiveRoomShareDialog extends AppShareBottomDialog {

    private TIMLiveRoomDetail mTIMLiveRoomDetail;
    private String mImageUrl;

    public TIMLiveRoomShareDialog(Activity activity) {
        super(activity);
    }

    public void setTIMLiveRoomDetail(TIMLiveRoomDetail detail) {
        mTIMLiveRoomDetail = detail;
    }

    /** The room's cover, kept with the share. */
    public TIMLiveRoomShareDialog imageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        // Returns this so calls can be chained off the constructor.
        return this;
    }
}
