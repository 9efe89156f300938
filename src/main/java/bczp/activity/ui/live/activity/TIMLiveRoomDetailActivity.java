/*
 * Loads one live room's detail by its id and fills in the title, company, tag and cover. The enter
 * button is wired only once the detail arrives, because it needs the company serial from the
 * response. The detail is always requested with serial "0".
 */
package bczp.activity.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.live.data.TIMLiveItem;
import bczp.activity.ui.live.viewmodel.TIMLiveViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 直播详情（预约的直播）：直播标题、公司、标签，可进入直播间。
 */
public class TIMLiveRoomDetailActivity extends BaseViewModelActivity<TIMLiveViewModel> {

    public static void show(Context context, TIMLiveItem item) {
        Intent intent = new Intent(context, TIMLiveRoomDetailActivity.class);
        // Only the id travels in the intent. Everything shown is fetched again from the server.
        intent.putExtra("tim_room_id", item.getId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_live_room_detail_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // Null if the activity was started without this extra. The request then sends an empty Id.
        String roomId = getIntent().getStringExtra("tim_room_id");
        findViewById(R.id.iv_tim_live_detail_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_tim_live_detail_title);
        TextView tvEnt = findViewById(R.id.tv_tim_live_detail_ent);
        TextView tvTag = findViewById(R.id.tv_tim_live_detail_tag);
        ImageView ivCover = findViewById(R.id.iv_tim_live_detail_cover);
        // Runs for each new detail and rebinds the enter click each time, so the click carries the
        // latest serial.
        mViewModel.getTIMLiveItemLiveData().observe(this, detail -> {
            tvTitle.setText(detail.getTitle());
            tvEnt.setText(detail.getEntName());
            tvTag.setText(detail.getTag());
            GlideApp.with(this).load(detail.getCoverPicUrl()).into(ivCover);
            findViewById(R.id.tv_tim_live_detail_enter).setOnClickListener(v ->
                    TIMLiveAudienceActivity.show(this, roomId, detail.getEntSn()));
        });
        // Called after the observer is registered. The request is asynchronous, and its result
        // posts to that observer.
        mViewModel.getTIMLiveRoomDetail(roomId, "0");
    }
}
