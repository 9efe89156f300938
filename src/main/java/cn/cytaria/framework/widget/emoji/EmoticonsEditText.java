/*
 * AppCompat edit text with no added behaviour; emoji are plain Unicode characters, so both
 * constructors just defer to the parent.
 */
package cn.cytaria.framework.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可输入表情的输入框（表情为 Unicode 字符，直接显示）。
 */
public class EmoticonsEditText extends AppCompatEditText {
    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
