/*
 * Fills each row of a live-broadcast list from a TIMLiveItem: cover image, title, job count, start
 * time and a state badge. BaseQuickAdapter calls convert for each visible row, reading the context
 * from its own mContext. start rebinds every row.
 */
package bczp.activity.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import bczp.activity.R;
import bczp.activity.ui.live.data.TIMLiveItem;

import cn.cytaria.framework.utils.AppImageHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;

import java.text.SimpleDateFormat;

/**
 * 直播列表
 */
public class TIMLiveItemAdapter extends BaseQuickAdapter<TIMLiveItem, BaseViewHolder> {

    public TIMLiveItemAdapter(Context context) {
        super(R.layout.tim_live_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TIMLiveItem timLiveItem) {
        // setGone takes a visible flag, so only the first row shows the placeholder. Both branches
        // are needed because holders are reused across positions.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.placeholder, true);
        } else {
            holder.setGone(R.id.placeholder, false);
        }
        ImageView imageView = holder.getView(R.id.iv_tim_live_cover);
        AppImageHelper.setImageViewSrc(mContext, imageView, timLiveItem.getCoverPicUrl());
        holder.setText(R.id.tv_time_live_item_name, timLiveItem.getTitle());

        ImageView ivTimLiveState = holder.getView(R.id.iv_tim_live_state);
        // State 1 shows the ready badge and 2 the started badge. Any other state shows playback
        // when a record URL exists, otherwise ended.
        if (timLiveItem.getState() == 1) {
            ivTimLiveState.setImageResource(R.drawable.ic_tim_live_state_ready);
        } else if (timLiveItem.getState() == 2) {
            ivTimLiveState.setImageResource(R.drawable.ic_tim_live_state_start);
        } else {
            if (!AppTextHelper.isEmpty(timLiveItem.getRecordUrl())) {
                ivTimLiveState.setImageResource(R.drawable.ic_tim_live_state_playback);
            } else {
                ivTimLiveState.setImageResource(R.drawable.ic_tim_live_state_end);
            }
        }
        //标题
        holder.setText(R.id.tv_tim_live_title, timLiveItem.getTitle());
        //职位数量
        holder.setText(R.id.tv_tim_live_job_count, String.format("%s个职位", timLiveItem.getJobCount()));
        // Start time is epoch millis rendered as month, day and 24-hour time with Chinese month
        // and day markers. A new formatter is built per bind.
        holder.setText(R.id.tv_tim_live_time, AppTimeHelper.millis2String(timLiveItem.getStartTime(),
                new SimpleDateFormat("MM月dd日 HH:mm")));

        if (holder.getLayoutPosition() == 0) {
            switch (timLiveItem.getState()) {
                case 1: {
                    break;
                }
                case 2: {
                    break;
                }
                case 3:
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Rebinds all rows, which reruns convert for each.
     */
    public void start() {
        XLog.e("触发播放");
        notifyDataSetChanged();
    }

    public void stop() {

    }
}
