/*
 * Dialog that shows one phone number. Confirm opens the dialer prefilled with that number rather
 * than placing the call, and cancel just closes the dialog.
 */
package bczp.activity.ui.tim.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.tim.data.TIMCallPhone;

/**
 * Shows the employer's number; 呼叫 hands it to the phone's dialer.
 */
public class TIMCallPhoneDialog extends Dialog {
    private final Activity mActivity;
    private TIMCallPhone mTIMCallPhone;
    private final TextView mTvPhone;

    public TIMCallPhoneDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.tim_call_phone_dialog);
        mTvPhone = findViewById(R.id.tv_call_phone_number);
        findViewById(R.id.tv_call_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_call_phone_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mTIMCallPhone at click time, so setTIMCallPhone has to run before the
                // dialog can be confirmed; ACTION_DIAL needs no call permission, and the user
                // still presses call in the dialer.
                mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTIMCallPhone.getPhone())));
                dismiss();
            }
        });
    }

    /**
     * Sets both the shown number and the one dialed, so the two stay the same.
     */
    public void setTIMCallPhone(TIMCallPhone timCallPhone) {
        mTIMCallPhone = timCallPhone;
        mTvPhone.setText(timCallPhone.getPhone());
    }
}
