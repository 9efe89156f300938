/*
 * Caps an EditText's text at a fixed length and keeps a "typed/limit" label current after every
 * change.
 */
package bczp.activity.ui.circle.view;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import cn.cytaria.framework.base.listener.AppTextWatcher;

/**
 * 输入框字数限制：超过 maxLength 的部分截掉，计数标签显示“已输入/上限”。
 */
public class MyTextWatcher extends AppTextWatcher {

    private final int mMaxLength;
    private final EditText mEditText;
    private final TextView mTvCount;

    public MyTextWatcher(int maxLength, EditText editText, TextView tvCount) {
        mMaxLength = maxLength;
        mEditText = editText;
        mTvCount = tvCount;
        mTvCount.setText("0/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: pasting 150 characters with a limit of 140 deletes 140..150 and puts the cursor
        // at 140. That edit runs this method again, which sees 140 and only sets "140/140".
        if (s.length() > mMaxLength) {
            s.delete(mMaxLength, s.length());
            mEditText.setSelection(mMaxLength);
        }
        mTvCount.setText(s.length() + "/" + mMaxLength);
    }
}
