// Stand-in for the ByteDance speech engine (a speech service, not served): no microphone or cloud here,
// so it hears nothing. initEngine succeeds; start (1000) begins a session and finish-talking (1100) ends
// it with one final result message (1204) whose text is empty; stop (1001) ends it with no result.
// Messages arrive on the main thread.
package com.bytedance.speech.speechengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechEngine {

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private static final int DIRECTIVE_START = 1000;
    private static final int DIRECTIVE_STOP = 1001;
    private static final int DIRECTIVE_FINISH_TALKING = 1100;
    private static final int MESSAGE_FINAL_RESULT = 1204;
    private static final int ERR_NOT_READY = -1;
    private static final String EMPTY_FINAL_RESULT = "{\"result\":{\"text\":\"\"}}";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> mOptions = new HashMap<>();
    private Context mContext;
    private SpeechListener mListener;
    private boolean mCreated;
    private boolean mInitialized;
    private boolean mSessionOpen;

    SpeechEngine() {
    }

    public void createEngine() {
        mCreated = true;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Options are kept in a map but never read, so no option changes what this engine does, and
     * initEngine succeeds whatever is set.
     */
    public void setOptionString(String key, String value) {
        mOptions.put(key, value);
    }

    public void setOptionInt(String key, int value) {
        mOptions.put(key, value);
    }

    public void setOptionBoolean(String key, boolean value) {
        mOptions.put(key, value);
    }

    public int initEngine() {
        if (!mCreated) {
            return ERR_NOT_READY;
        }
        mInitialized = true;
        return 0;
    }

    public void setListener(SpeechListener listener) {
        mListener = listener;
    }

    public int sendDirective(int directive, String data) {
        if (!mInitialized) {
            return ERR_NOT_READY;
        }
        // Directives other than start, finish-talking and stop are accepted with 0 and do nothing.
        switch (directive) {
            case DIRECTIVE_START:
                mSessionOpen = true;
                break;
            case DIRECTIVE_FINISH_TALKING:
                if (mSessionOpen) {
                    mSessionOpen = false;
                    deliver(MESSAGE_FINAL_RESULT, EMPTY_FINAL_RESULT);
                }
                break;
            case DIRECTIVE_STOP:
                mSessionOpen = false;
                break;
            default:
                break;
        }
        return 0;
    }

    public void destroyEngine() {
        mInitialized = false;
        mCreated = false;
        mSessionOpen = false;
        mListener = null;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private void deliver(final int type, String text) {
        final byte[] data = text.getBytes(StandardCharsets.UTF_8);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                SpeechListener listener = mListener;
                if (listener != null) {
                    listener.onSpeechMessage(type, data, data.length);
                }
            }
        });
    }
}
