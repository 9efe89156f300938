// Stand-in for GSYVideoPlayer (not served): the player's cache manager; the stand-in player fetches no media and so
// keeps no cache, and clearing it has nothing to remove.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public final class CacheFactory {

    public interface ICacheManager {
        void clearCache(Context context, File cacheDir, String url);
    }

    private static final ICacheManager NO_CACHE = (context, cacheDir, url) -> {
    };

    private CacheFactory() {
    }

    public static ICacheManager getCacheManager() {
        return NO_CACHE;
    }
}
