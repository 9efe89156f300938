// Stand-in for TUIKit's AudioPlayer (tuichat, not served): the app only stops it, and nothing plays through it here.
package com.tencent.qcloud.tuikit.tuichat.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Nothing is playing, so there is nothing to stop. */
    public void stopPlay() {
    }
}
