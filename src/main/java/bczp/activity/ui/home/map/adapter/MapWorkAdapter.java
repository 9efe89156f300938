/*
 * Binds job entries found around a map position into list rows: job and company names with the
 * keyword tinted in the primary colour, a shortened salary label, up to four tag chips plus an
 * ellipsis, the distance from the location given to setLocationLatLng, an optional video player
 * and the company logo. setLocationLatLng must be called before any row is bound, because convert
 * reads that location without a check. mHasVideo turns true once any row's video is prepared and
 * is not reset in this class.
 */
package bczp.activity.ui.home.map.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.home.map.bean.MapWork;
import bczp.activity.utils.TextHelper;
import bczp.activity.widget.video.AppVideoView;

import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.MapUtil;
import cn.cytaria.framework.utils.SpanableHelper;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapWorkAdapter extends BaseQuickAdapter<MapWork, BaseViewHolder> {

    public String mKeyWord = "";

    public boolean mHasVideo = false;

    public boolean isHasVideo() {
        return mHasVideo;
    }


    /**
     * Null until setLocationLatLng is called; convert dereferences it, so binding a row earlier
     * throws NullPointerException.
     */
    LatLng mLocationLatLng = null;


    public MapWorkAdapter(List<MapWork> data) {
        super(R.layout.map_work_item, data);
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MapWork item) {
        helper.setText(R.id.tv_job_name, SpanableHelper.setLightKeyWord(
                ContextCompat.getColor(mContext, R.color.app_primary_color),
                item.getJobName(), mKeyWord));
        helper.setText(R.id.tv_company_name, SpanableHelper.setLightKeyWord(
                ContextCompat.getColor(mContext, R.color.app_primary_color),
                item.getEntName(), mKeyWord));
        // Only these two exact salary strings are shortened; any other value, for example
        // "5000-7000", is shown as stored. getMoney must not return null here.
        if (item.getMoney().equals("10000-15000")) {
            helper.setText(R.id.tv_salary, "10K-15K");
        } else if (item.getMoney().equals("7000-10000")) {
            helper.setText(R.id.tv_salary, "7K-10K");
        } else {
            helper.setText(R.id.tv_salary, item.getMoney());
        }

        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // Row views are recycled, so chips from the previous item are cleared first; without this,
        // tags would pile up across binds.
        flowLayout.removeAllViews();

        if (!TextHelper.isEmpty(item.getMedals())) {
            flowLayout.setVisibility(View.VISIBLE);
            String[] medals = item.getMedals().split(",");
            // At most four tags are shown: "a,b,c,d,e" gives chips a, b, c, d and "...", while
            // "a,b" gives two chips.
            if (medals.length > 4) {
                for (int i = 0; i < 4; i++) {
                    flowLayout.addView(generateTagView(medals[i], flowLayout));
                }
                flowLayout.addView(generateTagView("...", flowLayout));
            } else {
                for (String str : medals) {
                    flowLayout.addView(generateTagView(str, flowLayout));
                }
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }

        ImageView ivCompanyLogo = helper.getView(R.id.iv_company_logo);

        double dis = MapUtil.getDistance(mLocationLatLng.latitude, mLocationLatLng.longitude,
                item.getBMapLat(), item.getBMapLng());

        // The distance is treated as metres and truncated, not rounded: 999.6 shows "999米" and
        // 1850 shows "1公里".
        if (dis < 1000) {
            helper.setText(R.id.tv_job_distance, String.format("%s米", (int) dis));
        } else {
            helper.setText(R.id.tv_job_distance, String.format("%s公里", (int) (dis / 1000)));
        }
        helper.setVisible(R.id.tv_job_distance, true);
        // The video block is visible only when a video id is present and is not "0"; setGone with
        // true makes the view visible, false hides it.
        if (AppTextHelper.isEmpty(item.getVideoId())
                || "0".equals(item.getVideoId())) {
            helper.setGone(R.id.aliyun_vodplayer_view_wrapper, false);
        } else {
            helper.setGone(R.id.aliyun_vodplayer_view_wrapper, true);
        }
        helper.setText(R.id.tv_ent_video_title, item.getTitle());

        AppVideoView appVideoView = helper.getView(R.id.app_video_view);
        // A new option set is applied to the recycled player on every bind, so it takes this
        // item's URL, title and adapter position; the play tag and position let the player library
        // tell which list row owns playback.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        Map<String, String> mapHeadData = new HashMap<>();
        mapHeadData.put("Referer", "http://android.app.example");
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(item.getPlayUrl())
                .setVideoTitle(item.getTitle())
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setPlayPosition(helper.getAdapterPosition())
                .setMapHeadData(mapHeadData)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Called when playback is prepared, which may be long after binding; it
                        // sets the adapter-wide flag, not one per row.
                        mHasVideo = true;
                    }
                })
                .build(appVideoView);
        appVideoView.loadCoverImage(item.getCoverUrl(), 0);
        appVideoView.getTitleTextView().setVisibility(View.GONE);
        appVideoView.getBackButton().setVisibility(View.GONE);
        // The player's own title and back button are hidden in the row, and full screen is started
        // through this listener instead.
        appVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appVideoView.startWindowFullscreen(mContext, true, true);
            }
        });
        // Glide loads the logo asynchronously into the recycled image view and shows the default
        // logo until the image arrives.
        GlideApp.with(mContext)
                .load(item.getEntLogo())
                .placeholder(R.drawable.ic_app_default_ent_logo)
                .into(ivCompanyLogo);
    }

    /**
     * 职位标签
     */
    protected View generateTagView(String text, FlowLayout layout) {
        // Inflated with attachToRoot false so that the caller adds it to the FlowLayout, while
        // layout params still come from that parent.
        View childWordView = LayoutInflater.from(mContext).inflate(R.layout.app_job_item_flow_item, layout, false);

        TextView tvItem = childWordView.findViewById(R.id.tv_app_job_item_flow_item);
        tvItem.setText(text);
        return childWordView;
    }

    public void setLocationLatLng(LatLng latLng) {
        mLocationLatLng = latLng;
    }
}
