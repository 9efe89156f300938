/*
 * Lets the user swipe through the jobs of a list, one JobDetailFragment per job serial. The
 * serials come from AppConfig's search jobs and are kept in mJobSns, which the pager adapter reads
 * by position; reaching the last page calls loadMore(), which fetches the list's next page and
 * appends its serials. The title bar belongs to this activity, so its buttons and title look up
 * the shown page through currentPage() and act on or read from it. initView must run before
 * initArguments, which sets the adapter on the pager that initView finds.
 */
package bczp.activity.ui.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.job.bean.JobDetailsRequestParams;
import bczp.activity.ui.job.fragment.JobDetailFragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.utils.UIHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位详情（左右滑动）: the job pages of a list (AppConfig's search jobs), opened at the tapped one;
 * swiping shows the previous or next job. The title bar is this host's: it shows the job name once
 * the page scrolls, and its collect, share and report buttons act through the shown page.
 */
public class JobDetailsActivity extends BaseActivity {
    private static final String ARGUMENT_PARAMS = "JOBS_PARAMS";

    ViewPager2 mViewPager;
    TextView mTvTitle;
    ImageView mIvCollect;
    ImageView mIvShare;
    ImageView mIvReport;
    /**
     * Serial of each page in order; growing it must be followed by notifyItemRangeInserted so the
     * adapter's count stays in step.
     */
    final List<String> mJobSns = new ArrayList<>();
    JobDetailsRequestParams mParams;
    /**
     * True while a next-page request is in flight, so repeated selections of the last page send
     * only one request.
     */
    boolean mLoadingMore;

    public static void show(Context context, JobDetailsRequestParams params) {
        Intent intent = new Intent(context, JobDetailsActivity.class);
        intent.putExtra(ARGUMENT_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_details_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mViewPager = findViewById(R.id.vp_job_details);
        mTvTitle = findViewById(R.id.tv_activity_title);
        mIvCollect = findViewById(R.id.iv_job_detail_collect);
        mIvShare = findViewById(R.id.iv_job_detail_share);
        mIvReport = findViewById(R.id.iv_job_detail_report);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each title button forwards to the shown page and does nothing if that page's fragment is
        // not found.
        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobDetailFragment page = currentPage();
                if (page != null) {
                    page.triggerCollect();
                }
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobDetailFragment page = currentPage();
                if (page != null) {
                    page.triggerShare();
                }
            }
        });
        mIvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobDetailFragment page = currentPage();
                if (page != null) {
                    page.triggerReport();
                }
            }
        });
        // The buttons stay hidden until a page's job detail has loaded and showMenu is called with
        // it.
        hideMenu();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mParams = (JobDetailsRequestParams) bundle.getSerializable(ARGUMENT_PARAMS);
        // The list's items are the app's Gson beans of various kinds; each names its job "JobSn".
        Gson gson = new Gson();
        for (Object job : AppConfig.getSearchJobs()) {
            // A job whose JSON has no JobSn, or a null one, gets an empty serial, so positions
            // still line up with the list.
            JsonElement jobSn = gson.toJsonTree(job).getAsJsonObject().get("JobSn");
            mJobSns.add(jobSn == null || jobSn.isJsonNull() ? "" : jobSn.getAsString());
        }
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets fresh params: the list's keywords to highlight, pager mode on,
                // and its own back button off, since this activity supplies the back button.
                JobDetailRequestParams params = new JobDetailRequestParams(mJobSns.get(position));
                params.mKeyWord = mParams.mKeyWord;
                params.mViewpagerMode = true;
                params.mShowBack = false;
                Bundle args = new Bundle();
                args.putSerializable("JOB_PARAMS", params);
                return JobDetailFragment.newInstance(args);
            }

            @Override
            public int getItemCount() {
                return mJobSns.size();
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A newly selected page starts unscrolled, so the title is cleared; the menu
                // follows that page's detail if already loaded, else stays hidden.
                showTitle(0);
                JobDetailFragment page = currentPage();
                if (page != null && page.getJobDetail() != null) {
                    showMenu(page.getJobDetail());
                } else {
                    hideMenu();
                }
                // Selecting the last page, e.g. position 39 of 40, asks for more.
                if (position == mJobSns.size() - 1) {
                    loadMore();
                }
            }
        });
        // Opens at the tapped job without animation; a negative position falls back to the first
        // page.
        mViewPager.setCurrentItem(Math.max(0, mParams.mPosition), false);
    }

    /**
     * At the last job, the list's next page (its request's URL and parameters, page + 1) is
     * appended, as long as the pages so far came full.
     */
    void loadMore() {
        // Stops while a request runs, when there is no list request to repeat, or when the pages
        // so far were not full: at page 2 with 20 per page, 40 serials fetch page 3, while 35 mean
        // the last page came short.
        if (mLoadingMore || mParams.mRequestUrl == null || mParams.mRequestParams == null
                || mParams.mPageCount <= 0 || mJobSns.size() < mParams.mPage * mParams.mPageCount) {
            return;
        }
        mLoadingMore = true;
        // Works on a copy so the stored request parameters stay as given; only Page is replaced
        // with the next number.
        Map<String, String> params = new HashMap<>(mParams.mRequestParams);
        params.put("Page", String.valueOf(mParams.mPage + 1));
        OkHttpUtils.get()
                .url(mParams.mRequestUrl)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Job>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<Job>> response, int id) {
                        // Cleared before any check so a failed or empty answer does not block
                        // later attempts.
                        mLoadingMore = false;
                        if (!response.isSuccessCode() || response.getData() == null || response.getData().getDatas() == null) {
                            return;
                        }
                        int start = mJobSns.size();
                        for (Job job : response.getData().getDatas()) {
                            if (!job.isAd()) {
                                mJobSns.add(job.getJobSn());
                            }
                        }
                        // The page number rises only on success, so a failed request is retried
                        // for the same page when the last page is selected again.
                        mParams.mPage++;
                        // Tells the pager how many serials were appended, e.g. start 40 and 20 new
                        // jobs insert positions 40 to 59.
                        mViewPager.getAdapter().notifyItemRangeInserted(start, mJobSns.size() - start);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mLoadingMore = false;
                    }
                });
    }

    /** The shown page (FragmentStateAdapter tags its pages "f" + item id). */
    JobDetailFragment currentPage() {
        // The adapter keeps the default item ids, which are the positions, so the current position
        // gives the tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + mViewPager.getCurrentItem());
        return fragment instanceof JobDetailFragment ? (JobDetailFragment) fragment : null;
    }

    /** The page's scroll offset: past 50dp the title shows the shown job's name. */
    public void showTitle(float offset) {
        JobDetailFragment page = currentPage();
        // 50dp is converted to pixels for this screen's density before comparing, and the title
        // also stays empty while the detail is not loaded.
        if (offset > UIHelper.dpToPx(this, 50) && page != null && page.getJobDetail() != null) {
            mTvTitle.setText(page.getJobDetail().getJobName());
        } else {
            mTvTitle.setText("");
        }
    }

    public void showMenu(JobDetailBean jobDetailBean) {
        JobDetailFragment page = currentPage();
        // Only the shown page's own detail, compared by identity, updates the menu, so a
        // neighbouring page that loads in the background cannot change it.
        if (page == null || page.getJobDetail() != jobDetailBean) {
            return;
        }
        // Share appears only when the job has a share message; collect shows its filled icon when
        // the job is already a favourite.
        mIvShare.setVisibility(jobDetailBean.ShareMsg == null || jobDetailBean.ShareMsg.isEmpty() ? View.GONE : View.VISIBLE);
        mIvCollect.setVisibility(View.VISIBLE);
        mIvCollect.setImageResource(jobDetailBean.IsFavor ? R.drawable.ic_job_detail_collected : R.drawable.ic_job_detail_collect);
        mIvReport.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        mIvCollect.setVisibility(View.GONE);
        mIvShare.setVisibility(View.GONE);
        mIvReport.setVisibility(View.GONE);
    }
}
