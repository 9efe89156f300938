/*
 * Edits a longer text for a caller fragment. initView wires up the counter and the save button.
 * initArguments runs after it, only when the intent has extras, and applies the length limit,
 * fills in the preset text and refreshes the counter. Save returns the trimmed text. Unlike the
 * single-line form, an empty value is always refused, since there is no required flag.
 */
package cn.cytaria.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 多行填写页：输入不超过最多字数，显示已输入字数；保存时把文字以 blank_spaces_large_value 返回（RESULT_OK），
 * 为空时提示而不返回。
 */
public class AppBlankSpacesLargeActivity extends BaseActivity {
    public static final String ARGUMENT_CLASS_APP_BLANK_SPACES_LARGE = AppBlankSpacesLarge.class.getCanonicalName();
    /** The key of the text given back (the chat reads it under this name). */
    public static final String ARGUMENT_STRING_BLANK_SPACES_LARGE_VALUE = "blank_spaces_large_value";

    private AppBlankSpacesLarge mBlank;
    private EditText mEditValue;
    private TextView mTvCount;

    public static void show(Fragment fragment, int requestCode, AppBlankSpacesLarge blank) {
        Intent intent = new Intent(fragment.getContext(), AppBlankSpacesLargeActivity.class);
        intent.putExtra(ARGUMENT_CLASS_APP_BLANK_SPACES_LARGE, blank);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framework_blank_spaces_large_activity;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditValue = findViewById(R.id.framework_et_blank_spaces_value);
        mTvCount = findViewById(R.id.framework_tv_blank_spaces_count);
        // Keeps the counter in step with every edit, including the setText in initArguments.
        mEditValue.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        TextView save = findViewById(R.id.tv_right_title);
        save.setText(R.string.framework_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is trimmed before the empty check, so spaces alone are refused. The
                // counter, by contrast, counts untrimmed characters.
                String value = mEditValue.getText().toString().trim();
                if (value.isEmpty()) {
                    AppToastHelper.error(getString(R.string.framework_blank_spaces_hint, nonNull(mBlank.getBlankSpacesName())));
                    return;
                }
                Intent data = new Intent();
                data.putExtra(ARGUMENT_STRING_BLANK_SPACES_LARGE_VALUE, value);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mBlank = (AppBlankSpacesLarge) bundle.getSerializable(ARGUMENT_CLASS_APP_BLANK_SPACES_LARGE);
        if (mBlank == null) {
            mBlank = new AppBlankSpacesLarge();
        }
        ((TextView) findViewById(R.id.tv_activity_title)).setText(mBlank.getBlankSpacesName());
        // Set before setText, so a preset value longer than the limit is cut when shown. With a
        // limit of 500, a 600-character value shows its first 500 and the counter reads 500/500.
        mEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBlank.getBlankSpacesValueMaxCount())});
        mEditValue.setText(mBlank.getBlankSpacesValue());
        // Called directly as well, so the counter reflects the limit just applied.
        updateCount();
    }

    private void updateCount() {
        // mBlank is null until initArguments runs, and stays null when the intent has no extras.
        // Until then, text changes leave the counter untouched.
        if (mBlank != null) {
            mTvCount.setText(mEditValue.getText().length() + "/" + mBlank.getBlankSpacesValueMaxCount());
        }
    }
}
