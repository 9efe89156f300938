/*
 * Vertical letter index that draws its letters in equal-height rows and reports the letter under
 * the finger. Touch position maps to a row index, the listener fires only when that row changes,
 * and lifting or cancelling the touch clears the highlight.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条：竖排显示字母，按下或滑动到某个字母时回调 onLetterChange。
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final List<String> mLetters = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;
    private int mChoose = -1;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF666666"));
        // Text size is 12sp, scaled by the user's font scale setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        // Copies the given letters into its own list; null leaves it empty.
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Returns 0 when there are no letters so drawing does nothing; onTouchEvent returns before
        // dividing by it.
        return mLetters.isEmpty() ? 0 : (float) getHeight() / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF3F7BF6") : Color.parseColor("#FF666666"));
            // Text is centred horizontally in each row, with the baseline lowered by a third of
            // the text size so it sits roughly in the middle of the row.
            canvas.drawText(mLetters.get(i), getWidth() / 2f, h * i + h / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            // Returning false with no letters lets the touch go to other views.
            return false;
        }
        // Example: height 260 with 26 letters gives 10px rows; y = 55 maps to row 5, y = -3 to 0,
        // y = 300 to 30 and then is clamped to 25.
        int index = (int) (event.getY() / itemHeight());
        index = Math.max(0, Math.min(mLetters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving inside the same row does not fire the listener again; only a change of
                // row does.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                    invalidate();
                }
                return true;
            default:
                // Any other action, such as up or cancel, clears the choice and redraws every
                // letter in the normal colour.
                mChoose = -1;
                invalidate();
                return true;
        }
    }
}
