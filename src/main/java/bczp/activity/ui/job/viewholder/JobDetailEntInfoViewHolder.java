/*
 * Fills the company block of a job detail page from a JobDetailViewModel: name, work place,
 * address, logo, a combined property and staff-size line, up to four ranking tags and a tip title
 * carrying the app name. initView wires the clicks once. The company block opens the company
 * detail screen and the location row opens a map chooser popup. setData refills every view on each
 * call, reading mJobDetail and mJobParams after the superclass call, and the click handlers read
 * mJobDetail when tapped, so they act on the most recently set detail. All four tag views are
 * reset to hidden before each fill.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.home.map.activity.AppMapJumpDialog;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.ui.rank.activity.RankActivity;

import butterknife.BindView;

import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;

/**
 * 公司信息
 */
public class JobDetailEntInfoViewHolder extends BaseJobDetailViewHolder implements LifecycleObserver {

    @BindView(R.id.iv_job_detail_ent_logo)
    ImageView mIvJobDetailEntLogo;

    @BindView(R.id.tv_job_detail_ent_name)
    TextView mTvJobDetailEntName;

    @BindView(R.id.tv_job_detail_ent_info)
    TextView mTvJobDetailEntInfo;

    @BindView(R.id.tv_job_detail_ent_location)
    TextView mTvJobDetailEntLocation;
    @BindView(R.id.tv_job_detail_ent_location_detail)
    TextView mTvJobDetailEntLocationDetail;

    @BindView(R.id.ll_job_detail_info_container)
    ConstraintLayout mLlJobDetailInfoContainer;

    @BindView(R.id.ll_job_detail_ent_location)
    ConstraintLayout mLlJobDetailEntLocation;

    @BindView(R.id.tv_ent_tip)
    TextView mTvEntTip;

    /**
     * Wraps the four ranking tags; it is shown whenever the tag list is non-empty, even if no
     * entry matches any tag marker.
     */
    @BindView(R.id.ll_rank_tag_wrapper)
    ConstraintLayout mLLRankTagWrapper;

    /**
     * Ranking tags one to four each show a list entry that contains their own marker text. Tapped,
     * they open the ranking screen with codes 0, 2, 1 and 3 respectively.
     */
    @BindView(R.id.tv_rank_tab1)
    RoundTextView mTvRankTag1;

    @BindView(R.id.tv_rank_tab2)
    RoundTextView mTvRankTag2;

    @BindView(R.id.tv_rank_tab3)
    RoundTextView mTvRankTag3;

    @BindView(R.id.tv_rank_tab4)
    RoundTextView mTvRankTag4;

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_ent_info_view;
    }

    public JobDetailEntInfoViewHolder(Fragment mFragment) {
        super(mFragment);
    }


    @Override
    protected void initView() {
        super.initView();

        // Reads mJobDetail at click time, not at bind time, so a click after a later setData opens
        // the newer company.
        mLlJobDetailInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntDetailActivity.show(mContext, mJobDetail.EntSn);
            }
        });

        mLlJobDetailEntLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero latitude or longitude counts as no location, and then the row is
                // clickable but does nothing. Both must be non-zero, so a point lying exactly on
                // the equator or the prime meridian is also ignored.
                if (mJobDetail.EntLat != 0 && mJobDetail.EntLng != 0) {
                    AppMapJumpDialog appMapJumpDialog = new AppMapJumpDialog(mFragment.getContext());
                    appMapJumpDialog.setLat(mJobDetail.EntLat);
                    appMapJumpDialog.setLng(mJobDetail.EntLng);
                    appMapJumpDialog.setName(mJobDetail.Address);
                    // The dialog uses Address as the place name and is shown through XPopup as a
                    // custom popup attached to the fragment's context.
                    new XPopup.Builder(mFragment.getContext()).asCustom(appMapJumpDialog).show();
                }
            }
        });
    }

    @Override
    public boolean setData(JobDetailViewModel data) {
        // Runs the superclass handling first; every step below reads mJobDetail and mJobParams.
        super.setData(data);

        // Name and work place are highlighted with the keyword list only when mKeyWord is
        // non-empty; otherwise the plain text is set.
        if(!AppTextHelper.isEmpty(mJobParams.mKeyWord)){
            mTvJobDetailEntName.setText(SpanableHelper.setBlueKeyWord(mJobDetail.EntName,mJobParams.getKeywords()));
        }else{
            mTvJobDetailEntName.setText(mJobDetail.EntName);
        }

        if(!AppTextHelper.isEmpty(mJobParams.mKeyWord)){
            mTvJobDetailEntLocation.setText(SpanableHelper.setBlueKeyWord(mJobDetail.WorkPlace,mJobParams.getKeywords()));
        }else{
            mTvJobDetailEntLocation.setText(mJobDetail.WorkPlace);
        }

        // Unlike name and work place, a present address always goes through the highlighter, even
        // with no keyword. An empty address hides the detail line.
        if (!AppTextHelper.isEmpty(mJobDetail.getAddress())) {
            mTvJobDetailEntLocationDetail.setText(SpanableHelper.setBlueKeyWord(mJobDetail.getAddress(),mJobParams.getKeywords()));
            mTvJobDetailEntLocationDetail.setVisibility(View.VISIBLE);
        } else {
            mTvJobDetailEntLocationDetail.setVisibility(View.GONE);
        }

        // With no logo URL nothing is loaded, so the image view keeps whatever it showed before.
        // The placeholder only covers the time while a URL is loading.
        if (!AppTextHelper.isEmpty(mJobDetail.EntLogo)) {
            GlideApp.with(App.getContext())
                    .load(mJobDetail.EntLogo)
                    .placeholder(R.drawable.ic_app_default_ent_logo)
                    .into(mIvJobDetailEntLogo);
        }
        // Joins property and staff size with " · ". Property A and size B give "A · B", only B
        // gives "B", and neither gives an empty string.
        String info = "";

        if (!AppTextHelper.isEmpty(mJobDetail.EntProperty)) {
            info = mJobDetail.EntProperty;
        }

        if (!AppTextHelper.isEmpty(mJobDetail.EntEmpNum)) {
            if (!AppTextHelper.isEmpty(info)) {
                info = info + " · " + mJobDetail.EntEmpNum;
            } else {
                info = mJobDetail.EntEmpNum;
            }
        }

        // The wrapper and all tags are hidden first, so a rebind with fewer tags does not leave
        // earlier ones visible. The click listeners are replaced on every call.
        mLLRankTagWrapper.setVisibility(View.GONE);
        mTvRankTag1.setVisibility(View.GONE);
        mTvRankTag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 0, mJobDetail.getEntSn());
            }
        });

        mTvRankTag2.setVisibility(View.GONE);
        mTvRankTag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 2, mJobDetail.getEntSn());
            }
        });

        mTvRankTag3.setVisibility(View.GONE);
        mTvRankTag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 1, mJobDetail.getEntSn());
            }
        });

        mTvRankTag4.setVisibility(View.GONE);
        mTvRankTag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.show(mContext, 3, mJobDetail.getEntSn());
            }
        });

        if (!AppCollectionHelper.isEmpty(mJobDetail.getRankListTag())) {
            mLLRankTagWrapper.setVisibility(View.VISIBLE);
            // Each entry is tested against all four markers, so one entry can fill several tags. A
            // later entry with the same marker overwrites the earlier text.
            for (String s : mJobDetail.getRankListTag()) {
                if (s.contains("急招")) {
                    mTvRankTag1.setVisibility(View.VISIBLE);
                    mTvRankTag1.setText(s);
                }
                if (s.contains("最活跃")) {
                    mTvRankTag2.setVisibility(View.VISIBLE);
                    mTvRankTag2.setText(s);
                }
                if (s.contains("回复快")) {
                    mTvRankTag3.setVisibility(View.VISIBLE);
                    mTvRankTag3.setText(s);
                }
                if (s.contains("都想去")) {
                    mTvRankTag4.setVisibility(View.VISIBLE);
                    mTvRankTag4.setText(s);
                }
            }
        }

        // Only the exact text "0" hides the line. For example, an empty property with a staff size
        // of "0" yields "0", and the line is hidden and cleared.
        if (!"0".equals(info)) {
            mTvJobDetailEntInfo.setText(info);
            mTvJobDetailEntInfo.setVisibility(View.VISIBLE);
        } else {
            mTvJobDetailEntInfo.setText("");
            mTvJobDetailEntInfo.setVisibility(View.GONE);
        }

        // The tip title is the app name from AppConfig followed by a fixed suffix, rebuilt on each
        // bind.
        mTvEntTip.setText(String.format("%s提示", AppConfig.getAppName()));

        // Always reports success to the caller.
        return true;
    }
}
