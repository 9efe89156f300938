package bczp.activity.ui.personal;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.dao.AppUnReadMsgCountEntity;
import bczp.activity.dao.AppUnReadMsgCountEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.ui.ad.bean.AdRouterBean;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.personal.diagnosis.ResumeDiagnosis;
import bczp.activity.ui.personal.diagnosis.ResumeDiagnosisDetail;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.verify.bean.AppProduct;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.DataTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class PersonalCenterViewModel extends BaseViewModel {
    private MutableLiveData<AdRouterBean> mAdPersonalLiveData = new MutableLiveData<>();
    private MutableLiveData<List<AdRouterBean>> mAdPersonalsLiveData = new MutableLiveData<>();
    private MutableLiveData<Resume> mResumeOpenLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mCouponObtainLiveData = new MutableLiveData<>();
    public MutableLiveData<CouponListData> mCouponListDataLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mInvitationMsgCountLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Banner>> mBannerLiveData = new MutableLiveData<>();
    private MutableLiveData<ResumeDiagnosis> mResumeDiagnosisLiveData = new MutableLiveData<>();
    private MutableLiveData<ResumeDiagnosisDetail> mResumeDiagnosisDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<AppProduct> mResumeDiagnosisProductLiveData = new MutableLiveData<>();


    private DataSubscriptionList mDataSubscriptionList = new DataSubscriptionList();
    private Box<AppUnReadMsgCountEntity> mAppUnReadMsgCountEntityBox = ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class);

    public MutableLiveData<AdRouterBean> getAdPersonalLiveData() {
        return mAdPersonalLiveData;
    }

    public MutableLiveData<List<AdRouterBean>> getAdPersonalsLiveData() {
        return mAdPersonalsLiveData;
    }

    public void getAppPersonalAdData() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "jwmanage");
        params.put("Device", "3");
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());

        OkHttpUtils.get().url(UrlHelper.GET_HOME_BANNER_DATA)
                .params(params).build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<AdRouterBean>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<AdRouterBean>> response, int id) {
                        if (response.isSuccessCode() && response.Data != null) {
                            mAdPersonalsLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<Resume> getResumeOpenLiveData() {
        return mResumeOpenLiveData;
    }

    public MutableLiveData<Boolean> getCouponObtainLiveData() {
        return mCouponObtainLiveData;
    }

    public void obtainJwCoupon(int id) {
        OkHttpUtils.get().url(UrlHelper.GET_JW_COUPON)
                .addParams("action", "receive")
                .addParams("CouponId", String.valueOf(id)).build()
                .execute(new AppJsonCallback<AppResponse<CouponListData>>() {
                    @Override
                    public void onResponse(AppResponse<CouponListData> response, int id) {
                        if (response.isSuccessCode()) {
                            mCouponObtainLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    public MutableLiveData<CouponListData> getCouponListDataLiveData() {
        return mCouponListDataLiveData;
    }

    public void loadJwCoupon() {
        OkHttpUtils.get().url(UrlHelper.GET_JW_COUPON)
                .addParams("action", "get").build()
                .execute(new AppJsonCallback<AppResponse<CouponListData>>() {
                    @Override
                    public void onResponse(AppResponse<CouponListData> response, int id) {
                        if (response.isSuccessCode()) {
                            mCouponListDataLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<Integer> getInvitationMsgCountLiveData() {
        return mInvitationMsgCountLiveData;
    }

    public void bindInvitationListener() {
        ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class)
                .query(AppUnReadMsgCountEntity_.type.equal("invitation"))
                .build().subscribe(mDataSubscriptionList)
                .transform(new DataTransformer<List<AppUnReadMsgCountEntity>, Integer>() {
                    @Override
                    public Integer transform(List<AppUnReadMsgCountEntity> source) {
                        int count = 0;
                        for (AppUnReadMsgCountEntity unReadMsgCountEntity : source) {
                            count = count + unReadMsgCountEntity.getCount();
                        }
                        return count;
                    }
                })
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<Integer>() {
                    @Override
                    public void onData(Integer data) {
                        mInvitationMsgCountLiveData.setValue(data);
                    }
                });
    }

    public void unbindMsgCountListener() {
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
        }
    }

    public void postPic(String fileUrl, String defPic) {
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("Action", "UpPic")
                .url(UrlHelper.CHECK_PICTURE);

        if (!AppTextHelper.isEmpty(defPic)) {
            builder.addParams("Defpic", defPic);
        } else {
            File file = new File(fileUrl);
            if (file.exists()) {
                Map<String, File> files = new HashMap<>();
                files.put(fileUrl, file);

                builder.files("Files", files);
                builder.addHeader("Connection", "Keep-Alive");
                builder.addHeader("Charset", "UTF-8");
                builder.addHeader("Content-Type", "multipart/form-data;boundary=7d4a6d158c9");
            }
        }

        builder.build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error("上传失败，请重新选择照片！");
            }

            @Override
            public void onResponse(AppResponse<String> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.getCode() == 0) {
                    AppAccountHelper.getAccountInfo().setPic(response.getData());
                    LiveEventBus.get("update_user_avatar").post(new Object());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    public MutableLiveData<ArrayList<Banner>> getBannerLiveData() {
        return mBannerLiveData;
    }

    public void getBanner() {
        OkHttpUtils.get().url(UrlHelper.GET_HOME_BANNER_DATA)
                .addParams("Action", "JwAppManageBottom")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<Banner>>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<ArrayList<Banner>> response, int id) {
                if (response.isSuccessCode()) {
                    mBannerLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public MutableLiveData<ResumeDiagnosis> getResumeDiagnosisLiveData() {
        return mResumeDiagnosisLiveData;
    }

    public void getResumeDiagnosis() {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/GetVipBenefits.ashx")
                .build().execute(new AppJsonCallback<AppResponse<ResumeDiagnosis>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<ResumeDiagnosis> response, int id) {
                if (response.isSuccessCode()) {
                    mResumeDiagnosisLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public MutableLiveData<ResumeDiagnosisDetail> getResumeDiagnosisDetailLiveData() {
        return mResumeDiagnosisDetailLiveData;
    }

    public void getResumeDiagnosisDetail(String orderNo) {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Api/OCR_Resume.ashx")
                .addParams("action", "get_order_detail")
                .addParams("orderNo", orderNo)
                .build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<String> response, int id) {
                if (response.isSuccessCode()) {
                    // The detail arrives as a JSON string inside the response data
                    ResumeDiagnosisDetail resumeDiagnosisDetail = GsonConvert.fromJson(response.getData(), ResumeDiagnosisDetail.class);
                    if (resumeDiagnosisDetail != null) {
                        XLog.e(GsonConvert.toJson(resumeDiagnosisDetail));
                        mResumeDiagnosisDetailLiveData.setValue(resumeDiagnosisDetail);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void useDiagnosis(String orderNo, String attachmentId) {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Api/OCR_Resume.ashx")
                .addParams("orderNo", orderNo)
                .addParams("attachmentId", attachmentId)
                .build().execute(new AppJsonCallback<AppResponse<ResumeDiagnosisDetail>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<ResumeDiagnosisDetail> response, int id) {
                if (response.isSuccessCode()) {
                    mResumeDiagnosisDetailLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void useFreeDiagnosis(String attachmentId) {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Api/OCR_Resume.ashx")
                .addParams("action", "ocr_for_free")
                .addParams("attachmentId", attachmentId)
                .build().execute(new AppJsonCallback<AppResponse<ResumeDiagnosisDetail>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<ResumeDiagnosisDetail> response, int id) {
                if (response.isSuccessCode()) {
                    mResumeDiagnosisDetailLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public MutableLiveData<AppProduct> getResumeDiagnosisProductLiveData() {
        return mResumeDiagnosisProductLiveData;
    }

    public void getResumeDiagnosisProducts() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Api/OCR_Resume.ashx")
                .addParams("action", "get_product")
                .build()
                .execute(new AppJsonCallback<AppResponse<AppProduct>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<AppProduct> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeDiagnosisProductLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
