/*
 * Non-instantiable static helper that removes the text before the cursor by simulating one
 * backspace press on an EditText.
 */
package cn.cytaria.framework.widget.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 表情输入的辅助
 */
public class EmoticonsDisplayUtils {
    private EmoticonsDisplayUtils() {
    }

    /**
     * 删除光标前的一个字符（整个表情，含代理对），同按一次退格键。
     */
    public static void delClick(EditText editText) {
        // Sending the down event and then the up event gives the view a complete key press.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
