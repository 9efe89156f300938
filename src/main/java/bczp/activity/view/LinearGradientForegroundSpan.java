package bczp.activity.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Colours text with a horizontal gradient from startColor to endColor over width pixels (the
 * coupon countdown on the home screen).
 */
public class LinearGradientForegroundSpan extends CharacterStyle implements UpdateAppearance {

    private final int mStartColor;
    private final int mEndColor;
    private final int mWidth;

    public LinearGradientForegroundSpan(int startColor, int endColor, int width) {
        mStartColor = startColor;
        mEndColor = endColor;
        mWidth = width;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(mStartColor);
        paint.setShader(new LinearGradient(0, 0, Math.max(mWidth, 1), 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
    }
}
