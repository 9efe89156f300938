/*
 * Shows a list of hot tactics items under a header view, with a title bar that fades in as the
 * list scrolls. Data is requested from the view model in getContentData, and each emission of its
 * live data resets the header and replaces the list. Scrolling measures how far the header's
 * marker line has moved on screen, then sets title-bar alpha and status-bar mode from that
 * distance. Tapping an item opens LessonVideoDetailActivity with the whole list and the tapped
 * position. The returned list and index then refill the adapter and scroll back to that item.
 */
package bczp.activity.ui.home.tactics.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.home.tactics.adapter.TacticsTopItemAdapter;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.viewmodel.TacticsViewModel;
import bczp.activity.ui.lesson.activity.LessonVideoDetailActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppColorHelper;
import cn.cytaria.framework.utils.SystemBarHelper;
import cn.cytaria.framework.utils.UIHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class TacticsTopFragment extends BaseRvListNoRefreshAndMoreFragment<TacticsViewModel> {
    @BindView(R.id.iv_activity_left_back)
    ImageView mIvRightBtn;
    @BindView(R.id.iv_activity_left_back1)
    ImageView mIvRightBtn1;
    View mViewHeader;
    View mViewHeaderLine;
    /**
     * The same code is used to start the detail activity and to recognise its result in
     * onActivityResult.
     */
    private final int ARGUMENT_INT_REQUEST_CODE=1;
    public static TacticsTopFragment newInstance() {
        Bundle args = new Bundle();
        TacticsTopFragment fragment = new TacticsTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        mIvRightBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        // The title bar is looked up from the root by hand, not bound, so the scroll listener
        // below can change its alpha.
        mRvActivityTitle=(RelativeLayout) mRoot.findViewById(R.id.rv_activity_title);
        // The header is inflated once and reused on every data emission; its line view is the
        // marker the scroll listener measures.
        mViewHeader = View.inflate(getActivity(), R.layout.tactics_top_header_view, null);
        mViewHeaderLine = mViewHeader.findViewById(R.id.view_header_line);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location = new int[2];
                mViewHeaderLine.getLocationOnScreen(location);
                // getTop is the line's offset inside the header, while location[1] is its screen
                // y. Once the header scrolls up, screen y drops and the difference grows. For
                // example, top 300 and screen y 120 give 180.
                int dealHeaderHeight = mViewHeaderLine.getTop() - location[1];
                // A zero difference counts as unscrolled: the title bar is fully transparent and
                // the status bar uses light mode.
                if (mViewHeaderLine.getTop() == location[1]) {
                    mRvActivityTitle.setAlpha(0);
                    SystemBarHelper.setStatusBarLightMode(getActivity());

                } else {

                    // The fade range is 100dp; at a density of 3 that is 300px, so dark mode
                    // starts once the difference passes 150px.
                    int targetValue = UIHelper.dpToPx(getContext(), 100);
                    if (dealHeaderHeight > (targetValue / 2)) {
                        SystemBarHelper.setStatusBarDarkMode(getActivity());

                    } else {
                        SystemBarHelper.setStatusBarLightMode(getActivity());

                    }
                    // Gets the scrolled distance and the 100dp range so the title bar's alpha can
                    // follow scroll progress.
                    AppColorHelper.handleTitleBarAlphaEvaluate(mRvActivityTitle, dealHeaderHeight, targetValue);
                }

            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Passes this fragment as the caller along with the request code, so the result
                // comes back to onActivityResult here.
                LessonVideoDetailActivity.show(TacticsTopFragment.this, (ArrayList<TacticsItem>) adapter.getData(), null, position, ARGUMENT_INT_REQUEST_CODE);
            }
        });

    }

    @Override
    protected void initLifeCycles(Lifecycle lifeCycle) {
        super.initLifeCycles(lifeCycle);
        mViewModel.getHotTacticsItemLiveData().observe(this, new Observer<ArrayList<TacticsItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsItem> data) {
                // All headers are removed before adding the same view again, so repeated emissions
                // never stack a second copy of the header.
                mBaseAdapter.removeAllHeaderView();
                mBaseAdapter.addHeaderView(mViewHeader);
                mBaseAdapter.setNewData(data);
            }
        });

    }


    @Override
    protected void getContentData() {
        super.getContentData();
        // Asks for the hot tactics with the argument "10"; the result arrives through the live
        // data observed above.
        mViewModel.getHotTactis("10");
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new TacticsTopItemAdapter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tactics_top_fragment;
    }

    @Override
    protected int getTitleId() {
        // Returns 0 as the title id for the base fragment.
        return 0;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this fragment's own request is used; anything else leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == ARGUMENT_INT_REQUEST_CODE) {
            ArrayList<TacticsItem> list=data.getParcelableArrayListExtra("video_list");
            int index=data.getIntExtra("video_index",0);
            // A null or empty returned list keeps the current data.
            if(!AppCollectionHelper.isEmpty(list)){
                mBaseAdapter.setNewData(list);
                if(index>0) {
                    // The header occupies adapter position 0, so item index i sits at position i +
                    // 1. An index of 3 scrolls to position 4, 66dp below the top. Index 0 causes
                    // no scroll.
                    mLayoutManager.scrollToPositionWithOffset(index + 1, UIHelper.dpToPx(getContext(),66));
                }
            }

        }
    }
}
