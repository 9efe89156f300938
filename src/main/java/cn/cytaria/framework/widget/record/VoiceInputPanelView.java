/*
 * Full-width rounded button that turns one touch gesture into recording commands for a listener.
 * Down starts recording, moving more than the view's height above its top toggles a cancel zone,
 * and up or a system cancel finishes. mRecording links the events of one gesture, so moves and ups
 * after the gesture has finished do nothing. resetUI can also finish a gesture from outside.
 */
package cn.cytaria.framework.widget.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 按住说话：按下开始（start），上滑超过按钮高度进入取消区（willCancelRecord），滑回继续
 * （continueRecord），松开时在取消区则 cancel，否则 end。resetUI 结束正在进行的录音（end）并复原。
 */
public class VoiceInputPanelView extends FrameLayout {

    public interface VoiceInputListener {
        void start();

        void end();

        void cancel();

        void willCancelRecord();

        void continueRecord();
    }

    private VoiceInputListener mListener;
    private final TextView mButton;
    private boolean mRecording;
    private boolean mInCancelZone;

    public VoiceInputPanelView(Context context) {
        this(context, null);
    }

    public VoiceInputPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFEEEEEE"));
        bg.setCornerRadius(100);
        mButton.setBackground(bg);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        mButton.setPadding(pad, pad, pad, pad);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showIdle();
    }

    public void setVoiceInputListener(VoiceInputListener listener) {
        mListener = listener;
    }

    private void showIdle() {
        mButton.setText("按住 说话");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRecording = true;
                mInCancelZone = false;
                mButton.setText("松开 发送");
                if (mListener != null) {
                    mListener.start();
                }
                // Returning true on down claims the gesture, so the following move and up events
                // keep arriving here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored when no recording is active, for example after resetUI has
                // ended one mid-gesture.
                if (!mRecording) {
                    return true;
                }
                // Y is relative to this view's top; with a height of 120 px, the cancel zone
                // begins above y = -120.
                boolean cancel = event.getY() < -getHeight();
                // The listener is told only when the zone changes, not on every move event.
                if (cancel != mInCancelZone) {
                    mInCancelZone = cancel;
                    mButton.setText(cancel ? "松开 取消" : "松开 发送");
                    if (mListener != null) {
                        if (cancel) {
                            mListener.willCancelRecord();
                        } else {
                            mListener.continueRecord();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRecording) {
                    mRecording = false;
                    showIdle();
                    if (mListener != null) {
                        // A system cancel, for example when a parent intercepts the gesture,
                        // always cancels, even outside the cancel zone.
                        if (mInCancelZone || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            mListener.cancel();
                        } else {
                            mListener.end();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void resetUI() {
        showIdle();
        // Finishing through end rather than cancel keeps what was recorded; clearing mRecording
        // makes the gesture's later up event do nothing.
        if (mRecording) {
            mRecording = false;
            if (mListener != null) {
                mListener.end();
            }
        }
    }
}
