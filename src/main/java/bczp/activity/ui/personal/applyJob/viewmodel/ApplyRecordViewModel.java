/*
 * Talks to ApplyRecord.ashx for one tab, and both calls use the same URL, differing only in
 * Action. loadRecords sends Action=list with the state filter, publishes the records, and moves
 * the shared request state from loading to success, empty or an error. deleteRecords sends
 * Action=del with the comma-joined Ids and, on success, posts true to the delete data that the
 * fragment watches.
 */
package bczp.activity.ui.personal.applyJob.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.personal.applyJob.bean.ApplyRecordItem;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/** The account's applications of one state ("" = all), and deleting some of them. */
public class ApplyRecordViewModel extends BaseListViewModel {
    private static final String URL = AppConfig.BASE_URL + "/Jw/ApplyRecord.ashx";
    private MutableLiveData<ArrayList<ApplyRecordItem>> mRecordLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mDeleteLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<ApplyRecordItem>> getRecordLiveData() {
        return mRecordLiveData;
    }

    public MutableLiveData<Boolean> getDeleteLiveData() {
        return mDeleteLiveData;
    }

    public void loadRecords(String state) {
        // Set before the request, so the page shows loading until a callback replaces the state.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get().url(URL)
                .addParams("Action", "list")
                .addParams("State", state)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ApplyRecordItem>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ApplyRecordItem>> response, int id) {
                        // A reply whose code is not success leaves the old records in place and
                        // only marks the page as errored.
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            return;
                        }
                        // The records are posted before the state, so a state observer finds the
                        // list already filled; an empty list is still posted, and then the state
                        // turns empty.
                        mRecordLiveData.setValue(response.getData());
                        mRequestTypeMutableLiveData.setValue(AppCollectionHelper.isEmpty(response.getData())
                                ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                    }
                });
    }

    /**
     * ids is the comma-joined Id string, such as "a,b"; no loading state is set, so the list stays
     * as shown while the delete runs.
     */
    public void deleteRecords(String ids) {
        OkHttpUtils.get().url(URL)
                .addParams("Action", "del")
                .addParams("Ids", ids)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            // Only a success posts, and the value posted is always true, so
                            // observers react to the event rather than to the value.
                            mDeleteLiveData.setValue(true);
                        } else {
                            // The server's message is shown, and the selection is left as it is
                            // because nothing is posted.
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }
}
