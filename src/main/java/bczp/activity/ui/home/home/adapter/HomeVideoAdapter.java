/*
 * Binds each employer video card: sets the title, makes the player and the title report child
 * clicks, and configures the row's GSY player with the item's play URL, title, play tag, position
 * and a header map before loading the cover image. Each bind rebuilds the player options, so a
 * recycled row takes on the new item's video.
 */
package bczp.activity.ui.home.home.adapter;

import bczp.activity.R;
import bczp.activity.ui.entdetail.bean.EntVideoItem;
import bczp.activity.widget.video.AppVideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * The employer video of the home video card: its player and title; both open the company's
 * video list (item child clicks), the rest of the card the company.
 */
public class HomeVideoAdapter extends BaseQuickAdapter<EntVideoItem, BaseViewHolder> {

    public HomeVideoAdapter(List<EntVideoItem> data) {
        super(R.layout.home_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntVideoItem item) {
        helper.setText(R.id.tv_ent_video_title, item.getTitle());
        helper.addOnClickListener(R.id.app_video_view, R.id.tv_ent_video_title);
        AppVideoView videoView = helper.getView(R.id.app_video_view);
        // A fresh header map is built on every bind, and the player's requests for this item carry
        // its single Referer entry.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://android.jobsite.example");
        // The play tag together with the adapter position identifies this row's player among the
        // list's players; touch gestures on the player are turned off.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(item.getPlayUrl())
                .setVideoTitle(item.getTitle())
                .setPlayTag(HomeVideoAdapter.class.getName())
                .setPlayPosition(helper.getAdapterPosition())
                .setMapHeadData(headers)
                .build(videoView);
        videoView.loadCoverImage(item.getCoverUrl(), 0);
    }
}
