/*
 * Static information page. It reuses the simple list layout and sets only the title and a message;
 * no list rows or action button are filled in. The launcher adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 简历模板：附件简历页的"简历模板"入口（模板须上传为附件简历后使用）。
 */
public class ResumeTemplateActivity extends BaseActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, ResumeTemplateActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText("简历模板");
        ((TextView) findViewById(R.id.tv_resume_simple_content)).setText("下载模板填写后，在附件简历页上传即可使用");
    }
}
