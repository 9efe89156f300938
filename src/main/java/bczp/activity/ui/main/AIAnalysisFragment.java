/*
 * Edits the text of one resume experience and lets the user rewrite it with an AI service that has
 * a usage count. The experience arrives in the fragment arguments, and its text fills the editor
 * with a live character counter. initData then asks the view model for the remaining AI count and
 * for past AI results. Observers keep the count label, the AI button's behaviour and the history
 * list current; when the count is zero, the button turns into a purchase prompt. A run happens in
 * AIActivity and its result replaces the text. The save button returns the text and the locally
 * collected results to the calling activity.
 */
package bczp.activity.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;
import bczp.activity.ui.verify.bean.AppProduct;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.view.AppProductPayDialog;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

public class AIAnalysisFragment extends BaseDetailFragment<ResumeManageViewModel> {

    @BindView(R.id.edit_content)
    EditText mEditText;
    @BindView(R.id.tv_edit_count)
    TextView mTvEditTextCount;
    @BindView(R.id.rv_activity_title)
    RelativeLayout mRvActivityTitle;
    @BindView(R.id.ll_action_ai)
    FrameLayout mLLActionAi;

    @BindView(R.id.ll_action_save)
    FrameLayout mLLActionSave;

    @BindView(R.id.tv_ai_count)
    TextView mTvAICount;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private AIAnalysisHistoryAdapter mAIAnalysisHistoryAdapter;

    /**
     * The experience being edited. initArguments sets it, and initData and every AI request read
     * it, so arguments must be processed before data is loaded.
     */
    private Resume.ExperienceListBean mExperienceListBean;

    /**
     * Links the AIActivity launch to its result in onActivityResult.
     */
    public static int REQUEST_CODE_AI = 1;


    public static AIAnalysisFragment newInstance(Bundle bundle) {
        AIAnalysisFragment fragment = new AIAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ai_analysis_fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        mIvLeftBack = mRoot.findViewById(R.id.iv_activity_left_back);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity closes only when onTurnBack answers CLOSE; any other answer keeps
                // the screen open.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });


        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; items arrive through the history live-data observer.
        mAIAnalysisHistoryAdapter = new AIAnalysisHistoryAdapter(null);
        mRvList.setAdapter(mAIAnalysisHistoryAdapter);
        mAIAnalysisHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Back and outside touches cannot dismiss this popup, so the user has to choose
                // cancel or confirm.
                new XPopup.Builder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("", "是否使用此次记录", "取消", "确认",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The record is read at the position captured when the item was
                                // tapped. Only its contentAI replaces the editor text; the
                                // experience bean is not updated here.
                                AIAnalysisHistory s = (AIAnalysisHistory) baseQuickAdapter.getData().get(position);
                                mEditText.setText(s.contentAI);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false)
                        .show();
            }
        });

        mLLActionSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the edited text under work_content together with
                // mAIAnalysisHistories, which holds only the results collected in
                // onActivityResult, then closes the activity with RESULT_OK.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("work_content", mEditText.getText().toString());
                XLog.e(mAIAnalysisHistories.toString());
                b.putSerializable(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORYLIST, mAIAnalysisHistories);
                intent.putExtras(b);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mExperienceListBean = (Resume.ExperienceListBean) arguments.getSerializable(AIAnalysisActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN);
        // This writes into mEditText, so the bound views must already exist when the arguments are
        // read.
        mEditText.setText(mExperienceListBean.getContent());

        // Type "1" gets a 2000-character counter and any other type gets 1000. The cursor goes to
        // the end of the text but no further than the limit. For example, 2500 characters of type
        // "1" puts the cursor at 2000 and the counter reads 2500/2000.
        if ("1".equals(mExperienceListBean.getType())) {
            if (mEditText.length() > 2000) {
                mEditText.setSelection(2000);
            } else {
                mEditText.setSelection(mEditText.length());
            }
            mTvEditTextCount.setText(String.format("%s/2000", mEditText.getText().toString().length()));

            // The watcher recounts the whole text on every change, so pasted or deleted blocks
            // also update the counter.
            mEditText.addTextChangedListener(new AppTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mTvEditTextCount.setText(String.format("%s/2000", mEditText.getText().toString().length()));
                }
            });
        } else {
            if (mEditText.length() > 1000) {
                mEditText.setSelection(1000);
            } else {
                mEditText.setSelection(mEditText.length());
            }
            mTvEditTextCount.setText(String.format("%s/1000", mEditText.getText().toString().length()));

            mEditText.addTextChangedListener(new AppTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mTvEditTextCount.setText(String.format("%s/1000", mEditText.getText().toString().length()));
                }
            });
        }

    }


    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Each product emitted opens a new pay dialog holding just that product. A successful
        // payment fetches the count again, and the count observer below then rebuilds the AI
        // button.
        mViewModel.getAIProductLiveData().observe(this, new Observer<AppProduct>() {
            @Override
            public void onChanged(AppProduct appProduct) {
                ArrayList<AppProduct> b = new ArrayList<>();
                b.add(appProduct);
                AppProductPayDialog appProductPayDialog = new AppProductPayDialog();
                appProductPayDialog.setPayCallback(new AppProductPayDialog.PayCallback() {
                    @Override
                    public void paySuccess(boolean success, String msg) {
                        if (success) {
                            mViewModel.getAIAnalysisCount();
                        }
                    }
                });
                appProductPayDialog.setData(b);
                appProductPayDialog.show(getChildFragmentManager(), "AppProductPayDialog");
            }
        });


        mViewModel.getAIAnalysisCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // Every new count replaces the AI button's click listener, so the button always
                // acts on the latest count.
                mTvAICount.setText(String.format("（剩余%s次）", count));

                if (count == 0) {
                    // The VIP link is shown only when the account has a non-empty vip2 expiry
                    // date.
                    if (!AppTextHelper.isEmpty(AppAccountHelper.getAccountInfo().getVip2ExpireDate())) {
                        $(R.id.ll_jump_vip).setVisibility(View.VISIBLE);
                        $(R.id.ll_jump_vip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppJumpHelper.jumpVipServer(getContext());
                            }
                        });
                    } else {
                        $(R.id.ll_jump_vip).setVisibility(View.GONE);
                    }

                    mLLActionAi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new XPopup.Builder(getContext()).asConfirm("提示", "当前AI润色次数已用完,可以购买次数后继续使用哦", "我再想想", "立即购买",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Confirming asks the view model for the AI state; the
                                            // purchase dialog itself comes from the product
                                            // observer above whenever that live data emits.
                                            mViewModel.getAIAnalysisState();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false)
                                    .show();
                        }
                    });
                } else {
                    mLLActionAi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new XPopup.Builder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("", "是否使用AI润色", "取消", "确认",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The current editor text goes into the bean first, so
                                            // the AI request carries the user's latest edits.
                                            mExperienceListBean.setContent(mEditText.getText().toString());
                                            AIRequestParams aiRequestParams = new AIRequestParams();
                                            aiRequestParams.setId(mExperienceListBean.getId());
                                            aiRequestParams.setPay(true);
                                            aiRequestParams.setContent(mExperienceListBean.getContent());
                                            aiRequestParams.setType(mExperienceListBean.getType());
                                            AIActivity.show(mFragment, REQUEST_CODE_AI, aiRequestParams);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false)
                                    .show();
                        }
                    });
                }


            }
        });
        mViewModel.getAIAnalysisHistorysLiveData().observe(this, new Observer<ArrayList<AIAnalysisHistory>>() {
            @Override
            public void onChanged(ArrayList<AIAnalysisHistory> aiAnalysisHistories) {
                // The fetched list replaces the adapter's data, and the view jumps back to the
                // first item.
                mAIAnalysisHistoryAdapter.setNewData(aiAnalysisHistories);
                mRvList.scrollToPosition(0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests read mExperienceListBean from initArguments; their results come back
        // through the observers registered in initLifeCycles.
        mViewModel.getAIAnalysisCount();
        mViewModel.getAIAnalysisHistory(mExperienceListBean.getId(), mExperienceListBean.getType());
    }

    /**
     * Holds the results gathered in this session for an experience whose id is "0". The save
     * button returns this list, not the adapter's data.
     */
    ArrayList<AIAnalysisHistory> mAIAnalysisHistories = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the text, the count and the history unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_AI) {
            Bundle b = data.getExtras();
            AIAnalysisHistory s = (AIAnalysisHistory) b.getSerializable(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORY);
            // The returned record is added to the local list only when the experience id is "0";
            // for other ids, the history refresh below is what updates the list.
            if ("0".equals(mExperienceListBean.getId())) {
                mAIAnalysisHistories.add(s);
                mAIAnalysisHistoryAdapter.notifyDataSetChanged();
                mRvList.scrollToPosition(0);
            }
            // The AI text replaces both the editor and the bean. The count and the history are
            // then fetched again so the label and the list reflect the run just made.
            mEditText.setText(s.contentAI);
            mExperienceListBean.setContent(s.contentAI);
            mViewModel.getAIAnalysisCount();
            mViewModel.getAIAnalysisHistory(mExperienceListBean.getId(), mExperienceListBean.getType());
        }
    }
}
