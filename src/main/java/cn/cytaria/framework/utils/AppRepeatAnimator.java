/*
 * Replays one Animator on the main thread. start posts the first run; the end listener counts each
 * finish and schedules the next run after mDelay; stop, or a destroy event once lifecycle is
 * bound, halts it. The listener reads mDelay and mRepeat at each end, so configure them before
 * start.
 */
package cn.cytaria.framework.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 重复播放一个动画：每次结束后等待 delay 毫秒再播，共 repeat 次（小于 1 表示一直重复）；
 * 绑定 lifecycle 后在销毁时停止。
 */
public class AppRepeatAnimator implements LifecycleObserver {
    private final Animator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mDelay;
    private int mRepeat;
    private int mPlayed;
    private boolean mStopped;
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (!mStopped) {
                mAnimator.start();
            }
        }
    };

    public AppRepeatAnimator(Animator animator) {
        mAnimator = animator;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPlayed++;
                // With repeat(3) the count goes 1, 2, 3, so two more runs are scheduled and the
                // animator plays three times in all. A repeat below 1 never stops on count.
                if (!mStopped && (mRepeat < 1 || mPlayed < mRepeat)) {
                    mHandler.postDelayed(mPlay, mDelay);
                }
            }
        });
    }

    public AppRepeatAnimator delay(long delay) {
        mDelay = delay;
        return this;
    }

    public AppRepeatAnimator repeat(int repeat) {
        mRepeat = repeat;
        return this;
    }

    public AppRepeatAnimator lifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Resets the count and posts the first run without delay; mDelay applies only between runs.
     */
    public AppRepeatAnimator start() {
        mStopped = false;
        mPlayed = 0;
        mHandler.post(mPlay);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        // mStopped is set before cancel because Animator.cancel also fires onAnimationEnd, and the
        // listener must not schedule another run.
        mStopped = true;
        mHandler.removeCallbacks(mPlay);
        mAnimator.cancel();
    }
}
