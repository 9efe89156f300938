/*
 * Process-wide singleton recorder that writes AAC audio in an MPEG-4 container and reports
 * progress to one listener. startRecord releases any earlier session first. A Runnable on the main
 * looper then reschedules itself every TICK ms, reporting elapsed seconds and a decibel value.
 * end, cancelRecord and a failed start all go through release, which stops the polling, frees the
 * recorder and optionally deletes the file.
 */
package cn.cytaria.framework.widget.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

import cn.cytaria.framework.AppConfigHelper;

/**
 * 录音：startRecord 开始录到缓存目录的 m4a 文件，录音中每 {@value #TICK} 毫秒回调 onRecording
 * （已录秒数、音量分贝）；end 结束并回调 onFinish（文件路径、秒数，不足 1 秒不回调并删除文件）；
 * cancelRecord 结束并删除文件。
 */
public class AudioRecordManager {
    private static final long TICK = 200;
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    public interface RecordFinishListener {
        void onRecording(int recordTime, float db);

        void onFinish(String recordPath, int recordTime);
    }

    /**
     * Bound to the main looper, so onRecording is always called on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private RecordFinishListener mListener;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Ends the polling chain once the recorder has been released.
            if (mRecorder == null) {
                return;
            }
            int amplitude = 0;
            try {
                amplitude = mRecorder.getMaxAmplitude();
            } catch (RuntimeException ignored) {
            }
            // Twenty times log10 of the peak amplitude: 32767 gives about 90.3 and 100 gives 40.
            // Amplitudes of 0 or 1 map to 0, which avoids log10 of zero.
            float db = amplitude > 1 ? (float) (20 * Math.log10(amplitude)) : 0;
            if (mListener != null) {
                mListener.onRecording(seconds(), db);
            }
            mHandler.postDelayed(this, TICK);
        }
    };

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void setRecordFinishListener(RecordFinishListener listener) {
        mListener = listener;
    }

    private int seconds() {
        // Whole seconds, truncated, so 1999 ms counts as 1.
        return (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }

    public void startRecord() {
        // Any recorder still running is stopped and its file deleted before the new one starts.
        release(true);
        mFile = new File(AppConfigHelper.getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // On failure the half-built recorder and its file are dropped and no tick is
            // scheduled, so the listener hears nothing.
            release(true);
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mTick, TICK);
    }

    public void end() {
        if (mRecorder == null) {
            return;
        }
        int time = seconds();
        // Captured before release, which clears mFile.
        File file = mFile;
        release(false);
        if (time < 1) {
            file.delete();
            return;
        }
        if (mListener != null) {
            mListener.onFinish(file.getAbsolutePath(), time);
        }
    }

    public void cancelRecord() {
        release(true);
    }

    private void release(boolean deleteFile) {
        mHandler.removeCallbacks(mTick);
        if (mRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // such as a stop right after start. Ignoring it lets release and cleanup still
                // run.
                mRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mRecorder.release();
            mRecorder = null;
        }
        if (deleteFile && mFile != null) {
            mFile.delete();
        }
        mFile = null;
    }
}
