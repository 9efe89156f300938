/*
 * Loads the campus job fair cities from the server when data is initialised, groups them by letter
 * and feeds the groups to a single-column RecyclerView adapter. initView must run before initData
 * and before either setter, because all three use the adapter it creates. The request parameters
 * and the selection listener are not used here; they are only passed on to the adapter. The
 * request runs asynchronously, and the list changes only when its callback reports success or a
 * non-success status.
 */
package bczp.activity.ui.search.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.RSABean;
import bczp.activity.ui.search.adapter.SchoolJobFairAreaAdapter;
import bczp.activity.ui.search.bean.RequestSchoolJobFairs;
import bczp.activity.ui.search.bean.SchoolJobFairCity;
import bczp.activity.ui.search.bean.SchoolJobFairCityGroup;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 校招专场地区
 *
 */
public class SchoolJobFairAreaViewHolder extends BaseViewHolder {

    @BindView(R.id.rv_school_jobfair)
    RecyclerView mRvSchoolJobFair;

    private SchoolJobFairAreaAdapter mSchoolJobFairAreaAdapter;

    /**
     * 请求参数
     */
    RequestSchoolJobFairs mRequestSchoolJobFairs;
    /**
     * 事件
     */
    OnSelectedListener mSelectedListener;

    public SchoolJobFairAreaViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.school_jobfair_area_holder;
    }

    @Override
    protected void initView() {
        mRvSchoolJobFair.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is filled only when the city request returns.
        mSchoolJobFairAreaAdapter = new SchoolJobFairAreaAdapter(null);
        mRvSchoolJobFair.setAdapter(mSchoolJobFairAreaAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // A new request is sent each time initData runs, and its results arrive later in the
        // callback below.
        getSchoolJobFairCitys();
    }

    /**
     * 获取所有校招专场城市
     */
    public void getSchoolJobFairCitys() {
        //Post参数
        RSABean rsaBean = new RSABean();
        // An empty RSABean is serialised and RSA-encrypted. If encryption throws, the stack trace
        // is printed and the request is still sent, with data left as the empty string.
        String jsonParams = GsonConvert.toJson(rsaBean);
        String data = "";
        try {
            data = RSAHelper.rsaEmp(jsonParams.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.<ApiListResponse<SchoolJobFairCity>>post(AppConfig.getJwApiUrl("Seminar/GetCityList"))
                .params("data", data)
                .execute(new OkGoJsonCallback<ApiListResponse<SchoolJobFairCity>>() {
                    @Override
                    public void onStart(Request<ApiListResponse<SchoolJobFairCity>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(ApiListResponse<SchoolJobFairCity> response) {
                        super.onSuccess(response);

                        List<SchoolJobFairCityGroup> newData = new ArrayList<>();
                        // On a non-success status newData stays empty, so setNewData below clears
                        // the list instead of keeping the old groups.
                        if (response.isSuccessStatusCode()) {
                            List<SchoolJobFairCity> cities = response.getData();
                            // This extra entry with id "0" is appended before sorting, so it is
                            // placed by its letter like any other city and joins whichever group
                            // that letter picks.
                            cities.add(new SchoolJobFairCity("0", "全部", ""));
                            //排序
                            Collections.sort(cities, new Comparator<SchoolJobFairCity>() {
                                @Override
                                public int compare(SchoolJobFairCity school, SchoolJobFairCity t1) {
                                    return school.getLetter().compareTo(t1.getLetter());
                                }
                            });

                            for (SchoolJobFairCity school : cities) {
                                boolean isNotTheSameLetter = true;
                                // This is a linear search over the groups built so far. When it
                                // finds no match, the city starts a new group below.
                                for (SchoolJobFairCityGroup item : newData) {
                                    if (item.getLetter().equals(school.getLetter())) {
                                        item.addSubItem(school);
                                        isNotTheSameLetter = false;
                                        break;
                                    }
                                }
                                //如果没有找到相同Letter则新建一个
                                if (isNotTheSameLetter) {
                                    SchoolJobFairCityGroup item = new SchoolJobFairCityGroup(school.getLetter());
                                    item.addSubItem(school);
                                    newData.add(item);
                                }
                            }
                        }

                        mSchoolJobFairAreaAdapter.setNewData(newData);

                    }

                    // A transport failure leaves the adapter's current data as it was, whereas a
                    // non-success status clears it.
                    @Override
                    public void onError(Response<ApiListResponse<SchoolJobFairCity>> response) {
                        super.onError(response);

                    }

                });
    }

    /**
     * 设置请求参数
     * @param requestSchoolJobFairs
     */
    public void setRequestParams(RequestSchoolJobFairs requestSchoolJobFairs){
        this.mRequestSchoolJobFairs = requestSchoolJobFairs;
        // The parameters are only forwarded, so the adapter must already exist and this must be
        // called after initView.
        mSchoolJobFairAreaAdapter.setRequestParams(requestSchoolJobFairs);
    }

    /**
     * 点选事件
     * @param selectedListener
     */
    public void setSelectedListener(OnSelectedListener selectedListener){
        this.mSelectedListener = selectedListener;
        // The listener is forwarded to the adapter as well, so this also depends on initView
        // having run.
        mSchoolJobFairAreaAdapter.setSelectedListener(mSelectedListener);
    }

    /**
     * The callback carries no argument, and the adapter decides when to call it.
     */
    public interface OnSelectedListener{
        void onSelected();
    }
}
