/*
 * Extends the page-share sheet with video id, image URL and company sn setters; sharing, copying
 * and dismissing are inherited unchanged and use only the URL, title and description, so the three
 * new values are just stored.
 */
package bczp.activity.view;

import android.app.Activity;

/**
 * 分享视频的底部弹窗：视频的分享页，带视频、封面和所属公司。
 */
public class AppShareVideoBottomDialog extends AppShareBottomDialog {

    private String mVideoId;
    private String mImageUrl;
    private String mEntSn;

    public AppShareVideoBottomDialog(Activity activity) {
        super(activity);
    }

    /**
     * Overridden only to return this subtype, so a chain like jumpUrl(...).video(...) compiles.
     */
    @Override
    public AppShareVideoBottomDialog jumpUrl(String jumpUrl) {
        super.jumpUrl(jumpUrl);
        return this;
    }

    @Override
    public AppShareVideoBottomDialog title(String title) {
        super.title(title);
        return this;
    }

    public AppShareVideoBottomDialog video(String videoId) {
        mVideoId = videoId;
        return this;
    }

    public AppShareVideoBottomDialog imageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public AppShareVideoBottomDialog entSn(String entSn) {
        mEntSn = entSn;
        return this;
    }
}
