/*
 * Shows one full-screen video page for a company: the video and its company details come in
 * through setVideo, and the page index through the arguments bundle. initArguments fills in the
 * name, logo, folded description and job-count row, and initData loads the cover and sets the
 * player's padding from the cover's shape. Each onResume rebuilds the player options, starts
 * playback, logs the play and asks the LessonViewModel for the company's jobs. The answer comes
 * back through the observer registered in initLifeCycles, and onPause stops playback. Nearly every
 * step returns early when no video was set, leaving the page blank or in its error state.
 */
package bczp.activity.ui.discovery.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import bczp.activity.App;
import bczp.activity.R;
import bczp.activity.data.bean.EntJobList;
import bczp.activity.ui.entdetail.actvity.EntAccountPostJobActivity;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.entdetail.bean.ExploreShopData;
import bczp.activity.ui.lesson.model.LessonViewModel;
import bczp.activity.view.AppShareVideoBottomDialog;
import bczp.activity.widget.video.AppVideoPortraitView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppImageHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.AppLimitLayout;

import com.flyco.roundview.RoundLinearLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class ExploreShopPlayItemFragment extends BaseViewModelFragment<LessonViewModel> {

    public static final String ARGUMENT_CLASS_VIDEO = "video";
    public static final String ARGUMENT_CLASS_VIDEO_POSITION = "video_position";
    @BindView(R.id.video_view)
    AppVideoPortraitView mVideoView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_content)
    AppLimitLayout mTvLessonContent;
    @BindView(R.id.rl_job)
    ConstraintLayout mRLJob;
    @BindView(R.id.tv_job_count)
    TextView mTvCount;

    /**
     * Set by setVideo, which has to run before initArguments for the texts to be filled in; while
     * it stays null, initData shows the error state and the other steps do nothing.
     */
    ExploreShopData.Video mVideo;
    @BindView(R.id.iv_ent_logo)
    ImageView mIvUserFace;
    @BindView(R.id.ll_job_content)
    RoundLinearLayout mLLJobContent;
    @BindView(R.id.tv_job_content)
    TextView mTvJobContent;
    GSYVideoOptionBuilder mGsyVideoOptionBuilder;
    /**
     * Page position read from the arguments and given to the player as its play position.
     */
    int mVideoIndex = 0;
    public static ExploreShopPlayItemFragment newInstance(Bundle bundle) {
        ExploreShopPlayItemFragment fragment = new ExploreShopPlayItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setVideo(ExploreShopData.Video video) {
        mVideo = video;
    }

    @Override
    public Class<? extends LifecycleOwner> bindContext() {
        return getActivity().getClass();
    }

    @Override
    protected void initArguments(Bundle argument) {
        super.initArguments(argument);
        // The position is read even when there is no video; a bundle without this key gives 0.
        mVideoIndex = argument.getInt(ARGUMENT_CLASS_VIDEO_POSITION);
        if(mVideo == null) {
            return ;
        }
        AppImageHelper.setEntFaceImageViewSrc(getContext(), mIvUserFace, mVideo.getEntLogo());
        mTvUserName.setText(mVideo.getEntShortName());
        mTvLessonContent.setText(mVideo.getDescription(), null);
        mTvLessonContent.setFoldLine(2);
        mTvLessonContent.setEllipsize("...");
        mTvLessonContent.setUnfoldText(" 查看更多");
        mTvLessonContent.setFoldColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));

        // A count of 0 hides the job row; any other value shows it, e.g. 3 gives "职位(3)".
        if(mVideo.getJobCount() == 0) {
            mRLJob.setVisibility(View.GONE);
        } else {
            mRLJob.setVisibility(View.VISIBLE);
            mTvCount.setText(String.format("职位(%s)", mVideo.getJobCount()));
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getEntJobListLiveData().observe(this, new Observer<EntJobList>() {
            private ArrayList<String> mTitles;
            @Override
            public void onChanged(EntJobList entJobList) {
                // Two job names are shown only when more than two jobs came back; one or two name
                // just the first. The total is always the video's job count, not the list size.
                // For example, 5 jobs gives "A、B等5个职位". The list is the activity's, so only the
                // page on screen (the one that asked for it) takes it.
                if(mVideo == null || !isResumed()) {
                    return ;
                }
                // An empty job list hides the summary and drops its click listener, so a tap
                // cannot open a job list left over from an earlier answer.
                if(!AppCollectionHelper.isEmpty(entJobList.JobData)) {
                    if(entJobList.JobData.size() > 2) {
                        mTvJobContent.setText(String.format("%s、%s等%s个职位", entJobList.JobData.get(0).JobName, entJobList.JobData.get(1).JobName, mVideo.getJobCount()));
                    } else {
                        mTvJobContent.setText(String.format("%s等%s个职位", entJobList.JobData.get(0).JobName, mVideo.getJobCount()));
                    }
                    mLLJobContent.setVisibility(View.VISIBLE);
                    // Tapping the summary opens the same job list as the rl_job row, keyed by
                    // getEntSn().
                    mLLJobContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           EntAccountPostJobActivity.show(getContext(), String.valueOf(mVideo.getEntSn()));
                        }
                    });
                } else {
                    mLLJobContent.setVisibility(View.GONE);
                    mLLJobContent.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes.
     */
    long lastClickTime;
    @OnClick({R.id.iv_ent_logo,R.id.iv_share, R.id.rl_job})
    public void onViewClicked(View view) {
        // Clicks less than 500 ms after the last accepted one are dropped: if one was accepted at
        // 1000 ms, a tap at 1300 ms is ignored and one at 1600 ms goes through. The time is
        // stamped before the video check, so a tap on a page without a video still starts a new
        // window.
        if(System.currentTimeMillis() - lastClickTime < 500) {
            return ;
        }
        lastClickTime = System.currentTimeMillis();
        if(mVideo == null) {
            return ;
        }
        switch (view.getId()) {
            case R.id.iv_ent_logo:
                EntDetailActivity.show(getContext(), String.valueOf(mVideo.getEntSn()));
                break;
            case R.id.iv_share:
                if(mVideo == null) {
                    return ;
                }
                // The share dialog carries the video's link, title, id, cover, company and
                // description.
                AppShareVideoBottomDialog appShareVideoBottomDialog = new AppShareVideoBottomDialog(getActivity());
                appShareVideoBottomDialog
                        .jumpUrl(mVideo.getShareUrl())
                        .title(mVideo.getTitle()).video(String.valueOf(mVideo.getVideoID())).imageUrl(mVideo.getCoverUrl()).entSn(String.valueOf(mVideo.getEntSn())).description(mVideo.getDescription()).show();
                break;
            case R.id.rl_job:
                EntAccountPostJobActivity.show(getContext(), String.valueOf(mVideo.getEntSn()));
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if(mVideo == null) {
            AppToastHelper.error("视频已失效");
            mVideoView.showError();
            return ;
        }
        mVideoView.loadCoverImage(mVideo.getCoverUrl(), 0);
        mVideoView.setCoverLoad(new AppVideoPortraitView.CoverLoad(){

            @Override
            public void onCoverLoad(int width, int height) {
                // The callback can arrive after unbind has set mVideoView to null.
                if(mVideoView != null) {
                    // Float division keeps the fraction that integer division would drop. Covers
                    // wider than 3:4 get 75 dp of bottom padding: 1080×1080 gives 1.0 and is
                    // padded, while 1080×1920 gives 0.5625 and fills the view. A zero height with
                    // a nonzero width gives infinity, so that cover is padded too.
                    if(width * 1.0f / height > 0.75) {
                        mVideoView.setPadding(0, 0, 0, UIHelper.dpToPx(App.getContext(), 75));
                    } else {
                        mVideoView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the job summary first keeps text from an earlier visit from showing until this
        // visit's job list arrives; this runs even for a page without a video.
        mTvJobContent.setText("");
        if(mVideoView == null || mVideo == null) {
            return ;
        }
        // A new option builder is made on every resume and built onto the view, so each visit sets
        // up playback from scratch.
        mGsyVideoOptionBuilder =  new GSYVideoOptionBuilder();
        HashMap<String, String> header = new HashMap<>();
        header.put("Referer", "http://app.example");
        // Playback loops, ignores touch gestures, neither rotates nor locks fullscreen, caches
        // while playing, and is tagged with the play URL and this page's position; the header map
        // is sent with the video request.
        mGsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setMapHeadData(header)
                .setUrl(mVideo.getPlayUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(true)
                .setPlayTag(mVideo.getPlayUrl())
                .setNeedLockFull(false)
                .setPlayPosition(mVideoIndex)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Reports through the view model that the video played to its end.
                        mViewModel.getVideoPlayComplete().setValue(true);
                    }
                }).build(mVideoView);
        mVideoView.startPlayLogic();
        mViewModel.addLessonPlayLog(String.valueOf(mVideo.getVideoID()));
        // The answer arrives through the observer in initLifeCycles, which only takes it while
        // this page is resumed.
        mViewModel.getEntAccountPostJobs(String.valueOf(mVideo.getEntSn()), "");

    }

    @Override
    public void onPause() {
        super.onPause();
        if(mVideoView == null || mVideo == null) {
            return ;
        }
        // Stops this page's playback so it does not go on after the page is paused.
        mVideoView.onCompletion();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.explore_shop_play_item_fragment;
    }
}
