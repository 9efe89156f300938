/*
 * Fetches the paid diagnosis history with one GET to the OCR resume endpoint and publishes the
 * list for the history fragment. The base class's request-state LiveData goes to loading before
 * the call. When a response is parsed it goes to success, followed by net error if the response
 * code is not a success code. A failed request sets error. Values are posted with setValue, which
 * LiveData only accepts on the main thread.
 */
package bczp.activity.ui.personal.diagnosis;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class ResumeDiagnosisViewModel extends BaseListViewModel {

    /**
     * Holds the latest history list; ResumeDiagnosisHistoryFragment observes it.
     */
    private MutableLiveData<ArrayList<ResumeDiagnosisHistory>> mResumeDiagnosisHistoryLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<ResumeDiagnosisHistory>> getResumeDiagnosisHistoryLiveData() {
        return mResumeDiagnosisHistoryLiveData;
    }

    /**
     * Sends no paging parameters, so the whole list comes back in one response.
     */
    public void getResumeDiagnosisHistory() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Api/OCR_Resume.ashx?action=get_paid_list")
                .build()
                .execute(new AppJsonCallback<AppResponse< ListResponse<ResumeDiagnosisHistory>>>() {


                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<ResumeDiagnosisHistory>> response, int id) {
                        // Success is set before the code check, so a failure code produces success
                        // then net error in sequence.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        if (response.isSuccessCode()){
                            // Unwraps AppResponse, then ListResponse, down to its datas list.
                            mResumeDiagnosisHistoryLiveData.setValue(response.getData().getDatas());
                        }else{
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Transport or parsing failures land here as TYPE_ERROR, which is kept
                        // apart from the TYPE_NET_ERROR used for non-success response codes.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    }
                });
    }

}
