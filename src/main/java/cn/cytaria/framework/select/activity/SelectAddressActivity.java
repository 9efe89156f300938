/*
 * Walks a province, city and district list with one SelectPlaceLevels. load() requests the
 * children of parentCode(), the LiveData observer shows them, and each tap pushes the tapped place
 * and loads again. The picked stack is the only navigation state, so taps, back presses and the
 * result all work from its size. The page returns once a third level is tapped or a level comes
 * back empty.
 */
package cn.cytaria.framework.select.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.select.bean.PlaceCollection;
import cn.cytaria.framework.select.viewModel.SelectViewModel;

/**
 * 居住地选择：省 → 市 → 区逐级选择（列表来自 SelectViewModel.getAddressList），选到区即返回
 * （RESULT_OK）：live_code/live_value 为市的编码和名称，address_code/address_value 为区的编码和名称；
 * 某一级没有下级时以最后选中的一级为市返回，区为 "0" 和空串。返回键回到上一级。
 */
public class SelectAddressActivity extends BaseViewModelActivity<SelectViewModel> {
    public static final String ARGUMENT_LIVE_CODE = "live_code";
    public static final String ARGUMENT_LIVE_VALUE = "live_value";
    public static final String ARGUMENT_ADDRESS_CODE = "address_code";
    public static final String ARGUMENT_ADDRESS_VALUE = "address_value";
    public static final String ARGUMENT_LOCATION_CITY_CODE = "location_city_code";

    private final SelectPlaceLevels mLevels = new SelectPlaceLevels();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvPath;

    public static void show(Fragment fragment, int requestCode, String liveCode, String liveValue,
                            String addressCode, String addressValue) {
        // Delegates with an empty location city code.
        show(fragment, requestCode, liveCode, liveValue, addressCode, addressValue, "");
    }

    public static void show(Fragment fragment, int requestCode, String liveCode, String liveValue,
                            String addressCode, String addressValue, String locationCityCode) {
        Intent intent = new Intent(fragment.getContext(), SelectAddressActivity.class);
        intent.putExtra(ARGUMENT_LIVE_CODE, liveCode);
        intent.putExtra(ARGUMENT_LIVE_VALUE, liveValue);
        intent.putExtra(ARGUMENT_ADDRESS_CODE, addressCode);
        intent.putExtra(ARGUMENT_ADDRESS_VALUE, addressValue);
        intent.putExtra(ARGUMENT_LOCATION_CITY_CODE, locationCityCode);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framework_select_list_activity;
    }

    @Override
    protected void initView() {
        // There is no confirm button because a tap ends the page, and the back arrow goes through
        // onBackPressed rather than finish.
        SelectPlaceLevels.initBar(this, R.string.framework_select_address_title, this::onBackPressed, null);
        mTvPath = findViewById(R.id.framework_tv_select_path);
        ListView listView = findViewById(R.id.framework_lv_select);
        mAdapter = SelectPlaceLevels.adapter(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mLevels.current, which show() fills in the adapter's row order.
                mLevels.picked.add(mLevels.current.get(position));
                // The third pick is a district, so the page finishes without asking for that
                // district's children.
                if (mLevels.picked.size() >= 3) {
                    finishWithResult();
                } else {
                    load();
                }
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        mViewModel.getPlaceListsLiveData().observe(this, new Observer<PlaceCollection>() {
            @Override
            public void onChanged(PlaceCollection placeCollection) {
                // An empty level after at least one pick means the last pick has no children, so
                // it is returned as it stands. At the root an empty list is only shown, since
                // finishWithResult needs at least one pick.
                if (placeCollection.getChildrenData().isEmpty() && !mLevels.picked.isEmpty()) {
                    finishWithResult();
                    return;
                }
                mLevels.show(mAdapter, placeCollection.getChildrenData());
                mTvPath.setText(mLevels.path());
            }
        });
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        // The first request uses the root code, and later ones use the code of the last picked
        // place.
        mViewModel.getAddressList(mLevels.parentCode());
    }

    private void finishWithResult() {
        // With three picks the city is at n - 2; otherwise the last pick stands for the city. For
        // example, province, city, district (n = 3) returns picked[1] and picked[2]; a city with
        // no districts (n = 2) returns picked[1] with "0" and "".
        int n = mLevels.picked.size();
        boolean hasDistrict = n >= 3;
        Intent data = new Intent();
        data.putExtra(ARGUMENT_LIVE_CODE, mLevels.picked.get(hasDistrict ? n - 2 : n - 1).getCode());
        data.putExtra(ARGUMENT_LIVE_VALUE, mLevels.picked.get(hasDistrict ? n - 2 : n - 1).getName());
        data.putExtra(ARGUMENT_ADDRESS_CODE, hasDistrict ? mLevels.picked.get(n - 1).getCode() : "0");
        data.putExtra(ARGUMENT_ADDRESS_VALUE, hasDistrict ? mLevels.picked.get(n - 1).getName() : "");
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // At the top level, back closes the page; otherwise it pops one level, reloads its
        // parent's list and consumes the back press.
        if (mLevels.picked.isEmpty()) {
            return AppTurnBackHelper.BackPress.CLOSE;
        }
        mLevels.picked.remove(mLevels.picked.size() - 1);
        load();
        return AppTurnBackHelper.BackPress.CANCEL;
    }
}
