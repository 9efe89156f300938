/*
 * Input variant of the confirm dialog. It reuses the confirm layout, shows its EditText and hides
 * the text content, and moves the content value into the field as initial text. getContentText
 * returns the trimmed field text, or the trimmed content value while no view exists yet.
 */
package cn.cytaria.framework.widget.tip.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.cytaria.framework.R;

/**
 * 输入对话框：标题、输入框（content 为初始文字、hint 为提示）、左"取消"右"确定"两个按钮。
 */
public class AppBaseEditDialog extends AppBaseConfirmDialog {
    private String mHint;
    private EditText mEditContent;

    public AppBaseEditDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = super.onCreateView();
        mEditContent = view.findViewById(R.id.framework_et_dialog_content);
        mEditContent.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // mContent is cleared around the parent call so the hidden content TextView gets no text.
        // It is then restored so later shows and getContentText still see it.
        CharSequence content = mContent;
        mContent = null;
        super.setUiBeforShow();
        mContent = content;
        mTvContent.setVisibility(View.GONE);
        mEditContent.setHint(mHint);
        // Initial text is only filled into an empty field, so showing again keeps what the user
        // typed. The cursor is moved to the end of the text.
        if (content != null && mEditContent.getText().length() == 0) {
            mEditContent.setText(content);
            mEditContent.setSelection(mEditContent.getText().length());
        }
    }

    public AppBaseEditDialog hint(String hint) {
        mHint = hint;
        return this;
    }

    /**
     * Narrowed return types keep a chain typed as AppBaseEditDialog, so hint() stays callable
     * after title() or content().
     */
    @Override
    public AppBaseEditDialog title(String title) {
        super.title(title);
        return this;
    }

    @Override
    public AppBaseEditDialog content(CharSequence content) {
        super.content(content);
        return this;
    }

    /**
     * 输入框中的文字（去掉首尾空白），未显示时为初始文字。
     */
    public String getContentText() {
        // Before onCreateView runs there is no field, so the configured content is returned; null
        // content gives an empty string.
        if (mEditContent == null) {
            return mContent == null ? "" : mContent.toString().trim();
        }
        return mEditContent.getText().toString().trim();
    }
}
