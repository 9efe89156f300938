/*
 * Loads school-name lists from one endpoint using three actions. Default and nearby both fill the
 * nearby LiveData and drive the page state, while search fills its own LiveData and leaves the
 * page state alone. A flag set by the first nearby result stops a later default result, or a later
 * default failure, from replacing the nearby list or its state. This matters because the two
 * requests can finish in either order.
 */
package bczp.activity.ui.personal.resume.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import bczp.activity.AppConfig;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 选择学校：默认学校、所在城市附近的学校（填进同一个列表）和按关键字搜索的学校。
 */
public class ResumeInfoSchoolViewModel extends BaseListViewModel {

    /**
     * Shared by all three actions; the Action parameter selects which list the server returns.
     */
    static final String URL_SCHOOL = AppConfig.BASE_URL + "/Jw/School.ashx";

    /**
     * Receives both the default and the nearby lists, which is why mNearbyLoaded has to decide
     * between them.
     */
    private MutableLiveData<ArrayList<String>> mNearbySchoolMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> mSearchSchoolMutableLiveData = new MutableLiveData<>();
    /** 附近学校已到：之后才到的默认学校不再覆盖它。 */
    private boolean mNearbyLoaded;

    public MutableLiveData<ArrayList<String>> getNearbySchoolMutableLiveData() {
        return mNearbySchoolMutableLiveData;
    }

    public MutableLiveData<ArrayList<String>> getSearchSchoolMutableLiveData() {
        return mSearchSchoolMutableLiveData;
    }

    /** 默认学校（定位前）。 */
    public void getSchoolData() {
        // Sends City as an empty string, unlike the nearby request.
        load("default", "City", "", mNearbySchoolMutableLiveData, true);
    }

    /** 定位到的城市附近的学校。 */
    public void getSchoolDataByLocation(String city) {
        load("nearby", "City", city, mNearbySchoolMutableLiveData, true);
    }

    /** 按关键字搜索学校。 */
    public void getSearchSchoolData(String keyWord) {
        load("search", "KeyWord", keyWord, mSearchSchoolMutableLiveData, false);
    }

    /**
     * key names the second query parameter, and a null value is sent as an empty string. pageState
     * decides whether this request reports loading and results through
     * mRequestTypeMutableLiveData; search passes false.
     */
    private void load(final String action, String key, String value, final MutableLiveData<ArrayList<String>> target, final boolean pageState) {
        OkHttpUtils.get().url(URL_SCHOOL)
                .addParams("Action", action)
                .addParams(key, value == null ? "" : value)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<String>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        if (pageState) {
                            // Loading is shown before the request only for the requests that own
                            // the page state.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                        }
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<String>> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            // Example: nearby arrives first and sets the flag, so a default
                            // response arriving later is dropped here and the nearby list stays.
                            // If default arrives first, it is shown and later replaced by nearby.
                            if ("default".equals(action) && mNearbyLoaded) {
                                return;
                            }
                            // The |= operator keeps the flag true once it is set, and nothing in
                            // this class ever clears it.
                            mNearbyLoaded |= "nearby".equals(action);
                            // setValue must run on the main thread, which is where these callbacks
                            // are delivered.
                            target.setValue(response.getData());
                            if (pageState) {
                                // An empty list shows the empty state rather than success.
                                mRequestTypeMutableLiveData.setValue(response.getData().isEmpty() ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                            }
                        } else if (pageState && !("default".equals(action) && mNearbyLoaded)) {
                            // A failed or data-less response reports an error. The exception is a
                            // default response after nearby has loaded, because reporting it would
                            // hide the list already shown.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (pageState && !("default".equals(action) && mNearbyLoaded)) {
                            // Transport failures use the same guard but report TYPE_NET_ERROR
                            // instead of TYPE_ERROR. A failed search changes no state.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        }
                    }
                });
    }
}
