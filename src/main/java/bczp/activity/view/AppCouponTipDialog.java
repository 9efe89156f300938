/*
 * A centered XPopup with the coupon layout and two clickable views, wired in onCreate: the receive
 * view calls the registered OnConfirmListener, and the close icon dismisses the popup. The receive
 * click does not dismiss by itself, so closing after a claim is left to the listener.
 */
package bczp.activity.view;

import android.content.Context;
import android.view.View;

import bczp.activity.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * The new-user coupon offer on the home screen: "claim" tells the confirm listener, which claims
 * the coupon and closes the popup.
 */
public class AppCouponTipDialog extends CenterPopupView {

    public interface OnConfirmListener {
        void confirm();
    }

    private OnConfirmListener mOnConfirmListener;

    public AppCouponTipDialog(Context context) {
        super(context);
    }

    /**
     * Read at click time, so the listener can be set any time before the user taps receive.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_coupon_tip_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_coupon_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping receive does nothing and the popup stays open.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.confirm();
                }
            }
        });
        findViewById(R.id.iv_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
