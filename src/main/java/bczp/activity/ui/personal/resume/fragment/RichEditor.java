/*
 * An AppCompatEditText that provides all three standard view constructors, so it can be created in
 * code or inflated from XML with attributes and a style. It also keeps a reference to a toolbar.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 工作内容的编辑框：一个 EditText，保存交给它的文字；可挂一个 {@link RichToolbar}。
 */
public class RichEditor extends AppCompatEditText {

    private RichToolbar mToolbar;

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the reference. The toolbar's side of the link is set separately through
     * RichToolbar.setEditText.
     */
    public void setToolbar(RichToolbar toolbar) {
        mToolbar = toolbar;
    }
}
