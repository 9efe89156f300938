package bczp.activity.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppToastHelper;

import java.util.ArrayList;

/**
 * 注册流程里的 AI 润色：用免费次数（getfreecount，getai 以 ispay=0 发出）。保存时与
 * {@link AIAnalysisActivity} 一样以 RESULT_OK 返回 "work_content" 和本次的润色记录列表。
 */
public class AIAnalysisRegisterActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    private static final int REQUEST_CODE_AI = 1;

    private Resume.ExperienceListBean mExperienceListBean;
    private EditText mEditText;
    private AIAnalysisHistoryAdapter mAdapter;
    private final ArrayList<AIAnalysisHistory> mAIAnalysisHistories = new ArrayList<>();
    private int mFreeCount;

    public static void show(Fragment fragment, int requestCode, Resume.ExperienceListBean bean) {
        Intent intent = new Intent(fragment.getContext(), AIAnalysisRegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AIAnalysisActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN, bean);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_analysis_fragment;
    }

    @Override
    protected void initView() {
        mEditText = findViewById(R.id.edit_content);
        TextView count = findViewById(R.id.tv_edit_count);
        mEditText.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
                count.setText(String.format("%s/2000", mEditText.length()));
            }
        });
        findViewById(R.id.ll_jump_vip).setVisibility(View.GONE);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AIAnalysisHistoryAdapter(mAIAnalysisHistories);
        mAdapter.setOnItemClickListener((adapter, view, position) -> mEditText.setText(mAIAnalysisHistories.get(position).contentAI));
        list.setAdapter(mAdapter);

        findViewById(R.id.ll_action_ai).setOnClickListener(v -> {
            String content = mEditText.getText().toString();
            if (content.length() < 20) {
                AppToastHelper.error("工作内容不得少于20个字");
                return;
            }
            if (mFreeCount <= 0) {
                AppToastHelper.error("AI润色次数已达上限");
                return;
            }
            AIRequestParams params = new AIRequestParams();
            params.setId(mExperienceListBean.getId());
            params.setContent(content);
            params.setType(mExperienceListBean.getType());
            params.setPay(false);
            Intent intent = new Intent(this, AIActivity.class);
            intent.putExtra(AIActivity.ARGUMENT_CLASS_AIREQUESTPARAMS, params);
            startActivityForResult(intent, REQUEST_CODE_AI);
        });

        findViewById(R.id.ll_action_save).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("work_content", mEditText.getText().toString());
            bundle.putSerializable(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORYLIST, mAIAnalysisHistories);
            setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mExperienceListBean = (Resume.ExperienceListBean) bundle.getSerializable(AIAnalysisActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN);
        mEditText.setText(mExperienceListBean.getContent());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getAIAnalysisFreeCountLiveData().observe(this, count -> {
            mFreeCount = count;
            ((TextView) findViewById(R.id.tv_ai_count)).setText(String.format("（剩余%s次）", count));
        });
    }

    @Override
    protected void initData() {
        mViewModel.getAIAnalysisFreeCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_AI || resultCode != Activity.RESULT_OK) {
            return;
        }
        AIAnalysisHistory history = (AIAnalysisHistory) data.getSerializableExtra(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORY);
        mAIAnalysisHistories.add(0, history);
        mAdapter.notifyDataSetChanged();
        mEditText.setText(history.contentAI);
        mViewModel.getAIAnalysisFreeCount();
    }
}
