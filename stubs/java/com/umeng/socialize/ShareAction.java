// Stand-in for Umeng share (a sharing service, not served): no QQ or WeChat app is here to take a
// share, so share() records what was handed over (getShared(), newest last) and reports a result.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** One handed-over share. */
    public static class Shared {
        public final SHARE_MEDIA platform;
        public final UMWeb web;

        Shared(SHARE_MEDIA platform, UMWeb web) {
            this.platform = platform;
            this.web = web;
        }
    }

    private static final List<Shared> sShared = Collections.synchronizedList(new ArrayList<Shared>());

    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        sShared.add(new Shared(mPlatform, mWeb));
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }

    /** The shares handed over so far in this process, oldest first. */
    public static List<Shared> getShared() {
        synchronized (sShared) {
            return new ArrayList<>(sShared);
        }
    }
}
