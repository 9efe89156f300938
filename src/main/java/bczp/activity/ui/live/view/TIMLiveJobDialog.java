/*
 * A bottom sheet that lists a room's jobs and passes three kinds of tap to one OnItemClick owner:
 * the row itself, the apply button, and the explain-state area. Each forwarded tap dismisses the
 * sheet first. setData fills the adapter and the count in the title. Taps reach no one until
 * setOnItemClick has been called.
 */
package bczp.activity.ui.live.view;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.live.adapter.TIMLiveJobAdapter;
import bczp.activity.ui.live.data.TIMLiveRoomJobData;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.widget.TextView;

import java.util.List;

/**
 * 直播间职位列表：点行看职位，"求讲解"发请求讲解的消息，"投递简历"投递。
 */
public class TIMLiveJobDialog extends BottomSheetDialog {

    /**
     * Created with the field, so it already exists when the constructor attaches it to the list.
     */
    private final TIMLiveJobAdapter mAdapter = new TIMLiveJobAdapter();
    private final TextView mTvTitle;
    private OnItemClick mOnItemClick;

    public TIMLiveJobDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.tim_live_job_dialog);
        mTvTitle = findViewById(R.id.tv_tim_live_job_dialog_title);
        RecyclerView recyclerView = findViewById(R.id.rv_tim_live_job_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        // A row tap always dismisses, even with no listener set. getItem can hand null to
        // onItemClick for a stale position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (mOnItemClick != null) mOnItemClick.onItemClick(mAdapter.getItem(position));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TIMLiveRoomJobData item = mAdapter.getItem(position);
            // Without a listener or an item, a child tap does nothing at all, not even a dismiss.
            if (mOnItemClick == null || item == null) return;
            // The apply button works whatever the job's explaining status.
            if (view.getId() == R.id.ll_action_applyjob) {
                dismiss();
                mOnItemClick.onApplyJobClick(item);
            } else if (view.getId() == R.id.ll_tim_live_job_state_wrapper && item.getExplainingStatus() == 0) {
                // Only a job not yet explained can be asked for ("求讲解").
                dismiss();
                mOnItemClick.onIntroduceClick(item);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setData(List<TIMLiveRoomJobData> data) {
        mAdapter.setNewData(data);
        // Example: three jobs give "职位列表（3）". A null list shows 0 in the title and is still passed
        // to the adapter.
        mTvTitle.setText(String.format("职位列表（%s）", data == null ? 0 : data.size()));
    }

    /**
     * The three callbacks, one for each kind of tap. Each receives the job it came from.
     */
    public interface OnItemClick {
        void onIntroduceClick(TIMLiveRoomJobData item);

        void onItemClick(TIMLiveRoomJobData item);

        void onApplyJobClick(TIMLiveRoomJobData item);
    }
}
