/*
 * Ties a detail page's loading state to its placeholder view. Before binding, it finds the
 * optional MultiplePageView and observes the ViewModel's request state, mapping each RequestType
 * to a page. initData then starts the first load. Retry and getRefreshContent load again through
 * the same getContentData. Subclasses override getContentData and post states to the ViewModel.
 */
package cn.cytaria.framework.base;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.view.MultiplePageView;

/**
 * 详情页 fragment：内容布局里 id 为 multiplepageview 的 MultiplePageView（可没有）随 ViewModel 的
 * 请求状态切换加载、内容、空、错误页，重试再次调用 getContentData；initData 时调用 getContentData。
 */
public abstract class BaseDetailFragment<T extends BaseViewModel> extends BaseViewModelFragment<T> {
    protected MultiplePageView mMultiplePageView;

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
        // Looked up on the inflated view. In a layout without it this is null, and state changes
        // are then ignored.
        mMultiplePageView = view.findViewById(R.id.multiplepageview);
        if (mMultiplePageView != null) {
            mMultiplePageView.setOnRetryClickListener(new AppOnQuickClickListener() {
                @Override
                public void onFastClick(View v) {
                    getContentData();
                }
            });
        }
        // Without a ViewModel nothing is observed, so the page view keeps whatever it shows at the
        // start.
        if (mViewModel != null) {
            // Observed with the fragment itself as owner, so updates stop when the fragment is
            // destroyed.
            mViewModel.getRequestTypeMutableLiveData().observe(this, new Observer<RequestType>() {
                @Override
                public void onChanged(RequestType requestType) {
                    if (mMultiplePageView == null || requestType == null) {
                        return;
                    }
                    switch (requestType) {
                        case TYPE_LOADING:
                            mMultiplePageView.showLoading();
                            break;
                        case TYPE_SUCCESS:
                            mMultiplePageView.showContent();
                            break;
                        case TYPE_EMPTY:
                            mMultiplePageView.showEmpty();
                            break;
                        case TYPE_ERROR:
                            mMultiplePageView.showError();
                            break;
                        case TYPE_NET_ERROR:
                            mMultiplePageView.showNoNetwork();
                            break;
                        // TYPE_LOCATION shows the location error page. Any state not listed
                        // changes nothing.
                        case TYPE_LOCATION:
                            mMultiplePageView.showLocationError();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Called after super.initData, so the first request comes after the base class's own data
        // setup.
        getContentData();
    }

    /**
     * 请求页面数据，子类重写。
     */
    protected void getContentData() {
    }

    /**
     * 重新请求页面数据（例如登录后刷新）。
     */
    protected void getRefreshContent() {
        getContentData();
    }
}
