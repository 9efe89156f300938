/*
 * Shows a tabbed pager whose pages come from the list of Polymerization entries that
 * DiscoveryViewModel publishes through getPolymerizationState. getContentData asks the view model
 * for that list, and each emission rebuilds the page and title lists, installs a fresh
 * ListPagerAdapter and rebinds the sliding tab layout. A city-change event with isUpdateLocation
 * set asks for the list again. The right icon opens AIChatActivity.
 */
package bczp.activity.ui.discovery.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.R;
import bczp.activity.data.event.EventChangeCity;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.ui.discovery.bean.Polymerization;
import bczp.activity.ui.discovery.viewmodel.DiscoveryViewModel;
import bczp.activity.ui.entdetail.fragment.EntVideoThemeFragment;
import bczp.activity.ui.login.activity.AIChatActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.BaseWebViewFragment2;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.tablayout.AppSlidingTabLayout;

import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class PolymerizationFragment extends BaseDetailFragment<DiscoveryViewModel> {


    @BindView(R.id.ll_segment_tab)
    AppSlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_right)
    ImageView mIvRight;


    /**
     * Index i in mFragments and index i in mTitles describe the same tab. Both lists are replaced
     * as a whole on each emission, and they stay null until the first emission arrives.
     */
    ArrayList<Fragment> mFragments;
    ArrayList<String> mTitles;
    ListPagerAdapter mListPagerAdapter;

    public static PolymerizationFragment newInstance() {
        return new PolymerizationFragment();
    }


    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIChatActivity.show(getActivity());
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Observing with this ties the subscription to the fragment's lifecycle. Only events whose
        // isUpdateLocation is true reload the tabs; other city-change events are ignored.
        LiveEventBus.get(LiveEventConfig.EVENT_CLASS_CITY_CHANGE,EventChangeCity.class).observe(this, new Observer<EventChangeCity>() {
            @Override
            public void onChanged(EventChangeCity eventChangeCity) {
                if(eventChangeCity.isUpdateLocation()){
                    getContentData();
                }
            }
        });
        mViewModel.getPolymerizationState().observe(this, new Observer<ArrayList<Polymerization>>() {
            @Override
            public void onChanged(ArrayList<Polymerization> polymerizations) {
                Fragment fragment = null;
                XLog.e(GsonConvert.toJson(polymerizations));

                // New lists are created for each emission, so the adapter built below never sees
                // pages from an earlier emission.
                mFragments = new ArrayList<>();
                mTitles = new ArrayList<>();
                for (Polymerization polymerization :
                        polymerizations) {

                    // Entries whose strCode is "webUrl" become web pages with sharing turned off.
                    // The continue skips the title checks below, so such an entry never adds a
                    // second page.
                    if("webUrl".equals(polymerization.strCode)){
                        mTitles.add(polymerization.getTitle());
                        Bundle bundle = new Bundle();
                        AppWebViewParams appWebViewParams = new AppWebViewParams();
                        appWebViewParams.setJumpUrl(polymerization.getUrl());
                        appWebViewParams.setNeedShare(false);
                        bundle.putSerializable(BaseWebViewFragment2.ARGUMENT_CLASS_WEBVIEW_PARAMS,appWebViewParams);
                        fragment = WorryFragment.newInstance(bundle);
                        mFragments.add(fragment);
                        continue;
                    }

                    // The two title checks are separate ifs, but the titles differ, so one entry
                    // adds at most one page. Entries that match nothing are dropped. For example,
                    // four entries (webUrl, "视频", an unknown title, "雇主秀") give three tabs.
                    if("视频".equals(polymerization.getTitle())){
                        mTitles.add(polymerization.getTitle());
                        Bundle bundle = new Bundle();
                        fragment = ExploreShopPlayListFragment.newInstance(bundle);
                        mFragments.add(fragment);
                    }

                    if("雇主秀".equals(polymerization.getTitle())){
                        mTitles.add(polymerization.getTitle());
                        fragment = EntVideoThemeFragment.newInstance();
                        mFragments.add(fragment);
                    }

                }

                // The child fragment manager is used because the pages live inside this fragment.
                mListPagerAdapter = new ListPagerAdapter(getChildFragmentManager());
                mViewPager.setAdapter(mListPagerAdapter);
                // The limit equals the page count, so once a page is created it is kept rather
                // than destroyed when the user moves away from it.
                mViewPager.setOffscreenPageLimit(mFragments.size());
                // The tab layout is bound after the adapter is set, because it reads the titles
                // from getPageTitle.
                mSlidingTabLayout.setViewPager(mViewPager);

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.polymerization_fragment;
    }
    @Override
    protected void getContentData() {
        // The result is not returned here; it arrives through the getPolymerizationState observer
        // registered in initLifeCycles.
        super.getContentData();
        mViewModel.getPolymerization();
    }


    /**
     * The adapter reads the outer mFragments and mTitles each time it is called. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    class ListPagerAdapter extends FragmentStatePagerAdapter {

        public ListPagerAdapter(FragmentManager fm) {
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
        @Override
        public Fragment getItem(int i) {

            // Returns the instance already built in the observer rather than creating a new page.
            return mFragments.get(i);
        }
        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // This relies on mTitles being the same length as mFragments, which holds because
            // every branch adds to both lists together.
            return mTitles.get(position);
        }

    }


}
