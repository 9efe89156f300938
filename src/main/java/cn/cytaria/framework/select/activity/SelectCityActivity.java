/*
 * Walks province, then city, then district with one SelectPlaceLevels, but here the district level
 * is a checklist. Taps above it push a place and reload, while taps at it toggle a code in
 * mSelected. Each loaded list rebuilds the rows and re-applies checks from mSelected, so choices
 * made under one city survive moving to another. Selections are seeded from the params in
 * initArguments and written back into the same params object on confirm.
 */
package cn.cytaria.framework.select.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.select.bean.PickMultiCityParams;
import cn.cytaria.framework.select.bean.Place;
import cn.cytaria.framework.select.bean.PlaceCollection;
import cn.cytaria.framework.select.viewModel.SelectViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 工作地点多选：省 → 市逐级进入，在市的下级（区）列表中勾选，最多 {@value #MAX_COUNT} 项；
 * showCity 时区列表前有"全某市"一项（选它即选整个市）。"确定"把选中的编码和名称（逗号分隔）
 * 写回 PickMultiCityParams 的 addressCode / addressName 并返回（RESULT_OK）。初始勾选 addressCode 中的编码。
 */
public class SelectCityActivity extends BaseViewModelActivity<SelectViewModel> {
    public static final String ARGUMENT_CLASS_MULTI_CITY_PARAMS = PickMultiCityParams.class.getCanonicalName();
    public static final int MAX_COUNT = 3;

    private final SelectPlaceLevels mLevels = new SelectPlaceLevels();
    /** 已选：编码 → 名称 */
    private final Map<String, String> mSelected = new LinkedHashMap<>();
    /**
     * Replaced by the caller's params when the intent carries them; the default instance keeps the
     * getters usable when it does not.
     */
    private PickMultiCityParams mParams = new PickMultiCityParams();
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;
    private TextView mTvPath;

    public static void show(Fragment fragment, int requestCode, PickMultiCityParams params) {
        Intent intent = new Intent(fragment.getContext(), SelectCityActivity.class);
        intent.putExtra(ARGUMENT_CLASS_MULTI_CITY_PARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framework_select_list_activity;
    }

    @Override
    protected void initView() {
        SelectPlaceLevels.initBar(this, R.string.framework_select_city_title, this::onBackPressed, this::confirm);
        mTvPath = findViewById(R.id.framework_tv_select_path);
        mListView = findViewById(R.id.framework_lv_select);
        mAdapter = SelectPlaceLevels.adapter(this, android.R.layout.simple_list_item_multiple_choice);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Place place = mLevels.current.get(position);
                // Above the district level a tap only navigates, so the check the list view has
                // just set is cleared before drilling down.
                if (!isLeafLevel()) {
                    mListView.setItemChecked(position, false);
                    mLevels.picked.add(place);
                    load();
                    return;
                }
                String code = place.getCode();
                // A tap on a held code always unchecks it; a new pick is refused with a toast once
                // MAX_COUNT codes are held, e.g. a fourth row when three are chosen.
                if (mSelected.containsKey(code)) {
                    mSelected.remove(code);
                } else if (mSelected.size() >= MAX_COUNT) {
                    AppToastHelper.error(getString(R.string.framework_select_max_tip, MAX_COUNT));
                } else {
                    mSelected.put(code, place.getName());
                }
                // The check is set from the map rather than toggled, so a refused fourth pick
                // shows unchecked even though the list view checked it.
                mListView.setItemChecked(position, mSelected.containsKey(code));
                mTvPath.setText(pathText());
            }
        });
    }

    /** 已选到市，当前列表是区（可勾选） */
    private boolean isLeafLevel() {
        return mLevels.picked.size() >= 2;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        PickMultiCityParams params = (PickMultiCityParams) bundle.getSerializable(ARGUMENT_CLASS_MULTI_CITY_PARAMS);
        if (params != null) {
            mParams = params;
        }
        if (mParams.isShowTip() && !TextUtils.isEmpty(mParams.getTip())) {
            TextView tip = findViewById(R.id.framework_tv_select_tip);
            tip.setText(mParams.getTip());
            tip.setVisibility(View.VISIBLE);
        }
        // Codes and names are paired by position, and a code without a name uses itself as the
        // name: codes "a,b" with names "A" give a→A and b→b.
        List<String> codes = split(mParams.getAddressCode());
        List<String> names = split(mParams.getAddressName());
        for (int i = 0; i < codes.size(); i++) {
            mSelected.put(codes.get(i), i < names.size() ? names.get(i) : codes.get(i));
        }
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            for (String part : Arrays.asList(s.split(","))) {
                // Empty parts and "0" are skipped, so a "0" in addressCode never becomes a
                // selection.
                if (!part.isEmpty() && !"0".equals(part)) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        mViewModel.getPlaceListsLiveData2().observe(this, new Observer<PlaceCollection>() {
            @Override
            public void onChanged(PlaceCollection placeCollection) {
                List<Place> places = new ArrayList<>(placeCollection.getChildrenData());
                // At the district level with showCity set, a WholeCity row for the last pick, the
                // city, goes first; it carries the city's code, so checking it stores that code.
                if (isLeafLevel() && mParams.isShowCity()) {
                    final Place city = mLevels.picked.get(mLevels.picked.size() - 1);
                    places.add(0, new WholeCity(city, getString(R.string.framework_select_whole, city.getName())));
                }
                mLevels.show(mAdapter, places);
                // The list view's own checks are positional and would carry over to unrelated
                // rows, so they are rebuilt from mSelected on each load.
                mListView.clearChoices();
                for (int i = 0; i < places.size(); i++) {
                    // Rows above the district level are never checked, even when a city code
                    // chosen through a WholeCity row is in mSelected.
                    mListView.setItemChecked(i, isLeafLevel() && mSelected.containsKey(places.get(i).getCode()));
                }
                mTvPath.setText(pathText());
            }
        });
    }

    /** "全某市"：编码为市的编码 */
    private static class WholeCity extends Place {
        private final Place mCity;
        private final String mName;

        WholeCity(Place city, String name) {
            mCity = city;
            mName = name;
        }

        @Override
        public String getCode() {
            return mCity.getCode();
        }

        @Override
        public String getName() {
            return mName;
        }
    }

    private String pathText() {
        String path = mLevels.path();
        if (mSelected.isEmpty()) {
            return path;
        }
        // Path and selection are separated by four spaces, e.g. "A > B    已选：X,Y"; at the top
        // level only the selection part appears.
        return (path.isEmpty() ? "" : path + "    ") + "已选：" + TextUtils.join(",", mSelected.values());
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        mViewModel.getAddressList2(mLevels.parentCode());
    }

    private void confirm() {
        if (mSelected.isEmpty()) {
            AppToastHelper.error(getString(R.string.framework_select_none_tip));
            return;
        }
        // Both fields are overwritten, and the whole params object, with any other fields the
        // caller set, goes back under the same key.
        mParams.setAddressCode(TextUtils.join(",", mSelected.keySet()));
        mParams.setAddressName(TextUtils.join(",", mSelected.values()));
        Intent data = new Intent();
        data.putExtra(ARGUMENT_CLASS_MULTI_CITY_PARAMS, mParams);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Back pops one level as in the address picker; mSelected is left untouched, so going back
        // never drops a check.
        if (mLevels.picked.isEmpty()) {
            return AppTurnBackHelper.BackPress.CLOSE;
        }
        mLevels.picked.remove(mLevels.picked.size() - 1);
        load();
        return AppTurnBackHelper.BackPress.CANCEL;
    }
}
