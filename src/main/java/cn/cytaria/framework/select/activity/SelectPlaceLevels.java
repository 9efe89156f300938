package cn.cytaria.framework.select.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.select.bean.Place;

/**
 * 地区逐级选择的状态：已选的各级地区（省、市、区）和当前一级的列表。
 */
class SelectPlaceLevels {
    /** 顶级（省份）的上级编码 */
    static final String ROOT_CODE = "0";

    final List<Place> picked = new ArrayList<>();
    final List<Place> current = new ArrayList<>();

    String parentCode() {
        return picked.isEmpty() ? ROOT_CODE : picked.get(picked.size() - 1).getCode();
    }

    String path() {
        StringBuilder sb = new StringBuilder();
        for (Place p : picked) {
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(p.getName());
        }
        return sb.toString();
    }

    static ArrayAdapter<String> adapter(Context context, int layout) {
        return new ArrayAdapter<>(context, layout, new ArrayList<String>());
    }

    void show(ArrayAdapter<String> adapter, List<Place> places) {
        current.clear();
        current.addAll(places);
        adapter.clear();
        for (Place p : places) {
            adapter.add(p.getName());
        }
        adapter.notifyDataSetChanged();
    }
}
