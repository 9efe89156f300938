/*
 * Builds one form row in code: a name label sized to its text, and a value label that takes the
 * remaining width and aligns to the end. Name and hint are read once from XML attributes in the
 * constructor; after that only the value changes, through setBlankSpacesValue. The row itself is
 * made clickable so that a click listener set by the caller receives the taps.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cytaria.framework.R;

/**
 * 表单的一行：左边栏目名（属性 app:blankSpacesName），右边当前值（空时显示 app:blankSpacesHint）。
 */
public class AppBlankSpacesView extends LinearLayout {
    private TextView mTvName;
    private TextView mTvValue;

    public AppBlankSpacesView(Context context) {
        this(context, null);
    }

    public AppBlankSpacesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 14 dp converted to pixels for the current density, used on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mTvName = new TextView(context);
        mTvName.setTextColor(getResources().getColor(R.color.framework_title_text));
        mTvName.setTextSize(15);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvValue = new TextView(context);
        mTvValue.setGravity(Gravity.END);
        mTvValue.setTextColor(getResources().getColor(R.color.framework_title_text));
        mTvValue.setHintTextColor(getResources().getColor(R.color.framework_text_secondary));
        mTvValue.setTextSize(15);
        // Width 0 with weight 1 makes the value fill whatever space the name leaves.
        addView(mTvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Rows created in code (null attrs) start with an empty name and hint; an attribute that
        // is not set reads as null and leaves its label empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBlankSpacesView);
            mTvName.setText(a.getString(R.styleable.AppBlankSpacesView_blankSpacesName));
            mTvValue.setHint(a.getString(R.styleable.AppBlankSpacesView_blankSpacesHint));
            // The TypedArray is recycled once both strings are read.
            a.recycle();
        }
        setClickable(true);
    }

    public String getTvBlankSpacesNameString() {
        return mTvName.getText().toString();
    }

    public String getTvBlankSpacesValueString() {
        // Returns only the value text, so an unfilled row yields an empty string even while the
        // hint is showing.
        return mTvValue.getText().toString();
    }

    public void setBlankSpacesValue(String value) {
        mTvValue.setText(value);
    }
}
