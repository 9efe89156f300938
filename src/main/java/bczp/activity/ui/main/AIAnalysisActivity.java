/*
 * Hosts AIAnalysisFragment for one work-experience entry. show packs a Resume.ExperienceListBean
 * into the extras and starts this activity for a result. getFragment builds the fragment from the
 * base class's mBundle.
 */
package bczp.activity.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.personal.resume.bean.Resume;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * AI 润色：AIAnalysisFragment 的宿主。结果（RESULT_OK）带 "work_content" 和历史记录列表。
 */
public class AIAnalysisActivity extends BaseDetailActivity {

    /**
     * Two of the keys are canonical class names, while the history list uses a fixed string, so
     * callers reading the result must use these constants.
     */
    public static final String ARGUMENT_CLASS_EXPERIENCELISTBEAN = Resume.ExperienceListBean.class.getCanonicalName();
    public static final String ARGUMENT_CLASS_AIANALYSISHISTORYLIST = "ai_analysis_history_list";
    public static final String ARGUMENT_CLASS_AIANALYSISHISTORY = AIAnalysisHistory.class.getCanonicalName();

    public static void show(Fragment fragment, int requestCode, Resume.ExperienceListBean bean) {
        Intent intent = new Intent(fragment.getContext(), AIAnalysisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_EXPERIENCELISTBEAN, bean);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        // Called by BaseDetailActivity to obtain the content fragment. The bundle is handed over
        // unchanged.
        return AIAnalysisFragment.newInstance(mBundle);
    }
}
