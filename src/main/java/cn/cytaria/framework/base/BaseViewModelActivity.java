/*
 * Gives an activity a ViewModel picked from the subclass's generic argument and drives one loading
 * dialog from that ViewModel's dialog actions. onBeforeSetContentView finds the class with
 * ViewModelTypes.find, gets the instance from a ViewModelProvider scoped to this activity, and
 * then subscribes to dialog actions. The observer and onDestroy share mAppLoadingDialog2, which is
 * null whenever no dialog is showing. initList wires a back button and a list that is rebuilt on
 * every LiveData change.
 */
package cn.cytaria.framework.base;

import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.widget.tip.dialog.AppLoadingDialog2;

/**
 * 带 ViewModel 的 Activity：mViewModel 由泛型参数创建，在 setContentView 之前就可用；
 * ViewModel 的对话框动作显示或关闭加载对话框。
 */
public abstract class BaseViewModelActivity<T extends BaseViewModel> extends BaseActivity {
    protected T mViewModel;
    protected AppLoadingDialog2 mAppLoadingDialog2;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        Class<T> cls = ViewModelTypes.find(getClass());
        // If no generic argument extends BaseViewModel, mViewModel stays null and no dialog
        // observer is registered, so a subclass that uses mViewModel needs that argument.
        if (cls != null) {
            mViewModel = new ViewModelProvider(this).get(cls);
            initDialogAction();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy closes a dialog that is still open when the page goes
        // away.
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
                        // Only one dialog exists at a time, so a second SHOW while one is open
                        // does nothing, not even a change to its cancel setting.
                        if (mAppLoadingDialog2 == null) {
                            mAppLoadingDialog2 = new AppLoadingDialog2(mActivity);
                            // With SHOW, a touch outside cancels the dialog; with SHOW_STICKY it
                            // stays up until a DISMISS arrives.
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

    /**
     * 列表页：点 backId 的视图关闭页面；data 每次变化先清空 list，再由 rows 填入各行。
     */
    protected <D> void initList(int backId, LinearLayout list, LiveData<D> data, Observer<D> rows) {
        findViewById(backId).setOnClickListener(v -> finish());
        data.observe(this, value -> {
            // Clearing first means rows only has to append views for the new value; without it,
            // the old rows would stay above the new ones.
            list.removeAllViews();
            rows.onChanged(value);
        });
    }
}
