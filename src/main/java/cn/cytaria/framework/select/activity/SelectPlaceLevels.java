/*
 * Keeps the stack of picked places and the places on screen for the place pickers, plus shared
 * helpers for their title bar and list adapter; parentCode() turns the stack into the code for the
 * next request.
 */
package cn.cytaria.framework.select.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.R;
import cn.cytaria.framework.select.bean.Place;

/**
 * 地区逐级选择的状态：已选的各级地区（省、市、区）和当前一级的列表。
 */
class SelectPlaceLevels {
    /** 顶级（省份）的上级编码 */
    static final String ROOT_CODE = "0";

    /**
     * Index 0 is the province, 1 the city and 2 the district; pickers push on a tap and pop on
     * back.
     */
    final List<Place> picked = new ArrayList<>();
    /**
     * show() keeps it in the adapter's row order, so a click position indexes it directly.
     */
    final List<Place> current = new ArrayList<>();

    String parentCode() {
        // An empty stack asks for top-level places; otherwise the deepest pick is the parent.
        return picked.isEmpty() ? ROOT_CODE : picked.get(picked.size() - 1).getCode();
    }

    String path() {
        StringBuilder sb = new StringBuilder();
        for (Place p : picked) {
            // The separator goes only between names: picks A and B give "A > B", and no picks give
            // an empty string.
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(p.getName());
        }
        return sb.toString();
    }

    /** framework_select_list_activity 的标题栏（各选择页共用）：标题、返回键，confirm 不为 null 时还有"确定"。 */
    static void initBar(Activity activity, int title, Runnable back, Runnable confirm) {
        ((TextView) activity.findViewById(R.id.tv_activity_title)).setText(title);
        activity.findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> back.run());
        if (confirm != null) {
            TextView action = activity.findViewById(R.id.tv_right_title);
            action.setText(R.string.framework_confirm);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(v -> confirm.run());
        }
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
