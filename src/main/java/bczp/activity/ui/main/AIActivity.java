/*
 * Runs one AI request and hands its result back to the caller. show starts it for a result with an
 * AIRequestParams, and initArguments reads those params back. initData passes them to
 * ResumeManageViewModel.AIAnalysis. When the view model publishes an AIAnalysisHistory, the
 * activity returns it under AIAnalysisActivity's history key with RESULT_OK and finishes.
 */
package bczp.activity.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * AI 润色进行中的页面：把 AIRequestParams 以 getai 发给 Ai.ashx，得到润色结果后以
 * {@link AIAnalysisActivity#ARGUMENT_CLASS_AIANALYSISHISTORY} 返回（RESULT_OK）。
 */
public class AIActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    /**
     * The extra key is the canonical class name, and both show and initArguments must use this
     * same constant.
     */
    public static final String ARGUMENT_CLASS_AIREQUESTPARAMS = AIRequestParams.class.getCanonicalName();

    private AIRequestParams mAIRequestParams;

    public static void show(Fragment fragment, int requestCode, AIRequestParams params) {
        Intent intent = new Intent(fragment.getContext(), AIActivity.class);
        intent.putExtra(ARGUMENT_CLASS_AIREQUESTPARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_activity;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The first emission ends the activity, so any later value is never delivered to the
        // caller.
        mViewModel.getAIContentLiveData().observe(this, new Observer<AIAnalysisHistory>() {
            @Override
            public void onChanged(AIAnalysisHistory history) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORY, history);
                data.putExtras(bundle);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mAIRequestParams = (AIRequestParams) bundle.getSerializable(ARGUMENT_CLASS_AIREQUESTPARAMS);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without params the activity finishes before any request is sent, and because setResult
        // was never called, the caller receives RESULT_CANCELED.
        if (mAIRequestParams == null) {
            finish();
            return;
        }
        mViewModel.AIAnalysis(mAIRequestParams);
    }
}
