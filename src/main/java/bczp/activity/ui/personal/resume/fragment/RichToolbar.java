/*
 * A LinearLayout that keeps a reference to the RichEditor it serves. Its two constructors cover
 * creation in code and inflation from XML.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 编辑框上方的工具栏，作用于 {@link #setEditText} 交给它的 {@link RichEditor}。
 */
public class RichToolbar extends LinearLayout {

    private RichEditor mEditText;

    public RichToolbar(Context context) {
        super(context);
    }

    public RichToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets one direction of the link; RichEditor.setToolbar sets the other.
     */
    public void setEditText(RichEditor editText) {
        mEditText = editText;
    }
}
