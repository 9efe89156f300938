/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a timestamped file in the app download
 * directory, through a lazily created singleton. startRecord opens the file and the AudioRecord,
 * then starts two single-thread executors. One adds 100 to a millisecond counter every 100 ms and
 * reports whole seconds to the RecordFinishListener, and the other copies microphone reads into
 * the file while mIsRecording is true. end() picks one of two ways out. stopRecord closes
 * everything, reports the path and duration, and reads the whole file back on a background thread
 * for the WholePcmCallback. cancelRecord releases the same resources and deletes the file.
 */
package bczp.activity.ui.login.fragment;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import cn.cytaria.framework.utils.AppFileOperateHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioRecordManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AudioRecordManager INSTANCE;
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord mAudioRecord;
    private FileOutputStream mPcmFos;
    private int mBufferSize;
    private volatile boolean mIsRecording = false;
    private ExecutorService mReadExecutor;
    private ScheduledExecutorService mTimeExecutor;

    private AudioRecordManager() {
        // Minimum buffer size in bytes for this format, used both as the AudioRecord buffer size
        // and as the chunk size of each read.
        mBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
    }

    public static AudioRecordManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (INSTANCE == null) {
            synchronized (AudioRecordManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AudioRecordManager();
                }
            }
        }
        return INSTANCE;
    }

    private String mAudioPath;
    /**
     * Elapsed milliseconds, advanced only by the timer task in steps of 100.
     */
    volatile int mTime = 0;
    private WholePcmCallback mWholePcmCallback;

    public void setWholePcmCallback(WholePcmCallback callback) {
        mWholePcmCallback = callback;
    }

    public void startRecord() {
        try {
            // The file name is the current epoch milliseconds followed by "_temp.pcm".
            mAudioPath = AppFileOperateHelper.getAppDownloadDirPath() + "/" + generateFileName();
            File pcmFile = new File(mAudioPath);
            mPcmFos = new FileOutputStream(pcmFile);

            mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    CHANNEL_CONFIG,
                    AUDIO_FORMAT,
                    mBufferSize
            );

            mAudioRecord.startRecording();
            mIsRecording = true;
            mTime = 0;
            mTimeExecutor = Executors.newSingleThreadScheduledExecutor();
            // The first tick runs with no delay, so mTime is already 100 at once. After 25 ticks
            // it is 2500, and onRecording receives 2 through integer division, with volume always
            // 0.0f.
            mTimeExecutor.scheduleAtFixedRate(() -> {
                mTime += 100;
                if (mRecordFinishListener != null) {
                    mRecordFinishListener.onRecording(mTime / 1000, 0.0f);
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
            mReadExecutor = Executors.newSingleThreadExecutor();
            // The blocking read loop gets its own thread so startRecord returns straight away.
            mReadExecutor.execute(this::readPcmLoop);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readPcmLoop() {
        byte[] pcmBuffer = new byte[mBufferSize];
        // The recorder and stream are copied into locals, so this loop keeps its own objects after
        // stop or cancel sets the fields to null.
        AudioRecord audioRecord = mAudioRecord;
        FileOutputStream pcmFos = mPcmFos;
        while (mIsRecording) {
            // Each blocking read fetches up to mBufferSize bytes. Results of zero or less are
            // skipped, and the loop ends only when mIsRecording becomes false.
            int readLen = audioRecord.read(pcmBuffer, 0, mBufferSize);
            if (readLen > 0) {
                try {
                    pcmFos.write(pcmBuffer, 0, readLen);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String generateFileName() {
        return System.currentTimeMillis() + "_temp.pcm";
    }

    public void end() {
        // Under 1000 ms counts as too short. For example, 900 ms gives 0 and cancels with a toast,
        // while 1000 ms gives 1 and stops normally.
        if ((mTime / 1000) < 1) {
            AppToastHelper.show("录音时长过短");
            cancelRecord();
        } else {
            stopRecord();
        }
    }

    public void stopRecord() {
        // Clearing the flag first lets the read loop end at its next check. shutdown() does not
        // interrupt the running task.
        mIsRecording = false;

        if (mTimeExecutor != null) {
            mTimeExecutor.shutdown();
        }

        if (mReadExecutor != null) {
            mReadExecutor.shutdown();
        }

        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAudioRecord = null;
        }

        if (mPcmFos != null) {
            try {
                // Flushing and closing before the read-back means the background reader sees every
                // written byte.
                mPcmFos.flush();
                mPcmFos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPcmFos = null;
        }

        // The path is captured in a local because mAudioPath is set to null at the end of this
        // method, before the background task may run.
        String path = mAudioPath;
        // A one-off executor for the read-back. Calling shutdown right after submitting lets its
        // thread end once the task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            byte[] wholePcm = readFileToBytes(new File(path));
            // The callback runs on the background thread, and only when the file was read
            // successfully.
            if (mWholePcmCallback != null && wholePcm != null) {
                mWholePcmCallback.onWholePcm(wholePcm);
            }
        });
        executor.shutdown();
        // onFinish gets the duration in milliseconds, unlike the whole seconds given to
        // onRecording. It is called on the caller's thread, possibly before the whole-PCM
        // callback.
        if (mRecordFinishListener != null) mRecordFinishListener.onFinish(mAudioPath, mTime);
        mAudioPath = null;
        mTime = 0;
    }

    public void cancelRecord() {
        mIsRecording = false;
        if (mTimeExecutor != null) {
            mTimeExecutor.shutdown();
        }
        if (mReadExecutor != null) {
            mReadExecutor.shutdown();
        }
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAudioRecord = null;
        }
        if (mPcmFos != null) {
            try {
                mPcmFos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPcmFos = null;
        }
        // Cancelling deletes the recorded file instead of reading it back, and neither listener is
        // told.
        AppFileOperateHelper.deleteFile(mAudioPath);
        mAudioPath = null;
        mTime = 0;
    }

    /**
     * Returns null for a missing file or any read error. Otherwise it returns the whole content,
     * read in 4096-byte chunks.
     */
    private byte[] readFileToBytes(File file) {
        if (!file.exists()) return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = fis.read(buffer)) != -1) baos.write(buffer, 0, len);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) try { fis.close(); } catch (IOException ignored) {}
        }
        return null;
    }

    public interface WholePcmCallback {
        void onWholePcm(byte[] wholePcm);
    }

    RecordFinishListener mRecordFinishListener;

    public void setRecordFinishListener(RecordFinishListener listener) {
        mRecordFinishListener = listener;
    }

    public interface RecordFinishListener {
        void onFinish(String filePath, int duration);

        void onRecording(int time, float volume);
    }

    public float getMaxAmplitude() {
        return 0;
    }
}
