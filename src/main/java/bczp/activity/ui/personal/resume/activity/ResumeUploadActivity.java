/*
 * Lets the user pick a document with the system content picker, copies it into the cache folder
 * under its display name, and hands that File to the view model for upload. The button starts the
 * picker, onActivityResult filters the reply and calls copyToCache, and the upload LiveData closes
 * the page with RESULT_OK. Any failure while reading or starting the upload only shows a toast, so
 * the page stays open for another try.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 上传附件简历：从系统文件选择器选一份文件，上传成功后 RESULT_OK 返回。
 */
public class ResumeUploadActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    /**
     * Needs only to differ from any other request code this activity starts; onActivityResult
     * matches replies on it.
     */
    private static final int REQUEST_CODE_PICK_FILE = 0x01;

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ResumeUploadActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText("上传附件简历");
        ((TextView) findViewById(R.id.tv_resume_simple_content)).setText("支持 doc、docx、pdf、jpg、png 格式");
        Button action = findViewById(R.id.btn_resume_simple_action);
        action.setVisibility(View.VISIBLE);
        action.setText("选择文件");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type can be picked; the formats listed on screen are not enforced.
                intent.setType("*/*");
                // Limits choices to URIs that can be opened as a stream, which copyToCache needs.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeAttachUploadLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The posted string is not read; any posted upload result counts as success.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips replies to other requests, a cancelled picker, and a reply without a URI.
        if (requestCode != REQUEST_CODE_PICK_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            mViewModel.uploadResumeUploadAttach(copyToCache(data.getData()));
        } catch (Exception e) {
            AppToastHelper.error("读取文件失败");
        }
    }

    /** The picked document as a file of the cache folder, under its own name. */
    private File copyToCache(Uri uri) throws Exception {
        // Fallback name used when the provider query gives no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception ignored) {
            // a file:// URI has no provider to ask: its last segment is the name
        }
        // new File(name).getName() keeps only the last path part, so a name such as "a/b.pdf"
        // becomes b.pdf inside the cache folder. An earlier copy with the same name is
        // overwritten.
        File file = new File(getCacheDir(), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
