/*
 * Drives an IM heartbeat on a loop thread that runs every 5000ms. Each loop raises a miss counter
 * and sends a heartbeat through the connection manager. Once the counter reaches the limit of 5,
 * it disconnects with IMDeadException instead. feed() resets the counter to -1, so after a feed
 * five heartbeats go out, and the sixth loop without one disconnects. pulse() stops the thread and
 * starts it again. dead() sets a flag that makes trigger() do nothing and makes the loop shut
 * itself down.
 */
package bczp.activity.ui.im;

import bczp.activity.ui.im.exception.IMDeadException;
import bczp.activity.ui.im.impl.AbsLoopThread;
import bczp.activity.ui.im.impl.IConnectionManager;
import bczp.activity.ui.im.impl.IPulse;
import bczp.activity.ui.im.impl.IPulseSendable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 心跳连接管理器
 *
 */
public class IMPulseManager implements IPulse {
    private volatile boolean isDead = false;
    private volatile IConnectionManager mManager;
    /**
     * Starts at -1 so the first increment yields 0; feed() returns it to this value.
     */
    private volatile AtomicInteger mLoseTimes = new AtomicInteger(-1);
    private volatile long mCurrentFrequency;
    /**
     * A value of -1 here turns off the missed-feed disconnect; the loop then only sends
     * heartbeats.
     */
    private int mPulseFeedLoseTimes = 5;
    private PulseThread mPulseThread;
    private IPulseSendable mSendable;

    IMPulseManager(IConnectionManager manager) {
        mPulseThread = new PulseThread();
        mManager = manager;
    }

    public synchronized IPulse setPulseSendable(IPulseSendable pulseSendData) {
        if (pulseSendData != null) {
            mSendable = pulseSendData;
        }
        return this;
    }

    public IPulseSendable getPulseSendable() {
        return mSendable;
    }


    @Override
    public synchronized void pulse() {
        privateDead();
        updateFrequency();
        // privateDead() has just asked the thread to stop, so it is started again when it reports
        // being shut down.
        if (mPulseThread.isShutdown()) {
            mPulseThread.start();
        }
    }

    @Override
    public synchronized void trigger() {
        if (isDead) {
            return;
        }
        if (mManager != null && mSendable != null) {
            mManager.emitHeardBeat(mSendable);
        }
    }

    @Override
    public synchronized void dead() {
        // The counter is set to 0 here, not -1, but the isDead flag stops the loop before it can
        // count again.
        mLoseTimes.set(0);
        isDead = true;
        privateDead();
    }

    //更新心跳频率
    private synchronized void updateFrequency() {
        mCurrentFrequency = 5000L;
    }

    //喂狗
    @Override
    public synchronized void feed() {
        mLoseTimes.set(-1);
    }

    private void privateDead() {
        if (mPulseThread != null) {
            mPulseThread.shutdown();
        }
    }

    public int getLoseTimes() {
        return mLoseTimes.get();
    }

    private class PulseThread extends AbsLoopThread {

        @Override
        protected void runInLoopThread() throws Exception {

            if (isDead) {
                shutdown();
                return;
            }
            if (mManager != null && mSendable != null) {
                // Counting from -1 after a feed, the increments yield 0 through 4, each sending a
                // heartbeat; the sixth yields 5 and disconnects.
                if (mPulseFeedLoseTimes != -1 && mLoseTimes.incrementAndGet() >= mPulseFeedLoseTimes) {//如果多次心跳还是没有反馈就认为掉线了,生命结束
                    mManager.disconnect(new IMDeadException("\u6ca1\u6709\u5582\u72d7,\u72d7\u6b7b\u4e86,\u8279\u5c3c\u9738\u9738"));
                } else {
                    mManager.emitHeardBeat(mSendable);
                }
            }
            // Sleeping at the end of each pass sets the interval to mCurrentFrequency, which
            // pulse() sets to 5000ms.
            Thread.sleep(mCurrentFrequency);
        }

        @Override
        protected void loopFinish(Exception e) {

        }
    }
}
