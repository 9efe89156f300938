/*
 * Image view that clips its own drawing to a circle fitted to the shorter side.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（按较短边裁成圆）。
 */
public class RoundImageView extends AppCompatImageView {
    private final Path mPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Circle centred in the view with radius half the shorter side: a 100x60 view clips to a
        // circle of radius 30 at (50, 30).
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
