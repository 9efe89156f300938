// Stand-in for SimpleRatingBar's ScaleRatingBar (not served): a row of five stars, filled up to the rating.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScaleRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;

    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            addView(star);
        }
        setRating(0);
    }

    /** Stars up to rating (rounded to the nearest half, a half star counting as filled) are filled. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        float shown = Math.round(this.rating * 2) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < shown ? Color.parseColor("#FFB300") : Color.LTGRAY);
        }
    }
}
