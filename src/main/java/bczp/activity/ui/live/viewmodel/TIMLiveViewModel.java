/*
 * Fetches live data over HTTP and posts each result to its own LiveData: the site's room list, a
 * room's detail, hot counts, jobs and enter report, following and unfollowing a company, the
 * user's resumes, and a job application. Room-scoped calls go through request(), which sends the
 * room id as Id and the company serial as EntSn. Only loadLiveList drives
 * mRequestTypeMutableLiveData. The other calls either post nothing on failure or show the server's
 * message as a toast. Every request except the list and the enter-message report carries this view
 * model as its tag.
 */
package bczp.activity.ui.live.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.data.bean.MyResumeItem;
import bczp.activity.ui.live.data.TIMLiveItem;
import bczp.activity.ui.live.data.TIMLiveRoomDetail;
import bczp.activity.ui.live.data.TIMLiveRoomJobData;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 直播：直播列表（以及直播间的数据）。
 */
public class TIMLiveViewModel extends BaseViewModel {

    /**
     * Endpoint addresses, built once from AppConfig.BASE_URL when the class loads.
     */
    public static final String URL_LIVE_LIST = AppConfig.BASE_URL + "/Live/List.ashx";
    public static final String URL_LIVE_DETAIL = AppConfig.BASE_URL + "/Live/Detail.ashx";
    public static final String URL_LIVE_JOBS = AppConfig.BASE_URL + "/Live/Jobs.ashx";
    public static final String URL_LIVE_HOT = AppConfig.BASE_URL + "/Live/Hot.ashx";
    public static final String URL_LIVE_ENTER = AppConfig.BASE_URL + "/Live/Enter.ashx";
    public static final String URL_LIVE_ATTENTION = AppConfig.BASE_URL + "/Live/Attention.ashx";

    private MutableLiveData<List<TIMLiveItem>> mLiveListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<TIMLiveItem>> getLiveListLiveData() {
        return mLiveListLiveData;
    }

    /** The live rooms of the current site, newest first (the server's order). */
    public void loadLiveList() {
        // Filtered by the selected city's site code.
        OkHttpUtils.get().url(URL_LIVE_LIST)
                .addParams("gSiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<List<TIMLiveItem>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading state is posted before the request goes out, so observers
                        // can show progress.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<List<TIMLiveItem>> response, int id) {
                        // A failure code posts TYPE_ERROR and leaves the last list in place.
                        if (response.isSuccessCode()) {
                            mLiveListLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This override replaces the base onError without calling it. A network
                        // failure gets its own state, separate from a server error.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Holds the room detail posted by getTIMLiveRoomDetail.
     */
    private MutableLiveData<TIMLiveRoomDetail> mTIMLiveItemLiveData = new MutableLiveData<>();
    /**
     * Same type as the detail, but filled from the hot-count response.
     */
    private MutableLiveData<TIMLiveRoomDetail> mTIMLiveHotLiveData = new MutableLiveData<>();
    private MutableLiveData<List<TIMLiveRoomJobData>> mTIMLiveRoomJobLiveData = new MutableLiveData<>();
    /**
     * True after a follow succeeds and false after an unfollow succeeds. A failure posts nothing.
     */
    private MutableLiveData<Boolean> mAttenEntLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, once for each successful enter report, so each value marks an event.
     */
    private MutableLiveData<Boolean> mAddLiveRoomEnterMsgLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MyResumeItem>> mResumesLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful application.
     */
    private MutableLiveData<Boolean> mApplyJobLiveData = new MutableLiveData<>();

    public MutableLiveData<TIMLiveRoomDetail> getTIMLiveItemLiveData() {
        return mTIMLiveItemLiveData;
    }

    public MutableLiveData<TIMLiveRoomDetail> getTIMLiveHotLiveData() {
        return mTIMLiveHotLiveData;
    }

    public MutableLiveData<List<TIMLiveRoomJobData>> getTIMLiveRoomJobLiveData() {
        return mTIMLiveRoomJobLiveData;
    }

    public MutableLiveData<Boolean> getAttenEntLiveData() {
        return mAttenEntLiveData;
    }

    public MutableLiveData<Boolean> getAddLiveRoomEnterMsgLiveData() {
        return mAddLiveRoomEnterMsgLiveData;
    }

    public MutableLiveData<List<MyResumeItem>> getResumesLiveData() {
        return mResumesLiveData;
    }

    public MutableLiveData<Boolean> getApplyJobLiveData() {
        return mApplyJobLiveData;
    }

    /** The room's detail (stream, company, follow state); a failure shows the server's message. */
    public void getTIMLiveRoomDetail(String roomId, String entSn) {
        // A failure code and a missing body take the same path and both show the response's
        // message as a toast.
        request(URL_LIVE_DETAIL, roomId, entSn, new AppJsonCallback<AppResponse<TIMLiveRoomDetail>>() {
            @Override
            public void onResponse(AppResponse<TIMLiveRoomDetail> response, int id) {
                if (response.isSuccessCode() && response.getData() != null) {
                    mTIMLiveItemLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    /** The jobs shown in the room, each with its explaining status and whether the user applied. */
    public void getTIMLiveRoomJobList(String roomId, String entSn) {
        request(URL_LIVE_JOBS, roomId, entSn, new AppJsonCallback<AppResponse<List<TIMLiveRoomJobData>>>() {
            @Override
            public void onResponse(AppResponse<List<TIMLiveRoomJobData>> response, int id) {
                // Unlike the detail call, a null list on success is still posted. A failure is
                // silent.
                if (response.isSuccessCode()) {
                    mTIMLiveRoomJobLiveData.setValue(response.getData());
                }
            }
        });
    }

    /** The room's current view and link-mic counts. */
    public void getTIMLiveHot(String roomId, String entSn) {
        request(URL_LIVE_HOT, roomId, entSn, new AppJsonCallback<AppResponse<TIMLiveRoomDetail>>() {
            @Override
            public void onResponse(AppResponse<TIMLiveRoomDetail> response, int id) {
                if (response.isSuccessCode() && response.getData() != null) {
                    mTIMLiveHotLiveData.setValue(response.getData());
                }
            }
        });
    }

    /** Reports the visit; once counted, the room is told that the user entered. */
    public void addLiveRoomEnterMsg(String roomId, String entSn) {
        request(URL_LIVE_ENTER, roomId, entSn, new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                // The server's reply only decides success. Its body is not read.
                if (response.isSuccessCode()) {
                    mAddLiveRoomEnterMsgLiveData.setValue(true);
                }
            }
        });
    }

    public void attendEnt(String entSn) {
        // "add" sends a follow, and the true flag is what gets posted once it succeeds.
        attention(entSn, "add", true);
    }

    public void unAttendEnt(String entSn) {
        attention(entSn, "del", false);
    }

    /**
     * The attended flag is captured, so the callback posts the state the caller asked for rather
     * than anything read from the response.
     */
    private void attention(String entSn, String action, final boolean attended) {
        OkHttpUtils.get().url(URL_LIVE_ATTENTION)
                .addParams("EntSn", entSn)
                .addParams("action", action)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mAttenEntLiveData.setValue(attended);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /** The user's online resumes, to pick one when applying from the room. */
    public void getResumes() {
        // Action=Get on the resume endpoint. This call uses ApiListResponse and isSuccess rather
        // than AppResponse and isSuccessCode.
        OkHttpUtils.get().url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "Get")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<ApiListResponse<MyResumeItem>>() {
                    @Override
                    public void onResponse(ApiListResponse<MyResumeItem> response, int id) {
                        if (response.isSuccess()) {
                            mResumesLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /** Applies to a room's job with the chosen resume. */
    public void applyJob(String resSn, String jobSn, String roomId) {
        // JobSns carries the single job serial, and the room id goes as LiveId.
        OkHttpUtils.get().url(UrlHelper.APPLY_JOB)
                .addParams("ResSn", resSn)
                .addParams("JobSns", jobSn)
                .addParams("LiveId", roomId)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.show(response.getMessage());
                            // Broadcast app-wide on the APPLY_JOB_SUCCESS key, after the toast and
                            // before the LiveData post that closes the resume sheet.
                            LiveEventBus.get("APPLY_JOB_SUCCESS", Boolean.class).post(true);
                            mApplyJobLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A null room id becomes an empty Id, and a null serial becomes "0", the same default
     * TIMLiveAudienceActivity uses. Example: request(URL_LIVE_HOT, "12", null, cb) sends Id=12 and
     * EntSn=0.
     */
    private void request(String url, String roomId, String entSn, AppJsonCallback<?> callback) {
        OkHttpUtils.get().url(url)
                .addParams("Id", roomId == null ? "" : roomId)
                .addParams("EntSn", entSn == null ? "0" : entSn)
                .tag(this)
                .build()
                .execute(callback);
    }
}
