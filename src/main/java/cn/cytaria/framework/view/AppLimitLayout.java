/*
 * Shows text folded to a set number of lines with a colored unfold label at the end, and expands
 * to the full text on click. setText stores the full text and resets the view to folded, and each
 * setter runs fold again. fold posts the real work so it runs after the view has a Layout. The
 * posted step lays out the full text; when it exceeds foldLine lines, it shows a cut prefix, the
 * ellipsis and the colored label instead. A foldLine of 0 or less turns folding off.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠文字：超过 foldLine 行时只显示前几行，末尾是省略号和"查看更多"（foldColor 着色），
 * 点击后展开全文。
 */
public class AppLimitLayout extends AppCompatTextView {
    /**
     * The caller's full text; the displayed text may be a shortened copy of it.
     */
    private CharSequence mFullText = "";
    private int mFoldLine;
    private String mEllipsize = "...";
    private String mUnfoldText = "";
    private int mFoldColor = Color.parseColor("#FF3F7BF6");
    /**
     * Set once the user expands; each new setText clears it so new text folds again.
     */
    private boolean mUnfolded;

    public AppLimitLayout(Context context) {
        this(context, null);
    }

    public AppLimitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mUnfolded && mFoldLine > 0) {
                    mUnfolded = true;
                    // Calls super so the full text is shown without going through the override,
                    // which would store it again and reset the unfolded state.
                    AppLimitLayout.super.setText(mFullText, BufferType.NORMAL);
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes "" so later toString and subSequence calls have a value.
        mFullText = text == null ? "" : text;
        mUnfolded = false;
        super.setText(mFullText, type);
        fold();
    }

    public void setFoldLine(int foldLine) {
        mFoldLine = foldLine;
        fold();
    }

    public void setEllipsize(String ellipsize) {
        mEllipsize = ellipsize == null ? "" : ellipsize;
        fold();
    }

    public void setUnfoldText(String unfoldText) {
        mUnfoldText = unfoldText == null ? "" : unfoldText;
        fold();
    }

    public void setFoldColor(int foldColor) {
        mFoldColor = foldColor;
        fold();
    }

    private void fold() {
        // Skipped while unfolded, so changing the color or label after expanding keeps the full
        // text.
        if (mFoldLine <= 0 || mUnfolded) {
            return;
        }
        // getLayout is null until the view has been laid out, so the work is posted to run
        // afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                // Stops when there is nothing to do: no layout yet, expanded in the meantime, or
                // the full text already shown and fitting. When a folded version is showing, the
                // text no longer equals the full text, so the fold is rebuilt from scratch.
                if (layout == null || mUnfolded || layout.getLineCount() <= mFoldLine
                        && getText().toString().equals(mFullText.toString())) {
                    return;
                }
                // Puts the full text back first so the line count below refers to it, not to a
                // previous folded version.
                AppLimitLayout.super.setText(mFullText, BufferType.NORMAL);
                Layout full = getLayout();
                if (full == null || full.getLineCount() <= mFoldLine) {
                    return;
                }
                String tail = mEllipsize + mUnfoldText;
                // Cuts the text so the tail fits on the last kept line with one spare character.
                // If line foldLine-1 ends at 120 and the tail is "..." plus a 4-character label (7
                // in all), the prefix is 112 characters. Math.max keeps the index from going
                // negative on short lines.
                int end = Math.max(0, full.getLineEnd(mFoldLine - 1) - tail.length() - 1);
                SpannableStringBuilder sb = new SpannableStringBuilder(mFullText.subSequence(0, end));
                sb.append(mEllipsize);
                int start = sb.length();
                sb.append(mUnfoldText);
                // Only the unfold label is colored; the ellipsis keeps the normal text color.
                sb.setSpan(new ForegroundColorSpan(mFoldColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppLimitLayout.super.setText(sb, BufferType.SPANNABLE);
            }
        });
    }
}
