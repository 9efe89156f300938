/*
 * Reuses the basic-info edit layout as a one-field form: the name field becomes the major input
 * and the sex field is hidden. The current major comes in as an extra, and save returns the
 * trimmed text under the same key, so the caller uses one key both ways.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 填写专业：返回 {@link #ARGUMENT_STRING_MAJOR_NAME}。
 */
public class ResumeInfoSelectMajorActivity extends BaseActivity {

    public static final String ARGUMENT_STRING_MAJOR_NAME = "major_name";

    private EditText mEtMajor;

    public static void show(Fragment fragment, String major, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ResumeInfoSelectMajorActivity.class);
        intent.putExtra(ARGUMENT_STRING_MAJOR_NAME, major);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_basic_modify_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // Borrows the name field's id from the shared layout; the ids used here must exist in
        // resume_basic_modify_activity.
        mEtMajor = findViewById(R.id.et_resume_name);
        mEtMajor.setHint("专业");
        findViewById(R.id.et_resume_sex).setVisibility(View.GONE);
        findViewById(R.id.btn_resume_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String major = mEtMajor.getText().toString().trim();
                // The text is trimmed first, so input that is blank or only spaces is stopped.
                // Nothing is returned until a non-empty major is saved, and leaving with back
                // gives the caller no data.
                if (AppTextHelper.isEmpty(major)) {
                    AppToastHelper.error("请输入专业");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(ARGUMENT_STRING_MAJOR_NAME, major);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initArguments(android.os.Bundle bundle) {
        super.initArguments(bundle);
        // A missing extra leaves the field empty.
        mEtMajor.setText(bundle.getString(ARGUMENT_STRING_MAJOR_NAME, ""));
    }
}
