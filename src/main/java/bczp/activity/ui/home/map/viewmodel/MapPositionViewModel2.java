/*
 * Runs location lookups over HTTP and hands the results to observers through three LiveData
 * holders. searchByCity asks a geocoder endpoint for a city's coordinates and publishes them to
 * the lat/lng holder. searchKeyWord and searchNearBy send the same place-search request around a
 * given point, turn each usable place into a TIMLocation, and publish the list: searchKeyWord to
 * the keyword holder and searchNearBy to the nearby holder. Each call is asynchronous and
 * independent, so a later response overwrites whatever value an earlier one left. Failed or
 * unsuccessful responses leave the holders untouched.
 */
package bczp.activity.ui.home.map.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.ui.home.map.bean.TXMapPoi;
import bczp.activity.ui.home.map.bean.TianDiTuCity;
import bczp.activity.ui.tim.data.TIMLocation;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

// 定位(腾讯地图定位)
public class MapPositionViewModel2 extends BaseListViewModel {

    public MapPositionViewModel2() {
    }

    // 附近位置列表
    private MutableLiveData<List<TIMLocation>> mNearByPoiListLiveData = new MutableLiveData<>();

    /**
     * Observers are notified only when the nearby search returned at least one place. The list can
     * still be empty if every returned place lacked coordinates or an address.
     */
    public MutableLiveData<List<TIMLocation>> getNearByPoiListLiveData() {
        return mNearByPoiListLiveData;
    }

    // 某关键字搜索位置
    private MutableLiveData<List<TIMLocation>> mKeywordPoiListLiveData = new MutableLiveData<>();

    /**
     * Fed only by searchKeyWord, with the same filtering and empty-result rules as the nearby
     * holder.
     */
    public MutableLiveData<List<TIMLocation>> getKeywordPoiListLiveData() {
        return mKeywordPoiListLiveData;
    }


    // 获取城市的经纬度
    public MutableLiveData<TianDiTuCity> mLatLngLiveData = new MutableLiveData<>();

    /**
     * Returns the same object as the public field mLatLngLiveData, so observing either gives the
     * same updates.
     */
    public MutableLiveData<TianDiTuCity> getLatLngLiveData() {
        return mLatLngLiveData;
    }

    public void searchByCity(String key_word) {
        // The keyword is concatenated as-is into the ds text, so for key_word Beijing the query
        // part reads ds={"keyWord":Beijing}.
        String location = "http://api.tianditu.gov.cn/geocoder?ds={\"keyWord\":" + key_word + "}&tk=YOUR_TIANDITU_KEY";
        OkHttpUtils.get().url(location).build().execute(new AppJsonCallback<AppResponse<TianDiTuCity>>() {
            @Override
            public void onResponse(AppResponse<TianDiTuCity> response, int id) {
                // Only a success code publishes the city. Otherwise the previous value stays and
                // observers are not notified.
                if (response.isSuccessCode()) {
                    mLatLngLiveData.setValue(response.getData());
                }


            }
        });
    }

    // 腾讯地图
    public void searchKeyWord(String key_word, double longitude, double latitude) {
        // The point is written longitude first, so longitude 116.4 and latitude 39.9 produce
        // boundary=nearby(116.4,39.9,1000,1).
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url("https://apis.map.qq.com/ws/place/v1/search?key=YOUR_TENCENT_MAP_KEY&page_size=20&boundary=nearby("
                        + longitude + "," + latitude + ",1000,1)"
                );

        // When AppTextHelper reports the keyword empty, no keyword parameter is sent and the
        // request relies on the boundary alone.
        if (AppTextHelper.isNoEmpty(key_word)) {
            getBuilder.addParams("keyword",key_word);
        }
        getBuilder.build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TXMapPoi>>>() {
                    // onBefore and onError only defer to the base callback, so a failed request
                    // publishes nothing.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<TXMapPoi>> response, int id) {
                        if (response.isSuccessCode()) {
                            List<TXMapPoi> txMapPoiList = response.getData();
                            List<TIMLocation> timLocationList = new ArrayList<>();
                            // If the service returned no places, nothing is published and
                            // observers keep the last list they saw.
                            if (!AppCollectionHelper.isEmpty(txMapPoiList)) {
                                for (int i = 0; i < txMapPoiList.size(); i++) {
                                    TXMapPoi txMapPoi = txMapPoiList.get(i);
                                    // Places without coordinates or with an empty address are
                                    // skipped. The published list can therefore be shorter than
                                    // the response: for example, 20 results with 3 lacking an
                                    // address yield 17 locations.
                                    if (txMapPoi.location != null && !AppTextHelper.isEmpty(txMapPoi.address)) {
                                        TIMLocation timLocation = new TIMLocation();
                                        timLocation.setAddress(txMapPoi.address);
                                        timLocation.setLat(txMapPoi.location.lat);
                                        timLocation.setLng(txMapPoi.location.lng);
                                        timLocation.setCity(txMapPoi.ad_info.city);
                                        timLocation.setName(txMapPoi.title);
                                        timLocationList.add(timLocation);
                                    }
                                }
                                // setValue must run on the main thread, as LiveData requires. The
                                // new list replaces any earlier keyword result.
                                mKeywordPoiListLiveData.setValue(timLocationList);
                            }
                        }
                    }
                });
    }

    // 腾讯地图
    public void searchNearBy(String key_word, double longitude, double latitude) {
        // Same request, parameters and conversion as searchKeyWord. The only difference is that
        // the result goes to the nearby holder, so a keyword search and a nearby listing can be
        // shown at the same time without overwriting each other.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url("https://apis.map.qq.com/ws/place/v1/search?key=YOUR_TENCENT_MAP_KEY&page_size=20&boundary=nearby("
                        + longitude + "," + latitude + ",1000,1)"
                );

        if (AppTextHelper.isNoEmpty(key_word)) {
            getBuilder.addParams("keyword",key_word);
        }
        getBuilder.build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TXMapPoi>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<TXMapPoi>> response, int id) {
                        if (response.isSuccessCode()) {
                            List<TXMapPoi> txMapPoiList = response.getData();
                            List<TIMLocation> timLocationList = new ArrayList<>();
                            if (!AppCollectionHelper.isEmpty(txMapPoiList)) {
                                for (int i = 0; i < txMapPoiList.size(); i++) {
                                    TXMapPoi txMapPoi = txMapPoiList.get(i);
                                    // The same skip rule as the keyword search applies to entries
                                    // with no location or an empty address.
                                    if (txMapPoi.location != null && !AppTextHelper.isEmpty(txMapPoi.address)) {
                                        TIMLocation timLocation = new TIMLocation();
                                        timLocation.setAddress(txMapPoi.address);
                                        timLocation.setLat(txMapPoi.location.lat);
                                        timLocation.setLng(txMapPoi.location.lng);
                                        timLocation.setCity(txMapPoi.ad_info.city);
                                        timLocation.setName(txMapPoi.title);
                                        timLocationList.add(timLocation);
                                    }
                                }
                                // Published to the nearby holder. An all-filtered response still
                                // publishes an empty list, which clears what observers showed
                                // before.
                                mNearByPoiListLiveData.setValue(timLocationList);
                            }
                        }
                    }
                });
    }
}
