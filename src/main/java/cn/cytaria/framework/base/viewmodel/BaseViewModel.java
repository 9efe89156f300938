/*
 * Holds the LiveData a screen observes for loading-dialog actions, request state and an error
 * message; subclasses set the values and the screen reacts to them.
 */
package cn.cytaria.framework.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.cytaria.framework.base.type.RequestType;

/**
 * ViewModel 基类：请求状态和加载对话框的动作通过 LiveData 交给页面。
 */
public class BaseViewModel extends ViewModel {

    /**
     * 加载对话框动作：SHOW 可点外部取消，SHOW_STICKY 不可取消，DISMISS 关闭。
     */
    public enum DialogAction {
        SHOW, SHOW_STICKY, DISMISS
    }

    protected MutableLiveData<DialogAction> mDialogActionMutableLiveData = new MutableLiveData<>();
    protected MutableLiveData<RequestType> mRequestTypeMutableLiveData = new MutableLiveData<>();
    /**
     * It has no getter here, so only subclasses and classes in this package can reach it; like the
     * other two, it starts with no value.
     */
    protected MutableLiveData<String> mErrorMessageLiveData = new MutableLiveData<>();

    public MutableLiveData<DialogAction> getDialogActionMutableLiveData() {
        return mDialogActionMutableLiveData;
    }

    public MutableLiveData<RequestType> getRequestTypeMutableLiveData() {
        return mRequestTypeMutableLiveData;
    }
}
