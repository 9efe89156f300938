/*
 * Adds to the base ViewModel a load-more footer state and a page number, for screens that load a
 * list page by page.
 */
package cn.cytaria.framework.base.viewmodel;

import androidx.lifecycle.MutableLiveData;

import cn.cytaria.framework.base.type.RequestFootType;

/**
 * 列表 ViewModel：另有加载更多的底部状态和当前页码（从 1 开始）。
 */
public class BaseListViewModel extends BaseViewModel {
    protected MutableLiveData<RequestFootType> mRequestFootTypeMutableLiveData = new MutableLiveData<>();
    /**
     * Starts at 1, so the first page request reads 1 before any caller changes it; the footer
     * LiveData starts with no value.
     */
    protected MutableLiveData<Integer> mPageMutableLiveData = new MutableLiveData<>(1);

    public MutableLiveData<RequestFootType> getRequestFootTypeMutableLiveData() {
        return mRequestFootTypeMutableLiveData;
    }

    public MutableLiveData<Integer> getPageMutableLiveData() {
        return mPageMutableLiveData;
    }
}
