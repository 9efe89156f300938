/*
 * List-page base fragment built on a RecyclerView, a SmartRefreshLayout pull-to-refresh header and
 * a MultiplePageView that shows loading, content, empty and error states. Subclasses supply the
 * adapter and fill in getContentData and getMoreContentData. Those methods trigger the view model,
 * and the view model reports back through two LiveData streams. The request-type stream drives the
 * page state, and the footer stream drives the adapter's load-more footer. mIsRefresh marks a
 * request started by pull-to-refresh. While it is set, the full-page loading view and the loading
 * dialog are suppressed and only the refresh header shows progress. The flag is cleared on the
 * next result that ends the request.
 */
package cn.cytaria.framework.base;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.view.MultiplePageView;
import cn.cytaria.framework.widget.tip.dialog.AppLoadingDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseRvListFragment<T extends BaseListViewModel> extends BaseViewModelFragment<T> {

    protected BaseQuickAdapter mBaseAdapter;
    protected LinearLayoutManager mLayoutManager;
    public RecyclerView mRecyclerView;
    /**
     * Set only by getRefreshContent. It is cleared by the result cases that finish the refresh and
     * reset by initData.
     */
    protected boolean mIsRefresh = false;//是否进行下拉刷新

    public SmartRefreshLayout mRefreshLayout;
    protected MultiplePageView mMultiplePageView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.app_base_list_fragment;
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
        // Paging is handled by the adapter's footer: scrolling to the end calls
        // getMoreContentData, and the result arrives through the footer-type observer.
        mBaseAdapter.setOnLoadMoreListener(() -> getMoreContentData(), mRecyclerView); //需要加载更多事件
        mMultiplePageView = mRoot.findViewById(R.id.multiplepageview);
        mMultiplePageView.setOnRetryClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                // A retry repeats the first-page request with mIsRefresh unchanged, so the
                // full-page loading view shows again.
                getContentData();

            }
        });
        // If a subclass has already assigned mRefreshLayout before this runs, the default header
        // and refresh listener are not installed. The layout may also have no refreshLayout, which
        // leaves the field null, so every later use checks for null.
        if (mRefreshLayout == null) {
            XLog.e("设置ReFreshView");
            mRefreshLayout = mRoot.findViewById(R.id.refreshLayout);
            MaterialHeader header = new MaterialHeader(getContext());
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshHeader(header);
                mRefreshLayout.setEnableOverScrollDrag(false);//刷新越界回弹
                // Load-more on the refresh layout is off because the adapter footer handles
                // paging.
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        getRefreshContent();
                    }
                });

            }
        } else {
            XLog.e("不设置ReFreshView");
        }

    }


    /**
     * When true, the first request waits for onResume instead of running in initData.
     */
    protected boolean isLazyLoadMode() {
        return false;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        // Maps footer results to the adapter. TYPE_NO_MORE_AND_GONE_VIEW passes true to
        // loadMoreEnd, which hides the footer instead of showing its no-more text. Both error
        // types show the same failed footer.
        mViewModel.getRequestFootTypeMutableLiveData().observe(getViewLifecycleOwner(), new Observer<RequestFootType>() {
            @Override
            public void onChanged(RequestFootType requestFootType) {
                switch (requestFootType) {
                    case TYPE_NO_MORE:
                        mBaseAdapter.loadMoreEnd();
                        break;
                    case TYPE_NO_MORE_AND_GONE_VIEW:
                        mBaseAdapter.loadMoreEnd(true);
                        break;
                    case TYPE_SUCCESS:
                        mBaseAdapter.loadMoreComplete();
                        break;
                    case TYPE_ERROR:
                        mBaseAdapter.loadMoreFail();
                        break;
                    case TYPE_NET_ERROR:
                        mBaseAdapter.loadMoreFail();
                        break;
                    default:
                        break;
                }
            }
        });
        mViewModel.getRequestTypeMutableLiveData().observe(getViewLifecycleOwner(), new Observer<RequestType>() {
            @Override
            public void onChanged(RequestType requestType) {
                // During a refresh, a failure only stops the refresh header and keeps the current
                // list on screen. Success and empty results also switch the page view.
                switch (requestType) {
                    case TYPE_SUCCESS:
                        if (!mIsRefresh) {
                            mMultiplePageView.showContent();
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            mMultiplePageView.showContent();
                            mIsRefresh = false;
                        }
                        break;
                    case TYPE_LOADING:
                        // No full-page loading view during a refresh, because the refresh header
                        // already shows progress.
                        if (!mIsRefresh) {
                            mMultiplePageView.showLoading();
                        }
                        break;
                    case TYPE_ERROR:
                        if (!mIsRefresh) {
                            mMultiplePageView.showError();
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            mIsRefresh = false;
                        }
                        break;
                    case TYPE_NET_ERROR:
                        if (!mIsRefresh) {
                            mMultiplePageView.showNoNetwork();
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            mIsRefresh = false;

                        }
                        break;
                    case TYPE_LOCATION:
                        if (!mIsRefresh) {
                            mMultiplePageView.showLocationError();
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            mIsRefresh = false;
                        }
                        break;
                    case TYPE_EMPTY:
                        if (!mIsRefresh) {
                            mMultiplePageView.showEmpty();
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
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
        // Clears any leftover refresh flag so the first load shows the full-page loading state.
        mIsRefresh = false;
        if (!isLazyLoadMode()) {
            getContentData();
        }

    }

    protected boolean mIsDataGet = false;

    @Override
    public void onResume() {
        super.onResume();
        // With lazy mode on, the first onResume loads the data and sets mIsDataGet, so later
        // resumes do not load it again.
        if (isLazyLoadMode() && !mIsDataGet) {
            mIsDataGet = true;
            getContentData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRefreshLayout == mRoot.findViewById(R.id.refreshLayout)) {
            mRefreshLayout = null;
        }
        mIsDataGet = false;
    }

    /**
     * 刷新时数据获取
     */
    protected void getRefreshContent() {
        // The flag is set before the request starts, so the LOADING result and dialog SHOW that
        // follow already see it.
        mIsRefresh = true;
        getContentData();
    }

    protected void getContentData() {

    }

    protected abstract BaseQuickAdapter getListAdapter();

    protected void getMoreContentData() {
    }

    @Override
    protected void initDialogAction() {
        mViewModel.getDialogActionMutableLiveData().observe(this, new Observer<BaseViewModel.DialogAction>() {
            @Override
            public void onChanged(BaseViewModel.DialogAction dialogAction) {
                switch (dialogAction) {
                    case SHOW:
                        // Refresh requests skip the dialog in both directions, so a SHOW without a
                        // DISMISS cannot leave it open.
                        if (mIsRefresh) {
                            return;
                        }
                        // Only one dialog exists at a time. A SHOW while one is open does nothing,
                        // and DISMISS clears the field so the next SHOW creates a new one.
                        if (mAppLoadingDialog2 == null) {
                            mAppLoadingDialog2 = new AppLoadingDialog2(getActivity());
                            mAppLoadingDialog2.show();
                        }
                        break;
                    case DISMISS:
                        if (mIsRefresh) {
                            return;
                        }
                        if (mAppLoadingDialog2 != null) {
                            mAppLoadingDialog2.dismiss();
                            mAppLoadingDialog2 = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
