/*
 * Plays one lesson video on a single pager page and shows its author, title, view count, product
 * count and promo banner. The TacticsItem arrives through setVideo before the fragment is shown,
 * and only its position travels in the arguments. initArguments fills the labels, and initData
 * configures the GSY player on mVideoView. onResume and onPause then start, resume and pause
 * playback. Clicks open the share, product and promo screens, and the video is paused while a
 * dialog is up.
 */
package bczp.activity.ui.lesson.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.home.tactics.activity.TacticsThemeActivity;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.lesson.activity.LessonCategoryActivity;
import bczp.activity.ui.lesson.dialog.LessonObjectDialog;
import bczp.activity.ui.lesson.dialog.LessonShareDialog;
import bczp.activity.ui.lesson.model.LessonViewModel;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.widget.video.AppVideoPortraitView;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.DrawableStateTextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.text.DecimalFormat;
import java.util.HashMap;

public class LessonVideoItemFragment extends BaseViewModelFragment<LessonViewModel> {
    public static final String ARGUMENT_CLASS_VIDEO_POSITION = "video_position";
    public static final String ARGUMENT_CLASS_VIDEO = "video";
    /**
     * Position of this page within the batch it was built from. It is passed to the player as its
     * play position.
     */
    int mVideoIndex = 0;
    @BindView(R.id.iv_lesson_vip)
    ImageView mIvLessonVip;
    @BindView(R.id.ll_lesson_vip)
    LinearLayout mLLLessonVip;
    @BindView(R.id.tv_lesson_vip)
    TextView mTvLessonVip;
    @BindView(R.id.video_view)
    AppVideoPortraitView mVideoView;
    @BindView(R.id.iv_user_face)
    ImageView mIvUserFace;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_lesson_watch_count)
    DrawableStateTextView mTvLessonWatchCount;
    @BindView(R.id.tv_lesson_content)
    TextView mTvLessonContent;
    @BindView(R.id.rl_lesson_bottom_ad)
    View mRlLessonBottomAd;
    @BindView(R.id.tv_lesson_ad_count)
    TextView mTvLessonAdCount;
    /**
     * Set only by setVideo and never read from the arguments, so a fragment created without
     * setVideo shows an error instead of a video.
     */
    TacticsItem mVideo;
    GSYVideoOptionBuilder mGsyVideoOptionBuilder;

    public static LessonVideoItemFragment newInstance(Bundle bundle) {
        LessonVideoItemFragment fragment = new LessonVideoItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setVideo(TacticsItem video) {
        mVideo = video;
    }

    @Override
    public Class<? extends LifecycleOwner> bindContext() {
        return getActivity().getClass();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lesson_video_play_item;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mVideoIndex = bundle.getInt(ARGUMENT_CLASS_VIDEO_POSITION);
        // Without an item the views keep their layout defaults, and initData reports the error.
        if (mVideo == null) {
            return;
        }
        mTvUserName.setText(mVideo.getAccountName());
        mTvLessonContent.setText(mVideo.getTitle());
        // Counts above 10000 are shown in units of 10000 with one decimal, so 12345 becomes 1.2
        // followed by 万. A count of exactly 10000 stays as plain digits.
        if (mVideo.getViewCount() > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            mTvLessonWatchCount.setText(String.format("%s万", df.format(mVideo.getViewCount() / 10000f)));
        } else {
            mTvLessonWatchCount.setText(String.valueOf(mVideo.getViewCount()));
        }
        // The product bar shows only when the item has products, and it shows how many there are.
        if (mVideo.getItemsObj() == null || mVideo.getItemsObj().size() == 0) {
            mRlLessonBottomAd.setVisibility(View.GONE);
        } else {
            mRlLessonBottomAd.setVisibility(View.VISIBLE);
            mTvLessonAdCount.setText(String.valueOf(mVideo.getItemsObj().size()));
        }
        GlideApp.with(getContext()).load(mVideo.getLogo()).into(mIvUserFace);
        // The banner shows only when the item has a display entry whose mDisplay flag is set.
        if (mVideo.getDisplayItem() == null || !mVideo.getDisplayItem().mDisplay) {
            mLLLessonVip.setVisibility(View.GONE);
        } else {
            mLLLessonVip.setVisibility(View.VISIBLE);
            mTvLessonVip.setText(mVideo.getDisplayItem().getName());
            GlideApp.with(getContext()).load(mVideo.getDisplayItem().getImg1()).into(mIvLessonVip);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (mVideo == null) {
            AppToastHelper.error("视频已失效");
            mVideoView.showError();
            return;
        }
        // The cover stays visible until playback starts, and nothing plays here: onResume starts
        // it.
        mVideoView.loadCoverImage(mVideo.getCoverURL(), 0);
        mGsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        HashMap<String, String> header = new HashMap<>();
        header.put("Referer", "http://android.app.example");
        // Playback loops, touch gestures and auto-rotation are off, and play-with-cache is on. The
        // play URL doubles as the play tag, paired with mVideoIndex as the position.
        mGsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setMapHeadData(header)
                .setUrl(mVideo.getPlayURL())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(true)
                .setPlayTag(mVideo.getPlayURL())
                .setNeedLockFull(false)
                .setPlayPosition(mVideoIndex)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Counts this play on the local item once the player is prepared, then
                        // reformats the label with the same rule as initArguments.
                        mVideo.setViewCount(mVideo.getViewCount() + 1);
                        if (mVideo.getViewCount() > 10000) {
                            DecimalFormat df = new DecimalFormat("0.0");
                            mTvLessonWatchCount.setText(String.format("%s万", df.format(mVideo.getViewCount() / 10000f)));
                        } else {
                            mTvLessonWatchCount.setText(String.valueOf(mVideo.getViewCount()));
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Sets the view model's play-complete value for whoever observes it.
                        mViewModel.getVideoPlayComplete().setValue(true);
                    }
                })
                .build(mVideoView);
    }

    long lastClickTime;
    LessonShareDialog mShareDialog;
    LessonObjectDialog mObjectDialog;

    @OnClick({R.id.iv_lesson_share, R.id.tv_lesson_bottom_more, R.id.tv_lesson_top_more,
            R.id.rl_lesson_bottom_ad, R.id.ll_lesson_vip, R.id.iv_lesson_vip_close})
    public void onViewClicked(View view) {
        // One 500 ms window covers all buttons, so a second click on any of them within it is
        // ignored.
        if (System.currentTimeMillis() - lastClickTime < 500) return;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_lesson_vip_close:
                // Clears the flag on the item object itself, so the banner stays hidden if this
                // same item is bound again.
                mVideo.getDisplayItem().mDisplay = false;
                mLLLessonVip.setVisibility(View.GONE);
                break;
            case R.id.iv_lesson_share:
                if (mVideo == null) return;
                // The dialog is created once and reused. The video pauses while the dialog is open
                // and resumes on dismiss, unless the dialog reports that a share is in progress.
                if (mShareDialog == null) mShareDialog = new LessonShareDialog(getActivity());
                mShareDialog.setVideoData(mVideo);
                mShareDialog.show();
                // Set again on every click, replacing the previous listener.
                mShareDialog.setOnDismissListener(dialog -> {
                    if (mVideoView != null && !mShareDialog.mIsSharing) {
                        mVideoView.onVideoResume(false);
                    }
                });
                if (mVideoView != null) mVideoView.onVideoPause();
                break;
            case R.id.rl_lesson_bottom_ad:
                // Follows the same pause-and-resume pattern as sharing, but skips the resume when
                // the dialog reports that it is redirecting.
                if (mObjectDialog == null) mObjectDialog = new LessonObjectDialog(getActivity());
                mObjectDialog.setData(mVideo.getItemsObj());
                mObjectDialog.show();
                mObjectDialog.setOnDismissListener(dialog -> {
                    if (mVideoView != null && !mObjectDialog.mIsRedirecting) {
                        mVideoView.onVideoResume(false);
                    }
                });
                if (mVideoView != null) mVideoView.onVideoPause();
                break;
            case R.id.tv_lesson_top_more:
                TacticsThemeActivity.show(getContext());
                break;
            case R.id.tv_lesson_bottom_more:
                if (mVideo != null)
                    LessonCategoryActivity.show(getContext(), mVideo.getCateId());
                break;
            case R.id.ll_lesson_vip:
                // App pages open through AppJumpHelper with a lesson source tag. Other targets
                // open in the web view with sharing turned off.
                if (mVideo.getDisplayItem().isAppPage()) {
                    AppJumpHelper.jumpToActivity(getActivity(),mVideo.getDisplayItem().getAppUrl(),"source=lesson");
                } else {
                    AppWebViewParams params = new AppWebViewParams();
                    params.setJumpUrl(mVideo.getDisplayItem().getMobileUrl());
                    params.setNeedShare(false);
                    AppShareWebViewActivity.show(getContext(), params);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A paused player resumes in place without a new log. Any other state starts playback and
        // sends a play log with the item's ID.
        if (mVideoView != null && mVideo != null) {
            // 5: player state "paused"
            if (mVideoView.getCurrentState() == 5) {
                mVideoView.onVideoResume(false);
            } else {
                mVideoView.startPlayLogic();
                //上报访问日志
                if (mVideo != null) {
                    mViewModel.addLessonPlayLog(String.valueOf(mVideo.getID()));
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideo != null) {
            // Pauses rather than releases, so onResume can continue from the same point.
            mVideoView.onVideoPause();
        }
    }
}
