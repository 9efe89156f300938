/*
 * Shows the user's job-application records in five tabs, each a fragment held in mFragments and
 * paged by a ViewPager linked to a SlidingTabLayout. initView sets up the optional evaluation
 * entry and the VIP banner. initData builds the fragments, the adapter and the page listener, so
 * the fragment fields stay null until it runs. The title-right text also serves as the edit-mode
 * flag: onViewClicked switches it between "编辑" and "完成" and tells the current tab to enter or
 * leave check mode, and onPageSelected reapplies that mode to the newly shown tab.
 */
package bczp.activity.ui.personal.applyJob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.base.BaseTitleActivity;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordAllFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordAlreadyReadFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordInterviewFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordNoAllowFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordUnCommunicateFragment;
import bczp.activity.ui.personal.applyJob.fragment.IApplyJobManagerCheckMod;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseActivity;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请记录
 */
public class ApplyRecordActivity extends BaseTitleActivity {

    /**
     * Assigned by ApplyRecordActivity_ViewBinding from the layout; null before binding and again
     * after unbind.
     */
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_position)
    ViewPager mViewPager;
    @BindView(R.id.ll_vip)
    ConstraintLayout mLLVip;
    @BindView(R.id.ll_person_evaluate)
    LinearLayout mLlPersonEvaluate;

    /**
     * One fragment per tab, created in initData; deleteApplyJobNotice and updateAllPage
     * dereference these, so calling them before initData throws NullPointerException.
     */
    private ApplyRecordAllFragment mApplyRecordAllFragment;
    private ApplyRecordAlreadyReadFragment mApplyRecordAlreadyReadFragment;
    private ApplyRecordUnCommunicateFragment mApplyRecordUnCommunicateFragment;
    private ApplyRecordInterviewFragment mApplyRecordInterviewFragment;
    private ApplyRecordNoAllowFragment mApplyRecordNoAllowFragment;
    /**
     * Feeds mFragments and mTitles to the ViewPager; created once in initData.
     */
    ApplyJobPageAdapter mPositionPageAdapter;

    /**
     * Opens the screen with a plain intent; no extras are passed in.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ApplyRecordActivity.class));
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    /**
     * Left empty: the back icon and the right-hand title text are handled by the bindings and
     * onViewClicked instead.
     */
    @Override
    protected void initTitle() {

    }


    @Override
    protected void initView() {
        // The evaluation entry is shown only when AppConfig.isYunNan() is true; otherwise it is
        // GONE and takes no space in the layout.
        mLlPersonEvaluate.setVisibility(AppConfig.isYunNan() ? View.VISIBLE : View.GONE);
        mLlPersonEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluation page in the in-app web view with sharing turned off.
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle("人才测评");
                params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ynzp/userevaluation.aspx?url=index2&entry=20&examId=15944");
                params.setNeedShare(false);
                AppShareWebViewActivity.show(mActivity,params);
            }
        });
        // The VIP layout is also bound to onViewClicked; both routes call
        // AppJumpHelper.jumpVipServer, so the result is the same whichever listener ends up
        // installed.
        mLLVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpHelper.jumpVipServer(mActivity);
            }
        });
    }

    public Boolean isFirst = true;
    /**
     * Tab labels by position, matched index for index with the order fragments are added in
     * initData; getPageTitle indexes this array, so it must have at least as many entries as
     * mFragments.
     */
    String[] mTitles = {"全部", "已查阅", "待沟通", "面试", "不合适"};
    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Reloads only the first (All) tab.
     */
    public void deleteApplyJobNotice() {
        mApplyRecordAllFragment.refresh2();
    }

    /**
     * Reloads the four status tabs but not the All tab; a caller that needs every tab refreshed
     * also calls deleteApplyJobNotice.
     */
    public void updateAllPage() {
        mApplyRecordAlreadyReadFragment.refresh2();
        mApplyRecordUnCommunicateFragment.refresh2();
        mApplyRecordInterviewFragment.refresh2();
        mApplyRecordNoAllowFragment.refresh2();
    }


    /**
     * 不保存实例状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Because super.onSaveInstanceState is not called, nothing, fragment state included, is
     * written to outState.
     */
    @Override
    protected void initData() {
        // Fragments are created and added in tab order, and their position in mFragments is their
        // tab index.
        mApplyRecordAllFragment = ApplyRecordAllFragment.newInstance();
        mApplyRecordAlreadyReadFragment = ApplyRecordAlreadyReadFragment.newInstance();
        mApplyRecordUnCommunicateFragment = ApplyRecordUnCommunicateFragment.newInstance();
        mApplyRecordInterviewFragment = ApplyRecordInterviewFragment.newInstance();
        mApplyRecordNoAllowFragment = ApplyRecordNoAllowFragment.newInstance();
        mFragments.add(mApplyRecordAllFragment);
        mFragments.add(mApplyRecordAlreadyReadFragment);
        mFragments.add(mApplyRecordUnCommunicateFragment);
        mFragments.add(mApplyRecordInterviewFragment);
        mFragments.add(mApplyRecordNoAllowFragment);

        // The adapter must be set before setViewPager so the tab layout can read page count and
        // titles from it.
        mPositionPageAdapter = new ApplyJobPageAdapter(this.getSupportFragmentManager());
        mViewPager.setAdapter(mPositionPageAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reapplies the current edit state to the newly selected tab: while "编辑" is shown
                // editing is off, so check mode is turned off; any other text turns it on.
                if ("编辑".equals(mTvTitleRight.getText().toString())) {
                    ((IApplyJobManagerCheckMod) mFragments.get(mViewPager.getCurrentItem())).changeCheckMod(false);
                } else {
                    ((IApplyJobManagerCheckMod) mFragments.get(mViewPager.getCurrentItem())).changeCheckMod(true);
                }
            }
        });
        // A limit of 4 with five tabs keeps every fragment alive while switching, so each keeps
        // its data and check mode.
        mViewPager.setOffscreenPageLimit(4);

    }

    /**
     * Pages come straight from mFragments, so getItem returns the same instances the activity
     * refreshes; FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
     * for that position yet.
     */
    class ApplyJobPageAdapter extends FragmentPagerAdapter {

        public ApplyJobPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_job_manage_activity;
    }


    /**
     * Back closes the screen and VIP opens the VIP service. The right-hand text flips between "编辑"
     * and "完成", and only the tab currently shown changes its check mode, which is on while "完成" is
     * displayed.
     */
    @OnClick({R.id.iv_activity_left_back, R.id.tv_title_right, R.id.ll_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_left_back:
                // 退出页面
                onBackPressed();
                break;
            case R.id.ll_vip:
                AppJumpHelper.jumpVipServer(mActivity);
                break;
            case R.id.tv_title_right:
                if ("编辑".equalsIgnoreCase(mTvTitleRight.getText().toString())) {
                    mTvTitleRight.setText("完成");
                    ((IApplyJobManagerCheckMod) mFragments.get(mViewPager.getCurrentItem())).changeCheckMod(true);
                } else {
                    mTvTitleRight.setText("编辑");
                    ((IApplyJobManagerCheckMod) mFragments.get(mViewPager.getCurrentItem())).changeCheckMod(false);
                }
                break;
        }
    }
}
