/*
 * Simpler list-page base fragment with a RecyclerView and a MultiplePageView but no
 * pull-to-refresh header and no load-more footer. It uses the same view-model request-type stream
 * as the refreshable list. Here the observer is registered in initView, and the first request
 * always runs from initData. getRefreshContent still sets mIsRefresh, so a request started that
 * way skips the full-page loading view. A failed request keeps the content already on screen.
 */
package cn.cytaria.framework.base;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.view.MultiplePageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 没有下拉刷新和加载更多
 *
 * @param <T>
 */
public abstract class BaseRvListNoRefreshAndMoreFragment<T extends BaseListViewModel> extends BaseViewModelFragment<T> {

    protected BaseQuickAdapter mBaseAdapter;
    protected LinearLayoutManager mLayoutManager;
    public RecyclerView mRecyclerView;
    /**
     * Set only by getRefreshContent and cleared by the success, error, network-error and empty
     * results.
     */
    protected boolean mIsRefresh = false;//是否进行下拉刷新

    protected MultiplePageView mMultiplePageView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.app_base_list_no_refresh_and_more_fragment;
    }

    @Override
    protected void initView() {
        mRecyclerView = mRoot.findViewById(R.id.rv_list);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLayoutManager = new LinearLayoutManager(getContext());
        mBaseAdapter = getListAdapter();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mBaseAdapter);
        mBaseAdapter.closeLoadAnimation();
        mMultiplePageView = mRoot.findViewById(R.id.multiplepageview);
        mMultiplePageView.setOnRetryClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                getContentData();

            }
        });
        // Registered in initView, after mViewModel is available from the superclass. The fragment
        // is used as the lifecycle owner.
        mViewModel.getRequestTypeMutableLiveData().observe(this, new Observer<RequestType>() {
            @Override
            public void onChanged(RequestType requestType) {
                // TYPE_LOCATION and any other value fall to default and leave the page as it is.
                // Success and empty results switch the page view whether or not a refresh is in
                // progress.
                switch (requestType) {
                    case TYPE_SUCCESS:
                        if (!mIsRefresh) {
                            mMultiplePageView.showContent();
                        } else {
                            mMultiplePageView.showContent();
                            mIsRefresh = false;
                        }
                        break;
                    case TYPE_LOADING:
                        if (!mIsRefresh) {
                            mMultiplePageView.showLoading();
                        }
                        break;
                    case TYPE_ERROR:
                        if (!mIsRefresh) {
                            mMultiplePageView.showError();
                        } else {
                            mIsRefresh = false;
                        }
                        break;
                    case TYPE_NET_ERROR:
                        if (!mIsRefresh) {
                            mMultiplePageView.showNoNetwork();
                        } else {
                            mIsRefresh = false;

                        }
                        break;
                    case TYPE_EMPTY:
                        if (!mIsRefresh) {
                            mMultiplePageView.showEmpty();
                        } else {
                            mMultiplePageView.showEmpty();
                            mIsRefresh = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // There is no lazy mode here, so the first page is always requested as soon as the view is
        // ready.
        getContentData();
    }

    /**
     * 刷新时数据获取
     */
    protected void getRefreshContent() {
        mIsRefresh = true;
        getContentData();
    }

    protected void getContentData() {

    }

    protected abstract BaseQuickAdapter getListAdapter();


}
