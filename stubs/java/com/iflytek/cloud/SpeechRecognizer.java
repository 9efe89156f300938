// Stand-in for iFlytek MSC (a speech service, not served): no microphone or cloud here, so it hears
// nothing: startListening begins a session (onBeginOfSpeech), stopListening ends it with
// onEndOfSpeech and one final, empty dictation result. Events arrive on the main thread; cancel drops
// those still pending.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** A final dictation result ("ls": last) with no words in it. */
    private static final String EMPTY_FINAL_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParameters = new HashMap<>();
    private RecognizerListener mListener;
    private boolean mListening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        mParameters.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        mListener = listener;
        mListening = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        return 0;
    }

    public void stopListening() {
        if (!mListening) {
            return;
        }
        mListening = false;
        final RecognizerListener listener = mListener;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(EMPTY_FINAL_RESULT), true);
            }
        });
    }

    public void cancel() {
        mListening = false;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        mListener = null;
        return true;
    }
}
