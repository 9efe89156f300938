/*
 * Keeps one OkHttp WebSocket to a speech-recognition endpoint, streams raw audio bytes up with
 * sendPcmAudio and passes each text frame back as a result. OkHttp calls the listener on its own
 * threads, and every event is reposted to the main looper, so all AsrCallback methods run on the
 * UI thread. The object's lock guards the shared fields: enableReconnect, the current socket and a
 * single pending reconnect task. A close or failure of the current socket queues a delayed
 * connect() only while reconnecting is enabled, and close() turns that off.
 */
package bczp.activity.ui.login.fragment;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class AsrWebSocketManager {

    public interface AsrCallback {
        void onWsOpen();
        void onAsrResult(String text);
        void onWsError(Throwable t);
        void onWsClose(int code, String reason);
    }

    private WebSocket mWebSocket;
    private final OkHttpClient okHttpClient;
    private AsrCallback mCallback;
    /**
     * Every callback goes through this handler, so a callback may run after close() if it was
     * posted before.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * close() clears this flag, connect() restores it, and scheduleReconnect() reads it.
     */
    private boolean enableReconnect = true;
    /**
     * Wait in milliseconds before a queued reconnect calls connect().
     */
    private final long reconnectDelay = 2000;
    /**
     * The single pending reconnect, kept so it can be removed from the handler. It is null when
     * none is queued.
     */
    private Runnable reconnectTask;

    public AsrWebSocketManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public void setCallback(AsrCallback callback) {
        mCallback = callback;
    }

    public synchronized void connect() {
        // close() sets enableReconnect to false, so the value is saved and restored around it.
        // Without this, a reconnect started by scheduleReconnect would open a socket that could
        // never reconnect again.
        boolean reconnect = enableReconnect;
        close();
        enableReconnect = reconnect;
        // A fresh UUID for each connection is sent as the request-id header.
        String requestId = UUID.randomUUID().toString();
        Request request = new Request.Builder()
                .url("wss://asr.example/asr")
                .addHeader("X-Api-Request-Id", requestId)
                .build();

        // newWebSocket returns at once and connects asynchronously, so mWebSocket is set before
        // onOpen or onFailure can fire.
        mWebSocket = okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                mMainHandler.post(() -> {
                    if (mCallback != null) mCallback.onWsOpen();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                mMainHandler.post(() -> {
                    if (mCallback != null) mCallback.onAsrResult(text);
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames from the server are ignored.
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // Answers the server's close handshake with normal closure code 1000 so the socket
                // goes on to onClosed.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                mMainHandler.post(() -> {
                    if (mCallback != null) mCallback.onWsClose(code, reason);
                });
                // A reconnect is queued after both a close and a failure of the current socket,
                // but only while enableReconnect is true.
                synchronized (AsrWebSocketManager.this) {
                    // The identity check ignores events from a socket that was already replaced or
                    // nulled by close(). Only the current socket triggers a reconnect.
                    if (webSocket == mWebSocket) scheduleReconnect();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                mMainHandler.post(() -> {
                    if (mCallback != null) mCallback.onWsError(t);
                });
                synchronized (AsrWebSocketManager.this) {
                    if (webSocket == mWebSocket) scheduleReconnect();
                }
            }
        });
    }

    /**
     * The result of send is not checked, and after close() the call does nothing because
     * mWebSocket is null.
     */
    public void sendPcmAudio(byte[] pcmData) {
        if (mWebSocket != null) {
            mWebSocket.send(ByteString.of(pcmData));
        }
    }

    /**
     * The flag is cleared and any pending reconnect removed before the socket closes. Nulling
     * mWebSocket makes this socket's later onClosed fail the identity check.
     */
    public synchronized void close() {
        enableReconnect = false;
        cancelReconnect();
        if (mWebSocket != null) {
            mWebSocket.close(1000, "client close");
            mWebSocket = null;
        }
    }

    /**
     * Any earlier pending task is removed first, so at most one reconnect is queued. It runs
     * connect() on the main thread after reconnectDelay.
     */
    private synchronized void scheduleReconnect() {
        if (!enableReconnect) return;
        cancelReconnect();
        reconnectTask = this::connect;
        mMainHandler.postDelayed(reconnectTask, reconnectDelay);
    }

    private synchronized void cancelReconnect() {
        if (reconnectTask != null) {
            mMainHandler.removeCallbacks(reconnectTask);
            reconnectTask = null;
        }
    }

    /**
     * After an explicit close() the flag stays false through connect(). Call this with true again
     * to get automatic reconnects.
     */
    public synchronized void setAutoReconnect(boolean enable) {
        this.enableReconnect = enable;
    }
}
