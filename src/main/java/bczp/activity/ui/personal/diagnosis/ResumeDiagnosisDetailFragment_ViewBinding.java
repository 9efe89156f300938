/*
 * Looks up the detail fragment's loading page and progress view by id in the given root and
 * assigns them to its fields. unbind clears both fields and throws if it is called a second time.
 * No click listeners are bound here.
 */
package bczp.activity.ui.personal.diagnosis;

import android.view.View;
import android.widget.LinearLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.RecruitEfficiencyEnterView;

public class ResumeDiagnosisDetailFragment_ViewBinding implements Unbinder {
    private ResumeDiagnosisDetailFragment target;

    /**
     * findRequiredViewAsType throws if either id is missing from the layout or the view found is
     * of another type.
     */
    public ResumeDiagnosisDetailFragment_ViewBinding(ResumeDiagnosisDetailFragment target, View source) {
        this.target = target;

        target.mRecruitEfficiencyLoadingPage = Utils.findRequiredViewAsType(source, R.id.recruit_efficiency_loading_page, "field 'mRecruitEfficiencyLoadingPage'", LinearLayout.class);
        target.mRecruitEfficiencyLoadingView = Utils.findRequiredViewAsType(source, R.id.recruit_efficiency_loading_view, "field 'mRecruitEfficiencyLoadingView'", RecruitEfficiencyEnterView.class);
    }

    @Override
    public void unbind() {
        ResumeDiagnosisDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecruitEfficiencyLoadingPage = null;
        target.mRecruitEfficiencyLoadingView = null;
    }
}
