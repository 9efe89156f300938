/*
 * Edits the resume's self assessment text and saves it through ResumeManageViewModel. The resume
 * comes in the fragment arguments and fills the editor in initData. The title's right text submits
 * the edited text together with mResume.getResSn(), and a true save result posts ResumeChangeEvent
 * and finishes with RESULT_OK. An AI analysis button opens one of two screens depending on a count
 * from the view model, and onActivityResult reads the analysed text back. A tactics link is shown
 * only when the view model returns an item.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.lesson.activity.LessonVideoDetailActivity;
import bczp.activity.ui.main.AIAnalysisActivity;
import bczp.activity.ui.main.AIAnalysisBuyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSelfAssessmenModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.event.ResumeChangeEvent;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import org.greenrobot.eventbus.EventBus;

public class ResumeInfoSelfAssessmenModifyFragment extends BaseViewModelFragment<ResumeManageViewModel> {
  @BindView(R.id.edit_blank_spaces_value) EditText mEditBlanckSpacesValue;
  @BindView(R.id.edit_blank_spaces_value_count) TextView mEditBlanckSpacesValueCount;

  @BindView(R.id.ll_action_ai) FrameLayout mLLActionAi;
  @BindView(R.id.ll_ai_analysis_tip) ConstraintLayout mLLAIAnalysisTip;

  @BindView(R.id.ll_jump_tactic_detail)
  FrameLayout mLLJumpTacticDetail;

  public static int ARGUMENT_REQUEST_CODE_RESUMEINFO_EXAMPLE = 1;
  /**
   * onActivityResult checks only this value, 1, which is also the number passed to
   * AIAnalysisActivity.show.
   */
  public static final int ARGUMENT_REQUEST_CODE_AI = 1;
  public static final int ARGUMENT_REQUEST_CODE_AI_BUY = 2;

  @Override
  protected int getTitleId() {
    return R.layout.app_base_title_white;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.resume_info_self_assessmen_modify_fragment;
  }

  public static ResumeInfoSelfAssessmenModifyFragment newInstance(Bundle bundle) {
    ResumeInfoSelfAssessmenModifyFragment fragment = new ResumeInfoSelfAssessmenModifyFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void initTitleBar(View root) {
    super.initTitleBar(root);

    mRightTitle.setVisibility(View.VISIBLE);
    mRightTitle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Empty text is refused with an error toast. Any non-empty text is sent for saving, and
        // the modify-state observer finishes the screen once the save reports true.
        if (AppTextHelper.isEmpty(mEditBlanckSpacesValue.getText().toString())) {
          AppToastHelper.error("自我评价不能为空");
        } else {
          mViewModel.modifyResumeInfoSelfAssessmen(mEditBlanckSpacesValue.getText().toString(),
              mResume.getResSn());
        }
      }
    });
  }

  @Override protected void initView() {
    super.initView();
    mEditBlanckSpacesValue.addTextChangedListener(new AppTextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the length in characters out of 1000; for example, 37 typed characters read
        // "37/1000".
        mEditBlanckSpacesValueCount.setText(String.format("%s/1000",
            mEditBlanckSpacesValue.getText().toString().length()));
      }
    });
    // Hides the AI tip after 4000 ms. The checks keep the delayed runnable from touching a screen
    // that is finishing or gone, because it can fire after the user has left.
    mRoot.postDelayed(new Runnable() {
      @Override public void run() {
        //判断是否少于4秒退出界面
        if (getActivity() != null && !getActivity().isFinishing() && mLLAIAnalysisTip != null) {
          mLLAIAnalysisTip.setVisibility(View.GONE);
        }
      }
    }, 4000);

    // This check runs after the delayed hide is scheduled, so on that channel the tip is hidden
    // immediately and the later hide has no visible effect.
    if ("ynqz".equals(AppConfig.getBaiduChannel())){
      mLLActionAi.setVisibility(View.GONE);
      mLLAIAnalysisTip.setVisibility(View.GONE);
    }
  }

  Resume mResume;

  @Override protected void initArguments(Bundle bundle) {
    super.initArguments(bundle);

    // Read once here. initData and the save click both use mResume and its self intro without null
    // checks, so this argument must be present.
    mResume =
        (Resume) bundle.getSerializable(ResumeInfoSelfAssessmenModifyActivity.ARGUMENT_CLASS_RESUME);
  }

  @Override protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);

    // Each count update installs a new click listener that holds that count, so the button does
    // nothing until the first update arrives. A count of 0 opens the buy screen, and any other
    // count opens the analysis screen. The text must be non-empty and at least 20 characters, so
    // 15 characters produces the length error.
    mViewModel.getAIAnalysisCountLiveData().observe(this, new Observer<Integer>() {
      @Override public void onChanged(Integer integer) {
        mLLActionAi.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (AppTextHelper.isEmpty(mEditBlanckSpacesValue.getText().toString())) {
              AppToastHelper.error("请填写自我评价");
            } else if (mEditBlanckSpacesValue.getText().toString().length() < 20) {
              AppToastHelper.error("自我评价不得少于20个字");
            } else {
              Resume.ExperienceListBean experienceListBean = new Resume.ExperienceListBean();
              experienceListBean.setContent(mEditBlanckSpacesValue.getText().toString());
              experienceListBean.setType("2");

              if (integer == 0) {
                AIAnalysisBuyActivity.show(mFragment, 2, experienceListBean);
              } else {
                AIAnalysisActivity.show(mFragment, 1, experienceListBean);
              }
            }
          }
        });
      }
    });

    mViewModel.getResumeInfoModifyStateLiveData().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean aBoolean) {
        // Only a true result acts. False leaves the user on the screen, and this observer shows no
        // message.
        if (aBoolean) {
          EventBus.getDefault().post(new ResumeChangeEvent());

          getActivity().setResult(Activity.RESULT_OK);
          getActivity().finish();
        }
      }
    });

    mViewModel.getTacticsItemLiveData().observe(this, new Observer<TacticsItem>() {
      @Override public void onChanged(TacticsItem tacticsItem) {
        // A null item hides the link. A non-null item shows it and binds a click that opens its
        // lesson detail.
        if (tacticsItem != null) {
          mLLJumpTacticDetail.setVisibility(View.VISIBLE);
          mLLJumpTacticDetail.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              LessonVideoDetailActivity.show(getActivity(), tacticsItem);
            }
          });
        } else {
          mLLJumpTacticDetail.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override protected void initData() {
    super.initData();

    // Requests the tactics item that drives the link observer set up in initLifeCycles.
    mViewModel.getTacticsEnter("4");

    mEditBlanckSpacesValue.setText(mResume.getSelfIntro());
    // The cursor goes to the end of the intro, up to index 1000 at most. For example, a
    // 1200-character intro puts it at 1000, and a 300-character intro puts it at 300 and shows
    // "300/1000".
    mEditBlanckSpacesValue.setSelection(
        mResume.getSelfIntro().length() <= 1000 ? mResume.getSelfIntro().length() : 1000);
    mEditBlanckSpacesValueCount.setText(String.format("%s/1000",
        mEditBlanckSpacesValue.getText().toString().length()));

    //检查是否需支付页面
    mViewModel.getAIAnalysisCount();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled or failed result is ignored, and the text stays as it was.
    if (resultCode != Activity.RESULT_OK) return;

    if (requestCode == ARGUMENT_REQUEST_CODE_AI) {
      // Replaces the whole text with the returned work_content value, or with an empty string when
      // that key is missing.
      String content = data.getExtras().getString("work_content", "");
      mEditBlanckSpacesValue.setText(content);
    }
  }
}
