/*
 * Base fragment that inflates getLayoutId(), lets subclasses change the view before ButterKnife
 * binds it, then runs initView, initLifeCycles, initArguments and initData in that order from
 * onViewCreated. It also drives lazy loading. lazyLoad runs once when the view is ready and the
 * fragment is visible to the user, whichever of the two comes last. stopLoad runs when a loaded
 * fragment becomes hidden. EventBus registration is opt-in through isNeedEventBus.
 */
package cn.cytaria.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected View mRoot;

    protected Fragment mFragment;

    /**
     * 是否初始化完毕
     */
    protected boolean isInit = false;
    /**
     * 是否已经加载过一次，第二次就不再去请求数据了
     */
    protected boolean isLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, and both check
        // isNeedEventBus, so the override must return the same value both times.
        if (isNeedEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (savedInstanceState != null) {
            onRestore(savedInstanceState);
        }
        mFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        // Runs before binding, so any views a subclass inflates here, such as ViewStubs, are seen
        // by ButterKnife.
        onBindViewBefore(mRoot);
        mUnbinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Called from setUserVisibleHint and at the end of onViewCreated. Whichever arrives second
     * triggers lazyLoad, so the hint may come before or after the view exists. isLoad keeps
     * lazyLoad to once per view.
     */
    private void isCanLoadData() {
        //条件是View初始化完成并且对用户可见
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isLoad) {
                lazyLoad();
                isLoad = true;
            }
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initLifeCycles(getLifecycle());

        mBundle = getArguments();
        if (mBundle != null) {
            initArguments(mBundle);
        }
        // Set only after views, lifecycle observers and arguments are ready, so the lazyLoad that
        // follows can use all of them.
        isInit = true;
        isCanLoadData();
        initData();
    }

    protected void onRestore(Bundle savedInstanceState) {
    }

    protected Unbinder mUnbinder;


    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
        // Both flags are reset, so a view that is built again will lazy-load again.
        isInit = false;
        isLoad = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 子类重写进行bindView前处理的方法
     *
     * @param view view
     */
    protected void onBindViewBefore(View view) {

    }

    protected void lazyLoad() {
    }

    protected void stopLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isNeedEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否需要事件分发 EventBus,默认不需要.
     */
    protected boolean isNeedEventBus() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected void initData() {

    }

    protected void initLifeCycles(Lifecycle lifecycle) {

    }

    protected Bundle mBundle;


    protected void initArguments(Bundle bundle) {

    }


}
