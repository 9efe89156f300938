/*
 * Shows an attachment resume in a web view and, when the arguments ask for it, lets the user send
 * that attachment to ResumeViewModel for analysis. Analysis results arrive through a LiveData
 * observer, which stores the result and opens PickFullResumeActivity; that activity's result is
 * handled by a launcher registered in initView, which fills in the stored result and opens
 * ResumeAttachAnalyseResultActivity. The stored result is shared state: the launcher callback
 * writes into the object the analysis observer saved, so the pick screen only makes sense after an
 * analysis has arrived. A loading dialog follows the view model's dialog actions, and
 * getRequestUrl builds the query suffix the web view request gets.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.login.data.ImportAttachResumeInfo;
import bczp.activity.ui.personal.resume.activity.PickFullResumeActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAttachAnalyseResultActivity;
import bczp.activity.ui.personal.resume.viewmodel.ResumeViewModel;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseWebViewFragment2;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.tip.dialog.AppLoadingDialog2;

public class ResumeAttachPreviewFragment extends BaseWebViewFragment2 {
  @BindView(R.id.tvAnalyse) TextView mTvAnalyse;
  private boolean mIsAnalyse;
  ResumeViewModel mViewModel;
  protected AppLoadingDialog2 mAppLoadingDialog2;
  private int mAttachId;
  private ImportAttachResumeInfo mImportAttachResumeInfo;
  ActivityResultLauncher<Intent> mPickResumeLauncher;

  public static ResumeAttachPreviewFragment newInstance(Bundle bundle) {
    ResumeAttachPreviewFragment fragment =
        new ResumeAttachPreviewFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected boolean titleThemeDark() {
    return true;
  }

  @Override protected void initView() {
    super.initView();
    // Activity result launchers must be registered before the fragment reaches STARTED, so
    // registration happens during view setup rather than when the pick screen is opened.
    mPickResumeLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
              if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() == null) return;
                String resumeSn = result.getData().getStringExtra("resume_sn");
                // A missing "step" extra falls back to 1, while a missing or empty "resume_sn"
                // ends the callback with nothing changed.
                int step = result.getData().getIntExtra("step", 1);
                if (TextUtils.isEmpty(resumeSn)) {
                  return;
                }
                // Writes into the object saved by the analysis observer, which was stored before
                // PickFullResumeActivity was launched.
                mImportAttachResumeInfo.resumeSn = resumeSn;
                mImportAttachResumeInfo.position = step;
                ResumeAttachAnalyseResultActivity.show(getContext(),mImportAttachResumeInfo, 
                    mImportAttachResumeInfo.resumeSn, String.valueOf(mAttachId));
                // Finishing the host activity removes the preview, so Back from the result screen
                // does not return here.
                getActivity().finish();
              }
            });
  }

  @Override protected void initArguments(Bundle arguments) {
    super.initArguments(arguments);
    mIsAnalyse = arguments.getBoolean("is_analyse");
    // attach_id defaults to 0 when absent, and that value is what gets sent for analysis and
    // passed on to the pick and result screens.
    mAttachId = arguments.getInt("attach_id", 0);
    mTvAnalyse.setVisibility(mIsAnalyse ? View.VISIBLE:View.GONE);
    mTvAnalyse.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // mViewModel is read at tap time, so it only needs initLifeCycles to have run before the
        // user taps.
        mViewModel.analyseResumeUploadAttach(mAttachId);
      }
    });
  }

  @Override protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);
    mViewModel = new ViewModelProvider(this).get(ResumeViewModel.class);
    mViewModel.getDialogActionMutableLiveData().observe(this, new Observer<BaseViewModel.DialogAction>() {
      @Override public void onChanged(BaseViewModel.DialogAction dialogAction) {
        switch (dialogAction) {
          case SHOW:
          case SHOW_STICKY:
            // The dialog is built once per show cycle, so the outside-touch flag comes from
            // whichever action created it: SHOW allows cancelling by touching outside, SHOW_STICKY
            // does not, and a later action doesn't change it until DISMISS clears the reference.
            if (mAppLoadingDialog2 == null) {
              mAppLoadingDialog2 = new AppLoadingDialog2(getActivity());
              mAppLoadingDialog2.setCanceledOnTouchOutside(dialogAction == BaseViewModel.DialogAction.SHOW);
            }
            mAppLoadingDialog2.show();
            break;
          case DISMISS:
            if (mAppLoadingDialog2 != null) {
              mAppLoadingDialog2.dismiss();
              // Dropping the reference makes the next SHOW or SHOW_STICKY build a new dialog with
              // its own outside-touch setting.
              mAppLoadingDialog2 = null;
            }
            break;
        }
      }
    });
    mViewModel.getResumeAttachAnalyzeLiveData().observe(this, new Observer<ImportAttachResumeInfo>() {
      @Override public void onChanged(ImportAttachResumeInfo importAttachResumeInfo) {
        AppToastHelper.success("请选择要同步的在线简历");
        // The result is saved before the step check, so the launcher callback always has the
        // latest analysis to fill in.
        mImportAttachResumeInfo = importAttachResumeInfo;
        // Zero total steps means nothing can be synced, so an error toast is shown and the pick
        // screen is not opened.
        if (importAttachResumeInfo.getTotalStep() == 0) {
          AppToastHelper.error("该附件简历没有可同步内容");
          return;
        }
        Intent intent = PickFullResumeActivity.intent(ResumeAttachPreviewFragment.this);
        intent.putExtra("attach_id", mAttachId);
        // The pick screen gets the step count from the analysis, while the value it returns under
        // "step" is written back into position.
        intent.putExtra("step", importAttachResumeInfo.getTotalStep());
        mPickResumeLauncher.launch(intent);
      }
    });
  }

  // Appends the account token and device/site params unless the url already carries a token
  @Override protected WEBVIEWTYPE getRequestUrl(String openUrl) {
    if (openUrl.contains("?")) {
      if (openUrl.contains("token")) {
        mJumpUrlExtraParamsString = "";
      } else {
        // Extra params from mWebViewParams replace the built token/version/device/channel/site
        // list; gsitecode and sitecode both take the selected city site code.
        if (AppTextHelper.isEmpty(mWebViewParams.getJumpUrlExtraParams())) {
          mJumpUrlExtraParamsString = "&token="
              + AppAccountHelper.getAccount().getToken()
              + "&v="
              + AppConfig.VERSION_CODE
              + "&DEVICE="
              + "3"
              + "&channel="
              + AppConfig.getAppChannel()
              + "&gsitecode="
              + AppConfig.getSelectCitySiteCode()
              + "&sitecode="
              + AppConfig.getSelectCitySiteCode();
        } else {
          mJumpUrlExtraParamsString = mWebViewParams.getJumpUrlExtraParams();
        }
      }
    } else {
      if (AppTextHelper.isEmpty(mWebViewParams.getJumpUrlExtraParams())) {
        mJumpUrlExtraParamsString = "?token="
            + AppAccountHelper.getAccount().getToken()
            + "&v="
            + AppConfig.VERSION_CODE
            + "&"
            + "device"
            + "="
            + "3"
            + "&channel="
            + AppConfig.getAppChannel()
            + "&gsitecode="
            + AppConfig.getSelectCitySiteCode()
            + "&sitecode="
            + AppConfig.getSelectCitySiteCode();
      } else {
        // In the no-'?' case, supplied extra params are prefixed with '?' so they start the query
        // string.
        mJumpUrlExtraParamsString = "?" + mWebViewParams.getJumpUrlExtraParams();
      }
    }
    // mJumpUrlExtraParamsString is set in every branch before the call to super.
    return super.getRequestUrl(openUrl);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.resume_attach_preview_fragment;
  }

  @Override public void onDestroy() {
    if (mAppLoadingDialog2 != null) {
      mAppLoadingDialog2.dismiss();
      mAppLoadingDialog2 = null;
    }
    super.onDestroy();
  }
}
