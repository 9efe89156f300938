package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import java.util.List;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 选择简历：有多份在线简历时列出它们，点一份进入该简历的编辑页。
 */
public class ResumeSelectActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    private LinearLayout mLlList;

    public static void show(Context context) {
        Intent intent = new Intent(context, ResumeSelectActivity.class);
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
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText("选择简历");
        mLlList = findViewById(R.id.ll_resume_simple_list);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeListLiveData().observe(this, new Observer<List<Resume>>() {
            @Override
            public void onChanged(List<Resume> resumes) {
                mLlList.removeAllViews();
                for (final Resume resume : resumes) {
                    TextView item = new TextView(mActivity);
                    item.setPadding(36, 36, 36, 36);
                    item.setText(resume.getTitle());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResumeEditActivity.show(mActivity, resume.getResSn());
                        }
                    });
                    mLlList.addView(item);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.getResumeList();
    }
}
