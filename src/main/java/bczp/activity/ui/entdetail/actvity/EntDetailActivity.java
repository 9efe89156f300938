/*
 * Shows one company. initView finds the views and puts the contact holder's view into its frame,
 * initLifeCycles observes the view model, and initData asks EntDetailViewModel to load by the sn
 * from the intent. Each delivered EntDetailBean rebuilds the name, info line, intro, contact
 * block, job rows and video rows in showEnt. A failed request puts the unavailable text in the
 * name field instead. onResume re-applies the last loaded company to the contact block, so changes
 * made while away show on return.
 */
package bczp.activity.ui.entdetail.actvity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.data.bean.EntDetailBean;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.ui.entdetail.bean.EntVideoItem;
import bczp.activity.ui.entdetail.viewholder.EntDetailContactViewHolder;
import bczp.activity.ui.entdetail.viewmodel.EntDetailViewModel;
import bczp.activity.ui.job.activity.JobDetailActivity;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.type.RequestType;

/**
 * 企业详情: the company's name and introduction, its contact block (EntDetailContactViewHolder:
 * phone, address, route), its open jobs (a tap opens the job) and its videos.
 */
public class EntDetailActivity extends BaseViewModelActivity<EntDetailViewModel> {
    /**
     * Intent extra keys; show always sets both.
     */
    private static final String ARGUMENT_ENT_SN = "ent_sn";
    private static final String ARGUMENT_SHOW_VIDEO = "show_video";

    TextView mTvName;
    TextView mTvInfo;
    TextView mTvIntro;
    FrameLayout mFlContact;
    LinearLayout mLlJobs;
    LinearLayout mLlVideos;
    View mVVideoTitle;
    EntDetailContactViewHolder mContactViewHolder;

    /**
     * Opens the page without jumping to the videos.
     */
    public static void show(Context context, String entSn) {
        show(context, entSn, false);
    }

    /** showVideo: the page opens scrolled to the company's videos. */
    public static void show(Context context, String entSn, boolean showVideo) {
        Intent intent = new Intent(context, EntDetailActivity.class);
        intent.putExtra(ARGUMENT_ENT_SN, entSn);
        intent.putExtra(ARGUMENT_SHOW_VIDEO, showVideo);
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to
        // succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ent_detail_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvName = findViewById(R.id.tv_ent_detail_name);
        mTvInfo = findViewById(R.id.tv_ent_detail_info);
        mTvIntro = findViewById(R.id.tv_ent_detail_intro);
        mFlContact = findViewById(R.id.fl_ent_detail_contact);
        mLlJobs = findViewById(R.id.ll_ent_detail_jobs);
        mLlVideos = findViewById(R.id.ll_ent_detail_videos);
        mVVideoTitle = findViewById(R.id.tv_ent_detail_videos_title);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The contact block is built once here and reused; showEnt and onResume only call setData
        // on it.
        mContactViewHolder = new EntDetailContactViewHolder(this);
        mFlContact.addView(mContactViewHolder.getView());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Every new EntDetailBean redraws the whole page through showEnt.
        mViewModel.getEntDetailLiveData().observe(this, new Observer<EntDetailBean>() {
            @Override
            public void onChanged(EntDetailBean bean) {
                showEnt(bean);
            }
        });
        mViewModel.getRequestTypeMutableLiveData().observe(this, new Observer<RequestType>() {
            @Override
            public void onChanged(RequestType requestType) {
                // Only the two failure types change the view: the name line shows the unavailable
                // text and the other fields keep what they had.
                if (requestType == RequestType.TYPE_ERROR || requestType == RequestType.TYPE_NET_ERROR) {
                    mTvName.setText(R.string.ent_detail_unavailable);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.loadEntDetail(getIntent().getStringExtra(ARGUMENT_ENT_SN));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging in from the contact block shows the phone without [查看] on return.
        if (mViewModel.getEntDetailLiveData().getValue() != null) {
            mContactViewHolder.setData(mViewModel.getEntDetailLiveData().getValue());
        }
    }

    private void showEnt(EntDetailBean bean) {
        mTvName.setText(bean.EntName);
        // Example: EntProperty "Private" and EntEmpNum "50-99" give "Private · 50-99"; a null
        // property gives just "50-99", and an empty headcount leaves "Private".
        String info = bean.EntProperty == null ? "" : bean.EntProperty;
        if (bean.EntEmpNum != null && !bean.EntEmpNum.isEmpty()) {
            info = info.isEmpty() ? bean.EntEmpNum : info + " · " + bean.EntEmpNum;
        }
        mTvInfo.setText(info);
        mTvIntro.setText(bean.Intro);
        mContactViewHolder.setData(bean);

        // Both containers are cleared first, so a second delivery replaces rows instead of
        // appending.
        mLlJobs.removeAllViews();
        if (bean.Jobs != null) {
            for (final JobDetailBean job : bean.Jobs) {
                // Each row joins name, pay and place with two spaces between them; a null part
                // prints as "null".
                TextView item = newItem(String.format("%s  %s  %s", job.getJobName(), job.getShowMoney(), job.getWorkPlace()));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JobDetailActivity.show(EntDetailActivity.this, job.getJobSn());
                    }
                });
                mLlJobs.addView(item);
            }
        }
        mLlVideos.removeAllViews();
        boolean hasVideos = bean.Videos != null && !bean.Videos.isEmpty();
        // The video heading is hidden when the list is null or empty, so no empty section shows.
        mVVideoTitle.setVisibility(hasVideos ? View.VISIBLE : View.GONE);
        if (hasVideos) {
            for (EntVideoItem video : bean.Videos) {
                mLlVideos.addView(newItem(video.getTitle()));
            }
            // The show-video flag only moves focus to the video list, and only when there are
            // videos.
            if (getIntent().getBooleanExtra(ARGUMENT_SHOW_VIDEO, false)) {
                mLlVideos.requestFocus();
            }
        }
    }

    /**
     * Builds a plain text row with 20px vertical padding and dark grey text; the sizes are raw
     * pixels, not dp.
     */
    private TextView newItem(String text) {
        TextView item = new TextView(this);
        item.setPadding(0, 20, 0, 20);
        item.setTextColor(0xFF333333);
        item.setText(text);
        return item;
    }
}
