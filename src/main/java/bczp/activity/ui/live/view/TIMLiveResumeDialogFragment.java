/*
 * A bottom sheet that lists the user's resumes and, when one is tapped, applies to a single room
 * job with it. showDialog packs the job serial and room id into arguments. initView observes the
 * resumes and the apply result, then requests the resumes. A successful apply calls the listener
 * and closes the sheet.
 */
package bczp.activity.ui.live.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import bczp.activity.R;
import bczp.activity.data.bean.MyResumeItem;
import bczp.activity.ui.live.viewmodel.TIMLiveViewModel;

import cn.cytaria.framework.base.BaseBottomSheetDialogFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;

/**
 * 直播间投递：列出我的在线简历，点一份即投递该职位；投递成功后通知直播间刷新职位列表。
 */
public class TIMLiveResumeDialogFragment extends BaseBottomSheetDialogFragment<TIMLiveViewModel> {

    /**
     * Set directly by showDialog rather than through the arguments, so it is not part of the
     * fragment's saved state.
     */
    private OnApplyJobListener mOnApplyJobListener;

    /**
     * The jobSn and roomId arguments are read back when a resume is tapped. The tag names the
     * sheet in the FragmentManager.
     */
    public static void showDialog(FragmentManager fragmentManager, String jobSn, String roomId, OnApplyJobListener listener) {
        TIMLiveResumeDialogFragment fragment = new TIMLiveResumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jobSn", jobSn);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        fragment.mOnApplyJobListener = listener;
        fragment.show(fragmentManager, "TIMLiveResumeDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_live_resume_dialog;
    }

    @Override
    public void initView() {
        LinearLayout llList = mRoot.findViewById(R.id.ll_tim_live_resume_list);
        TextView tvEmpty = mRoot.findViewById(R.id.tv_tim_live_resume_empty);
        // Rebuilds the rows on each value. The empty text shows for null or empty, and a null list
        // returns before the loop.
        mViewModel.getResumesLiveData().observe(getViewLifecycleOwner(), resumes -> {
            llList.removeAllViews();
            tvEmpty.setVisibility(AppCollectionHelper.isEmpty(resumes) ? View.VISIBLE : View.GONE);
            if (resumes == null) return;
            for (MyResumeItem resume : resumes) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.tim_live_resume_item, llList, false);
                item.setText(resume.getTitle());
                // Arguments are read at tap time, so each row applies to the job and room the
                // sheet was opened with.
                item.setOnClickListener(v -> mViewModel.applyJob(resume.getResSn(),
                        requireArguments().getString("jobSn"), requireArguments().getString("roomId")));
                llList.addView(item);
            }
        });
        // Any posted value triggers the listener and the dismiss. applyJob only ever posts true,
        // and only on success.
        mViewModel.getApplyJobLiveData().observe(getViewLifecycleOwner(), applied -> {
            if (mOnApplyJobListener != null) mOnApplyJobListener.onApplyJob();
            dismiss();
        });
        // Requested after both observers exist, so the first result reaches them.
        mViewModel.getResumes();
    }

    public interface OnApplyJobListener {
        void onApplyJob();
    }
}
