/*
 * Runs delayed callbacks on the main thread through one Handler, and keeps at most one pending
 * message per what value.
 */
package cn.cytaria.framework.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 延时消息：startDelay 先回调 onStart，延时后回调 handleMessageListener。
 * 同一 what 的新请求会取消尚未到时的旧请求（防抖）；页面销毁时取消全部。
 */
public class HandlerComponent implements LifecycleObserver {
    public static final int DEFAULT_WHAT = 0;

    public interface HandlerMessageListener {
        void onStart();

        void handleMessageListener(Message msg);
    }

    private HandlerMessageListener mListener;
    /**
     * Bound to the main looper, so handleMessage, and with it the listener, runs on the UI thread
     * whichever thread calls startDelay.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mListener != null) {
                mListener.handleMessageListener(msg);
            }
        }
    };

    public void setHandleMessageListener(HandlerMessageListener listener) {
        mListener = listener;
    }

    /**
     * delay 毫秒后发出默认消息
     */
    public void startDelay(int delay) {
        startDelay(DEFAULT_WHAT, delay);
    }

    /**
     * delay 毫秒后发出消息 what
     */
    public void startDelay(int what, long delay) {
        // Removing before sending gives the debounce: a call at 0 ms with delay 500 and another at
        // 300 ms with the same what fire once, at 800 ms.
        mHandler.removeMessages(what);
        if (mListener != null) {
            mListener.onStart();
        }
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Passing null removes every pending message and callback, whatever its what.
        mHandler.removeCallbacksAndMessages(null);
    }
}
