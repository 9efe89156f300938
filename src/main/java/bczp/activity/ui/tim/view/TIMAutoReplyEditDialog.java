/*
 * Bottom popup that reuses the tim_dialog_card layout, swapping its text body for an edit box
 * prefilled with the phrase given to setEditContent. Tapping send passes the trimmed text to the
 * listener and closes the popup; cancel only closes it.
 */
package bczp.activity.ui.tim.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.utils.AppTextHelper;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Edits the supplement phrase before it is sent (at most 150 characters).
 */
public class TIMAutoReplyEditDialog extends BottomPopupView {
    public interface OnSendClickListener {
        void onClick(String text);
    }

    private String mEditContent;
    private OnSendClickListener mOnSendClickListener;

    public TIMAutoReplyEditDialog(Context context) {
        super(context);
    }

    /**
     * Read only in onCreate, so it must be set before the popup is first shown; calls made after
     * that don't change the edit box.
     */
    public void setEditContent(String editContent) {
        mEditContent = editContent;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mOnSendClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tim_dialog_card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tim_dialog_title)).setText(R.string.im_auto_reply_edit_title);
        findViewById(R.id.tv_tim_dialog_content).setVisibility(GONE);
        EditText edit = findViewById(R.id.et_tim_dialog_content);
        edit.setVisibility(VISIBLE);
        edit.setText(mEditContent);
        TextView send = findViewById(R.id.tv_tim_dialog_confirm);
        send.setText(R.string.im_auto_reply_send);
        send.setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            // Empty or all-space input is ignored and the popup stays open, so the listener is not
            // called for a blank phrase.
            if (AppTextHelper.isEmpty(text)) {
                return;
            }
            if (mOnSendClickListener != null) {
                mOnSendClickListener.onClick(text);
            }
            dismiss();
        });
        findViewById(R.id.tv_tim_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
