/*
 * Lists the user's attached resume files and lets them preview, pick, rename, delete or upload
 * one. The list is fetched through ResumeManageViewModel on every onResume, and a LiveData
 * observer swaps the fetched items into the adapter. Rename and delete go through dialogs that
 * hand the chosen ResumeAttach to the view model, and a completed delete triggers another fetch.
 * The "isCheck" argument decides whether tapping an item returns it to the calling screen or opens
 * its preview. A successful upload, launched for a result, also causes a fetch 200 ms later.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeAttachPreviewActivity;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;
import bczp.activity.ui.personal.resume.activity.ResumeTemplateActivity;
import bczp.activity.ui.personal.resume.activity.ResumeUploadActivity;
import bczp.activity.ui.personal.resume.adapter.ResumeAttachAdapter;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.RvItemDecoration;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.OnOperItemClickL;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;
import cn.cytaria.framework.widget.tip.dialog.AppBaseEditDialog;
import cn.cytaria.framework.widget.tip.dialog.IOSActionMenuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class ResumeFileListFragment extends BaseRvListNoRefreshAndMoreFragment<ResumeManageViewModel> {

    /**
     * Request code for the upload screen. onActivityResult matches on it, so it has to stay
     * distinct from any other request code this fragment uses.
     */
    public static final int ARGUMENT_REQUEST_CODE_RESUME_ATTACH_UPLOAD = 45;

    @BindView(R.id.ll_action_upload)
    RoundTextView mLLActionUpload;
    @BindView(R.id.ll_resume_template)
    ConstraintLayout mLlResumeTemplate;

    /**
     * 是否选择简历
     */
    private boolean mIsCheck;

    /**
     * The bundle becomes the fragment arguments. initArguments reads its "isCheck" flag, and a
     * bundle without that key gives preview mode.
     */
    public static ResumeFileListFragment newInstance(Bundle bundle) {
        ResumeFileListFragment resumeFileListFragment = new ResumeFileListFragment();
        resumeFileListFragment.setArguments(bundle);
        return resumeFileListFragment;
    }

    @Override
    protected void initView() {
        super.initView();

        // Sets 9 dp spacing, converted to pixels for the screen density. For example, at density 3
        // that is 27 px.
        mRecyclerView.addItemDecoration(new RvItemDecoration(false, UIHelper.dpToPx(getContext(), 9), 0, UIHelper.dpToPx(getContext(), 9)));
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which observers fill with ResumeAttach
                // items, so the cast matches what setNewData put there.
                ResumeAttach resumeAttach = (ResumeAttach) adapter.getData().get(position);
                XLog.e(mIsCheck);
                // In pick mode the chosen attachment is serialized under the key
                // ResumeFileListActivity defines, and the host finishes with RESULT_OK so the
                // caller receives it.
                if (mIsCheck) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ResumeFileListActivity.ARGUMENT_CLASS_RESUMEATTACH, resumeAttach);
                    intent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // In preview mode the attachment's show URL opens in the preview screen with
                    // sharing turned off. Its analyze flag and id are passed along as well.
                    AppWebViewParams appWebViewParams = new AppWebViewParams();
                    appWebViewParams.setJumpUrl(resumeAttach.getShowUrl());
                    appWebViewParams.setTitle("简历预览");
                    appWebViewParams.setNeedShare(false);
                    ResumeAttachPreviewActivity.show(getContext(), appWebViewParams, resumeAttach.isIsAnalyze(), resumeAttach.getId());
                }
            }
        });
        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ResumeAttach resumeAttach = (ResumeAttach) adapter.getData().get(position);
                // Only taps on the "more" icon are handled; clicks on any other child view do
                // nothing.
                if (view.getId() == R.id.iv_more) {

                    // The order of these items matters: the listener below treats position 0 as
                    // rename and 1 as delete.
                    String[] stringItems = {"重命名", "删除"};
                    final IOSActionMenuDialog iosActionMenuDialog = new IOSActionMenuDialog(getActivity(), stringItems, null);
                    iosActionMenuDialog.title("请选择");
                    iosActionMenuDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (position == 0) {

                                String title = "";
                                String titleSuffix = "";
                                // Splits off the extension so the user edits only the base name.
                                // For example, "cv.v2.pdf" uses lastIndexOf to give the base
                                // "cv.v2" and the suffix ".pdf". A title with no dot is edited
                                // whole and gets an empty suffix.
                                if (resumeAttach.getTitle().contains(".")) {
                                    title = resumeAttach.getTitle();
                                    int index = title.lastIndexOf(".");
                                    titleSuffix = title.substring(index, title.length());
                                    title = title.substring(0, index);
                                } else {
                                    title = resumeAttach.getTitle();
                                }
                                final AppBaseEditDialog appBaseEditDialog = new AppBaseEditDialog(getActivity());
                                appBaseEditDialog.title("修改简历名称");
                                appBaseEditDialog.hint("请输入简历名称");
                                appBaseEditDialog.content(title);

                                // titleSuffix is reassigned above, so this effectively final copy
                                // is what the anonymous listener can capture.
                                final String finalTitleSuffix = titleSuffix;

                                // The first listener is cancel and only closes the dialog. The
                                // second is confirm.
                                appBaseEditDialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        appBaseEditDialog.dismiss();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {

                                        // A blank name shows an error and leaves the dialog open.
                                        // Otherwise the edited base name and the original suffix
                                        // go to the view model as separate arguments.
                                        if (AppTextHelper.isEmpty(appBaseEditDialog.getContentText())) {
                                            AppToastHelper.error("简历名称不能为空");
                                        } else {
                                            appBaseEditDialog.dismiss();
                                            mViewModel.modifyAttachResumeTitle(resumeAttach, appBaseEditDialog.getContentText(), finalTitleSuffix);
                                        }

                                    }
                                });
                                appBaseEditDialog.show();

                            } else if (position == 1) {

                                // Confirming closes the dialog and asks the view model to delete
                                // the item. The list then refreshes through the delete observer
                                // set up in initLifeCycles, not here.
                                final AppBaseConfirmDialog appConfirmDialog = new AppBaseConfirmDialog(getActivity());
                                appConfirmDialog.content("确认删除吗？");
                                appConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        appConfirmDialog.dismiss();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        appConfirmDialog.dismiss();
                                        mViewModel.deleteResumeAttach(resumeAttach);
                                    }
                                });
                                appConfirmDialog.show();
                            }
                            // The menu closes after either choice, once the follow-up dialog has
                            // been shown.
                            iosActionMenuDialog.dismiss();
                        }
                    });


                    iosActionMenuDialog.show();

                }
            }
        });
        mLLActionUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting it from the fragment routes the result back to this fragment's
                // onActivityResult.
                ResumeUploadActivity.show(mFragment, ARGUMENT_REQUEST_CODE_RESUME_ATTACH_UPLOAD);
            }
        });
        mLlResumeTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The template screen is opened without asking for a result, so returning from it
                // refreshes the list only through onResume.
                ResumeTemplateActivity.show(getActivity());
            }
        });

    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The base class keeps this adapter as mBaseAdapter, which initView and the list observer
        // use.
        return new ResumeAttachAdapter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_file_list_activity;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Defaults to false when the caller did not set the key, which means preview mode.
        mIsCheck = bundle.getBoolean("isCheck", false);
        XLog.e(mIsCheck);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches again every time the fragment becomes visible, so returning from any screen
        // shows the current list.
        mViewModel.getResumeAttachList();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The observer is tied to this fragment's lifecycle, and each emission replaces the whole
        // adapter data set.
        mViewModel.getResumeAttachListLiveData().observe(this, new Observer<List<ResumeAttach>>() {
            @Override
            public void onChanged(List<ResumeAttach> resumeAttachList) {
                mBaseAdapter.setNewData(resumeAttachList);
            }
        });
        // A completed delete refetches the full list instead of removing the item locally; the
        // emitted item itself is not used.
        mViewModel.getResumeAttachDeleteLiveData().observe(this, new Observer<ResumeAttach>() {
            @Override
            public void onChanged(ResumeAttach resumeAttach) {
                mViewModel.getResumeAttachList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_ATTACH_UPLOAD) {
            // After a successful upload, this fetch runs 200 ms later, in addition to the fetch
            // onResume issues.
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewModel.getResumeAttachList();
                }
            }, 200);
        }
    }
}
