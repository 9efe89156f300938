/*
 * All web view behaviour is inherited from BaseWebViewFragment2. This class only attaches the
 * given bundle as arguments and returns 0 as its title id.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.os.Bundle;

import cn.cytaria.framework.base.BaseWebViewFragment2;

/**
 * 工作内容帮助页"填写建议"：打开参数（{@link #ARGUMENT_CLASS_WEBVIEW_PARAMS}）里的网页。
 */
public class ResumeWorkExprHelpFragment3 extends BaseWebViewFragment2 {

    public static ResumeWorkExprHelpFragment3 newInstance(Bundle bundle) {
        ResumeWorkExprHelpFragment3 fragment = new ResumeWorkExprHelpFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
