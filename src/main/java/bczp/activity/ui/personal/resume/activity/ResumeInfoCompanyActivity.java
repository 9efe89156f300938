/*
 * Reuses the framework's blank-space editor to collect a company name. show packs the field label,
 * a required flag and the current value into an AppBlankSpaces object sent as an extra, and the
 * caller reads the result in its onActivityResult.
 */
package bczp.activity.ui.personal.resume.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.AppBlankSpacesActivity;

/**
 * 填写公司名称（必填）；结果以 {@link #ARGUMENT_STRING_COMPANY_NAME} 返回。
 */
public class ResumeInfoCompanyActivity extends AppBlankSpacesActivity {

    /**
     * Same string as the parent class's value key, so callers can read the result without knowing
     * the parent's constant.
     */
    public static final String ARGUMENT_STRING_COMPANY_NAME = ARGUMENT_STRING_BLANK_SPACES_VALUE;

    public static void show(Fragment fragment, String companyName, int requestCode) {
        AppBlankSpaces blank = new AppBlankSpaces();
        blank.setBlankSpacesName("公司名称");
        blank.setBlankSpacesRequire(true);
        blank.setBlankSpacesValue(companyName);
        Intent intent = new Intent(fragment.getContext(), ResumeInfoCompanyActivity.class);
        intent.putExtra(ARGUMENT_CLASS_APP_BLANK_SPACES, blank);
        fragment.startActivityForResult(intent, requestCode);
    }
}
