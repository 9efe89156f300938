/*
 * Loads a paged list of shop videos from /TanDian/GetList.ashx, five per page. getExploreShopList
 * resets the page to 1 and reports through mExploreShopLiveData and the request state.
 * getMoreExploreShopList asks for the next page and reports through mMoreExploreShopLiveData and
 * the footer state. It adds 1 to the stored page value, so getExploreShopList must have set that
 * value first.
 */
package bczp.activity.ui.discovery.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.entdetail.bean.ExploreShopData;

import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;

import com.elvishew.xlog.XLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Random;

public class ExploreShopViewModel extends BaseListViewModel {

    /**
     * r1 falls in 0 to 99 and r2 in 1 to 3. Both are static, so every instance and every page
     * request in the process sends the same pair.
     */
    private static int mExploreParam1 = new Random().nextInt(100);
    private static int mExploreParam2 = new Random().nextInt(3) + 1;

    public MutableLiveData<ExploreShopData> mExploreShopLiveData = new MutableLiveData<>();
    public MutableLiveData<ExploreShopData> mMoreExploreShopLiveData = new MutableLiveData<>();

    public MutableLiveData<ExploreShopData> getExploreShopLiveData() {
        return mExploreShopLiveData;
    }

    public MutableLiveData<ExploreShopData> getMoreExploreShopLiveData() {
        return mMoreExploreShopLiveData;
    }

    public void getExploreShopList(String keyWords) {
        // The page is reset before the request is built, so pageIndex below reads 1.
        mPageMutableLiveData.setValue(1);
        XLog.e("设置数据");
        OkGo.<AppResponse<ExploreShopData>>get(AppConfig.BASE_URL + "/TanDian/GetList.ashx").params("action", "getlist")
                .params("gSiteCode", AppConfig.getSelectCitySiteCode())
                .params("pageIndex", mPageMutableLiveData.getValue())
                .params("keyword",keyWords)
                .params("r1", mExploreParam1)
                .params("r2", mExploreParam2)
                .params("pageSize", 5)
                .execute(new OkGoJsonCallback<AppResponse<ExploreShopData>>() {
                    @Override
                    public void onStart(Request<AppResponse<ExploreShopData>, ? extends Request> request) {
                        super.onStart(request);
                        // Only the first-page load shows the loading state; load-more requests
                        // leave the main state alone.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }
                    @Override
                    public void onSuccess(AppResponse<ExploreShopData> responseData) {
                        super.onSuccess(responseData);
                        if (responseData.isSuccessCode()) {
                            // A non-empty page publishes the data and then the success state.
                            // Fewer than five videos, for example three, also marks the footer as
                            // having no more pages. Exactly five leaves the footer as it was.
                            if(!AppCollectionHelper.isEmpty(responseData.getData().getVideos())){
                                XLog.e("设置数据");
                                mExploreShopLiveData.setValue(responseData.getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                if(responseData.getData().getVideos().size()<5){
                                    mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            }else{
                                // A success code with no videos shows the empty state, while a
                                // failure code shows the error state below.
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ExploreShopData>> response) {
                        super.onError(response);
                        // A transport failure gets TYPE_NET_ERROR, which is distinct from the
                        // TYPE_ERROR set for a server failure code.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    public void getMoreExploreShopList(String keyWords) {
        // Unlike the first-page load, this neither resets the page nor changes the main request
        // state.
        OkGo.<AppResponse<ExploreShopData>>get(AppConfig.BASE_URL + "/TanDian/GetList.ashx")
                .params("action", "getlist")
                .params("gSiteCode", AppConfig.getSelectCitySiteCode())
                .params("pageIndex", mPageMutableLiveData.getValue() + 1)
                .params("keyword",keyWords)
                .params("r1", mExploreParam1)
                .params("r2", mExploreParam2)
                .params("pageSize", 5)
                .execute(new OkGoJsonCallback<AppResponse<ExploreShopData>>() {
                    @Override
                    public void onStart(Request<AppResponse<ExploreShopData>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<ExploreShopData> responseData) {
                        super.onSuccess(responseData);
                        if (responseData.isSuccessCode()) {
                            if(!AppCollectionHelper.isEmpty(responseData.getData().getVideos())){
                                // The counter moves forward only when a non-empty page arrives, so
                                // a failed or empty load asks for the same page next time. For
                                // example, after page 1 this asks for page 2; if that succeeds,
                                // the next call asks for page 3.
                                mPageMutableLiveData.setValue(mPageMutableLiveData.getValue() + 1);
                                mMoreExploreShopLiveData.setValue(responseData.getData());

                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_SUCCESS);
                                // A short page overrides the TYPE_SUCCESS set just above with
                                // TYPE_NO_MORE.
                                if(responseData.getData().getVideos().size()<5){
                                    mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                                }
                            }else{
                                // An empty result ends paging; a failure code falls through with
                                // no state change at all.
                                mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ExploreShopData>> response) {
                        super.onError(response);
                        mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NET_ERROR);
                    }
                });
    }

}
