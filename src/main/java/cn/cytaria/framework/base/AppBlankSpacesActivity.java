/*
 * Edits one line of text for a caller fragment. show() puts an AppBlankSpaces in the intent.
 * BaseActivity runs initView before initArguments, so the edit field exists when the arguments
 * fill in the title, hint and text. The title bar's save button checks the value and returns it
 * trimmed. The back arrow finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package cn.cytaria.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.R;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 单行填写页：显示栏目名和当前值，保存时把文字以 {@link #ARGUMENT_STRING_BLANK_SPACES_VALUE}
 * 返回（RESULT_OK）；必填项为空时提示而不返回。
 */
public class AppBlankSpacesActivity extends BaseActivity {
    /**
     * The extra's key is the AppBlankSpaces class's canonical name, and show() and initArguments
     * share it.
     */
    public static final String ARGUMENT_CLASS_APP_BLANK_SPACES = AppBlankSpaces.class.getCanonicalName();
    public static final String ARGUMENT_STRING_BLANK_SPACES_VALUE = "blank_spaces_value";

    private AppBlankSpaces mAppBlankSpaces;
    private EditText mEditValue;

    public static void show(Fragment fragment, int requestCode, AppBlankSpaces blank) {
        Intent intent = new Intent(fragment.getContext(), AppBlankSpacesActivity.class);
        intent.putExtra(ARGUMENT_CLASS_APP_BLANK_SPACES, blank);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framework_blank_spaces_activity;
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
        TextView save = findViewById(R.id.tv_right_title);
        save.setText(R.string.framework_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // An absent extra gives a fresh AppBlankSpaces: null name and value, required.
        // initArguments only runs at all when the intent has extras.
        mAppBlankSpaces = (AppBlankSpaces) bundle.getSerializable(ARGUMENT_CLASS_APP_BLANK_SPACES);
        if (mAppBlankSpaces == null) {
            mAppBlankSpaces = new AppBlankSpaces();
        }
        ((TextView) findViewById(R.id.tv_activity_title)).setText(mAppBlankSpaces.getBlankSpacesName());
        mEditValue.setHint(getString(R.string.framework_blank_spaces_hint, nonNull(mAppBlankSpaces.getBlankSpacesName())));
        mEditValue.setText(mAppBlankSpaces.getBlankSpacesValue());
        // Places the cursor after the preset text. A null value leaves the field empty with the
        // cursor at 0.
        mEditValue.setSelection(mEditValue.getText().length());
    }

    /**
     * Keeps the formatted hint and error text from printing "null" when the field has no name.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void save() {
        // The value is trimmed first, so "  abc " is returned as "abc" and a field of only spaces
        // counts as empty.
        String value = mEditValue.getText().toString().trim();
        // A field that is not required may return an empty string.
        if (mAppBlankSpaces.isBlankSpacesRequire() && value.isEmpty()) {
            AppToastHelper.error(getString(R.string.framework_blank_spaces_hint, nonNull(mAppBlankSpaces.getBlankSpacesName())));
            return;
        }
        Intent data = new Intent();
        data.putExtra(ARGUMENT_STRING_BLANK_SPACES_VALUE, value);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
