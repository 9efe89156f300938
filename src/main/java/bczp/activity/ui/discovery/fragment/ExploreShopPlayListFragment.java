/*
 * Pages through a list of company videos in a ViewPager2. The list either comes in the arguments
 * with a start index and paging state or, when absent, is loaded by keyword through
 * ExploreShopViewModel. Reaching the last page asks for more, and each answer is added to mVideos
 * and to the adapter. On back, the collected list, page number and current index are returned as
 * the activity result under the same keys initArguments reads.
 */
package bczp.activity.ui.discovery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.discovery.activity.ExploreShopKeyWordActivity;
import bczp.activity.ui.discovery.adapter.ExploreShopVideoPagerAdapter;
import bczp.activity.ui.discovery.viewmodel.ExploreShopViewModel;
import bczp.activity.ui.entdetail.bean.ExploreShopData;
import bczp.activity.ui.lesson.dialog.LessonGuideDialog;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

public class ExploreShopPlayListFragment extends BaseViewModelFragment<ExploreShopViewModel> {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.vp_video)
    ViewPager2 mRecyclerView;
    /**
     * Created in initView and used by initArguments, so initView has to run first.
     */
    ExploreShopVideoPagerAdapter mVideoAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    int mCurrentIndex = 0;
    String mKeyWord = "";
    /**
     * Every video the pager has received, returned to the caller on back; the adapter keeps its
     * own list.
     */
    ArrayList<ExploreShopData.Video> mVideos = new ArrayList<>();
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    public static ExploreShopPlayListFragment newInstance(Bundle bundle) {
        ExploreShopPlayListFragment fragment = new ExploreShopPlayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onTurnBack stores the result before the activity is finished.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExploreShopKeyWordActivity.show(getActivity());
            }
        });
        mVideoAdapter = new ExploreShopVideoPagerAdapter(this);
        mRecyclerView.setAdapter(mVideoAdapter);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollBounce(false);

    }

    @Override
    protected void initArguments(Bundle argument) {
        super.initArguments(argument);
        mVideos = (ArrayList<ExploreShopData.Video>) argument.getSerializable("video_list");
        mCurrentIndex = argument.getInt("video_index");
        mKeyWord = argument.getString("video_keyword");
        // Without a passed list, a fresh list is made and the first page is fetched by keyword.
        // Otherwise the pager jumps straight to the saved index without animation, and the view
        // model's page number is restored from video_page_index for later loads.
        if (AppCollectionHelper.isEmpty(mVideos)) {
            mVideos = new ArrayList<>();
            mViewModel.getExploreShopList(mKeyWord);
        } else {
            mVideoAdapter.setVideoList(mVideos);
            mRecyclerView.setCurrentItem(mCurrentIndex, false);
            mVideoAdapter.notifyDataSetChanged();
            mViewModel.getPageMutableLiveData().setValue(argument.getInt("video_page_index"));
        }
        mRecyclerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentIndex = position;
                // Selecting the last page asks for more; e.g. with 10 videos, selecting position 9
                // sends the request. The index is also kept for the back result.
                if (position == mVideoAdapter.getVideoList().size() - 1) {
                    mViewModel.getMoreExploreShopList(mKeyWord);
                }
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getExploreShopLiveData().observe(this, new Observer<ExploreShopData>() {
            @Override
            public void onChanged(ExploreShopData exploreShopData) {
                XLog.e("获取到的数据");
                XLog.e(GsonConvert.toJson(exploreShopData));
                // The first-page answer is appended to mVideos but replaces the adapter's list.
                mVideos.addAll(exploreShopData.getVideos());
                mVideoAdapter.setVideoList(exploreShopData.getVideos());

                mVideoAdapter.notifyDataSetChanged();
            }
        });
        mViewModel.getMoreExploreShopLiveData().observe(this, new Observer<ExploreShopData>() {
            @Override
            public void onChanged(ExploreShopData exploreShopData) {
                mVideos.addAll(exploreShopData.getVideos());
                // Later pages are appended to both lists.
                mVideoAdapter.addVideoList(exploreShopData.getVideos());
                mVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The guide dialog appears only once; the flag is stored in AppConfig right after it is
        // shown.
        if (!AppConfig.isExploreShow()) {
            new LessonGuideDialog(getContext()).show();
            AppConfig.setExploreShow(true);
        }
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.explore_shop_play_list_fragment;
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // The keys match those read by initArguments, so passing this bundle back in reopens the
        // pager at the same video and page number.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_list", mVideos);
        bundle.putInt("video_page_index", mViewModel.getPageMutableLiveData().getValue());
        bundle.putInt("video_index", mCurrentIndex);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        return super.onTurnBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager when the list fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
