/*
 * Bottom-sheet dialog base. onCreate obtains the ViewModel, onCreateView inflates and binds the
 * layout, and onViewCreated then runs initView followed by initLifeCycles, so both can use bound
 * views and mViewModel. The bindings are released in onDestroyView, before the view goes away.
 */
package cn.cytaria.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;

/**
 * 底部弹出的对话框 fragment：加载 getLayoutId() 到 mRoot 并用 ButterKnife 绑定，然后调用 initView、
 * initLifeCycles。mViewModel 由泛型参数在本 fragment 范围内创建。
 */
public abstract class BaseBottomSheetDialogFragment<T extends BaseViewModel> extends BottomSheetDialogFragment {
    protected View mRoot;
    protected T mViewModel;
    protected Unbinder mUnbinder;

    protected abstract int getLayoutId();

    public void initView() {
    }

    protected void initLifeCycles(Lifecycle lifecycle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no class is found, mViewModel stays null. The provider is scoped to this fragment, so
        // the same instance comes back after a configuration change.
        Class<T> cls = ViewModelTypes.find(getClass());
        if (cls != null) {
            mViewModel = new ViewModelProvider(this).get(cls);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Receives the fragment's lifecycle, not the view's.
        initLifeCycles(getLifecycle());
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
