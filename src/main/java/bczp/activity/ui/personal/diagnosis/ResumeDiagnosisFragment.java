/*
 * Lets the user pick a resume source and start a diagnosis, paid for by a purchased quota, a free
 * quota or a new purchase. Each time the fragment resumes it asks the view model for the diagnosis
 * status, and the status observer rewrites the bottom action button's label and click handler from
 * the paid list and the free count. isCheck and mResumeAttach hold the selection: the
 * online-resume option clears the attachment, and the file option opens a file list whose result
 * fills mResumeAttach in onActivityResult. With no credits, the button fetches a product; its
 * observer shows a pay dialog, and a successful payment reloads the status.
 */
package bczp.activity.ui.personal.diagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.PersonalCenterViewModel;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.verify.bean.AppProduct;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.view.AppProductPayDialog;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;

import java.util.ArrayList;

public class ResumeDiagnosisFragment extends BaseDetailFragment<PersonalCenterViewModel> {

    /**
     * Set to true by either source option and never reset in this class; while false, the
     * use-button handlers show a toast instead of opening the detail page.
     */
    public boolean isCheck ;

    /**
     * The arguments Bundle is empty; the fragment needs no input.
     */
    public static ResumeDiagnosisFragment newInstance(){
        Bundle args = new Bundle();
        ResumeDiagnosisFragment fragment = new ResumeDiagnosisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        $(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ((TextView) $(R.id.tv_right_title)).setText("支付/诊断记录");
        ((TextView) $(R.id.tv_right_title)).setVisibility(View.VISIBLE);

        ((TextView) $(R.id.tv_right_title)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResumeDiagnosisHistoryActivity.show(getActivity());
            }
        });


        // Online-resume option: clearing mResumeAttach makes the use button pass "0" as the
        // attachment id, and the alpha values highlight this option and dim the file option.
        $(R.id.ll_action_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResumeAttach = null;
                isCheck = true ;
                $(R.id.ll_action_resume).setAlpha(1f);
                $(R.id.ll_action_file).setAlpha(0.5f);

            }
        });

        // isCheck and the highlight change before the list returns, so backing out of the list
        // leaves the file option marked with whatever mResumeAttach already held; null still sends
        // "0". Request code 1 routes the chosen file back to onActivityResult here.
        $(R.id.ll_action_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck = true ;
                $(R.id.ll_action_file).setAlpha(1f);
                $(R.id.ll_action_resume).setAlpha(0.5f);
                ResumeFileListActivity.show(mFragment,1,true);
            }
        });

        // VIP service entry; the status observer shows or hides it.
        $(R.id.ll_jump_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpHelper.jumpVipServer(getContext());
            }
        });


    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Each emission builds a new pay dialog around a one-item list holding that product. A
        // successful payment asks for the diagnosis status again, so the button is rebuilt from
        // fresh server counts.
        mViewModel.getResumeDiagnosisProductLiveData().observe(this, new Observer<AppProduct>() {
            @Override
            public void onChanged(AppProduct appProduct) {
                ArrayList<AppProduct> data = new ArrayList<>();
                data.add(appProduct);
                AppProductPayDialog appProductPayDialog = new AppProductPayDialog() ;
                appProductPayDialog.setPayCallback(new AppProductPayDialog.PayCallback() {
                    @Override
                    public void paySuccess(boolean isSuccess, String pay) {
                        if (isSuccess){
                            mViewModel.getResumeDiagnosis();
                        }
                    }
                });
                appProductPayDialog.setData(data);
                appProductPayDialog.show(getChildFragmentManager(),"AppProductPayDialog");
            }
        });


        // Picks one of three modes, in order: paid list not empty, free count above zero, or
        // neither. Example: 2 paid entries and 5 free gives "2 uses" and passes the first paid
        // entry; no paid entries and 3 free gives "3 free uses" and passes null; both zero shows
        // the price and the click fetches products. Every emission replaces the button's listener,
        // so clicks use the latest status.
        mViewModel.getResumeDiagnosisLiveData().observe(this, new Observer<ResumeDiagnosis>() {
            @Override
            public void onChanged(ResumeDiagnosis resumeDiagnosis) {

                if (resumeDiagnosis.isIsVIP()){
                    $(R.id.ll_jump_vip).setVisibility(View.GONE);
                }else{
                    $(R.id.ll_jump_vip).setVisibility(View.VISIBLE);
                }


                // The paid list is dereferenced without a null check. The VIP entry is hidden here
                // whatever isIsVIP returned above.
                if (resumeDiagnosis.getDiagnosePaidList().size() > 0) {
                    /// 优先使用收费的
                    $(R.id.ll_jump_vip).setVisibility(View.GONE);
                    ((TextView) $(R.id.ll_action_use)).setText(String.format("您有%s次额度,立即使用",resumeDiagnosis.getDiagnosePaidList().size()));
                    $(R.id.ll_action_use).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isCheck) {
                                if (mResumeAttach == null) {
                                    // Only the first paid entry is used, whatever the size of the
                                    // list.
                                    ResumeDiagnosisDetailActivity.show(getActivity(), resumeDiagnosis.getDiagnosePaidList().get(0), "0");
                                } else {
                                    ResumeDiagnosisDetailActivity.show(getActivity(), resumeDiagnosis.getDiagnosePaidList().get(0), String.valueOf(mResumeAttach.getId()));
                                }
                            } else {
                                AppToastHelper.success("请选择简历类型");
                            }
                        }
                    });
                } else {
                    XLog.e("使用次数");
                    // Reached only when no paid entries exist; the free count then drives the
                    // label.
                    if (resumeDiagnosis.getDiagnoseCnt() > 0) {
                        $(R.id.ll_jump_vip).setVisibility(View.GONE);
                        ((TextView) $(R.id.ll_action_use)).setText(String.format("您有%s次免费额度,立即使用",resumeDiagnosis.getDiagnoseCnt()));
                        ((TextView) $(R.id.ll_action_use)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCheck) {
                                    if (mResumeAttach == null) {
                                        // A null record, unlike the paid branch, is what this
                                        // branch passes to the detail page.
                                        ResumeDiagnosisDetailActivity.show(getActivity(), null, "0");
                                    } else {
                                        ResumeDiagnosisDetailActivity.show(getActivity(), null, String.valueOf(mResumeAttach.getId()));
                                    }
                                } else {
                                    AppToastHelper.success("请先选择简历类型");
                                }
                            }
                        });
                    } else {
                        ((TextView) $(R.id.ll_action_use)).setText(String.format("开始诊断1.5元/次"));
                        ((TextView) $(R.id.ll_action_use)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only triggers the request; the pay dialog appears when the
                                // product LiveData observer fires.
                                mViewModel.getResumeDiagnosisProducts();
                            }
                        });
                    }
                }

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so the counts are reloaded after returning from the detail,
        // history or file-list pages.
        mViewModel.getResumeDiagnosis();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_diagnosis_fragment;
    }

    /**
     * Null means the online resume is used; set only by a successful request-code-1 result.
     */
    private ResumeAttach mResumeAttach ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous selection stays.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 1){
            // Reads the attachment that the file list returned under its own key, shows its title,
            // and logs it as JSON.
            mResumeAttach = (ResumeAttach) data.getSerializableExtra(ResumeFileListActivity.ARGUMENT_CLASS_RESUMEATTACH);
            ((TextView) $(R.id.tv_file_name)).setText(mResumeAttach.getTitle());
            XLog.e(GsonConvert.toJson(mResumeAttach));

        }
    }
}
