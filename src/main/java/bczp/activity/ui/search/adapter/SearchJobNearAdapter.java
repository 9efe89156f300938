/*
 * Binds each Job into a search result card. The job and company lines get keyword highlighting, a
 * FlowLayout gets the tags, and the distance label is worked out from the stored device location.
 * It also loads the contact avatar, sets up an inline video player, and shows ranking badges that
 * open RankActivity. mKeyWord is set by the caller and read on every bind, so rows already on
 * screen keep their old highlighting until they are rebound. getJobList gives callers only the
 * plain job entries, filtered out of the mixed adapter data.
 */
package bczp.activity.ui.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.rank.activity.RankActivity;
import bczp.activity.ui.tim.data.TIMLocation;
import bczp.activity.widget.video.AppVideoView;

import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.MapUtil;
import cn.cytaria.framework.utils.SpanableHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附近职位列表适配器
 */
public class SearchJobNearAdapter extends BaseQuickAdapter<Job, BaseViewHolder> {
    /**
     * 关键词
     */
    public String mKeyWord;

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    /**
     * 返回关键词集合
     */
    private String[] getKeywords() {
        // Splits on single spaces, so two spaces in a row produce an empty element. An empty
        // keyword gives an empty array rather than the one-element array that splitting an empty
        // string would give.
        return !AppTextHelper.isEmpty(mKeyWord) ? mKeyWord.split(" ") : new String[0];
    }

    public SearchJobNearAdapter(List<Job> data) {
        // Every row is inflated from home_speculate_like_item, so all view ids used in convert
        // must exist in that layout.
        super(R.layout.home_speculate_like_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Job item) {
        // Registers ll_item as a child-click view, so a tap on it goes to the adapter's child
        // click listener instead of being handled here.
        helper.addOnClickListener(R.id.ll_item);
        //职位名称
        if (!AppTextHelper.isEmpty(mKeyWord)) {
            helper.setText(R.id.tv_job_name, SpanableHelper.setBlueKeyWord(item.getJobName(), getKeywords()));
        } else {
            helper.setText(R.id.tv_job_name, item.getJobName());
        }

        //公司名称
        StringBuilder builder = new StringBuilder();
        if (AppTextHelper.isNoEmpty(item.getEntName())) {
            builder.append(item.getEntName());
        }
        if (AppTextHelper.isNoEmpty(item.getEntProperty())) {
            builder.append("  ");
            builder.append(item.getEntProperty());
        }
        if (AppTextHelper.isNoEmpty(item.getEntEmpNum())) {
            builder.append("  ");
            builder.append(item.getEntEmpNum());
        }

        if (!AppTextHelper.isEmpty(mKeyWord)) {
            helper.setText(R.id.tv_company_name, SpanableHelper.setBlueKeyWord(builder.toString(), getKeywords()));
        } else {
            helper.setText(R.id.tv_company_name, builder.toString());
        }

        //薪资
        if (item.getJobMoney().equals("10000-15000")) {
            helper.setText(R.id.tv_salary, "10K-15K");
        } else if (item.getJobMoney().equals("7000-10000")) {
            helper.setText(R.id.tv_salary, "7K-10K");
        } else {
            helper.setText(R.id.tv_salary, item.getJobMoney());
        }

        //置顶
        if (item.getJobPublishDate().equals("置顶")) {
            helper.setVisible(R.id.tv_job_top, true);
        } else {
            helper.setVisible(R.id.tv_job_top, false);
        }

        //各个标签FlowLayout
        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // Rows are recycled, so tags left from the previously bound job must be cleared before new
        // ones are added.
        flowLayout.removeAllViews();

        //自定义标签，先放
        ArrayList<Job.Tag> categoryTagLists = item.getCategoryTagList();
        if (categoryTagLists != null) {
            for (Job.Tag tagList : categoryTagLists) {
                View view = generateTagView2(tagList.getName(), flowLayout);
                flowLayout.addView(view);
            }
        }

        //经验
        View itemExp1 = generateTagView(String.format("%s经验", item.getResExprYears()), flowLayout);
        flowLayout.addView(itemExp1);

        //学历
        View itemExp2 = generateTagView(item.getJobLearnLimitedStr(), flowLayout);
        flowLayout.addView(itemExp2);

        //成就，最多5个
        if (!AppTextHelper.isEmpty(item.getMedals())) {
            String[] medals = item.getMedals().split(",");
            // Only the first five comma-separated medals are shown. With seven medals, indexes 0
            // to 4 are added and the last two are dropped.
            if (medals.length > 5) {
                for (int i = 0; i < 5; i++) {
                    View view = generateTagView(medals[i], flowLayout);
                    flowLayout.addView(view);
                }
            } else {
                for (String str : medals) {
                    View view = generateTagView(str, flowLayout);
                    flowLayout.addView(view);
                }
            }
        }

        //距离(先展示，有坐标的再算距离)
        helper.setVisible(R.id.tv_job_location, true);

        // A local distance is computed only when both job coordinates are non-zero. A job with
        // either coordinate exactly 0 falls back to getJobGeodistStr.
        if (item.getMapLat() != 0.0 && item.getMapLng() != 0.0) {

            // The stored location JSON is parsed again on every bind. An empty address in it means
            // there is no usable device position.
            TIMLocation location = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);

            if (AppTextHelper.isEmpty(location.getAddress())) {
                helper.setText(R.id.tv_job_location, item.getJobGeodistStr());
            } else {
                //高德转百度
                double[] latlng = MapUtil.gaoDeToBaidu(location.getLat(), location.getLng());

                double dis = MapUtil.getDistance(item.getMapLat(), item.getMapLng(), latlng[0], latlng[1]);

                // Distances under 1000 are shown as rounded metres; longer ones are shown in
                // kilometres to one decimal. For example, 1234 gives 1.2 km. 999.6 passes the
                // metre test and rounds to "1000" metres.
                helper.setText(R.id.tv_job_location, dis < 1000 ? String.format("%s米", Math.round(dis)) : String.format("%s公里", Math.round(dis / 1000 * 10) / 10.0));
            }
        } else {
            helper.setText(R.id.tv_job_location, item.getJobGeodistStr());
        }

        ImageView imageView = helper.getView(R.id.iv_company_logo);
        // The default enterprise logo is shown while the avatar loads, or if it cannot be loaded.
        GlideApp.with(mContext).load(item.getEntContactAvatar()).placeholder(R.drawable.ic_app_default_ent_logo).into(imageView);

        // The contact line is "name·identity", or just the name when there is no identity.
        if (AppTextHelper.isEmpty(item.getEntContactIdentity())) {
            helper.setText(R.id.tv_ent_contact_people, String.format("%s", item.getEntContactName()));
        } else {
            helper.setText(R.id.tv_ent_contact_people, String.format("%s·%s", item.getEntContactName(), item.getEntContactIdentity()));
        }

        if (AppTextHelper.isEmpty(item.getOnlineStates())) {
            // setGone takes a visibility flag: false sets the view to GONE and true makes it
            // visible.
            helper.setGone(R.id.tv_job_detail_contact_online_state, false);
        } else {
            helper.setGone(R.id.tv_job_detail_contact_online_state, true);
            helper.setText(R.id.tv_job_detail_contact_online_state, item.getOnlineStates());
        }

        // The video wrapper shows only for a non-empty id other than "0". The player below is
        // still configured for every row.
        if (!AppTextHelper.isEmpty(item.getVideoId()) && !"0".equals(item.getVideoId())) {
            helper.setGone(R.id.aliyun_vodplayer_view_wrapper, true);
        } else {
            helper.setGone(R.id.aliyun_vodplayer_view_wrapper, false);
        }

        helper.setText(R.id.tv_ent_video_title, item.getTitle());

        AppVideoView videoView = helper.getView(R.id.app_video_view);

        // A fresh option builder is applied on every bind, so a recycled player picks up this
        // job's URL. TAG plus the adapter position identify the row to the list playback
        // machinery.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        HashMap<String, String> map = new HashMap<>();
        // A fixed Referer header is sent with the video requests.
        map.put("Referer", "http://android.jobsite.example");

        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(item.getPlayUrl())
                .setVideoTitle(item.getTitle())
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)  //设置自动旋转
                .setLockLand(true)//是否锁屏横屏
                .setAutoFullWithSize(true)  //根据视频尺寸自动横屏
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setPlayPosition(helper.getAdapterPosition())
                .setMapHeadData(map)
                .build(videoView);

        videoView.loadCoverImage(item.getCoverUrl(), 0);

        // The player's own title and back button are hidden inside the list card.
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);

        // Replaces the default fullscreen handling so that a tap goes straight into landscape
        // fullscreen.
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                videoView.startWindowFullscreen(mContext, true, true);
            }
        });

        ConstraintLayout mLlRankTagWrapper = helper.getView(R.id.ll_rank_tag_wrapper);
        RoundTextView mTvRankTab1 = helper.getView(R.id.tv_rank_tab1);
        RoundTextView mTvRankTab2 = helper.getView(R.id.tv_rank_tab2);
        RoundTextView mTvRankTab3 = helper.getView(R.id.tv_rank_tab3);
        RoundTextView mTvRankTab4 = helper.getView(R.id.tv_rank_tab4);

        // All badges are hidden and their listeners reattached on every bind, so a recycled row
        // never keeps badges from another job. The tabs open RankActivity with indexes 0, 2, 1 and
        // 3 in that order.
        mLlRankTagWrapper.setVisibility(View.GONE);
        mTvRankTab1.setVisibility(View.GONE);
        mTvRankTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 0, item.getEntSn());
            }
        });

        mTvRankTab2.setVisibility(View.GONE);
        mTvRankTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 2, item.getEntSn());
            }
        });

        mTvRankTab3.setVisibility(View.GONE);
        mTvRankTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 1, item.getEntSn());
            }
        });

        mTvRankTab4.setVisibility(View.GONE);
        mTvRankTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 3, item.getEntSn());
            }
        });

        // Tags are matched by substring, so one tag can light up several badges. When several tags
        // match the same badge, the last one's text wins.
        if (!AppCollectionHelper.isEmpty(item.getRankListTag())) {
            mLlRankTagWrapper.setVisibility(View.VISIBLE);
            for (String key : item.getRankListTag()) {
                if (key.contains("急招")) {
                    mTvRankTab1.setVisibility(View.VISIBLE);
                    mTvRankTab1.setText(key);
                }
                if (key.contains("最活跃")) {
                    mTvRankTab2.setVisibility(View.VISIBLE);
                    mTvRankTab2.setText(key);
                }
                if (key.contains("回复快")) {
                    mTvRankTab3.setVisibility(View.VISIBLE);
                    mTvRankTab3.setText(key);
                }
                if (key.contains("都想去")) {
                    mTvRankTab4.setVisibility(View.VISIBLE);
                    mTvRankTab4.setText(key);
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false, so the caller has to add the returned view to the
     * FlowLayout itself.
     */
    protected View generateTagView(String text, FlowLayout layout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_job_item_flow_item, layout, false);
        TextView mTvFlowItem = view.findViewById(R.id.tv_app_job_item_flow_item);
        mTvFlowItem.setText(text);
        return view;
    }

    /**
     * Uses the same layout as generateTagView but recolours the text and stroke to the primary
     * colour on a white background. This relies on the layout's text view being a RoundTextView.
     */
    protected View generateTagView2(String text, FlowLayout layout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_job_item_flow_item, layout, false);
        RoundTextView mTvFlowItem = view.findViewById(R.id.tv_app_job_item_flow_item);

        mTvFlowItem.setTextColor(ContextCompat.getColor(App.getContext(), R.color.app_primary_color));
        mTvFlowItem.getDelegate().setStrokeColor(ContextCompat.getColor(App.getContext(), R.color.app_primary_color));
        mTvFlowItem.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));

        mTvFlowItem.setText(text);
        return view;
    }

    /**
     * Builds a new list holding only entries with item type 1 that are not ads, in adapter order.
     * Changing the result does not change the adapter data.
     */
    public ArrayList<Job> getJobList() {
        ArrayList<Job> jobs = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            Job job = getItem(i);
            if (job.getItemType() == 1 && !job.isAd()) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /**
     * Also used as the video play tag in convert, which ties players in this list to one group.
     */
    public static String TAG = "bczp.activity.ui.search.adapter.SearchJobNearAdapter";
}
