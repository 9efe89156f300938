package cn.cytaria.framework.base;

import androidx.lifecycle.MutableLiveData;

/**
 * 可直接 new 和 setValue/postValue 的 LiveData。
 */
public class LiveData<T> extends MutableLiveData<T> {
    public LiveData() {
    }

    public LiveData(T value) {
        super(value);
    }
}
