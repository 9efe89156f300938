/*
 * Gives a title fragment a ViewModel taken from the subclass's generic argument, scoped to either
 * this fragment or its host activity. onCreate finds the class, picks the store owner through
 * bindContext, gets the instance, and then subscribes to dialog actions. The observer and
 * onDestroy share mAppLoadingDialog2, which is null whenever no dialog is showing.
 */
package cn.cytaria.framework.base;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.widget.tip.dialog.AppLoadingDialog2;

/**
 * 带 ViewModel 的标题页 fragment：mViewModel 在 onCreate 中由泛型参数创建
 * （bindContext 返回宿主 Activity 的类时与 Activity 共用同一个 ViewModel），
 * 之后 initDialogAction 让 ViewModel 的对话框动作显示或关闭加载对话框。
 */
public abstract class BaseViewModelFragment<T extends BaseViewModel> extends BaseTitleFragment {
    protected T mViewModel;
    protected AppLoadingDialog2 mAppLoadingDialog2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<T> cls = ViewModelTypes.find(getClass());
        if (cls != null) {
            ViewModelStoreOwner owner = this;
            Class<? extends LifecycleOwner> context = bindContext();
            // The activity becomes the owner only if bindContext returns a class and the attached
            // activity is an instance of it. For example, if bindContext names a class the host
            // does not extend, the ViewModel stays scoped to this fragment.
            if (context != null && getActivity() != null && context.isInstance(getActivity())) {
                owner = getActivity();
            }
            // When scoped to the activity, the provider returns the same instance the activity and
            // other bound fragments get, so they share state and dialog actions.
            mViewModel = new ViewModelProvider(owner).get(cls);
            initDialogAction();
        }
    }

    /**
     * Left empty so subclasses do not have to override initView.
     */
    @Override
    protected void initView() {
    }

    /**
     * ViewModel 的作用域：默认 null 表示本 fragment；返回宿主 Activity 的类时共用 Activity 的 ViewModel。
     */
    public Class<? extends LifecycleOwner> bindContext() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mAppLoadingDialog2 != null) {
            mAppLoadingDialog2.dismiss();
            mAppLoadingDialog2 = null;
        }
        super.onDestroy();
    }

    protected void initDialogAction() {
        mViewModel.getDialogActionMutableLiveData().observe(this, new Observer<BaseViewModel.DialogAction>() {
            @Override
            public void onChanged(BaseViewModel.DialogAction dialogAction) {
                switch (dialogAction) {
                    case SHOW:
                    case SHOW_STICKY:
                        // When the fragment has no activity, a SHOW is dropped rather than kept
                        // for later.
                        if (mAppLoadingDialog2 == null && getActivity() != null) {
                            mAppLoadingDialog2 = new AppLoadingDialog2(getActivity());
                            // SHOW lets a touch outside cancel the dialog; SHOW_STICKY does not.
                            mAppLoadingDialog2.setCanceledOnTouchOutside(dialogAction == BaseViewModel.DialogAction.SHOW);
                            mAppLoadingDialog2.show();
                        }
                        break;
                    case DISMISS:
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
