/*
 * Wraps an Android CountDownTimer so that it can be restarted and is cancelled on ON_DESTROY once
 * registered as a lifecycle observer. Every listener call is skipped while no listener is set.
 */
package cn.cytaria.framework.component;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 倒计时：start 回调 onStart，每 interval 毫秒回调 onTick（剩余毫秒），结束回调 onFinish；
 * 作为生命周期观察者时页面销毁即取消。
 */
public class CountDownTimerComponent implements LifecycleObserver {

    public interface CountDownTimerListener {
        void onStart();

        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long mMillisInFuture;
    private final long mInterval;
    private CountDownTimer mTimer;
    private CountDownTimerListener mListener;

    public CountDownTimerComponent(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        // Cancelling first means a second start drops the running countdown instead of leaving two
        // timers calling the same listener.
        cancel();
        if (mListener != null) {
            mListener.onStart();
        }
        // The listener field is read on each callback, so replacing or clearing it mid-countdown
        // takes effect on the next tick.
        mTimer = new CountDownTimer(mMillisInFuture, mInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        }.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
