/*
 * Lets the user pick a nearby-search range from a fixed list of distances, one row per distance.
 * Tapping a row turns on near mode and stores the metres as the radius on the passed-in search
 * conditions. It then returns those conditions as RESULT_OK under the shared parameter key.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.EmpRequestParams;

/**
 * 附近职位的范围：选一个距离后把搜索条件（附近模式、范围米数）返回。
 */
public class SearchHopeJobDistanceActivity extends BaseActivity {

    /**
     * 可选范围（米）
     */
    static final int[] DISTANCES = {1000, 3000, 5000, 10000, 20000};

    public static void show(Activity activity, int requestCode, EmpRequestParams empRequestParams) {
        activity.startActivityForResult(intent(activity, empRequestParams), requestCode);
    }

    public static void show(Fragment fragment, int requestCode, EmpRequestParams empRequestParams) {
        fragment.startActivityForResult(intent(fragment.getContext(), empRequestParams), requestCode);
    }

    private static Intent intent(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, SearchHopeJobDistanceActivity.class);
        intent.putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_hope_job_distance_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        EmpRequestParams params = (EmpRequestParams) getIntent().getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
        // A missing extra starts from empty conditions, so a result is still returned.
        EmpRequestParams empRequestParams = params != null ? params : new EmpRequestParams();
        LinearLayout distances = findViewById(R.id.ll_distances);
        for (int meters : DISTANCES) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.search_keyword_suggest_item, distances, false);
            // Each distance is labelled in whole kilometres by integer division, so 3000 gives 3
            // in the km string and 20000 gives 20.
            item.setText(meters >= 1000 ? getString(R.string.search_distance_km, meters / 1000) : meters + "m");
            // Marks the row that matches the current distance by comparing string forms, so a
            // distance of "5000" selects the 5000 row.
            item.setSelected(String.valueOf(meters).equals(empRequestParams.getDistance()));
            item.setOnClickListener(v -> {
                empRequestParams.setNearMode(true);
                // The radius is stored as text, so 10000 becomes "10000".
                empRequestParams.setRadius(String.valueOf(meters));
                // The same params object is changed and sent back, so the caller's other
                // conditions are kept.
                setResult(RESULT_OK, new Intent().putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams));
                finish();
            });
            distances.addView(item);
        }
    }
}
