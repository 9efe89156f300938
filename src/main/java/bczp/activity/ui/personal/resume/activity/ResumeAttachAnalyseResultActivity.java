/*
 * Shows how many items were parsed out of an attachment resume and offers to sync them into an
 * online resume. The parse info, resume sn and attachment id arrive as intent extras. The sync
 * button asks the view model to record info.position as the synced step for that resume and
 * attachment. It then toasts, posts ResumeChangeEvent for pages that refresh on it, and closes.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.login.data.ImportAttachResumeInfo;
import bczp.activity.ui.personal.resume.event.ResumeChangeEvent;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 附件解析结果：把解析出的内容同步到选中的在线简历（记录同步到的步数）。
 */
public class ResumeAttachAnalyseResultActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    /**
     * The key is the class's canonical name; sender and reader agree only because both use this
     * constant.
     */
    public static final String ARGUMENT_CLASS_IMPORT_INFO = ImportAttachResumeInfo.class.getCanonicalName();

    public static void show(Context context, ImportAttachResumeInfo info, String resumeSn, String attachId) {
        Intent intent = new Intent(context, ResumeAttachAnalyseResultActivity.class);
        intent.putExtra(ARGUMENT_CLASS_IMPORT_INFO, info);
        intent.putExtra("resume_sn", resumeSn);
        intent.putExtra("attach_id", attachId);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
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
        // The info extra must be present: it feeds both the count text and the click handler.
        final ImportAttachResumeInfo info = (ImportAttachResumeInfo) getIntent().getSerializableExtra(ARGUMENT_CLASS_IMPORT_INFO);
        final String resumeSn = getIntent().getStringExtra("resume_sn");
        final String attachId = getIntent().getStringExtra("attach_id");
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText("附件解析结果");
        ((TextView) findViewById(R.id.tv_resume_simple_content)).setText(String.format("共解析出%s项内容，可同步到在线简历", info.getTotalStep()));
        Button action = findViewById(R.id.btn_resume_simple_action);
        action.setVisibility(View.VISIBLE);
        action.setText("同步到在线简历");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent here; the toast, event and finish follow at once and
                // don't wait for the view model's reply.
                mViewModel.recordAttachResumeStep(resumeSn, attachId, info.position);
                AppToastHelper.success("已同步到在线简历");
                EventBus.getDefault().post(new ResumeChangeEvent());
                finish();
            }
        });
    }
}
