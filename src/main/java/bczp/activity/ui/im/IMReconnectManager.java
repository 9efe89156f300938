/*
 * Reconnects a socket after it drops or fails to connect. Either callback starts a loop thread
 * unless one is already running. Each pass waits 3s and stops if the manager is detached or the
 * connection is back. Otherwise it calls connect(). A successful connection shuts the thread down.
 */
package bczp.activity.ui.im;

import bczp.activity.ui.im.impl.AbsLoopThread;
import bczp.activity.ui.im.impl.AbsReconnectionManager;

import cn.cytaria.framework.utils.ThreadHelper;

 public class IMReconnectManager extends AbsReconnectionManager {
    private volatile ReconnectTestingThread mReconnectTestingThread;

    public IMReconnectManager() {
        mReconnectTestingThread = new ReconnectTestingThread();
    }

    @Override
    public void onSocketDisconnection() {
        reconnectDelay();
    }

    @Override
    public void onSocketConnectionSuccess() {
        resetThread();
    }

    @Override
    public void onSocketConnectionFailed() {
        reconnectDelay();
    }

    private synchronized void resetThread() {
        if (mReconnectTestingThread != null) {
            mReconnectTestingThread.shutdown();
        }
    }

    //等待一定时间再尝试连接
    private void reconnectDelay() {
        // Locking on the thread object keeps a disconnect callback and a failure callback arriving
        // together from both starting it.
        synchronized (mReconnectTestingThread) {
            if (mReconnectTestingThread.isShutdown()) {
                mReconnectTestingThread.start();
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Any two instances of this same class count as equal, whatever their state.
        return o != null && getClass() == o.getClass();
    }

    private class ReconnectTestingThread extends AbsLoopThread {
        private long mReconnectTimeDelay = 3*1000;

        @Override
        protected void runInLoopThread() throws Exception {
            if (mDetach) {//如果管理器不再管理连接时 生命结束
                shutdown();
                return;
            }
            // Detach or a manual connect can happen during this wait, so both are checked again
            // after it.
            ThreadHelper.sleep(mReconnectTimeDelay);//等待3s再尝试重连
            //连接管理者因为手动的关系,可能会断开或者连接

            if (mDetach) {//如果管理器不再管理连接时 生命结束
                shutdown();
                return;
            }
            //已连接 结束
            if (mConnectionManager.isConnect()) {
                shutdown();
                return;
            }
            //未连接 尝试重连
            synchronized (mConnectionManager) {
                if (!mConnectionManager.isConnect()) {
                    mConnectionManager.connect();
                } else {
                    shutdown();
                }
            }
        }

        @Override
        protected void loopFinish(Exception e) {

        }
    }
}
