/*
 * Loads the account's unpaid orders and one order's detail from the payment endpoint and publishes
 * them through LiveData for a screen to observe. The list load reports its progress through the
 * inherited request-type LiveData. It moves from loading to one of net error, error, empty or
 * success, and only the success path publishes the list. The detail load sets no request state and
 * reports failure as a toast, so observers of the order LiveData only ever receive a successful,
 * non-null order.
 */
package bczp.activity.ui.personal.order.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.data.bean.OrderLog;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/** The account's orders (PAY_RELATE): the unpaid list and one order's detail. */
public class OrderViewModel extends BaseListViewModel {
    private MutableLiveData<ArrayList<OrderLog>> mOrderListLiveData = new MutableLiveData<>();
    private MutableLiveData<OrderLog> mOrderLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<OrderLog>> getOrderListLiveData() {
        return mOrderListLiveData;
    }

    public MutableLiveData<OrderLog> getOrderLiveData() {
        return mOrderLiveData;
    }

    public void loadOrderList() {
        // Loading is set before the request goes out so a screen can show progress; each callback
        // branch below replaces it with a final state.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get().url(UrlHelper.PAY_RELATE)
                .addParams("Action", "GetUnPayOrderList")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<OrderLog>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<OrderLog>> response, int id) {
                        // A non-success code ends at TYPE_ERROR without touching the list
                        // LiveData, so observers keep whatever list they had before.
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            return;
                        }
                        // A successful reply whose list is null or empty shows the empty state
                        // instead of publishing an empty list.
                        if (AppCollectionHelper.isEmpty(response.getData())) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            return;
                        }
                        // The state is set before the data, so state observers see success before
                        // the list observer receives the new list.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        mOrderListLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * orderNum is sent as OrderNo. No loading state is set and no onError override is given, so a
     * network failure gets only AppJsonCallback's own handling.
     */
    public void loadOrderDetail(String orderNum) {
        OkHttpUtils.get().url(UrlHelper.PAY_RELATE)
                .addParams("Action", "GetOrderDetail")
                .addParams("OrderNo", orderNum)
                .build()
                .execute(new AppJsonCallback<AppResponse<OrderLog>>() {
                    @Override
                    public void onResponse(AppResponse<OrderLog> response, int id) {
                        // Success needs both a success code and non-null data; otherwise the
                        // server's message is toasted and the order LiveData keeps its last value.
                        if (response.isSuccessCode() && response.getData() != null) {
                            mOrderLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }
}
