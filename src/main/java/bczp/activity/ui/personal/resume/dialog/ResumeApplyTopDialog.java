package bczp.activity.ui.personal.resume.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import bczp.activity.R;

/**
 * Before an application: place it on top (while top applications are left today) and hide it
 * from the company's other staff; 投递 hands both choices on.
 */
public class ResumeApplyTopDialog extends Dialog {

    public interface ClickListener {
        void onConfirm(boolean applyTop, boolean hideEnt);
    }

    public ResumeApplyTopDialog(Context context, final ClickListener listener, int count) {
        super(context);
        setContentView(R.layout.resume_apply_top_dialog);
        final CheckBox top = findViewById(R.id.cb_apply_top);
        final CheckBox hide = findViewById(R.id.cb_apply_hide);
        top.setText(context.getString(R.string.job_apply_top, count));
        top.setEnabled(count > 0);
        findViewById(R.id.tv_apply_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm(top.isChecked(), hide.isChecked());
            }
        });
        findViewById(R.id.tv_apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
