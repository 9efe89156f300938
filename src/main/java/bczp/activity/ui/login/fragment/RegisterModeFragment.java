/*
 * Lets the user choose how to create a resume: by hand, which opens step 1 and closes this screen,
 * through the AI flow, or by uploading a file. It finishes its host when a "LOGIN" bus event
 * arrives and opens step 1 whenever register info is emitted. For the attachment request code,
 * onActivityResult copies the picked content into a cache file through uriToFile, rejects anything
 * over 8 MB and hands the rest to the view model for upload.
 */
package bczp.activity.ui.login.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.login.activity.AIRegisterActivity;
import bczp.activity.ui.login.activity.PerfectResumeStep1Activity;
import bczp.activity.ui.login.activity.RegisterUploadActivity;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.viewmodel.LoginViewModel;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.utils.AppToastHelper;

import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class RegisterModeFragment extends BaseDetailFragment<LoginViewModel> {

    public static RegisterModeFragment newInstance() {
        Bundle arguments = new Bundle();
        RegisterModeFragment mFragment = new RegisterModeFragment();
        mFragment.setArguments(arguments);
        return mFragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Back presses are answered with CANCEL instead of the default handling.
        return AppTurnBackHelper.BackPress.CANCEL;
    }
    @Override
    protected void initView() {
        super.initView();
        $(R.id.ll_action_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the manual path finishes the host. The AI and upload paths keep it on the
                // back stack.
                PerfectResumeStep1Activity.show(getActivity(), 0);
                getActivity().finish();
            }
        });

        $(R.id.ll_action_ai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIRegisterActivity.show(getActivity());
            }
        });

        $(R.id.ll_action_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterUploadActivity.show(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * This request code is matched in onActivityResult for a picked resume attachment.
     */
    public static final int ARGUMENT_REQUEST_CODE_ATTACH_RESUME = 0x06;

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getRegisterInfoLiveData().observe(this, new Observer<RegisterInfo>() {
            @Override
            public void onChanged(RegisterInfo registerInfo) {
                // Every emission opens step 1 prefilled with the emitted data.
                PerfectResumeStep1Activity.show(getActivity(), registerInfo);
            }
        });
        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Any "LOGIN" event on the bus closes the host activity, whatever its payload.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //上传附件
        if (requestCode == ARGUMENT_REQUEST_CODE_ATTACH_RESUME) {
            // A missing intent or Uri is only logged, with no toast shown.
            if (data != null && data.getData() != null) {
                File attachFile = uriToFile(data.getData());
                if (attachFile != null && attachFile.exists()) {
                    // The limit is 8 × 1024 × 1024 = 8,388,608 bytes. A file of 8,388,609 bytes is
                    // rejected before any upload.
                    if (attachFile.length() > 1024 * 1024 * 8) {
                        AppToastHelper.error("上传附件不可大于8MB");
                        return;
                    }
                    this.mViewModel.uploadResumeUploadAttach(attachFile);
                } else {
                    AppToastHelper.error("文件");
                }
            } else {
                XLog.e("请选择文件");
            }
        }
    }


    /**
     * Copies the picked content into a uniquely named file in the external cache, or the internal
     * cache when getExternalCacheDir() returns null. Returns null when the content cannot be
     * opened or copied.
     */
    private File uriToFile(Uri uri) {
        File tempFile = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            inputStream = contentResolver.openInputStream(uri);
            // openInputStream can return null. In that case nothing is created and null is
            // returned.
            if (inputStream == null) {
                return null;
            }
            String fileExtension = getFileExtensionFromMimeType(contentResolver.getType(uri));
            // A random UUID keeps repeated picks from overwriting each other. The extension comes
            // from the MIME type, for example "image/png" gives temp_file_<uuid>.png.
            String tempFileName = "temp_file_" + UUID.randomUUID().toString() + "." + fileExtension;
            File externalCacheDir = getContext().getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = getContext().getCacheDir();
            }
            tempFile = new File(externalCacheDir, tempFileName);
            outputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int length;
            // The content is copied in 1 KB chunks until read reports no more bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return tempFile;
        } catch (Exception e) {
            e.printStackTrace();
            AppToastHelper.error("文件转换异常,请重新选择");
            // A partly written copy is deleted so a failed conversion leaves no file behind, and
            // null is returned.
            if (tempFile != null) {
                tempFile.delete();
            }
        } finally {
            // The finally block runs on every path, including the early null return and
            // exceptions, so any stream already opened is released.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Accepts null and logs any IOException instead of throwing it, so cleanup in finally cannot
     * mask the method's result.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 根据 MIME 类型获取文件扩展名
    private String getFileExtensionFromMimeType(String mimeType) {
        // Four MIME types map to real extensions. A null type or any other type gives "tmp".
        if (mimeType == null) {
            return "tmp";
        }
        switch (mimeType) {
            case "application/pdf":
                return "pdf";
            case "image/jpeg":
                return "jpg";
            case "image/png":
                return "png";
            case "application/msword":
                return "doc";
            default:
                return "tmp"; // 默认扩展名
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.register_mode_fragment;
    }
}
