/*
 * Another AppCompat edit text subclass that only forwards its two constructors and adds no state
 * or logic of its own.
 */
package cn.cytaria.framework.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 显示含表情文字的文本框。
 */
public class EmoticonsEditText2 extends AppCompatEditText {
    public EmoticonsEditText2(Context context) {
        super(context);
    }

    public EmoticonsEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
