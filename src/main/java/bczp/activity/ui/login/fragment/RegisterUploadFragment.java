/*
 * Lets the user pick a resume file, copies it into app cache storage and hands it to the view
 * model for upload and then analysis. A tap on the file row asks for storage permission. Once
 * every permission in the group is granted, it opens a content picker. onActivityResult takes the
 * chosen Uri, uriToFile copies it to a uniquely named cache file, and files over 8 MB are refused
 * before upload. The upload LiveData loads a preview and shows an analyse button bound to the
 * returned ext id. The analysis LiveData opens the first resume-completion step and finishes the
 * host activity.
 */
package bczp.activity.ui.login.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.login.activity.PerfectResumeStep1Activity;
import bczp.activity.ui.login.data.ImportAttachResumeInfo;
import bczp.activity.ui.login.viewmodel.LoginViewModel;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;

import com.elvishew.xlog.XLog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * 上传简历
 */
public class RegisterUploadFragment extends BaseDetailFragment<LoginViewModel> {



    @Override
    protected int getContentLayoutId() {
        return R.layout.register_upload_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * Attaches an empty Bundle, so the fragment carries an arguments bundle even though it holds
     * no values.
     */
    public static RegisterUploadFragment newInstance() {
        Bundle args = new Bundle();
        RegisterUploadFragment fragment = new RegisterUploadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
    }

    @Override
    protected void initView() {
        super.initView();

        TextView tv_activity_title = ((TextView) $(R.id.tv_activity_title));
        tv_activity_title.setText("上传简历");

        $(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        $(R.id.ll_action_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only from onGranted and only when all is true; a partial grant
                // or a denial leaves the screen unchanged.
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                                            "application/pdf",
                                            "image/png",
                                            "image/jpeg"});
                                    intent.setType("*/*");
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent, ARGUMENT_REQUEST_CODE_ATTACH_RESUME);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }

                        });
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Each upload response replaces the preview and rebinds the analyse button, so a later
        // upload replaces the ext id that analysis will send.
        mViewModel.getResumeUploadAttachLiveData().observe(this, new Observer<AppResponse>() {
            @Override
            public void onChanged(AppResponse appResponse) {
                ImageView iv_resume = (ImageView) $(R.id.iv_resume);
                GlideApp.with(getContext()).load(appResponse.getMessage()).into(iv_resume);

                $(R.id.ll_action_nalyze).setVisibility(View.VISIBLE);
                $(R.id.ll_action_nalyze).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewModel.analyseResumeUploadAttach(appResponse.getExtId());
                    }
                });

            }
        });

        // Any analysis result moves on to the first completion step with argument 0 and closes
        // this activity; the result object itself is not read.
        mViewModel.getResumeAttachAnalyzeLiveData().observe(this, new Observer<ImportAttachResumeInfo>() {
            @Override
            public void onChanged(ImportAttachResumeInfo registerInfo) {
                PerfectResumeStep1Activity.show(getActivity(), 0);
                getActivity().finish();
            }
        });
    }


    public static final int ARGUMENT_REQUEST_CODE_ATTACH_RESUME = 6;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is the value of Activity.RESULT_OK, so a cancelled pick (RESULT_CANCELED is 0)
        // returns here before the request code is checked.
        int REQUEST_NO = -1;
        if (resultCode != REQUEST_NO) {//REQUEST_NO -1
            return;
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_ATTACH_RESUME) {
            // A picker result without a Uri is only logged; no toast is shown.
            if (data == null || data.getData() == null) {
                XLog.e("请选择文件");
                return;
            }

            // uriToFile shows its own toast before returning null on a copy exception, so the user
            // can see two toasts in that case.
            File f = uriToFile(data.getData());
            if (f == null || !f.exists()) {
                AppToastHelper.error("未知错误,请重新选择文件");
                return;
            }

            // 8 * 1024 * 1024 = 8,388,608 bytes; a copy of exactly that size passes, one byte more
            // is refused. The size checked is that of the cache copy, i.e. the bytes actually read
            // from the Uri.
            if (f.length() > 8 * 1024 * 1024) {
                AppToastHelper.error("上传附件不可大于8MB");
                return;
            }

            mViewModel.uploadResumeUploadAttach(f);

        }

    }


    /**
     * 将选中的文件复制到缓存目录
     */
    private File uriToFile(Uri uri) {
        File file = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // A null stream returns null without a toast, unlike the exception path below.
            inputStream = getContext().getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            String mimeType = getContext().getContentResolver().getType(uri);
            // The extension comes from the resolver's MIME type, not the display name: image/jpeg
            // gives temp_file_<uuid>.jpg, while a missing type or any type outside the four picker
            // types gives .tmp.
            String extension = getFileExtensionFromMimeType(mimeType);

            String fileName = "temp_file_" + UUID.randomUUID().toString() + "." + extension;

            // getExternalCacheDir returns null when shared storage is unavailable, so the internal
            // cache is the fallback.
            File cacheDir = getContext().getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = getContext().getCacheDir();
            }
            file = new File(cacheDir, fileName);

            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.flush();
            // Closing inside the try lets a failed final write reach the catch, where the partial
            // file is deleted; closeQuietly in finally then swallows any error from closing a
            // second time.
            outputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();

            // A partly written copy is deleted and file reset to null, so the caller gets null
            // rather than a truncated file.
            if (file != null) {
                file.delete();
                file = null;
            }

            AppToastHelper.error("文件转换异常,请重新选择");
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }

        return file;
    }

    /**
     * Ignores null and swallows any close error, so cleanup in finally cannot replace the method's
     * result with an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    private String getFileExtensionFromMimeType(String mimeType) {
        if (mimeType == null) {
            return "tmp";
        }

        switch (mimeType) {
            case "application/msword":
                return "doc";
            case "application/pdf":
                return "pdf";
            case "image/png":
                return "png";
            case "image/jpeg":
                return "jpg";
            default:
                return "tmp";
        }
    }

}
