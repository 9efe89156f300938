package bczp.activity.ui.personal;

import android.content.Context;

import bczp.activity.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks a user who still has the default avatar to upload a photo; 上传 tells the listener and
 * closes, 关闭 only closes.
 */
public class AppUploadLogoTipDialog extends CenterPopupView {

    public interface OnUploadClickListener {
        void onUpload();
    }

    private OnUploadClickListener mOnUploadClickListener;

    public AppUploadLogoTipDialog(Context context) {
        super(context);
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        mOnUploadClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.personal_upload_logo_tip_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_upload_logo).setOnClickListener(v -> {
            dismiss();
            if (mOnUploadClickListener != null) {
                mOnUploadClickListener.onUpload();
            }
        });
        findViewById(R.id.tv_upload_logo_close).setOnClickListener(v -> dismiss());
    }
}
