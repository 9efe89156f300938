/*
 * Centered popup on the tim_dialog_card layout with a fixed title, body and button text; confirm
 * reports to the listener, and cancel closes the popup.
 */
package bczp.activity.ui.tim.view;

import android.content.Context;
import android.widget.TextView;

import bczp.activity.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks whether to exchange WeChat with the peer.
 */
public class TIMWeiChatConfirmDialog extends CenterPopupView {
    public interface OnConfirmListener {
        void confirm();
    }

    private OnConfirmListener mOnConfirmListener;

    public TIMWeiChatConfirmDialog(Context context) {
        super(context);
    }

    /**
     * May be set before or after the popup is shown, since the click reads it at tap time.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tim_dialog_card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tim_dialog_title)).setText(R.string.im_weichat_confirm_title);
        ((TextView) findViewById(R.id.tv_tim_dialog_content)).setText(R.string.im_weichat_confirm_content);
        TextView confirm = findViewById(R.id.tv_tim_dialog_confirm);
        confirm.setText(R.string.im_weichat_confirm);
        // Confirm does not dismiss the popup itself, so it stays open unless the listener closes
        // it; with no listener set, the tap does nothing.
        confirm.setOnClickListener(v -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.confirm();
            }
        });
        // Cancel only dismisses; the listener is not told.
        findViewById(R.id.tv_tim_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
