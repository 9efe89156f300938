/*
 * Shows a resume diagnosis report: a summary, two scores, and numbered lists of core competencies
 * and optimization suggestions, all filled from PersonalCenterViewModel's detail LiveData.
 * initArguments reads the launch values, initData chooses which request to send, and the observer
 * set up in initLifeCycles fills the views. When a resume id is given, it starts a new diagnosis
 * and shows a loading page with a 35-second progress animation that a result with a summary fades
 * out. Without a resume id, it loads an existing report by the history's order number.
 */
package bczp.activity.ui.personal.diagnosis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.PersonalCenterViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.view.RecruitEfficiencyEnterView;

import com.elvishew.xlog.XLog;

public class ResumeDiagnosisDetailFragment extends BaseDetailFragment<PersonalCenterViewModel> {
	@BindView(R.id.recruit_efficiency_loading_view)
	RecruitEfficiencyEnterView mRecruitEfficiencyLoadingView;
	@BindView(R.id.recruit_efficiency_loading_page)
	LinearLayout mRecruitEfficiencyLoadingPage;
	/**
	 * Drives the loading ring from 0 to 360; it is created only on the new-diagnosis path, so it
	 * stays null when viewing history.
	 */
	private ValueAnimator mValueAnimator = null;
	private ResumeDiagnosisHistory mResumeDiagnosisHistory;
	private String mResumeId;
	private String mOrderNumber;

	public static ResumeDiagnosisDetailFragment newInstance(Bundle bundle) {
		ResumeDiagnosisDetailFragment resumeDiagnosisDetailFragment = new ResumeDiagnosisDetailFragment();
		resumeDiagnosisDetailFragment.setArguments(bundle);
		return resumeDiagnosisDetailFragment;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.resume_diagnosis_detail_fragment;
	}

	@Override
	protected int getTitleId() {
		return R.layout.app_base_title_white_full;
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void initLifeCycles(Lifecycle lifecycleOwner) {
		super.initLifeCycles(lifecycleOwner);
		mViewModel.getResumeDiagnosisDetailLiveData().observe(this, new Observer<ResumeDiagnosisDetail>() {
			@Override
			public void onChanged(ResumeDiagnosisDetail resumeDiagnosisDetail) {
				// Any result, even one without a summary, stops the progress animation.
				if (mValueAnimator != null && mValueAnimator.isRunning()) {
					mValueAnimator.cancel();
				}

				// A null summary is treated as no report: the views stay unfilled and the loading
				// page stays visible.
				if (resumeDiagnosisDetail.getSummary() == null) {
					return;
				}
				((TextView) $(R.id.tv_summary)).setText(resumeDiagnosisDetail.getSummary());
				XLog.e(resumeDiagnosisDetail.getStructureCompletenessScore());
				((TextView) $(R.id.tv_structureCompletenessScore)).setText("" + String.valueOf(resumeDiagnosisDetail.getStructureCompletenessScore()));
				((TextView) $(R.id.tv_content_relevance_score)).setText(String.valueOf(resumeDiagnosisDetail.getContentRelevanceScore()));

				// i + 1 is added as numbers before string joining starts, so ["A","B"] becomes
				// "1.A\n2.B\n", with a trailing newline.
				StringBuilder competencies = new StringBuilder();
				for (int i = 0; i < resumeDiagnosisDetail.getCoreCompetencies().size(); i++) {
					competencies.append(i + 1 + "." + resumeDiagnosisDetail.getCoreCompetencies().get(i) + "\n");
				}
				((TextView) $(R.id.tv_core_competencies)).setText(competencies.toString());

				StringBuilder suggestions = new StringBuilder();
				for (int i = 0; i < resumeDiagnosisDetail.getOptimizationSuggestions().size(); i++) {
					suggestions.append(i + 1 + "." + resumeDiagnosisDetail.getOptimizationSuggestions().get(i) + "\n");
				}
				((TextView) $(R.id.tv_optimization_suggestions)).setText(suggestions.toString());

				// Fades the loading page over 200 ms and then sets it GONE; the inner null check
				// covers the view being unbound before the fade ends.
				if (mRecruitEfficiencyLoadingPage != null) {
					mRecruitEfficiencyLoadingPage.animate()
						.alpha(0f)
						.setDuration(200)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								if (mRecruitEfficiencyLoadingPage != null) {
									mRecruitEfficiencyLoadingPage.setVisibility(View.GONE);
								}
							}
						});
				}
			}
		});
	}

	@Override
	protected void initArguments(Bundle bundle) {
		super.initArguments(bundle);
		// Each value is null when its launch path did not supply it: the history comes only from
		// the history show method, and the two strings only from the other.
		mResumeDiagnosisHistory = (ResumeDiagnosisHistory) bundle.getSerializable(ResumeDiagnosisDetailActivity.ARGUMENT_CLASS_RESUMEDIAGNOSISHISTORY);
		mResumeId = bundle.getString(ResumeDiagnosisDetailActivity.ARGUMENT_STRING_RESUMEID);
		mOrderNumber = bundle.getString(ResumeDiagnosisDetailActivity.ARGUMENT_STRING_ORDERNUMBER);
	}

	@Override
	protected void initData() {
		super.initData();
		XLog.e(mResumeId);
		XLog.e(mOrderNumber);
		// With a non-empty resume id, a non-empty order number calls useDiagnosis and an empty one
		// calls useFreeDiagnosis; for example, resumeId "r" with orderNumber "" calls
		// useFreeDiagnosis("r"). With no resume id the fragment is viewing a past report and needs
		// mResumeDiagnosisHistory.
		if (!AppTextHelper.isEmpty(mResumeId)) {
			if (!AppTextHelper.isEmpty(mOrderNumber)) {
				mViewModel.useDiagnosis(mOrderNumber, mResumeId);
			} else {
				mViewModel.useFreeDiagnosis(mResumeId);
			}
			mRecruitEfficiencyLoadingPage.setVisibility(View.VISIBLE);
			// Runs 0 to 360 over 35000 ms, about 10 units per second, and passes each frame's
			// value to the loading view as progress.
			mValueAnimator = ValueAnimator.ofInt(0, 360);
			mValueAnimator.setDuration(1000 * 35);
			mValueAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
				}
			});
			mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int progress = (int) animation.getAnimatedValue();
					mRecruitEfficiencyLoadingView.setProgressValue(progress);
				}
			});
			mValueAnimator.start();
		} else {
			mViewModel.getResumeDiagnosisDetail(mResumeDiagnosisHistory.getOrderNo());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops update callbacks that would touch the loading view after the fragment
		// is gone.
		if (mValueAnimator != null) {
			mValueAnimator.cancel();
			mValueAnimator = null;
		}
		if (mRecruitEfficiencyLoadingPage != null) {
			mRecruitEfficiencyLoadingPage.clearAnimation();
		}
		super.onDestroy();
	}
}
