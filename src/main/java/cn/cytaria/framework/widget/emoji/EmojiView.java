/*
 * Builds a seven-column grid of tappable text keys, one per code point in EMOJIS plus a final
 * delete key, and reports each tap to one listener as an EmojiEntity. Keys are created once in the
 * constructor. Each click reads the listener field when it fires, so the listener can be set or
 * replaced after construction.
 */
package cn.cytaria.framework.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 表情面板：一组 Unicode 表情和一个删除键，点击回调 OnItemSelectListener。
 */
public class EmojiView extends GridLayout {
    private static final String DELETE = "⌫";
    /**
     * Values above 0xFFFF become two-char surrogate pairs through Character.toChars, so a key's
     * text may be one or two chars long.
     */
    private static final int[] EMOJIS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631,
            0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x2764, 0x1F339, 0x1F44C};

    public interface OnItemSelectListener {
        void onEmoticonClick(EmojiEntity emojicon, boolean isDelBtn);
    }

    private OnItemSelectListener mListener;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        for (int code : EMOJIS) {
            addKey(new String(Character.toChars(code)), false);
        }
        addKey(DELETE, true);
    }

    private void addKey(final String text, final boolean isDel) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setTextSize(24);
        key.setGravity(Gravity.CENTER);
        // Eight dp converted to pixels; at density 3.0 the padding is 24 px on every side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        key.setPadding(pad, pad, pad, pad);
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The delete key sends an entity with empty content and isDelBtn true, so
                    // listeners must check the flag rather than insert the text.
                    mListener.onEmoticonClick(new EmojiEntity(isDel ? "" : text), isDel);
                }
            }
        });
        addView(key);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }
}
